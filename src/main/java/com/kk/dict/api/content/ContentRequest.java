package com.kk.dict.api.content;

/**
 * The study content call (method 3022).
 */
public class ContentRequest {

    /**
     * The content as html, and a second html shown when the first is empty.
     */
    public static class ContentItem {
        public String html;
        public String fallbackHtml;
    }
}
