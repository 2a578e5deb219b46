/*
 * Mutable pair of a material id and an op string, with no constructor, so they stay 0 and null
 * until set.
 */
package com.kk.dict.bean;

public class VideoAwardParam {

    private int materialId;
    private String op;

    public int getMaterialId() {
        return materialId;
    }

    public String getOp() {
        return op;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setOp(String op) {
        this.op = op;
    }

}
