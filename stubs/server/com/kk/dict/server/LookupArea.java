package com.kk.dict.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: the lookups of the floating search and the word suggestions
 * of a phrase page. The short phrase entry (cizu/mini.do) is the entry of data/cizu.json at the
 * floating window's type size; the suggestions (api/wordsuggest/search.do) are the phrases that
 * share a character with the word, the word itself left out.
 */
final class LookupArea implements Routes.Area {

    static final int MINI_FONT_SIZE = 4;

    @Override
    public void register(Routes routes) {
        routes.on("cizu/mini.do", c -> {
            Map<String, Object> ci = DictArea.cizu(c.need("w"));
            if (ci == null) {
                return Reply.fail(404, "没有找到该词");
            }
            Map<String, Object> reply = Reply.ok(Reply.of("type", ci.get("type"), "word", ci.get("word"),
                    "pinyin", ci.get("pinyin"), "tongyici", ci.get("tongyici"), "fanyici", ci.get("fanyici"),
                    "desc", ci.get("desc")));
            reply.put("style", "<style>body{font-size:" + (12 + 2 * MINI_FONT_SIZE) + "px;}</style>");
            return reply;
        }).on("api/wordsuggest/search.do", c -> {
            List<String> words = suggestions(c.need("word"));
            return words.isEmpty() ? Reply.fail(404, "没有相关词语") : Reply.ok(words);
        });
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
