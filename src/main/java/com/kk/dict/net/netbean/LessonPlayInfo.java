/*
 * Holds a list of PlayInfosBean entries, each describing one playable variant by URL, definition,
 * format and pixel size. No ordering, filtering or choice among entries happens here; that is left
 * to whoever reads getPlayInfos.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class LessonPlayInfo {
    private List<PlayInfosBean> playInfos;

    public List<PlayInfosBean> getPlayInfos() {
        return playInfos;
    }

    public void setPlayInfos(List<PlayInfosBean> playInfos) {
        this.playInfos = playInfos;
    }

    /**
     * width and height are ints that stay 0 when unset, and the three strings stay null, so a 0
     * alone does not mean a real size.
     */
    public static class PlayInfosBean {
        private String definition;
        private String format;
        private int height;
        private String playUrl;
        private int width;

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
