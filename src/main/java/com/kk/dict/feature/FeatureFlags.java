package com.kk.dict.feature;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Switches of optional features known in this process, such as the downloaded typeface
 * "typeface_kkdict": a feature with no switch is unknown, one switched off is disabled. No online
 * configuration fills them yet, so at start every feature is unknown.
 */
public class FeatureFlags {
    private static final Map<String, Boolean> FLAGS = new ConcurrentHashMap<>();

    public static boolean contains(String feature) {
        return FLAGS.containsKey(feature);
    }

    public static boolean isDisabled(String feature) {
        return Boolean.FALSE.equals(FLAGS.get(feature));
    }
}
