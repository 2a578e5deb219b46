/*
 * A SyncFolder subclass that carries one dictionary book's description through sync. assembleBook
 * builds a folder whose id comes from the database name, table name and numeric id, and stamps the
 * creation time. encode writes the fields as a JSON object under short keys, and decode reads such
 * an object back. decode tolerates missing fields: text fields become empty strings and numeric
 * fields keep their current values. It fails only when the input is not JSON at all.
 */
package com.kk.dict.user.sync;

import com.lorvalin.sync.data.SyncFolder;

import org.json.JSONObject;

/**
 * Sync folder describing a dictionary book.
 */
public class BookFolder extends SyncFolder {
    /**
     * Metadata tag returned by getMetadata. BookItem returns the same tag, which links items to
     * this folder type.
     */
    public static final String METADATA = "book";
    
    private static final String DATA_NAME = "name";
    private static final String DATA_DB_NAME = "dbname";
    private static final String DATA_TABLE_NAME = "tabname";
    private static final String DATA_DESC = "desc";
    private static final String DATA_ID = "id";
    private static final String DATA_TYPE = "type";
    private static final String DATA_DIS_TYPE = "distype";
    
    private static final String DATA_CREATE_TIME = "time";
    
    public String mName = null;
    public String mDbName = null;
    public String mTableName = null;
    public String mDesc = null;
    
    public int mDbId = 0;
    public int mType = 0;
    public int mDisplayType = 0;
    public long mCreateTime = 0;
    
    public BookFolder(String id) {
        super(id);
    }

    public static BookFolder assembleBook(String dbName,
            String tableName,
            int id,
            String bookName,
            String desc,
            int type,
            int displayType) {
        String folderId = makeId(dbName, tableName, id);
        BookFolder folder = new BookFolder(folderId);
        folder.mDbName = dbName;
        folder.mTableName = tableName;
        folder.mDbId = id;
        folder.mName = bookName;
        folder.mDesc = desc;
        folder.mType = type;
        folder.mDisplayType = displayType;
        // The creation time is the device clock at assembly, not a value passed in by the caller.
        folder.mCreateTime = System.currentTimeMillis();
        return folder;
    }

    /**
     * Joins the three parts with no separator. For example, database dict, table words and id 7
     * give the id dictwords7.
     */
    public static String makeId(String dbName,
            String tableName,
            int id
            ) {
        return dbName + tableName + "" + id;
    }
    
    @Override
    public String toString() {
        // Shows the folder id together with SyncUtils' text for the sync status.
        return mId + ", " + SyncUtils.saveStatusToString(mStatus);
    }
    
    @Override
    public String getMetadata() {
        return METADATA;
    }

    /**
     * A null string field is dropped by JSONObject.put, and decode then turns it into an empty
     * string. Returns null if building the JSON throws.
     */
    @Override
    public String encode() {
        JSONObject data = new JSONObject();
        try {
            data.put(DATA_NAME, mName);
            data.put(DATA_DB_NAME, mDbName);
            data.put(DATA_TABLE_NAME, mTableName);
            data.put(DATA_DESC, mDesc);
            
            data.put(DATA_ID, mDbId);
            data.put(DATA_TYPE, mType);
            data.put(DATA_DIS_TYPE, mDisplayType);
            data.put(DATA_CREATE_TIME, mCreateTime);            
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean decode(String data) {
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(data);
        } catch (Exception e) {
            jsonData = null;
        }
        if (jsonData == null) {
            return false;
        }
        try {
            mName = jsonData.getString(DATA_NAME);
        } catch (Exception e) {
            mName = "";
        }
        
        try {
            mDbName = jsonData.getString(DATA_DB_NAME);
        } catch (Exception e) {
            mDbName = "";
        }

        try {
            mTableName = jsonData.getString(DATA_TABLE_NAME);
        } catch (Exception e) {
            mTableName = "";
        }

        try {
            mDesc = jsonData.getString(DATA_DESC);
        } catch (Exception e) {
            mDesc = "";
        }
        
        // Numeric fields have no fallback in their catch blocks. A missing id, type, display type
        // or time therefore keeps the value already in the object, which is 0 for a new folder.
        try {
            mDbId = jsonData.getInt(DATA_ID);
        } catch (Exception e) {
        }
        
        try {
            mType = jsonData.getInt(DATA_TYPE);
        } catch (Exception e) {
        }
        
        try {
            mDisplayType = jsonData.getInt(DATA_DIS_TYPE);
        } catch (Exception e) {
        }
        
        try {
            mCreateTime = jsonData.getLong(DATA_CREATE_TIME);
        } catch (Exception e) {
        }
        return true;
    }
}
