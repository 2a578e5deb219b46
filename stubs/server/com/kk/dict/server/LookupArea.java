package com.kk.dict.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: the lookups of the floating search, the word suggestions
 * of a phrase page and the word list by place. The short phrase entry (cizu/mini.do) is the entry
 * of data/cizu.json at the floating window's type size; the suggestions (api/wordsuggest/search.do)
 * are the phrases that share a character with the word, the word itself left out; the word list
 * (cizu/list.do) pages the phrases holding the word at the place pos names (0 anywhere, 1 at the
 * start, 2 at the end, 3 inside), with their total and page count.
 */
final class LookupArea implements Routes.Area {

    static final int MINI_FONT_SIZE = 4;

    @Override
    public void register(Routes routes) {
        routes.on("cizu/mini.do", c -> {
            Map<String, Object> ci = DictArea.cizu(c.need("w"));
            if (ci == null) {
                return DictArea.notRecorded();
            }
            Map<String, Object> reply = Reply.ok(Reply.of("type", ci.get("type"), "word", ci.get("word"),
                    "pinyin", ci.get("pinyin"), "tongyici", ci.get("tongyici"), "fanyici", ci.get("fanyici"),
                    "desc", ci.get("desc")));
            reply.put("style", "<style>body{font-size:" + (12 + 2 * MINI_FONT_SIZE) + "px;}</style>");
            return reply;
        }).on("api/wordsuggest/search.do", c -> {
            List<String> words = suggestions(c.need("word"));
            return words.isEmpty() ? Reply.fail(DictArea.NOT_RECORDED, "没有相关词语") : Reply.ok(words);
        }).on("cizu/list.do", c -> {
            List<String> words = holding(c.need("word"), c.num("pos", 0));
            int size = c.num("size", 20);
            Map<String, Object> reply = Reply.ok(Reply.page(words, c.num("page", 1), size));
            reply.put("total", words.size());
            reply.put("pageCount", size < 1 ? 0 : (words.size() + size - 1) / size);
            reply.put("pageSize", size);
            return reply;
        });
    }

    /** The phrases holding the word: anywhere (pos 0), at the start (1), at the end (2), inside (3). */
    static List<String> holding(String word, int pos) {
        List<String> words = new ArrayList<>();
        for (Map<String, Object> ci : Store.get().rows("cizu")) {
            String other = String.valueOf(ci.get("word"));
            int inside = other.indexOf(word, 1);
            boolean held = pos == 1 ? other.startsWith(word)
                    : pos == 2 ? other.endsWith(word)
                    : pos == 3 ? inside > 0 && inside + word.length() < other.length()
                    : other.contains(word);
            if (held) {
                words.add(other);
            }
        }
        return words;
    }

    static List<String> suggestions(String word) {
        List<String> words = new ArrayList<>();
        for (Map<String, Object> ci : Store.get().rows("cizu")) {
            String other = String.valueOf(ci.get("word"));
            if (other.equals(word)) {
                continue;
            }
            for (int i = 0; i < word.length(); i++) {
                if (other.indexOf(word.charAt(i)) >= 0) {
                    words.add(other);
                    break;
                }
            }
        }
        return words;
    }
}
