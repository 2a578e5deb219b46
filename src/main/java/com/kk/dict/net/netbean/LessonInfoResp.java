/*
 * Wraps one LessonInfo in the field lesson, with a plain getter and setter.
 */
package com.kk.dict.net.netbean;

public class LessonInfoResp {
    private LessonInfo lesson;

    public LessonInfo getLesson() {
        return lesson;
    }

    public void setLesson(LessonInfo lesson) {
        this.lesson = lesson;
    }
}
