package com.kk.dict.view;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML pages the dictionaries hold into styled text: the style and script blocks of
 * the page head are dropped, the rest is rendered by Html.
 */
final class HtmlContent {

    private HtmlContent() {
    }

    static Spanned toText(String html) {
        if (html == null) {
            return Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY);
        }
        String body = html.replaceAll("(?is)<(style|script|head)[^>]*>.*?</\\1>", "");
        return Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY);
    }
}
