package com.kk.dict.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers: learning materials from data/materials.json and topics from
 * data/topics.json. Favourites live in the user's (or device's) bookmarks, which are created,
 * filled, emptied and listed back; check-ins, praise and shares are counted. A material with a
 * fee opens only after a paid order.
 */
final class MaterialArea implements Routes.Area {

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("api/material/list", c -> {
            String keyword = c.str("keyword");
            int range = c.num("range", 0);
            return page(select(material -> (range == 0 || DictArea.num(material.get("range")) == range)
                    && (keyword.isEmpty() || String.valueOf(material.get("title")).contains(keyword) || String.valueOf(material.get("summary")).contains(keyword)
                    || ((List<?>) material.get("tags")).contains(keyword)), c), c);
        }).on("api/material/topicList", c -> Reply.ok(Reply.of("topics", Reply.page(store.rows("topics"), c.num("page", 1), c.num("pagesize", 20)))))
                .on("api/material/recommTopicList", c -> {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> topic : store.rows("topics")) {
                        if (Boolean.TRUE.equals(topic.get("recommend")) && out.size() < c.num("size", 10)) {
                            out.add(topic);
                        }
                    }
                    return Reply.ok(Reply.of("topics", out));
                }).on("api/material/getTopicMaterialList", c -> page(select(material -> DictArea.num(material.get("topicId")) == c.num("topicId", -1), c), c))
                .on("api/material/get", c -> Reply.ok(view(material(c.num("id", -1)), c)))
                .on("api/material/relate", c -> {
                    Map<String, Object> material = material(c.num("id", -1));
                    return page(select(other -> other != material && !java.util.Collections.disjoint((List<?>) other.get("tags"), (List<?>) material.get("tags")), c), c);
                }).on("api/material/hotTags", c -> {
                    Map<Object, Integer> counts = new LinkedHashMap<>();
                    for (Map<String, Object> material : store.rows("materials")) {
                        for (Object tag : (List<?>) material.get("tags")) {
                            counts.merge(tag, 1, Integer::sum);
                        }
                    }
                    List<Object> tags = new ArrayList<>(counts.keySet());
                    tags.sort((a, b) -> counts.get(b) - counts.get(a));
                    return Reply.ok(Reply.of("tags", tags));
                }).on("api/material/getFavouriteBookmarkList", c -> {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> bookmark : bookmarks(c)) {
                        out.add(Reply.of("id", bookmark.get("id"), "name", bookmark.get("name"), "time", bookmark.get("time"),
                                "count", items(bookmark).size(), "resCount", items(bookmark).size(), "checkinCount", checkins(bookmark).size()));
                    }
                    return Reply.ok(Reply.of("materials", Reply.page(out, c.num("page", 1), c.num("pagesize", 20))));
                }).on("api/material/addFavouriteBookmark", c -> {
                    String name = c.need("name");
                    synchronized (store) {
                        for (Map<String, Object> bookmark : bookmarks(c)) {
                            if (name.equals(bookmark.get("name"))) {
                                return Reply.fail(409, "收藏夹已存在");
                            }
                        }
                        bookmarks(c).add(Reply.of("id", store.nextId(), "name", name, "time", System.currentTimeMillis(),
                                "items", new ArrayList<Integer>(), "checkins", new HashSet<Integer>()));
                    }
                    return Reply.ok(null);
                }).on("api/material/deleteFavouriteBookmark", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    synchronized (store) {
                        bookmarks(c).remove(bookmark);
                    }
                    return Reply.ok(null);
                }).on("api/material/addFavourite", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    int id = DictArea.num(material(c.num("id", -1)).get("id"));
                    synchronized (store) {
                        if (!items(bookmark).contains(id)) {
                            items(bookmark).add(0, id);
                        }
                    }
                    return Reply.ok(null);
                }).on("api/material/deleteFavourite", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    synchronized (store) {
                        for (String id : c.need("ids").split(",")) {
                            items(bookmark).remove(Integer.valueOf(id.trim()));
                        }
                    }
                    return Reply.ok(null);
                }).on("api/material/getFavouriteList", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Integer id : new ArrayList<>(items(bookmark))) {
                        out.add(view(material(id), c));
                    }
                    return page(out, c);
                }).on("api/material/getFavouriteCount", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    return Reply.ok(Reply.of("count", items(bookmark).size(), "checkinCount", checkins(bookmark).size()));
                }).on("api/material/getFavouriteCheckinCount", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    return Reply.ok(Reply.of("count", items(bookmark).size(), "checkinCount", checkins(bookmark).size()));
                }).on("api/material/getFavouriteCheckinList", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    List<Object> out = new ArrayList<>();
                    for (Integer resId : checkins(bookmark)) {
                        out.add(Reply.of("resId", resId));
                    }
                    return Reply.ok(Reply.of("checkins", Reply.page(out, c.num("page", 1), c.num("pagesize", 20))));
                }).on("api/material/checkin", c -> {
                    Map<String, Object> bookmark = bookmark(c);
                    synchronized (store) {
                        if (c.num("checkin", 1) == 1) {
                            checkins(bookmark).add(c.num("resId", -1));
                        } else {
                            checkins(bookmark).remove(c.num("resId", -1));
                        }
                    }
                    return Reply.ok(null);
                }).on("api/material/getResDetail", c -> {
                    int resId = c.num("resId", -1);
                    for (Map<String, Object> material : store.rows("materials")) {
                        for (Object resource : (List<?>) material.get("materialResList")) {
                            if (DictArea.num(((Map<?, ?>) resource).get("materialResId")) == resId) {
                                if (!open(material, c.owner())) {
                                    return Reply.fail(403, "请先购买资料");
                                }
                                return Reply.ok(Reply.of("res", resource));
                            }
                        }
                    }
                    return Reply.fail(404, "资料不存在");
                }).on("api/material/share", c -> count("shares", c))
                .on("api/material/praise", c -> count("praises", c))
                .on("api/material/feedback", c -> {
                    material(c.num("id", -1));
                    synchronized (store) {
                        store.list("feedback").add(Reply.of("id", c.num("id", -1), "type", c.need("type"),
                                "content", c.str("content"), "owner", c.owner(), "time", System.currentTimeMillis()));
                    }
                    return Reply.ok(null);
                }).on("api/material/pay", c -> {
                    Map<String, Object> material = material(c.num("id", -1));
                    if (open(material, c.needUser())) {
                        return Reply.fail(409, "已购买");
                    }
                    return PayArea.order(c, "material:" + material.get("id"), DictArea.num(material.get("fee")));
                }).on("api/material/payOrderStatus", PayArea::orderStatus);
    }

    static Map<String, Object> material(int id) {
        for (Map<String, Object> material : Store.get().rows("materials")) {
            if (DictArea.num(material.get("id")) == id) {
                return material;
            }
        }
        throw new Reply.Failure(Reply.fail(404, "资料不存在"));
    }

    private static boolean open(Map<String, Object> material, String owner) {
        return DictArea.num(material.get("fee")) == 0 || (owner != null && PayArea.paid(owner, "material:" + material.get("id")));
    }

    private static List<Map<String, Object>> select(MomentArea.Test test, Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> material : Store.get().rows("materials")) {
            if (test.test(material)) {
                out.add(view(material, c));
            }
        }
        return out;
    }

    /** The material as MaterialBean reads it, with this user's pay, favourite and praise state. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> view(Map<String, Object> material, Call c) {
        Store store = Store.get();
        Map<String, Object> bean = new LinkedHashMap<>(material);
        bean.remove("topicId");
        String owner = c.owner();
        boolean favourite = false;
        synchronized (store) {
            if (owner != null) {
                for (Map<String, Object> bookmark : store.list("bookmarks:" + owner)) {
                    favourite |= items(bookmark).contains(DictArea.num(material.get("id")));
                }
            }
            Set<String> praises = (Set<String>) counters("praises").getOrDefault(material.get("id").toString(), new HashSet<>());
            bean.put("praise", praises.size());
            bean.put("praiseStatus", praises.contains(owner) ? 1 : 0);
            bean.put("share", ((Set<String>) counters("shares").getOrDefault(material.get("id").toString(), new HashSet<>())).size());
        }
        bean.put("payStatus", open(material, owner) ? 1 : 0);
        bean.put("favouriteStatus", favourite ? 1 : 0);
        return bean;
    }

    private static Object page(List<Map<String, Object>> materials, Call c) {
        return Reply.ok(Reply.of("materials", Reply.page(materials, c.num("page", 1), c.num("pagesize", 20))));
    }

    private static String owner(Call c) {
        String owner = c.owner();
        if (owner == null) {
            throw new Reply.Failure(Reply.fail(-304, "请先登录"));
        }
        return owner;
    }

    private static List<Map<String, Object>> bookmarks(Call c) {
        return Store.get().list("bookmarks:" + owner(c));
    }

    private static Map<String, Object> bookmark(Call c) {
        int id = c.num("bookmarkId", -1);
        synchronized (Store.get()) {
            for (Map<String, Object> bookmark : bookmarks(c)) {
                if (DictArea.num(bookmark.get("id")) == id) {
                    return bookmark;
                }
            }
        }
        throw new Reply.Failure(Reply.fail(404, "收藏夹不存在"));
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> items(Map<String, Object> bookmark) {
        return (List<Integer>) bookmark.get("items");
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> checkins(Map<String, Object> bookmark) {
        return (Set<Integer>) bookmark.get("checkins");
    }

    private static Map<String, Object> counters(String kind) {
        List<Map<String, Object>> kept = Store.get().list(kind);
        if (kept.isEmpty()) {
            kept.add(new HashMap<>());
        }
        return kept.get(0);
    }

    /** Counts the owner once among those who shared or praised the material. */
    @SuppressWarnings("unchecked")
    private static Object count(String kind, Call c) {
        Map<String, Object> material = material(c.num("id", -1));
        String owner = owner(c);
        synchronized (Store.get()) {
            ((Set<String>) counters(kind).computeIfAbsent(material.get("id").toString(), k -> new HashSet<String>())).add(owner);
        }
        return Reply.ok(null);
    }
}
