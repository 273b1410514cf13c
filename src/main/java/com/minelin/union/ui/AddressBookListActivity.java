/*
 * Lists top-level organisations. The search bar opens SearchIndexActivity with isSelect set to
 * false. onCreate shows a progress dialog and sends a GetUserGroupListRequest.
 * handleSuccessResponse closes the dialog and, for the app/listUseGroup action, hands the returned
 * orgs to the adapter or shows the server message on a non-200 status.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.AddressBookListAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.GetUserGroupListRequest;
import com.minelin.union.network.GetUserGroupListResponse;

/**
 * 通讯录：顶级机构列表，可进入下级机构或搜索联系人。
 */
public class AddressBookListActivity extends BaseActivity {
    private AddressBookListAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_address_book_list);
        adapter = new AddressBookListAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.searchLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddressBookListActivity.this, SearchIndexActivity.class);
                intent.putExtra("isSelect", false);
                startActivity(intent);
            }
        });
        showProgressDialog(R.string.loading);
        // The method argument 1 matches Volley's Request.Method.POST, the constant the other
        // screens pass.
        makeJSONRequest(new GetUserGroupListRequest(), 1);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {
        // The dialog closes before the action check, so any success response ends the loading
        // state.
        closeProgressDialog();
        // Only this action is handled; responses for any other action are ignored.
        if (action.equals("app/listUseGroup")) {
            GetUserGroupListResponse jsonResponse = (GetUserGroupListResponse) response;
            if (jsonResponse.getHead().getStatus().equals("200")) {
                adapter.setList(jsonResponse.getBody().getOrgs());
            } else {
                Util.showToast(this, jsonResponse.getHead().getMessage());
            }
        }
    }
}
