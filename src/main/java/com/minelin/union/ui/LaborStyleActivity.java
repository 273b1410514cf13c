/*
 * Loads the model-worker list in one request and opens a worker's story in a dialog when a row is
 * tapped. initView attaches an empty adapter, and initData fills it once the list response
 * arrives. A row tap uses the tapped item's id for a second request, whose body fields fill the
 * dialog. Both requests go through the base activity's OkPost, and the handlers are registered
 * right after each call.
 */
package com.minelin.union.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.LaborStylelaborlistAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LaborStylelaborlistBean;
import com.minelin.union.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 劳模风采: 劳模列表, 点击查看劳模事迹
 */
public class LaborStyleActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private LaborStylelaborlistAdapter adapter;
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_labor_style;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.labor_listView);
        // The adapter is attached here while still empty; initData only swaps its data in through
        // setDatas, so the ListView is never re-bound.
        adapter = new LaborStylelaborlistAdapter(this);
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
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The dialog is closed in both the success and the failure handlers, so it does not stay
        // on screen after either outcome.
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // Only page 1 with a size of 100 is requested, and no later page is ever fetched, so
            // the list shows at most 100 workers.
            body.put("pageNum", 1).put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.GET_MODELWORKER_LIST, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                LaborStylelaborlistBean bean = gson.fromJson(str, LaborStylelaborlistBean.class);
                // The status is compared as the string "200". Any other status shows the server's
                // message and leaves the adapter's current data unchanged.
                if (bean.getHead().getStatus().equals("200")) {
                    adapter.setDatas(bean);
                } else {
                    Toast.makeText(LaborStyleActivity.this, bean.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(LaborStyleActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is cast to the list bean's item type, because the adapter returns rows as
        // Object.
        LaborStylelaborlistBean.BodyBean.ListBean item = (LaborStylelaborlistBean.BodyBean.ListBean) adapter.getItem(position);
        JSONObject body = new JSONObject();
        try {
            body.put("id", item.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.GET_MODELWORKER_INFO, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                try {
                    // name, title and content must all be present in "body". If any of them is
                    // missing, JSONException skips the dialog and shows the no-story toast
                    // instead.
                    JSONObject info = new JSONObject(str).getJSONObject("body");
                    // The worker's name becomes the dialog title, and the message is the title
                    // line, a blank line, then the content, for example "title\n\ncontent".
                    new AlertDialog.Builder(LaborStyleActivity.this).setTitle(info.getString("name"))
                            .setMessage(info.getString("title") + "\n\n" + info.getString("content"))
                            .setPositiveButton("确定", null).show();
                } catch (JSONException e) {
                    Toast.makeText(LaborStyleActivity.this, "暂无劳模事迹", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
