/*
 * Collects search criteria (name or phone, department, position) and a city chosen from a
 * toggleable grid, then opens SearchResultActivity with them. The isSelect and groupId extras pass
 * straight through to that screen. When it returns RESULT_OK, this activity forwards the
 * selectList extra to its own caller and finishes, so both search screens close together.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.adapter.SearchIndexAdapter;
import com.minelin.union.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchIndexActivity extends BaseActivity implements View.OnClickListener{
	
	private SearchIndexAdapter adapter;
	private EditText nameOrPhoneEt,departmentEt,positionEt;
	private GridView gridView;
	private TextView cityTv;
	private RelativeLayout cityLayout;
	private SimpleDraweeView arrowIcon;
	/**
	 * The grid shows these names in this order; SearchResultActivity sends the first entry
	 * unchanged and appends a suffix to every other one.
	 */
	private String cityStr[] = {"省总","沈阳","大连","鞍山","抚顺","本溪","丹东","锦州","营口","阜新","辽阳","盘锦","铁岭","朝阳","葫芦岛"};
	private String groupId;
	//判断是否是选择好友，是true，否false
	private boolean isSelect;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	    setContentView(R.layout.activity_search_index);
	    
	    // As in the result screen, a missing isSelect extra counts as true.
	    isSelect = getIntent().getBooleanExtra("isSelect", true);
	    groupId = getIntent().getStringExtra("groupId");
	    initView();
	}
	/**
	 * Copies the city array into a new list in the same order for the grid adapter.
	 */
	private List<String> initCityList(){
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < cityStr.length; i++) {
			list.add(cityStr[i]);
		}
		
		return list;
	}
	/**
	 * Applies a chosen city: shows its name, collapses the grid and restores the down arrow, the
	 * same state as toggling the grid closed.
	 */
	public void setCityText(String city) {
		cityTv.setText(city);
		cityLayout.setVisibility(View.GONE);
		arrowIcon.setImageResource(R.drawable.down_icon);
	}
	//初始化控件
	private void initView() {
		
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new SearchIndexAdapter(this);
		adapter.setList(initCityList());
		gridView.setAdapter(adapter);
		
		nameOrPhoneEt = (EditText) findViewById(R.id.nameOrPhoneEt);
		departmentEt = (EditText) findViewById(R.id.departmentEt);
		positionEt = (EditText) findViewById(R.id.positionEt);
		cityTv = (TextView) findViewById(R.id.cityTv);
		arrowIcon = (SimpleDraweeView) findViewById(R.id.arrowIcon);
		cityLayout = (RelativeLayout) findViewById(R.id.cityLayout);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.searchBtn).setOnClickListener(this);
		findViewById(R.id.chooseCityLayout).setOnClickListener(this);
	}
	/**
	 * This activity sends no request of its own, so there is nothing to handle.
	 */
	@Override
	public void handleSuccessResponse(String actionName, BaseResponseEntity response_entity) {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.searchBtn:
			// The order of checks decides the message: with all three fields blank, the criteria
			// toast wins even if no city is chosen, and a city is demanded only once some
			// criterion is filled. Each field is trimmed, so whitespace alone counts as blank.
			if (TextUtils.isEmpty(nameOrPhoneEt.getText().toString().trim()) &&
				TextUtils.isEmpty(departmentEt.getText().toString().trim()) &&	
					TextUtils.isEmpty(positionEt.getText().toString().trim())) {
				Util.showToast(this, "请输入搜索条件");	
			}else if (TextUtils.isEmpty(cityTv.getText().toString().trim())) {
				Util.showToast(this, "请选择机关单位");
			}else{
				Intent intent = new Intent(this, SearchResultActivity.class);
				intent.putExtra("isSelect", isSelect);
				intent.putExtra("nameOrPhone", nameOrPhoneEt.getText().toString().trim());
				intent.putExtra("department", departmentEt.getText().toString().trim());
				intent.putExtra("position", positionEt.getText().toString().trim());
				intent.putExtra("city", cityTv.getText().toString().trim());
				intent.putExtra("groupId", groupId);
				// Request code 12 is not checked on return; onActivityResult reacts to any
				// RESULT_OK.
				startActivityForResult(intent, 12);
			}
			break;
		case R.id.chooseCityLayout:
			//显示或隐藏市级界面
			if (cityLayout.getVisibility() == View.VISIBLE) {
				cityLayout.setVisibility(View.GONE);
				arrowIcon.setImageResource(R.drawable.down_icon);
			}else{
				cityLayout.setVisibility(View.VISIBLE);
				arrowIcon.setImageResource(R.drawable.up_icon);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent();
			// Only the selectList extra is copied on, so the selection made in
			// SearchResultActivity reaches this activity's caller unchanged. A cancelled result
			// leaves this screen open for another search.
			intent.putExtra("selectList", data.getExtras().getSerializable("selectList"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
}
