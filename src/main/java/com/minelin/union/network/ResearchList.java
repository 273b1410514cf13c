/*
 * One survey entry with id, title, publisher and publish time, plus isQuery, all kept as Strings
 * exactly as set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ResearchList extends BaseResponseEntity implements Serializable {
    private String id;
    private String title;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String publishTime;
    private String publisher;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing a flag.
     */
    private String isQuery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIsQuery() {
        return isQuery;
    }

    public void setIsQuery(String isQuery) {
        this.isQuery = isQuery;
    }
}
