/*
 * The detail of one course: an InfoBean with prices, trial minutes and questions, the lesson
 * catalog, and the buy, fav and min values. buy and fav are the only settable fields, so the
 * client can update ownership and collection state without reloading the detail.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * A course's detail: buy 1 is owned, fav 1 is collected, min is the study-coin interval in minutes.
 */
public class CourseDetailBean {
    private InfoBean info;
    private int buy;
    private int fav;
    /**
     * Lessons as CourseCatalogBean items; null when the response has no catalog.
     */
    private List<CourseCatalogBean> catalog;
    private int min;

    public InfoBean getInfo() {
        return info;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public List<CourseCatalogBean> getCatalog() {
        return catalog;
    }

    public int getMin() {
        return min;
    }

    /**
     * The course itself: prices (pricelx 1 is free), trial minutes and questions.
     */
    public static class InfoBean {
        private String courseId;
        private String courseUrl;
        private int pricelx;
        /**
         * price and yprice are strings, so any arithmetic on them needs parsing first.
         */
        private String price;
        private String yprice;
        private String pic;
        /**
         * Each question carries its own h, m and s, the point in the video where it appears.
         */
        private List<QuestionBean> subjectList;
        private int trys;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public int getPricelx() {
            return pricelx;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getPic() {
            return pic;
        }

        public List<QuestionBean> getSubjectList() {
            return subjectList;
        }

        /**
         * An int read as minutes; for example 5 means five minutes of trial.
         */
        public int getTrys() {
            return trys;
        }
    }
}
