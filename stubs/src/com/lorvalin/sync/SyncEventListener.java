/*
 * Stand-in for the cloud-sync library's event interface (com.lorvalin.sync.SyncEventListener).
 * SyncManager calls these on the main thread; the first argument is the queue id the request was
 * made with, the second 0 on success or an error code.
 */
package com.lorvalin.sync;

import com.lorvalin.sync.data.SyncFolder;
import com.lorvalin.sync.data.SyncItem;

import java.util.ArrayList;
import java.util.HashMap;

public interface SyncEventListener {
    void onKKSyncAddItemDone(int queueId, int ret);

    void onKKSyncGetFolderCountDone(int queueId, int ret, int count);

    void onKKSyncGetFolderItemCountDone(int queueId, int ret, int count);

    void onKKSyncGetFolderListDone(int queueId, int ret, ArrayList<SyncFolder> folders);

    void onKKSyncGetItemListDone(int queueId, int ret, HashMap<String, ArrayList<SyncItem>> result);

    void onKKSyncGetMetadataItemCountDone(int queueId, int ret, int count);

    void onKKSyncImportDataDone(int queueId, int ret);

    void onKKSyncLoadDataDone(int ret);

    void onKKSyncRemoveFolderDone(int queueId, int ret);

    void onKKSyncSyncDone(int queueId, int ret);
}
