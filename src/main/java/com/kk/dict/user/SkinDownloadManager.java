package com.kk.dict.user;

import android.content.Context;

import java.io.File;

/**
 * Fetches the picture of a picture skin (SkinStore's type 1) by its number on the skin server,
 * through AsyncSkinDownloadAgent. The listener hears the local path of the picture, or "" when it
 * could not be downloaded.
 */
public class SkinDownloadManager {
    private static final String SKIN_URL = "https://api.dictservice.example/skin/";

    private static SkinDownloadManager sInstance;

    private Context mContext;

    private SkinDownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Like AsyncSkinDownloadAgent, called from the UI thread only.
     */
    public static SkinDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SkinDownloadManager(context);
        }
        return sInstance;
    }

    /**
     * @param id       The id passed back with the result.
     * @param skinId   The number of the picture on the skin server.
     * @param style    The skin's style, which names the local file.
     * @param listener The callback listener.
     */
    public void download(int id, int skinId, String style, final AsyncHttpBase.OnHttpRequestFinished listener) {
        final String fileName = new File(mContext.getFilesDir(), "skin/" + style + ".png").getPath();
        AsyncSkinDownloadAgent.getInstance(mContext).getSkinFromServer(id, SKIN_URL + skinId + ".png", fileName,
                new AsyncHttpBase.OnHttpRequestFinished() {
                    @Override
                    public void onHttpRequestBack(int id, Object result) {
                        listener.onHttpRequestBack(id, Boolean.TRUE.equals(result) ? fileName : "");
                    }
                });
    }
}
