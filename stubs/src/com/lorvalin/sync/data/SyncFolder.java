/*
 * Stand-in for the cloud-sync library's folder record (com.lorvalin.sync.data.SyncFolder), which is
 * not served. A folder is stored by SyncManager as its id, its metadata tag and the text of encode().
 */
package com.lorvalin.sync.data;

import com.lorvalin.sync.SyncStore;

public abstract class SyncFolder {
    public static final int STATUS_SYNCED = 0;
    public static final int STATUS_ADDED = 1;
    public static final int STATUS_MODIFIED = 2;
    public static final int STATUS_DELETED = 3;

    protected String mId;
    protected int mStatus = STATUS_ADDED;

    public SyncFolder(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /** The number of the folder's items that the store holds (deleted ones not counted). */
    public int getItemCount() {
        SyncStore store = SyncStore.current();
        return store == null ? 0 : store.items(mId).size();
    }

    public abstract String getMetadata();

    public abstract String encode();

    public abstract boolean decode(String data);
}
