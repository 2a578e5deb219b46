package com.kk.dict.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's news server (news-cms.example): channels, the main list (all channels,
 * newest first), a channel's articles, an article page, subjects (a list of articles under one
 * name), event pages and the banners, all read from data/news.json and paged by page/size.
 */
final class NewsArea implements Routes.Area {
    /** Every article's picture (a row shows its first one). */
    private static final String PHOTO = "http://news-cms.example/img/photo.png";

    @Override
    public void register(Routes routes) {
        routes.on("category/list.do", c -> Reply.ok(news().get("categories")))
                .on("banner/list.do", c -> {
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> b : rows("banners")) {
                        Map<String, Object> m = Reply.of("id", b.get("id"), "name", b.get("name"), "title", b.get("title"),
                                "type", b.get("type"), "imageUrl", "", "targetType", b.get("targetType"),
                                "targetId", b.get("targetId"), "targetUrl", "http://news-cms.example/event/view.do?id="
                                        + b.get("targetId"), "categoryId", b.get("categoryId"),
                                "categoryName", b.get("categoryName"), "source", b.get("targetId"));
                        m.put("url", m.get("targetUrl"));
                        out.add(m);
                    }
                    return Reply.ok(out);
                })
                .on("index/listAd.do", c -> {
                    // the articles, newest first, then the subjects (type 2)
                    List<Object> all = new ArrayList<>();
                    for (Map<String, Object> a : sorted(null)) {
                        all.add(Reply.of("type", 1, "id", a.get("id"), "title", a.get("title"),
                                "categoryId", a.get("categoryId"), "categoryName", a.get("categoryName"),
                                "time", a.get("time"), "desc", a.get("desc"), "link", detailUrl(a.get("id")),
                                "imageUrl", List.of(PHOTO)));
                    }
                    for (Map<String, Object> s : rows("subjects")) {
                        all.add(Reply.of("type", 2, "id", s.get("id"), "title", s.get("name"), "categoryId", "0",
                                "categoryName", "", "time", 0, "desc", "", "link", "", "imageUrl", List.of(PHOTO, PHOTO, PHOTO)));
                    }
                    return Reply.ok(Reply.page(all, c.num("page", 1), c.num("size", 20)));
                })
                .on("category/getCategory.do", c -> {
                    List<Map<String, Object>> all = sorted(c.need("id"));
                    int size = c.num("size", 20);
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> a : Reply.page(all, c.num("page", 1), size)) {
                        out.add(Reply.of("id", a.get("id"), "name", a.get("title"), "imageUrl", PHOTO,
                                "createTime", a.get("time"), "siteId", a.get("siteId"), "siteName", a.get("siteName")));
                    }
                    Map<String, Object> r = Reply.ok(out);
                    r.put("total", all.size());
                    r.put("pageCount", (all.size() + size - 1) / size);
                    r.put("pageSize", size);
                    return r;
                })
                .on("subject/list.do", c -> {
                    Map<String, Object> s = find("subjects", c.need("sid"));
                    if (s == null) {
                        return Reply.fail(404, "专题不存在");
                    }
                    List<Object> out = new ArrayList<>();
                    @SuppressWarnings("unchecked")
                    List<String> ids = (List<String>) s.get("articles");
                    for (String id : Reply.page(ids, c.num("page", 1), c.num("size", 20))) {
                        Map<String, Object> a = find("articles", id);
                        out.add(Reply.of("title", a.get("title"), "thumbUrl", "", "pubTime", a.get("time"),
                                "category", a.get("categoryName"), "articleId", a.get("id"), "categoryId", a.get("categoryId")));
                    }
                    Map<String, Object> r = Reply.ok(out);
                    r.put("subjectName", s.get("name"));
                    return r;
                })
                .on("detail/viewDetail.do", c -> page(find("articles", c.need("aid"))))
                .on("event/view.do", c -> page(find("events", c.need("id"))))
                .on("img/photo.png", c -> photo());
    }

    private static Map<String, Object> news() {
        return Store.get().file("news");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(String name) {
        return (List<Map<String, Object>>) news().get(name);
    }

    private static Map<String, Object> find(String list, String id) {
        for (Map<String, Object> m : rows(list)) {
            if (id.equals(String.valueOf(m.get("id")))) {
                return m;
            }
        }
        return null;
    }

    /** The articles of one channel (all when null), newest first. */
    private static List<Map<String, Object>> sorted(String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : rows("articles")) {
            if (categoryId == null || categoryId.equals(a.get("categoryId"))) {
                out.add(a);
            }
        }
        out.sort((a, b) -> Long.compare(((Number) b.get("time")).longValue(), ((Number) a.get("time")).longValue()));
        return out;
    }

    private static String detailUrl(Object id) {
        return "http://news-cms.example/detail/viewDetail.do?aid=" + id;
    }

    /** The picture articles, portraits, calligraphy samples and goods banners show: a 64x64 PNG of one colour. */
    static Object photo() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x4a90d9));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        Reply.Raw raw = new Reply.Raw(200, out.toByteArray());
        raw.headers.put("Content-Type", "image/png");
        return raw;
    }

    /** An article or event as an HTML page, or 404. */
    private static Object page(Map<String, Object> m) {
        if (m == null) {
            return new Reply.Raw(404, "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + m.get("title") + "</title></head><body><h1>"
                + m.get("title") + "</h1>" + m.get("content") + "</body></html>";
        Reply.Raw raw = new Reply.Raw(200, html.getBytes(StandardCharsets.UTF_8));
        raw.headers.put("Content-Type", "text/html; charset=utf-8");
        return raw;
    }
}
