package com.kk.dict.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain records handed between the data layer and the screens.
 */
public class Entity {

    /** A character to look up, by its code point. */
    public static class CharEntry {
        public int id;
    }

    /** A row of a word list: a header (type 0) or a word with its pinyin and description. */
    public static class EntryItem {
        public int type;
        public String text;
        public String pinyin;
        public String description;
        /** Position of the word in the list of words, headers not counted. */
        public int index;
        /** Position of the row in the shown list. */
        public int listIndex;
    }

    /** An event or game offered on the events page. */
    /** Handed to the playground screen as a parcelable list ("event_list"). */
    public static class EventInfo implements android.os.Parcelable {
        public String name;
        public String desc;
        public String description;
        public String photo;
        public String photoUrl;
        public String url;

        public EventInfo() {
        }

        private EventInfo(android.os.Parcel in) {
            name = in.readString();
            desc = in.readString();
            description = in.readString();
            photo = in.readString();
            photoUrl = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(android.os.Parcel out, int flags) {
            out.writeString(name);
            out.writeString(desc);
            out.writeString(description);
            out.writeString(photo);
            out.writeString(photoUrl);
            out.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
            @Override
            public EventInfo createFromParcel(android.os.Parcel in) {
                return new EventInfo(in);
            }

            @Override
            public EventInfo[] newArray(int size) {
                return new EventInfo[size];
            }
        };
    }

    /** An entity a user keeps in a book. */
    public static class Item {
    }

    /** A titled group of pictures of a character (its evolution, comparisons or variants). */
    public static class PictureGroup {
        public String title;
        public List<PictureItem> items = new ArrayList<>();
    }

    /** One picture with its caption. */
    public static class PictureItem {
        public String text;
        public String picture;
    }
}
