/*
 * Builds a small kangxi.db by hand in the app's database folder and checks how KangxiManager and
 * KangxiRequester treat it. The install helper writes one entry and sets the SQLite user version,
 * and that version separates a current package from one that needs an upgrade; a test that writes
 * no file sees no package. No Splash start runs, so only the files each test writes exist.
 * KangxiManager is a singleton, so the @After method closes it after every test.
 */
package com.kk.dict.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.kk.dict.data.kangxi.KangxiManager;
import com.kk.dict.data.kangxi.entry.KangxiEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A downloaded dictionary (here Kangxi) as the character page checks and reads it. */
@RunWith(RobolectricTestRunner.class)
public class DictPackageTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void close() {
		KangxiManager.getInstance().close();
	}

	/** Writes kangxi.db as the download leaves it: the article of 中 at the given version. */
	private void install(int version) {
		File file = app.getDatabasePath("kangxi.db");
		// Creates the databases folder first, so opening the file can succeed in a fresh app.
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY, content TEXT)");
		// The key 20013 is the code point of 中 in decimal, the same value as 0x4E2D in the other
		// tests.
		db.execSQL("INSERT INTO entry VALUES (?, ?)", new Object[] { 20013, "<p>中：和也。</p>" });
		// The tests below show the rule: a user version of 1 counts as current, and 0 as needing
		// an upgrade.
		db.setVersion(version);
		db.close();
	}

	@Test
	public void anInstalledPackageGivesTheArticleOfTheCharacter() throws Exception {
		install(1);
		assertTrue(KangxiManager.getInstance().isInstalled());
		assertFalse(KangxiManager.getInstance().needsUpgrade());

		Results results = new Results();
		KangxiRequester.getInstance().request(6000, 20013, 5L, results);
		// 26408 has no row in the file, yet a KangxiEntry still arrives, with null content.
		KangxiRequester.getInstance().request(6001, 26408, 5L, results);

		KangxiEntry found = (KangxiEntry) results.await(6000);
		assertEquals(20013, found.id);
		assertEquals("<p>中：和也。</p>", found.content);
		assertNull(((KangxiEntry) results.await(6001)).content);
	}

	@Test
	public void aMissingPackageIsNotInstalledAndReadsNothing() {
		assertFalse(KangxiManager.getInstance().isInstalled());
		assertFalse(KangxiManager.getInstance().needsUpgrade());
		// With no file at all, readContent returns null instead of throwing.
		assertNull(KangxiManager.getInstance().readContent(20013));
	}

	@Test
	public void anOlderPackageNeedsAnUpgradeAndIsNotRead() {
		install(0);
		assertTrue(KangxiManager.getInstance().needsUpgrade());
		// An outdated file exists, but isAvailable is false and readContent returns null, so
		// nothing is read from it.
		assertFalse(KangxiManager.getInstance().isAvailable());
		assertNull(KangxiManager.getInstance().readContent(20013));
	}

	@Test
	public void aPartialFileMeansTheDownloadIsRunning() throws Exception {
		assertFalse(KangxiManager.getInstance().isDownloading());
		// The name is appended straight to getDbDir, so that path must end with a separator for
		// the file to land inside the folder.
		File partial = new File(KangxiManager.getInstance().getDbDir() + "kangxi.db.download");
		partial.getParentFile().mkdirs();
		assertTrue(partial.createNewFile());
		// The .download file alone makes isDownloading true, while isInstalled stays false because
		// kangxi.db itself is absent.
		assertTrue(KangxiManager.getInstance().isDownloading());
		assertFalse(KangxiManager.getInstance().isInstalled());
	}
}
