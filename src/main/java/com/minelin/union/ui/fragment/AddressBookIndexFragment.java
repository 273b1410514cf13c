/*
 * Shows the user's IM groups in a list and connects the RongIM chat and call SDKs to this app's
 * server data. onCreateView requests the group list, binds the views, then connects with the
 * stored token and registers the SDK providers in connect. When the SDK asks for a user's details,
 * a group's details or a call's members, the provider starts a server request, and
 * handleSuccessResponse later puts the reply into the SDK cache or the pending membersResult.
 * Every request here opens the same progress dialog and is a POST, and every reply goes through
 * handleSuccessResponse, which picks a branch by its action string. imGroupList, filled by the
 * group-list reply, is shared by the item clicks and the group info provider.
 */
package com.minelin.union.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.adapter.AddressBookIndexAdapter;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.network.GetImGroupRequest;
import com.minelin.union.network.GetImGroupResponse;
import com.minelin.union.network.GetImGroupUserListRequest;
import com.minelin.union.network.GetImGroupUserListResponse;
import com.minelin.union.network.GetImUserDetailRequest;
import com.minelin.union.network.GetImUserDetailResponse;
import com.minelin.union.network.GroupList;
import com.minelin.union.network.UserDetailBody;
import com.minelin.union.ui.AddressBookListActivity;
import com.minelin.union.ui.ChairManBoxActivity;
import com.minelin.union.ui.CreateGroupActivity;
import com.minelin.union.ui.MapLocationActivity;
import com.minelin.union.ui.MyExtensionModule;
import com.minelin.union.utils.MyPreferences;
import com.minelin.union.utils.Tool;
import com.minelin.union.view.ListViewForScrollView;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressBookIndexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view of this fragment; initView looks up every child from it.
     */
    private View view;
    private SimpleDraweeView remindPoint;
    private ListViewForScrollView listView;
    private AddressBookIndexAdapter adapter;
    /**
     * Built from the last user-detail reply and pushed into the SDK's user cache.
     */
    private UserInfo userInfo;
    /**
     * Null until the first group-list reply with status "200"; each such reply replaces it whole.
     * The adapter, the item clicks and the group info provider all read this same list.
     */
    private ArrayList<GroupList> imGroupList;
    /**
     * The call kit callback waiting for a member list. It is set by the member provider and
     * cleared after one answer, so only one can wait at a time and a second call overwrites the
     * first.
     */
    private RongCallKit.OnGroupMembersResult membersResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_address_book, null);
        // The request goes out before initView creates the adapter. The reply calls
        // adapter.setList, so it must not be handled before initView has run.
        getImGroupList();
        initView();
        // Runs last, so the providers it registers can already use the views and fields set above.
        connect(MyPreferences.getImToken());
        return view;
    }

    private void initView() {
        RelativeLayout title = (RelativeLayout) view.findViewById(R.id.title);
        remindPoint = (SimpleDraweeView) view.findViewById(R.id.remindPoint);
        listView = (ListViewForScrollView) view.findViewById(R.id.listView);
        adapter = new AddressBookIndexAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes imGroupList directly. This holds only while the adapter
                // shows that same list in the same order, as set in handleSuccessResponse.
                RongIM.getInstance().startGroupChat(getActivity(),  imGroupList.get(position).getId(),  imGroupList.get(position).getGroupName());
                // Records the clicked group's isDefault flag in the application object before the
                // chat screen opens.
                ManagerApplication.getInstance().setIsDefault(imGroupList.get(position).getIsDefault());
                // Fetches the group's members; a group call waiting on them (see connect) is
                // answered from the reply.
                getImGroupUserList(imGroupList.get(position).getId());
            }
        });
        // Gives the title bar focus when the view is built.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.messageLayout).setOnClickListener(this);
        view.findViewById(R.id.addressBookLayout).setOnClickListener(this);
        view.findViewById(R.id.createGroupLayout).setOnClickListener(this);
        view.findViewById(R.id.chairBoxLayout).setOnClickListener(this);
    }

    private void getImGroupList() {
        showProgressDialog(R.string.loading);
        GetImGroupRequest request = new GetImGroupRequest();
        // Only the first 1000 groups are requested; any beyond that never reach the list.
        request.setPage(1);
        request.setRows(1000);
        // All requests are sent as POST; replies are told apart only by their action string in
        // handleSuccessResponse.
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * Called by the user info provider. The reply is used only to refresh the SDK's user cache.
     */
    private void getUserDetailInfo(String userId) {
        showProgressDialog(R.string.loading);
        GetImUserDetailRequest request = new GetImUserDetailRequest();
        request.setUserId(userId);
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * The reply answers membersResult if a call is waiting. After an item click with nothing
     * waiting, the reply only closes the dialog.
     */
    private void getImGroupUserList(String groupId) {
        showProgressDialog(R.string.loading);
        GetImGroupUserListRequest request = new GetImGroupUserListRequest();
        request.setGroupId( groupId);
        request.setPage(1);
        request.setRows(1000);
        makeJSONRequest(request, Request.Method.POST);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already requested the list, so the first display of this fragment sends
        // two group-list requests.
        getImGroupList();
        // Shows the red dot only when the SDK reports at least one unread message; on error the
        // dot keeps its last state.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if(integer>0){
                    remindPoint.setVisibility(View.VISIBLE);

                }else {
                    remindPoint.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // The three action checks are separate ifs, but each action string matches only one of
        // them.
        if (action.equals("app/listImGroupByPage")) {
            GetImGroupResponse response = (GetImGroupResponse) responseEntity;
            // The status is compared as the string "200"; any other status shows the server's
            // message as a toast.
            if (response.getHead().getStatus().equals("200")) {
                // The list from the reply is stored and shared with the adapter as the same list
                // object.
                imGroupList = response.getBody().getUserGroups().getList();

                adapter.setList( imGroupList);
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        if (action.equals("app/getImUserDetail")) {
            GetImUserDetailResponse response = (GetImUserDetailResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                UserDetailBody userData = response.getBody();
                Uri uri = Uri.parse(userData.getUserPhoto());
                // The provider returned null for this user, so refreshing the cache with this
                // entry is what lets the SDK show the name and photo.
                userInfo = new UserInfo(userData.getUserId(), userData.getUserName(), uri);
                RongIM.getInstance().refreshUserInfoCache(userInfo);

            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        if (action.equals("app/getImGroupUserByPage")) {
            final GetImGroupUserListResponse response = (GetImGroupUserListResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Answers the group call that asked the member provider for these members.
                if (membersResult != null) {
                    ArrayList<String> userIds = new ArrayList<String>();
                    // Collects only the user ids; the call kit needs nothing else from the reply.
                    for (int i=0;i<response.getBody().getUsers().getList().size();i++){
                        userIds.add(response.getBody().getUsers().getList().get(i).getUserId());
                    }
                    membersResult.onGotMemberList(userIds);
                    // Cleared so that a later member reply, such as one started by an item click,
                    // is not delivered to the same call again.
                    membersResult = null;
                }
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.messageLayout:
                // false for each type keeps private and group conversations as separate rows
                // rather than folding them into one aggregated entry.
                Map<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                map.put(Conversation.ConversationType.GROUP.getName(), false);
                RongIM.getInstance().startConversationList(getActivity(), map);
               break;
            case R.id.addressBookLayout:
                Intent addressBookIntent = new Intent(getActivity(),AddressBookListActivity.class);
                startActivity(addressBookIntent);
                break;
            case R.id.createGroupLayout:
                Intent createGroupIntent = new Intent(getActivity(),CreateGroupActivity.class);
                startActivity(createGroupIntent);
                break;
            case R.id.chairBoxLayout:
                Intent chairBoxIntent = new Intent(getActivity(),ChairManBoxActivity.class);
                startActivity(chairBoxIntent);
                break;
        }
    }

    /**
     * 通过 token 连接到服务器，这里是建立 IM 连接的地方。
     *
     * @param token
     */
    private void connect(String token) {
        // Connects only when running in the app's main process, whose name equals the package
        // name. Other processes skip the connection but still register the providers below.
        if (getActivity().getApplicationInfo().packageName
                .equals(ManagerApplication.getCurProcessName(getActivity().getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }
                @Override
                public void onSuccess(String userid) {
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onFailed" + errorCode);
                }
            });
        }
        // Always returns null and fetches the details in the background. true asks the SDK to
        // cache whatever info it is later given.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                getUserDetailInfo(userId);
                return null;
            }
        }, true);
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, LocationCallback callback) {
                // Static slot for MapLocationActivity to answer; a second request overwrites the
                // first pending callback. Started from the asking chat's context, since this provider
                // outlives the fragment's activity.
                Tool.mLastLocationCallback = callback;
                Intent locationI = new Intent(context, MapLocationActivity.class);
                locationI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(locationI);
            }
        });
        // Every callback but onMessageClick returns false, so the SDK keeps its default handling
        // for portraits, links and long presses.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {

            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Location messages open the map with the message as the "location" extra and are
                // taken as handled; returning false leaves the SDK's own handling to the rest.
                if (message.getContent() instanceof LocationMessage) {
                    Intent locationI = new Intent(context, MapLocationActivity.class);
                    locationI.putExtra("location", message.getContent());
                    locationI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(locationI);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String url) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });

        // Looks the id up only in the already loaded imGroupList. An unknown id, or an unloaded
        // list, gives null, and true lets the SDK cache the groups it receives.
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                Group group = null;
                // the group list may not have been loaded yet
                if (imGroupList == null) {
                    return group;
                }
                for (int i=0;i<imGroupList.size();i++){
                    if (groupId.equals(imGroupList.get(i).getId())){
                        // No portrait is supplied. If the same id appears twice, the last match
                        // wins.
                        group = new Group(groupId, imGroupList.get(i).getGroupName(), null);
                    }
                }
                return group;
            }
        }, true);
        RongCallKit.setGroupMemberProvider(new RongCallKit.GroupMembersProvider() {
            @Override
            public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult result) {
                // Fetches the members of the group the call is in; the reply answers through result.
                membersResult = result;
                getImGroupUserList(groupId);
                // null means no list is available yet, so the call kit waits for membersResult to
                // be answered from the reply.
                return null;
            }
        });

        setMyExtensionModule();
    }

    /**
     * Swaps the SDK's DefaultExtensionModule for MyExtensionModule. If the module list is null or
     * has no default module, nothing changes. Once the swap is done the default is gone, so
     * calling this again registers no second MyExtensionModule.
     */
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {for (IExtensionModule module : moduleList) {if (module instanceof DefaultExtensionModule) {defaultModule = module;break;}}
            if (defaultModule != null) {RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());}}
    }
}
