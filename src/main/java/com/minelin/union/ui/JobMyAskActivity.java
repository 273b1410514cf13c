/*
 * Fetches the current user's questions with one JSON post of the stored user id and shows them in
 * a list. MyBaseActivity calls initView, which attaches the adapter before any data arrives, then
 * initListener and initData. initData opens a progress dialog, posts the request and registers
 * callbacks; both success and failure close the dialog. On status "200" the body goes to the
 * adapter, and an empty body also shows a "no questions" toast; any other status shows the server
 * message.
 */
package com.minelin.union.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.JobMyAskAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.JobMyAskData;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我向工匠的提问
 */
public class JobMyAskActivity extends MyBaseActivity {

    private ListView listView;
    private JobMyAskAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_job_my_ask;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.job_my_ask_listView);
        adapter = new JobMyAskAdapter(this);
        // Attached while still empty, so the reply only has to pass its data to this adapter.
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // If put fails, the trace is printed and an empty body is still posted.
            body.put("userId", MyPreferences.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.JOB_MY_ASK, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                JobMyAskData data = new Gson().fromJson(str, JobMyAskData.class);
                if (data.getHead().getStatus().equals("200")) {
                    adapter.setDatas(data.getBody());
                    // An empty result is still passed to the adapter first; the toast only adds a
                    // notice.
                    if (data.getBody().size() == 0) {
                        Toast.makeText(JobMyAskActivity.this, "暂无提问", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(JobMyAskActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(JobMyAskActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
