/*
 * Shows ShareDialog with and without a title resource. It checks the labels shown, which platform
 * reaches the registered listeners on a tap, and whether the dialog closes. Every listener appends
 * to the shared chosen list, so one list shows both the order and the number of callbacks.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.utils.ShareHelper.SharePlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
	private Activity activity;
	private final List<SharePlatform> chosen = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private String text(ShareDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void offersThePlatformsAndHandsTheTappedOneOnThenCloses() {
		// The title comes from the string resource passed in, which shows as "邀请好友".
		ShareDialog dialog = new ShareDialog(activity, R.string.share_invite_friends);
		dialog.setShareListener(new ShareDialog.ShareListener() {
			@Override
			public void onShare(SharePlatform platform) {
				chosen.add(platform);
			}
		});
		dialog.show();
		assertEquals("邀请好友", text(dialog, R.id.share_dialog_title));
		assertEquals("微信朋友圈", text(dialog, R.id.relative_weixin_circle));
		assertEquals("新浪微博", text(dialog, R.id.relative_sina_weibo));

		dialog.findViewById(R.id.relative_qzone).performClick();
		// Idling runs any posted work from the click before the chosen list and the dialog's state
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(SharePlatform.QZONE), chosen);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutTitleEachListenerKindHearsTheChoiceUnderEitherName() {
		// Without a title resource the title view is hidden, and is GONE rather than left empty.
		ShareDialog dialog = new ShareDialog(activity);
		dialog.setOnShareListener(new ShareDialog.OnShopShareListener() {
			@Override
			public void onPlatformSelected(SharePlatform platform) {
				chosen.add(platform);
			}
		});
		// Two listener kinds are registered on the same dialog.
		dialog.setOnPlatformSelectedListener(chosen::add);
		dialog.showDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.share_dialog_title).getVisibility());

		dialog.findViewById(R.id.relative_weixin).performClick();
		// One tap on the WeChat row reaches both listeners, so WEIXIN appears twice. No looper
		// idle is needed, so both callbacks run during the click.
		assertEquals(List.of(SharePlatform.WEIXIN, SharePlatform.WEIXIN), chosen);
	}
}
