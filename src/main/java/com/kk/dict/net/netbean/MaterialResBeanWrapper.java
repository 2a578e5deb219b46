/*
 * Wraps one MaterialBean.MaterialResBean in the field res, with a getter and setter.
 */
package com.kk.dict.net.netbean;

public class MaterialResBeanWrapper {
    private MaterialBean.MaterialResBean res;

    public MaterialBean.MaterialResBean getRes() {
        return res;
    }

    public void setRes(MaterialBean.MaterialResBean res) {
        this.res = res;
    }
}
