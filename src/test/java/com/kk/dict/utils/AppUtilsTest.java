package com.kk.dict.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price, text and digest rules that prices, word ids and request tokens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void pricesInFenAndYuanShowWithoutTrailingZeros() {
        assertEquals("19.9", PriceFormatter.formatPrice(1990));
        assertEquals("20", PriceFormatter.formatPrice(2000));
        assertEquals("0.05", PriceFormatter.format(5));
        assertEquals("19.9", PriceFormatter.formatPrice(String.valueOf(1990 / 100f)));
        assertEquals("12.35", PriceFormatter.formatFee("12.345"));
        assertEquals("free", PriceFormatter.formatAmount("free"));
    }

    @Test
    public void charactersCountByCodePointAndIdsAreTheFirstCodePoint() {
        String extB = new String(Character.toChars(0x20000));
        assertEquals(2, AppUtils.countChars(extB + "字"));
        assertEquals(0x20000, AppUtils.getWordUnicode(extB));
        assertEquals("一二...", AppUtils.truncate("一二三", 2));
        assertEquals(2, AppUtils.getTextType("中国"));
        assertEquals(1, AppUtils.getTextType("中"));
        assertTrue(AppUtils.isRareCharacter(0x3400));
        assertFalse(AppUtils.isRareCharacter('中'));
        assertEquals(3, AppUtils.countWords("一个 two,three"));
    }

    @Test
    public void tokensAreLowerCaseMd5OfBigEndianBytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.getMD5("abc".getBytes()));
        assertArrayEquals(new byte[]{0x01, 0x02, 0x03, 0x04}, AppUtils.intToBytes(0x01020304));
    }
}
