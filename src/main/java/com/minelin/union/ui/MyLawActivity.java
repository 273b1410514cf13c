/*
 * Lists the current user's rights-protection applications. initData posts the user id with paging
 * values to MY_LAW_LIST. The success handler then shows the head message on a non-"200" status, a
 * notice on an empty list, or otherwise hands the list to the adapter.
 */
package com.minelin.union.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.ListAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.ListData;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的维权: 当前用户提交的权益维护申请
 */
public class MyLawActivity extends MyBaseActivity {
    private ListView listView;
    private ListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_law;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.my_law_list);
        adapter = new ListAdapter(this);
        // The adapter is attached empty, so the list stays blank until a non-empty reply arrives.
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", MyPreferences.getUserId());
            // Only the first page of 20 is ever requested.
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.MY_LAW_LIST, jsonObject);
        // Both handlers close the progress dialog opened at the top of initData.
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                // The whole reply is mapped onto ListData, and the status is compared as the
                // string "200".
                ListData data = new Gson().fromJson(str, ListData.class);
                if (!data.getHead().getStatus().equals("200")) {
                    Toast.makeText(MyLawActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (data.getBody().getList().size() == 0) {
                    // With no rows the adapter is not touched, so only the notice appears.
                    Toast.makeText(MyLawActivity.this, "暂无维权申请", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.setListDatas(data.getBody().getList());
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                // On failure the list stays as it was.
                Toast.makeText(MyLawActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
