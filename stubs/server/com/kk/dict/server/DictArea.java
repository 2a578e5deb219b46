/*
 * Answers dictionary requests by binding each path in register to a lambda that reads the rows
 * Store holds (words, cizu, textbook, poems, materials) or the user-written lists it keeps. word
 * and cizu scan their rows in order and return the first exact match, or null. add, run only for a
 * signed-in caller, puts each new item at the front of two lists under the store lock: the list
 * for that word and the list for its kind. pageOf, all and search then read copies of those lists.
 * register also adds a .png and a .svg route for every calligraphy style of every character row,
 * built once from the rows present when it runs.
 */
package com.kk.dict.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: the dictionary. Characters come from data/words.json, phrases
 * and idioms from data/cizu.json, textbook word lists from data/textbook.json, poems from
 * data/poems.json. Users' explanations and example sentences are stored and listed back, newest
 * first; the discovery lists mix them with public moments.
 */
final class DictArea implements Routes.Area {

    /** The status of a phrase the server has not recorded: the phrase screens then show "not recorded". */
    static final int NOT_RECORDED = -200;

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("api/dict/zi", c -> {
            Map<String, Object> word = word(c.need("k"));
            if (word == null) {
                return Reply.fail(404, "没有找到该字");
            }
            Map<String, Object> bean = new LinkedHashMap<>(word);
            bean.remove("bihua");
            bean.remove("calligraphy");
            return Reply.ok(Reply.of("zi", bean));
        }).on("api/dict/bihuaStatus", c -> status(word(c.need("k")) != null && Boolean.TRUE.equals(word(c.need("k")).get("bihua"))))
                .on("api/dict/hudongStatus", c -> status(cizu(c.need("ci")) != null && Boolean.TRUE.equals(cizu(c.need("ci")).get("hudong"))))
                .on("api/handwriting/status", c -> status(!calligraphy(c.need("zi")).isEmpty()))
                .on("api/dict/phrase", c -> Reply.ok(Reply.of("phrases", phrases(c.need("zi")))))
                .on("api/handwriting/get", c -> {
                    String zi = c.need("zi");
                    List<Object> images = new ArrayList<>();
                    for (String style : calligraphy(zi)) {
                        if (c.str("tp").isEmpty() || c.str("tp").equals(style)) {
                            images.add(Reply.of("zi", zi, "tp", style, "image", "https://static.dictservice.example/handwriting/" + zi + "/" + style + ".png"));
                        }
                    }
                    return Reply.ok(Reply.of("images", Reply.page(images, c.num("page", 1), c.num("pageSize", 20)), "total", images.size()));
                }).on("yuwen/zi/list", c -> {
                    for (Map<String, Object> book : store.rows("textbook")) {
                        if (num(book.get("grade")) == c.num("grade", 0) && num(book.get("term")) == c.num("term", 0)) {
                            return Reply.ok(Reply.of("texts", book.get("texts")));
                        }
                    }
                    return Reply.ok(Reply.of("texts", new ArrayList<>()));
                }).on("cizu/detailType.do", c -> {
                    Map<String, Object> ci = cizu(c.need("w"));
                    if (ci == null) {
                        return notRecorded();
                    }
                    Map<String, Object> reply = Reply.ok(Reply.of("type", ci.get("type"), "word", ci.get("word"),
                            "pinyin", ci.get("pinyin"), "tongyici", ci.get("tongyici"), "fanyici", ci.get("fanyici"),
                            "desc", ci.get("desc")));
                    reply.put("style", "<style>body{font-size:" + c.num("fontSize", 16) + "px;}</style>");
                    return reply;
                }).on("api/poem/sentence", c -> {
                    String fragment = c.need("s");
                    Map<String, List<Object>> byStage = new LinkedHashMap<>();
                    for (Map<String, Object> poem : store.rows("poems")) {
                        for (Object line : (List<?>) poem.get("sentences")) {
                            if (String.valueOf(line).contains(fragment)) {
                                byStage.computeIfAbsent(String.valueOf(poem.get("stage")), k -> new ArrayList<>())
                                        .add(Reply.of("mingcheng", poem.get("mingcheng"), "poemId", poem.get("poemId"),
                                                "sentence", line, "type", poem.get("type"), "zuozhe", poem.get("zuozhe")));
                            }
                        }
                    }
                    List<Object> poems = new ArrayList<>();
                    byStage.forEach((stage, lines) -> poems.add(Reply.of("stage", stage, "sentences", lines)));
                    return Reply.ok(Reply.of("poems", poems));
                })
                .on("api/usercomplete/jieshiList", c -> Reply.ok(Reply.of("jieshis", pageOf("jieshi:" + c.need("ci"), c))))
                .on("api/usercomplete/sentenceList", c -> Reply.ok(Reply.of("sentences", pageOf("sentence:" + c.need("ci"), c))))
                .on("api/usercomplete/guhanyuList", c -> Reply.ok(Reply.of("jieshis", pageOf("guhanyu:" + c.need("text"), c))))
                .on("api/usercomplete/addJieshi", c -> add("jieshi", c.need("ci"), c))
                .on("api/usercomplete/addSentence", c -> add("sentence", c.need("ci"), c))
                .on("api/usercomplete/addGuhanyu", c -> add("guhanyu", c.need("text"), c))
                .on("api/discovery/jieshi", c -> Reply.ok(Reply.of("jieshis", search("jieshi", c))))
                .on("api/discovery/sentence", c -> Reply.ok(Reply.of("sentences", search("sentence", c))))
                .on("api/discovery/dailyword", c -> {
                    String keyword = c.str("keyword");
                    List<Object> words = new ArrayList<>();
                    for (Map<String, Object> moment : MomentArea.publicMoments()) {
                        if (String.valueOf(moment.get("word")).contains(keyword) || String.valueOf(moment.get("desc")).contains(keyword)) {
                            words.add(MomentArea.dailyword(moment, c.user()));
                        }
                    }
                    return Reply.ok(Reply.of("dailywords", Reply.page(words, c.num("page", 1), c.num("pagesize", 20))));
                }).on("api/discovery/list", c -> {
                    List<Object> items = new ArrayList<>();
                    for (Map<String, Object> moment : MomentArea.publicMoments()) {
                        items.add(Reply.of("type", 1, "dailyword", MomentArea.dailyword(moment, c.user())));
                    }
                    for (Object jieshi : all("jieshi")) {
                        items.add(Reply.of("type", 2, "jieshi", jieshi));
                    }
                    for (Object sentence : all("sentence")) {
                        items.add(Reply.of("type", 3, "ciSentence", sentence));
                    }
                    for (Map<String, Object> material : store.rows("materials")) {
                        if (num(material.get("range")) == c.num("range", num(material.get("range")))) {
                            items.add(Reply.of("type", 4, "material", material));
                        }
                    }
                    return Reply.ok(Reply.of("discoverys", Reply.page(items, 1, 30)));
                });
        // The calligraphy samples api/handwriting/get lists (path as the client sends it,
        // percent-encoded): a picture (.png) and a drawing (.svg) of each style.
        for (Map<String, Object> row : store.rows("words")) {
            for (String style : calligraphy(String.valueOf(row.get("zi")))) {
                String path = "handwriting/" + URLEncoder.encode(String.valueOf(row.get("zi")), StandardCharsets.UTF_8)
                        + "/" + URLEncoder.encode(style, StandardCharsets.UTF_8);
                routes.on(path + ".png", c -> NewsArea.photo()).on(path + ".svg", c -> svg());
            }
        }
    }

    /** A calligraphy drawing: one black square in its view box. */
    private static Object svg() {
        Reply.Raw raw = new Reply.Raw(200, ("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
                + "<path d=\"M20 20 H80 V80 H20 Z\" fill=\"#000000\"/></svg>").getBytes(StandardCharsets.UTF_8));
        raw.headers.put("Content-Type", "image/svg+xml");
        return raw;
    }

    static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static Object status(boolean yes) {
        return Reply.ok(Reply.of("status", yes ? 1 : 0));
    }

    static Map<String, Object> word(String zi) {
        for (Map<String, Object> row : Store.get().rows("words")) {
            if (zi.equals(row.get("zi"))) {
                return row;
            }
        }
        return null;
    }

    static Map<String, Object> cizu(String text) {
        for (Map<String, Object> row : Store.get().rows("cizu")) {
            if (text.equals(row.get("word"))) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> calligraphy(String zi) {
        Map<String, Object> word = word(zi);
        return word == null ? new ArrayList<>() : (List<String>) word.get("calligraphy");
    }

    /**
     * The phrases holding the character, grouped by the pinyin it has in them (the syllable at
     * its place in the phrase's pinyin).
     */
    private static List<Object> phrases(String zi) {
        Map<String, List<Object>> byPinyin = new LinkedHashMap<>();
        for (Map<String, Object> ci : Store.get().rows("cizu")) {
            String word = String.valueOf(ci.get("word"));
            String[] syllables = String.valueOf(ci.get("pinyin")).split(" ");
            int at = word.indexOf(zi);
            if (at >= 0 && at < syllables.length) {
                byPinyin.computeIfAbsent(syllables[at], k -> new ArrayList<>()).add(word);
            }
        }
        List<Object> out = new ArrayList<>();
        byPinyin.forEach((py, cizus) -> out.add(Reply.of("pinyin", py, "cizus", cizus)));
        return out;
    }

    private static List<Map<String, Object>> pageOf(String list, Call c) {
        Store store = Store.get();
        synchronized (store) {
            return new ArrayList<>(Reply.page(store.list(list), c.num("page", 1), c.num("pagesize", 20)));
        }
    }

    /** A word the server has not recorded: status -200 with an empty data object (the phrase pages read both). */
    static Map<String, Object> notRecorded() {
        Map<String, Object> reply = Reply.fail(NOT_RECORDED, "没有找到该词");
        reply.put("data", new LinkedHashMap<>());
        return reply;
    }

    /** Stores the signed-in user's text about a word; the word's list and the kind's list get it. */

    private static Object add(String kind, String word, Call c) {
        String uid = c.needUser();
        String content = c.need("content");
        Map<String, Object> profile = AuthArea.profile(uid);
        Store store = Store.get();
        Map<String, Object> item = Reply.of("id", store.nextId(), "ci", word, "content", content,
                "createdTime", System.currentTimeMillis(), "kkid", Integer.parseInt(uid), "nickname", profile.get("nickname"),
                "avatar", profile.get("protrait"), "fromType", 1);
        synchronized (store) {
            store.list(kind + ":" + word).add(0, item);
            store.list(kind).add(0, item);
        }
        return Reply.ok(null);
    }

    private static List<Map<String, Object>> all(String kind) {
        Store store = Store.get();
        synchronized (store) {
            return new ArrayList<>(store.list(kind));
        }
    }

    private static List<Map<String, Object>> search(String kind, Call c) {
        String keyword = c.str("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : all(kind)) {
            if (String.valueOf(item.get("ci")).contains(keyword) || String.valueOf(item.get("content")).contains(keyword)) {
                out.add(item);
            }
        }
        return Reply.page(out, c.num("page", 1), c.num("pagesize", 20));
    }
}
