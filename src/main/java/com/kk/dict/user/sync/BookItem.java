/*
 * Sync item for book folders. It shares BookFolder's metadata tag but carries no data: encode
 * returns null and decode returns false.
 */
package com.kk.dict.user.sync;

import com.lorvalin.sync.data.SyncItem;

public class BookItem extends SyncItem {

    public BookItem(String id, String parentId) {
        super(id, parentId);
    }

    @Override
    public String getMetadata() {
        return BookFolder.METADATA;
    }

    @Override
    public boolean decode(String data) {
        return false;
    }

    @Override
    public String encode() {
        return null;
    }

}
