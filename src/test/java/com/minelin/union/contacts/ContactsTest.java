/*
 * Exercises the contacts features end to end against the test server, each test first storing a
 * login with login("zhangsan"). Screens are built with Robolectric, and results that come back
 * from other threads are awaited with waitFor. Screens that a screen starts are followed through
 * its queued intents with open, or fed back through receiveResult. The server's tables are read,
 * and sometimes seeded, through server.table, so a test can check stored data directly. Several
 * tests rely on the same JSONObject instance being shared with the server, which makes changes to
 * it visible.
 */
package com.minelin.union.contacts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.adapter.SecondListAdapter;
import com.minelin.union.adapter.ThirdListAdapter;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.network.UserList;
import com.minelin.union.ui.AddressBookListActivity;
import com.minelin.union.ui.ChatActivity;
import com.minelin.union.ui.CreateGroupActivity;
import com.minelin.union.ui.MainActivity;
import com.minelin.union.ui.MapLocationActivity;
import com.minelin.union.ui.MyExtensionModule;
import com.minelin.union.ui.PersonalInfoActivity;
import com.minelin.union.ui.SearchIndexActivity;
import com.minelin.union.ui.SearchResultActivity;
import com.minelin.union.ui.SecondListActivity;
import com.minelin.union.ui.ThirdListActivity;
import com.minelin.union.ui.fragment.AddressBookIndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

public class ContactsTest extends UnionTest {

