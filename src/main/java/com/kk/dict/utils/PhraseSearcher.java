package com.kk.dict.utils;

import android.content.Context;

/**
 * The online phrase lookup (OnlineCizuUtil) as the search screens call it: the listener hears the
 * HTTP code and a PhraseResult whose code is the server's status (200 found, -200 not recorded).
 */
public class PhraseSearcher {

    /**
     * Screens name the callback onPhraseResult, onLookupResult or onResult; each is told.
     */
    public interface PhraseListener {
        default void onPhraseResult(int status, PhraseResult result) {
        }

        default void onLookupResult(int status, PhraseResult result) {
        }

        default void onResult(int status, PhraseResult result) {
        }
    }

    /**
     * The screens read the same fields under several names: text/word, tongyici/synonyms,
     * fanyici/antonyms, zhujie/explanation/content, code/status.
     */
    public static class PhraseResult {
        public int code;
        public int status;
        public String text;
        public String word;
        public String pinyin;
        public String tongyici;
        public String synonyms;
        public String fanyici;
        public String antonyms;
        public String zhujie;
        public String explanation;
        public String content;
        public String note;
        public String header = "";
        public String css;

        @Override
        public String toString() {
            return code + " " + text + " " + pinyin;
        }
    }

    private final OnlineCizuUtil util = new OnlineCizuUtil();

    public void search(Context context, String word, int fontSize, PhraseListener listener) {
        util.searchDetailNonFloating(word, fontSize, new Relay(listener));
    }

    /**
     * The floating window's lookup, always at its font size.
     */
    public void searchOnline(Context context, String word, int fontSize, PhraseListener listener) {
        util.searchDetailNonFloating(word, fontSize, new Relay(listener));
    }

    public void searchSuggest(Context context, String word, int fontSize, PhraseListener listener) {
        util.searchSuggest(context, word, fontSize, new Relay(listener));
    }

    private static class Relay implements OnlineCizuUtil.OnSearchDetailListener {
        private final PhraseListener listener;

        Relay(PhraseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSearchDetailListener(int status, OnlineCizuUtil.CizuDetail detail) {
            PhraseResult result = new PhraseResult();
            result.code = result.status = detail.mStatus;
            result.text = result.word = detail.mSearch;
            result.pinyin = detail.mPinyin;
            result.tongyici = result.synonyms = detail.mTongyici;
            result.fanyici = result.antonyms = detail.mFanyici;
            result.zhujie = result.explanation = result.content = result.note = detail.mDesc;
            result.css = detail.mCss;
            listener.onPhraseResult(status, result);
            listener.onLookupResult(status, result);
            listener.onResult(status, result);
        }

        @Override
        public void onSearchCizuExistsBaike(boolean exists) {
        }
    }
}
