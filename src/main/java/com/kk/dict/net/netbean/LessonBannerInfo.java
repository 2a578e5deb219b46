/*
 * Holds a list of lesson banner ads, each with a cover image, an id, a title, a url, and a jump
 * target code with its target id. The beans only store and return these values.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class LessonBannerInfo {


    /**
     * Null until setAds assigns it; getAds returns that same list rather than a copy.
     */
    private List<LessonAdsBean> ads;

    public List<LessonAdsBean> getAds() {
        return ads;
    }

    public void setAds(List<LessonAdsBean> ads) {
        this.ads = ads;
    }


    public static class LessonAdsBean {

        private String cover;
        private int id;
        /**
         * 跳转目标
         */
        private int target;
        /**
         * 跳转目标id
         */
        private int targetId;
        private String title;
        /**
         * url is kept alongside target and targetId, and this class does not choose between them.
         */
        private String url;

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        /**
         * Returned as a raw int; this class defines no mapping from code to destination.
         */
        public int getTarget() {
            return target;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
