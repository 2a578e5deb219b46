/*
 * Part of the stand-in for the cloud-sync library (com.lorvalin.sync / com.lorvalin.collection),
 * which is not served. Keeps folders and items on the device in one SQLite table, row by row with
 * the account they belong to ("" before a login), their status and time of change, and merges them
 * with the sync server: the device sends what changed since the last sync, the server keeps the
 * newer side of each record and answers with the account's whole set, which replaces the records
 * the device had synced before.
 */
package com.lorvalin.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SyncStore extends SQLiteOpenHelper {
    public static final String SYNC_URL = "http://sync.example/kksync/sync";

    public static final int STATUS_SYNCED = 0;
    public static final int STATUS_ADDED = 1;
    public static final int STATUS_MODIFIED = 2;
    public static final int STATUS_DELETED = 3;

    public static final String KIND_FOLDER = "f";
    public static final String KIND_ITEM = "i";

    /** The server could not be reached or answered no JSON. */
    public static final int ERROR_NETWORK = -1;
    /** No account is connected, so there is nothing to sync with. */
    public static final int ERROR_NO_ACCOUNT = -2;
    /** The server could not read a record the device sent. */
    public static final int ERROR_DATA_FORMAT = 2;

    private static final String TABLE = "records";

    /** The favorites' built-in folders as the service holds them: id, data (name and icon). */
    private static final String[][] BUILT_IN = {
            {"history", "{\"name\":\"历史记录\",\"desc\":\"\",\"icon\":5,\"time\":0}"},
            {"mywordlist", "{\"name\":\"生字本\",\"desc\":\"\",\"icon\":7,\"time\":0}"},
            {"collected_news", "{\"name\":\"资讯收藏\",\"desc\":\"\",\"icon\":0,\"time\":0}"},
    };

    /** The data of the built-in folder with this id, null for any other folder. */
    public static String builtInFolder(String id) {
        for (String[] builtIn : BUILT_IN) {
            if (builtIn[0].equals(id)) {
                return builtIn[1];
            }
        }
        return null;
    }

    /** One stored folder or item. */
    public static class Record {
        public String kind;
        public String folder = "";
        public String id;
        public String meta;
        public String data;
        public int status;
        public long mtime;
    }

    private static SyncStore sInstance;

    /** One store for the application (a new application, as each test has, gets its own). */
    public static synchronized SyncStore get(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new SyncStore(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The application's store, null before one is made. */
    public static synchronized SyncStore current() {
        return sInstance;
    }

    private String mOwner = null;
    private long mLastTime = 0;

    private SyncStore(Context context) {
        super(context, "kksync.db", null, 1);
        mOwner = context.getSharedPreferences("kksync", Context.MODE_PRIVATE).getString("owner", null);
        mContext = context;
    }

    private final Context mContext;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (owner TEXT NOT NULL, kind TEXT NOT NULL, folder TEXT NOT NULL,"
                + " id TEXT NOT NULL, meta TEXT, data TEXT, status INTEGER, mtime INTEGER,"
                + " PRIMARY KEY (owner, kind, folder, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The account whose records are read and written; null when nobody is connected. */
    public synchronized String getOwner() {
        return mOwner;
    }

    /**
     * Connects the store to an account (null: none). With keepLocal the records made before the
     * login are moved to the account, so that the next sync sends them; else they are dropped.
     */
    public synchronized void setOwner(String owner, boolean keepLocal) {
        SQLiteDatabase db = getWritableDatabase();
        if (owner != null && !owner.isEmpty()) {
            if (keepLocal) {
                db.execSQL("INSERT OR REPLACE INTO " + TABLE + " SELECT ?, kind, folder, id, meta, data, "
                        + "CASE status WHEN 0 THEN 1 ELSE status END, mtime FROM " + TABLE + " WHERE owner = ''",
                        new Object[]{owner});
            }
            db.delete(TABLE, "owner = ''", null);
        }
        mOwner = owner;
        mContext.getSharedPreferences("kksync", Context.MODE_PRIVATE).edit().putString("owner", owner).apply();
    }

    private String owner() {
        return mOwner == null ? "" : mOwner;
    }

    /** Whether records made without an account are waiting on the device. */
    public synchronized boolean hasGuestData() {
        return count("owner = '' AND status != " + STATUS_DELETED, null) > 0;
    }

    private int count(String where, String[] args) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"COUNT(*)"}, where, args, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Strictly increasing times, so that two changes in one millisecond keep their order. */
    private long now() {
        long time = System.currentTimeMillis();
        if (time <= mLastTime) {
            time = mLastTime + 1;
        }
        mLastTime = time;
        return time;
    }

    public synchronized Record find(String kind, String folder, String id) {
        List<Record> list = query("owner = ? AND kind = ? AND folder = ? AND id = ? AND status != " + STATUS_DELETED,
                new String[]{owner(), kind, folder == null ? "" : folder, id});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds or replaces a record; it counts as changed until the next sync. */
    public synchronized void put(String kind, String folder, String id, String meta, String data) {
        Record old = findAny(kind, folder, id);
        ContentValues values = new ContentValues();
        values.put("owner", owner());
        values.put("kind", kind);
        values.put("folder", folder == null ? "" : folder);
        values.put("id", id);
        values.put("meta", meta);
        values.put("data", data);
        values.put("status", old == null || old.status == STATUS_DELETED ? STATUS_ADDED : STATUS_MODIFIED);
        values.put("mtime", now());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private Record findAny(String kind, String folder, String id) {
        List<Record> list = query("owner = ? AND kind = ? AND folder = ? AND id = ?",
                new String[]{owner(), kind, folder == null ? "" : folder, id});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Marks a record deleted (kept until the next sync tells the server); a folder takes its items along. */
    public synchronized boolean remove(String kind, String folder, String id) {
        ContentValues values = new ContentValues();
        values.put("status", STATUS_DELETED);
        values.put("mtime", now());
        SQLiteDatabase db = getWritableDatabase();
        int updated = db.update(TABLE, values, "owner = ? AND kind = ? AND folder = ? AND id = ? AND status != " + STATUS_DELETED,
                new String[]{owner(), kind, folder == null ? "" : folder, id});
        if (KIND_FOLDER.equals(kind)) {
            db.update(TABLE, values, "owner = ? AND kind = ? AND folder = ? AND status != " + STATUS_DELETED,
                    new String[]{owner(), KIND_ITEM, id});
        }
        return updated > 0;
    }

    public synchronized List<Record> folders() {
        return query("owner = ? AND kind = ? AND status != " + STATUS_DELETED, new String[]{owner(), KIND_FOLDER});
    }

    public synchronized List<Record> items(String folder) {
        return query("owner = ? AND kind = ? AND folder = ? AND status != " + STATUS_DELETED,
                new String[]{owner(), KIND_ITEM, folder});
    }

    public synchronized List<Record> itemsOfMeta(String meta) {
        return query("owner = ? AND kind = ? AND meta = ? AND status != " + STATUS_DELETED,
                new String[]{owner(), KIND_ITEM, meta});
    }

    private List<Record> query(String where, String[] args) {
        List<Record> list = new ArrayList<Record>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"kind", "folder", "id", "meta", "data", "status", "mtime"},
                where, args, null, null, "mtime");
        try {
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.kind = cursor.getString(0);
                record.folder = cursor.getString(1);
                record.id = cursor.getString(2);
                record.meta = cursor.getString(3);
                record.data = cursor.getString(4);
                record.status = cursor.getInt(5);
                record.mtime = cursor.getLong(6);
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Sends the account's changed records of the given metadata types (all when null) and takes
     * the server's merged set in. Runs on the caller's thread; returns 0 or an error code.
     */
    public int sync(String[] metas) {
        String owner;
        List<Record> changed;
        long sent;
        synchronized (this) {
            owner = mOwner;
            if (owner == null || owner.isEmpty()) {
                return ERROR_NO_ACCOUNT;
            }
            changed = query("owner = ? AND status != " + STATUS_SYNCED, new String[]{owner});
            sent = now();
        }
        JSONObject answer;
        try {
            JSONArray out = new JSONArray();
            for (Record record : changed) {
                if (metas != null && !contains(metas, record.meta)) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("kind", record.kind);
                json.put("folder", record.folder);
                json.put("id", record.id);
                json.put("meta", record.meta);
                json.put("data", record.data == null ? "" : record.data);
                json.put("mtime", record.mtime);
                json.put("deleted", record.status == STATUS_DELETED);
                out.put(json);
            }
            String body = "uid=" + URLEncoder.encode(owner, "UTF-8") + "&records=" + URLEncoder.encode(out.toString(), "UTF-8");
            answer = new JSONObject(post(SYNC_URL, body));
        } catch (Exception e) {
            return ERROR_NETWORK;
        }
        int status = answer.optInt("status", ERROR_NETWORK);
        if (status != 0) {
            return status;
        }
        JSONArray in = answer.optJSONArray("records");
        synchronized (this) {
            if (!owner.equals(mOwner)) {
                return ERROR_NO_ACCOUNT;
            }
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // what the device had synced or just sent is replaced by the server's set; changes
                // made while the request ran stay and go with the next sync
                String metaWhere = metas == null ? "" : " AND meta IN (" + placeholders(metas.length) + ")";
                List<String> args = new ArrayList<String>();
                args.add(owner);
                args.add(String.valueOf(sent));
                if (metas != null) {
                    for (String meta : metas) {
                        args.add(meta);
                    }
                }
                db.delete(TABLE, "owner = ? AND (status = " + STATUS_SYNCED + " OR mtime <= ?)" + metaWhere, args.toArray(new String[0]));
                for (int i = 0; in != null && i < in.length(); i++) {
                    JSONObject json = in.getJSONObject(i);
                    if (metas != null && !contains(metas, json.optString("meta"))) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("owner", owner);
                    values.put("kind", json.getString("kind"));
                    values.put("folder", json.optString("folder", ""));
                    values.put("id", json.getString("id"));
                    values.put("meta", json.optString("meta"));
                    values.put("data", json.optString("data"));
                    values.put("status", STATUS_SYNCED);
                    values.put("mtime", json.optLong("mtime"));
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                return ERROR_NETWORK;
            } finally {
                db.endTransaction();
            }
        }
        return 0;
    }

    private static boolean contains(String[] list, String value) {
        for (String item : list) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream os = conn.getOutputStream();
        os.write(body.getBytes("UTF-8"));
        os.close();
        InputStream is = conn.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int read;
        while ((read = is.read(buf)) != -1) {
            bos.write(buf, 0, read);
        }
        is.close();
        return bos.toString("UTF-8");
    }
}
