/*
 * Answers to one of the user's questions. It has the shared head type and a body that is itself
 * the list of answers, each with the answerer's head image and name, the answer time, the admire
 * count and the text.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 我的提问的回答列表
 */
public class MyAskNextData {

    private LawHelpBack.HeadBean head;
    /**
     * Holds the list directly, as in JobMyAskData, with no wrapper object and no hasMore flag.
     */
    private List<BodyBean> body;

    public LawHelpBack.HeadBean getHead() {
        return head;
    }

    public void setHead(LawHelpBack.HeadBean head) {
        this.head = head;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public static class BodyBean {
        private String answerUserHeadUrl;
        private String answerUserName;
        private String answerTime;
        /**
         * The admire count is text, so parse it before adding to it.
         */
        private String admireNum;
        private String content;

        public String getAnswerUserHeadUrl() {
            return answerUserHeadUrl;
        }

        public void setAnswerUserHeadUrl(String answerUserHeadUrl) {
            this.answerUserHeadUrl = answerUserHeadUrl;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public void setAnswerUserName(String answerUserName) {
            this.answerUserName = answerUserName;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public String getAdmireNum() {
            return admireNum;
        }

        public void setAdmireNum(String admireNum) {
            this.admireNum = admireNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
