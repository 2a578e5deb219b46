/*
 * Checks PinyinQueryManager.queryVoiceExists against a voice.db that is built before each test
 * with rows for only two syllables. The query answers asynchronously through
 * DbCallbacks.DataLoadListener, which stores each answer by type. ask sends the query, then spins
 * the main looper until that type's answer is present. VoiceDatabase is closed after each test.
 */
package com.kk.dict.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.kk.dict.db.voice.VoiceDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The voice icon of a reading: shown only when the pronunciation package voices every syllable. */
@RunWith(RobolectricTestRunner.class)
public class PinyinQueryManagerTest {
	private final Map<Integer, Object> results = new HashMap<>();
	private final DbCallbacks.DataLoadListener listener = new DbCallbacks.DataLoadListener() {
		@Override
		public void onDataLoaded(int type, Object result) {
			results.put(type, result);
		}
	};

	@Before
	public void installVoicePackage() {
		Application app = RuntimeEnvironment.getApplication();
		File file = app.getDatabasePath("voice.db");
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE voice (path TEXT PRIMARY KEY, data BLOB)");
		// Only zhong1 and jian1 are present; one-byte blobs are enough because only the presence
		// of a row is asked about.
		db.execSQL("INSERT INTO voice VALUES ('zhong1', x'00'), ('jian1', x'00')");
		db.setVersion(1);
		db.close();
	}

	@After
	public void close() {
		VoiceDatabase.getInstance().close();
	}

	private Object ask(int type, List<String> syllables) throws InterruptedException {
		PinyinQueryManager.getInstance().queryVoiceExists(type, syllables, listener);
		// Waits at most about five seconds; unlike Results.await it returns null when time runs
		// out, and the assertEquals in the test then fails.
		for (int i = 0; i < 500 && !results.containsKey(type); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return results.get(type);
	}

	@Test
	public void aReadingIsVoicedWhenEverySyllableIsInThePackage() throws Exception {
		// An empty entry between voiced syllables still gives true, yet a list of only an empty
		// entry gives false, and one unvoiced syllable, hao3, makes the whole reading false.
		assertEquals(true, ask(1, Arrays.asList("zhong1", "", "jian1")));
		assertEquals(false, ask(2, Arrays.asList("zhong1", "hao3")));
		assertEquals(false, ask(3, Arrays.asList("")));
	}
}
