/*
 * Stand-in for the cloud-sync library's item record (com.lorvalin.sync.data.SyncItem), which is not
 * served. An item belongs to the folder named by its folder id; SyncManager stores it as id, folder
 * id, metadata tag and the text of encode().
 */
package com.lorvalin.sync.data;

public abstract class SyncItem {
    protected String mId;
    protected String mFolderId;
    protected int mStatus = SyncFolder.STATUS_ADDED;

    public SyncItem(String id, String folderId) {
        mId = id;
        mFolderId = folderId;
    }

    public String getId() {
        return mId;
    }

    public String getFolderId() {
        return mFolderId;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public abstract String getMetadata();

    public abstract String encode();

    public abstract boolean decode(String data);
}
