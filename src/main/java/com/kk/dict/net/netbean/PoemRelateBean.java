/*
 * Groups sentence records under a list of PoemsBean, each pairing a stage string with its own list
 * of SentencesBean. SentencesBean is declared beside PoemsBean as a second static member of the
 * outer class, not inside it, so outside code names it PoemRelateBean.SentencesBean. All levels
 * are plain holders whose getters return the stored lists themselves, and any level can be null
 * when not set.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class PoemRelateBean {
    
    private List<PoemsBean> poems;
    
    public List<PoemsBean> getPoems() {
        return poems;
    }
    
    public void setPoems(List<PoemsBean> poems) {
        this.poems = poems;
    }
    
    public static class PoemsBean {
        
        private String stage;
        /**
         * May be null or empty, so callers walking poems and then sentences need to guard both
         * levels; a PoemsBean with no sentences is still an entry.
         */
        private List<SentencesBean> sentences;
        
        public String getStage() {
            return stage;
        }
        
        public void setStage(String stage) {
            this.stage = stage;
        }
        
        public List<SentencesBean> getSentences() {
            return sentences;
        }
        
        public void setSentences(List<SentencesBean> sentences) {
            this.sentences = sentences;
        }
        
        
    }
    
    public static class SentencesBean {
        
        private String mingcheng;
        /**
         * poemId and type are ints, so an absent value reads as 0 and can't be told apart from a
         * real 0.
         */
        private int poemId;
        private String sentence;
        private int type;
        private String zuozhe;
        
        public String getMingcheng() {
            return mingcheng;
        }
        
        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }
        
        public int getPoemId() {
            return poemId;
        }
        
        public void setPoemId(int poemId) {
            this.poemId = poemId;
        }
        
        public String getSentence() {
            return sentence;
        }
        
        public void setSentence(String sentence) {
            this.sentence = sentence;
        }
        
        public int getType() {
            return type;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public String getZuozhe() {
            return zuozhe;
        }
        
        public void setZuozhe(String zuozhe) {
            this.zuozhe = zuozhe;
        }
    }
}
