package com.kk.dict.user;

/**
 * Callbacks of the upload and sync requests the home, skin and favorites screens start.
 */
public interface UploadCallbacks {

    /**
     * A screen hears the answer to the request with the id it gave. It is also the listener of the
     * request agents (AsyncHttpBase), whose answers arrive as onUploadResult.
     */
    interface ResultListener extends AsyncHttpBase.OnHttpRequestFinished {
        @Override
        default void onHttpRequestBack(int id, Object result) {
            onUploadResult(id, result);
        }

        /** An upload or skin download finished: what is the request id, result its answer. */
        default void onUploadResult(int what, Object result) {
        }

        /** A sync finished: code is the request id, result a Boolean (synced or not). */
        default void onResult(int code, Object result) {
        }
    }
}
