/*
 * Holds a list of lesson blocks, each carrying an id, an icon, a layout code, a name and its own
 * list of LessonInfo entries. All of it is exposed only through plain getters and setters, with no
 * validation.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * 课程列表块
 */
public class BlockLessonInfo {

    /**
     * Stays null until setAds assigns it, and getAds returns that same list reference rather than
     * a copy.
     */
    private List<BlockInfo> ads;

    public List<BlockInfo> getAds() {
        return ads;
    }

    public void setAds(List<BlockInfo> ads) {
        this.ads = ads;
    }

    public static class BlockInfo {
        private int blockId;
        private String icon;
        /**
         * The layout is a raw int code, and nothing in this class restricts its range.
         */
        private int layout;
        private List<LessonInfo> lessons;
        private String name;

        public int getBlockId() {
            return blockId;
        }

        public String getIcon() {
            return icon;
        }

        public int getLayout() {
            return layout;
        }

        public List<LessonInfo> getLessons() {
            return lessons;
        }

        public String getName() {
            return name;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public void setLessons(List<LessonInfo> lessons) {
            this.lessons = lessons;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
