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
                    for (Map<String, Object> banner : rows("banners")) {
                        Map<String, Object> bean = Reply.of("id", banner.get("id"), "name", banner.get("name"), "title", banner.get("title"),
                                "type", banner.get("type"), "imageUrl", "", "targetType", banner.get("targetType"),
                                "targetId", banner.get("targetId"), "targetUrl", "http://news-cms.example/event/view.do?id="
                                        + banner.get("targetId"), "categoryId", banner.get("categoryId"),
                                "categoryName", banner.get("categoryName"), "source", banner.get("targetId"));
                        bean.put("url", bean.get("targetUrl"));
                        out.add(bean);
                    }
                    return Reply.ok(out);
                })
                .on("index/listAd.do", c -> {
                    // the articles, newest first, then the subjects (type 2)
                    List<Object> all = new ArrayList<>();
                    for (Map<String, Object> article : sorted(null)) {
                        all.add(Reply.of("type", 1, "id", article.get("id"), "title", article.get("title"),
                                "categoryId", article.get("categoryId"), "categoryName", article.get("categoryName"),
                                "time", article.get("time"), "desc", article.get("desc"), "link", detailUrl(article.get("id")),
                                "imageUrl", List.of(PHOTO)));
                    }
                    for (Map<String, Object> subject : rows("subjects")) {
                        all.add(Reply.of("type", 2, "id", subject.get("id"), "title", subject.get("name"), "categoryId", "0",
                                "categoryName", "", "time", 0, "desc", "", "link", "", "imageUrl", List.of(PHOTO, PHOTO, PHOTO)));
                    }
                    return Reply.ok(Reply.page(all, c.num("page", 1), c.num("size", 20)));
                })
                .on("category/getCategory.do", c -> {
                    List<Map<String, Object>> all = sorted(c.need("id"));
                    int size = c.num("size", 20);
                    List<Object> out = new ArrayList<>();
                    for (Map<String, Object> article : Reply.page(all, c.num("page", 1), size)) {
                        out.add(Reply.of("id", article.get("id"), "name", article.get("title"), "imageUrl", PHOTO,
                                "createTime", article.get("time"), "siteId", article.get("siteId"), "siteName", article.get("siteName")));
                    }
                    Map<String, Object> reply = Reply.ok(out);
                    reply.put("total", all.size());
                    reply.put("pageCount", (all.size() + size - 1) / size);
                    reply.put("pageSize", size);
                    return reply;
                })
                .on("subject/list.do", c -> {
                    Map<String, Object> subject = find("subjects", c.need("sid"));
                    if (subject == null) {
                        return Reply.fail(404, "专题不存在");
                    }
                    List<Object> out = new ArrayList<>();
                    @SuppressWarnings("unchecked")
                    List<String> ids = (List<String>) subject.get("articles");
                    for (String id : Reply.page(ids, c.num("page", 1), c.num("size", 20))) {
                        Map<String, Object> article = find("articles", id);
                        out.add(Reply.of("title", article.get("title"), "thumbUrl", "", "pubTime", article.get("time"),
                                "category", article.get("categoryName"), "articleId", article.get("id"), "categoryId", article.get("categoryId")));
                    }
                    Map<String, Object> reply = Reply.ok(out);
                    reply.put("subjectName", subject.get("name"));
                    return reply;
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
        for (Map<String, Object> row : rows(list)) {
            if (id.equals(String.valueOf(row.get("id")))) {
                return row;
            }
        }
        return null;
    }

    /** The articles of one channel (all when null), newest first. */
    private static List<Map<String, Object>> sorted(String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> article : rows("articles")) {
            if (categoryId == null || categoryId.equals(article.get("categoryId"))) {
                out.add(article);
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
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x4a90d9));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        Reply.Raw raw = new Reply.Raw(200, out.toByteArray());
        raw.headers.put("Content-Type", "image/png");
        return raw;
    }

    /** An article or event as an HTML page, or 404. */
    private static Object page(Map<String, Object> item) {
        if (item == null) {
            return new Reply.Raw(404, "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + item.get("title") + "</title></head><body><h1>"
                + item.get("title") + "</h1>" + item.get("content") + "</body></html>";
        Reply.Raw raw = new Reply.Raw(200, html.getBytes(StandardCharsets.UTF_8));
        raw.headers.put("Content-Type", "text/html; charset=utf-8");
        return raw;
    }
}
