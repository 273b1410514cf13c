/*
 * Creates a chat group from a typed name and a set of chosen members. The grid shows list, which
 * starts with one blank placeholder user. Selected users come back through onActivityResult:
 * request code 10 adds each user whose id is not yet in userIds, at the front of list, and request
 * code 5 removes one user by id. The complete button rejects a blank name, otherwise it sends the
 * trimmed name and the ids in userIds. A successful response closes the activity.
 */
package com.minelin.union.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.CreateGroupAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.CreateImGroupRequest;
import com.minelin.union.network.CreateImGroupResponse;
import com.minelin.union.network.UserList;

import java.util.ArrayList;

/**
 * 创建群聊类
 */
public class CreateGroupActivity extends BaseActivity {

    private EditText editText;
    private GridView gridView;
    /**
     * Users shown by the grid adapter. Selected users are inserted at index 0, so the placeholder
     * added in initView stays last.
     */
    private ArrayList<UserList> list = new ArrayList<>();
    private CreateGroupAdapter adapter;
    /**
     * Member ids sent with the create request. It is checked before adding to list so each id is
     * added only once.
     */
    private ArrayList<String> userIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_create_group);
        initView();
    }

    private void initView() {
        // The loop runs once and adds a single user whose id, name and photo are all empty
        // strings.
        for (int i = 0; i < 1; i++) {
            UserList user = new UserList();
            user.setId("");
            user.setUserName("");
            user.setUserPhoto("");
            list.add(user);
        }
        editText = (EditText) findViewById(R.id.editText);
        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CreateGroupAdapter(this);
        adapter.setList(list);
        gridView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateGroupActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.completeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed first, so a name made only of spaces counts as empty and
                // shows a prompt instead of a request.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Util.showToast(CreateGroupActivity.this, "请输入群名称");
                } else {
                    createImGroup();
                }
            }
        });
    }

    /**
     * 创建群
     */
    private void createImGroup() {
        showProgressDialog(R.string.loading);
        CreateImGroupRequest request = new CreateImGroupRequest();
        request.setGroupName(editText.getText().toString().trim());
        // The ids are copied into a fastjson array in selection order. With no members chosen, an
        // empty array is sent.
        JSONArray array = new JSONArray();
        for (String str : userIds) {
            array.add(str);
        }
        request.setUserIds(array);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("app/addImGroup")) {
            CreateImGroupResponse response = (CreateImGroupResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                Util.showToast(this, "创建成功");
                // The activity closes only on status "200". Otherwise it stays open with the typed
                // name and members, and the server message is shown.
                finish();
            } else {
                Util.showToast(this, response.getHead().getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the member picker has request code 10. Its extras carry the chosen users
        // under "selectList".
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            ArrayList<UserList> userList = (ArrayList<UserList>) (data.getExtras().getSerializable("selectList"));
            if (userList != null) {
                for (int i = 0; i < userList.size(); i++) {
                    // A duplicate shows one toast per repeated user and is skipped. For example,
                    // picking A and B when A is already present adds B and shows one toast.
                    if (!userIds.contains(userList.get(i).getId())) {
                        userIds.add(userList.get(i).getId());
                        // Inserting at 0 puts the newest picks first and keeps the placeholder at
                        // the end.
                        list.add(0, userList.get(i));
                    } else {
                        Util.showToast(this, "已经添加过了");
                    }
                }
            }
            adapter.setList(list);
        }
        // A removal result has request code 5 and carries the id to drop as "userId". The id is
        // removed from both userIds and list.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            String userId = data.getStringExtra("userId");

            // remove(Object) drops the first matching id. An id that is not present leaves userIds
            // unchanged.
            userIds.remove(userId);

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(userId)) {
                    list.remove(i);
                }
            }
            adapter.setList(list);
        }
    }
}
