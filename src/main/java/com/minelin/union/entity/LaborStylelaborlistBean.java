/*
 * Model-worker list answer: the shared head type and a body listing each worker's id, head image,
 * name, creation time and title.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 劳模风采列表 (gh/app/getModelWorkerList)
 */
public class LaborStylelaborlistBean {

    /**
     * Not a LawHelpBack subclass, so the head is declared here with the same HeadBean type. Status
     * reading therefore matches the other answers.
     */
    private LawHelpBack.HeadBean head;
    private BodyBean body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String headUrl;
            private String name;
            /**
             * The creation time stays as the server's text. Nothing here parses or formats it.
             */
            private String createTime;
            private String title;

            public String getId() {
                return id;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
