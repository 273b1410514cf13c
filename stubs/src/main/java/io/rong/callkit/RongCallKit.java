// Stand-in for the IM cloud call kit: keeps the provider that names a group's members for a group call
// (at once, or later through the OnGroupMembersResult it is given).
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {
    private static GroupMembersProvider groupMembersProvider;

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public static GroupMembersProvider getGroupMemberProvider() {
        return groupMembersProvider;
    }
}
