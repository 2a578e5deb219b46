package com.kk.dict.net.netbean;

import java.util.List;

/**
 * Member numbers still free to pick.
 */
public class MemberGoodNumber {
    private List<String> nos;

    public List<String> getNos() {
        return nos;
    }
}
