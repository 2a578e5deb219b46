package com.kk.dict.utils;

import android.text.Html;

/**
 * Dictionary entries are stored as HTML; this gives their plain text.
 */
public class ContentDecoder {

    public static String decode(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
