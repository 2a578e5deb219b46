// Stand-in for com.tencent.bugly.BuglyStrategy of Tencent's Bugly SDK (crash report and upgrade
// service): the report settings DictApplication passes to Bugly.init.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;
    private boolean buglyLogUpload;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public BuglyStrategy setBuglyLogUpload(boolean buglyLogUpload) {
        this.buglyLogUpload = buglyLogUpload;
        return this;
    }

    String getAppChannel() {
        return appChannel;
    }

    boolean isBuglyLogUpload() {
        return buglyLogUpload;
    }
}
