/*
 * Wraps the topic tags as a rows list of RowsBean. Each tag carries a server tagId and name plus
 * two transient list flags, head and select, that Gson parsing leaves false.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * The topic tags.
 */
public class TopicTagsBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A topic tag; head and select are the list's own state.
     */
    public static class RowsBean {
        private String tagId;
        private String name;
        private transient boolean head;
        private transient boolean select;

        public String getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }

        /**
         * The only server field with a setter, so the client can change a tag's label.
         */
        public void setName(String name) {
            this.name = name;
        }

        public boolean isHead() {
            return head;
        }

        public void setHead(boolean head) {
            this.head = head;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
