package com.kk.dict.api.count;

/**
 * The study count call.
 */
public class CountRequest {

    /**
     * The count text as html; empty when there is none.
     */
    public static class CountItem {
        public String content;
    }
}
