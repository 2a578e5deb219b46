// Stand-in for the lorvalin ads SDK (a private SDK, not served): the settings of an ad request. No ad server
// is there, so the settings only name the slot in the events the stand-in reports.
package com.lorvalin.ads;

public class AdConfig {
    public String channel;
    public String clientId;
    public String userId;
    public String reporter;
    public int timeout;
    public AppInfo app;
    public AppInfo appInfo;
    public PlatformConfig platform;
    public PlatformInfo platformInfo;
    public PlatformIds platformIds;
    public GdtInfo gdt;
    public TencentInfo tencentInfo;
    public PrimarySource primary;
    public SecondarySource secondary;

    public static class AppInfo {
        public String name;
        public String appName;
        public String key;
        public String appKey;
        public String channel;
        public String version;
        public String deviceId;
    }

    public static class AppConfig extends AppInfo {
    }

    public static class PlatformInfo {
        public String appId;
        public String placementId;
    }

    public static class PlatformConfig extends PlatformInfo {
    }

    public static class PlatformIds extends PlatformInfo {
    }

    public static class SecondarySource extends PlatformInfo {
    }

    public static class TencentInfo extends PlatformInfo {
    }

    public static class GdtInfo {
        public String appId;
        public String posId;
    }

    public static class PrimarySource {
        public String appName;
        public String slotId;
        public String channel;
    }
}
