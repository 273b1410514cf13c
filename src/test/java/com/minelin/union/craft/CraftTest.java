/*
 * Robolectric tests for the ask screens: topic questions, craftsman pages, show-time comments, the
 * model-worker list and the training list. Each test builds an activity, polls with the inherited
 * waitFor until asynchronous loads fill its adapter, drives the screen through clicks and typed
 * text, and then checks rendered row texts or the rows stored in the test server's tables. The
 * helpers share one pattern. row and text render a fresh row through the adapter and read one
 * TextView from it. ask fills the shared question field and taps its button. openFirst walks from
 * AskActivity to a tab and returns the intent that its first row starts. Tests that post or like
 * call login first, so the server can attach the question or like to a user.
 */
package com.minelin.union.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.adapter.LiaoNingPeopleAdapter;
import com.minelin.union.ui.AskActivity;
import com.minelin.union.ui.JobActivity;
import com.minelin.union.ui.LaborStyleActivity;
import com.minelin.union.ui.LiaoNingPeopleDetaies2Activity;
import com.minelin.union.ui.LiaoNingPeopleDetaiesActivity;
import com.minelin.union.ui.PeopleShowTimeDetaileActivity;
import com.minelin.union.ui.TopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions, craftsmen, show time, model workers and training. */
public class CraftTest extends UnionTest {

    /**
     * Casts the found view to TextView, so an id that is missing from the row or is not a TextView
     * fails with an exception rather than a wrong string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passing a null convertView makes the adapter build a new row from its current data, so this
     * works even before the ListView has laid out any children.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Needs ask_et and ask_btn in the activity's layout; the topic, craftsman and show-time detail
     * screens each use this helper.
     */
    private void ask(Activity a, String content) {
        ((EditText) a.findViewById(R.id.ask_et)).setText(content);
        a.findViewById(R.id.ask_btn).performClick();
    }