    /**
     * Opens the main screen and switches to the contacts tab. The looper is then idled so the
     * fragment transaction commits and tabView can find the fragment.
     */
    private MainActivity contactsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabAddressBook).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the root view of the contacts-tab fragment and fails the test if no such fragment
     * exists.
     */
    private static View tabView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressBookIndexFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /** Builds the next screen the activity started of this type. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent;
        // Drains the queue of started intents until one targets the requested class. Intents for
        // other screens are consumed and lost, so a test that needs them must read them first.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        // A null intent means the queue ran out without a match.
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lists with header or footer rows wrap their adapter in a HeaderViewListAdapter; unwrapping
     * it exposes the screen's own adapter and its count without the extra rows.
     */
    private static ListAdapter shown(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds users the way a picker result carries them: each has its id, a name made of "U" plus
     * the id, and an empty photo.
     */
    private static ArrayList<UserList> users(String... ids) {
        ArrayList<UserList> list = new ArrayList<>();
        for (String id : ids) {
            UserList u = new UserList();
            u.setId(id);
            u.setUserName("U" + id);
            u.setUserPhoto("");
            list.add(u);
        }
        return list;
    }

    /**
     * Opening the contacts tab lists the user's groups, and installs both a custom extension
     * module and a group-member provider for calls. A group row then opens its chat, and the
     * messages row opens the conversation list.
     */
    @Test
    public void myGroupsShowAndAGroupOpensItsChatWithItsMembersForCalls() {
        login("zhangsan");
        // Cleared first, so the later assertNotNull shows that opening the tab installed a
        // provider.
        RongCallKit.setGroupMemberProvider(null);
        MainActivity main = contactsTab();
        final ListView list = (ListView) tabView(main).findViewById(R.id.listView);
        // Groups arrive asynchronously; the test waits for at least two rows before it reads row
        // 0.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("沈阳市总工会群", ((TextView) row.findViewById(R.id.groupName)).getText().toString());
        // The member count is shown in parentheses: three members give "(3)".
        assertEquals("(3)", ((TextView) row.findViewById(R.id.userNum)).getText().toString());
        assertEquals(View.GONE, tabView(main).findViewById(R.id.remindPoint).getVisibility());
        boolean swapped = false;
        // Checks that the registered extension modules include MyExtensionModule, wherever it sits
        // in the list.
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) {
            swapped |= m instanceof MyExtensionModule;
        }
        assertTrue(swapped);
        assertNotNull(RongCallKit.getGroupMemberProvider());

        list.performItemClick(row, 0, 0);
        // the tap's own fetch of that group's members is answered before a call asks
        shadowOf(getMainLooper()).idle();
        // The dialog that the tap showed is captured now, and the test waits until it closes,
        // which is when the chat gets started.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        ChatActivity chat = open(main, ChatActivity.class);
        assertEquals("沈阳市总工会群", text(chat, R.id.titleTv));
        // a call in a group gets that group's members, whichever group was opened last
        final ArrayList<String> members = new ArrayList<>();
        // The provider returns null and fills the list later through the callback, so the test
        // waits for members to be non-empty.
        assertNull(RongCallKit.getGroupMemberProvider().getMemberList("g2", members::addAll));
        waitFor(() -> !members.isEmpty());
        assertEquals("[1, 3]", members.toString());
        // the default group of the union can't be left
        chat.findViewById(R.id.leaveBtn).performClick();
        waitFor(() -> "默认群组不能退出".equals(ShadowToast.getTextOfLatestToast()));

        // The messages entry on the same tab opens ChatActivity as a conversation list titled
        // "消息", whose first item is the group opened above.
        tabView(main).findViewById(R.id.messageLayout).performClick();
        ChatActivity conversations = open(main, ChatActivity.class);
        assertEquals("消息", text(conversations, R.id.titleTv));
        assertEquals("沈阳市总工会群", ((ListView) conversations.findViewById(R.id.listView)).getAdapter().getItem(0));
    }

    /**
     * Walks the organisation tree. A leaf row at the top starts ThirdListActivity directly, while
     * a branch row opens SecondListActivity. There the same ListView swaps between the
     * second-level and member adapters, and back presses unwind it.
     */
    @Test
    public void organisationTreeLeadsToAMembersCard() {
        login("zhangsan");
        AddressBookListActivity book = Robolectric.buildActivity(AddressBookListActivity.class).setup().get();
        final ListView orgs = (ListView) book.findViewById(R.id.listView);
        waitFor(() -> orgs.getAdapter().getCount() == 2);
        // Row 1 is a leaf: its click starts ThirdListActivity with orgId "22". The intent is read
        // at once, because open() below would drain it.
        orgs.getAdapter().getView(1, null, orgs).performClick();
        Intent leaf = shadowOf(book).getNextStartedActivity();
        assertEquals(ThirdListActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals("22", leaf.getStringExtra("orgId"));
        orgs.getAdapter().getView(0, null, orgs).performClick();

        final SecondListActivity second = open(book, SecondListActivity.class);
        final ListView list = (ListView) second.findViewById(R.id.listView);
        // Both the adapter type and the row count are awaited, since the list is re-filled
        // asynchronously at each level.
        waitFor(() -> shown(list) instanceof SecondListAdapter && shown(list).getCount() == 2);
        shown(list).getView(0, null, list).performClick();
        waitFor(() -> shown(list) instanceof ThirdListAdapter && shown(list).getCount() == 3);
        // Going one level down leaves two children in contentLayout.
        assertEquals(2, ((LinearLayout) second.findViewById(R.id.contentLayout)).getChildCount());
        shown(list).getView(1, null, list).performClick();
        // Member row 1 starts a screen carrying userId "2".
        assertEquals("2", shadowOf(second).getNextStartedActivity().getStringExtra("userId"));
        // The first back press returns the list to the second level, and the second finishes the
        // activity. After that the application's title list is empty.
        second.onBackPressed();
        waitFor(() -> shown(list) instanceof SecondListAdapter);
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(0, ManagerApplication.getInstance().getTitleList().size());

        // Started directly with orgId 2101, the member list shows three people, and the third row
        // is "王五".
        ThirdListActivity third = Robolectric.buildActivity(ThirdListActivity.class,
                new Intent().putExtra("orgId", "2101").putExtra("title", "沈阳市总工会")).setup().get();
        final ListView members = (ListView) third.findViewById(R.id.listView);
        waitFor(() -> shown(members).getCount() == 3);
        View row = shown(members).getView(2, null, members);
        assertEquals("王五", ((TextView) row.findViewById(R.id.memberName)).getText().toString());
    }

    /**
     * The card loads user 2 asynchronously, so the test waits for the name before it checks the
     * department.
     */
    @Test
    public void aContactsCardCallsAndItsChatOpensTheChatScreen() {
        login("zhangsan");
        final PersonalInfoActivity card = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("userId", "2").putExtra("isDelete", false)).setup().get();
        waitFor(() -> "李四".equals(text(card, R.id.userName)));
        assertEquals("宣传部", text(card, R.id.belongDepartment));
        card.findViewById(R.id.phoneLayout).performClick();
        // Tapping the phone row shows an alert dialog whose message is the user's number.
        assertEquals("13800000002", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("发消息", text(card, R.id.sendMessage));
        card.findViewById(R.id.sendMessage).performClick();
        ChatActivity chat = open(card, ChatActivity.class);
        assertEquals("李四", text(chat, R.id.titleTv));
    }

    /**
     * The search screen is started for a result. Its answer is built by SearchResultActivity and
     * handed back through receiveResult. The index screen then finishes and passes the chosen
     * people on in "selectList".
     */
    @Test
    public void searchFindsAndReturnsChosenPeople() {
        login("zhangsan");
        SearchIndexActivity index = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        GridView cities = (GridView) index.findViewById(R.id.gridView);
        // Grid cell 1 sets the city text to "沈阳".
        cities.getAdapter().getView(1, null, cities).performClick();
        assertEquals("沈阳", text(index, R.id.cityTv));
        ((EditText) index.findViewById(R.id.nameOrPhoneEt)).setText("李");
        index.findViewById(R.id.searchBtn).performClick();
        ShadowActivity.IntentForResult search = shadowOf(index).getNextStartedActivityForResult();

        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search.intent).setup().get();
        final ListView list = (ListView) result.findViewById(R.id.listView);
        // Searching "李" in that city returns one person; tapping the row selects it before
        // "complete" returns it.
        waitFor(() -> shown(list).getCount() == 1);
        shown(list).getView(0, null, list).performClick();
        result.findViewById(R.id.completeBtn).performClick();
        Intent chosen = shadowOf(result).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        shadowOf(index).receiveResult(search.intent, Activity.RESULT_OK, chosen);
        assertTrue(index.isFinishing());
        ArrayList<UserList> people = (ArrayList<UserList>) shadowOf(index).getResultIntent().getSerializableExtra("selectList");
        assertEquals("2", people.get(0).getId());
    }

    /**
     * Members picked for a new group can be removed again before saving, and the saved group holds
     * what is left plus the creator.
     */
    @Test
    public void createdGroupHoldsTheChosenMembers() {
        login("zhangsan");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        GridView grid = (GridView) create.findViewById(R.id.gridView);
        // With no members chosen, cell 0 starts the picker with request code 10.
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult add = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(10, add.requestCode);
        shadowOf(create).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("selectList", users("2", "3")));
        // Adding users 2 and 3 leaves three cells.
        assertEquals(3, grid.getAdapter().getCount());
        // Once members exist, cell 0 starts a removal with request code 5 for user "3". Answering
        // with that id drops the cell, leaving two.
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult remove = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(5, remove.requestCode);
        assertEquals("3", remove.intent.getStringExtra("userId"));
        shadowOf(create).receiveResult(remove.intent, Activity.RESULT_OK, new Intent().putExtra("userId", "3"));
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) create.findViewById(R.id.editText)).setText("新建测试群");
        create.findViewById(R.id.completeBtn).performClick();
        waitFor(create::isFinishing);
        JSONObject group = null;
        // Keeps the last stored group with the new name; if none were saved, group stays null and
        // the assertion fails.
        for (JSONObject g : server.table("imGroups")) {
            group = "新建测试群".equals(g.getString("groupName")) ? g : group;
        }
        // User 3 was removed, so the stored group holds ids 1 and 2.
        assertEquals("[\"1\",\"2\"]", group.getJSONArray("userIds").toJSONString());
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        login("zhangsan");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.editText)).setText("  ");
        create.findViewById(R.id.completeBtn).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /**
     * Seeds a group straight into the server table, then drives its chat. The test adds a member,
     * removes one and drops the group, checking the same JSONObject the server holds.
     */
    @Test
    public void groupChatAddsRemovesMembersAndDropsTheGroup() {
        login("zhangsan");
        JSONObject group = JSON.parseObject("{\"id\":\"t1\",\"groupName\":\"测试群\",\"ownerId\":\"1\",\"isDefault\":0,\"userIds\":[\"1\",\"3\"]}");
        server.table("imGroups").add(group);
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("type", "group").putExtra("targetId", "t1").putExtra("name", "测试群")).setup().get();
        final GridView grid = (GridView) chat.findViewById(R.id.gridView);
        // Two members plus one extra cell give three cells; cell 2, after the members, starts the
        // add picker for group "t1".
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(2, null, grid).performClick();
        ShadowActivity.IntentForResult add = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("t1", add.intent.getStringExtra("groupId"));
        shadowOf(chat).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("selectList", users("2")));
        // After user 2 is added the grid grows to four cells.
        waitFor(() -> grid.getAdapter().getCount() == 4);

        // Cell 1 starts a removal; answering with userId "3" shrinks the grid back to three cells.
        grid.getAdapter().getView(1, null, grid).performClick();
        ShadowActivity.IntentForResult remove = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(remove.intent, Activity.RESULT_OK, new Intent().putExtra("userId", "3"));
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // The server changed the seeded object in place, so the test reads the updated ids from
        // it.
        assertEquals("[\"1\",\"2\"]", group.getJSONArray("userIds").toJSONString());

        // Dropping the group finishes the chat and removes the object from the server table.
        chat.findViewById(R.id.dropBtn).performClick();
        waitFor(chat::isFinishing);
        assertFalse(server.table("imGroups").contains(group));
    }

    /**
     * The chat's location plugin keeps working after the main screen is destroyed. Sending adds a
     * "[位置] city" message, and tapping that message reopens the map in a view-only mode with the
     * send button hidden.
     */
    @Test
    public void aLocationRequestFromAChatIsAnswered() {
        login("zhangsan");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tabAddressBook).performClick();
        shadowOf(getMainLooper()).idle();
        // the chats outlive the main screen that registered the providers
        main.pause().stop().destroy();
        // The map screen shows this stored city, so setting it here fixes the text the test
        // expects.
        ManagerApplication.getInstance().setLocationCity("沈阳市");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("name", "李四")).setup().get();
        LinearLayout plugins = (LinearLayout) chat.findViewById(R.id.pluginLayout);
        // The first plugin in the chat's plugin row is the location one, labelled "位置".
        assertEquals("位置", ((TextView) plugins.getChildAt(0)).getText().toString());
        plugins.getChildAt(0).performClick();

        MapLocationActivity map = open(chat, MapLocationActivity.class);
        assertEquals("沈阳市", text(map, R.id.locationTv));
        map.findViewById(R.id.sendBtn).performClick();
        ListView messages = (ListView) chat.findViewById(R.id.listView);
        assertEquals("[位置] 沈阳市", messages.getAdapter().getItem(0));

        // A location message reopens MapLocationActivity showing the same city, with sendBtn gone.
        messages.performItemClick(messages.getAdapter().getView(0, null, messages), 0, 0);
        MapLocationActivity shown = open(chat, MapLocationActivity.class);
        assertEquals("沈阳市", text(shown, R.id.locationTv));
        assertEquals(View.GONE, shown.findViewById(R.id.sendBtn).getVisibility());
    }
}
