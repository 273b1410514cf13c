// Replacement for the union client library's request wrapper (not served anywhere): base of every answer and body.
package com.base.common.volleywrapper.request;

public class BaseResponseEntity {
    private ResponseHead head;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }
}
