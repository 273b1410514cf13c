/*
 * Base answer holding only the head. Other answers extend it to add a body, or reuse its HeadBean.
 */
package com.minelin.union.entity;

/**
 * 提交类接口的返回(只读head)
 */
public class LawHelpBack {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * Both fields are text. status holds the result code and message holds the accompanying text.
     */
    public static class HeadBean {
        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
