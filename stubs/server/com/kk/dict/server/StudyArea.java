package com.kk.dict.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: study plans (a user's named word lists with check-ins), notes
 * on a word or a material resource (public ones listed to all, private ones to their author),
 * and e-books from data/ebooks.json. Everything a user stores is listed back.
 */
final class StudyArea implements Routes.Area {

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("api/plan/addPlan", c -> {
            String name = c.need("name");
            synchronized (store) {
                for (Map<String, Object> p : plans(c)) {
                    if (name.equals(p.get("name"))) {
                        return Reply.fail(409, "计划已存在");
                    }
                }
                plans(c).add(0, Reply.of("planId", store.nextId(), "name", name, "words", new ArrayList<Map<String, Object>>()));
            }
            return Reply.ok(null);
        }).on("api/plan/updatePlan", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                p.put("name", c.need("name"));
            }
            return Reply.ok(null);
        }).on("api/plan/deletePlan", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                plans(c).remove(p);
            }
            return Reply.ok(null);
        }).on("api/plan/getPlanList", c -> {
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> p : plans(c)) {
                    out.add(Reply.of("planId", p.get("planId"), "name", p.get("name"), "wordCount", words(p).size(),
                            "checkinCount", checked(p), "tacit", 0));
                }
            }
            return Reply.ok(Reply.of("plans", Reply.page(out, c.num("page", 1), c.num("pagesize", 20))));
        }).on("api/plan/addPlanDetail", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                for (String w : c.need("words").split(",")) {
                    if (!w.trim().isEmpty() && word(p, w.trim()) == null) {
                        Map<String, Object> zi = DictArea.word(w.trim());
                        Map<String, Object> ci = DictArea.cizu(w.trim());
                        String pinyin = zi != null ? String.valueOf(((Map<?, ?>) ((List<?>) zi.get("pinyins")).get(0)).get("pinyin"))
                                : ci != null ? String.valueOf(ci.get("pinyin")) : "";
                        words(p).add(0, Reply.of("word", w.trim(), "pinyin", pinyin, "time", System.currentTimeMillis(), "checkin", 0));
                    }
                }
            }
            return Reply.ok(null);
        }).on("api/plan/deletePlanDetail", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                for (String w : c.need("words").split(",")) {
                    words(p).remove(word(p, w.trim()));
                }
            }
            return Reply.ok(null);
        }).on("api/plan/getPlanDetailList", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                return Reply.ok(Reply.of("words", new ArrayList<>(Reply.page(words(p), c.num("page", 1), c.num("pagesize", 20)))));
            }
        }).on("api/plan/getPlanDetailCount", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                return Reply.ok(Reply.of("count", words(p).size(), "checkinCount", checked(p)));
            }
        }).on("api/plan/checkin", c -> {
            Map<String, Object> p = plan(c);
            synchronized (store) {
                Map<String, Object> w = word(p, c.need("word"));
                if (w == null) {
                    return Reply.fail(404, "计划中没有这个字词");
                }
                w.put("checkin", c.num("checkin", 1) == 1 ? 1 : 0);
            }
            return Reply.ok(null);
        }).on("api/notebook/addNotebook", c -> {
            String uid = c.needUser();
            Map<String, Object> p = AuthArea.profile(uid);
            synchronized (store) {
                store.list("notes:" + subject(c)).add(0, Reply.of("id", store.nextId(), "kkid", uid, "nickname", p.get("nickname"),
                        "avatar", p.get("protrait"), "priv", c.num("priv", 0), "time", System.currentTimeMillis(),
                        "content", c.need("content"), "type", c.str("word").isEmpty() ? 2 : 1));
            }
            return Reply.ok(null);
        }).on("api/notebook/getNotebookList", c -> notes(c, false))
                .on("api/notebook/getMyNotebookList", c -> notes(c, true))
                .on("api/notebook/updateNotebook", c -> {
                    String uid = c.needUser();
                    int id = c.num("notebookId", -1);
                    synchronized (store) {
                        Map<String, Object> n = store.note(id);
                        if (n == null || !uid.equals(n.get("kkid"))) {
                            return Reply.fail(404, "笔记不存在");
                        }
                        n.put("content", c.need("content"));
                        n.put("priv", c.num("priv", DictArea.num(n.get("priv"))));
                        n.put("time", System.currentTimeMillis());
                    }
                    return Reply.ok(null);
                }).on("api/ebook/list", c -> {
                    List<Object> books = new ArrayList<>();
                    for (Map<String, Object> b : store.rows("ebooks")) {
                        // A category below 0 (the list opened without one) asks for every book.
                        if ((c.num("classify", -1) < 0 || DictArea.num(b.get("classify")) == c.num("classify", -1))
                                && (c.str("range").isEmpty() || c.str("range").equals(b.get("range")))) {
                            Map<String, Object> v = new LinkedHashMap<>(b);
                            v.remove("catalogs");
                            v.remove("classify");
                            books.add(v);
                        }
                    }
                    return Reply.ok(Reply.of("books", Reply.page(books, c.num("page", 1), c.num("pagesize", 20))));
                }).on("api/ebook/catalog", c -> {
                    List<Object> catalogs = new ArrayList<>();
                    for (Map<String, Object> cat : catalogs(c.num("ebookId", -1))) {
                        catalogs.add(Reply.of("id", cat.get("id"), "name", cat.get("name"), "summary", cat.get("summary")));
                    }
                    return Reply.ok(Reply.of("catalogs", catalogs));
                }).on("api/ebook/content", c -> {
                    for (Map<String, Object> cat : catalogs(c.num("ebookId", -1))) {
                        if (DictArea.num(cat.get("id")) == c.num("catalogId", -1)) {
                            return Reply.ok(Reply.of("groups", cat.get("groups")));
                        }
                    }
                    return Reply.fail(404, "章节不存在");
                });
    }

    private static List<Map<String, Object>> plans(Call c) {
        return Store.get().list("plans:" + c.needUser());
    }

    private static Map<String, Object> plan(Call c) {
        int id = c.num("planId", -1);
        synchronized (Store.get()) {
            for (Map<String, Object> p : plans(c)) {
                if (DictArea.num(p.get("planId")) == id) {
                    return p;
                }
            }
        }
        throw new Reply.Failure(Reply.fail(404, "计划不存在"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> words(Map<String, Object> plan) {
        return (List<Map<String, Object>>) plan.get("words");
    }

    private static Map<String, Object> word(Map<String, Object> plan, String word) {
        for (Map<String, Object> w : words(plan)) {
            if (word.equals(w.get("word"))) {
                return w;
            }
        }
        return null;
    }

    private static int checked(Map<String, Object> plan) {
        int n = 0;
        for (Map<String, Object> w : words(plan)) {
            n += DictArea.num(w.get("checkin"));
        }
        return n;
    }

    /** What a note is about: "word:X" or "res:ID". */
    private static String subject(Call c) {
        return c.str("word").isEmpty() ? "res:" + c.need("resId") : "word:" + c.str("word");
    }

    /** The notes on the subject: everyone's public ones, or all of the user's own. */
    private static Object notes(Call c, boolean mine) {
        String uid = mine ? c.needUser() : c.user();
        List<Map<String, Object>> out = new ArrayList<>();
        Store store = Store.get();
        synchronized (store) {
            for (Map<String, Object> n : store.list("notes:" + subject(c))) {
                boolean own = n.get("kkid").equals(uid);
                if (mine ? own : DictArea.num(n.get("priv")) == 0 || own) {
                    out.add(n);
                }
            }
        }
        return Reply.ok(Reply.of("notebooks", Reply.page(out, c.num("page", 1), c.num("pagesize", 20))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> catalogs(int ebookId) {
        for (Map<String, Object> b : Store.get().rows("ebooks")) {
            if (DictArea.num(b.get("id")) == ebookId) {
                return (List<Map<String, Object>>) b.get("catalogs");
            }
        }
        throw new Reply.Failure(Reply.fail(404, "书不存在"));
    }
}
