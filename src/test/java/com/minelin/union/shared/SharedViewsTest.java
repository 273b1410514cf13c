/*
 * Drives three shared widgets through real screens against the server's tables: the
 * pull-to-refresh list in ThirdListActivity, the auto-scrolling banner in CityDetailActivity and
 * the multi-image picker started from ApplyLawActivity. Gestures are replayed as raw touch events,
 * and timed work moves forward by idling the main looper. Rows that the list test adds to the
 * users table are also kept in members, so the @After method can take them out again for the tests
 * that follow.
 */
package com.minelin.union.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.picselect.MultiImageSelectorActivity;
import com.minelin.union.ui.ApplyLawActivity;
import com.minelin.union.ui.CityDetailActivity;
import com.minelin.union.ui.ThirdListActivity;
import com.minelin.union.view.AutoScrollViewPager;
import com.minelin.union.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedViewsTest extends UnionTest {
    private final List<JSONObject> members = new ArrayList<>();

    @After
    public void removeMembers() {
        server.table("users").removeAll(members);
    }

    @Test
    public void pullingTheListLoadsTheNextPageAndRefreshesTheFirst() {
        login("zhangsan");
        // Twelve members under org T9 make one full page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            JSONObject u = new JSONObject();
            u.put("userId", "t" + i);
            u.put("userName", "会员" + i);
            u.put("userPhoto", server.imageUrl("t.png"));
            u.put("userRelationId", "T9");
            members.add(u);
        }
        server.table("users").addAll(members);
        ThirdListActivity activity = Robolectric.buildActivity(ThirdListActivity.class,
                new Intent().putExtra("orgId", "T9").putExtra("title", "测试工会")).setup().get();
        final XListView list = (XListView) activity.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 10);
        TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // scrolled to the last row, the list is pulled up
        list.setSelection(list.getCount() - 2);
        // Eight moves of -40 from y 300 take the finger up by 320 pixels, to y -20.
        drag(list, 300, -40);
        waitFor(() -> rows(list) == 12);
        assertEquals("会员12", name(list, 11));
        // All 12 rows now show, the last two after the first ten, and the footer is expected to be
        // hidden.
        assertEquals(View.GONE, footer.getVisibility());

        // pulled down from the top, the list shows page 1 as the server now holds it
        server.table("users").remove(members.get(0));
        list.setSelection(0);
        // Eight moves of 40 from y 20 pull down to y 340. The expected 10 rows starting at 会员2
        // show that the reloaded first page replaces the list rather than being added to it.
        drag(list, 20, 40);
        waitFor(() -> rows(list) == 10 && "会员2".equals(name(list, 0)));
    }

    @Test
    public void bannerShowsTheServersAdsInTurnAndATapOpensTheLink() {
        // Expected links are those of the ads the server holds for banner position "3" and for the
        // city passed as titleStr, in table order.
        List<String> links = new ArrayList<>();
        for (JSONObject ad : server.table("advertisements")) {
            if ("3".equals(ad.getString("position")) && "沈阳市".equals(ad.getString("relation"))) {
                links.add(ad.getString("linkValue"));
            }
        }
        CityDetailActivity activity = Robolectric.buildActivity(CityDetailActivity.class,
                new Intent().putExtra("titleStr", "沈阳市")).setup().get();
        final AutoScrollViewPager pager = (AutoScrollViewPager) activity.findViewById(R.id.viewPager);
        // Waits until the page in view is laid out and its picture has loaded, so the taps below
        // land on a real page.
        waitFor(() -> page(pager) != null && page(pager).getDrawable() != null);
        ShadowActivity shadow = shadowOf(activity);
        // There is one tap more than there are ads. With 2 ads, i runs 0, 1, 2, the expected links
        // are 0, 1, 0 and the pager moves to items 1, 2, 3, so the item index keeps growing while
        // the link wraps round.
        for (int i = 0; i < links.size() + 1; i++) {
            page(pager).performClick();
            Intent open = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(links.get(i % links.size()), open.getDataString());
            // the banner moves on by itself every 3 seconds, and after the last ad comes the first
            long start = SystemClock.uptimeMillis();
            // Idling in 100 ms steps stops as soon as the page changes, or after 3000 ms at most,
            // so a banner that does not move fails the next assertion instead of hanging.
            while (pager.getCurrentItem() == i && SystemClock.uptimeMillis() - start <= 3000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(i + 1, pager.getCurrentItem());
        }
    }

    @Test
    public void pickerListsTheDevicesImagesAndReturnsTheChosenOne() throws Exception {
        // the device's image store, one row of it with its file gone
        assertEquals(true, image("deleted.jpg").delete());
        File photo = image("photo.jpg");
        ApplyLawActivity caller = Robolectric.buildActivity(ApplyLawActivity.class).setup().get();
        caller.findViewById(R.id.post_photo_iv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the very intent the caller started it with, so it gets the
        // caller's extras.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.selector_grid);
        // the camera cell, then the one image whose file is there
        assertEquals(2, grid.getAdapter().getCount());
        Button commit = (Button) picker.findViewById(R.id.selector_commit);
        assertEquals(false, commit.isEnabled());
        // Position 1 is the first image after the camera cell; the button then counts 1 chosen out
        // of a limit of 3.
        grid.performItemClick(null, 1, 1);
        assertEquals("完成(1/3)", commit.getText().toString());
        commit.performClick();

        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        Intent result = shadowPicker.getResultIntent();
        assertEquals(Arrays.asList(photo.getAbsolutePath()), result.getStringArrayListExtra("select_result"));
        // Passing back the request's own intent lets Robolectric match the result to the request
        // code the caller used.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, result);
        GridView shown = (GridView) caller.findViewById(R.id.gv_show);
        assertEquals(1, shown.getAdapter().getCount());
        assertNotNull(shown.getAdapter().getItem(0));
    }

    /** An image saved to the device's image store, as a camera would: a row, then its file. */
    private static File image(String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        // The store chooses the file path, so it is read back from the DATA column of the new row,
        // and the parent folder is created before writing.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 300 by 300 bitmap written as JPEG at quality 90 makes a real, decodable file
            // at that path.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int rows(ListView list) {
        // The adapter a ListView hands back includes its header and footer views, so these are
        // subtracted to count data rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String name(ListView list, int row) {
        // Row positions are shifted past the headers, and the adapter builds the view fresh, so it
        // reflects the data even when the row is off screen.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) view.findViewById(R.id.memberName)).getText().toString();
    }

    /** The banner page in view. */
    private static ImageView page(AutoScrollViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Pages sit side by side at multiples of the pager width, so the current page is the
            // child whose left edge equals currentItem times the width. A zero width means it is
            // not laid out yet, and null is returned when no child matches.
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth() && child.getWidth() > 0) {
                return (ImageView) child;
            }
        }
        return null;
    }

    /** A finger put down at y and moved by step pixels eight times, then lifted. */
    private void drag(View view, float y, float step) {
        // Idling first lets posted main-thread work finish before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        // The lift comes 200 ms after the touch and at the last move's position, so lifting adds
        // no distance.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, y + 8 * step, 0));
    }
}
