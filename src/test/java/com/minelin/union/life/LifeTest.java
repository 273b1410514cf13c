/*
 * Robolectric tests that drive the member-life notice board, adding a notice, the city's benefits
 * and the assistance forms, using the login, waitFor and server helpers inherited from UnionTest.
 * Each test builds the screens it needs, waits with waitFor because list contents and images
 * arrive asynchronously, and then checks both what is shown and the rows the server recorded in
 * its tables. The static IndexFragment.whereCity is shared state: tests set it before building a
 * screen so that the first load uses that city, and the @After hook resets it. The private helpers
 * read started intents, fill the add form, replay touch gestures and read row text.
 */
package com.minelin.union.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.law.LawTest;
import com.minelin.union.ui.BigMoneyApplyForActivity;
import com.minelin.union.ui.HealthChooseActivity;
import com.minelin.union.ui.LawHelpActivity;
import com.minelin.union.ui.MemberBoonActivity;
import com.minelin.union.ui.MemberLifeActivity;
import com.minelin.union.ui.MemberLifeAddActivity;
import com.minelin.union.ui.MemberLifeListToviewActivity;
import com.minelin.union.ui.SlowApplyForActivity;
import com.minelin.union.ui.fragment.IndexFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Member life and member benefits. */
public class LifeTest extends UnionTest {

    /**
     * Runs after every test because whereCity is static, so a city set by one test would otherwise
     * still be set in the next.
     */
    @After
    public void clearCity() {
        IndexFragment.whereCity = null;
    }

