/*
 * Queries ZiDao and DictionaryRegistry directly, with no requester or callback, against the
 * character data Splash.firstStart installs. Each list call takes a flags mask that picks which
 * columns each ZiDao.ZiRecord gets filled with; FLAGS combines three of ZiDao's flags. The zi and
 * hanzi helpers reduce results to plain strings for comparison. The tests fix the sort orders of
 * the lists (most common first for a syllable, by strokes outside the radical for a radical, by
 * radical for a stroke count) and the counts and prefix suggestions the search box uses.
 */
package com.kk.dict.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kk.dict.data.Splash;
import com.kk.dict.utils.HanziData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Characters listed by pinyin, radical and stroke count, and the search box's pinyin lookups. */
@RunWith(RobolectricTestRunner.class)
public class ZiDaoLookupTest {
	private static final long FLAGS = ZiDao.FLAG_ZI | ZiDao.FLAG_ZIPIN | ZiDao.FLAG_PINYIN_BIT;


	@Before
	public void firstStart() throws InterruptedException {
		Splash.firstStart();
	}

	private static List<String> zi(List<ZiDao.ZiRecord> records) {
		List<String> list = new ArrayList<>();
		for (ZiDao.ZiRecord record : records) {
			list.add(record.zi);
		}
		return list;
	}

	@Test
	public void aRecordHoldsTheKeyAndOnlyTheColumnsItsFlagsAskFor() {
		// With only the stroke-count flag, the record keeps id and zongbihua and leaves zi and
		// pinyin null.
		ZiDao.ZiRecord bare = DictionaryRegistry.getInstance().findById(0x4E2D, ZiDao.FLAG_ZONGBIHUA_BIT);
		assertEquals(0x4E2D, bare.id);
		assertEquals(4, bare.zongbihua);
		assertNull(bare.zi);
		assertNull(bare.pinyin);
		assertEquals("中", DictionaryRegistry.getInstance().findById(0x4E2D, ZiDao.FLAG_ZI).zi);
	}

	@Test
	public void charactersOfASyllableComeMostCommonFirstThenFewestStrokes() {
		assertEquals(Arrays.asList("中", "种", "忠", "钟"), zi(ZiDao.getInstance().getZiListByPinyin("zhong", 0, FLAGS)));
		// A partial syllable finds nothing: a pinyin list needs the whole syllable, unlike
		// findSuggestions below.
		assertTrue(ZiDao.getInstance().getZiListByPinyin("zho", 0, FLAGS).isEmpty());
	}

	@Test
	public void charactersOfARadicalComeByStrokesOutsideItAndRareOnesCanBeLeftOut() {
		assertEquals(Arrays.asList("木", "本", "林", "森", "棬"), zi(ZiDao.getInstance().getZiListByBushou("木", 0, FLAGS)));
		// Passing 1 as the second argument leaves out 棬, the rare character under 木 in this data;
		// passing 0 keeps it.
		assertEquals(Arrays.asList("木", "本", "林", "森"), zi(ZiDao.getInstance().getZiListByBushou("木", 1, FLAGS)));
	}

	@Test
	public void theRadicalIndexComesByStrokesAndARadicalTellsHowManyCharactersItHas() {
		List<RadicalDao.Radical> radicals = ZiDao.getInstance().getRadicalList();
		assertEquals("一", radicals.get(0).radical);
		assertEquals("禾", radicals.get(radicals.size() - 1).radical);
		// The count of 5 matches the five characters that getZiListByBushou returns for 木 with 0.
		assertEquals(5, ZiDao.getInstance().getRadical("木").count);
		// An unknown radical yields a Radical with id zero, not null.
		assertEquals(0, ZiDao.getInstance().getRadical("龠").id);
	}

	@Test
	public void aStrokeCountListsItsCharactersByRadicalAndTellsHowManyThereAre() {
		assertEquals(Arrays.asList("中", "天", "心", "日", "月", "木", "水", "火"),
				hanzi(ZiDao.getInstance().getHanziList(4, 0, FLAGS)));
		assertEquals(Arrays.asList("森", "棬"), hanzi(ZiDao.getInstance().getHanziList(12, 0, FLAGS)));
		// With 2 as the second argument the 12-stroke list is empty, while with 0 it holds two
		// characters.
		assertTrue(ZiDao.getInstance().getHanziList(12, 2, FLAGS).isEmpty());
		assertTrue(ZiDao.getInstance().getHanziList(32, 0, FLAGS).isEmpty());
		assertEquals(8, ZiDao.getInstance().getStrokeInfo(4).count);
		// A stroke count with no characters gives a count of 0 rather than null.
		assertEquals(0, ZiDao.getInstance().getStrokeInfo(40).count);
	}

	private static List<String> hanzi(List<HanziData.HanziCategory> entries) {
		List<String> list = new ArrayList<>();
		for (HanziData.HanziCategory entry : entries) {
			list.add(entry.info.hanzi);
		}
		return list;
	}

	@Test
	public void theSearchBoxFindsSyllablesByPrefixAndCountsTheirCharacters() {
		DictionaryRegistry registry = DictionaryRegistry.getInstance();
		// Suggestions come back in alphabetical order, and an empty prefix gives none rather than
		// every syllable.
		assertEquals(Arrays.asList("zao", "zhong", "zi"), registry.findSuggestions("z"));
		assertTrue(registry.findSuggestions("").isEmpty());
		assertEquals(4, registry.findPinyinInfo("zhong").hanziCount);
		assertEquals(0, registry.findPinyinInfo("zhongg").hanziCount);
		// findRelated returns the characters of the text in a new order: 大人一 comes back as 一, 人,
		// 大.
		assertEquals(Arrays.asList("一", "人", "大"), zi(registry.findRelated("大人一", FLAGS)));
	}
}
