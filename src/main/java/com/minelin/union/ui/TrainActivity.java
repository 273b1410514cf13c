/*
 * Paged list of training notices with pull-to-refresh and load-more. The "type" extra fixes the
 * column id, page holds the page to request, and getData posts a request for 10 rows of that page.
 * handleSuccessResponse replaces list on page 1 or appends to it otherwise, sets load-more from
 * hasMore and stops both loading indicators. Tapping a row opens WebViewActivity with that row's
 * id and title.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.TrainAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.network.GetCommonInfoRequest;
import com.minelin.union.network.GetCommonInfoResponse;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训通知：extra "type" 为培训类别，类别 N 的列表在栏目 1007+N 下
 */
public class TrainActivity extends BaseActivity implements TrainAdapter.LCallBack {

    private String columnId;
    private int page = 1;
    private List<CommonInfoList> list = new ArrayList<CommonInfoList>();
    private TrainAdapter adapter;
    private XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        // For example, type "2" gives column 1009. A missing or non-numeric extra makes parseInt
        // throw here.
        columnId = String.valueOf(1007 + Integer.parseInt(getIntent().getStringExtra("type")));
        ((TextView) findViewById(R.id.titleTv)).setText("培训通知");
        listView = (XListView) findViewById(R.id.listView);
        adapter = new TrainAdapter(this, this);
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the current rows.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so the reply appends the next 10 rows.
                page++;
                getData();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        showProgressDialog(R.string.loading);
        GetCommonInfoRequest request = new GetCommonInfoRequest();
        request.setColumnId(columnId);
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void selectItem(int position, boolean isClk) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // position indexes list, which holds every loaded page in order.
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("title", list.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        GetCommonInfoResponse response = (GetCommonInfoResponse) responseEntity;
        if (response.getHead().getStatus().equals("200")) {
            // For example, with rows = 10, page 2's reply lands after page 1's ten rows, because
            // only page 1 clears the list.
            if (page == 1) {
                list.clear();
            }
            list.addAll(response.getBody().getListInfoByPageInitView().getList());
            adapter.notifyDataSetChanged();
            listView.setPullLoadEnable(response.getBody().getListInfoByPageInitView().isHasMore());
        } else if (response.getHead().getStatus().equals("203")) {
            // Status "203" opens the login screen and leaves the rows unchanged.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Util.showToast(this, response.getHead().getMessage());
        }
        // Runs for every status, so the refresh time updates and neither indicator keeps spinning.
        listView.setRefreshTime(DateUtils.getCurrentDateStr("MM-dd HH:mm"));
        listView.stopLoadMore();
        listView.stopRefresh();
    }
}
