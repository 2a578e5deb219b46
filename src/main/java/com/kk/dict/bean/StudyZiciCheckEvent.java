/*
 * Event that carries whether one word in a study plan is checked, identified by the plan id and
 * the word. All three values are mutable after construction.
 */
package com.kk.dict.bean;

public class StudyZiciCheckEvent {
    private int planId;
    private String word;
    private boolean isCheck;

    public StudyZiciCheckEvent(int planId, String word, boolean isCheck) {
        this.planId = planId;
        this.word = word;
        this.isCheck = isCheck;
    }

    public int getPlanId() {
        return planId;
    }

    public String getWord() {
        return word;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
