/*
 * One lesson of a course: its ids, name, links, content and timepages, read through getters. play
 * and courseId are the only settable fields.
 */
package com.syvanex.environment.bean;

/**
 * A lesson of a course; also the event that a lesson was picked.
 */
public class CourseCatalogBean {
    private String catalogId;
    private String name;
    private String url;
    private String courseContent;
    private String courseUrl;
    private int timepages;
    /**
     * Transient, so Gson and Java serialization skip it; it starts false on each parsed lesson and
     * only setPlay changes it.
     */
    private transient boolean play;
    private String courseId;

    public String getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public int getTimepages() {
        return timepages;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Lets a caller attach a course id to the lesson; unlike play, it is not transient.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
