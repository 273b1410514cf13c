/*
 * Answer listing the questions the user asked a craftsman. Unlike most list answers here, body is
 * the list itself, with no wrapper object.
 */
package com.minelin.union.entity;

import java.util.List;

/**
 * 我向工匠的提问列表
 */
public class JobMyAskData {

    private LawHelpBack.HeadBean head;
    /**
     * A JSON array under body maps straight to this list. Each item holds the question text, its
     * time and a status.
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

    /**
     * Unlike the read-only models, every field here has a setter, so an item can also be built or
     * changed in code.
     */
    public static class BodyBean {
        private String askcontent;
        private String askTime;
        /**
         * The status is text and is compared as a code string.
         */
        private String status;

        public String getAskcontent() {
            return askcontent;
        }

        public void setAskcontent(String askcontent) {
            this.askcontent = askcontent;
        }

        public String getAskTime() {
            return askTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
