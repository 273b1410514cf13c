/*
 * Robolectric tests for the matchmaking screens: the member list and its greet button, condition
 * search, the dating list of members this user greeted, greetings received from others, and events
 * with sign-up, check-in and greeting people on site. Before each test the splash screen is
 * created, and the tests rely on what that creation prepares. Results are checked on screen and in
 * the server's mateGreets table, which greeting looks up by sender and receiver id. In these tests
 * a sent greeting has status "1", an accepted one "2" and a refused one "3".
 */
package com.minelin.union.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.adapter.FindResultAdapter;
import com.minelin.union.ui.ActivityDetailsActivity;
import com.minelin.union.ui.ChatActivity;
import com.minelin.union.ui.PastActivitiesActivity;
import com.minelin.union.ui.SplashActivity;
import com.minelin.union.ui.WeddingHiActivity;
import com.minelin.union.ui.WeddingMsgActivity;
import com.minelin.union.ui.WeddingPlatformActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Matchmaking platform, greetings and events. */
public class MatchTest extends UnionTest {

    /**
     * Only onCreate of the splash screen runs; it is not started or resumed.
     */
    @Before
    public void writeCodeLabels() {
        // The created splash screen is not kept; the test only needs its creation to happen before
        // each test.
        Robolectric.buildActivity(SplashActivity.class).create();
    }

    @Test
    public void listGreetAndSearchByConditions() {
        // zhangsan is user "1", as the sender ids checked below show.
        login("zhangsan");
        WeddingPlatformActivity activity = Robolectric.buildActivity(WeddingPlatformActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wedding_listView);
        // The list has no adapter until the first load returns.
        waitFor(() -> list.getAdapter() != null);
        // Seven members are listed. Row 3 already offers chat, and row 2 still offers a greeting.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("李四", text(list, 0, R.id.item_result_name));
        assertEquals("硕士 公务员 沈阳市", text(list, 0, R.id.item_find_studey_tv) + " "
                + text(list, 0, R.id.item_find_work) + " " + text(list, 0, R.id.item_find_home));
        assertEquals("和TA聊天", text(list, 3, R.id.item_find_hi_tv));
        // Greeting row 2 changes its label to "pending" and stores a greeting from "1" to "101"
        // with status "1".
        row(list, 2, R.id.item_find_hi).performClick();
        waitFor(() -> "待回应".equals(text(list, 2, R.id.item_find_hi_tv)));
        assertEquals("1", greeting("1", "101").getString("status"));

        // Spinner positions 2 for sex and 4 for education are expected to match two members, one
        // already greeted and one not.
        search(activity, 2, 4);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("赵敏 待回应", text(list, 0, R.id.item_result_name) + " " + text(list, 0, R.id.item_find_hi_tv));
        assertEquals("郑秀 打招呼", text(list, 1, R.id.item_result_name) + " " + text(list, 1, R.id.item_find_hi_tv));
    }

