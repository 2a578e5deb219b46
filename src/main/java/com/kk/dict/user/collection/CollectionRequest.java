package com.kk.dict.user.collection;

import com.lorvalin.collection.model.CollectionItem;

import org.json.JSONObject;

/**
 * A whole dictionary book collected: which database, table and row it is, its name and
 * description, its icon and display type. Stored with the same JSON keys as BookFolder.
 */
public class CollectionRequest extends CollectionItem {
    public String data = "";
    public String table = "";
    public int id;
    public String name = "";
    public String desc = "";
    public int iconType;
    public int type;
    public long updateTime;

    public CollectionRequest(String folderId) {
        super(folderId);
    }

    /** The book of that database, table and row; its folder id joins the three as BookFolder.makeId does. */
    public static CollectionRequest create(String data, String table, int id, String name, String desc,
                                           int iconType, int type) {
        CollectionRequest request = new CollectionRequest(data + table + id);
        request.data = data;
        request.table = table;
        request.id = id;
        request.name = name;
        request.desc = desc;
        request.iconType = iconType;
        request.type = type;
        request.updateTime = System.currentTimeMillis();
        return request;
    }

    @Override
    public String getType() {
        return "book";
    }

    @Override
    public String encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("dbname", data);
            json.put("tabname", table);
            json.put("desc", desc);
            json.put("id", id);
            json.put("type", iconType);
            json.put("distype", type);
            json.put("time", updateTime);
        } catch (Exception e) {
            return null;
        }
        return json.toString();
    }

    @Override
    public void decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            name = json.optString("name", "");
            data = json.optString("dbname", "");
            table = json.optString("tabname", "");
            desc = json.optString("desc", "");
            id = json.optInt("id", 0);
            iconType = json.optInt("type", 0);
            type = json.optInt("distype", 0);
            updateTime = json.optLong("time", 0);
        } catch (Exception e) {
            // a book stored without data keeps its defaults
        }
    }
}
