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
    public static class EventInfo {
        public String name;
        public String desc;
        public String description;
        public String photo;
        public String photoUrl;
        public String url;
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
