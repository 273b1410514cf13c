/*
 * Shows three lists in one RecyclerView, chosen by tabs: topics, craftsmen and showcases. load
 * highlights the chosen tab and posts an empty JSON body for that action. On success it reads the
 * status from a LawHelpBack parse, then parses the same string as the type for that action and
 * swaps in the matching layout manager and adapter. Topic and showcase clicks open detail screens
 * using the data kept from the latest load; the craftsman listener does nothing. Each tab tap
 * sends a new request.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.AskAdapter;
import com.minelin.union.adapter.LiaoNingPeopleAdapter;
import com.minelin.union.adapter.PeopleShowTimeAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.AskData;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.entity.LiaoNingPeopleData;
import com.minelin.union.entity.PeopleShowTimeData;
import com.minelin.union.interfaces.ItemOnClickListener;
import com.minelin.union.utils.Constants;

import org.json.JSONObject;

/**
 * 问吧: 话题, 辽宁工匠 and 工匠风采 in one list, switched by the tabs.
 */
public class AskActivity extends MyBaseActivity implements View.OnClickListener {

    // 工匠列表
    public static final String GET_TRAFTSMAN_LIST = "getTraftsManList";

    private RecyclerView recyclerView;
    private TextView topicTab, peopleTab, showTab;
    private AskAdapter askAdapter;
    private LiaoNingPeopleAdapter peopleAdapter;
    private PeopleShowTimeAdapter showAdapter;
    /**
     * askData and showData hold the latest parsed lists so that click positions can be mapped to
     * items. Each is null until its tab has loaded once.
     */
    private AskData askData;
    private PeopleShowTimeData showData;
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_ask;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.ask_recyclerView);
        topicTab = (TextView) findViewById(R.id.ask_topic_tab);
        peopleTab = (TextView) findViewById(R.id.ask_people_tab);
        showTab = (TextView) findViewById(R.id.ask_show_tab);
        askAdapter = new AskAdapter(this);
        peopleAdapter = new LiaoNingPeopleAdapter(this);
        showAdapter = new PeopleShowTimeAdapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        topicTab.setOnClickListener(this);
        peopleTab.setOnClickListener(this);
        showTab.setOnClickListener(this);
        askAdapter.setRecyclerItemOnClick(new ItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is read from askData, so it matches the rows the adapter received
                // from the same response.
                AskData.BodyBean.ListBean topic = askData.getBody().getList().get(position);
                Intent intent = new Intent(AskActivity.this, TopicActivity.class);
                intent.putExtra("id", topic.getId());
                intent.putExtra("title", topic.getTitle());
                startActivity(intent);
            }
        });
        // 工匠的详情页由适配器自己打开
        peopleAdapter.setRecyclerItemOnClick(new ItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        showAdapter.setRecyclerItemOnClick(new ItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                PeopleShowTimeData.BodyBean.ListBean show = showData.getBody().getList().get(position);
                Intent intent = new Intent(AskActivity.this, PeopleShowTimeDetaileActivity.class);
                intent.putExtra("id", show.getId());
                intent.putExtra("title", show.getTitle());
                intent.putExtra("imageurl", show.getImageurl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The topic list is the first one shown.
        load(Constants.TOPIC_LIST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ask_topic_tab:
                load(Constants.TOPIC_LIST);
                break;
            case R.id.ask_people_tab:
                load(GET_TRAFTSMAN_LIST);
                break;
            case R.id.ask_show_tab:
                load(Constants.PEOPELE_SHOW_TIME);
                break;
        }
    }

    private void load(final String action) {
        // Only the tab whose action matches turns main_color; for example, GET_TRAFTSMAN_LIST
        // colours peopleTab and resets the other two.
        topicTab.setTextColor(getResources().getColor(action.equals(Constants.TOPIC_LIST) ? R.color.main_color : R.color.text_color));
        peopleTab.setTextColor(getResources().getColor(action.equals(GET_TRAFTSMAN_LIST) ? R.color.main_color : R.color.text_color));
        showTab.setTextColor(getResources().getColor(action.equals(Constants.PEOPELE_SHOW_TIME) ? R.color.main_color : R.color.text_color));
        showProgressDialog(R.string.loading);
        // The body is an empty JSON object for all three lists.
        OkPost(this, action, new JSONObject());
        // The success callback is registered again on each load and captures that load's action,
        // which decides the type to parse.
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                // LawHelpBack is used only to read the head; the same string is parsed again into
                // the list type below.
                LawHelpBack back = gson.fromJson(str, LawHelpBack.class);
                if (!back.getHead().getStatus().equals("200")) {
                    Toast.makeText(AskActivity.this, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (action.equals(Constants.TOPIC_LIST)) {
                    askData = gson.fromJson(str, AskData.class);
                    askAdapter.setData(askData.getBody());
                    // Topics and craftsmen use a vertical linear list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(AskActivity.this));
                    recyclerView.setAdapter(askAdapter);
                } else if (action.equals(GET_TRAFTSMAN_LIST)) {
                    peopleAdapter.setData(gson.fromJson(str, LiaoNingPeopleData.class).getBody());
                    recyclerView.setLayoutManager(new LinearLayoutManager(AskActivity.this));
                    recyclerView.setAdapter(peopleAdapter);
                } else {
                    showData = gson.fromJson(str, PeopleShowTimeData.class);
                    // setDatas不刷新列表,先设数据再设适配器
                    showAdapter.setDatas(showData.getBody());
                    // Showcases use a two-column staggered grid.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(showAdapter);
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                // On failure the dialog closes and a generic message shows; the adapter already in
                // the list stays.
                closeProgressDialog();
                Toast.makeText(AskActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
