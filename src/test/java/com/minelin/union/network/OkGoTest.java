/*
 * Sends one PUT through OkGo to the training-list path built on Constants.URL, with a JSON body
 * holding an empty "body" object. It then checks that the StringCallback ran on the main looper,
 * that the head status is "200" and that a known training title is in the answer.
 */
package com.minelin.union.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.UnionTest;
import com.minelin.union.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.Call;
import okhttp3.Response;

/** A direct OkGo call to the code's fixed address goes to the union.server host and answers on the main thread. */
public class OkGoTest extends UnionTest {

    @Test
    public void okGoCallGoesToUnionServer() throws Exception {
        // One-element arrays let the anonymous callback hand results back, since it may capture
        // only effectively final locals; answer stays null until the callback runs, and that is
        // what waitFor polls.
        final String[] answer = new String[1];
        final boolean[] onMain = new boolean[1];
        OkGo.put(Constants.URL + Constants.GET_TRAIN_lIST).tag(this)
                .upJson(new JSONObject().put("body", new JSONObject()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                        answer[0] = s;
                    }
                });
        waitFor(() -> answer[0] != null);
        assertTrue(onMain[0]);
        assertEquals("200", JSON.parseObject(answer[0]).getJSONObject("head").getString("status"));
        assertTrue(answer[0].contains("电工技能提升培训"));
    }
}
