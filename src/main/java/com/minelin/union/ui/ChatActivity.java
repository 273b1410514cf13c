/*
 * Shows either a list of existing conversations or a single conversation, chosen from the intent
 * extras "targetId", "name" and "type". With neither targetId nor name, the list is filled from
 * the chat SDK's conversation list; tapping a row opens that conversation and closes this screen.
 * Otherwise the title is resolved and input plugins become buttons. For group conversations a
 * member grid with leave and drop buttons is shown and the members are loaded. Replies to every
 * group request come back through handleSuccessResponse, keyed by action path, and picked users
 * for adding or removing come back through onActivityResult with request codes 10 and 5.
 */
package com.minelin.union.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.CreateGroupAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.AddImGroupUserRequest;
import com.minelin.union.network.DelImGroupUserRequest;
import com.minelin.union.network.DropImGroupRequest;
import com.minelin.union.network.GetImGroupUserListRequest;
import com.minelin.union.network.GetImGroupUserListResponse;
import com.minelin.union.network.LeaveImGroupRequest;
import com.minelin.union.network.OrgsUserList;
import com.minelin.union.network.UserList;

import java.util.ArrayList;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * 聊天界面：与一个人（"name"）或一个群（"type" group, "targetId"）的会话；群聊还可管理成员、退出或解散群组。
 * 没有会话对象时显示会话列表。
 */