    /**
     * Shenyang is set before the board is built, so the first load uses it and is expected to
     * return exactly one notice.
     */
    @Test
    public void boardListsByTypeAndCityAndOpensANotice() {
        IndexFragment.whereCity = "沈阳市";
        MemberLifeActivity activity = Robolectric.buildActivity(MemberLifeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.member_life_list);
        // The adapter fills asynchronously, so the test polls the count instead of asserting
        // straight after setup.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("和平区两室一厅出租", text(list, 0, R.id.item_member_lifelist_title));
        // The row's picture loads after its text, so this waits for a laid-out child whose
        // ImageView already has a drawable.
        waitFor(() -> list.getChildCount() == 1 && ((ImageView) list.getChildAt(0).findViewById(R.id.item_member_lifelist_image)).getDrawable() != null);
        // Tapping type 4 reloads the list, and row 0 only changes title once that reload has
        // arrived, which is why the wait checks the title.
        activity.findViewById(R.id.life_type4).performClick();
        waitFor(() -> "每天早上浑南到铁西拼车".equals(((TextView) list.getChildAt(0).findViewById(R.id.item_member_lifelist_title)).getText().toString()));
        // the shown row of a notice without pictures shows no picture
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.item_member_lifelist_image)).getDrawable());

        // A null view with position 0 is enough to fire the item listener; the intent it starts is
        // then used to build the detail screen, which proves the extras carry the notice.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MemberLifeListToviewActivity view = Robolectric.buildActivity(MemberLifeListToviewActivity.class, intent).setup().get();
        assertEquals("7点出发，可带两人 王师傅", ((TextView) view.findViewById(R.id.activity_memberlifelist_toview_message)).getText()
                + " " + ((TextView) view.findViewById(R.id.activity_memberlifelist_toview_name)).getText());
        // getNextStartedActivity takes the next queued intent, so this only sees the start caused
        // by the add button.
        activity.findViewById(R.id.life_add).performClick();
        assertEquals(MemberLifeAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedNoticeWithImageShowsInTheBoard() throws Exception {
        // Adding a notice needs a logged-in user, and the stored row is checked against it.
        login("zhangsan");
        IndexFragment.whereCity = "大连市";
        // The permission is granted first so that picking images is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemberLifeAddActivity add = Robolectric.buildActivity(MemberLifeAddActivity.class).setup().get();
        // Two colours produce two picked images, so the second preview slot becomes visible.
        LawTest.pickImages(add, R.id.activity_member_life_add_choose_images, Color.RED, Color.GREEN);
        assertEquals(View.VISIBLE, add.findViewById(R.id.activity_member_life_add_image2).getVisibility());
        // a smaller second pick leaves no preview of the first
        shadowOf(Looper.getMainLooper()).idle();
        // A single pick shows only slot 1 and hides slot 2.
        LawTest.pickImages(add, R.id.activity_member_life_add_choose_images, Color.BLUE);
        assertEquals(View.VISIBLE, add.findViewById(R.id.activity_member_life_add_image1).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.activity_member_life_add_image2).getVisibility());
        ((Spinner) add.findViewById(R.id.activity_member_life_add_typespinner)).setSelection(4);
        // fill maps its four strings in order to title, message, contact name and mobile.
        fill(add, "周末钟点工", "会做饭，擅长打扫", "陈阿姨", "13900001234");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper runs
        add.findViewById(R.id.activity_member_life_add_submit).performClick();
        // The add screen finishes only after the submission completes, so this wait also means the
        // row is stored.
        waitFor(add::isFinishing);
        // Row 0 is read, so the lifeMsgs table must be empty when this test starts. Spinner
        // position 4 is stored as type "5", one higher than the position.
        JSONObject msg = server.table("lifeMsgs").get(0);
        assertEquals("5 大连市 周末钟点工", msg.getString("type") + " " + msg.getString("city") + " " + msg.getString("title"));
        // Only the last pick, a single image, is sent with the notice.
        assertEquals(1, msg.getJSONArray("imgs").size());

        // A fresh board built while the city is still Dalian first shows one notice, and tapping
        // type 5 shows the new notice at the top.
        MemberLifeActivity board = Robolectric.buildActivity(MemberLifeActivity.class).setup().get();
        ListView list = board.findViewById(R.id.member_life_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        board.findViewById(R.id.life_type5).performClick();
        waitFor(() -> "周末钟点工".equals(text(list, 0, R.id.item_member_lifelist_title)));
    }

    @Test
    public void noticeWithAnEmptyFieldIsRefused() {
        login("zhangsan");
        MemberLifeAddActivity add = Robolectric.buildActivity(MemberLifeAddActivity.class).setup().get();
        // The table size is recorded first so that the test can prove no row was added.
        int count = server.table("lifeMsgs").size();
        // The fourth field, the mobile number, is left empty.
        fill(add, "周末钟点工", "会做饭", "陈阿姨", "");
        add.findViewById(R.id.activity_member_life_add_submit).performClick();
        assertEquals("请把内容填写完整！", ShadowToast.getTextOfLatestToast());
        // Waits until OkGo has no running calls, so any request that had been sent would have
        // ended before the table is counted.
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(count, server.table("lifeMsgs").size());
    }

    @Test
    public void benefitsOfTheCityLeadToTheAssistanceForms() {
        login("zhangsan");
        IndexFragment.whereCity = "大连市";
        // The benefits list follows the city set above; the two titles at positions 0 and 1 are
        // checked in one assert.
        MemberBoonActivity boon = Robolectric.buildActivity(MemberBoonActivity.class).setup().get();
        ListView list = boon.findViewById(R.id.member_boon_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("会员体检优惠 大连会员景区门票优惠", text(list, 0, R.id.title) + " " + text(list, 1, R.id.title));
        boon.findViewById(R.id.member_boon_assist).performClick();
        assertEquals(HealthChooseActivity.class.getName(), shadowOf(boon).getNextStartedActivity().getComponent().getClassName());

        // The choice screen is built directly rather than from the intent, since the test only
        // checked where that intent pointed.
        HealthChooseActivity choose = Robolectric.buildActivity(HealthChooseActivity.class).setup().get();
        choose.findViewById(R.id.sliding_logo).performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.my_sliding_view).getVisibility());
        // a drag from the empty corner turns the icons; one started on an icon turns them back
        final ViewGroup sliding = choose.findViewById(R.id.my_sliding_view);
        // Drag coordinates depend on layout, so the test waits until the first child of the
        // sliding view has a real width.
        waitFor(() -> sliding.getChildCount() > 0 && sliding.getChildAt(0).getWidth() > 0);
        // group is the sliding view's first child and icon is that group's fourth child; rotation
        // is read from group.
        View group = sliding.getChildAt(0), icon = ((ViewGroup) group).getChildAt(3);
        // Touches down at x 5, moves to 45 and lifts at 45, all at y 5.
        drag(sliding, 5, 5, 45);
        assertTrue(group.getRotation() > 0);
        // x is the icon's horizontal centre, so the second drag starts on the icon at its vertical
        // centre, goes 20 pixels right and ends 40 pixels left of the start.
        int x = (icon.getLeft() + icon.getRight()) / 2;
        drag(sliding, (icon.getTop() + icon.getBottom()) / 2, x, x + 20, x - 40);
        // A delta of zero requires the rotation to be back at exactly 0.
        assertEquals(0f, group.getRotation(), 0f);
        // Calls the listener directly with index 1 and a null argument, which is expected to open
        // legal help.
        choose.onItemClickListener(1, null);
        assertEquals(LawHelpActivity.class.getName(), next(choose));
        // Each tap on relativeLayout shows a popup; its "one" entry leads to the chronic-illness
        // form and its "two" entry to the large-cost form.
        choose.findViewById(R.id.relativeLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.one).performClick();
        assertEquals(SlowApplyForActivity.class.getName(), next(choose));
        choose.findViewById(R.id.relativeLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.two).performClick();
        assertEquals(BigMoneyApplyForActivity.class.getName(), next(choose));

        BigMoneyApplyForActivity form = Robolectric.buildActivity(BigMoneyApplyForActivity.class).setup().get();
        ListView rows = form.findViewById(R.id.listview);
        // The ten values fill list positions 1 to 10, in the order the rows are laid out.
        String[] values = {"张三", "210102198001010011", "6222000011112222", "张三", "13800000001", "沈阳市总工会", "沈阳机床厂", "尿毒症", "86000", "沈阳市"};
        // Each getView call passes a null convertView and so builds a new row; the test relies on
        // text typed there reaching the form's data.
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getAdapter().getView(i + 1, null, rows).findViewById(R.id.value)).setText(values[i]);
        }
        int applies = server.table("assistApplies").size();
        // The adapter's last position holds the submit button.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.sure).performClick();
        waitFor(form::isFinishing);
        // The new apply is read at the old size, which is the index of the appended row.
        JSONObject apply = server.table("assistApplies").get(applies);
        // The logged-in user has id "1", and this form is stored as type "2" with the disease and
        // cost typed above.
        assertEquals("1 2 尿毒症 86000", apply.getString("userId") + " " + apply.getString("type") + " " + apply.getString("disease") + " " + apply.getString("cost"));
        // No value was typed for the remark, so it is stored as an empty string.
        assertTrue(apply.getString("remark").isEmpty());
    }

    @Test
    public void chronicIllnessFormRefusesAnEmptyRowThenSends() {
        login("zhangsan");
        SlowApplyForActivity form = Robolectric.buildActivity(SlowApplyForActivity.class).setup().get();
        ListView rows = form.findViewById(R.id.listview);
        // The fourteen values match positions 1 to 14; the last value is the city.
        String[] values = {"210102198001010011", "6222000011112222", "6222000011112222", "张三", "024-23456789", "13800000001",
                "李四", "13800000002", "沈阳市总工会", "沈阳机床厂", "王经办", "2026-12-18", "有效", "沈阳市"};
        // The loop stops one short, so position 14, the city row, is left empty for the first
        // submit.
        for (int i = 0; i < values.length - 1; i++) {
            ((EditText) rows.getAdapter().getView(i + 1, null, rows).findViewById(R.id.value)).setText(values[i]);
        }
        // A volume-down key press must not close the form.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(form.isFinishing());
        int applies = server.table("assistApplies").size();
        // The submit view is fetched once and clicked twice, before and after the city is filled.
        View sure = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.sure);
        sure.performClick();
        // The empty city is refused with a toast naming that field.
        assertEquals("请填写所属城市", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getAdapter().getView(values.length, null, rows).findViewById(R.id.value)).setText(values[values.length - 1]);
        sure.performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject apply = server.table("assistApplies").get(applies);
        // This form is stored as type "1", next to the same user id and the typed ID card and
        // city.
        assertEquals("1 1 210102198001010011 沈阳市", apply.getString("userId") + " " + apply.getString("type") + " "
                + apply.getString("idCard") + " " + apply.getString("city"));
    }

    /**
     * Returns the class name of the next queued start; each call takes one intent off the queue,
     * so calls in a row see successive starts.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Needs at least four texts, in the order title, message, name, mobile.
     */
    private static void fill(Activity activity, String... texts) {
        int[] ids = {R.id.activity_member_life_add_title, R.id.activity_member_life_add_message, R.id.activity_member_life_add_name, R.id.activity_member_life_add_mobile};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /** Touches the view at height y through xs: down at the first, up at the last. */
    private static void drag(View v, int y, int... xs) {
        // Runs xs.length + 1 times. Index 0 sends DOWN, indexes 1 to length-1 send MOVE, and the
        // final index sends UP. For example, (5, 45) gives DOWN at 5, MOVE at 45 and UP at 45.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < xs.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Math.min clamps the last index so UP reuses the final x; both event times are 0 and
            // no meta state is set.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs[Math.min(i, xs.length - 1)], y, 0));
        }
    }

    /**
     * Builds a fresh row view for the position, so rows that are not on screen can be read too.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
