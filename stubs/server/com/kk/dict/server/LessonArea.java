package com.kk.dict.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: video lessons from data/lessons.json (blocks, tags, ads,
 * lessons with their courses). A lesson is open when it is free or the user has a paid order for
 * it; a closed lesson plays only its free courses. Play positions are stored per user.
 */
final class LessonArea implements Routes.Area {

    @Override
    public void register(Routes routes) {
        Store store = Store.get();
        routes.on("api/lesson/lessonDetail", c -> {
            Map<String, Object> lesson = lesson(c.num("lessonId", -1));
            return lesson == null ? Reply.fail(404, "课程不存在") : Reply.ok(Reply.of("lesson", view(lesson, c.user())));
        }).on("api/lesson/getLastCourseId", c -> {
            Map<String, Object> lesson = lesson(c.num("lessonId", -1));
            if (lesson == null) {
                return Reply.fail(404, "课程不存在");
            }
            synchronized (store) {
                for (Map<String, Object> mark : store.list("playmarks:" + c.owner())) {
                    if (DictArea.num(mark.get("lessonId")) == DictArea.num(lesson.get("lessonId"))) {
                        return Reply.ok(mark);
                    }
                }
            }
            Object first = ((List<?>) lesson.get("courses")).isEmpty() ? 0 : ((Map<?, ?>) ((List<?>) lesson.get("courses")).get(0)).get("courseId");
            return Reply.ok(Reply.of("lessonId", lesson.get("lessonId"), "courseId", first, "coursePlayTime", 0, "coursePlayProgress", 0));
        }).on("api/lesson/recomLesson", c -> Reply.ok(Reply.of("lessons", select(lesson -> Boolean.TRUE.equals(lesson.get("recommend")), c.user()))))
                .on("api/lesson/blockList", c -> {
                    List<Object> blocks = new ArrayList<>();
                    for (Map<String, Object> blockData : data("blocks")) {
                        Map<String, Object> block = new LinkedHashMap<>(blockData);
                        block.put("lessons", select(lesson -> DictArea.num(lesson.get("blockId")) == DictArea.num(blockData.get("blockId")), c.user()));
                        blocks.add(block);
                    }
                    return Reply.ok(Reply.of("ads", blocks));
                }).on("api/lesson/blockLessonList", c -> pageReply(select(lesson -> DictArea.num(lesson.get("blockId")) == c.num("blockId", -1), c.user()), c))
                .on("api/lesson/tagList", c -> {
                    int tagId = c.num("tagId", 0);
                    for (Map<String, Object> tag : data("tags")) {
                        if (DictArea.num(tag.get("tagId")) == tagId) {
                            return Reply.ok(Reply.of("tags", tag.get("childTags")));
                        }
                    }
                    return Reply.ok(Reply.of("tags", tagId == 0 ? data("tags") : new ArrayList<>()));
                }).on("api/lesson/tagLessonList", c -> pageReply(select(lesson -> ((List<?>) lesson.get("tagIds")).contains((long) c.num("tagId", -1)), c.user()), c))
                .on("api/lesson/search", c -> {
                    String keyword = c.need("keyword");
                    return pageReply(select(lesson -> String.valueOf(lesson.get("name")).contains(keyword) || String.valueOf(lesson.get("intro")).contains(keyword), c.user()), c);
                }).on("api/lesson/coursePlayerInfo", c -> {
                    Map<String, Object> lesson = lesson(c.num("lessonId", -1));
                    Map<String, Object> course = lesson == null ? null : course(lesson, c.num("courseId", -1));
                    if (course == null) {
                        return Reply.fail(404, "课程不存在");
                    }
                    if (DictArea.num(course.get("free")) != 1 && !open(lesson, c.user())) {
                        return Reply.fail(403, "请先购买课程");
                    }
                    String base = "https://lessons.example/video/" + lesson.get("lessonId") + "/" + course.get("courseId");
                    return Reply.ok(Reply.of("playInfos", List.of(
                            Reply.of("definition", "LD", "format", "mp4", "width", 640, "height", 360, "playUrl", base + "_ld.mp4"),
                            Reply.of("definition", "HD", "format", "mp4", "width", 1280, "height", 720, "playUrl", base + "_hd.mp4"))));
                }).on("api/lesson/reportLessonLog", c -> {
                    String owner = c.owner();
                    if (owner == null) {
                        return Reply.fail(-304, "请先登录");
                    }
                    int lessonId = c.num("lessonId", -1);
                    synchronized (store) {
                        List<Map<String, Object>> marks = store.list("playmarks:" + owner);
                        marks.removeIf(mark -> DictArea.num(mark.get("lessonId")) == lessonId);
                        marks.add(0, Reply.of("lessonId", lessonId, "courseId", c.num("courseId", 0),
                                "coursePlayTime", c.num("coursePlayTime", 0), "coursePlayProgress", c.num("coursePlayProgress", 0)));
                    }
                    return Reply.ok(null);
                }).on("api/lesson/adList", c -> {
                    List<Object> ads = new ArrayList<>();
                    for (Map<String, Object> ad : data("ads")) {
                        if (DictArea.num(ad.get("placeId")) == c.num("placeId", -1)) {
                            ads.add(ad);
                        }
                    }
                    return Reply.ok(Reply.of("ads", ads));
                }).on("api/lesson/myLessonList", c -> {
                    String uid = c.needUser();
                    return pageReply(select(lesson -> PayArea.paid(uid, "lesson:" + lesson.get("lessonId")), uid), c);
                }).on("api/lesson/lessonChannel", c -> {
                    Map<String, Object> lesson = lesson(c.num("lessonId", -1));
                    return lesson == null || lesson.get("partner") == null ? Reply.fail(404, "没有合作机构") : Reply.ok(Reply.of("channel", lesson.get("partner")));
                }).on("api/lesson/activationCode", c -> {
                    Map<String, Object> lesson = lesson(c.num("lessonId", -1));
                    String uid = c.needUser();
                    if (lesson == null || lesson.get("partner") == null || !open(lesson, uid)) {
                        return Reply.fail(403, "请先购买课程");
                    }
                    return Reply.ok(Reply.of("code", PayArea.md5(uid + ":" + lesson.get("lessonId")).substring(0, 10).toUpperCase()));
                }).on("api/lesson/buy", c -> {
                    Map<String, Object> lesson = lesson(c.num("lessonId", -1));
                    if (lesson == null) {
                        return Reply.fail(404, "课程不存在");
                    }
                    if (open(lesson, c.needUser())) {
                        return Reply.fail(409, "已购买");
                    }
                    return PayArea.order(c, "lesson:" + lesson.get("lessonId"), DictArea.num(lesson.get("discountFee")));
                }).on("api/lesson/orderStatus", PayArea::orderStatus)
                .on("lesson/", c -> {
                    // The lesson page the detail tab shows (lesson/#/inline-detail?lessonId=N): it reads
                    // the lesson from api/lesson/lessonDetail and lists its name, intro and courses.
                    Reply.Raw page = new Reply.Raw(200, LESSON_PAGE.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    page.headers.put("Content-Type", "text/html;charset=utf-8");
                    return page;
                });
    }

    private static final String LESSON_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
            + "<h3 id=\"name\"></h3><p id=\"intro\"></p><ol id=\"courses\"></ol><script>"
            + "var q = new URLSearchParams(location.hash.split('?')[1] || '');"
            + "fetch('/api/lesson/lessonDetail?app=kkdict&lessonId=' + encodeURIComponent(q.get('lessonId') || ''))"
            + ".then(function (r) { return r.json(); }).then(function (j) { var l = j.data.lesson;"
            + "document.getElementById('name').textContent = l.name; document.getElementById('intro').textContent = l.intro;"
            + "l.courses.forEach(function (c) { var li = document.createElement('li'); li.textContent = c.name;"
            + "document.getElementById('courses').appendChild(li); }); });"
            + "</script></body></html>";

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> data(String key) {
        return (List<Map<String, Object>>) Store.get().<Map<String, Object>>file("lessons").get(key);
    }

    private static Map<String, Object> lesson(int id) {
        for (Map<String, Object> lesson : data("lessons")) {
            if (DictArea.num(lesson.get("lessonId")) == id) {
                return lesson;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> course(Map<String, Object> lesson, int courseId) {
        for (Map<String, Object> course : (List<Map<String, Object>>) lesson.get("courses")) {
            if (DictArea.num(course.get("courseId")) == courseId) {
                return course;
            }
        }
        return null;
    }

    static boolean open(Map<String, Object> lesson, String uid) {
        return DictArea.num(lesson.get("discountFee")) == 0 || (uid != null && PayArea.paid(uid, "lesson:" + lesson.get("lessonId")));
    }

    /** The lesson as LessonInfo reads it, with the user's payStatus (1 open). */
    private static Map<String, Object> view(Map<String, Object> lesson, String uid) {
        Map<String, Object> bean = new LinkedHashMap<>(lesson);
        bean.remove("partner");
        bean.remove("tagIds");
        bean.remove("blockId");
        bean.remove("recommend");
        bean.put("payStatus", open(lesson, uid) ? 1 : 0);
        return bean;
    }

    private static List<Map<String, Object>> select(MomentArea.Test test, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> lesson : data("lessons")) {
            if (test.test(lesson)) {
                out.add(view(lesson, uid));
            }
        }
        return out;
    }

    private static Object pageReply(List<Map<String, Object>> lessons, Call c) {
        return Reply.ok(Reply.of("lessons", Reply.page(lessons, c.num("page", 1), c.num("pagesize", 10))));
    }
}
