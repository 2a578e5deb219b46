/*
 * Stand-in for the collection library's request-id source (com.lorvalin.collection.RequestId).
 */
package com.lorvalin.collection;

import com.lorvalin.sync.SyncConfig;

public class RequestId {
    public static int next() {
        return SyncConfig.nextQueueId();
    }
}
