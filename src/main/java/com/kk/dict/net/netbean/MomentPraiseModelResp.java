package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of the moments the user praised.
 */
public class MomentPraiseModelResp {
    private List<MomentPraiseModel> data;

    public List<MomentPraiseModel> getData() {
        return data;
    }
}
