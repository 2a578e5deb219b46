// Stand-in for Xiaomi push's MiPushClient (not served): register gets no id, so the device has none.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
