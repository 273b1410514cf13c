/*
 * Response body that wraps a single reply message object, which is null until it is set.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ArticleReplyBody extends BaseResponseEntity implements Serializable {
    private ArticleReplyMessage messages;

    public ArticleReplyMessage getMessages() {
        return messages;
    }

    public void setMessages(ArticleReplyMessage messages) {
        this.messages = messages;
    }
}
