package com.kk.dict.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers: moments ("dailyword": a character with its pinyin and the
 * user's words about it). What is published is stored and listed back, newest first: the user's
 * own, another author's public ones, the hot ones (most praised), the ones the user praised,
 * and the messages about the user's moments.
 */
final class MomentArea implements Routes.Area {
    private static final int PAGE = 20;

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("dailyword/pub.do", c -> {
            String uid = c.needUser();
            String word = c.need("word");
            long now = System.currentTimeMillis();
            Map<String, Object> m = Reply.of("wid", String.valueOf(store.nextId()), "kkuid", uid, "word", word,
                    "desc", c.str("desc"), "vstatus", c.str("vstatus").isEmpty() ? "1" : c.str("vstatus"),
                    "createTime", now, "lastModify", now, "praisers", new HashSet<String>());
            synchronized (store) {
                store.list("moments").add(0, m);
            }
            return Reply.ok(Reply.of("wid", m.get("wid")));
        }).on("dailyword/update.do", c -> {
            Map<String, Object> m = own(c);
            synchronized (store) {
                m.put("word", c.need("word"));
                m.put("desc", c.str("desc"));
                if (!c.str("vstatus").isEmpty()) {
                    m.put("vstatus", c.str("vstatus"));
                }
                m.put("lastModify", System.currentTimeMillis());
            }
            return Reply.ok(null);
        }).on("dailyword/remove.do", c -> {
            Map<String, Object> m = own(c);
            synchronized (store) {
                store.list("moments").remove(m);
            }
            return Reply.ok(null);
        }).on("dailyword/like.do", c -> praise(c, true))
                .on("dailyword/unlike.do", c -> praise(c, false))
                .on("dailyword/myList.do", c -> {
                    String uid = c.needUser();
                    return Reply.ok(mine(select(m -> uid.equals(m.get("kkuid"))), uid, c.num("pageId", 1)));
                }).on("dailyword/pubList.do", c -> {
                    String author = c.need("kkuid");
                    String me = c.user();
                    return Reply.ok(mine(select(m -> author.equals(m.get("kkuid")) && isPublic(m)), me, c.num("pageId", 1)));
                }).on("dailyword/info.do", c -> {
                    Map<String, Object> m = find(c.need("wid"));
                    if (m == null || !(isPublic(m) || m.get("kkuid").equals(c.user()))) {
                        return Reply.fail(404, "说说不存在");
                    }
                    return Reply.ok(mineModel(m, c.user()));
                }).on("dailyword/hotspot.do", c -> {
                    List<Map<String, Object>> hot = select(MomentArea::isPublic);
                    hot.sort((a, b) -> praisers(b).size() - praisers(a).size());
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> m : Reply.page(hot, 1, PAGE)) {
                        Map<String, Object> t = mineModel(m, c.user());
                        t.put("praise", praisers(m).size());
                        t.put("praiseByMe", praisers(m).contains(c.user()) ? 1 : 0);
                        out.add(t);
                    }
                    return Reply.ok(out);
                }).on("dailyword/listMyLike.do", c -> {
                    String uid = c.needUser();
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> m : Reply.page(select(m -> praisers(m).contains(uid)), c.num("pageId", 1), PAGE)) {
                        Map<String, Object> p = AuthArea.profile(String.valueOf(m.get("kkuid")));
                        out.add(Reply.of("targetKKuid", m.get("kkuid"), "targetWid", m.get("wid"),
                                "praiseTime", String.valueOf(m.get("lastModify")), "nickname", p.get("nickname"),
                                "protrait", p.get("protrait"), "createTime", m.get("createTime"), "word", m.get("word"),
                                "desc", m.get("desc"), "praise", praisers(m).size()));
                    }
                    return Reply.ok(out);
                }).on("message/list.do", c -> {
                    String uid = c.needUser();
                    List<Map<String, Object>> mine;
                    synchronized (store) {
                        mine = new ArrayList<>(store.list("messages:" + uid));
                    }
                    return Reply.ok(Reply.page(mine, c.num("pageId", 1), PAGE));
                });
    }

    static boolean isPublic(Map<String, Object> m) {
        return "1".equals(String.valueOf(m.get("vstatus")));
    }

    @SuppressWarnings("unchecked")
    static Set<String> praisers(Map<String, Object> m) {
        return (Set<String>) m.get("praisers");
    }

    interface Test {
        boolean test(Map<String, Object> m);
    }

    static List<Map<String, Object>> select(Test test) {
        Store store = Store.get();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> m : store.list("moments")) {
                if (test.test(m)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    static Map<String, Object> find(String wid) {
        List<Map<String, Object>> found = select(m -> wid.equals(m.get("wid")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The moment named by "wid", which must be the signed-in user's own. */
    private static Map<String, Object> own(Call c) {
        String uid = c.needUser();
        Map<String, Object> m = find(c.need("wid"));
        if (m == null || !uid.equals(m.get("kkuid"))) {
            throw new Reply.Failure(Reply.fail(404, "说说不存在"));
        }
        return m;
    }

    private static Object praise(Call c, boolean like) {
        String uid = c.needUser();
        Map<String, Object> m = find(c.need("wid"));
        if (m == null) {
            return Reply.fail(404, "说说不存在");
        }
        Store store = Store.get();
        synchronized (store) {
            boolean changed = like ? praisers(m).add(uid) : praisers(m).remove(uid);
            String owner = String.valueOf(m.get("kkuid"));
            if (changed && like && !owner.equals(uid)) {
                store.list("messages:" + owner).add(0, Reply.of("wid", m.get("wid"),
                        "content", AuthArea.profile(uid).get("nickname") + " 赞了你的说说",
                        "time", String.valueOf(System.currentTimeMillis())));
            }
        }
        return Reply.ok(Reply.of("praise", praisers(m).size()));
    }

    private static List<Object> mine(List<Map<String, Object>> moments, String me, int page) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Reply.page(moments, page, PAGE)) {
            out.add(mineModel(m, me));
        }
        return out;
    }

    /** A moment as MomentMineModel reads it (every field a string). */
    static Map<String, Object> mineModel(Map<String, Object> m, String me) {
        Map<String, Object> p = AuthArea.profile(String.valueOf(m.get("kkuid")));
        return Reply.of("wid", m.get("wid"), "nickname", p.get("nickname"), "protrait", p.get("protrait"),
                "kkuid", m.get("kkuid"), "createTime", String.valueOf(m.get("createTime")), "word", m.get("word"),
                "lastModify", String.valueOf(m.get("lastModify")), "vstatus", m.get("vstatus"), "desc", m.get("desc"),
                "praise", String.valueOf(praisers(m).size()), "praiseByMe", me != null && praisers(m).contains(me) ? "1" : "0");
    }

    /** A public moment as the discovery list reads it (MomentWordDetailList.DailywordsBean). */
    static Map<String, Object> dailyword(Map<String, Object> m, String me) {
        Map<String, Object> p = AuthArea.profile(String.valueOf(m.get("kkuid")));
        String[] word = String.valueOf(m.get("word")).split("#", 2);
        return Reply.of("nickname", p.get("nickname"), "zi", word[0], "pinyin", word.length > 1 ? word[1] : "",
                "content", m.get("desc"), "createdTime", m.get("createTime"), "protrait", p.get("protrait"),
                "wid", m.get("wid"), "uid", m.get("kkuid"), "praiseByMe", me != null && praisers(m).contains(me) ? 1 : 0,
                "praise", praisers(m).size());
    }

    static List<Map<String, Object>> publicMoments() {
        List<Map<String, Object>> out = select(MomentArea::isPublic);
        return Collections.unmodifiableList(out);
    }
}
