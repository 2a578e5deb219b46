/*
 * Stand-in for the collection library's observer (com.lorvalin.collection.CollectionObserver).
 * CollectionManager calls these on the main thread with the request id the call was made with and
 * 0 on success, else an error code.
 */
package com.lorvalin.collection;

import com.lorvalin.collection.model.CollectionItem;
import com.lorvalin.collection.model.WordRecord;

import java.util.ArrayList;
import java.util.HashMap;

public interface CollectionObserver {
    void onItemsLoaded(int id, int status, ArrayList<CollectionItem> items);

    void onFoldersLoaded(int id, int status, ArrayList<CollectionItem> folders);

    void onFavoriteCount(int id, int status, int count);

    void onBookCount(int id, int status, int count);

    void onItemCount(int id, int status, int count);

    void onItemDeleted(int id, int status);

    void onFolderAdded(int id, int status);

    void onItemAdded(int id, int status);

    void onDataLoaded(int id, int status, HashMap<String, ArrayList<WordRecord>> records);

    void onRecordsLoaded(int id, int status, HashMap<String, ArrayList<WordRecord>> records);

    void onOperationResult(int id, int status);

    void onRecordRemoved(int id, int status);

    void onChecked(int id, int status, int collected);

    void onAdded(int id, int status);

    void onCancelled(int id, int status);

    /** id: the request; status 0; collected: 1 when the word is in a label, else 0. */
    void onFavoriteQueried(int id, int status, int collected);

    void onFavoriteRemoved(int id, int status);

    void onKKSyncQueryDone(int id, int status, HashMap<String, ArrayList<WordRecord>> records);

    void onKKSyncAddItemDone(int id, int status);

    void onKKSyncRemoveItemDone(int id, int status);

    void onSyncFinished(int id, int status);

    void onDataChanged(int index);
}
