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
            for (Map<String, Object> r : sent) {
                if (!valid(r)) {
                    return Reply.of("status", DATA_FORMAT, "message", "bad record");
                }
            }
            List<Map<String, Object>> kept = store.list("sync:" + uid);
            List<Map<String, Object>> live = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> r : sent) {
                    Map<String, Object> old = null;
                    for (Map<String, Object> k : kept) {
                        if (key(k).equals(key(r))) {
                            old = k;
                        }
                    }
                    if (old == null) {
                        kept.add(r);
                    } else if (time(r) >= time(old)) {
                        old.putAll(r);
                    }
                }
                for (Map<String, Object> k : kept) {
                    if (!Boolean.TRUE.equals(k.get("deleted"))) {
                        live.add(k);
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
                for (Map<String, Object> p : store.list("profiles")) {
                    if (uid.equals(p.get("uid"))) {
                        profile = p;
                    }
                }
                if (profile == null) {
                    profile = new LinkedHashMap<>();
                    profile.put("uid", uid);
                    store.list("profiles").add(profile);
                }
                for (String f : new String[]{"nickname", "sex", "province", "city", "major", "minor", "phone", "protrait"}) {
                    if (c.params.containsKey(f)) {
                        profile.put(f, c.params.get(f));
                    }
                }
            }
            return Reply.ok(profile);
        }).on("userinfo/get.do", c -> {
            String uid = c.need("uid");
            synchronized (store) {
                for (Map<String, Object> p : store.list("profiles")) {
                    if (uid.equals(p.get("uid"))) {
                        return Reply.ok(p);
                    }
                }
            }
            return Reply.fail(404, "no profile");
        });
    }

    private static boolean valid(Map<String, Object> r) {
        Object kind = r.get("kind");
        return ("f".equals(kind) || "i".equals(kind)) && r.get("id") instanceof String
                && !((String) r.get("id")).isEmpty() && r.get("meta") instanceof String && r.get("mtime") != null;
    }

    private static String key(Map<String, Object> r) {
        return r.get("kind") + "/" + r.get("folder") + "/" + r.get("id");
    }

    private static long time(Map<String, Object> r) {
        return ((Number) r.get("mtime")).longValue();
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
