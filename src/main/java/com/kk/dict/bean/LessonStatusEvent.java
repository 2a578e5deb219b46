/*
 * Event that pairs a lesson id with its integer pay status. Both values come from the constructor
 * and can be changed later through the setters.
 */
package com.kk.dict.bean;

public class LessonStatusEvent {
    private int lessonId;
    private int lessonPayStatus;

    public LessonStatusEvent(int lessonId, int lessonPayStatus) {
        this.lessonId = lessonId;
        this.lessonPayStatus = lessonPayStatus;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getLessonPayStatus() {
        return lessonPayStatus;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonPayStatus(int lessonPayStatus) {
        this.lessonPayStatus = lessonPayStatus;
    }
}
