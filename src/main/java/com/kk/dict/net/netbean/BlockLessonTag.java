/*
 * Models lesson tags: an outer holder keeps a list of LessonTagBean, each tag having an id, a name
 * and a hot value, and each tag can be passed between Android components as a Parcelable.
 * LessonChildTagBean adds a list of child tags and can be built from an existing tag by copying
 * its three fields. A tag's identity is decided by tagId alone, which shapes how tags behave in
 * sets and maps.
 */
package com.kk.dict.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 课程标签列表
 */
public class BlockLessonTag {
    private List<LessonTagBean> tags;

    public List<LessonTagBean> getTags() {
        return tags;
    }

    public void setTags(List<LessonTagBean> tags) {
        this.tags = tags;
    }

    public static class LessonTagBean implements Parcelable {
        protected int tagId;
        protected String name;
        protected int hot;

        /**
         * Writes the fields in the order tagId, name, hot, and the Parcel constructor reads them
         * back in that same order. Changing one side without the other shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tagId);
            dest.writeString(this.name);
            dest.writeInt(this.hot);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LessonTagBean> CREATOR = new Creator<LessonTagBean>() {
            @Override
            public LessonTagBean createFromParcel(Parcel source) {
                return new LessonTagBean(source);
            }

            @Override
            public LessonTagBean[] newArray(int size) {
                return new LessonTagBean[size];
            }
        };

        /**
         * Two tags are equal whenever their tagId matches, regardless of name or hot. For example,
         * tags (5, "A", 1) and (5, "B", 9) are equal, and a LessonChildTagBean with tagId 5 equals
         * a plain LessonTagBean with tagId 5.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null)
                return false;

            if (obj instanceof LessonTagBean
                    && ((LessonTagBean) obj).tagId == tagId) {
                return true;
            }

            return false;
        }

        /**
         * Returns tagId so that hash codes agree with equals: equal tags land in the same bucket,
         * and a HashSet keeps only one tag per id.
         */
        @Override
        public int hashCode() {
            return tagId;
        }

        public int getHot() {
            return hot;
        }

        public String getName() {
            return name;
        }

        public int getTagId() {
            return tagId;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        protected LessonTagBean(Parcel in) {
            this.tagId = in.readInt();
            this.name = in.readString();
            this.hot = in.readInt();
        }

        protected LessonTagBean() {
        }
    }

    public static class LessonChildTagBean extends LessonTagBean {
        private List<LessonTagBean> childTags;

        public LessonChildTagBean() {
        }

        public List<LessonTagBean> getChildTags() {
            return childTags;
        }

        public void setChildTags(List<LessonTagBean> childTags) {
            this.childTags = childTags;
        }

        /**
         * Copies only tagId, name and hot from the given tag; childTags stays null until
         * setChildTags is called.
         */
        public LessonChildTagBean(LessonTagBean tagBean) {
            this.tagId = tagBean.getTagId();
            this.name = tagBean.getName();
            this.hot = tagBean.getHot();
        }
    }
}
