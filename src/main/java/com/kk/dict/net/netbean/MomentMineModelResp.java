/*
 * Pairs the reply status with the list of MomentMineModel entries on this page.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of moments.
 */
public class MomentMineModelResp {
    private int status;
    private List<MomentMineModel> data;

    public int getStatus() {
        return status;
    }

    public List<MomentMineModel> getData() {
        return data;
    }
}
