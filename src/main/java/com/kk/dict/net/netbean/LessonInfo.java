/*
 * Carries one lesson's data as a Parcelable so Android components can pass it along: pricing,
 * counts, countdowns, status codes, and lists of chapters, banners, posters, guides and tags.
 * LessonInfo and its three nested beans each write their fields to a Parcel in a fixed order. They
 * read them back in that same order through a Parcel constructor reached from their CREATOR. The
 * outer writeToParcel hands its typed lists to the nested beans, so every nested writer and reader
 * pair must stay in step, or the rest of the stream is misread.
 */
package com.kk.dict.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder: setters store the caller's references directly, and getters return the stored
 * lists themselves, so a caller that edits a returned list changes this object.
 */
public class LessonInfo implements Parcelable {
    private int lessonId;
    private String name;
    private String intro;
    private int fee;
    private int discountFee;
    /**
     * price and discountPrice are strings kept apart from the int fee and discountFee; nothing
     * here derives one pair from the other, so setting one does not update the other.
     */
    private String price;
    private String discountPrice;
    private int regCount;
    private int capacity;
    /**
     * countdown and startCountdown are the only long fields and travel with writeLong and
     * readLong; changing either type means changing both sides together.
     */
    private long countdown;
    private int payStatus;
    private int free;
    private int status;
    private int type;
    private int showOriginalPrice;
    private long startCountdown;
    /**
     * Parcelled as a generic list of boxed Integers rather than a typed list, because Integer is
     * not Parcelable.
     */
    private List<Integer> provideMethods;
    private List<LessonChapterBean> courses;
    private List<LessonBannerBean> banners;
    private List<LessonPosterBean> posters;
    /**
     * guides reuses LessonPosterBean, so guides and posters share one element shape and one
     * CREATOR.
     */
    private List<LessonPosterBean> guides;

    /**
     * Parcelled last, through the CREATOR of BlockLessonTag.LessonTagBean.
     */
    private List<BlockLessonTag.LessonTagBean> tags;

    /**
     * One entry of the courses list, parcelled as int, string, int, int.
     */
    public static class LessonChapterBean implements Parcelable {
        private int courseId;
        private String name;
        private int resType;
        private int free;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order courseId, name, resType, free must match the Parcel constructor below; a
            // Parcel carries no field names, so a swap shifts every later read.
            dest.writeInt(this.courseId);
            dest.writeString(this.name);
            dest.writeInt(this.resType);
            dest.writeInt(this.free);
        }

        public LessonChapterBean() {
        }

        /**
         * Reads in the exact order writeToParcel wrote; protected, so outside code goes through
         * CREATOR.
         */
        protected LessonChapterBean(Parcel in) {
            this.courseId = in.readInt();
            this.name = in.readString();
            this.resType = in.readInt();
            this.free = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR to rebuild instances, and LessonInfo passes
         * it to readTypedList for the courses list.
         */
        public static final Parcelable.Creator<LessonChapterBean> CREATOR = new Parcelable.Creator<LessonChapterBean>() {
            @Override
            public LessonChapterBean createFromParcel(Parcel source) {
                return new LessonChapterBean(source);
            }

            @Override
            public LessonChapterBean[] newArray(int size) {
                return new LessonChapterBean[size];
            }
        };
    }


    /**
     * One entry of the banners list, parcelled as an int resType then a string resUri.
     */
    public static class LessonBannerBean implements Parcelable {
        private int resType;
        private String resUri;

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public String getResUri() {
            return resUri;
        }

        public void setResUri(String resUri) {
            this.resUri = resUri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.resType);
            dest.writeString(this.resUri);
        }

        public LessonBannerBean() {
        }

        protected LessonBannerBean(Parcel in) {
            this.resType = in.readInt();
            this.resUri = in.readString();
        }

