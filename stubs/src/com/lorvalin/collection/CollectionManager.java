/*
 * Stand-in for the collection library's manager (com.lorvalin.collection.CollectionManager), which
 * is not served. Labels, books and collected words live in the cloud-sync store
 * (com.lorvalin.sync.SyncStore), the same records SyncManager reads, and go to the sync server with
 * SyncManager's sync. Requests answer through the registered observers on the main thread with the
 * request id they were made with.
 */
package com.lorvalin.collection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvalin.collection.model.CollectionItem;
import com.lorvalin.collection.model.WordRecord;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.SyncStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectionManager {
    /** The app's record types: type, folder class, item class (null: folders only). */
    private static final String[][] TYPES = {
            {"favorite", "com.kk.dict.user.collection.WordLabel", "com.kk.dict.user.collection.WordEntry"},
            {"book", "com.kk.dict.user.collection.CollectionRequest", null},
            {"news", "com.kk.dict.user.collect.CollectSyncRequest", "com.kk.dict.user.collect.CollectedNews"},
    };
    private static final String LABEL = "favorite";

    private static CollectionManager sInstance;

    private final Context mContext;
    private final SyncStore mStore;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CollectionObserver> mObservers = new CopyOnWriteArrayList<CollectionObserver>();

    public static synchronized CollectionManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new CollectionManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private CollectionManager(Context context) {
        mContext = context;
        mStore = SyncStore.get(context);
        // a sync's end and the data it brought reach the collection observers too
        SyncManager.getInstance(context).addListener(new SyncEventCallback() {
            @Override
            public void onKKSyncSyncDone(final int queueId, final int ret) {
                for (CollectionObserver observer : mObservers) {
                    observer.onSyncFinished(queueId, ret);
                }
            }

            @Override
            public void onKKSyncLoadDataDone(int ret) {
                for (CollectionObserver observer : mObservers) {
                    observer.onDataChanged(0);
                }
            }
        });
    }

    public void registerObserver(CollectionObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void addObserver(CollectionObserver observer) {
        registerObserver(observer);
    }

    public void register(CollectionObserver observer) {
        registerObserver(observer);
    }

    public void unregisterObserver(CollectionObserver observer) {
        mObservers.remove(observer);
    }

    public void removeObserver(CollectionObserver observer) {
        unregisterObserver(observer);
    }

    private interface Event {
        void send(CollectionObserver observer);
    }

    private void post(final Event event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CollectionObserver observer : mObservers) {
                    event.send(observer);
                }
            }
        });
    }

    public boolean isSyncDisabled() {
        return SyncManager.getInstance(mContext).isSyncDisabled();
    }

    public boolean isSyncing() {
        return SyncManager.getInstance(mContext).isSyncing();
    }

    public boolean isSyncingWords() {
        return isSyncing();
    }

    /** Adds are stored at once, so none is ever pending. */
    public boolean isAddingWords() {
        return false;
    }

    // ---- folders: labels, books, the news collection

    /** The folders of the given types, each with its item count. */
    public void queryItems(final int id, String[] types) {
        final ArrayList<CollectionItem> list = folders(types);
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onItemsLoaded(id, 0, new ArrayList<CollectionItem>(list));
            }
        });
    }

    public void queryFolders(final int id, String type) {
        final ArrayList<CollectionItem> list = folders(new String[]{type});
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onFoldersLoaded(id, 0, new ArrayList<CollectionItem>(list));
            }
        });
    }

    private ArrayList<CollectionItem> folders(String[] types) {
        ArrayList<CollectionItem> list = new ArrayList<CollectionItem>();
        for (SyncStore.Record stored : mStore.folders()) {
            if (types == null || contains(types, stored.meta)) {
                CollectionItem item = newFolder(stored.meta, stored.id);
                if (item != null) {
                    item.decode(stored.data);
                    item.setStatus(stored.status);
                    item.setCount(mStore.items(stored.id).size());
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** Words collected under all labels of the type. */
    public void queryFavoriteCount(final int id, String type) {
        final int count = mStore.itemsOfMeta(type).size();
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onFavoriteCount(id, 0, count);
            }
        });
    }

    /** Folders of the type (books collected whole). */
    public void queryBookCount(final int id, String type) {
        final int count = folders(new String[]{type}).size();
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onBookCount(id, 0, count);
            }
        });
    }

    public void queryItemCount(final int id, CollectionItem folder) {
        final int count = mStore.items(folder.getId()).size();
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onItemCount(id, 0, count);
            }
        });
    }

    public void addFolder(final int id, CollectionItem folder) {
        mStore.put(SyncStore.KIND_FOLDER, "", folder.getId(), folder.getType(), folder.encode());
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onFolderAdded(id, 0);
            }
        });
    }

    /** Stores the folder's changed fields (a new time moves it up); no answer. */
    public void updateItem(int id, CollectionItem folder) {
        mStore.put(SyncStore.KIND_FOLDER, "", folder.getId(), folder.getType(), folder.encode());
    }

    /** Deletes a folder with what it holds. */
    public void deleteItem(final int id, CollectionItem folder) {
        final int ret = mStore.remove(SyncStore.KIND_FOLDER, "", folder.getId()) ? 0 : 1;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onItemDeleted(id, ret);
            }
        });
    }

    /** Whether the book is collected: onChecked gives 1 or 0. */
    public void check(final int id, CollectionItem book) {
        final int collected = mStore.find(SyncStore.KIND_FOLDER, "", book.getId()) != null ? 1 : 0;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onChecked(id, 0, collected);
            }
        });
    }

    /** Collects a whole book; returns the request id (a negative one: nothing will answer). */
    public int add(final int id, CollectionItem book) {
        mStore.put(SyncStore.KIND_FOLDER, "", book.getId(), book.getType(), book.encode());
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onAdded(id, 0);
            }
        });
        return id;
    }

    public int cancel(final int id, CollectionItem book) {
        final int ret = mStore.remove(SyncStore.KIND_FOLDER, "", book.getId()) ? 0 : 1;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onCancelled(id, ret);
            }
        });
        return id;
    }

    // ---- records in a folder

    /** Adds the record to its folder, made when missing. */
    public void addItem(final int id, WordRecord record) {
        final int ret = store(record);
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onItemAdded(id, ret);
                observer.onKKSyncAddItemDone(id, ret);
            }
        });
    }

    private int store(WordRecord record) {
        if (record.getFolderId() == null || record.getId() == null) {
            return 1;
        }
        if (mStore.find(SyncStore.KIND_FOLDER, "", record.getFolderId()) == null) {
            // a built-in folder comes named, as the service holds it
            CollectionItem folder = newFolder(record.getType(), record.getFolderId());
            String data = SyncStore.builtInFolder(record.getFolderId());
            mStore.put(SyncStore.KIND_FOLDER, "", record.getFolderId(), record.getType(),
                    data != null ? data : folder == null ? "" : folder.encode());
        }
        mStore.put(SyncStore.KIND_ITEM, record.getFolderId(), record.getId(), record.getType(), record.encode());
        return 0;
    }

    /** The records of a folder, keyed by the folder id. */
    public void unregister(final int id, CollectionItem folder) {
        final HashMap<String, ArrayList<WordRecord>> map = records(folder);
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onDataLoaded(id, 0, new HashMap<String, ArrayList<WordRecord>>(map));
            }
        });
    }

    /** The records of a folder, keyed by the folder id (answered as onKKSyncQueryDone). */
    public void queryItems(final int id, CollectionItem folder) {
        final HashMap<String, ArrayList<WordRecord>> map = records(folder);
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onKKSyncQueryDone(id, 0, new HashMap<String, ArrayList<WordRecord>>(map));
            }
        });
    }

    public void removeItem(final int id, WordRecord record) {
        final int ret = mStore.remove(SyncStore.KIND_ITEM, record.getFolderId(), record.getId()) ? 0 : 1;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onKKSyncRemoveItemDone(id, ret);
            }
        });
    }

    public void loadRecords(final int id, CollectionItem folder) {
        final HashMap<String, ArrayList<WordRecord>> map = records(folder);
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onRecordsLoaded(id, 0, new HashMap<String, ArrayList<WordRecord>>(map));
            }
        });
    }

    private HashMap<String, ArrayList<WordRecord>> records(CollectionItem folder) {
        ArrayList<WordRecord> list = new ArrayList<WordRecord>();
        for (SyncStore.Record stored : mStore.items(folder.getId())) {
            WordRecord record = newItem(stored.meta, stored.id, stored.folder);
            if (record != null) {
                record.decode(stored.data);
                record.setStatus(stored.status);
                list.add(record);
            }
        }
        HashMap<String, ArrayList<WordRecord>> map = new HashMap<String, ArrayList<WordRecord>>();
        map.put(folder.getId(), list);
        return map;
    }

    public void deleteWord(final int id, WordRecord record) {
        final int ret = mStore.remove(SyncStore.KIND_ITEM, record.getFolderId(), record.getId()) ? 0 : 1;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onOperationResult(id, ret);
            }
        });
    }

    public void deleteWords(final int id, List<WordRecord> records) {
        for (WordRecord record : records) {
            mStore.remove(SyncStore.KIND_ITEM, record.getFolderId(), record.getId());
        }
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onOperationResult(id, 0);
            }
        });
    }

    public void removeRecord(final int id, WordRecord record) {
        final int ret = mStore.remove(SyncStore.KIND_ITEM, record.getFolderId(), record.getId()) ? 0 : 1;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onRecordRemoved(id, ret);
            }
        });
    }

    /** Whether the word (its id) is collected under any label: onFavoriteQueried gives 1 or 0. */
    public void queryFavorite(final int id, WordRecord word) {
        final int collected = labelsOf(word.getId()).isEmpty() ? 0 : 1;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onFavoriteQueried(id, 0, collected);
            }
        });
    }

    /** Takes the word out of every label it is under. */
    public void removeFavorite(final int id, WordRecord word) {
        List<String> labels = labelsOf(word.getId());
        for (String folder : labels) {
            mStore.remove(SyncStore.KIND_ITEM, folder, word.getId());
        }
        final int ret = labels.isEmpty() ? 1 : 0;
        post(new Event() {
            public void send(CollectionObserver observer) {
                observer.onFavoriteRemoved(id, ret);
            }
        });
    }

    private List<String> labelsOf(String wordId) {
        List<String> folders = new ArrayList<String>();
        for (SyncStore.Record stored : mStore.itemsOfMeta(LABEL)) {
            if (stored.id.equals(wordId) && !"history".equals(stored.folder)) {
                folders.add(stored.folder);
            }
        }
        return folders;
    }

    private static boolean contains(String[] list, String value) {
        for (String item : list) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String[] type(String type) {
        for (String[] entry : TYPES) {
            if (entry[0].equals(type)) {
                return entry;
            }
        }
        return null;
    }

    private static CollectionItem newFolder(String type, String id) {
        try {
            return (CollectionItem) Class.forName(type(type)[1]).getConstructor(String.class).newInstance(id);
        } catch (Exception e) {
            return null;
        }
    }

    private static WordRecord newItem(String type, String id, String folderId) {
        try {
            return (WordRecord) Class.forName(type(type)[2]).getConstructor(String.class, String.class)
                    .newInstance(id, folderId);
        } catch (Exception e) {
            return null;
        }
    }
}
