/*
 * Lists the unions (tenants) of one city, given by the "cityCode" extra, in a pull-to-refresh list
 * that pages ten entries at a time. onCreate wires an adapter over the shared lists field, the row
 * click and the refresh and load-more listener, then fetches page 1. getData posts a request for
 * the current page, and handleSuccessResponse either replaces lists (page 1) or appends to it. A
 * tapped row opens CityDetailCopyActivity with that enterprise's code and name.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.CityListEnterItem;
import com.minelin.union.network.GetCityListEntersByPageRequest;
import com.minelin.union.network.GetCityListEntersByPageResponse;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城工会（租户）列表，点击进入该工会首页
 */
public class UnionListActivity extends BaseActivity {

    private String cityCode;
    /**
     * The 1-based page sent with each request. Refresh resets it to 1, and load-more raises it
     * before fetching, so handleSuccessResponse can tell a refresh from a further page.
     */
    private int page = 1;
    private XListView listView;
    /**
     * Backing data read by every adapter call. Only handleSuccessResponse changes it, and it
     * follows each change with notifyDataSetChanged.
     */
    private List<CityListEnterItem> lists = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_union_list);
        cityCode = getIntent().getStringExtra("cityCode");
        ((TextView) findViewById(R.id.titleTv)).setText("同城工会");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = (XListView) findViewById(R.id.listView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public Object getItem(int position) {
                return lists.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(UnionListActivity.this).inflate(R.layout.item_union_list, null);
                }
                CityListEnterItem item = lists.get(position);
                ((TextView) convertView.findViewById(R.id.nameTv)).setText(item.getEnterpriseName());
                // Rows without a logo URL skip the image load, so Uri.parse never gets null.
                if (item.getEnterpriseLogo() != null) {
                    ((SimpleDraweeView) convertView.findViewById(R.id.logo)).setImageURI(Uri.parse(item.getEnterpriseLogo()));
                }
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes through the list view, and a row with no item opens nothing.
                CityListEnterItem item = (CityListEnterItem) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(UnionListActivity.this, CityDetailCopyActivity.class);
                    intent.putExtra("enterprise", item.getEnterpriseCode());
                    intent.putExtra("titleStr", item.getEnterpriseName());
                    startActivity(intent);
                }
            }
        });
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // The dialog is closed at the top of handleSuccessResponse.
        showProgressDialog(R.string.loading);
        GetCityListEntersByPageRequest request = new GetCityListEntersByPageRequest();
        request.setCityCode(cityCode);
        request.setPage(page);
        // Fixed page size. Page 3, for example, asks for the third block of ten.
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Only the city list reply is handled here. The dialog is closed before this check,
        // whatever the action.
        if (action.equals("app/cityListEntersByPage")) {
            GetCityListEntersByPageResponse response = (GetCityListEntersByPageResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Page 1 clears the list so a refresh replaces the data rather than adding to it.
                // After two load-mores (30 rows), a refresh leaves just the ten rows of page 1.
                if (page == 1) {
                    lists.clear();
                }
                lists.addAll(response.getBody().getList());
                adapter.notifyDataSetChanged();
                // The server's hasMore flag shows or hides the load-more footer, so paging stops
                // at the last page.
                listView.setPullLoadEnable(response.getBody().isHasMore());
            } else {
                Util.showToast(this, response.getHead().getMessage());
            }
            // Both indicators stop, and the refresh time is stamped, on failure status as well as
            // success, so the list never stays stuck loading.
            listView.setRefreshTime(DateUtils.getCurrentDateStr("MM-dd HH:mm"));
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }
}
