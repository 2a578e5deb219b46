package com.kk.dict.net.netbean;

import java.util.List;

/**
 * The words of one e-book chapter in groups. A word has short keys: n the text (several texts
 * joined with '#'), p its pinyin, d its description.
 */
public class EBookContentResp {
    private List<WordGroupBean> groups;

    public List<WordGroupBean> getGroups() {
        return groups;
    }

    public static class WordGroupBean {
        private String name;
        private List<WordBean> words;

        public String getName() {
            return name;
        }

        public List<WordBean> getWords() {
            return words;
        }
    }

    public static class WordBean {
        private int id;
        private String n;
        private String p;
        private String d;

        public int getId() {
            return id;
        }

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }

        public String getD() {
            return d;
        }
    }

    /**
     * One row of the chapter list: a group header, or one word of a group.
     */
    public static class WordBeanWrapper {
        private boolean group;
        private String groupName;
        private int wordId;
        private String word;
        private String py;
        private String desc;

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setWordId(int wordId) {
            this.wordId = wordId;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
