// Stand-in for the Umeng feedback SDK's FeedbackAgent (not served): there is no feedback server,
// so sync finds no new replies.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }
}
