/*
 * Title-only list answer: LawHelpBack's head and a body whose list items carry a single title
 * each.
 */
package com.minelin.union.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 只显示标题的列表(我的维权 getActivistList, 会员福利 getWelfareList)
 */
public class ListData extends LawHelpBack {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Initialised empty, so getList() gives an empty list, not null, until replaced.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
