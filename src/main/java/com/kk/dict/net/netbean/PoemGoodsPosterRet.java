/*
 * Holds a list of PoemGoodsPoster records behind plain getters and setters. Each record carries
 * two int ids, three strings, an int targetType and a string targetValue. The list is null until
 * setPosters or a reflective mapper assigns it. It is returned by reference, so adding to or
 * removing from what getPosters returns changes this object.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class PoemGoodsPosterRet {
    
    private List<PoemGoodsPoster> posters;
    
    public List<PoemGoodsPoster> getPosters() {
        return posters;
    }
    
    public void setPosters(List<PoemGoodsPoster> posters) {
        this.posters = posters;
    }
    
    public static class PoemGoodsPoster {
        
        private int articleId;//文章的ID
        /**
         * Kept apart from articleId, so a poster's own id and its article's id can differ; code
         * must not use one in place of the other.
         */
        private int id;
        private String title;
        private String smallBanner;
        private String bigBanner;
        /**
         * targetType and targetValue are set independently, and nothing here ties a value's format
         * to its type, so any check on that pairing has to happen in calling code.
         */
        private int targetType;
        private String targetValue;
        
        public int getArticleId() {
            return articleId;
        }
        
        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }
        
        public int getId() {
            return id;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public String getSmallBanner() {
            return smallBanner;
        }
        
        public void setSmallBanner(String smallBanner) {
            this.smallBanner = smallBanner;
        }
        
        public String getBigBanner() {
            return bigBanner;
        }
        
        public void setBigBanner(String bigBanner) {
            this.bigBanner = bigBanner;
        }
        
        public int getTargetType() {
            return targetType;
        }
        
        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }
        
        public String getTargetValue() {
            return targetValue;
        }
        
        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }
    }
}
