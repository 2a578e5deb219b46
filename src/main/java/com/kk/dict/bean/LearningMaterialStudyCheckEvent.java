/*
 * Event that carries the checked state of one learning material, identified by a material id and a
 * resource id. All three values are mutable after construction.
 */
package com.kk.dict.bean;

public class LearningMaterialStudyCheckEvent {
    private boolean isCheck;
    private int materialId;
    private int materialResId;

    /**
     * The arguments come as material id, resource id, then the check flag, which is not the order
     * in which the fields are declared.
     */
    public LearningMaterialStudyCheckEvent(int materialId,int materialResId,boolean isCheck) {
        this.materialId = materialId;
        this.materialResId = materialResId;
        this.isCheck = isCheck;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getMaterialResId() {
        return materialResId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialResId(int materialResId) {
        this.materialResId = materialResId;
    }
}
