/*
 * Wraps the lessons list of a reply; getLessons returns it as parsed.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * A page of lessons.
 */
public class BlockLessonList {
    private List<LessonInfo> lessons;

    public List<LessonInfo> getLessons() {
        return lessons;
    }
}
