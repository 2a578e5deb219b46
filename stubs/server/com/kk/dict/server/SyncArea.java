/*
 * kksync/sync checks the whole batch before storing anything: broken JSON, or any record whose
 * kind is not f or i, whose id is not a non-empty string, whose meta is not a string or that lacks
 * an mtime, gives status 2 and changes nothing. Records match on kind, folder and id, and a sent
 * mtime equal to or later than the stored one overwrites its fields. Deleted records stay stored
 * but are left out of the answer. Each change to the shared Store lists happens under the Store's
 * lock.
 */
package com.kk.dict.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: favorites sync and the user profile. kksync/sync takes the
 * records a device changed (folders and items of favorites, books, news ...), keeps for each the
 * newer of its stored and sent version (a deletion is a version too) and answers the account's
 * whole set; bs2/favorite keeps the older single-document favorites backup; userinfo/update.do
 * stores the profile fields sent for a user, userinfo/get.do answers them.
 */
final class SyncArea implements Routes.Area {
    private static final Gson GSON = new Gson();
    /** The sync status for a record the server cannot read (the client's ERROR_DATA_FORMAT). */
    private static final int DATA_FORMAT = 2;

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("kksync/sync", c -> {
            String uid = c.need("uid");
            List<Map<String, Object>> sent;
            try {
                sent = GSON.fromJson(c.str("records").isEmpty() ? "[]" : c.str("records"),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
            } catch (JsonParseException e) {
                return Reply.of("status", DATA_FORMAT, "message", "bad records");
            }
            for (Map<String, Object> record : sent) {
                if (!valid(record)) {
                    return Reply.of("status", DATA_FORMAT, "message", "bad record");
                }
            }
            List<Map<String, Object>> kept = store.list("sync:" + uid);
            List<Map<String, Object>> live = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> record : sent) {
                    Map<String, Object> old = null;
                    for (Map<String, Object> stored : kept) {
                        if (key(stored).equals(key(record))) {
                            old = stored;
                        }
                    }
                    if (old == null) {
                        kept.add(record);
                    } else if (time(record) >= time(old)) {
                        old.putAll(record);
                    }
                }
                for (Map<String, Object> stored : kept) {
                    if (!Boolean.TRUE.equals(stored.get("deleted"))) {
                        live.add(stored);
                    }
                }
            }
            return Reply.of("status", 0, "records", live);
        }).on("bs2/favorite/get.do", c -> {
            Map<String, Object> doc = backup(c.need("uid"));
            return doc.containsKey("content") ? String.valueOf(doc.get("content")) : "-1";
        }).on("bs2/favorite/put.do", c -> {
            String content = c.need("content");
            c.need("token");
            Map<String, Object> doc = backup(c.need("uid"));
            synchronized (store) {
                doc.put("content", content);
            }
            return "1";
        }).on("userinfo/update.do", c -> {
            String uid = c.need("uid");
            Map<String, Object> profile = null;
            synchronized (store) {
                for (Map<String, Object> saved : store.list("profiles")) {
                    if (uid.equals(saved.get("uid"))) {
                        profile = saved;
                    }
                }
                if (profile == null) {
                    profile = new LinkedHashMap<>();
                    profile.put("uid", uid);
                    store.list("profiles").add(profile);
                }
                for (String field : new String[]{"nickname", "sex", "province", "city", "major", "minor", "phone", "protrait"}) {
                    if (c.params.containsKey(field)) {
                        profile.put(field, c.params.get(field));
                    }
                }
            }
            return Reply.ok(profile);
        }).on("userinfo/get.do", c -> {
            String uid = c.need("uid");
            synchronized (store) {
                for (Map<String, Object> saved : store.list("profiles")) {
                    if (uid.equals(saved.get("uid"))) {
                        return Reply.ok(saved);
                    }
                }
            }
            return Reply.fail(404, "no profile");
        });
    }

    private static boolean valid(Map<String, Object> record) {
        Object kind = record.get("kind");
        return ("f".equals(kind) || "i".equals(kind)) && record.get("id") instanceof String
                && !((String) record.get("id")).isEmpty() && record.get("meta") instanceof String && record.get("mtime") != null;
    }

    private static String key(Map<String, Object> record) {
        return record.get("kind") + "/" + record.get("folder") + "/" + record.get("id");
    }

    private static long time(Map<String, Object> record) {
        return ((Number) record.get("mtime")).longValue();
    }

    private static Map<String, Object> backup(String uid) {
        List<Map<String, Object>> list = Store.get().list("favorite-backup:" + uid);
        synchronized (Store.get()) {
            if (list.isEmpty()) {
                list.add(new LinkedHashMap<>());
            }
            return list.get(0);
        }
    }
}
