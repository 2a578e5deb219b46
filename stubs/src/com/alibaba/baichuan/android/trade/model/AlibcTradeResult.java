// Stand-in for Alibaba Baichuan's trade SDK (not served): a finished trade.
package com.alibaba.baichuan.android.trade.model;

public class AlibcTradeResult {
}
