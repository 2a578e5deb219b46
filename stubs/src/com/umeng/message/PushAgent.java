// Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push ships native code and starts its own
// services, which Robolectric cannot run): register gets no device token (the callback hears a
// failure), settings are kept, and a message is handed to the app's handlers only when a caller
// passes one to dispatchMessage/dispatchNotificationClick.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UHandler messageHandler = new UmengMessageHandler();
    private UHandler clickHandler = new UmengNotificationClickHandler();
    private int playSound;
    private int playVibrate;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service");
        }
    }

    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UHandler handler) {
        clickHandler = handler;
    }

    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        playVibrate = mode;
    }

    /** Delivers a message as the push channel would. */
    public void dispatchMessage(UMessage msg) {
        messageHandler.handleMessage(context, msg);
    }

    /** Acts as a click on the notification of the message. */
    public void dispatchNotificationClick(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
