package com.kk.dict.utils;

import android.app.Activity;

import com.kk.dict.utils.share.ShareCallback;

/**
 * The sharing of {@link ShareHelper} under the name these callers use.
 */
public class ActivityHelper extends ShareHelper {

    public ActivityHelper(Activity activity) {
        super(activity);
    }

    public ActivityHelper(Activity activity, ShareCallback callback) {
        super(activity, callback);
    }
}
