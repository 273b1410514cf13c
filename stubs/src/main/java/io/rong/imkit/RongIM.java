// Stand-in for the IM cloud kit (RongIM): keeps the app's providers and opens the app's own chat screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {
    private static RongIM instance = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static LocationProvider locationProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private Map<String, UserInfo> userCache = new HashMap<String, UserInfo>();
    private List<Conversation> conversations = new ArrayList<Conversation>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String url);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** No cloud here: a non-empty token connects, an empty one is refused. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // The callback runs before connect returns, whereas the cloud kit answers later, once its
        // server replies.
        if (token == null || token.length() == 0) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess(token);
        }
    }

    /**
     * isCacheUserInfo is ignored and getUserInfo caches every non-null answer, whereas RongIM asks
     * the provider each time when this flag is false.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored, and getGroupInfo asks the provider on every call.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    /** The cached user, else the provider's answer (it may answer later through refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                userCache.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        return groupInfoProvider == null ? null : groupInfoProvider.getGroupInfo(groupId);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userCache.put(userInfo.getUserId(), userInfo);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        // The answer is always 0, given at once, whereas RongIM counts the unread messages it has
        // stored.
        callback.onSuccess(0);
    }

    public List<Conversation> getConversationList() {
        return conversations;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation old = null;
        for (Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                old = c;
            }
        }
        conversations.remove(old);
        conversations.add(0, new Conversation(type, targetId, title));
        Intent intent = chatIntent(context);
        intent.putExtra("type", type.getName());
        intent.putExtra("targetId", targetId);
        intent.putExtra("name", title);
        context.startActivity(intent);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    /**
     * supportedConversation is ignored, and the chat screen opens with no extras rather than as a
     * conversation list.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        context.startActivity(chatIntent(context));
    }

    private Intent chatIntent(Context context) {
        return new Intent().setClassName(context, context.getPackageName() + ".ui.ChatActivity");
    }
}