    @Test
    public void searchFindingNobodySaysSo() {
        // No login is needed for search. Sex 1 with education 6 matches nobody, which leaves an
        // empty list and shows a toast.
        WeddingPlatformActivity activity = Robolectric.buildActivity(WeddingPlatformActivity.class).setup().get();
        search(activity, 1, 6);
        assertEquals(0, ((ListView) activity.findViewById(R.id.wedding_listView)).getAdapter().getCount());
        assertEquals("没有找到符合条件的会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void greetingNeedsLogin() {
        WeddingPlatformActivity activity = Robolectric.buildActivity(WeddingPlatformActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wedding_listView);
        waitFor(() -> list.getAdapter() != null);
        // Greeting while logged out shows a toast asking for login and leaves the row's label
        // unchanged.
        row(list, 0, R.id.item_find_hi).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("打招呼", text(list, 0, R.id.item_find_hi_tv));
    }

    @Test
    public void myDatingListsThoseIGreetedByAnswer() {
        login("zhangsan");
        // The default list shows the one member who accepted this user's greeting; its message
        // button opens a chat named after that member.
        WeddingHiActivity activity = Robolectric.buildActivity(WeddingHiActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wedding_hi_listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        row(list, 0, R.id.message).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("孙丽", chat.getStringExtra("name"));

        // Switching to the "no" list sets a new adapter, so the wait compares references instead
        // of counts.
        ListAdapter accepted = list.getAdapter();
        activity.findViewById(R.id.wedding_hi_no).performClick();
        waitFor(() -> list.getAdapter() != accepted);
        assertEquals("吴刚", text(list, 0, R.id.name));
    }

    @Test
    public void greetingsToMeAreRefusedOrAccepted() {
        login("zhangsan");
        WeddingMsgActivity activity = Robolectric.buildActivity(WeddingMsgActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wedding_msg_listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        ListAdapter before = list.getAdapter();
        // The refuse button on row 1 marks the greeting from "105" to "1" as "3", and a new
        // adapter with one row replaces the old one.
        row(list, 1, R.id.no2).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals("3", greeting("105", "1").getString("status"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王五", text(list, 0, R.id.name));

        // Accepting the remaining greeting empties the list, stores status "2" for the greeting
        // from "3", and opens a chat with that member.
        row(list, 0, R.id.yes).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("2", greeting("3", "1").getString("status"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("王五", chat.getStringExtra("name"));
    }

    @Test
    public void eventsJoinCheckInAndGreetPeopleOnSite() {
        login("zhangsan");
        WeddingPlatformActivity activity = Robolectric.buildActivity(WeddingPlatformActivity.class).setup().get();
        // The events tab shows two lists: current events at the head and past events below.
        activity.findViewById(R.id.wedding_tab_activity).performClick();
        ListView current = activity.findViewById(R.id.wedding_activity_head_list);
        ListView past = activity.findViewById(R.id.wedding_activity_list);
        // The test waits for the past list, which it takes as the sign that the current list has
        // loaded too.
        waitFor(() -> past.getAdapter() != null);
        assertEquals("沈阳职工春季联谊会", text(current, 0, R.id.list_title_tv));
        // Current row 2 and past row 0 hide their image, while current row 0 and past row 2 show
        // it.
        assertEquals(View.GONE, row(current, 2, R.id.ongoing_image).getVisibility());
        assertEquals(View.GONE, row(past, 0, R.id.ongoing_image).getVisibility());

        row(past, 2, R.id.ongoing_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The past-event page is built from the captured intent, and its WebView must load that
        // intent's url extra.
        PastActivitiesActivity pastPage = Robolectric.buildActivity(PastActivitiesActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"),
                shadowOf((WebView) pastPage.findViewById(R.id.past_activities_webView)).getLastLoadedUrl());

        row(current, 0, R.id.ongoing_image).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // Row 0 of the current list is event e1, passed with join status "0".
        assertEquals("e1 0", intent.getStringExtra("id") + " " + intent.getStringExtra("joinStatus"));
        ActivityDetailsActivity details = Robolectric.buildActivity(ActivityDetailsActivity.class, intent).setup().get();
        TextView join = details.findViewById(R.id.activity_details_join);
        assertEquals("我要报名", join.getText().toString());
        // The first tap signs up and changes the button to check-in; the second checks in, shows
        // "checked in" and fills the on-site list with two people.
        join.performClick();
        waitFor(() -> "签到".equals(join.getText().toString()));
        join.performClick();
        ListView locale = details.findViewById(R.id.activity_details_locale);
        waitFor(() -> locale.getAdapter() != null);
        assertEquals("已签到", join.getText().toString());
        assertEquals(2, locale.getAdapter().getCount());
        assertEquals("李四", text(locale, 0, R.id.item_result_name));
        // Greeting the first person on site stores a greeting from "1" to "2".
        row(locale, 0, R.id.item_find_hi).performClick();
        waitFor(() -> "待回应".equals(text(locale, 0, R.id.item_find_hi_tv)));
        assertEquals("1", greeting("1", "2").getString("status"));
    }

    /**
     * Picks the spinners by position, not by value. The wait ends once the list holds a
     * FindResultAdapter, so it also returns when the search finds nobody.
     */
    private void search(WeddingPlatformActivity activity, int sex, int education) {
        activity.findViewById(R.id.wedding_tab_search).performClick();
        ((Spinner) activity.findViewById(R.id.wedding_sex)).setSelection(sex);
        ((Spinner) activity.findViewById(R.id.wedding_education)).setSelection(education);
        activity.findViewById(R.id.wedding_search_btn).performClick();
        ListView list = activity.findViewById(R.id.wedding_listView);
        waitFor(() -> list.getAdapter() instanceof FindResultAdapter);
    }

    /**
     * Scans the whole table and returns the first greeting whose fromId and toId both match, or
     * null if none does.
     */
    private JSONObject greeting(String from, String to) {
        for (JSONObject g : server.table("mateGreets")) {
            if (from.equals(g.getString("fromId")) && to.equals(g.getString("toId"))) {
                return g;
            }
        }
        return null;
    }

    /**
     * Builds a fresh row view for the position, so buttons in rows that are not on screen can be
     * clicked.
     */
    private static View row(ListView list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }
}
