package com.kk.dict.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for the app's servers: app-wide calls. Online parameters, notices and the codes that
 * unlock a dictionary download come from data/goods.json ("config", "notices", "downloadCodes");
 * the clock is the server's; logged events, uploaded
 * portraits and shared skin pictures (avatar/upload.do) are stored.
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
            for (Map<String, Object> notice : PayArea.goods("notices")) {
                if (String.valueOf(notice.get("channel")).isEmpty() || notice.get("channel").equals(c.str("channel"))) {
                    out.add(notice);
                }
            }
            return Reply.ok(Reply.of("notices", out));
        }).on("api/code/verify.do", c -> {
            List<?> codes = (List<?>) store.<Map<String, Object>>file("goods").get("downloadCodes");
            return Reply.ok(Reply.of("st", codes.contains(c.str("code").trim()) ? 0 : 1));
        }).on("api/time", c -> Reply.ok(Reply.of("time", System.currentTimeMillis())))
                .on("api/log/event", c -> log("event", c))
                .on("api/log/ios", c -> log("member", c))
                .on("api/feedback/add", c -> {
                    // A correction or copyright report (multipart: type, content, contact, an image or none), kept.
                    Map<String, byte[]> parts = parts(c);
                    synchronized (store) {
                        store.list("corrections").add(Reply.of("type", text(parts, "type"), "content", text(parts, "content"), "contact", text(parts, "contact")));
                    }
                    return Reply.ok(null);
                })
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
                }).on("avatar/upload.do", c -> {
                    // A shared skin picture (multipart: uid, dir, token, upfile), kept under the
                    // MD5 of the uid, where the app says it is served; the token must be the MD5
                    // of the key, uid, dir and the CRC32 of the picture.
                    Map<String, byte[]> parts = parts(c);
                    byte[] image = parts.get("upfile");
                    String uid = text(parts, "uid");
                    String dir = text(parts, "dir");
                    if (image == null || image.length == 0 || uid.isEmpty() || dir.isEmpty()) {
                        return Reply.fail(400, "没有图片");
                    }
                    CRC32 crc = new CRC32();
                    crc.update(image);
                    if (!PayArea.md5(SHARE_KEY + uid + dir + crc.getValue()).equals(text(parts, "token"))) {
                        return Reply.fail(403, "token");
                    }
                    String url = "http://img.cdn.example/dict/avatar/" + dir + "/" + PayArea.md5(uid);
                    synchronized (store) {
                        store.list("images").add(Reply.of("url", url, "uid", uid, "bytes", image));
                    }
                    return Reply.ok(Reply.of("url", url));
                });
    }

    /** The key the app signs its share uploads with. */
    private static final String SHARE_KEY = "YOUR_PRIVATE_KEY";

    /** The fields of a multipart/form-data body by name (empty when the body is not one). */
    static Map<String, byte[]> parts(Call c) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        String type = c.header("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return out;
        }
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        String[] chunks = body.split(Pattern.quote("--" + type.substring(at + 9).trim()));
        for (String chunk : chunks) {
            int head = chunk.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(chunk);
            if (head < 0 || !name.find() || name.start() > head || !chunk.endsWith("\r\n")) {
                continue;
            }
            out.put(name.group(1), chunk.substring(head + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] part = parts.get(name);
        return part == null ? "" : new String(part, StandardCharsets.UTF_8).trim();
    }

    private static Object log(String kind, Call c) {
        Store store = Store.get();
        synchronized (store) {
            store.list("log:" + kind).add(new java.util.LinkedHashMap<String, Object>(c.params));
        }
        return Reply.ok(null);
    }
}
