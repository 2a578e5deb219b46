/*
 * Drives CharacterRequester against the dictionary that Splash.firstStart installs, and checks
 * what the character page receives. Each request passes a result type and the shared Results
 * listener. Results.await then spins the main looper until that type's result arrives, so several
 * requests can be sent before any is awaited, as long as their types differ. The first test chains
 * requests: the detail received under type 1 is passed into the homophone request. The second test
 * shows that an unknown character still yields a result, with id zero and an empty word list.
 */
package com.kk.dict.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kk.dict.data.hanzi.detail.HanziDetail;
import com.kk.dict.data.hanzi.words.WordGroup;
import com.kk.dict.data.model.ZiDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/** A character looked up in the shipped dictionary as the character page asks for it. */
@RunWith(RobolectricTestRunner.class)
public class CharacterRequesterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void installShippedData() throws InterruptedException {
		// Installs the shipped databases before every test and waits until the install has
		// finished, so each lookup below finds its tables.
		Splash.firstStart();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aCharacterComesWithItsReadingsRadicalStrokesHomophonesAndWords() throws Exception {
		Results results = new Results();
		// 0x4E2D is the code point of 中, as the next assertion confirms; the result is delivered
		// under type 1.
		CharacterRequester.getInstance().requestDetail(1, 0x4E2D, 32758L, app, results);
		HanziDetail detail = (HanziDetail) results.await(1);
		assertEquals("中", detail.word);
		assertEquals("zhōng#zhòng", detail.pinyin);
		assertEquals("丨", detail.bushou);
		assertEquals(4, detail.bihua);
		assertEquals(3, detail.buwai);
		assertEquals(2, detail.level);
		assertEquals("khk", detail.wubi);
		assertEquals("<p>[zhōng] 1. 和四方、上下或两端距离同等的地位：中心。</p><p>2. 在一定范围内，里面：家中。</p>"
				+ "<p>[zhòng] 1. 正对上，恰好合上：中选。</p>", detail.zhujie);

		// The homophone request takes the detail just received, so it must come after the await of
		// type 1. It and the word request both go out before either is awaited, under types 7 and
		// 3000, so their results land in separate slots.
		CharacterRequester.getInstance().requestTongyinzi(7, detail, 9, 51L, results);
		CharacterRequester.getInstance().requestWords(3000, "中", 6L, results);

		LinkedHashMap<String, List<HanziDetail>> homophones =
				(LinkedHashMap<String, List<HanziDetail>>) results.await(7);
		// The homophone map is a LinkedHashMap, so its key order counts: one group per reading, in
		// the order the readings stand in detail.pinyin.
		assertEquals(Arrays.asList("zhōng", "zhòng"), Arrays.asList(homophones.keySet().toArray()));
		assertEquals("忠", homophones.get("zhōng").get(0).word);
		assertEquals("钟", homophones.get("zhōng").get(1).word);
		assertEquals("种", homophones.get("zhòng").get(0).word);
		List<WordGroup> words = (List<WordGroup>) results.await(3000);
		assertEquals(Arrays.asList("中间", "中心", "中国", "心中", "空中", "@中流砥柱"), words.get(0).words);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void anUnknownCharacterHasIdZeroAndNoWords() throws Exception {
		Results results = new Results();
		// A character that is absent from the shipped data, given by code point here and as text
		// on the next line; both lookups must still deliver something, or await would throw.
		CharacterRequester.getInstance().requestDetail(1, 0x9F98, 32758L, app, results);
		CharacterRequester.getInstance().requestWords(3000, "龘", 6L, results);

		assertEquals(0, ((HanziDetail) results.await(1)).id);
		assertTrue(((List<WordGroup>) results.await(3000)).isEmpty());
	}
}
