/*
 * Robolectric tests for the home tab of MainActivity: the located city and its data, the city
 * picker dialog with its arrow, the banner and info list, the ring of buttons, the login gate for
 * union work, and the update prompt. Tests set system properties before start() and clearStandIns
 * removes them after each test, so one test's setting does not carry into the next. The activity
 * field is set by start() and read by the helpers city, firstInfo and startedFrom, so start() must
 * run before any of them. IndexFragment.whereCity is static and is checked to follow the shown
 * city.
 */
package com.minelin.union.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.dialog.SelectCityDialog;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.ui.AskActivity;
import com.minelin.union.ui.JobActivity;
import com.minelin.union.ui.JobMainActivity;
import com.minelin.union.ui.LaborStyleActivity;
import com.minelin.union.ui.LawHelpActivity;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.MainActivity;
import com.minelin.union.ui.MemberBoonActivity;
import com.minelin.union.ui.MemberLifeActivity;
import com.minelin.union.ui.WebViewActivity;
import com.minelin.union.ui.WeddingPlatformActivity;
import com.minelin.union.ui.fragment.IndexFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class HomeTabTest extends UnionTest {
    private MainActivity activity;

    @After
    public void clearStandIns() {
        System.clearProperty("union.city");
        System.clearProperty("union.update");
    }

    /**
     * Builds and sets up a new MainActivity and stores it in the field that the other helpers
     * read.
     */
    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private String city() {
        return ((TextView) activity.findViewById(R.id.city)).getText().toString();
    }

    private String firstInfo() {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Returns an empty string while there is no adapter or no row, so waitFor conditions can
        // call equals without null checks; row 0 must be a CommonInfoList.
        return list.getAdapter() == null || list.getAdapter().isEmpty() ? "" : ((CommonInfoList) list.getAdapter().getItem(0)).getTitle();
    }

    /**
     * Returns the first showing dialog of the type. For AlertDialog it also requires a title
     * starting with the update prefix, so no other alert is taken for the update prompt.
     * String.valueOf turns a null title into "null", which does not match.
     */
    private <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing() && (type != AlertDialog.class
                    || String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("更新提示"))) {
                return type.cast(d);
            }
        }
        return null;
    }

    /**
     * Consumes the next started intent; gives null when the click started nothing and the target
     * class name otherwise.
     */
    private String startedFrom(int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeTabShowsTheLocatedCityAndItsData() {
        System.setProperty("union.city", "沈阳市");
        start();
        waitFor(() -> "沈阳市".equals(city()) && "沈阳市总工会举办职工运动会".equals(firstInfo()));
        // The static field must match the shown city, because other screens read it.
        assertEquals("沈阳市", IndexFragment.whereCity);
    }

    @Test
    public void pickedCityFollowsLabelRequestsAndArrow() {
        start();
        waitFor(() -> "省总工会召开全委会议".equals(firstInfo()));
        activity.findViewById(R.id.cityLayout).performClick();
        // Runs pending main-looper work so the dialog shows and the arrow icon changes before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView arrow = (ImageView) activity.findViewById(R.id.selectCityIcon);
        // The arrow points up while the picker is open and returns down after a city is picked.
        assertEquals(R.drawable.home_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        SelectCityDialog dialog = shown(SelectCityDialog.class);
        ListView cities = (ListView) dialog.findViewById(R.id.listView);
        // Picks the third city; the label, the static field and the info list must all switch to
        // it.
        cities.performItemClick(cities.getAdapter().getView(2, null, cities), 2, 2);
        waitFor(() -> "大连市工会服务站揭牌".equals(firstInfo()));
        assertEquals("大连市", city());
        assertEquals("大连市", IndexFragment.whereCity);
        assertEquals(R.drawable.home_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bannerAndInfoListShowTheCitysDataAndAnItemOpensItsPage() {
        start();
        final LinearLayout dots = (LinearLayout) activity.findViewById(R.id.dotLayout);
        // Three dots mean three banner pages; waiting on both avoids reading the list before it
        // loads.
        waitFor(() -> dots.getChildCount() == 3 && !firstInfo().isEmpty());
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPager).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 opens the web page with that item's id and title as extras.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H002", next.getStringExtra("id"));
        assertEquals("全省职工技能大赛启动", next.getStringExtra("title"));
    }

    @Test
    public void ringButtonsSitOnTheRingOpenTheirScreensAndTurnOnADrag() {
        start();
        // Lets layout and the starting animations run so positions and the animation can be read.
        shadowOf(Looper.getMainLooper()).idle();
        View top = activity.findViewById(R.id.composer_button_ylbx);
        View bottom = activity.findViewById(R.id.composer_button_jypx);
        assertNotNull(top.getAnimation());
        // The top and bottom buttons share an x within 1 px and do not overlap vertically, i.e.
        // they sit on the ring's vertical axis.
        assertEquals(top.getX(), bottom.getX(), 1f);
        assertTrue(top.getY() + top.getHeight() < bottom.getY());
        assertEquals(WeddingPlatformActivity.class.getName(), startedFrom(R.id.composer_button_hl));
        assertEquals(LawHelpActivity.class.getName(), startedFrom(R.id.composer_button_flyz));
        assertEquals(JobActivity.class.getName(), startedFrom(R.id.composer_button_jypx));
        assertEquals(AskActivity.class.getName(), startedFrom(R.id.composer_button_wb));
        assertEquals(LaborStyleActivity.class.getName(), startedFrom(R.id.composer_button_ylbx));
        assertEquals(MemberLifeActivity.class.getName(), startedFrom(R.id.composer_button_shsh));
        assertEquals(MemberBoonActivity.class.getName(), startedFrom(R.id.composer_button_hysh));
        assertEquals(LawHelpActivity.class.getName(), startedFrom(R.id.lawAidLayout));
        assertEquals(WeddingPlatformActivity.class.getName(), startedFrom(R.id.weddingLayout));

        // The x of another button before the turn; after the turn the top button must end at this
        // x.
        float leftBefore = activity.findViewById(R.id.composer_button_hysh).getX();
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 50 px drag to the right starts one turn of the ring.
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 10, 0));
        // a second drag while the ring still turns does not turn it again
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 1050, MotionEvent.ACTION_MOVE, 60, 10, 0));
        // Advances the clock by 4 seconds, enough for the turn's animation to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The tag holds the button's angle, which reads 270 after a single turn and would differ
        // if the second drag had turned it again.
        assertEquals(270, Integer.parseInt(top.getTag().toString()));
        assertEquals(leftBefore, top.getX(), 1f);
    }

    @Test
    public void unionWorkAsksForALoginFirst() {
        start();
        // Before login the union work entry opens the login screen; after login the other entry, a
        // different id, opens the work screen.
        assertEquals(LoginActivity.class.getName(), startedFrom(R.id.unionWork));
        login("zhangsan");
        assertEquals(JobMainActivity.class.getName(), startedFrom(R.id.union_work));
    }

    @Test
    public void updateDialogAppearsAndDownloadsOnConfirm() {
        // Fields separated by '|': version, app name and notes; the title is built from the name
        // and the version, and the notes become the message.
        System.setProperty("union.update", "2.0|辽宁工会|修复已知问题");
        File apk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "update_2.0.apk");
        // Removing an earlier file makes the exists() wait prove that this download wrote it.
        apk.delete();
        start();
        waitFor(() -> shown(AlertDialog.class) != null);
        AlertDialog dialog = shown(AlertDialog.class);
        assertEquals("更新提示:辽宁工会V2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> apk.exists());
        assertTrue(ShadowToast.showedToast("后台下载请稍后"));
        // Deletes the downloaded file so later runs start without it.
        apk.delete();
    }
}
