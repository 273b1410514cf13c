/*
 * Answer for the user's own questions. It has the shared head type and a body with a hasMore flag
 * and a list of questions, each with id, content, answer count and creation time. Every field has
 * a setter, so the objects can also be built or edited in code.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 我的提问列表
 */
public class MyAskData {

    private LawHelpBack.HeadBean head;
    private BodyBean body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public void setHead(LawHelpBack.HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * A primitive, so it reads false until set and is never null.
         */
        private boolean hasMore;
        private List<ListBean> list;

        /**
         * Named isHasMore following the boolean getter pattern for a field called hasMore.
         */
        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String content;
            /**
             * The answer count is text and needs parsing before arithmetic.
             */
            private String answerNum;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(String answerNum) {
                this.answerNum = answerNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
