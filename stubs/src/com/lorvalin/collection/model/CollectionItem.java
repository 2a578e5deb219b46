/*
 * Stand-in for the collection library's folder record (com.lorvalin.collection.model.CollectionItem),
 * which is not served: a label, a book or the news collection, stored by CollectionManager in the
 * cloud-sync store (com.lorvalin.sync.SyncStore) as its id, its type and the text of encode().
 */
package com.lorvalin.collection.model;

public abstract class CollectionItem {
    protected String mId;
    protected int mStatus = 1;
    protected int mCount = 0;

    public CollectionItem(String id) {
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

    /** How many records the folder held when it was loaded. */
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    /** "favorite" (a label), "book" or "news". */
    public abstract String getType();

    public abstract String encode();

    public abstract void decode(String data);
}
