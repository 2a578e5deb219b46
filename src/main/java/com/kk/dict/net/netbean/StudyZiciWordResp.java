/*
 * Holds a list of StudyZiciWord entries, each a word, its pinyin, a long time and an int checkin,
 * plus two transient fields. StudyZiciWord implements Parcelable so it can travel through a
 * Parcel. writeToParcel and the Parcel constructor move the same five values in the same order,
 * and CREATOR lets the platform rebuild single instances and arrays. equals compares only the word
 * string.
 */
package com.kk.dict.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

public class StudyZiciWordResp {
    
    private List<StudyZiciWord> words;
    
    public List<StudyZiciWord> getWords() {
        return words;
    }
    
    public void setWords(List<StudyZiciWord> words) {
        this.words = words;
    }
    
    public static class StudyZiciWord implements Parcelable {
        
        //附属信息
        private transient int groupType;
        /**
         * Transient, so Gson skips it by default, yet the parcel methods do carry it. groupType is
         * carried by neither, so it reads as 0 after a parcel round trip.
         */
        private transient int planId;
        

        private String word;
        private String pinyin;
        private long time;
        private int checkin;

        public StudyZiciWord() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Equality rests on word alone. Two entries with word "学" but different pinyin, time
            // or planId are equal. An entry whose own word or the other's word is null or empty is
            // unequal to everything, itself included.
            if(obj == null){
                return false;
            }
            if (obj instanceof StudyZiciWord){
                StudyZiciWord o = (StudyZiciWord)obj;
                return !TextUtils.isEmpty(o.word) && o.word.equals(word);
            }
            return false;
        }


        public int getGroupType() {
            return groupType;
        }
        
        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }
        
        public String getPinyin() {
            return pinyin;
        }
        
        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
        
        public int getPlanId() {
            return planId;
        }
        
        public void setPlanId(int planId) {
            this.planId = planId;
        }
        
        public String getWord() {
            return word;
        }
        
        public void setWord(String word) {
            this.word = word;
        }
        
        public long getTime() {
            return time;
        }
        
        public void setTime(long time) {
            this.time = time;
        }
        
        /**
         * Parcelable needs this public static field. createFromParcel rebuilds one entry through
         * the Parcel constructor, and newArray allocates a typed array of the given size whose
         * slots are null.
         */
        public static final Creator<StudyZiciWord> CREATOR = new Creator<StudyZiciWord>() {
            @Override
            public StudyZiciWord createFromParcel(Parcel in) {
                return new StudyZiciWord(in);
            }
            
            @Override
            public StudyZiciWord[] newArray(int size) {
                return new StudyZiciWord[size];
            }
        };

        public int getCheckin() {
            return this.checkin;
        }

        public void setCheckin(int checkin) {
            this.checkin = checkin;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The Parcel constructor must read in exactly this order: word, pinyin, time, planId,
            // checkin. Adding or reordering a value on one side only would misread every value
            // after it.
            parcel.writeString(word);
            parcel.writeString(pinyin);
            parcel.writeLong(time);
            parcel.writeInt(planId);
            parcel.writeInt(checkin);
        }
    
        public StudyZiciWord(Parcel parcel) {
            word = parcel.readString();
            pinyin = parcel.readString();
            time= parcel.readLong();
            planId = parcel.readInt();
            checkin = parcel.readInt();
        }
    }
}