public class ChatActivity extends BaseActivity {
    /**
     * Null when no conversation was requested. In group mode it is the group id sent with every
     * member, leave and drop request.
     */
    private String targetId;
    /**
     * Stays PRIVATE unless the "type" extra equals the name of the GROUP type.
     */
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private ListView listView;
    /**
     * Row texts for listView: in list mode one title per conversation, in conversation mode one
     * entry per location message.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayAdapter<String> itemAdapter;
    /**
     * In conversation mode this list is kept parallel to items, so a row position picks the
     * matching message on click.
     */
    private ArrayList<Message> messages = new ArrayList<>();
    /**
     * Rebuilt from each member reply, with one empty entry added at the end.
     */
    private ArrayList<UserList> members = new ArrayList<>();
    private CreateGroupAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_chat);
        targetId = getIntent().getStringExtra("targetId");
        String name = getIntent().getStringExtra("name");
        if (Conversation.ConversationType.GROUP.getName().equals(getIntent().getStringExtra("type"))) {
            type = Conversation.ConversationType.GROUP;
        }
        listView = (ListView) findViewById(R.id.listView);
        itemAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(itemAdapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Either extra on its own is enough to enter conversation mode.
        if (targetId == null && name == null) {
            ((TextView) findViewById(R.id.titleTv)).setText("消息");
            for (Conversation c : RongIM.getInstance().getConversationList()) {
                items.add(c.getConversationTitle());
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The conversation list is fetched again on click and indexed by row position,
                    // which relies on it having the same order as when items was filled.
                    Conversation c = RongIM.getInstance().getConversationList().get(position);
                    RongIM.getInstance().startConversation(ChatActivity.this, c.getConversationType(), c.getTargetId(), c.getConversationTitle());
                    // Finishing here means that after the SDK opens the conversation, going back
                    // skips this list.
                    finish();
                }
            });
            return;
        }
        // A missing or empty name is looked up by targetId. A lookup that returns null gives an
        // empty title rather than null.
        if (TextUtils.isEmpty(name) && targetId != null) {
            if (type == Conversation.ConversationType.GROUP) {
                Group group = RongIM.getInstance().getGroupInfo(targetId);
                name = group == null ? "" : group.getName();
            } else {
                UserInfo user = RongIM.getInstance().getUserInfo(targetId);
                name = user == null ? "" : user.getName();
            }
        }
        ((TextView) findViewById(R.id.titleTv)).setText(name);
        initPlugins();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is forwarded only when a behavior listener is registered with the SDK.
                if (RongIM.getInstance().getConversationBehaviorListener() != null) {
                    RongIM.getInstance().getConversationBehaviorListener().onMessageClick(ChatActivity.this, view, messages.get(position));
                }
            }
        });
        if (type == Conversation.ConversationType.GROUP) {
            findViewById(R.id.groupLayout).setVisibility(View.VISIBLE);
            memberAdapter = new CreateGroupAdapter(this);
            memberAdapter.setGroupId(targetId);
            ((GridView) findViewById(R.id.gridView)).setAdapter(memberAdapter);
            findViewById(R.id.leaveBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeaveImGroupRequest request = new LeaveImGroupRequest();
                    request.setGroupId(targetId);
                    makeJSONRequest(request, Request.Method.POST);
                }
            });
            findViewById(R.id.dropBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DropImGroupRequest request = new DropImGroupRequest();
                    request.setGroupId(targetId);
                    makeJSONRequest(request, Request.Method.POST);
                }
            });
            // The progress dialog opened by getMembers is closed in handleSuccessResponse.
            getMembers();
        }
    }

    //输入栏插件，由注册的扩展模块提供
    private void initPlugins() {
        // For each registered extension module, one button is added per plugin name the module
        // offers for this conversation type, labelled with that name. Only the location plugin
        // acts on a click, and only when a location provider is set.
        LinearLayout pluginLayout = (LinearLayout) findViewById(R.id.pluginLayout);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final String plugin : module.getPluginModules(type)) {
                Button button = new Button(this);
                button.setText(plugin);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MyExtensionModule.LOCATION.equals(plugin) && RongIM.getInstance().getLocationProvider() != null) {
                            RongIM.getInstance().getLocationProvider().onStartLocation(ChatActivity.this, new RongIM.LocationProvider.LocationCallback() {
                                @Override
                                public void onSuccess(LocationMessage message) {
                                    // A location result is appended to messages and items
                                    // together, which keeps their positions aligned for the row
                                    // click handler.
                                    messages.add(new Message(message));
                                    items.add("[位置] " + message.getPoi());
                                    itemAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    Util.showToast(ChatActivity.this, msg);
                                }
                            });
                        }
                    }
                });
                pluginLayout.addView(button);
            }
        }
    }

    private void getMembers() {
        showProgressDialog(R.string.loading);
        GetImGroupUserListRequest request = new GetImGroupUserListRequest();
        request.setGroupId(targetId);
        request.setPage(1);
        // One page of up to 1000 rows is requested, so members beyond that count are not fetched.
        request.setRows(1000);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {
        closeProgressDialog();
        // A non-200 status shows the server message for any action, and none of the action
        // branches below then runs.
        if (!response.getHead().getStatus().equals("200")) {
            Util.showToast(this, response.getHead().getMessage());
        } else if (action.equals("app/getImGroupUserByPage")) {
            // Each reply replaces the member list. OrgsUserList fields are copied into UserList
            // objects because the adapter takes a list of UserList.
            members.clear();
            for (OrgsUserList user : ((GetImGroupUserListResponse) response).getBody().getUsers().getList()) {
                UserList member = new UserList();
                member.setId(user.getUserId());
                member.setUserName(user.getUserName());
                member.setUserPhoto(user.getUserPhoto());
                members.add(member);
            }
            //末尾的空白格用于添加成员
            UserList add = new UserList();
            add.setId("");
            add.setUserName("");
            add.setUserPhoto("");
            // Example: a group with 3 members gives 4 grid cells, and the fourth has an empty id,
            // name and photo.
            members.add(add);
            memberAdapter.setList(members);
        } else if (action.equals("app/addImGroupUser") || action.equals("app/delImGroupUser")) {
            // Reloads the members after an add or remove so the grid matches the server's list.
            getMembers();
        } else if (action.equals("app/leaveImGroup") || action.equals("app/dropImGroup")) {
            // Both actions close the screen.
            Util.showToast(this, action.equals("app/leaveImGroup") ? "已退出群组" : "群组已解散");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 carries the chosen users in the "selectList" extra. All their ids are
        // sent in one request, with the current title text as the group name.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            ArrayList<UserList> userList = (ArrayList<UserList>) data.getExtras().getSerializable("selectList");
            AddImGroupUserRequest request = new AddImGroupUserRequest();
            request.setGroupId(targetId);
            request.setGroupName(((TextView) findViewById(R.id.titleTv)).getText().toString());
            JSONArray array = new JSONArray();
            for (UserList user : userList) {
                array.add(user.getId());
            }
            request.setUserIds(array);
            makeJSONRequest(request, Request.Method.POST);
        }
        // Request code 5 carries one "userId" extra, which is sent as a single-element id array
        // for removal.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            DelImGroupUserRequest request = new DelImGroupUserRequest();
            request.setGroupId(targetId);
            JSONArray array = new JSONArray();
            array.add(data.getStringExtra("userId"));
            request.setUserIds(array);
            makeJSONRequest(request, Request.Method.POST);
        }
    }
}
