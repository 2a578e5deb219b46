/*
 * Holds a list of StudyZici records, each with a name, checkinCount, planId, wordCount and tacit,
 * plus one transient flag. With Gson's default settings, isWordInPlan is skipped on both parse and
 * output. Every parsed record therefore starts with it false, and calling code must set it before
 * its value means anything.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class StudyZiciResp {
    
    
    private List<StudyZici> plans;
    
    public List<StudyZici> getPlans() {
        return plans;
    }
    
    public void setPlans(List<StudyZici> plans) {
        this.plans = plans;
    }
    
    
    public static class StudyZici {
        
        //自定义参数
        private transient boolean isWordInPlan;
        
        private int checkinCount;
        private String name;
        private int planId;
        private int wordCount;
        private int tacit;
        
        public int getCheckinCount() {
            return checkinCount;
        }
        
        public void setCheckinCount(int checkinCount) {
            this.checkinCount = checkinCount;
        }
        
        public String getName() {
            return name;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public int getPlanId() {
            return planId;
        }
        
        public void setPlanId(int planId) {
            this.planId = planId;
        }
        
        public int getWordCount() {
            return wordCount;
        }
        
        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
        
        /**
         * isWordInPlan and setWordInPlan follow JavaBean boolean naming, so the property is
         * wordInPlan.
         */
        public boolean isWordInPlan() {
            return isWordInPlan;
        }
        
        public void setWordInPlan(boolean wordInPlan) {
            isWordInPlan = wordInPlan;
        }

        public int getTacit() {
            return tacit;
        }

        public void setTacit(int tacit) {
            this.tacit = tacit;
        }
    }
}
