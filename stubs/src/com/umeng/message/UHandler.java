// Stand-in for Umeng push's UHandler (com.umeng.umsdk:push): what the agent hands a message to.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage msg);
}
