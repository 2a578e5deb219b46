package com.kk.dict.kt;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.bean.RespException;

import java.io.IOException;

/**
 * Tells the user why a VIP request failed: the server's message for a refused request, "no
 * network" for a failed connection, else a short general note with the error's class.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Context context, Throwable error) {
        String text;
        if (error instanceof RespException && !TextUtils.isEmpty(error.getMessage())) {
            text = error.getMessage() + "(" + ((RespException) error).getErrorCode() + ")";
        } else if (error instanceof IOException) {
            text = context.getString(R.string.network_disabled);
        } else {
            text = "操作失败：" + error.getClass().getSimpleName();
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
