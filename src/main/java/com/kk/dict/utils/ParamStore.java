package com.kk.dict.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects too large or not parcelable for an intent (lists of materials, articles) from one
 * screen to the next within the process: the caller puts them under a key before starting the
 * screen, which gets them by that key.
 */
public class ParamStore {
    private static final ParamStore instance = new ParamStore();

    private final Map<String, Object> params = new HashMap<>();

    public static ParamStore getInstance() {
        return instance;
    }

    public synchronized void put(String key, Object value) {
        params.put(key, value);
    }

    public synchronized Object get(String key) {
        return params.get(key);
    }
}
