/*
 * Describes one material item as a Parcelable: counters, status codes, text fields, string tags
 * and a list of MaterialResBean resources. Unlike LessonInfo, both CREATOR objects rebuild
 * instances through the no-argument constructor and setters. They read values in the exact order
 * writeToParcel writes them. Three fields stay out of the Parcel: groupType, mAdObj and isChecked.
 * After a round trip they are back at 0, null and false.
 */
package com.kk.dict.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean: getters return the stored lists themselves, and setters store the caller's
 * references.
 */
public class MaterialBean implements Parcelable {
    private int id;
    private int fee;
    private int ad;
    private int resType;
    private int range;
    private int praise;
    private int praiseStatus;
    private int share;
    private int view;
    private int payStatus;
    private int favouriteStatus;

    private String title;
    private String summary;
    private String nickname;
    private String avatar;
    private String cover;

    private List<String> tags;
    private List<MaterialResBean> materialResList;

    /**
     * groupType and mAdObj are never written to the Parcel; they live only on the in-memory
     * instance and are lost when the bean is parcelled.
     */
    private int groupType;
    /**
     * Typed as Object so any value can be attached; getAdObj and setAdObj neither check nor copy
     * it.
     */
    private Object mAdObj;

    /**
     * One entry of materialResList; it has no Parcel constructor, so its CREATOR builds it with
     * setters.
     */
    public static class MaterialResBean implements Parcelable {
        private int materialResId;
        private String title;
        private String content;
        private String downloadUrl;

        public int getMaterialResId() {
            return materialResId;
        }

        public void setMaterialResId(int materialResId) {
            this.materialResId = materialResId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order materialResId, title, content, downloadUrl must match the setter calls in
            // CREATOR below.
            dest.writeInt(this.materialResId);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.downloadUrl);
        }

        public static final Parcelable.Creator<MaterialResBean> CREATOR = new Parcelable.Creator<MaterialResBean>() {
            @Override
            public MaterialResBean createFromParcel(Parcel in) {
                // Built through the implicit no-argument constructor; each setter consumes the
                // next value, so reordering these calls scrambles the fields.
                MaterialResBean materialResBean = new MaterialResBean();
                materialResBean.setMaterialResId(in.readInt());
                materialResBean.setTitle(in.readString());
                materialResBean.setContent(in.readString());
                materialResBean.setDownloadUrl(in.readString());
                return materialResBean;
            }

            @Override
            public MaterialResBean[] newArray(int size) {
                return new MaterialResBean[size];
            }
        };
    }

    public int getAd() {
        return ad;
    }

    /**
     * Returns whatever setAdObj stored, or null on a new or unparcelled instance.
     */
    public Object getAdObj() {
        return mAdObj;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public int getFavouriteStatus() {
        return favouriteStatus;
    }

    public int getFee() {
        return fee;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list, or null if never set on a bean built with the plain constructor.
     */
    public List<MaterialResBean> getMaterialResList() {
        return materialResList;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPraise() {
        return praise;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getRange() {
        return range;
    }

    public int getResType() {
        return resType;
    }

    public int getShare() {
        return share;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getView() {
        return view;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setAdObj(Object adObj) {
        this.mAdObj = adObj;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFavouriteStatus(int favouriteStatus) {
        this.favouriteStatus = favouriteStatus;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterialResList(List<MaterialResBean> materialResList) {
        this.materialResList = materialResList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(int view) {
        this.view = view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven ints, then five strings, then the string list and the typed list; CREATOR reads
        // in this same sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.fee);
        dest.writeInt(this.ad);
        dest.writeInt(this.resType);
        dest.writeInt(this.range);
        dest.writeInt(this.praise);
        dest.writeInt(this.praiseStatus);
        dest.writeInt(this.share);
        dest.writeInt(this.view);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.favouriteStatus);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.cover);
        // writeStringList stores tags as plain strings, while writeTypedList defers to
        // MaterialResBean.writeToParcel for each resource entry.
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.materialResList);
    }

    /**
     * Android uses this CREATOR to unparcel a MaterialBean; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<MaterialBean> CREATOR = new Parcelable.Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel in) {
            // Every field is set through its setter; groupType, mAdObj and isChecked are not read,
            // so they keep their defaults.
            MaterialBean materialBean = new MaterialBean();
            materialBean.setId(in.readInt());
            materialBean.setFee(in.readInt());
            materialBean.setAd(in.readInt());
            materialBean.setResType(in.readInt());
            materialBean.setRange(in.readInt());
            materialBean.setPraise(in.readInt());
            materialBean.setPraiseStatus(in.readInt());
            materialBean.setShare(in.readInt());
            materialBean.setView(in.readInt());
            materialBean.setPayStatus(in.readInt());
            materialBean.setFavouriteStatus(in.readInt());
            materialBean.setTitle(in.readString());
            materialBean.setSummary(in.readString());
            materialBean.setNickname(in.readString());
            materialBean.setAvatar(in.readString());
            materialBean.setCover(in.readString());
            // tags must be set to a fresh list before getTags is passed to readStringList, which
            // fills the list it is given; calling getTags first would hand it null.
            materialBean.setTags(new ArrayList<String>());
            in.readStringList(materialBean.getTags());
            // The resource list is filled first and then set, so materialResList is non-null after
            // unparcelling even when it holds no entries.
            List<MaterialBean.MaterialResBean> resBeanList = new ArrayList<MaterialBean.MaterialResBean>();
            in.readTypedList(resBeanList, MaterialBean.MaterialResBean.CREATOR);
            materialBean.setMaterialResList(resBeanList);
            return materialBean;
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };

    /**
     * Selection state kept only in memory: it is neither written nor read by the Parcel code, so
     * an unparcelled copy is always unchecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
