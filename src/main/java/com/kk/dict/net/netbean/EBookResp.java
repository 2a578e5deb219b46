/*
 * Carries a list of e-book volumes, each with an id, name, range, knowledge text, summary, content
 * and cover image. EBook implements Parcelable so a volume can be placed in a Bundle.
 * writeToParcel emits the seven fields, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence.
 */
package com.kk.dict.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EBookResp {
    private List<EBook> books;

    public List<EBook> getBooks() {
        return books;
    }

    public void setBooks(List<EBook> books) {
        this.books = books;
    }

    public static class EBook implements Parcelable {
        //册id
        private int id;
        //册名
        private String name;
        //册范围
        private String range;
        //册知识
        private String knoledge;
        //册描述
        private String summary;
        //册介绍
        private String content;
        //封面图
        private String cover;

        /**
         * Reads id, name, range, knoledge, summary, content and cover in exactly the order
         * writeToParcel writes them. Any reordering or added field must be mirrored on both sides,
         * or values land in the wrong fields.
         */
        protected EBook(Parcel in) {
            id = in.readInt();
            name = in.readString();
            range = in.readString();
            knoledge = in.readString();
            summary = in.readString();
            content = in.readString();
            cover = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild EBook objects from a Parcel and to allocate
         * arrays of them. The field must stay public, static, final and named CREATOR.
         */
        public static final Creator<EBook> CREATOR = new Creator<EBook>() {
            @Override
            public EBook createFromParcel(Parcel in) {
                return new EBook(in);
            }

            @Override
            public EBook[] newArray(int size) {
                return new EBook[size];
            }
        };

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getKnoledge() {
            return knoledge;
        }

        public String getName() {
            return name;
        }

        public String getRange() {
            return range;
        }

        public String getSummary() {
            return summary;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKnoledge(String knoledge) {
            this.knoledge = knoledge;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one int followed by six strings. writeString accepts null, so unset string fields
         * round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(range);
            dest.writeString(knoledge);
            dest.writeString(summary);
            dest.writeString(content);
            dest.writeString(cover);
        }
    }
}
