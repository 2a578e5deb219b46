/*
 * Stand-in for the cloud-sync library's listener adapter (com.lorvalin.sync.SyncEventCallback):
 * every event is ignored unless a subclass overrides it.
 */
package com.lorvalin.sync;

import com.lorvalin.sync.data.SyncFolder;
import com.lorvalin.sync.data.SyncItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SyncEventCallback implements SyncEventListener {
    @Override
    public void onKKSyncAddItemDone(int queueId, int ret) {
    }

    @Override
    public void onKKSyncGetFolderCountDone(int queueId, int ret, int count) {
    }

    @Override
    public void onKKSyncGetFolderItemCountDone(int queueId, int ret, int count) {
    }

    @Override
    public void onKKSyncGetFolderListDone(int queueId, int ret, ArrayList<SyncFolder> folders) {
    }

    @Override
    public void onKKSyncGetItemListDone(int queueId, int ret, HashMap<String, ArrayList<SyncItem>> result) {
    }

    @Override
    public void onKKSyncGetMetadataItemCountDone(int queueId, int ret, int count) {
    }

    @Override
    public void onKKSyncImportDataDone(int queueId, int ret) {
    }

    @Override
    public void onKKSyncLoadDataDone(int ret) {
    }

    @Override
    public void onKKSyncRemoveFolderDone(int queueId, int ret) {
    }

    @Override
    public void onKKSyncSyncDone(int queueId, int ret) {
    }
}
