package com.kk.dict.net.netbean;

import java.util.List;

/**
 * The tags searched most for learning materials.
 */
public class MaterialHotTag {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
