/*
 * Checks the search box's lookups in RequestManager: one character record, a character list by
 * text, and the characters filed under a radical. Each request names a result type, and the
 * answers arrive through Results after Splash.firstStart has installed the character data. A miss
 * comes back as a value, never as a missing result: an id of zero or an empty list.
 */
package com.kk.dict.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kk.dict.data.model.BushouQuery;
import com.kk.dict.data.model.ZiDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The search box's lookups as the search screens ask RequestManager for them. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

	@Before
	public void firstStart() throws InterruptedException {
		Splash.firstStart();
	}

	@Test
	public void aTypedCharacterIsFoundWithItsReadingsRadicalAndStrokes() throws Exception {
		Results results = new Results();
		// The character goes in as a code point; codePointAt(0) also handles characters outside
		// the 16-bit range.
		RequestManager.getInstance().requestZiRecord(4, "中".codePointAt(0), 4787L, results);
		ZiDao.ZiRecord record = (ZiDao.ZiRecord) results.await(4);
		assertEquals("中", record.zi);
		assertEquals("zhōng#zhòng", record.pinyin);
		assertEquals("丨", record.bushou);
		assertEquals(4, record.zongbihua);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void anUnknownCharacterOrEmptyTextFindsNothing() throws Exception {
		Results results = new Results();
		RequestManager.getInstance().requestZiRecord(4, "龠".codePointAt(0), 4787L, results);
		RequestManager.getInstance().requestZiListByText(12, "", 563L, results);
		// Each test builds its own Results, so reusing type 7 in another test causes no clash.
		RequestManager.getInstance().requestBushouEntries(7, "龠", 63L, results);
		assertEquals(0, ((ZiDao.ZiRecord) results.await(4)).id);
		assertTrue(((List<ZiDao.ZiRecord>) results.await(12)).isEmpty());
		assertTrue(((List<BushouQuery.BushouEntry>) results.await(7)).isEmpty());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aRadicalsCharactersComeByStrokesOutsideItCommonBeforeRare() throws Exception {
		Results results = new Results();
		RequestManager.getInstance().requestBushouEntries(7, "木", 63L, results);
		List<BushouQuery.BushouEntry> entries = (List<BushouQuery.BushouEntry>) results.await(7);
		// The four entries are groups by stroke count outside the radical.
		assertEquals(4, entries.size());
		assertEquals("本", entries.get(1).words.get(0).head);
		// Index 3 is the last group, at 8 strokes outside the radical. Within it characters run
		// common before rare: level 1 first, then 0.
		BushouQuery.BushouEntry eight = entries.get(3);
		assertEquals(8, eight.strokes);
		assertEquals("森", eight.words.get(0).head);
		assertEquals("sēn", eight.words.get(0).text);
		assertEquals(1, eight.words.get(0).level);
		assertEquals(0, eight.words.get(1).level);
	}
}
