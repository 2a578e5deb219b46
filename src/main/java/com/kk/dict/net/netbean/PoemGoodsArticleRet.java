/*
 * Wraps a single PoemGoodsArticle, a record of an int articleId and six strings, in an outer
 * holder with one getter and setter pair. Nothing is computed or checked: each getter returns
 * exactly what its setter last stored. An article that was never set stays null, so callers must
 * check getArticle before reading its fields.
 */
package com.kk.dict.net.netbean;

public class PoemGoodsArticleRet {
    
    private PoemGoodsArticle article;
    
    public PoemGoodsArticle getArticle() {
        return article;
    }
    
    public void setArticle(PoemGoodsArticle article) {
        this.article = article;
    }
    
    /**
     * Values are only stored, so an unset articleId reads as 0 and unset strings read as null.
     * minappId, minappUrl and shareUrl are kept separately, and none is derived from another or
     * from title or content.
     */
    public static class PoemGoodsArticle {
        
        private int articleId;
        private String smallBanner;
        private String title;
        private String content;
        private String minappId;
        private String minappUrl;
        private String shareUrl;
        
        public int getArticleId() {
            return articleId;
        }
        
        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }
        
        public String getSmallBanner() {
            return smallBanner;
        }
        
        public void setSmallBanner(String smallBanner) {
            this.smallBanner = smallBanner;
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public String getContent() {
            return content;
        }
        
        public void setContent(String content) {
            this.content = content;
        }

        public String getMinappId() {
            return minappId;
        }

        public void setMinappId(String minappId) {
            this.minappId = minappId;
        }

        public String getMinappUrl() {
            return minappUrl;
        }

        public void setMinappUrl(String minappUrl) {
            this.minappUrl = minappUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
