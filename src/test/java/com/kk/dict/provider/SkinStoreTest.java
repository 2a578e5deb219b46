/*
 * Checks skins kept by SkinStore. A user skin is added from a draft, given an image and a title,
 * listed in its group, reset and deleted; the built-in skins, picture skins among them, are there
 * from the start. A SkinConfig holds both a content object and a config object, which the tests
 * cast to ColorSkinConfig or ImageSkinConfig by the kind of skin.
 */
package com.kk.dict.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void userSkinIsMadeSavedListedAndDeleted() {
		SkinStore.ColorSkinConfig draft = new SkinStore.ColorSkinConfig();
		draft.name = "";
		draft.imagePath = "";
		// The draft starts with an empty name and image. addSkin in group 2 returns a new id that
		// is at least FIRST_USER_ID.
		int id = SkinStore.addSkin(context, 2, draft);
		assertTrue(id >= SkinStore.FIRST_USER_ID);
		SkinStore.saveSkin(context, id, "/photos/a.jpg", "我的");

		// Group 2 lists the new skin first. Its style is the id, its content holds the image path
		// and its config holds the title.
		SkinStore.SkinConfig skin = SkinStore.getSkins(context, 2).get(0);
		SkinStore.ColorSkinConfig color = (SkinStore.ColorSkinConfig) skin.content;
		assertEquals(id, skin.style);
		assertEquals("/photos/a.jpg", color.imagePath);
		assertEquals("我的", ((SkinStore.ColorSkinConfig) skin.config).title);

		// After the reset the config path is empty. After the delete, getSkinConfig still returns
		// an object, but its config is null.
		SkinStore.resetSkin(context, id);
		assertEquals("", ((SkinStore.ColorSkinConfig) SkinStore.getSkinConfig(context, id).config).path);
		SkinStore.deleteSkin(context, id);
		assertNull(SkinStore.getSkinConfig(context, id).config);
	}

	@Test
	public void builtinAndPictureSkins() {
		// Group 0 holds 11 built-in skins, while group 2 stays empty when no user skin has been
		// added.
		assertEquals(11, SkinStore.getSkins(context, 0).size());
		assertEquals(0, SkinStore.getSkinConfig(context, 2).type);
		// Skin 9 is a picture skin whose path is empty until saveSkin gives it a local file, which
		// then shows as localPath in its content.
		SkinStore.SkinConfig picture = SkinStore.getSkinConfig(context, 9);
		assertEquals("", ((SkinStore.ImageSkinConfig) picture.config).path);
		SkinStore.saveSkin(context, 9, "/skins/9.jpg");
		assertEquals("/skins/9.jpg", ((SkinStore.ImageSkinConfig) SkinStore.getSkinConfig(context, 9).content).localPath);
		assertTrue(SkinStore.getSkins(context, 2).isEmpty());
	}
}
