/*
 * Lists member welfare items for the currently chosen city and links to the assistance
 * application. initView attaches an empty adapter, and initData posts one request whose success
 * handler fills the adapter. Failures and non-200 statuses only show a toast. The assistance
 * button opens HealthChooseActivity.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.ListAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.ListData;
import com.minelin.union.ui.fragment.IndexFragment;
import com.minelin.union.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员福利: 福利列表, 资（互）助申请入口
 */
public class MemberBoonActivity extends MyBaseActivity implements View.OnClickListener {
    private ListView listView;
    private ListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_boon;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.member_boon_list);
        adapter = new ListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.member_boon_assist).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both handlers close the dialog, so it goes away on success, error status, or network
        // failure.
        showProgressDialog(R.string.loading);
        JSONObject jsonObject = new JSONObject();
        try {
            // The city comes from the static IndexFragment.whereCity, so the list follows whatever
            // city the home tab last set.
            jsonObject.put("city", IndexFragment.whereCity);
            jsonObject.put("pageNum", 1);
            // Only the first 20 items are requested, and no later pages are loaded.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.getWelfareList, jsonObject);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                ListData data = new Gson().fromJson(str, ListData.class);
                // Only status "200" updates the list. Otherwise the adapter keeps its previous
                // data, which is empty on first load.
                if (data.getHead().getStatus().equals("200")) {
                    adapter.setListDatas(data.getBody().getList());
                } else {
                    Toast.makeText(MemberBoonActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(MemberBoonActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.member_boon_assist:// 资（互）助申请
                // The assistance entry opens a separate screen, and no data from this list is
                // passed along.
                startActivity(new Intent(this, HealthChooseActivity.class));
                break;
        }
    }
}
