/*
 * Holds a list of learning-material categories, each with an id, a name, several counts, a tacit
 * value and a time, plus a client-side flag for whether a material is in that category. Gson fills
 * the server fields and renames the JSON key id to bookmarkId, while the transient flag is left
 * out of serialization.
 */
package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LearningMaterialTagResp {

    private List<LearningMaterialTag> materials;

    public List<LearningMaterialTag> getMaterials() {
        return materials;
    }

    public void setMaterials(List<LearningMaterialTag> materials) {
        this.materials = materials;
    }

    public static class LearningMaterialTag {

        /**
         * The JSON key is id but the Java field is bookmarkId; getBookmarkId and setBookmarkId
         * work on that same value.
         */
        @SerializedName("id")
        private int bookmarkId;
        private int checkinCount;
        private int count;
        private String name;
        private int resCount;
        private int tacit;
        /**
         * 获取此类别的时间
         */
        private long time;
        /**
         * Being transient, this flag is skipped by Gson and Java serialization. It therefore
         * starts false in a freshly parsed object and has to be set through setMaterialIn.
         */
        private transient boolean isMaterialIn;

        public int getBookmarkId() {
            return bookmarkId;
        }

        public int getCheckinCount() {
            return checkinCount;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public int getResCount() {
            return resCount;
        }

        public int getTacit() {
            return tacit;
        }

        public long getTime() {
            return time;
        }

        public void setBookmarkId(int bookmarkId) {
            this.bookmarkId = bookmarkId;
        }

        public void setCheckinCount(int checkinCount) {
            this.checkinCount = checkinCount;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResCount(int resCount) {
            this.resCount = resCount;
        }

        public void setTacit(int tacit) {
            this.tacit = tacit;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean isMaterialIn() {
            return isMaterialIn;
        }

        public void setMaterialIn(boolean materialIn) {
            isMaterialIn = materialIn;
        }
    }
}
