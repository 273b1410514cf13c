/*
 * Holds the parsed comment reply for one video: a LawHelpBack.HeadBean head and a body with the
 * admire count, two flag strings for whether the viewer has admired or collected it, and the list
 * of comments. Each comment has the commenter's name, head image URL, time and text. All values
 * are strings read through getters only, and nothing in this class sets them.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 风采视频的评论 (queryExpertShowCommentList)
 */
public class PeopleShowTimeDetaileData {

    private LawHelpBack.HeadBean head;
    private BodyBean body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String admirenum;
        /**
         * Kept as a string, not a boolean, so any check must compare against the exact text the
         * body carries.
         */
        private String hasAdmire;
        private String hasCollect;
        private List<ListBean> list;

        public String getAdmirenum() {
            return admirenum;
        }

        public String getHasAdmire() {
            return hasAdmire;
        }

        public String getHasCollect() {
            return hasCollect;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String commentUserName;
            private String commentTime;
            private String content;
            private String commentUserHeadUrl;

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getContent() {
                return content;
            }

            public String getCommentUserHeadUrl() {
                return commentUserHeadUrl;
            }
        }
    }
}
