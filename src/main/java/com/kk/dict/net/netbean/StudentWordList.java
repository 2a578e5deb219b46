/*
 * Holds a list of StudentWordBean units, each a name and a list of strings. Gson annotations map
 * the keys "name" and "zis" onto unitName and wordList, while the outer list keeps "texts" as its
 * key.
 */
package com.kk.dict.net.netbean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentWordList {

    private List<StudentWordBean> texts;

    public List<StudentWordBean> getTexts() {
        return texts;
    }

    public void setTexts(List<StudentWordBean> texts) {
        this.texts = texts;
    }

    //单元
    public static class StudentWordBean {

        @SerializedName("name")
        private String unitName;

        @SerializedName("zis")
        private List<String> wordList;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<String> getWordList() {
            return wordList;
        }

        public void setWordList(List<String> wordList) {
            this.wordList = wordList;
        }
    }
}
