/*
 * Lists the members of one organisation, whose id and title arrive as Intent extras, in a
 * pull-to-refresh XListView. getOrgImUserList shows a progress dialog and posts a paged request of
 * 10 rows through BaseActivity's makeJSONRequest. The reply returns in handleSuccessResponse,
 * which replaces the list on page 1, appends to it on later pages, and turns load-more on or off
 * from the hasMore flag. The page field is shared between the two paths: refresh resets it to 1,
 * and load-more increments it before requesting.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.ThirdListAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.GetOrgImUserListRequest;
import com.minelin.union.network.GetOrgImUserListResponse;
import com.minelin.union.network.OrgsUserList;
import com.minelin.union.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 二级工会查看人员
 */
public class ThirdListActivity extends BaseActivity {
    private TextView titleTv;
    private ThirdListAdapter adapter;
    private XListView listView;
    /**
     * The 1-based page sent with each request. A value of 1 also tells handleSuccessResponse to
     * clear the rows before adding.
     */
    private int page = 1;
    private String orgId;
    private String titleStr;
    /**
     * Collects rows across load-more pages; the same list object is passed to the adapter on each
     * reply.
     */
    private ArrayList<OrgsUserList> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_list);
        orgId = getIntent().getStringExtra("orgId");
        titleStr = getIntent().getStringExtra("title");
        initView();
        getOrgImUserList();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        listView = (XListView) findViewById(R.id.listView);
        adapter = new ThirdListAdapter(this);
        listView.setAdapter(adapter);
        titleTv.setText(titleStr);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrgImUserList();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the reply handler sees the new number. After
                // the first load-more that is 2, and the rows are appended.
                page++;
                getOrgImUserList();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void getOrgImUserList(){
        showProgressDialog(R.string.loading);
        GetOrgImUserListRequest request = new GetOrgImUserListRequest();
        request.setOrgId(orgId);
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {
        closeProgressDialog();
        // Only this action's replies change the list, but the last-update time and both loading
        // indicators are reset for any action.
        if (action.equals("app/getOrgImUser")){
            GetOrgImUserListResponse jsonResponse = (GetOrgImUserListResponse) response;
            // Any status other than "200" shows the server message and leaves list unchanged.
            if (jsonResponse.getHead().getStatus().equals("200")){
                if (page == 1){
                    list.clear();
                }
                list.addAll(jsonResponse.getBody().getListInfoByPageInitView().getList());
                adapter.setList(list);
                // Pull-to-load is turned off once the reply says there are no more pages, and
                // turned back on when more exist.
                if (!jsonResponse.getBody().getListInfoByPageInitView().isHasMore()) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            }else {
                Util.showToast(this,jsonResponse.getHead().getMessage());
            }
        }
        setLastUpdateTime();
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty string, which setLastUpdateTime treats as nothing to show.
        if (0 == time) {
            return "";
        }
        // Month, day, hour and minute with no year, in the device's default time zone; a new
        // formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        // The current time never formats to an empty string, so only a missing listView stops the
        // update.
        if (!text.equals("") && listView != null) {
            listView.setRefreshTime(text);
        }
    }
}
