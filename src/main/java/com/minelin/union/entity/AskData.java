/*
 * Topic list answer that does not extend LawHelpBack but declares the same HeadBean type for its
 * head. Status is therefore read the same way as in the subclassed answers. The body is a list of
 * topics.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 问吧话题列表 (getTopicList)
 */
public class AskData {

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

        /**
         * One topic: its id and status, the author's name and head image, the title and the topic
         * image.
         */
        public static class ListBean {
            private String id;
            private String status;
            private String name;
            private String title;
            private String topicImageUrl;
            private String headUrl;
            /**
             * The admire count arrives as text, so any arithmetic on it needs parsing first.
             */
            private String admireNum;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getTopicImageUrl() {
                return topicImageUrl;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getAdmireNum() {
                return admireNum;
            }
        }
    }
}
