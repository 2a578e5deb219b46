package com.kk.dict.api.explain;

/**
 * The study explanation call.
 */
public class ExplainRequest {

    /**
     * The explanation as text and as html.
     */
    public static class ExplainItem {
        public String content;
        public String html;
    }
}
