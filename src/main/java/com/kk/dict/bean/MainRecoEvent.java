package com.kk.dict.bean;

/**
 * Posted on the RxBus when a screen wants the home recommendations refreshed; from tells which
 * screen posted it (1 word detail, 2 shop goods, 3 lesson, 5 learning tab).
 */
public class MainRecoEvent {
    public final int from;

    public MainRecoEvent(int from) {
        this.from = from;
    }
}