    /** Opens the ask bar on a tab and taps view viewId of its first row; returns the started intent. */
    private Intent openFirst(int tab, final Class<?> adapterClass, int viewId) {
        // Unlike row(), the tap below uses a laid-out child, because only a real child view has
        // the click listener the adapter attached.
        AskActivity a = Robolectric.buildActivity(AskActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.ask_recyclerView);
        // The first adapter must be present before the tab is tapped, otherwise the tab's load
        // could be overwritten by the initial one.
        waitFor(() -> list.getAdapter() != null);
        a.findViewById(tab).performClick();
        // Waits both for the tab's adapter class to replace the initial adapter and for at least
        // one child, since getChildAt(0) is null until layout.
        waitFor(() -> adapterClass.isInstance(list.getAdapter()) && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(viewId).performClick();
        // Returns null if the tap started nothing; callers use the intent directly, so that case
        // fails with a NullPointerException.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void topicQuestionAndLikeShow() {
        login("zhangsan");
        Intent intent = openFirst(R.id.ask_topic_tab, com.minelin.union.adapter.AskAdapter.class, R.id.bg);
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t1", intent.getStringExtra("id"));
        TopicActivity t = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        final ListView list = (ListView) t.findViewById(R.id.topic_listView);
        waitFor(() -> list.getAdapter() != null);
        final int count = list.getAdapter().getCount();
        ask(t, "加班费怎么算？");
        // Waits on the count rather than the content because the list is reloaded asynchronously
        // after the post; the new question is then expected at row 0, newest first.
        waitFor(() -> list.getAdapter().getCount() == count + 1);
        assertEquals("加班费怎么算？", text(row(list, 0), R.id.topic_create_title));
        assertEquals("张三", text(row(list, 0), R.id.speak_name_tv));

        final TextView goodNum = (TextView) t.findViewById(R.id.good_num);
        // The label has the form prefix plus number, so stripping the prefix leaves an int; for
        // example a label with 4 must read 5 after the like.
        int likes = Integer.parseInt(goodNum.getText().toString().replace("点赞 ", ""));
        final View good = t.findViewById(R.id.good_btn);
        good.performClick();
        // The like button being disabled marks the end of the like round trip, so the label can
        // then be compared.
        waitFor(() -> !good.isEnabled());
        assertEquals("点赞 " + (likes + 1), goodNum.getText().toString());
    }

    @Test
    public void topicRowBoundByItsOwnType() {
        AskActivity a = Robolectric.buildActivity(AskActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.ask_recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // a holder made for row 1 (status "0") is bound after another row's type was asked for
        RecyclerView.Adapter ad = list.getAdapter();
        RecyclerView.ViewHolder holder = ad.createViewHolder(list, ad.getItemViewType(1));
        // This query for a different row comes between creating and binding the holder, so the
        // bind must take its layout from position 1 and not from the last type asked for.
        ad.getItemViewType(0);
        ad.bindViewHolder(holder, 1);
        assertEquals("如何申请困难职工帮扶", text(holder.itemView, R.id.title));
    }

    @Test
    public void emptyQuestionRefused() {
        login("lisi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("id", "t2");
        TopicActivity t = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        // Server row count taken before the attempt, so any stored question would show as a
        // difference.
        int asks = server.table("topicAsks").size();
        ask(t, "   ");
        // Read without waiting: the whitespace-only text must be refused on the spot, before any
        // request.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        // Lets the screen's own initial load finish before the table is compared.
        waitFor(() -> ((ListView) t.findViewById(R.id.topic_listView)).getAdapter() != null);
        assertEquals(asks, server.table("topicAsks").size());
    }

    @Test
    public void craftsmanPageCountsQuestionsAndLikes() {
        login("wangwu");
        Intent intent = openFirst(R.id.ask_people_tab, LiaoNingPeopleAdapter.class, R.id.liao_top_layout);
        assertEquals(LiaoNingPeopleDetaiesActivity.class.getName(), intent.getComponent().getClassName());
        LiaoNingPeopleDetaiesActivity a = Robolectric.buildActivity(LiaoNingPeopleDetaiesActivity.class, intent).setup().get();
        final ListView head = (ListView) a.findViewById(R.id.people_head_list);
        waitFor(() -> head.getAdapter() != null);
        // The header list's row 0 holds the craftsman's question and like counters as plain
        // integers.
        final int asks = Integer.parseInt(text(row(head, 0), R.id.askNumber));
        int likes = Integer.parseInt(text(row(head, 0), R.id.goodNumber));
        ask(a, "怎样考高级技师？");
        // The counter is compared as text, so it must read exactly asks + 1, e.g. "7" after "6".
        waitFor(() -> text(row(head, 0), R.id.askNumber).equals(String.valueOf(asks + 1)));
        // The newest question is the last entry of the table; a new question is stored with status
        // "0".
        JSONObject asked = server.table("craftsmanAsks").get(server.table("craftsmanAsks").size() - 1);
        assertEquals("怎样考高级技师？", asked.getString("askcontent"));
        assertEquals("0", asked.getString("status"));

        final View good = a.findViewById(R.id.good_btn);
        good.performClick();
        waitFor(() -> !good.isEnabled());
        assertEquals(String.valueOf(likes + 1), text(row(head, 0), R.id.goodNumber));
    }

    @Test
    public void craftsmanAnswerLiked() {
        login("lisi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiaoNingPeopleDetaies2Activity.class)
                .putExtra("tranftsManId", "c2").putExtra("name", "孙师傅");
        LiaoNingPeopleDetaies2Activity a = Robolectric.buildActivity(LiaoNingPeopleDetaies2Activity.class, intent).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.people_listView);
        waitFor(() -> list.getAdapter() != null);
        // Only one question of this craftsman is listed at first, the one whose text is checked
        // next.
        assertEquals(1, list.getAdapter().getCount());
        final View row = list.getAdapter().getView(0, null, list);
        assertEquals("薄板焊接怎样防止变形？", text(row, R.id.ask));
        row.findViewById(R.id.zan).performClick();
        waitFor(() -> !row.findViewById(R.id.zan).isEnabled());
        // Entry 1 of the table is the question shown in the row; its admireNum must read "3" after
        // one like.
        JSONObject answer = server.table("craftsmanAsks").get(1);
        assertEquals("3", answer.getString("admireNum"));

        // the newer question is answered: it comes first, not yet liked
        server.table("craftsmanAsks").get(2).put("replyContent", "先考初级，再逐级报考。");
        // Posting makes the screen reload, which lists two questions; the check below expects the
        // like button of row 0 to be enabled, i.e. that question not yet liked by this user.
        ask(a, "焊条怎么选？");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(row(list, 0).findViewById(R.id.zan).isEnabled());
    }

    @Test
    public void showTimeCommentShows() {
        login("zhangsan");
        Intent intent = openFirst(R.id.ask_show_tab, com.minelin.union.adapter.PeopleShowTimeAdapter.class,
                R.id.item_people_show_time_layout);
        // Replaces the id taken from the first show-time row, so the detail screen loads entry s2.
        intent.putExtra("id", "s2");
        PeopleShowTimeDetaileActivity a = Robolectric.buildActivity(PeopleShowTimeDetaileActivity.class, intent).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.show_listView);
        waitFor(() -> list.getAdapter() != null);
        // An entry with no comment text hides its content view instead of showing an empty one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.people_content_tv).getVisibility());
        ask(a, "焊得真漂亮");
        // After posting, row 0 shows the new comment, so the newest comment comes first.
        waitFor(() -> "焊得真漂亮".equals(text(row(list, 0), R.id.people_content_tv)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.people_content_tv).getVisibility());
        assertEquals("张三", text(row(list, 0), R.id.people_name_tv));
    }

    @Test
    public void modelWorkerListAndStory() {
        LaborStyleActivity a = Robolectric.buildActivity(LaborStyleActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.labor_listView);
        // Polls on getCount, which assumes the adapter is set before the first check.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("赵师傅", text(row(list, 0), R.id.item_labstylist_name_txt));
        // Item click on row 1 with position 1 and id 1 opens that worker's story.
        list.performItemClick(row(list, 1), 1, 1);
        // ProgressDialog is a subclass of AlertDialog, so the loading indicator has to be skipped
        // to reach the story dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("连续十年零差错"));
    }

    @Test
    public void trainingListAndSlides() {
        JobActivity a = Robolectric.buildActivity(JobActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.job_listView);
        waitFor(() -> list.getAdapter() != null);
        // Two training rows, and the slide pager must have an adapter once the list has loaded.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("电工技能提升培训", text(row(list, 0), R.id.job_title_tv));
        assertTrue(((android.support.v4.view.ViewPager) a.findViewById(R.id.job_viewPager)).getAdapter() != null);
    }
}
