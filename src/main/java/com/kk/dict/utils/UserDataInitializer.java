package com.kk.dict.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.kk.dict.R;
import com.kk.dict.activity.WebFeedbackActivity;
import com.kk.dict.user.account.AccountInstance;

/**
 * The user's data at the home screen's start, and the feedback page of the settings and phrase
 * screens.
 */
public class UserDataInitializer {

    /** Loads the signed-in account from the device, so the screens read it from memory. */
    public static void init(Context context) {
        AccountInstance.getInstance().getAccount(context);
    }

    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, WebFeedbackActivity.class);
        intent.putExtra(WebFeedbackActivity.PARAM_TITLE, context.getString(R.string.feedback_title));
        context.startActivity(intent);
    }

    /**
     * Feedback is a web page (WebFeedbackActivity), which keeps no replies on the device: there
     * is never an unread one.
     */
    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(0);
    }
}
