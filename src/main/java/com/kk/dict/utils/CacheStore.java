/*
 * Wraps the ACache that ACache.get returns for a context so that callers put, read and remove
 * cached strings by key; each call to of builds a new wrapper.
 */
package com.kk.dict.utils;

import android.content.Context;

import com.kk.common.utils.ACache;

/**
 * The string cache of {@link ACache} under the names these callers use.
 */
public class CacheStore {
    private final ACache cache;

    private CacheStore(ACache cache) {
        this.cache = cache;
    }

    public static CacheStore of(Context context) {
        return new CacheStore(ACache.get(context));
    }

    /**
     * saveTimeSeconds and expires go unchanged to ACache.put, which decides how they limit the
     * entry's life.
     */
    public void put(String key, String value, int saveTimeSeconds, boolean expires) {
        cache.put(key, value, saveTimeSeconds, expires);
    }

    public String get(String key) {
        return cache.getString(key);
    }

    public boolean remove(String key) {
        return cache.clear(key);
    }
}
