/*
 * Training list answer built like AskData. It has its own head of the shared HeadBean type and a
 * body listing courses, each with id, image, title, introduction and creation time.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 就业培训列表 (getTrainList)
 */
public class JobData {

    /**
     * Getters only: nothing in this class sets head or body.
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
            private String imageUrl;
            private String title;
            private String introduce;
            /**
             * The creation time is kept as the server's text. No parsing or formatting happens
             * here.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
