/*
 * Stand-in for the cloud-sync library's request-id source (com.lorvalin.sync.SyncConfig): queue ids
 * for requests, counting up from 1 so that 0 never names a request.
 */
package com.lorvalin.sync;

import java.util.concurrent.atomic.AtomicInteger;

public class SyncConfig {
    private static final AtomicInteger sNext = new AtomicInteger(1);

    public static int nextQueueId() {
        return sNext.getAndIncrement();
    }

    public static int getSyncId() {
        return nextQueueId();
    }

    public static int getDefault() {
        return nextQueueId();
    }
}
