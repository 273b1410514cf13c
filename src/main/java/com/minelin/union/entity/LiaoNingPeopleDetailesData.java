/*
 * Question-and-answer answer for one craftsman. It has the shared head, the craftsman's totals in
 * the body, and the list of exchanges.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 工匠的问答 (queryTraftsmanExchangeList)
 */
public class LiaoNingPeopleDetailesData {

    private LawHelpBack.HeadBean head;
    private BodyBean body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * The totals sit at body level beside the list, so they come once per answer rather than
         * once per item.
         */
        private String admireNum;
        private String askNum;
        private String hasAdmire;
        private List<ListBean> list;

        public String getAdmireNum() {
            return admireNum;
        }

        public String getAskNum() {
            return askNum;
        }

        public String getHasAdmire() {
            return hasAdmire;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * Per-exchange admire flag, separate from the flag at body level.
             */
            private String hasAdmire;
            private String askcontent;
            private String replyContent;
            private String headUrl;
            private String name;

            public String getId() {
                return id;
            }

            public String getHasAdmire() {
                return hasAdmire;
            }

            /**
             * The only setter in this class. hasAdmire is therefore the one field code can change
             * after the object is built.
             */
            public void setHasAdmire(String hasAdmire) {
                this.hasAdmire = hasAdmire;
            }

            public String getAskcontent() {
                return askcontent;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }
        }
    }
}
