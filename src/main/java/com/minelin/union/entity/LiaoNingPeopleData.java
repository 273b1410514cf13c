/*
 * Craftsman list answer with the shared head type. The body lists each craftsman: id, status, head
 * image, name, introduction, admire and question counts, display and share addresses, and an
 * admired flag.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 辽宁工匠列表 (getTraftsManList)
 */
public class LiaoNingPeopleData {

    /**
     * Declared here rather than inherited, with the same HeadBean type as LawHelpBack.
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
            private String tranftsManId;
            private String status;
            private String headUrl;
            private String name;
            private String introduce;
            /**
             * Counts arrive as text, so admireNum and askNum need parsing before arithmetic.
             */
            private String admireNum;
            private String askNum;
            private String showUrl;
            /**
             * A text flag, not a boolean, so tests compare strings.
             */
            private String hasAdmire;
            private String shareUrl;

            public String getTranftsManId() {
                return tranftsManId;
            }

            public String getStatus() {
                return status;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getAdmireNum() {
                return admireNum;
            }

            public String getAskNum() {
                return askNum;
            }

            public String getShowUrl() {
                return showUrl;
            }

            public String getHasAdmire() {
                return hasAdmire;
            }

            public String getShareUrl() {
                return shareUrl;
            }
        }
    }
}
