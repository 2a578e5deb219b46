/*
 * Checks how PriceFormatter formats prices given in fen or as text. It also checks the code-point
 * counting, truncation, text typing, MD5 and byte helpers of AppUtils. The last test checks that
 * PriceFormatter's file-share helper hands a downloaded file to an installed chat app as a
 * readable content URI.
 */
package com.kk.dict.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.kk.dict.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The price, text and digest rules that prices, word ids and request tokens rest on, and files shared to chat apps. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void pricesInFenAndYuanShowWithoutTrailingZeros() {
        // 1990 fen shows as 19.9 and 2000 as 20, without trailing zeros; format(5) gives 0.05, and
        // formatFee rounds 12.345 to 12.35.
        assertEquals("19.9", PriceFormatter.formatPrice(1990));
        assertEquals("20", PriceFormatter.formatPrice(2000));
        assertEquals("0.05", PriceFormatter.format(5));
        assertEquals("19.9", PriceFormatter.formatPrice(String.valueOf(1990 / 100f)));
        assertEquals("12.35", PriceFormatter.formatFee("12.345"));
        // Text that is not a number, such as free, comes back from formatAmount unchanged.
        assertEquals("free", PriceFormatter.formatAmount("free"));
    }

    @Test
    public void charactersCountByCodePointAndIdsAreTheFirstCodePoint() {
        // Character.toChars(0x20000) yields a surrogate pair, two chars but one code point. So
        // countChars counts it with 字 as 2, and getWordUnicode returns 0x20000 rather than the
        // high surrogate.
        String extB = new String(Character.toChars(0x20000));
        assertEquals(2, AppUtils.countChars(extB + "字"));
        assertEquals(0x20000, AppUtils.getWordUnicode(extB));
        assertEquals("一二...", AppUtils.truncate("一二三", 2));
        // getTextType gives 2 for the two-character 中国 and 1 for the single 中. 0x3400 counts as
        // rare and 中 does not, and countWords splits 一个 two,three at the space and comma into 3
        // words.
        assertEquals(2, AppUtils.getTextType("中国"));
        assertEquals(1, AppUtils.getTextType("中"));
        assertTrue(AppUtils.isRareCharacter(0x3400));
        assertFalse(AppUtils.isRareCharacter('中'));
        assertEquals(3, AppUtils.countWords("一个 two,three"));
    }

    @Test
    public void tokensAreLowerCaseMd5OfBigEndianBytes() {
        // The digest comes back as lower-case hex, and intToBytes(0x01020304) puts the most
        // significant byte first.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.getMD5("abc".getBytes()));
        assertArrayEquals(new byte[]{0x01, 0x02, 0x03, 0x04}, AppUtils.intToBytes(0x01020304));
    }

    @Test
    public void aSharedFileReachesTheChatAppAsAContentUriItMayRead() throws Exception {
        Screens.forgetFileProviderFolders();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // A package with the chat app's name is installed in the shadow package manager, so the
        // share helper finds a target to start.
        shadowOf(activity.getPackageManager()).installPackage(wx);
        // The file sits under the app's external files dir in kkdict/download and starts with
        // %PDF, so reading one byte through the shared URI must give '%'.
        File pdf = new File(activity.getExternalFilesDir(null), "kkdict/download/a.pdf");
        pdf.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(pdf);
        out.write("%PDF".getBytes());
        out.close();

        assertTrue(PriceFormatter.shareFileToWeixin(activity, pdf.getPath(), "application/pdf"));
        // The started intent carries the file as EXTRA_STREAM with a content scheme rather than a
        // file path, and the content resolver can open it.
        Uri stream = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals('%', activity.getContentResolver().openInputStream(stream).read());
    }
}
