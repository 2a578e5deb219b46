// Stand-in for Umeng push's UMessage (com.umeng.umsdk:push): the fields of a received message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String title;
    public String text;
    /** Body of a custom (pass-through) message. */
    public String custom;
    /** What a click on the notification does: one of the NOTIFICATION_GO_* values. */
    public String after_open = NOTIFICATION_GO_APP;
    /** Class name of the screen for go_activity. */
    public String activity;
    public String url;
    public Map<String, String> extra = new HashMap<>();
}
