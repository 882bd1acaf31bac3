/*
 * Holds the server origin and URL constants: the two rule pages are full URLs built on API_SERVER,
 * while course_detail is a bare path.
 */
package com.syvanex.environment.api;

public interface ApiUrl {

    String API_SERVER = "https://api.edu-portal.example";

    /**
     * 课程详情
     */
    String course_detail = "/prod-api/api/edu/course/";

    /**
     * 获取学习币规则 参数 3
     */
    String coin_rule = API_SERVER + "/article_info?id=9&type=3";

    /**
     * 注册规则 参数 1
     */
    String register_rule = API_SERVER + "/article_info?id=9&type=1";
}
