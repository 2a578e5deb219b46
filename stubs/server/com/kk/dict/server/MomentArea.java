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
            Map<String, Object> moment = Reply.of("wid", String.valueOf(store.nextId()), "kkuid", uid, "word", word,
                    "desc", c.str("desc"), "vstatus", c.str("vstatus").isEmpty() ? "1" : c.str("vstatus"),
                    "createTime", now, "lastModify", now, "praisers", new HashSet<String>());
            synchronized (store) {
                store.list("moments").add(0, moment);
            }
            return Reply.ok(Reply.of("wid", moment.get("wid")));
        }).on("dailyword/update.do", c -> {
            Map<String, Object> moment = own(c);
            synchronized (store) {
                moment.put("word", c.need("word"));
                moment.put("desc", c.str("desc"));
                if (!c.str("vstatus").isEmpty()) {
                    moment.put("vstatus", c.str("vstatus"));
                }
                moment.put("lastModify", System.currentTimeMillis());
            }
            return Reply.ok(null);
        }).on("dailyword/remove.do", c -> {
            Map<String, Object> moment = own(c);
            synchronized (store) {
                store.list("moments").remove(moment);
            }
            return Reply.ok(null);
        }).on("dailyword/like.do", c -> praise(c, true))
                .on("dailyword/unlike.do", c -> praise(c, false))
                .on("dailyword/myList.do", c -> {
                    String uid = c.needUser();
                    return Reply.ok(mine(select(moment -> uid.equals(moment.get("kkuid"))), uid, c.num("pageId", 1)));
                }).on("dailyword/pubList.do", c -> {
                    String author = c.need("kkuid");
                    String me = c.user();
                    return Reply.ok(mine(select(moment -> author.equals(moment.get("kkuid")) && isPublic(moment)), me, c.num("pageId", 1)));
                }).on("dailyword/info.do", c -> {
                    Map<String, Object> moment = find(c.need("wid"));
                    if (moment == null || !(isPublic(moment) || moment.get("kkuid").equals(c.user()))) {
                        return Reply.fail(404, "说说不存在");
                    }
                    return Reply.ok(mineModel(moment, c.user()));
                }).on("dailyword/hotspot.do", c -> {
                    List<Map<String, Object>> hot = select(MomentArea::isPublic);
                    hot.sort((a, b) -> praisers(b).size() - praisers(a).size());
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> moment : Reply.page(hot, 1, PAGE)) {
                        Map<String, Object> model = mineModel(moment, c.user());
                        model.put("praise", praisers(moment).size());
                        model.put("praiseByMe", praisers(moment).contains(c.user()) ? 1 : 0);
                        out.add(model);
                    }
                    return Reply.ok(out);
                }).on("dailyword/listMyLike.do", c -> {
                    String uid = c.needUser();
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> moment : Reply.page(select(moment -> praisers(moment).contains(uid)), c.num("pageId", 1), PAGE)) {
                        Map<String, Object> author = AuthArea.profile(String.valueOf(moment.get("kkuid")));
                        out.add(Reply.of("targetKKuid", moment.get("kkuid"), "targetWid", moment.get("wid"),
                                "praiseTime", String.valueOf(moment.get("lastModify")), "nickname", author.get("nickname"),
                                "protrait", author.get("protrait"), "createTime", moment.get("createTime"), "word", moment.get("word"),
                                "desc", moment.get("desc"), "praise", praisers(moment).size()));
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

    static boolean isPublic(Map<String, Object> moment) {
        return "1".equals(String.valueOf(moment.get("vstatus")));
    }

    @SuppressWarnings("unchecked")
    static Set<String> praisers(Map<String, Object> moment) {
        return (Set<String>) moment.get("praisers");
    }

    interface Test {
        boolean test(Map<String, Object> row);
    }

    static List<Map<String, Object>> select(Test test) {
        Store store = Store.get();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> moment : store.list("moments")) {
                if (test.test(moment)) {
                    out.add(moment);
                }
            }
        }
        return out;
    }

    static Map<String, Object> find(String wid) {
        List<Map<String, Object>> found = select(moment -> wid.equals(moment.get("wid")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The moment named by "wid", which must be the signed-in user's own. */
    private static Map<String, Object> own(Call c) {
        String uid = c.needUser();
        Map<String, Object> moment = find(c.need("wid"));
        if (moment == null || !uid.equals(moment.get("kkuid"))) {
            throw new Reply.Failure(Reply.fail(404, "说说不存在"));
        }
        return moment;
    }

    private static Object praise(Call c, boolean like) {
        String uid = c.needUser();
        Map<String, Object> moment = find(c.need("wid"));
        if (moment == null) {
            return Reply.fail(404, "说说不存在");
        }
        Store store = Store.get();
        synchronized (store) {
            boolean changed = like ? praisers(moment).add(uid) : praisers(moment).remove(uid);
            String owner = String.valueOf(moment.get("kkuid"));
            if (changed && like && !owner.equals(uid)) {
                store.list("messages:" + owner).add(0, Reply.of("wid", moment.get("wid"),
                        "content", AuthArea.profile(uid).get("nickname") + " 赞了你的说说",
                        "time", String.valueOf(System.currentTimeMillis())));
            }
        }
        return Reply.ok(Reply.of("praise", praisers(moment).size()));
    }

    private static List<Object> mine(List<Map<String, Object>> moments, String me, int page) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> moment : Reply.page(moments, page, PAGE)) {
            out.add(mineModel(moment, me));
        }
        return out;
    }

    /** A moment as MomentMineModel reads it (every field a string). */
    static Map<String, Object> mineModel(Map<String, Object> moment, String me) {
        Map<String, Object> author = AuthArea.profile(String.valueOf(moment.get("kkuid")));
        return Reply.of("wid", moment.get("wid"), "nickname", author.get("nickname"), "protrait", author.get("protrait"),
                "kkuid", moment.get("kkuid"), "createTime", String.valueOf(moment.get("createTime")), "word", moment.get("word"),
                "lastModify", String.valueOf(moment.get("lastModify")), "vstatus", moment.get("vstatus"), "desc", moment.get("desc"),
                "praise", String.valueOf(praisers(moment).size()), "praiseByMe", me != null && praisers(moment).contains(me) ? "1" : "0");
    }

    /** A public moment as the discovery list reads it (MomentWordDetailList.DailywordsBean). */
    static Map<String, Object> dailyword(Map<String, Object> moment, String me) {
        Map<String, Object> author = AuthArea.profile(String.valueOf(moment.get("kkuid")));
        String[] word = String.valueOf(moment.get("word")).split("#", 2);
        return Reply.of("nickname", author.get("nickname"), "zi", word[0], "pinyin", word.length > 1 ? word[1] : "",
                "content", moment.get("desc"), "createdTime", moment.get("createTime"), "protrait", author.get("protrait"),
                "wid", moment.get("wid"), "uid", moment.get("kkuid"), "praiseByMe", me != null && praisers(moment).contains(me) ? 1 : 0,
                "praise", praisers(moment).size());
    }

    static List<Map<String, Object>> publicMoments() {
        List<Map<String, Object>> out = select(MomentArea::isPublic);
        return Collections.unmodifiableList(out);
    }
}