        public static final Parcelable.Creator<LessonBannerBean> CREATOR = new Parcelable.Creator<LessonBannerBean>() {
            @Override
            public LessonBannerBean createFromParcel(Parcel source) {
                return new LessonBannerBean(source);
            }

            @Override
            public LessonBannerBean[] newArray(int size) {
                return new LessonBannerBean[size];
            }
        };
    }


    /**
     * Element type of both posters and guides: a type code plus imgUri and media strings.
     */
    public static class LessonPosterBean implements Parcelable {
        private int type;
        private String imgUri;
        private String media;

        public String getImgUri() {
            return imgUri;
        }

        public void setImgUri(String imgUri) {
            this.imgUri = imgUri;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as type, imgUri, media; the constructor below reads the same three in the
            // same order.
            dest.writeInt(this.type);
            dest.writeString(this.imgUri);
            dest.writeString(this.media);
        }

        public LessonPosterBean() {
        }

        protected LessonPosterBean(Parcel in) {
            this.type = in.readInt();
            this.imgUri = in.readString();
            this.media = in.readString();
        }

        public static final Parcelable.Creator<LessonPosterBean> CREATOR = new Parcelable.Creator<LessonPosterBean>() {
            @Override
            public LessonPosterBean createFromParcel(Parcel source) {
                return new LessonPosterBean(source);
            }

            @Override
            public LessonPosterBean[] newArray(int size) {
                return new LessonPosterBean[size];
            }
        };
    }

    /**
     * Returns the stored list itself, or null on an instance built with the plain constructor
     * whose banners were never set.
     */
    public List<LessonBannerBean> getBanners() {
        return banners;
    }

    public int getCapacity() {
        return capacity;
    }

    public long getCountdown() {
        return countdown;
    }

    public List<LessonChapterBean> getCourses() {
        return courses;
    }

    public int getDiscountFee() {
        return discountFee;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getFee() {
        return fee;
    }

    public int getFree() {
        return free;
    }

    public List<LessonPosterBean> getGuides() {
        return guides;
    }

    public String getIntro() {
        return intro;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public List<LessonPosterBean> getPosters() {
        return posters;
    }

    public String getPrice() {
        return price;
    }

    public List<Integer> getProvideMethods() {
        return provideMethods;
    }

    public int getRegCount() {
        return regCount;
    }

    public int getShowOriginalPrice() {
        return showOriginalPrice;
    }

    public long getStartCountdown() {
        return startCountdown;
    }

    public int getStatus() {
        return status;
    }

    public List<BlockLessonTag.LessonTagBean> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public void setBanners(List<LessonBannerBean> banners) {
        this.banners = banners;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setCourses(List<LessonChapterBean> courses) {
        this.courses = courses;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setGuides(List<LessonPosterBean> guides) {
        this.guides = guides;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPosters(List<LessonPosterBean> posters) {
        this.posters = posters;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvideMethods(List<Integer> provideMethods) {
        this.provideMethods = provideMethods;
    }

    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public void setShowOriginalPrice(int showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    public void setStartCountdown(long startCountdown) {
        this.startCountdown = startCountdown;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<BlockLessonTag.LessonTagBean> tags) {
        this.tags = tags;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0, meaning none of the parcelled contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Scalars go first in declaration order, then the six lists; the Parcel constructor must
        // read in exactly this sequence, because a mismatch silently shifts every later value
        // rather than failing.
        dest.writeInt(this.lessonId);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeInt(this.fee);
        dest.writeInt(this.discountFee);
        dest.writeString(this.price);
        dest.writeString(this.discountPrice);
        dest.writeInt(this.regCount);
        dest.writeInt(this.capacity);
        dest.writeLong(this.countdown);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.free);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeInt(this.showOriginalPrice);
        dest.writeLong(this.startCountdown);
        // writeList tags each Integer with its type, unlike writeTypedList, which relies on the
        // reader passing the matching CREATOR.
        dest.writeList(this.provideMethods);
        // Each typed list is written as a count followed by each element's own writeToParcel
        // output, so the nested beans' field order is part of this stream.
        dest.writeTypedList(this.courses);
        dest.writeTypedList(this.banners);
        dest.writeTypedList(this.posters);
        dest.writeTypedList(this.guides);
        dest.writeTypedList(this.tags);
    }

    public LessonInfo() {
    }

    /**
     * Public, unlike the nested beans' protected constructors, so outside code can unparcel
     * directly as well as through CREATOR.
     */
    public LessonInfo(Parcel in) {
        this.lessonId = in.readInt();
        this.name = in.readString();
        this.intro = in.readString();
        this.fee = in.readInt();
        this.discountFee = in.readInt();
        this.price = in.readString();
        this.discountPrice = in.readString();
        this.regCount = in.readInt();
        this.capacity = in.readInt();
        this.countdown = in.readLong();
        this.payStatus = in.readInt();
        this.free = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.showOriginalPrice = in.readInt();
        this.startCountdown = in.readLong();
        // Each list is created before reading because readList and readTypedList fill a list the
        // caller supplies; afterwards every list field is non-null, even when empty.
        this.provideMethods = new ArrayList<Integer>();
        // Integer's class loader is passed so readList can resolve the boxed values it reads.
        in.readList(this.provideMethods, Integer.class.getClassLoader());
        this.courses = new ArrayList<LessonChapterBean>();
        in.readTypedList(this.courses, LessonChapterBean.CREATOR);
        this.banners = new ArrayList<LessonBannerBean>();
        in.readTypedList(this.banners, LessonBannerBean.CREATOR);
        this.posters = new ArrayList<LessonPosterBean>();
        in.readTypedList(this.posters, LessonPosterBean.CREATOR);
        this.guides = new ArrayList<LessonPosterBean>();
        in.readTypedList(this.guides, LessonPosterBean.CREATOR);
        this.tags = new ArrayList<BlockLessonTag.LessonTagBean>();
        // Reading tags depends on BlockLessonTag.LessonTagBean.CREATOR matching how that class
        // writes itself.
        in.readTypedList(this.tags, BlockLessonTag.LessonTagBean.CREATOR);
    }

    /**
     * Android uses this to unparcel a LessonInfo: createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<LessonInfo> CREATOR = new Parcelable.Creator<LessonInfo>() {
        @Override
        public LessonInfo createFromParcel(Parcel source) {
            return new LessonInfo(source);
        }

        @Override
        public LessonInfo[] newArray(int size) {
            return new LessonInfo[size];
        }
    };
}
