/*
 * Groups three independent lists: banners, course categories and course item rows. Each starts
 * null and is read and written through a plain getter and setter that store the reference exactly
 * as given.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseContentBean {

    private List<BannerBean> banners;
    private List<CourseCategoryBean> categorys;
    private List<CourseItemBean> rows;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<CourseCategoryBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CourseCategoryBean> categorys) {
        this.categorys = categorys;
    }

    public List<CourseItemBean> getRows() {
        return rows;
    }

    public void setRows(List<CourseItemBean> rows) {
        this.rows = rows;
    }


}
