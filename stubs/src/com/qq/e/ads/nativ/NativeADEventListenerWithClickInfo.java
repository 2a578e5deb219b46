// Stand-in for Tencent GDT ads (com.qq.e, not served): the events of a native ad, a click with its view.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADEventListenerWithClickInfo extends NativeADEventListener {
    void onADClicked(View view);

    @Override
    default void onADClicked() {
    }
}
