// Replacement for the union client library's request wrapper (not served anywhere): the answer's head.
package com.base.common.volleywrapper.request;

import java.io.Serializable;

/** {"status":"200","message":"..."}; "203" means "log in first". */
public class ResponseHead implements Serializable {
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
