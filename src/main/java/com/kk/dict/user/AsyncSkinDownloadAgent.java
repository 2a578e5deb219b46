/*
 * Downloads a skin image from a URL into a file on a dedicated worker thread and reports to the
 * listener whether it succeeded. getInstance keeps one agent per process. getSkinFromServer packs
 * the id, URL and file name into an array for the worker. downloadSkinImage unpacks that array in
 * the same order, calls SkinImageDownloader and returns the boolean through sendWorkMessage, so
 * the listener runs on the thread that created the agent.
 */
package com.kk.dict.user;

import android.content.Context;
import android.os.Looper;

import com.kk.common.utils.DebugUtil;
import com.kk.dict.skin.SkinImageDownloader;

public class AsyncSkinDownloadAgent extends AsyncHttpBase {

    private static AsyncSkinDownloadAgent sInstance;

    private WorkHandler mWorkHandler;

    private static final int DOWNLOAD_SKIN = 1;

    private AsyncSkinDownloadAgent(Context context) {
        super(context);
        mWorkHandler = new WorkHandler();
        mWorkHandler.start();
    }

    public static AsyncSkinDownloadAgent getInstance(Context context) {
        // This only asserts, so a call from another thread still goes on. The first call builds
        // the agent, and its thread decides where mHandler delivers every later result.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DebugUtil.assertFalse("This can only call by UI Thread!");
        }
        if (sInstance == null) {
            sInstance = new AsyncSkinDownloadAgent(context);
        }
        return sInstance;
    }

    /**
     * @param id       The id passed back with the result.
     * @param imageUrl The url of the skin image.
     * @param fileName The file to save the image to.
     * @param listener The callback listener.
     */
    public void getSkinFromServer(int id, String imageUrl, String fileName, OnHttpRequestFinished listener) {
        // With no listener nothing is queued, since the result would have nowhere to go.
        if (listener == null) {
            return;
        }
        // The element order must match the indexes read in downloadSkinImage: 0 is the id, 1 the
        // URL and 2 the file name.
        Object[] args = new Object[]{id, imageUrl, fileName};
        mWorkHandler.sendMessage(DOWNLOAD_SKIN, args, listener);
    }

    /**
     * The working thread handler.
     */
    private class WorkHandler extends BaseWorkHandler {
        public WorkHandler() {
            super("AsyncSkinDownloadAgent WorkHandler");
        }

        private void downloadSkinImage(Object obj, Object replyTo) {
            Object[] args = (Object[]) obj;
            int id = (Integer) args[0];
            String imageUrl = (String) args[1];
            String fileName = (String) args[2];
            boolean res = SkinImageDownloader.getInstance().download(imageUrl, fileName);
            // The boolean from the downloader is boxed and arrives at the listener as a Boolean
            // result.
            sendWorkMessage(id, replyTo, res);
        }

        @Override
        protected void onHandleMessage(WorkMessage msg) {
            switch (msg.what) {
                case DOWNLOAD_SKIN:
                    downloadSkinImage(msg.obj, msg.replyTo);
                    break;
                default:
                    DebugUtil.assertFalse(msg.what);
            }
        }
    }

}
