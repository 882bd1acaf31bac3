/*
 * Wraps one page of articles as a rows list of NewsBean.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * A page of articles.
 */
public class NewsListBean {
    private List<NewsBean> rows;

    public List<NewsBean> getRows() {
        return rows;
    }
}
