/*
 * Browses an organisation tree one level at a time and, for a chosen organisation, its paged
 * member list, both in the same XListView. Navigation state lives in two parallel lists held by
 * ManagerApplication, titleList and parentIdList, where entry i of each describes the same
 * breadcrumb step. initTitle draws the breadcrumb, crumb taps truncate it and onBackPressed pops
 * it. handleSuccessResponse switches the list's adapter to match whichever reply arrives,
 * organisations or members.
 */
package com.minelin.union.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.SecondListAdapter;
import com.minelin.union.adapter.ThirdListAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.network.GetOrgImUserListRequest;
import com.minelin.union.network.GetOrgImUserListResponse;
import com.minelin.union.network.GetUserGroupListRequest;
import com.minelin.union.network.GetUserGroupListResponse;
import com.minelin.union.network.OrgsUserList;
import com.minelin.union.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecondListActivity extends BaseActivity {
	
	private TextView titleTv;
	//页面标题
	private String titleStr = "";
	private String parentId;
	//标题
	private LinearLayout contentLayout;
	//页数
	private int page = 1;
	
	private ArrayList<OrgsUserList> list = new ArrayList<OrgsUserList>();
	
	private XListView listView;
	private SecondListAdapter adapter;
	private ThirdListAdapter imUserAdapter;
	//获取人员列表时使用的机构id
	private String imId = "";
	
	/**
	 * imId changes only through setImId; refresh, load-more and a crumb tap matching it all load
	 * the members of this id.
	 */
	public void setImId(String imId) {
		this.imId = imId;
	}
	
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_second_list);
		
		parentId = getIntent().getStringExtra("parentId");
		titleStr = getIntent().getStringExtra("title");
		
		initView();
		// The first screen always shows the child organisations of the parentId extra.
		getUserGroupList(parentId);
	}
	//初始化控件
	private void initView() {
		
		titleTv = (TextView) findViewById(R.id.titleTv);
		listView = (XListView) findViewById(R.id.listView);
		adapter = new SecondListAdapter(this);
		imUserAdapter = new ThirdListAdapter(this);
		titleTv.setText(titleStr);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		// Pulling works only on the member list, because the organisation reply turns off both
		// gestures; refresh resets to page 1 and load-more asks for the next page of imId.
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				page = 1;
				getOrgImUserList(imId);
			}
			
			@Override
			public void onLoadMore() {
				page += 1;
				getOrgImUserList(imId);
			}
		});
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	//处理title
	private void initTitle() {
		
		// Rebuilt from scratch after every successful reply, so the crumbs always mirror the
		// shared lists; each name ends with " > " and only the last one is coloured.
		contentLayout.removeAllViews();
		
		for (int i = 0; i < ManagerApplication.getInstance().getTitleList().size(); i++) {
			LinearLayout titleLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_second_list_title_item, null);
			TextView titleName = (TextView) titleLayout.findViewById(R.id.titleName);
			titleName.setText(ManagerApplication.getInstance().getTitleList().get(i) + " > ");
			if (i == ManagerApplication.getInstance().getTitleList().size() - 1) {
				titleName.setTextColor(Color.parseColor("#00a2e8"));
			}
			final int finalI = i;
			titleName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					List<String> titleList = ManagerApplication.getInstance().getTitleList();
					List<String> parentIdList = ManagerApplication.getInstance().getParentIdList();
					// Keeps entries up to and including the first position whose id equals the
					// tapped one, e.g. ids [A, B, C] with B tapped become [A, B], and titles are
					// cut the same way. The loop reads both lists at each index j, so titleList
					// must be at least as long as parentIdList.
					String parentId = parentIdList.get(finalI);
					List<String> parentIdList1 = new ArrayList<String>();
					List<String> titleList1 = new ArrayList<String>();
					
					for (int j = 0; j < parentIdList.size(); j++) {
						if (parentId.equals(parentIdList.get(j))) {
							parentIdList1.add(parentId);
							titleList1.add(titleList.get(j));
							break;
						}
						parentIdList1.add(parentIdList.get(j));
						titleList1.add(titleList.get(j));
					}
					ManagerApplication.getInstance().setParentIdList(parentIdList1, true);
					ManagerApplication.getInstance().setTitleList(titleList1, true);
					// A crumb whose id is the current imId reloads that organisation's members
					// from page 1; any other crumb reloads an organisation level.
					if (parentId.equals(imId)) {
						page = 1;
						getOrgImUserList(imId);
					} else {
						getUserGroupList(parentId);
					}
				}
			});
			contentLayout.addView(titleLayout);
		}
	}
	
	@Override
	public void onBackPressed() {
		List<String> titleList = ManagerApplication.getInstance().getTitleList();
		List<String> parentIdList = ManagerApplication.getInstance().getParentIdList();
		// With more than one crumb, back drops the last entry of each list and reloads the
		// organisations under the new last id instead of closing. At the root both lists are
		// emptied so the next visit starts fresh, and then the activity finishes.
		if (titleList.size() > 1) {
			parentIdList.remove(parentIdList.size() - 1);
			ManagerApplication.getInstance().setParentIdList(parentIdList, true);
			
			titleList.remove(titleList.size() - 1);
			ManagerApplication.getInstance().setTitleList(titleList, true);
			
			String parentId = parentIdList.get(parentIdList.size() - 1);
			getUserGroupList(parentId);
		}else{
			titleList.clear();
			parentIdList.clear();
			ManagerApplication.getInstance().setTitleList(titleList, true);
			ManagerApplication.getInstance().setParentIdList(parentIdList, true);
			super.onBackPressed();
		}
	}
	
	//与后台交互
	public void getUserGroupList(String parentId) {
		
		showProgressDialog(R.string.loading);
		GetUserGroupListRequest request = new GetUserGroupListRequest();
		request.setParentId(parentId);
		makeJSONRequest(request, Request.Method.POST);
	}
	//和服务器交互
	public void getOrgImUserList(String orgId) {
		
		showProgressDialog(R.string.loading);
		GetOrgImUserListRequest request = new GetOrgImUserListRequest();
		request.setOrgId(orgId);
		request.setPage(page);
		request.setRows(10);
		makeJSONRequest(request, Request.Method.POST);
	}

	@Override
	public void handleSuccessResponse(String actionName, BaseResponseEntity response_entity) {
		closeProgressDialog();
		if (actionName.equals("app/listUseGroup")) {
			final GetUserGroupListResponse response = (GetUserGroupListResponse) response_entity;
			if (response.getHead().getStatus().equals("200")) {
				
				// An organisation reply resets page and turns off both pull gestures, since only
				// the member list uses them.
				adapter.setList(response.getBody().getOrgs());
				page = 1;
				listView.setAdapter(adapter);
				listView.setPullRefreshEnable(false);
				listView.setPullLoadEnable(false);
				initTitle();
				
			} else {
				Util.showToast(this, response.getHead().getMessage());
			}
		}
		if (actionName.equals("app/getOrgImUser")) {
			final GetOrgImUserListResponse response = (GetOrgImUserListResponse) response_entity;
			if (response.getHead().getStatus().equals("200")) {
				
				// Page 1 replaces the shared list and later pages append to it; the adapter is set
				// again on each reply because the list may have been showing organisations.
				if (page == 1) {
					list.clear();
				}
				
				listView.setPullRefreshEnable(true);
				listView.setPullLoadEnable(true);
				
				list.addAll(response.getBody().getListInfoByPageInitView().getList());
				imUserAdapter.setList(list);
				
				listView.setAdapter(imUserAdapter);
				
				if(!response.getBody().getListInfoByPageInitView().isHasMore()){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				initTitle();
				
			} else {
				Util.showToast(this, response.getHead().getMessage());
			}
		}
	
		// These run after every reply, including error statuses, so an error also stops the
		// spinners.
		setLastUpdateTime();
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	private String formatDateTime(long time) {
        // A zero time returns an empty string, which setLastUpdateTime skips; the current clock
        // always gives MM-dd HH:mm text.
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
