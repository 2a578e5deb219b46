/*
 * Holds a list of CommonPhrasesBean entries, each pairing one pinyin string with a list of
 * strings. The entry implements Parcelable so it can travel through a Parcel. writeToParcel writes
 * pinyin and then the list, the protected Parcel constructor reads them back in that order, and
 * CREATOR gives the platform access to that constructor.
 */
package com.kk.dict.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordCommonCizuBean {
    
    private List<CommonPhrasesBean> phrases;
    
    public List<CommonPhrasesBean> getPhrases() {
        return phrases;
    }
    
    public void setPhrases(List<CommonPhrasesBean> phrases) {
        this.phrases = phrases;
    }
    
    public static class CommonPhrasesBean implements Parcelable {
    
        private String pinyin;
        private List<String> cizus;//词组的汉字
    
        public String getPinyin() {
            return pinyin;
        }
    
        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    
        public List<String> getCizus() {
            return cizus;
        }
    
        public void setCizus(List<String> cizus) {
            this.cizus = cizus;
        }
    
        /**
         * The only constructor, so there is no public no-argument one; its reads must follow
         * writeToParcel's order, the string first and the list second.
         */
        protected CommonPhrasesBean(Parcel in) {
            pinyin = in.readString();
            cizus = in.createStringArrayList();
        }
    
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(pinyin);
            parcel.writeStringList(cizus);
        }
    
        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }
    
        public static final Creator<CommonPhrasesBean> CREATOR = new Creator<CommonPhrasesBean>() {
            @Override
            public CommonPhrasesBean createFromParcel(Parcel in) {
                return new CommonPhrasesBean(in);
            }
        
            @Override
            public CommonPhrasesBean[] newArray(int size) {
                return new CommonPhrasesBean[size];
            }
        };
    }
}
