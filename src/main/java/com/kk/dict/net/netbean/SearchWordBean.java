/*
 * Wraps one WordBean in an outer SearchWordBean; WordBean holds a list of PinyinBean pairs plus
 * many String and int fields. Gson's @SerializedName ties the outer field to the key "zi", while
 * every other field keeps its Java name as its key. Apart from getters and setters, the only
 * method that does work is WordBean.toString, which concatenates most fields into one string.
 */
package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchWordBean {

    /**
     * Mapped under the key "zi", not "wordWys", so renaming the Java field keeps the mapping but
     * editing the annotation changes which key is matched. The field is public, so it can also be
     * assigned without the setter.
     */
    @SerializedName("zi")
    public WordBean wordWys;

    public WordBean getWordWys() {
        return wordWys;
    }

    public void setWordWys(WordBean wordWys) {
        this.wordWys = wordWys;
    }

    /**
     * String fields start null and int fields start 0. bushou and zi are declared among the
     * accessors, but mapping goes by name, so their position doesn't matter.
     */
    public static class WordBean {
        private String wubi98;
        private String zhujie;
        private String xiangjieKkc;
        private String guhanyu;
        private String gycd;
        private String wys;
        private String xiangjie;
        private int grade;
        private int buwaibihua;
        private int zongbihua;
        //结构
        private int jiegou;
        private String bushou;
        public String getBushou() {
            return bushou;
        }

        public void setBushou(String bushou) {
            this.bushou = bushou;
        }

        private String zi;
        /**
         * Null until set; a WordBean can carry several pinyin and voice pairs in list order.
         */
        private List<PinyinBean> pinyins;

        public List<PinyinBean> getPinyins() {
            return pinyins;
        }

        public void setPinyins(List<PinyinBean> pinyins) {
            this.pinyins = pinyins;
        }

        public int getBuwaibihua() {
            return buwaibihua;
        }

        public void setBuwaibihua(int buwaibihua) {
            this.buwaibihua = buwaibihua;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getWys() {
            return wys;
        }

        public void setWys(String wys) {
            this.wys = wys;
        }

        public String getXiangjie() {
            return xiangjie;
        }

        public void setXiangjie(String xiangjie) {
            this.xiangjie = xiangjie;
        }
        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public int getZongbihua() {
            return zongbihua;
        }

        public void setZongbihua(int zongbihua) {
            this.zongbihua = zongbihua;
        }

        public String getZhujie() {
            return zhujie;
        }

        public void setZhujie(String zhujie) {
            this.zhujie = zhujie;
        }

        public String getXiangjieKkc() {
            return xiangjieKkc;
        }

        public void setXiangjieKkc(String xiangjieKkc) {
            this.xiangjieKkc = xiangjieKkc;
        }

        public String getWubi98() {
            return wubi98;
        }

        public void setWubi98(String wubi98) {
            this.wubi98 = wubi98;
        }

        public String getGuhanyu() {
            return guhanyu;
        }

        public void setGuhanyu(String guhanyu) {
            this.guhanyu = guhanyu;
        }

        public String getGycd() {
            return gycd;
        }

        public void setGycd(String gycd) {
            this.gycd = gycd;
        }

        public int getJiegou() {
            return jiegou;
        }

        public void setJiegou(int jiegou) {
            this.jiegou = jiegou;
        }

        @Override
    public String toString() {
        // Concatenates in a fixed order that differs from declaration order: zhujie comes after
        // xiangjie, and bushou and zi come last. A null string appears as the word null inside
        // quotes, for example wubi98='null'. The pinyins list is left out.
        return "WordBean{" +
            "wubi98='" + wubi98 + '\'' +
            ", xiangjieKkc='" + xiangjieKkc + '\'' +
            ", guhanyu='" + guhanyu + '\'' +
            ", gycd='" + gycd + '\'' +
            ", wys='" + wys + '\'' +
            ", xiangjie='" + xiangjie + '\'' +
            ", zhujie='" + zhujie + '\'' +
            ", grade=" + grade +
            ", buwaibihua=" + buwaibihua +
            ", zongbihua=" + zongbihua +
            ", jiegou=" + jiegou +
            ", bushou='" + bushou + '\'' +
            ", zi='" + zi + '\'' +
            '}';
    }
}

        
    /**
     * A sibling of WordBean inside SearchWordBean, so it is referenced as
     * SearchWordBean.PinyinBean.
     */
    public static class PinyinBean{
        private String pinyin;
        private String voice;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }
}
