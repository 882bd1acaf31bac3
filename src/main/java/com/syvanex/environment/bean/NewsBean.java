/*
 * One article, with server fields read through getters and a transient select flag that a list
 * sets when articles are chosen. Every server value, counts included, is a string.
 */
package com.syvanex.environment.bean;

/**
 * An article; select is the list's own state.
 */
public class NewsBean {
    private String articleId;
    private String url;
    private String pic;
    private String title;
    private String author;
    private String createTime;
    /**
     * readings and dzs are counts kept as strings, so sorting or adding them needs parsing first.
     */
    private String readings;
    private String dzs;
    private String files;
    private String fileno;
    private String area;
    private String sendDate;
    private String ssDate;
    /**
     * Transient, so Gson leaves it false on each parse and a reload clears any choice.
     */
    private transient boolean select;

    public String getArticleId() {
        return articleId;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReadings() {
        return readings;
    }

    public String getDzs() {
        return dzs;
    }

    public String getFiles() {
        return files;
    }

    public String getFileno() {
        return fileno;
    }

    public String getArea() {
        return area;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSsDate() {
        return ssDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
