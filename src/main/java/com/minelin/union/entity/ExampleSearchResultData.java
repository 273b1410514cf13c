/*
 * Case search answer: LawHelpBack's head plus a body whose list holds entries with type, name and
 * image address.
 */
package com.minelin.union.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例按条件查询(getByConCaseList)的结果
 */
public class ExampleSearchResultData extends LawHelpBack {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Initialised empty, so getList() returns an empty list, not null, until the field is
         * replaced.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Declared beside BodyBean rather than inside it, so it is named
     * ExampleSearchResultData.ListBean.
     */
    public static class ListBean {
        private String type, name, imageurl;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }
    }
}
