package com.kk.dict.api;

/**
 * Callbacks for the answers of the study content API.
 */
public interface ResponseHandlers {

    /**
     * Receives the answer to one call: method is the call's number (e.g. 3022 for the content),
     * data its item (ContentRequest.ContentItem, CountRequest.CountItem or
     * ExplainRequest.ExplainItem).
     */
    interface ResponseListener {
        void onResult(int method, Object data);
    }
}
