/*
 * Request entity that its annotations bind to an action path and a response class. getBody sends
 * the column id and the info id of one item.
 */
package com.minelin.union.network;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "app/reportWorkNotice")
@CorrespondingResponseEntity(correspondingResponseClass = ChangeInfoStatusResponse.class)

public class ChangeInfoStatusRequest extends BaseRequestEntity {
    /**
     * Both ids stay null unless they are set before the body is built, because getBody reads them
     * only at that moment.
     */
    private String infoId;
    private String columnId;

    @Override
    protected JSONObject getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("columnId",columnId);
            obj.put("infoId", infoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getColumnId() { return columnId; }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
