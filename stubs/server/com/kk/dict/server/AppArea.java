package com.kk.dict.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: app-wide calls. Online parameters, notices and the codes that
 * unlock a dictionary download come from data/goods.json ("config", "notices", "downloadCodes");
 * the clock is the server's; logged events and uploaded
 * portraits are stored.
 */
final class AppArea implements Routes.Area {

    @Override
    @SuppressWarnings("unchecked")
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("api/config/get.do", c -> {
            Map<String, Object> config = (Map<String, Object>) store.<Map<String, Object>>file("goods").get("config");
            if (c.str("key").isEmpty()) {
                return Reply.ok(config);
            }
            return config.containsKey(c.str("key")) ? Reply.ok(Reply.of(c.str("key"), config.get(c.str("key"))))
                    : Reply.fail(404, "no such key");
        }).on("api/notice/list", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : PayArea.goods("notices")) {
                if (String.valueOf(n.get("channel")).isEmpty() || n.get("channel").equals(c.str("channel"))) {
                    out.add(n);
                }
            }
            return Reply.ok(Reply.of("notices", out));
        }).on("api/code/verify.do", c -> {
            List<?> codes = (List<?>) store.<Map<String, Object>>file("goods").get("downloadCodes");
            return Reply.ok(Reply.of("st", codes.contains(c.str("code").trim()) ? 0 : 1));
        }).on("api/time", c -> Reply.ok(Reply.of("time", System.currentTimeMillis())))
                .on("api/log/event", c -> log("event", c))
                .on("api/log/ios", c -> log("member", c))
                .on("api/topic/uploadImg.do", c -> {
                    String uid = c.needUser();
                    if (c.body.length == 0) {
                        return Reply.fail(400, "没有图片");
                    }
                    int id = store.nextId();
                    synchronized (store) {
                        store.list("images").add(Reply.of("id", id, "uid", uid, "bytes", c.body));
                    }
                    return Reply.ok(Reply.of("url", "https://static.dictservice.example/upload/" + id + ".png"));
                });
    }

    private static Object log(String kind, Call c) {
        Store store = Store.get();
        synchronized (store) {
            store.list("log:" + kind).add(new java.util.LinkedHashMap<String, Object>(c.params));
        }
        return Reply.ok(null);
    }
}
