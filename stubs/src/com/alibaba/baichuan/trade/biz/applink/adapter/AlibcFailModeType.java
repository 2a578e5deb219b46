// Stand-in for Alibaba Baichuan's trade SDK (not served): what happens when the shop app is missing.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
