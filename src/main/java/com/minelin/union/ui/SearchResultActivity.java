/*
 * Runs a paged member search from the criteria passed in by SearchIndexActivity and lists the
 * matches in a pull-to-refresh list. search builds each request from those fields and the page
 * counter. handleSuccessResponse replaces or extends userList depending on that counter, then
 * stops the list's refresh and load spinners. In select mode a complete button returns the
 * adapter's selected users as selectList.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.SearchResultAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.SearchImUserRequest;
import com.minelin.union.network.SearchImUserResponse;
import com.minelin.union.network.UserList;
import com.minelin.union.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SearchResultActivity extends BaseActivity{
	
	private String nameOrPhoneStr,departmentStr,positionStr,city,groupId;
	private SearchResultAdapter adapter;
	private Button completeBtn;
	private XListView listView;
	private boolean isSelect;
	private ArrayList<UserList> userList = new ArrayList<UserList>();
	/**
	 * Page counter shared by search and the response handler: page 1 means replace the list, and
	 * higher pages append to it.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.activity_search_result);
		
		isSelect = getIntent().getBooleanExtra("isSelect", true);
		nameOrPhoneStr = getIntent().getStringExtra("nameOrPhone");
		departmentStr = getIntent().getStringExtra("department");
		positionStr = getIntent().getStringExtra("position");
		city = getIntent().getStringExtra("city");
		groupId = getIntent().getStringExtra("groupId");
		initView();
		search();
	}
	//初始化控件
	private void initView() {
		completeBtn = (Button) findViewById(R.id.completeBtn);
		listView = (XListView) findViewById(R.id.listView);
		adapter = new SearchResultAdapter(this);
		adapter.setSelect(isSelect);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// Pull-down restarts at page 1 so the handler clears old rows; pull-up asks for
				// the next page, e.g. after pages 1 and 2 it requests page 3 and appends it.
				page = 1;
				search();
				
			}
			
			@Override
			public void onLoadMore() {
				page += 1;
				search();
			}
		});
		if (isSelect) {
			completeBtn.setVisibility(View.VISIBLE);
		}else{
			completeBtn.setVisibility(View.GONE);
		}
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		completeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty selection keeps the screen open with a toast instead of returning an
				// empty list.
				if (adapter.getSelectList().size() != 0) {
					Intent intent = new Intent();
					intent.putExtra("selectList", adapter.getSelectList());
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Util.showToast(SearchResultActivity.this, "请选择好友");
				}
			}
		});
	}
	
	//搜索数据
	private void search() {
		
		showProgressDialog(R.string.loading);
		SearchImUserRequest request = new SearchImUserRequest();
		request.setPage(page);
		// Each request asks for 10 rows of the current page.
		request.setRows(10);
		request.setKeyWord(nameOrPhoneStr);
		request.setDeptName(departmentStr);
		request.setPostName(positionStr);
		// Every city except 省总 gets 市 appended, e.g. 大连 is sent as 大连市, while 省总 is sent as is.
		if (city.equals("省总")) {
			request.setRelation(city);
		}else{
			request.setRelation(city + "市");
		}
		request.setGroupId(groupId);
		makeJSONRequest(request, Request.Method.POST);
	}
	
	@Override
	public void handleSuccessResponse(String actionName, BaseResponseEntity response_entity) {
		closeProgressDialog();
		if (actionName.equals("app/searchImUser")) {
			SearchImUserResponse response = (SearchImUserResponse) response_entity;
			if (response.getHead().getStatus().equals("200")) {
				
				if (page == 1) {
					userList.clear();
				}
				
				userList.addAll(response.getBody().getUsers().getList());
				adapter.setList(userList);
				
				// Pull-up loading stays enabled only while the server reports more pages; an empty
				// page appends nothing and shows a no-results toast.
				if (!response.getBody().getUsers().isHasMore()) {
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				if (response.getBody().getUsers().getList().size() == 0) {
					Util.showToast(this, "没有您要的结果");
				}
				
			} else {
				Util.showToast(this, response.getHead().getMessage());
			}
		}
		
		// These run after every action and status, so a failed reply also stops the spinners and
		// refreshes the timestamp.
		setLastUpdateTime();
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	private String formatDateTime(long time) {
        // A zero time gives an empty string, which setLastUpdateTime skips; the current clock
        // always yields MM-dd HH:mm text.
        if (0 == time) {
            return "";
        }

        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }
	private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        if (!text.equals("") && null!=listView) {  
        	listView.setRefreshTime(text);  
        	
    	}
    }
}
