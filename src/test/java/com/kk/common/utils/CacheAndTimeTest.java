/*
 * Exercises three utilities under Robolectric. ACache stores strings with or without expiry.
 * TimeUtil gives a post time as minutes ago for today and as a full date for an earlier year.
 * CRC32Util's file checksum must equal java.util.zip.CRC32 over the same bytes.
 */
package com.kk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.zip.CRC32;

/** The news cache keeps or expires pages, post times read as "N分钟前", and copied files are CRC-checked. */
@RunWith(RobolectricTestRunner.class)
public class CacheAndTimeTest {

    @Test
    public void cachedPagesExpireOnlyWhenAskedTo() {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        // Both puts pass -1, so only the last boolean differs: false keeps "kept" readable, and
        // true makes "expired" read back as null at once.
        cache.put("kept", "a", -1, false);
        cache.put("expired", "b", -1, true);
        assertEquals("a", cache.getString("kept"));
        assertNull(cache.getString("expired"));
        // clear drops just that key, after which reading it gives null.
        cache.clear("kept");
        assertNull(cache.getString("kept"));
    }

    @Test
    public void postTimesReadAsMinutesAgoTodayAndAsDatesBefore() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        // The check runs only when more than 5 minutes have passed since midnight, so that 5
        // minutes ago still falls today; at 00:03, for example, it is skipped.
        if (now - midnight.getTimeInMillis() > 5 * 60 * 1000) {
            // The extra 500 ms puts the time just past 5 whole minutes ago, which still reads as
            // 5.
            assertEquals("5分钟前", TimeUtil.getFriendlyFormatTimeText(now - 5 * 60 * 1000 - 500, context));
        }
        Calendar lastYear = Calendar.getInstance();
        // March 4 of the previous year is always before today, so it is expected as a full date
        // such as "<last year>年3月4日".
        lastYear.set(lastYear.get(Calendar.YEAR) - 1, Calendar.MARCH, 4);
        assertEquals((lastYear.get(Calendar.YEAR)) + "年3月4日", TimeUtil.getFriendlyFormatTimeText(lastYear.getTimeInMillis(), context));
    }

    @Test
    public void checksumIsTheCrc32OfTheWholeFile() throws Exception {
        File f = File.createTempFile("crc", ".db");
        byte[] data = new byte[70000];
        for (int i = 0; i < data.length; i++) {
            // Each byte is i×31 cut to 8 bits, so the data is a repeating non-constant pattern.
            data[i] = (byte) (i * 31);
        }
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        CRC32 crc = new CRC32();
        crc.update(data);
        assertEquals(crc.getValue(), CRC32Util.getChecksum(f.getPath()));
        // A missing file gives a checksum of 0 rather than an exception.
        assertEquals(0L, CRC32Util.getChecksum(f.getPath() + ".missing"));
    }
}
