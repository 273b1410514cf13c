/*
 * Outer response wrapper whose single forumInfos field carries a ForumInfos object. The field
 * stays null until setForumInfos is called.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

public class ForumInfosBody extends BaseResponseEntity implements Serializable {
    private ForumInfos forumInfos;

    public ForumInfos getForumInfos() {
        return forumInfos;
    }

    public void setForumInfos(ForumInfos forumInfos) {
        this.forumInfos = forumInfos;
    }
}
