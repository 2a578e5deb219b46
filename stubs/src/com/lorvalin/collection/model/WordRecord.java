/*
 * Stand-in for the collection library's item record (com.lorvalin.collection.model.WordRecord),
 * which is not served: one thing collected in a folder, stored as its id, folder id, type and the
 * text of encode().
 */
package com.lorvalin.collection.model;

public abstract class WordRecord {
    protected String mId;
    protected String mFolderId;
    protected int mStatus = 1;

    public WordRecord(String id, String folderId) {
        mId = id;
        mFolderId = folderId;
    }

    public String getId() {
        return mId;
    }

    public String getFolderId() {
        return mFolderId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public abstract String getType();

    public abstract String encode();

    public abstract void decode(String data);
}
