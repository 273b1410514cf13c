/*
 * Offers legal-aid entry points. Two buttons open the aid application and signed-lawyer screens,
 * while case search and the legal classroom share one result list on this screen. Case search
 * first loads place and case-type conditions into conditionList. Tapping a condition stores it in
 * local or type and reruns the case query with both values. The classroom view hides the
 * conditions and puts its own adapter on the shared list. The screen starts in case-search mode.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.ExampleSearchAdapter;
import com.minelin.union.adapter.ExampleSearchResultAdapter;
import com.minelin.union.adapter.LawClassroomListAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.ExampleSearchResultData;
import com.minelin.union.entity.LawClassroomListData;
import com.minelin.union.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 法律援助: 申请援助, 签约律师, 案例搜索, 法律课堂
 */
public class LawHelpActivity extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView conditionList;// 案例搜索条件
    private ListView listView;// 查询结果或法律课堂
    private ExampleSearchAdapter exampleSearchAdapter;
    private ExampleSearchResultAdapter resultAdapter;
    private LawClassroomListAdapter classroomAdapter;
    /**
     * These are parallel lists filled from the same response: index i in names and in types
     * describes the same condition row. onItemClick reads both lists by the tapped position.
     */
    private List<String> names = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    /**
     * An empty string means no filter for that field. Both fields start empty, and getConditions
     * clears them again.
     */
    private String local = "";// 选中的场所
    private String type = "";// 选中的案例类型
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_law_help;
    }

    @Override
    protected void initView() {
        conditionList = (ListView) findViewById(R.id.law_condition_list);
        listView = (ListView) findViewById(R.id.law_list);
        exampleSearchAdapter = new ExampleSearchAdapter(this);
        resultAdapter = new ExampleSearchResultAdapter(this);
        classroomAdapter = new LawClassroomListAdapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.law_apply).setOnClickListener(this);
        findViewById(R.id.law_lawyer).setOnClickListener(this);
        findViewById(R.id.law_example).setOnClickListener(this);
        findViewById(R.id.law_classroom).setOnClickListener(this);
        conditionList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getConditions();
    }

    /**
     * 案例搜索的场所和类型
     */
    private void getConditions() {
        conditionList.setVisibility(View.VISIBLE);
        // Clears the shared list, so results or classroom entries from the previous mode do not
        // linger while the conditions reload.
        listView.setAdapter(null);
        local = "";
        type = "";
        // The conditions request is sent with an empty JSON body.
        OkPost(this, Constants.EXAMPLE_SEARCH, new JSONObject());
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    // A non-200 status shows the server message and returns before the lists are
                    // cleared, so the previously loaded conditions stay usable.
                    if (!json.getJSONObject("head").getString("status").equals("200")) {
                        Toast.makeText(LawHelpActivity.this, json.getJSONObject("head").getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray array = json.getJSONObject("body").getJSONArray("list");
                    // Both lists are cleared before refilling, so tapping case search again does
                    // not append duplicate condition rows.
                    names.clear();
                    types.clear();
                    for (int i = 0; i < array.length(); i++) {
                        names.add(array.getJSONObject(i).getString("name"));
                        types.add(array.getJSONObject(i).getString("type"));
                    }
                    // The adapter is attached only after its data is set, so conditionList first
                    // shows rows when the first successful response arrives.
                    exampleSearchAdapter.setData(names, types);
                    conditionList.setAdapter(exampleSearchAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                Toast.makeText(LawHelpActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 按选中的场所和类型查询案例
     */
    private void getCases() {
        // Both filters are always sent, with "" for one not yet chosen. Example: tapping a place
        // row named A, then a type row named B, sends local A and type "" on the first query, then
        // local A and type B on the second.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("local", local);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.EXAMPLE_SEARCH_RESULT_LIST, jsonObject);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                ExampleSearchResultData data = gson.fromJson(str, ExampleSearchResultData.class);
                if (!data.getHead().getStatus().equals("200")) {
                    Toast.makeText(LawHelpActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (data.getBody().getList().size() == 0) {
                    listView.setAdapter(null);
                    Toast.makeText(LawHelpActivity.this, "没有相关案例", Toast.LENGTH_SHORT).show();
                } else {
                    // Data is set before the adapter is attached, so the list never shows the
                    // result adapter with stale rows.
                    resultAdapter.setData(data.getBody());
                    listView.setAdapter(resultAdapter);
                }
            }
        });
    }

    /**
     * 法律课堂
     */
    private void getLegalList() {
        // Only the conditions are hidden here. local and type keep their values until
        // getConditions clears them.
        conditionList.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.GET_LEGA_LIST, jsonObject);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                LawClassroomListData data = gson.fromJson(str, LawClassroomListData.class);
                if (data.getHead().getStatus().equals("200")) {
                    classroomAdapter.setData(data.getBody());
                    // The same listView is re-pointed from the results adapter to the classroom
                    // adapter. getConditions later clears it when case search is chosen again.
                    listView.setAdapter(classroomAdapter);
                } else {
                    Toast.makeText(LawHelpActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.law_apply:// 申请援助
                startActivity(new Intent(this, ApplyLawActivity.class));
                break;
            case R.id.law_lawyer:// 签约律师
                startActivity(new Intent(this, SignLawyerActivity.class));
                break;
            case R.id.law_example:// 案例搜索
                // Reloads the conditions and clears both filters, so each case search started from
                // this button begins unfiltered.
                getConditions();
                break;
            case R.id.law_classroom:// 法律课堂
                getLegalList();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 类型"0"是场所, 其他是案例类型
        if (types.get(position).equals("0")) {
            // Choosing a second place replaces the first. A place and a case type accumulate
            // across taps until getConditions resets them.
            local = names.get(position);
        } else {
            type = names.get(position);
        }
        // Each condition tap runs a new query right away with the current place and type pair.
        getCases();
    }
}
