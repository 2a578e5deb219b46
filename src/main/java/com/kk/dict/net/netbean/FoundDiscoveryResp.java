/*
 * Holds a list of discovery entries. Each entry carries an int type plus slots for a user
 * sentence, a learning material, a daily word and a user explanation, all reusing beans declared
 * in other classes.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class FoundDiscoveryResp {

    private List<DiscoverysBean> discoverys;

    public List<DiscoverysBean> getDiscoverys() {
        return discoverys;
    }

    public void setDiscoverys(List<DiscoverysBean> discoverys) {
        this.discoverys = discoverys;
    }

    /**
     * Nothing here ties the type value to which payload slot is filled. All four references start
     * null and are set independently, so readers should null-check the one they use.
     */
    public static class DiscoverysBean {

        public CizuSentenceBean.UserSentenceBean getCiSentence() {
            return ciSentence;
        }

        public void setCiSentence(CizuSentenceBean.UserSentenceBean ciSentence) {
            this.ciSentence = ciSentence;
        }

        public MomentWordDetailList.DailywordsBean getDailyword() {
            return dailyword;
        }

        public void setDailyword(MomentWordDetailList.DailywordsBean dailyword) {
            this.dailyword = dailyword;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public CizuJieshiBean.UserJieshiBean getJieshi() {
            return jieshi;
        }

        /**
         * type is a plain int code, and this class applies no range checks to it.
         */
        private int type;
        private CizuSentenceBean.UserSentenceBean ciSentence;
        private MaterialBean material;
        private MomentWordDetailList.DailywordsBean dailyword;
        private CizuJieshiBean.UserJieshiBean jieshi;

        public void setJieshi(CizuJieshiBean.UserJieshiBean jieshi) {
            this.jieshi = jieshi;
        }

    }
}
