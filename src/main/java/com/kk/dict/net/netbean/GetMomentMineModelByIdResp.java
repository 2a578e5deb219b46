package com.kk.dict.net.netbean;

/**
 * One moment looked up by its wid.
 */
public class GetMomentMineModelByIdResp {
    private int status;
    private MomentMineModel data;

    public int getStatus() {
        return status;
    }

    public MomentMineModel getData() {
        return data;
    }
}
