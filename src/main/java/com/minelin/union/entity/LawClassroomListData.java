/*
 * Law class list answer: LawHelpBack's head and a body list whose entries carry only a title.
 */
package com.minelin.union.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律课堂列表(getLegalList)
 */
public class LawClassroomListData extends LawHelpBack {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Initialised empty, so looping over getList() needs no null check until the field is
         * replaced.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String legalTitle;

        public String getLegalTitle() {
            return legalTitle;
        }
    }
}
