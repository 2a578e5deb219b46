// Stand-in for Alibaba Baichuan's trade SDK (not served): a page of the shop app.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
    }
}
