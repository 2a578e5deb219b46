package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of the user's messages.
 */
public class MomentMessageModelResp {
    private List<MomentMessageModel> data;

    public List<MomentMessageModel> getData() {
        return data;
    }
}
