/*
 * Sends word lookups to CizuRequester and reads the CizuResult delivered for each request type
 * through a Results collector. Each test sends its requests first and then awaits them by type. No
 * Splash.firstStart runs here; only the phrase dictionary is used. The cases cover an ordinary
 * word, an idiom, the study card that a word has and an idiom lacks, and the id zero that comes
 * back for an unknown or empty word.
 */
package com.kk.dict.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kk.dict.data.cizu.model.CizuResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Words and idioms looked up in the shipped phrase dictionary, as the word screens ask for them. */
@RunWith(RobolectricTestRunner.class)
public class CizuRequesterTest {

	@Test
	public void aWordComesBackWithItsReadingMeaningAndSynonyms() throws Exception {
		Results results = new Results();
		CizuRequester.getInstance().request(3011, "中间", 486L, results);

		CizuResult word = (CizuResult) results.await(3011);
		assertEquals("中间", word.text);
		assertEquals("zhōng jiān", word.pinyin);
		assertTrue(word.zhujie.contains("里面"));
		// Synonyms come as one string with entries joined by #, the same separator the character
		// readings use.
		assertEquals("中央#当中", word.tongyici);
		assertEquals("两边", word.fanyici);
		assertEquals(1, word.type);
	}

	@Test
	public void anIdiomIsTypeTwo() throws Exception {
		Results results = new Results();
		CizuRequester.getInstance().request(3017, "人山人海", 487L, results);

		// The idiom check reads cizuType, a different field from the type that is 1 for the word
		// above.
		assertEquals(2, ((CizuResult) results.await(3017)).cizuType);
	}

	@Test
	public void aWordsStudyCardHoldsItsPhrasesAndAnIdiomHasNoCard() throws Exception {
		Results results = new Results();
		CizuRequester.getInstance().request(3019, "学习", 290L, results);
		// Both lookups share the last argument but differ in type, so neither result replaces the
		// other in Results.
		CizuRequester.getInstance().request(3020, "人山人海", 290L, results);

		CizuResult word = (CizuResult) results.await(3019);
		assertEquals("学习 xué xí", word.card);
		assertTrue(word.phrases.startsWith("<h2>学习 xué xí</h2>"));
		// assertEquals with null passes only if card is exactly null, so an empty string would
		// fail here.
		assertEquals(null, ((CizuResult) results.await(3020)).card);
	}

	@Test
	public void anUnknownOrEmptyWordGivesIdZero() throws Exception {
		Results results = new Results();
		CizuRequester.getInstance().request(3013, "不存在的词", 487L, results);
		// The empty string also goes through the requester and must still deliver a result, or
		// await would throw once its wait runs out.
		CizuRequester.getInstance().request(3014, "", 487L, results);

		assertEquals(0, ((CizuResult) results.await(3013)).id);
		assertEquals(0, ((CizuResult) results.await(3014)).id);
	}
}
