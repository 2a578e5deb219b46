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
                for (Map<String, Object> plan : plans(c)) {
                    if (name.equals(plan.get("name"))) {
                        return Reply.fail(409, "计划已存在");
                    }
                }
                plans(c).add(0, Reply.of("planId", store.nextId(), "name", name, "words", new ArrayList<Map<String, Object>>()));
            }
            return Reply.ok(null);
        }).on("api/plan/updatePlan", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                plan.put("name", c.need("name"));
            }
            return Reply.ok(null);
        }).on("api/plan/deletePlan", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                plans(c).remove(plan);
            }
            return Reply.ok(null);
        }).on("api/plan/getPlanList", c -> {
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> plan : plans(c)) {
                    out.add(Reply.of("planId", plan.get("planId"), "name", plan.get("name"), "wordCount", words(plan).size(),
                            "checkinCount", checked(plan), "tacit", 0));
                }
            }
            return Reply.ok(Reply.of("plans", Reply.page(out, c.num("page", 1), c.num("pagesize", 20))));
        }).on("api/plan/addPlanDetail", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                for (String word : c.need("words").split(",")) {
                    if (!word.trim().isEmpty() && word(plan, word.trim()) == null) {
                        Map<String, Object> zi = DictArea.word(word.trim());
                        Map<String, Object> ci = DictArea.cizu(word.trim());
                        String pinyin = zi != null ? String.valueOf(((Map<?, ?>) ((List<?>) zi.get("pinyins")).get(0)).get("pinyin"))
                                : ci != null ? String.valueOf(ci.get("pinyin")) : "";
                        words(plan).add(0, Reply.of("word", word.trim(), "pinyin", pinyin, "time", System.currentTimeMillis(), "checkin", 0));
                    }
                }
            }
            return Reply.ok(null);
        }).on("api/plan/deletePlanDetail", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                for (String word : c.need("words").split(",")) {
                    words(plan).remove(word(plan, word.trim()));
                }
            }
            return Reply.ok(null);
        }).on("api/plan/getPlanDetailList", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                return Reply.ok(Reply.of("words", new ArrayList<>(Reply.page(words(plan), c.num("page", 1), c.num("pagesize", 20)))));
            }
        }).on("api/plan/getPlanDetailCount", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                return Reply.ok(Reply.of("count", words(plan).size(), "checkinCount", checked(plan)));
            }
        }).on("api/plan/checkin", c -> {
            Map<String, Object> plan = plan(c);
            synchronized (store) {
                Map<String, Object> word = word(plan, c.need("word"));
                if (word == null) {
                    return Reply.fail(404, "计划中没有这个字词");
                }
                word.put("checkin", c.num("checkin", 1) == 1 ? 1 : 0);
            }
            return Reply.ok(null);
        }).on("api/notebook/addNotebook", c -> {
            String uid = c.needUser();
            Map<String, Object> writer = AuthArea.profile(uid);
            synchronized (store) {
                store.list("notes:" + subject(c)).add(0, Reply.of("id", store.nextId(), "kkid", uid, "nickname", writer.get("nickname"),
                        "avatar", writer.get("protrait"), "priv", c.num("priv", 0), "time", System.currentTimeMillis(),
                        "content", c.need("content"), "type", c.str("word").isEmpty() ? 2 : 1));
            }
            return Reply.ok(null);
        }).on("api/notebook/getNotebookList", c -> notes(c, false))
                .on("api/notebook/getMyNotebookList", c -> notes(c, true))
                .on("api/notebook/updateNotebook", c -> {
                    String uid = c.needUser();
                    int id = c.num("notebookId", -1);
                    synchronized (store) {
                        Map<String, Object> note = store.note(id);
                        if (note == null || !uid.equals(note.get("kkid"))) {
                            return Reply.fail(404, "笔记不存在");
                        }
                        note.put("content", c.need("content"));
                        note.put("priv", c.num("priv", DictArea.num(note.get("priv"))));
                        note.put("time", System.currentTimeMillis());
                    }
                    return Reply.ok(null);
                }).on("api/ebook/list", c -> {
                    List<Object> books = new ArrayList<>();
                    for (Map<String, Object> book : store.rows("ebooks")) {
                        // A category below 0 (the list opened without one) asks for every book.
                        if ((c.num("classify", -1) < 0 || DictArea.num(book.get("classify")) == c.num("classify", -1))
                                && (c.str("range").isEmpty() || c.str("range").equals(book.get("range")))) {
                            Map<String, Object> bean = new LinkedHashMap<>(book);
                            bean.remove("catalogs");
                            bean.remove("classify");
                            books.add(bean);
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
            for (Map<String, Object> plan : plans(c)) {
                if (DictArea.num(plan.get("planId")) == id) {
                    return plan;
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
        for (Map<String, Object> entry : words(plan)) {
            if (word.equals(entry.get("word"))) {
                return entry;
            }
        }
        return null;
    }

    private static int checked(Map<String, Object> plan) {
        int count = 0;
        for (Map<String, Object> entry : words(plan)) {
            count += DictArea.num(entry.get("checkin"));
        }
        return count;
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
            for (Map<String, Object> note : store.list("notes:" + subject(c))) {
                boolean own = note.get("kkid").equals(uid);
                if (mine ? own : DictArea.num(note.get("priv")) == 0 || own) {
                    out.add(note);
                }
            }
        }
        return Reply.ok(Reply.of("notebooks", Reply.page(out, c.num("page", 1), c.num("pagesize", 20))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> catalogs(int ebookId) {
        for (Map<String, Object> book : Store.get().rows("ebooks")) {
            if (DictArea.num(book.get("id")) == ebookId) {
                return (List<Map<String, Object>>) book.get("catalogs");
            }
        }
        throw new Reply.Failure(Reply.fail(404, "书不存在"));
    }
}
