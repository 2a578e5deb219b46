package com.kk.dict.user;

import android.content.Context;
import android.os.Looper;

import com.kk.common.utils.DebugUtil;
import com.kk.dict.user.share.ShareAgent;

/**
 * Moves skin data to and from the server through ShareAgent without blocking the caller. There is
 * a single worker, so gets and puts run one after another in submission order.
 */
public class AsyncShareAgent extends AsyncHttpBase {

    private static AsyncShareAgent sInstance;

    private WorkHandler mWorkHandler;

    private static final int GET_SKIN = 1;
    private static final int PUT_SKIN = 2;

    private AsyncShareAgent(Context context) {
        super(context);
        mWorkHandler = new WorkHandler();
        mWorkHandler.start();
    }

    /**
     * Lazy singleton with no locking, so every call must come from the UI thread. The context is
     * used only by the call that creates the instance.
     */
    public static AsyncShareAgent getInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DebugUtil.assertFalse("This can only call by UI Thread!");
        }
        if (sInstance == null) {
            sInstance = new AsyncShareAgent(context);
        }
        return sInstance;
    }

    /**
     * @param id       The id passed back with the result.
     * @param uid      The uid of user
     * @param listener The callback listener.
     */
    public void getSkinFromServer(int id, String uid, OnHttpRequestFinished listener) {
        // A request with no listener has nowhere to deliver its result, so it is not queued.
        if (listener == null) {
            return;
        }
        // The element order must match the indexes that getSkin reads.
        Object[] args = new Object[]{id, uid};
        mWorkHandler.sendMessage(GET_SKIN, args, listener);
    }

    /**
     * @param id        The id passed back with the result.
     * @param uid       The uid of user
     * @param skinData  The skin data to upload.
     * @param listener  The callback listener.
     */
    public void putSkinToServer(int id, String uid, String skinData,
                                                          OnHttpRequestFinished listener) {
        if (listener == null) {
            return;
        }
        // The element order must match the indexes that putSkin reads.
        Object[] args = new Object[]{id, uid, skinData};
        mWorkHandler.sendMessage(PUT_SKIN, args, listener);
    }

    /**
     * The working thread handler.
     */
    private class WorkHandler extends BaseWorkHandler {
        public WorkHandler() {
            super("AsyncProtraitAgent WorkHandler");
        }

        private void getSkin(Object obj, Object replyTo) {
            Object[] args = (Object[]) obj;
            int id = (Integer) args[0];
            String uid = (String) args[1];
            // Blocking call on the worker thread. Its return value is passed to the listener
            // unchanged.
            String skinData = ShareAgent.getInstance().getSkin(uid);
            sendWorkMessage(id, replyTo, skinData);
        }

        private void putSkin(Object obj, Object replyTo) {
            Object[] args = (Object[]) obj;
            int id = (Integer) args[0];
            String uid = (String) args[1];
            String skinData = (String) args[2];
            String res = ShareAgent.getInstance().putSkin(uid, skinData);
            // The listener receives the address of the uploaded image, empty when it failed.
            sendWorkMessage(id, replyTo, res);
        }

        @Override
        protected void onHandleMessage(WorkMessage msg) {
            switch (msg.what) {
                case GET_SKIN:
                    getSkin(msg.obj, msg.replyTo);
                    break;
                case PUT_SKIN:
                    putSkin(msg.obj, msg.replyTo);
                    break;
                default:
                    DebugUtil.assertFalse(msg.what);
            }
        }
    }

}
