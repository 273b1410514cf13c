/*
 * Shows a searchable list of signed lawyers. onCreate sends a PUT with an empty search term, and
 * the search button sends it again with the typed name. The request wraps a head and a body JSON
 * object. The reply is parsed with Gson, and each lawyer's expertise list is gathered into
 * expertiseArrayList. Both are handed to SignLawyerAdapter before the adapter is attached to the
 * ListView. Tapping a row opens LawyerDetailsActivity with that row's id and profile URL, read
 * back from the adapter.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PutRequest;
import com.minelin.union.R;
import com.minelin.union.adapter.SignLawyerAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.entity.SignLawyerData;
import com.minelin.union.ui.fragment.IndexFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约律师界面
 */
public class SignLawyerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView searchTv;// 搜索
    private RelativeLayout back;// 返回
    private Gson gson = new Gson();// json
    private SignLawyerData signLawyerData;// 签约律师列表实体类
    private SignLawyerData.BodyBean bodyBean;// 签约律师body实体类
    private ListView listView;// 律师列表
    /**
     * Holds one expertise list per lawyer, in the order of the lawyers in the latest reply. It is
     * cleared and refilled on each non-empty reply.
     */
    private List<List<String>> expertiseArrayList = new ArrayList<>();
    private SignLawyerAdapter adapter;
    /**
     * These are rebuilt on every postSignLawyer call, so each request sends a fresh envelope: an
     * empty head plus a body with the search fields.
     */
    private JSONObject jsonAdd, jsonHead, jsonBody;
    private EditText searchEt;// 搜索用户
    private String nameSearch;
    private TextView search_text;// 搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_lawyer);
        // Views and the adapter must exist before postSignLawyer runs, because its success
        // callback uses both listView and adapter.
        inite();
        // The first load uses an empty search term; onClick refuses to send an empty term, so only
        // this call sends one.
        postSignLawyer("");
        initeListener();
    }

    private void inite() {
        searchTv = (TextView) findViewById(R.id.search_tv);
        searchEt = (EditText) findViewById(R.id.sign_lawyer_et);
        back = (RelativeLayout) findViewById(R.id.back);
        search_text = (TextView) findViewById(R.id.search_tv);
        listView = (ListView) findViewById(R.id.sign_lawyer_listView);
        // Created once and reused for every reply; each successful non-empty reply swaps its data
        // through setData.
        adapter = new SignLawyerAdapter(this);
    }

    private void initeListener() {
        searchTv.setOnClickListener(this);
        back.setOnClickListener(this);
        search_text.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 签约律师
     */
    private void postSignLawyer(String seatch) {
        jsonAdd = new JSONObject();
        jsonHead = new JSONObject();
        jsonBody = new JSONObject();
        try {
            // The search text travels as param, while page size and page number are fixed at 10
            // and 1, so only the first ten results are ever requested.
            jsonBody.put("param", seatch);
            jsonBody.put("pageSize", 10);
            jsonBody.put("pageNum", 1);
            // The city is read from IndexFragment's static field when the request is built, so the
            // list follows whatever city that field holds at that moment.
            jsonBody.put("city", IndexFragment.whereCity);
            Log.d("wfsdwa","律师列表----"+IndexFragment.whereCity);
            jsonAdd.put("head", jsonHead);
            jsonAdd.put("body", jsonBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag groups this request under the activity, which is the key OkGo uses to cancel
        // requests by tag.
        PutRequest putRequest = OkGo.put("http://203.0.113.10:8080/gh/app/getLawyersList").tag(this);
        putRequest.upJson(jsonAdd);
        putRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Success is decided by the message string in the parsed head, not by the HTTP
                // status that reached onSuccess.
                signLawyerData = gson.fromJson(s, SignLawyerData.class);
                bodyBean = signLawyerData.getBody();
                String message = signLawyerData.getHead().getMessage();
                // Only this exact message counts as success; any other message shows the
                // network-error toast instead.
                if (message.equals("操作成功")) {
                    if (bodyBean.getList().size() > 0) {
                        // Clearing first keeps expertise lists from piling up across searches.
                        // With 3 lawyers followed by a 2-lawyer search, the list ends with 2
                        // entries, not 5.
                        if (expertiseArrayList.size() > 0) {
                            expertiseArrayList.clear();
                        }
                        List<String> expertiseArray = new ArrayList();

                        for (int i = 0; i < bodyBean.getList().size(); i++) {
                            expertiseArray = bodyBean.getList().get(i).getExpertiseArray();
                            expertiseArrayList.add(expertiseArray);
                        }
                        Log.i("log", "---ex=----" + expertiseArrayList);
                        // The adapter gets the body and the parallel expertise lists, so index i
                        // in each refers to the same lawyer.
                        adapter.setData(bodyBean, expertiseArrayList);
                        listView.setAdapter(adapter);
                    }
                    // An empty result only shows the not-found toast and skips setData.
                    if (bodyBean.getList().size() == 0) {
                        Toast.makeText(SignLawyerActivity.this, "没有此人", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SignLawyerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Left empty: this screen's request goes through OkGo's StringCallback rather than this
     * BaseActivity hook.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:// 返回按钮
                finish();
                break;
            case R.id.search_tv:// 搜索
                // Blank input is rejected with a toast before any request is made.
                nameSearch = searchEt.getText().toString();
                if (nameSearch.equals("") || nameSearch.isEmpty()) {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    postSignLawyer(nameSearch);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; other keys leave it open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This ListView has no header, so position is used directly as the index.
        Intent intent = new Intent(SignLawyerActivity.this, LawyerDetailsActivity.class);
        // The adapter's rows, which an empty result leaves on screen
        intent.putExtra("id", ((SignLawyerData.ListBean) adapter.getItem(position)).getId());
        intent.putExtra("url", ((SignLawyerData.ListBean) adapter.getItem(position)).getProfileUrl());
        startActivity(intent);
    }
}
