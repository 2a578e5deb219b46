/*
 * Holds one LessonPartner in the field channel; the nested class is a plain set of string
 * properties with matching getters and setters. Neither class implements Parcelable, unlike
 * LessonInfo, so neither can be written with writeParcelable.
 */
package com.kk.dict.net.netbean;

public class LessonPartnerInfo {

    private LessonPartner channel;

    /**
     * Returns null when channel was never set, so callers check it before reading any partner
     * field.
     */
    public LessonPartner getChannel() {
        return channel;
    }

    public void setChannel(LessonPartner channel) {
        this.channel = channel;
    }

    /**
     * Every field is a String that stays null until set; nothing here checks or parses values, so
     * channelId, website, appDownload and appPkg keep whatever text was assigned.
     */
    public static class LessonPartner {

        private String channelId;
        private String website;
        private String weixin;
        private String name;
        private String gongzhonghao;
        private String appDownload;
        private String appPkg;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGongzhonghao() {
            return gongzhonghao;
        }

        public void setGongzhonghao(String gongzhonghao) {
            this.gongzhonghao = gongzhonghao;
        }

        public String getAppDownload() {
            return appDownload;
        }

        public void setAppDownload(String appDownload) {
            this.appDownload = appDownload;
        }

        public String getAppPkg() {
            return appPkg;
        }

        public void setAppPkg(String appPkg) {
            this.appPkg = appPkg;
        }
    }
}
