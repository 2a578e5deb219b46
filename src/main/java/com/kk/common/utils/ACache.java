package com.kk.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small string cache kept as files under the app's cache directory, one file a key. Each
 * entry starts with its expiry time in milliseconds (0 = never) on the first line.
 */
public class ACache {
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        String key = dir.getAbsolutePath();
        ACache cache = instances.get(key);
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(key, cache);
        }
        return cache;
    }

    /**
     * Stores the value. With expires set it is dropped saveTimeSeconds after now; without, it is
     * kept until cleared or overwritten.
     */
    public void put(String key, String value, int saveTimeSeconds, boolean expires) {
        if (key == null || value == null) {
            return;
        }
        long expiry = expires ? System.currentTimeMillis() + saveTimeSeconds * 1000L : 0;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            fileOf(key).delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Returns the stored value, or null when there is none or it has expired.
     */
    public String getString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            String text = new String(data, 0, off, StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            if (nl < 0) {
                return null;
            }
            long expiry = Long.parseLong(text.substring(0, nl));
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                closeQuietly(in);
                in = null;
                file.delete();
                return null;
            }
            return text.substring(nl + 1);
        } catch (IOException | NumberFormatException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public boolean clear(String key) {
        return fileOf(key).delete();
    }

    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()) + "_" + Integer.toHexString(key.length()));
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
