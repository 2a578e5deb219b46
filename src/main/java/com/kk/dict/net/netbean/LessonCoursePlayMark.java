/*
 * Records a play position for one course within a lesson as four ints: course id, lesson id, play
 * progress and play time, with plain getters and setters.
 */
package com.kk.dict.net.netbean;

public class LessonCoursePlayMark {

    private int courseId;
    /**
     * Progress and time are both ints with no checks, so negative or out-of-range values are
     * stored as given, and unset fields stay 0.
     */
    private int coursePlayProgress;
    private int coursePlayTime;
    private int lessonId;

    public int getCourseId() {
        return courseId;
    }

    public int getCoursePlayProgress() {
        return coursePlayProgress;
    }

    public int getCoursePlayTime() {
        return coursePlayTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCoursePlayProgress(int coursePlayProgress) {
        this.coursePlayProgress = coursePlayProgress;
    }

    public void setCoursePlayTime(int coursePlayTime) {
        this.coursePlayTime = coursePlayTime;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
}
