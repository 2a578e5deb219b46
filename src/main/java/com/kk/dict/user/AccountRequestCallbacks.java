package com.kk.dict.user;

/**
 * Answers of AccountRequestManager's requests.
 */
public interface AccountRequestCallbacks {

    interface AccountRequestListener {
        /**
         * @param what   the number the caller gave the request
         * @param result its answer (an AccountInfo for requestAccountInfo), null when there is none
         */
        void onRequestFinished(int what, Object result);
    }
}
