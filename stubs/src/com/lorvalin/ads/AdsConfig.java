// Stand-in for the lorvalin ads SDK (a private SDK, not served): the settings of a banner (house and third-party source).
package com.lorvalin.ads;

public class AdsConfig {
    public HouseConfig houseConfig;
    public ThirdPartyConfig thirdPartyConfig;

    public static class HouseConfig {
        public String appName;
        public String appKey;
        public String channel;
    }

    public static class ThirdPartyConfig {
        public String appId;
        public String placementId;
    }
}
