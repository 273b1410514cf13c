/*
 * Shows the user's questions and, when one is tapped, its answers in the same ListView. The
 * adapter currently set on listView acts as the mode: adapter means questions, nextAdapter means
 * answers. onItemClick only acts in questions mode, and back returns from answers to questions
 * before it leaves the screen. asks keeps the loaded questions so that a tapped position maps to a
 * question id.
 */
package com.minelin.union.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.MyAskAdapter;
import com.minelin.union.adapter.MyAskNextAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.MyAskData;
import com.minelin.union.entity.MyAskNextData;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的提问: 提问列表,点击一条查看它的回答
 */
public class MyaskActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private TextView title;
    private MyAskAdapter adapter;
    private MyAskNextAdapter nextAdapter;
    private Gson gson = new Gson();
    /**
     * Questions from the last successful load. While the questions view is showing, a tapped
     * position indexes into this list.
     */
    private List<MyAskData.BodyBean.ListBean> asks = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_ask;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.my_ask_listView);
        title = (TextView) findViewById(R.id.title);
        adapter = new MyAskAdapter(this);
        // Neither adapter is attached here, so the list has no adapter until the first load
        // succeeds.
        nextAdapter = new MyAskNextAdapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so this button first leaves the answers view
                // instead of finishing.
                onBackPressed();
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // Requests a single page of up to 100 questions; no further pages are fetched.
            body.put("userId", MyPreferences.getUserId()).put("pageNum", 1).put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.MY_ASK_LIST, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                MyAskData data = gson.fromJson(str, MyAskData.class);
                if (data.getHead().getStatus().equals("200")) {
                    asks = data.getBody().getList();
                    adapter.setDatas(asks);
                    // Attaching the questions adapter also puts the screen in questions mode, even
                    // when the list is empty.
                    listView.setAdapter(adapter);
                    if (asks.size() == 0) {
                        Toast.makeText(MyaskActivity.this, "暂无提问", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyaskActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(MyaskActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查看一条提问的回答
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In answers mode a tap is ignored, because its position would not index asks.
        if (listView.getAdapter() != adapter) {
            return;
        }
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // The tapped question's id is the only field the detail request sends.
            body.put("id", asks.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.MY_ASK_LIST_DETAILES, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                MyAskNextData data = gson.fromJson(str, MyAskNextData.class);
                if (data.getHead().getStatus().equals("200")) {
                    // When there are no answers, the notice shows and the screen stays on the
                    // questions list.
                    if (data.getBody().size() == 0) {
                        Toast.makeText(MyaskActivity.this, "暂无回答", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    nextAdapter.setDatas(data.getBody());
                    // Swapping the adapter switches to answers mode, which onItemClick and
                    // onBackPressed both check.
                    listView.setAdapter(nextAdapter);
                    title.setText("回答");
                } else {
                    Toast.makeText(MyaskActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 回答列表返回到提问列表
        if (listView.getAdapter() == nextAdapter) {
            listView.setAdapter(adapter);
            title.setText("我的提问");
            return;
        }
        // In questions mode, back behaves as usual.
        super.onBackPressed();
    }
}
