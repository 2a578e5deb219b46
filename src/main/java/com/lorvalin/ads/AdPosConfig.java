/*
 * Parcelable description of one ad slot: four integer settings and a code string, plus optional
 * per-network sub-configurations held by three nested Parcelable types. Each type's writeToParcel
 * and CREATOR must handle fields in exactly the same order. The outer object nests the three
 * sub-objects with writeValue/readValue, so any of them may be null. A change to any field needs
 * matching edits in both the writer and the reader.
 */
package com.lorvalin.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告配置.
 */
public class AdPosConfig implements Parcelable {

    /**
     * Reads back in writeToParcel order: adType, adPosition, adStyle, adVersion, adCode, then
     * kkcPosAd, txPosAd and ttPosAd.
     */
    public static final Creator<AdPosConfig> CREATOR = new Creator<AdPosConfig>() {
        @Override
        public AdPosConfig createFromParcel(Parcel in) {
            AdPosConfig adPosConfig = new AdPosConfig();
            adPosConfig.adType = in.readInt();
            adPosConfig.adPosition = in.readInt();
            adPosConfig.adStyle = in.readInt();
            // The parcel's value overwrites the field default of 1, which applies only to objects
            // built directly.
            adPosConfig.adVersion = in.readInt();
            adPosConfig.adCode = in.readString();
            // readValue needs a class loader that can find the nested class named in the parcel; a
            // null written by writeValue comes back as null.
            adPosConfig.kkcPosAd = (KkcPosAd) in.readValue(KkcPosAd.class.getClassLoader());
            adPosConfig.txPosAd = (TxPosAd) in.readValue(TxPosAd.class.getClassLoader());
            adPosConfig.ttPosAd = (TTPosAd)in.readValue(TTPosAd.class.getClassLoader());
            return adPosConfig;
        }

        @Override
        public AdPosConfig[] newArray(int size) {
            return new AdPosConfig[size];
        }
    };
    public int adType;
    /**
     * 广告机会的位置
     */
    public int adPosition;
    /**
     * 广告的样式
     */
    public int adStyle;
    /**
     * 广告的版本
     */
    public int adVersion = 1;

    public String adCode;
    public KkcPosAd kkcPosAd;
    /**
     * 腾讯广告
     */
    public TxPosAd txPosAd;
    /**
     * 穿山甲广告
     */
    public TTPosAd ttPosAd;

    public static class KkcPosAd implements Parcelable {
        public String appId;
        public String posId;
        public String imageUrl;
        public String clickUrl;

        /**
         * Reads the four strings in the order they are written: appId, posId, imageUrl, clickUrl.
         */
        public static final Creator<KkcPosAd> CREATOR = new Creator<KkcPosAd>() {
            @Override
            public KkcPosAd createFromParcel(Parcel in) {
                KkcPosAd kkcPosAd = new KkcPosAd();
                kkcPosAd.appId = in.readString();
                kkcPosAd.posId = in.readString();
                kkcPosAd.imageUrl = in.readString();
                kkcPosAd.clickUrl = in.readString();
                return kkcPosAd;
            }

            @Override
            public KkcPosAd[] newArray(int size) {
                return new KkcPosAd[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(appId);
            parcel.writeString(posId);
            parcel.writeString(imageUrl);
            parcel.writeString(clickUrl);
        }
    }

    public static class TxPosAd implements Parcelable {
        public String posId;
        /**
         * Private, so in the shown code it is only filled by createFromParcel.
         */
        private String appId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // appId is written before posId, and createFromParcel reads them in that same order.
            parcel.writeString(appId);
            parcel.writeString(posId);
        }

        public static final Creator<TxPosAd> CREATOR = new Creator<TxPosAd>() {
            @Override
            public TxPosAd createFromParcel(Parcel in) {
                TxPosAd data = new TxPosAd();
                data.appId = in.readString();
                data.posId = in.readString();
                return data;
            }

            @Override
            public TxPosAd[] newArray(int size) {
                return new TxPosAd[size];
            }
        };
    }

    public static class TTPosAd implements Parcelable {
        public String posId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(posId);
        }

        public static final Creator<TTPosAd> CREATOR = new Creator<TTPosAd>() {
            @Override
            public TTPosAd createFromParcel(Parcel in) {
                TTPosAd data = new TTPosAd();
                data.posId = in.readString();
                return data;
            }

            @Override
            public TTPosAd[] newArray(int size) {
                return new TTPosAd[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the layout the CREATOR reads; reordering only one side shifts every later
        // field.
        parcel.writeInt(adType);
        parcel.writeInt(adPosition);
        parcel.writeInt(adStyle);
        parcel.writeInt(adVersion);
        parcel.writeString(adCode);
        parcel.writeValue(kkcPosAd);
        parcel.writeValue(txPosAd);
        parcel.writeValue(ttPosAd);
    }

    /**
     * 0 because none of these objects carries file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
