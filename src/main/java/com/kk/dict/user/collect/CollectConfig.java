package com.kk.dict.user.collect;

/**
 * Settings of the news collection screen.
 */
public class CollectConfig {

    public static class Options {
        /** Whether the list opens in editing (multi-delete) mode. */
        public final boolean editing;

        public Options(boolean editing) {
            this.editing = editing;
        }
    }
}
