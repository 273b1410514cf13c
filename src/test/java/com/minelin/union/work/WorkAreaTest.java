/*
 * Exercises the work area: the four sections of JobMainActivity, each shown by clicking a tab and
 * found as the visible fragment, plus the post detail, reply, training, law, document and letter
 * screens. Tests log in first, wait for each answer from the server, then check rows, toasts and
 * the next started activity, and some read the server's tables to see what a tap recorded. An
 * ActivityController is kept where a test must pause and resume the screen. settle() gives late
 * answers time to land before a result is checked a second time.
 */
package com.minelin.union.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.ui.ArticleDetailActivity;
import com.minelin.union.ui.ArticleReplyActivity;
import com.minelin.union.ui.ChairManBoxActivity;
import com.minelin.union.ui.DocumentActivity;
import com.minelin.union.ui.ForumSelectActivity;
import com.minelin.union.ui.JobMainActivity;
import com.minelin.union.ui.LawFileActivity;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.TrainActivity;
import com.minelin.union.ui.WebView1Activity;
import com.minelin.union.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WorkAreaTest extends UnionTest {

    private static int rows(ListView l) {
        // getCount includes the header and footer views, so these are taken off to leave data
        // rows.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static View row(ListView l, int r) {
        // Data row r sits after the headers, so an r of -1 gives the last header, which the post
        // detail test reads for the post title.
        return l.getAdapter().getView(l.getHeaderViewsCount() + r, null, l);
    }

    /** The row as the list shows it. */
    private static View shown(ListView l, int r) {
        // Child indexes start at the first visible position: with one header, first visible
        // position 0 and r of 1, child 2 is returned, and a row that is not on screen gives null.
        return l.getChildAt(l.getHeaderViewsCount() + r - l.getFirstVisiblePosition());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View section(JobMainActivity a) {
        // The section in view is taken to be the first fragment that is neither hidden nor without
        // a view; null is returned if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static Intent next(Activity a, Class<?> c) {
        // Takes the next started intent off the queue, so repeated calls walk through successive
        // starts, and fails unless that intent targets class c.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Lets answers still on their way arrive. */
    private void settle() {
        // The wait goes through waitFor with a wall-clock deadline one second ahead, rather than
        // through a plain sleep.
        final long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private JobMainActivity open(int tab) {
        return open(Robolectric.buildActivity(JobMainActivity.class).setup(), tab);
    }

    private static JobMainActivity open(ActivityController<JobMainActivity> c, int tab) {
        // Idling the main looper after the tab click lets the section's fragment be shown before
        // callers look it up.
        c.get().findViewById(tab).performClick();
        shadowOf(c.get().getMainLooper()).idle();
        return c.get();
    }

    /** The colour at the centre of the view as drawn. */
    private static int centre(View v) {
        // The bitmap takes the view's size, so the view must already be laid out; the test that
        // uses this runs in native graphics mode so that drawing fills real pixels.
        Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noticesPageByColumnAndReportAnOpenedItem() {
        login("zhangsan");
        JobMainActivity a = open(R.id.tab01);
        final ListView list = (ListView) section(a).findViewById(R.id.listView);
        final LinearLayout dots = (LinearLayout) section(a).findViewById(R.id.dotLayout);
        waitFor(() -> rows(list) == 10 && dots.getChildCount() == 2);
        assertEquals("领导讲话第1期", text(row(list, 0), R.id.titleTv));
        // The adapter's last item is the footer, and clicking it loads one more row, taking the
        // list from 10 rows to 11.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor(() -> rows(list) == 11);
        row(list, 0).performClick();
        Intent web = next(a, WebViewActivity.class);
        assertEquals("1", web.getStringExtra("id"));
        // Opening an item is expected to add a read record with infoId "1" to the server's
        // workInfoReads table.
        waitFor(() -> server.table("workInfoReads").toString().contains("\"infoId\":\"1\""));

        section(a).findViewById(R.id.ghgz_ghxw).performClick();
        // The ghgz_ghxw column holds 2 rows, and its selection marker turns visible.
        waitFor(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, section(a).findViewById(R.id.ghxw_select).getVisibility());
        // a tap on the shown column reloads it: its old rows go at once, none left to tap
        section(a).findViewById(R.id.ghgz_ghxw).performClick();
        assertEquals(0, rows(list));
        waitFor(() -> rows(list) == 2);
        GridView pics = (GridView) row(list, 1).findViewById(R.id.gv_imgs);
        pics.getAdapter().getView(0, null, pics).performClick();
        assertEquals(text(row(list, 1), R.id.title_tv), next(a, WebViewActivity.class).getStringExtra("title"));
        // a shown picture cell handed back for the row's other picture shows that picture
        final GridView shownPics = (GridView) shown(list, 0).findViewById(R.id.gv_imgs);
        waitFor(() -> shownPics.getChildCount() == 2 && ((ImageView) shownPics.getChildAt(0)).getDrawable() != null
                && ((ImageView) shownPics.getChildAt(1)).getDrawable() != null);
        ImageView cell = (ImageView) shownPics.getAdapter().getView(1, shownPics.getChildAt(0), shownPics);
        // settle() gives any load still running for the cell's old picture time to finish, so a
        // late picture landing on the reused cell would show in the colour check.
        settle();
        assertEquals(centre(shownPics.getChildAt(1)), centre(cell));
    }

    @Test
    public void noticesWithoutALoginOpenLogin() {
        JobMainActivity a = open(R.id.tab01);
        // peekNextStartedActivity leaves the intent in place, so next() can still take it and
        // check it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, LoginActivity.class);
    }

    @Test
    public void forumShowsCategoriesAndKeepsThePickedOne() {
        login("zhangsan");
        ActivityController<JobMainActivity> c = Robolectric.buildActivity(JobMainActivity.class).setup();
        JobMainActivity a = open(c, R.id.tab02);
        final ListView list = (ListView) section(a).findViewById(R.id.listView);
        final LinearLayout tabs = (LinearLayout) section(a).findViewById(R.id.id_gallery);
        waitFor(() -> tabs.getChildCount() == 3 && rows(list) == 2);
        assertEquals("食堂伙食建议", text(row(list, 0), R.id.titleTv));
        TextView showNum = (TextView) section(a).findViewById(R.id.showNum);
        assertEquals("您有1条回复", showNum.getText().toString());

        section(a).findViewById(R.id.selectForumIcon).performClick();
        next(a, ForumSelectActivity.class);
        // Pausing, delivering result code 2 with k set to 1, and then resuming plays out a return
        // from the category picker.
        c.pause();
        shadowOf(a).receiveResult(new Intent(a, ForumSelectActivity.class), 2, new Intent().putExtra("k", 1));
        c.resume();
        waitFor(() -> rows(list) == 1 && "加班费怎么算".equals(text(row(list, 0), R.id.titleTv)));
        // After settle() the same row is checked again, so an answer for the former category that
        // arrived late would show as a changed title.
        settle();
        assertEquals("加班费怎么算", text(row(list, 0), R.id.titleTv));

        row(list, 0).performClick();
        assertEquals("f3", next(a, ArticleDetailActivity.class).getStringExtra("forumId"));
        // The reply counter opens the reply list, and its intent is used to build that screen; the
        // one reply there opens post f1.
        showNum.performClick();
        ArticleReplyActivity replies = Robolectric.buildActivity(ArticleReplyActivity.class,
                next(a, ArticleReplyActivity.class)).setup().get();
        final ListView replyList = (ListView) replies.findViewById(R.id.listView);
        waitFor(() -> rows(replyList) == 1);
        assertEquals("听说下周发。", text(row(replyList, 0), R.id.replayContentTv));
        row(replyList, 0).performClick();
        assertEquals("f1", next(replies, ArticleDetailActivity.class).getStringExtra("forumId"));
    }

    private Dialog postDialog(JobMainActivity a, String title, String content) {
        // Returns the dialog so that callers can see whether it closed.
        section(a).findViewById(R.id.askQuestionLayout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.titleEt)).setText(title);
        ((EditText) d.findViewById(R.id.contentEt)).setText(content);
        d.findViewById(R.id.sendMessageBtn).performClick();
        return d;
    }

    @Test
    public void postingATopicShowsItInTheList() {
        login("lisi");
        JobMainActivity a = open(R.id.tab02);
        final ListView list = (ListView) section(a).findViewById(R.id.listView);
        final LinearLayout tabs = (LinearLayout) section(a).findViewById(R.id.id_gallery);
        waitFor(() -> tabs.getChildCount() == 3 && rows(list) >= 2);
        // The third category tab is picked before posting, and the list then holds only the new
        // post, shown with the poster's name.
        tabs.getChildAt(2).performClick();
        postDialog(a, "新年联欢会", "欢迎报名节目");
        waitFor(() -> rows(list) == 1);
        assertEquals("新年联欢会", text(row(list, 0), R.id.titleTv));
        assertEquals("李四", text(row(list, 0), R.id.name));
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPostIsRefused() {
        login("lisi");
        JobMainActivity a = open(R.id.tab02);
        final ListView list = (ListView) section(a).findViewById(R.id.listView);
        waitFor(() -> rows(list) >= 2);
        int posts = server.table("forumPosts").size();
        // Content made only of spaces counts as empty: a toast asks for content, the dialog stays
        // open after the looper idles, and the forumPosts table keeps its size.
        Dialog d = postDialog(a, "只有标题", "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getMainLooper()).idle();
        assertTrue(d.isShowing());
        assertEquals(posts, server.table("forumPosts").size());
    }

    @Test
    public void postDetailTakesDiscussionsAndReplies() {
        login("zhangsan");
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("forumId", "f1")).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        // row(list, -1) is the header above the discussions, which holds the post's title.
        assertEquals("年终慰问安排", text(row(list, -1), R.id.titleTv));
        View first = row(list, 0);
        assertTrue(text(first, R.id.contentTv).contains("听说下周发。"));
        ListView replies = (ListView) first.findViewById(R.id.listView);
        assertTrue(text(replies.getAdapter().getView(0, null, replies), R.id.contentTv).contains("谢谢！"));

        ((EditText) a.findViewById(R.id.contentEt)).setText("同问");
        // With no discussion picked, sending adds a new discussion, and the second row's floor
        // reads 2.
        a.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> rows(list) == 2);
        assertEquals("2楼", text(row(list, 1), R.id.floorTv));

        // Tapping a discussion's text makes the next send a reply to it, so the newest
        // forumReplies row must be tied to d1 and carry user id "1".
        row(list, 0).findViewById(R.id.contentTv).performClick();
        ((EditText) a.findViewById(R.id.contentEt)).setText("收到");
        a.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject reply = server.table("forumReplies").get(server.table("forumReplies").size() - 1);
        assertEquals("d1", reply.getString("discussId"));
        assertEquals("1", reply.getString("userId"));
    }

    @Test
    public void shortcutsListTrainingsDocumentsLawsAndTakeALetter() {
        login("wangwu");
        TrainActivity train = Robolectric.buildActivity(TrainActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        final ListView trains = (ListView) train.findViewById(R.id.listView);
        waitFor(() -> rows(trains) == 2);
        row(trains, 0).performClick();
        assertEquals("培训通知第1期", next(train, WebViewActivity.class).getStringExtra("title"));

        LawFileActivity laws = Robolectric.buildActivity(LawFileActivity.class).setup().get();
        final ListView lawList = (ListView) laws.findViewById(R.id.listView);
        waitFor(() -> rows(lawList) == 2);
        assertEquals("法律法规第1期", text(row(lawList, 0), R.id.titleTv));

        DocumentActivity docs = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        final ListView docList = (ListView) docs.findViewById(R.id.listView);
        waitFor(() -> rows(docList) == 2);
        row(docList, 1).performClick();
        // ProgressDialog extends AlertDialog, so it is excluded in order to wait for the dialog
        // shown after loading, together with a read record for user id "3".
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && server.table("workInfoReads").toString().contains("\"userId\":\"3\""));

        ChairManBoxActivity box = Robolectric.buildActivity(ChairManBoxActivity.class).setup().get();
        ((EditText) box.findViewById(R.id.titleEt)).setText("建议");
        ((EditText) box.findViewById(R.id.contentEt)).setText("增加职工书屋");
        box.findViewById(R.id.sendBtn).performClick();
        // The letter screen finishes once the letter is sent, and the letter is expected as the
        // first chairmanMails row.
        waitFor(box::isFinishing);
        assertEquals("增加职工书屋", server.table("chairmanMails").get(0).getString("content"));
    }

    @Test
    public void videosAndInfoColumns() {
        login("zhangsan");
        // Adds ten more workInfos rows, b3 to b12, each with only an id and a column id; the
        // paging steps below expect 10 rows and then 12.
        for (int i = 3; i <= 12; i++) {
            server.table("workInfos").add(JSONObject.parseObject("{\"id\":\"b" + i + "\",\"columnId\":\"1006\"}"));
        }
        JobMainActivity a = open(R.id.tab03);
        final ListView list = (ListView) section(a).findViewById(R.id.listView);
        waitFor(() -> rows(list) == 3);
        assertEquals("劳模风采视频1", text(row(list, 0), R.id.title_tv));
        section(a).findViewById(R.id.textView02).performClick();
        waitFor(() -> rows(list) == 10 && "工会资讯第1期".equals(text(row(list, 0), R.id.title_tv)));
        // the next page keeps the list where the reader is
        list.setSelection(8);
        // Idling 50 ms lets the selection take effect in layout before the next page is asked for.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor(() -> rows(list) == 12);
        // The first visible position is still 8 after rows 11 and 12 come in.
        assertEquals(8, list.getFirstVisiblePosition());
        row(list, 1).performClick();
        assertEquals("工会资讯第2期", next(a, WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void surveysOpenWhenNotVotedYet() {
        JSONObject user = login("wangwu");
        ActivityController<JobMainActivity> c = Robolectric.buildActivity(JobMainActivity.class).setup();
        JobMainActivity a = open(c, R.id.tab04);
        final ListView list = (ListView) section(a).findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        shown(list, 1).performClick();
        assertEquals("s2", next(a, WebView1Activity.class).getStringExtra("id"));
        // the survey page takes the vote
        JSONObject vote = new JSONObject();
        vote.put("userId", user.getString("userId"));
        vote.put("surveyId", "s2");
        // The vote is written straight into the surveyVotes table under the logged-in user's id.
        server.table("surveyVotes").add(vote);
        // The test expects pausing and resuming the screen, followed by settle(), to be enough for
        // the list to learn of the vote, so the second tap shows the already-voted toast instead
        // of opening the survey.
        c.pause().resume();
        settle();
        shown(list, 1).performClick();
        assertEquals("您已经投过票了", ShadowToast.getTextOfLatestToast());
    }
}
