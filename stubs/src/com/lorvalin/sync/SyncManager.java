/*
 * Stand-in for the cloud-sync library's manager (com.lorvalin.sync.SyncManager), which is not served.
 * Folders and items live on the device in SyncStore and go to the sync server when the app asks
 * for a sync. Requests answer through the registered SyncEventListeners on the main thread, with
 * the queue id they were made with; a sync runs on a worker thread.
 */
package com.lorvalin.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvalin.sync.data.SyncFolder;
import com.lorvalin.sync.data.SyncItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SyncManager {
    /** The app's record types: metadata tag, folder class, item class (null: folders only). */
    private static final String[][] TYPES = {
            {"favorite", "com.kk.dict.user.sync.FavoriteFolder", "com.kk.dict.user.sync.FavoriteItem"},
            {"book", "com.kk.dict.user.sync.BookFolder", "com.kk.dict.user.sync.BookItem"},
            {"news", "com.kk.dict.user.sync.CollectedNewsFolder", "com.kk.dict.user.sync.CollectedNewsItem"},
            {"leaning_material", "com.kk.dict.user.sync.LearningMaterialFavorite", null},
    };

    private static SyncManager sInstance;

    private final SyncStore mStore;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<SyncEventListener> mListeners = new CopyOnWriteArrayList<SyncEventListener>();
    private volatile boolean mSyncing = false;

    public static synchronized SyncManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new SyncManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private final Context mContext;

    private SyncManager(Context context) {
        mContext = context;
        mStore = SyncStore.get(context);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public void addEventCallback(SyncEventListener listener) {
        addListener(listener);
    }

    public void removeEventCallback(SyncEventListener listener) {
        removeListener(listener);
    }

    public void addSyncListener(SyncEventListener listener) {
        addListener(listener);
    }

    public void removeSyncListener(SyncEventListener listener) {
        removeListener(listener);
    }

    public void addListener(SyncEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(SyncEventListener listener) {
        mListeners.remove(listener);
    }

    private interface Event {
        void send(SyncEventListener listener);
    }

    private void post(final Event event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SyncEventListener listener : mListeners) {
                    event.send(listener);
                }
            }
        });
    }

    /** Sync is off while no account is connected. */
    public boolean isSyncDisabled() {
        String owner = mStore.getOwner();
        return owner == null || owner.isEmpty();
    }

    public boolean isSyncing() {
        return mSyncing;
    }

    public int addItem(final int queueId, SyncItem item) {
        return addItemAfter(queueId, item, null);
    }

    /** Adds the item to its folder (made when missing) and drops the item dropId of that folder. */
    public int addItemAfter(final int queueId, SyncItem item, String dropId) {
        final int ret = storeItem(item);
        if (ret == 0 && dropId != null) {
            mStore.remove(SyncStore.KIND_ITEM, item.getFolderId(), dropId);
        }
        post(new Event() {
            public void send(SyncEventListener listener) {
                listener.onKKSyncAddItemDone(queueId, ret);
            }
        });
        return queueId;
    }

    private int storeItem(SyncItem item) {
        String folderId = item.getFolderId();
        if (folderId == null || item.getId() == null) {
            return 1;
        }
        if (mStore.find(SyncStore.KIND_FOLDER, "", folderId) == null) {
            // a built-in folder comes named, as the service holds it
            SyncFolder folder = newFolder(item.getMetadata(), folderId);
            String data = SyncStore.builtInFolder(folderId);
            mStore.put(SyncStore.KIND_FOLDER, "", folderId, item.getMetadata(),
                    data != null ? data : folder == null ? "" : folder.encode());
        }
        mStore.put(SyncStore.KIND_ITEM, folderId, item.getId(), item.getMetadata(), item.encode());
        return 0;
    }

    public void updateFolder(int queueId, SyncFolder folder) {
        mStore.put(SyncStore.KIND_FOLDER, "", folder.getId(), folder.getMetadata(), folder.encode());
    }

    public void removeFolder(final int queueId, SyncFolder folder) {
        final int ret = mStore.remove(SyncStore.KIND_FOLDER, "", folder.getId()) ? 0 : 1;
        post(new Event() {
            public void send(SyncEventListener listener) {
                listener.onKKSyncRemoveFolderDone(queueId, ret);
            }
        });
    }

    public void loadFolderList(int queueId, String[] metas) {
        getFolderList(queueId, metas);
    }

    public void getFolderList(final int queueId, String[] metas) {
        final ArrayList<SyncFolder> list = new ArrayList<SyncFolder>();
        for (SyncStore.Record stored : mStore.folders()) {
            if (metas == null || contains(metas, stored.meta)) {
                SyncFolder folder = newFolder(stored.meta, stored.id);
                if (folder != null) {
                    folder.decode(stored.data);
                    folder.setStatus(stored.status);
                    list.add(folder);
                }
            }
        }
        post(new Event() {
            public void send(SyncEventListener listener) {
                listener.onKKSyncGetFolderListDone(queueId, 0, new ArrayList<SyncFolder>(list));
            }
        });
    }

    public void getFolderItemCount(final int queueId, SyncFolder folder) {
        final int count = mStore.items(folder.getId()).size();
        post(new Event() {
            public void send(SyncEventListener listener) {
                listener.onKKSyncGetFolderItemCountDone(queueId, 0, count);
            }
        });
    }

    public void getItemList(final int queueId, SyncFolder folder) {
        final ArrayList<SyncItem> list = new ArrayList<SyncItem>();
        for (SyncStore.Record stored : mStore.items(folder.getId())) {
            SyncItem item = newItem(stored.meta, stored.id, stored.folder);
            if (item != null) {
                item.decode(stored.data);
                item.setStatus(stored.status);
                list.add(item);
            }
        }
        final String folderId = folder.getId();
        post(new Event() {
            public void send(SyncEventListener listener) {
                HashMap<String, ArrayList<SyncItem>> result = new HashMap<String, ArrayList<SyncItem>>();
                result.put(folderId, new ArrayList<SyncItem>(list));
                listener.onKKSyncGetItemListDone(queueId, 0, result);
            }
        });
    }

    /** Stores whole folders with their items (a null list: the folder alone). */
    public void importData(final int queueId, Map<SyncFolder, List<SyncItem>> data) {
        for (Map.Entry<SyncFolder, List<SyncItem>> entry : data.entrySet()) {
            SyncFolder folder = entry.getKey();
            mStore.put(SyncStore.KIND_FOLDER, "", folder.getId(), folder.getMetadata(), folder.encode());
            if (entry.getValue() != null) {
                for (SyncItem item : entry.getValue()) {
                    storeItem(item);
                }
            }
        }
        post(new Event() {
            public void send(SyncEventListener listener) {
                listener.onKKSyncImportDataDone(queueId, 0);
            }
        });
    }

    /** Connects the records to an account (null: logged out); see SyncStore.setOwner. */
    public void connect(String uid, boolean keepLocal) {
        mStore.setOwner(uid, keepLocal);
        post(new Event() {
            public void send(SyncEventListener listener) {
                listener.onKKSyncLoadDataDone(0);
            }
        });
    }

    public boolean hasLocalData() {
        return mStore.hasGuestData();
    }

    /** Syncs the given types with the server on a worker thread; onKKSyncSyncDone tells the result. */
    public int sync(final int queueId, final String[] metas) {
        mSyncing = true;
        new Thread("kksync-" + queueId) {
            @Override
            public void run() {
                final int ret = mStore.sync(metas);
                mSyncing = false;
                post(new Event() {
                    public void send(SyncEventListener listener) {
                        listener.onKKSyncSyncDone(queueId, ret);
                    }
                });
                if (ret == 0) {
                    post(new Event() {
                        public void send(SyncEventListener listener) {
                            listener.onKKSyncLoadDataDone(0);
                        }
                    });
                }
            }
        }.start();
        return queueId;
    }

    private static boolean contains(String[] list, String value) {
        for (String item : list) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String[] type(String meta) {
        for (String[] entry : TYPES) {
            if (entry[0].equals(meta)) {
                return entry;
            }
        }
        return null;
    }

    static SyncFolder newFolder(String meta, String id) {
        String[] entry = type(meta);
        try {
            return (SyncFolder) Class.forName(entry[1]).getConstructor(String.class).newInstance(id);
        } catch (Exception e) {
            return null;
        }
    }

    static SyncItem newItem(String meta, String id, String folderId) {
        String[] entry = type(meta);
        try {
            return (SyncItem) Class.forName(entry[2]).getConstructor(String.class, String.class).newInstance(id, folderId);
        } catch (Exception e) {
            return null;
        }
    }
}
