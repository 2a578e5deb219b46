/*
 * Wraps only a list of MomentTopicModel entries, with no status field.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * The hot moments.
 */
public class MomentTopicModelResp {
    private List<MomentTopicModel> data;

    public List<MomentTopicModel> getData() {
        return data;
    }
}
