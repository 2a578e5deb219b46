/*
 * Checks PinyinUtils' syllable splitting, validation, tone marking, key conversion, and fuzzy and
 * abbreviated pinyin. It also checks the voice file names built by PinyinUtil and PinyinFormatter.
 */
package com.kk.dict.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pinyin rules the pinyin search and the voice playback rest on. */
@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void typedPinyinSplitsIntoSyllablesLongestFirst() {
        // fangan splits as fang + an, taking the longer syllable first rather than fan + gan.
        // zhongq is rejected because its trailing q is no syllable, and lve is accepted as typed.
        assertEquals(Arrays.asList("xian"), PinyinUtils.splitSyllables("xian"));
        assertEquals(Arrays.asList("zhong", "guo"), PinyinUtils.splitSyllables("zhongguo"));
        assertEquals(Arrays.asList("fang", "an"), PinyinUtils.splitSyllables("fangan"));
        assertTrue(PinyinUtils.isValidPinyin("lve"));
        assertFalse(PinyinUtils.isValidPinyin("zhongq"));
        // hasResults is true for the single syllable nv and false for the two-syllable zhongguo.
        assertTrue(PinyinUtils.hasResults("nv"));
        assertFalse(PinyinUtils.hasResults("zhongguo"));
    }

    @Test
    public void toneMarksGoOnAOrEThenOuThenTheLastVowel() {
        // getToneVariants lists tones 1 to 4 and then the unmarked form. The mark goes on a in
        // hao, on o in dou, and on the last vowel i in gui, and lve becomes lüè at index 3, tone
        // 4.
        assertArrayEquals(new String[]{"hāo", "háo", "hǎo", "hào", "hao"}, PinyinUtils.getToneVariants("hao"));
        assertEquals("lüè", PinyinUtils.getToneVariants("lve")[3]);
        assertEquals("dōu", PinyinUtils.getToneVariants("dou")[0]);
        assertEquals("guǐ", PinyinUtils.getToneVariants("gui")[2]);
        // toPinyinKey strips the mark from one syllable, turning zhōng into zhong, but returns
        // empty for the two-syllable zhōngguó.
        assertEquals("zhong", PinyinUtils.toPinyinKey("zhōng"));
        assertEquals("", PinyinUtils.toPinyinKey("zhōngguó"));
    }

    @Test
    public void searchOffersFuzzySpellingsAndCompletions() {
        // The fuzzy spellings drop the h of zh (zang) or the final g (zhan) and leave out the
        // input itself. getAbbrevPinyin(shu) lists in alphabetical order the longer syllables
        // starting with shu, without shu itself.
        List<String> fuzzy = PinyinUtils.getFuzzyPinyin("zhang");
        assertTrue(fuzzy.contains("zang"));
        assertTrue(fuzzy.contains("zhan"));
        assertFalse(fuzzy.contains("zhang"));
        assertEquals(Arrays.asList("shua", "shuai", "shuan", "shuang", "shui", "shun", "shuo"), PinyinUtils.getAbbrevPinyin("shu"));
    }

    @Test
    public void voiceNamesCarryTheToneDigit() {
        // The tone goes as a digit after the bare syllable: zhōng becomes zhong1.mp3, and lǜ, even
        // with a space and a full-width comma around it, becomes lv4.mp3. An unmarked ma gets 5.
        assertEquals("zhong1.mp3", PinyinUtil.toVoiceName("zhōng"));
        assertEquals("lv4.mp3", PinyinFormatter.format(" lǜ，"));
        assertEquals("ma5.mp3", PinyinUtil.normalize("ma"));
    }
}
