// Stand-in for the lorvalin ads SDK (a private SDK, not served): where the SDK reports its events.
package com.lorvalin.ads.core;

import android.content.Context;

public interface StatListener {
    void onEvent(Context context, String event);

    void onEvent(Context context, String event, String key, String value);
}
