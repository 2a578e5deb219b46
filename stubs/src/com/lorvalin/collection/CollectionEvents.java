/*
 * Stand-in for the collection library's observer adapter (com.lorvalin.collection.CollectionEvents):
 * every event is ignored unless a subclass overrides it.
 */
package com.lorvalin.collection;

import com.lorvalin.collection.model.CollectionItem;
import com.lorvalin.collection.model.WordRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionEvents implements CollectionObserver {
    @Override
    public void onItemsLoaded(int id, int status, ArrayList<CollectionItem> items) {
    }

    @Override
    public void onFoldersLoaded(int id, int status, ArrayList<CollectionItem> folders) {
    }

    @Override
    public void onFavoriteCount(int id, int status, int count) {
    }

    @Override
    public void onBookCount(int id, int status, int count) {
    }

    @Override
    public void onItemCount(int id, int status, int count) {
    }

    @Override
    public void onItemDeleted(int id, int status) {
    }

    @Override
    public void onFolderAdded(int id, int status) {
    }

    @Override
    public void onItemAdded(int id, int status) {
    }

    @Override
    public void onDataLoaded(int id, int status, HashMap<String, ArrayList<WordRecord>> records) {
    }

    @Override
    public void onRecordsLoaded(int id, int status, HashMap<String, ArrayList<WordRecord>> records) {
    }

    @Override
    public void onOperationResult(int id, int status) {
    }

    @Override
    public void onRecordRemoved(int id, int status) {
    }

    @Override
    public void onChecked(int id, int status, int collected) {
    }

    @Override
    public void onAdded(int id, int status) {
    }

    @Override
    public void onCancelled(int id, int status) {
    }

    @Override
    public void onFavoriteQueried(int id, int status, int collected) {
    }

    @Override
    public void onFavoriteRemoved(int id, int status) {
    }

    @Override
    public void onKKSyncQueryDone(int id, int status, HashMap<String, ArrayList<WordRecord>> records) {
    }

    @Override
    public void onKKSyncAddItemDone(int id, int status) {
    }

    @Override
    public void onKKSyncRemoveItemDone(int id, int status) {
    }

    @Override
    public void onSyncFinished(int id, int status) {
    }

    @Override
    public void onDataChanged(int index) {
    }
}
