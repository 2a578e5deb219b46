// Stand-in for Alibaba Baichuan's trade SDK (not served): how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
