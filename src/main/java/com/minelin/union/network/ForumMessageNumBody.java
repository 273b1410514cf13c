/*
 * Holds one message count as a string read through getNum. It is null until set and must be parsed
 * before numeric comparison.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ForumMessageNumBody extends BaseResponseEntity implements Serializable {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
