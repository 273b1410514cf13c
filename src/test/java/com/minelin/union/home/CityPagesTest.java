/*
 * Robolectric tests for the city page and the union pages opened from its union list. The list's
 * header carries column slots: tapping a slot reloads the list for that column. The list grows by
 * pages when the view at the adapter's last position is tapped. The header's grid and the union
 * link start other activities. The helpers title and rows read the list through its adapter while
 * skipping header and footer views, so counts and positions refer only to data rows. Tests chain
 * activities by taking the next started intent from the shadow of one activity and building the
 * next activity with it.
 */
package com.minelin.union.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.network.CityListEnterItem;
import com.minelin.union.network.CityListInfoItem;
import com.minelin.union.ui.CityDetailActivity;
import com.minelin.union.ui.CityDetailCopyActivity;
import com.minelin.union.ui.LawHelpActivity;
import com.minelin.union.ui.UnionListActivity;
import com.minelin.union.ui.WebViewActivity;
import com.minelin.union.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CityPagesTest extends UnionTest {

    private static String title(ListView list, int row) {
        // Data row 0 sits after the header views; the item is a news item or an enterprise entry,
        // and any other type fails the cast.
        Object item = list.getItemAtPosition(list.getHeaderViewsCount() + row);
        return item instanceof CityListInfoItem ? ((CityListInfoItem) item).getTitle() : ((CityListEnterItem) item).getEnterpriseName();
    }

    private static int rows(ListView list) {
        // Counts data rows only: e.g. an adapter count of 4 with one header and one footer gives
        // 2. No adapter gives 0, so waitFor can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void cityPageShowsAdsInfoGridAndUnionList() {
        Intent start = new Intent().putExtra("titleStr", "沈阳市");
        CityDetailActivity activity = Robolectric.buildActivity(CityDetailActivity.class, start).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        final LinearLayout dots = (LinearLayout) activity.findViewById(R.id.dotLayout);
        // Waits for both the two info rows and two banner dots, one per ad, since they load
        // separately.
        waitFor(() -> rows(list) == 2 && dots.getChildCount() == 2);
        assertEquals("沈阳市", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("沈阳市工会要闻一", title(list, 0));
        // the header's slots show the city's columns, and each lists its own
        assertEquals("工会要闻 通知公告 政策法规", ((TextView) activity.findViewById(R.id.textView01)).getText() + " "
                + ((TextView) activity.findViewById(R.id.textView02)).getText() + " " + ((TextView) activity.findViewById(R.id.textView03)).getText());
        // Tapping the second slot switches the list to that slot's column, so the list then holds
        // one row.
        activity.findViewById(R.id.layout02).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("沈阳市通知公告一", title(list, 0));
        ShadowActivity shadow = shadowOf(activity);
        GridView grid = (GridView) activity.findViewById(R.id.city_gridview);
        // A null view is enough for the grid's item listener here; item 0 starts the legal aid
        // screen.
        grid.performItemClick(null, 0, 0);
        assertEquals(LawHelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.unionLayout).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(UnionListActivity.class.getName(), next.getComponent().getClassName());
        // The union list is opened with the code of the city shown.
        assertEquals("2101", next.getStringExtra("cityCode"));
    }

    @Test
    public void unionListOpensAUnionPageWithItsColumns() {
        UnionListActivity unions = Robolectric.buildActivity(UnionListActivity.class,
                new Intent().putExtra("cityCode", "2101")).setup().get();
        final ListView unionList = (ListView) unions.findViewById(R.id.listView);
        waitFor(() -> rows(unionList) == 2);
        assertEquals("沈阳机床厂工会", title(unionList, 0));
        // Position of the first data row in the adapter, past any headers.
        int pos = unionList.getHeaderViewsCount();
        unionList.performItemClick(unionList.getAdapter().getView(pos, null, unionList), pos, 0);
        Intent next = shadowOf(unions).getNextStartedActivity();
        assertEquals(CityDetailCopyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E2101001", next.getStringExtra("enterprise"));

        CityDetailCopyActivity union = Robolectric.buildActivity(CityDetailCopyActivity.class, next).setup().get();
        final ListView list = (ListView) union.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        assertEquals("沈阳机床厂工会", ((TextView) union.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("会员服务", ((TextView) union.findViewById(R.id.textView02)).getText().toString());
        union.findViewById(R.id.layout02).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("沈阳机床厂会员服务一", title(list, 0));
        // a union with four columns shows the first three in the slots; a slot lists from page 1
        unionList.performItemClick(unionList.getAdapter().getView(pos + 1, null, unionList), pos + 1, 1);
        CityDetailCopyActivity metro = Robolectric.buildActivity(CityDetailCopyActivity.class,
                shadowOf(unions).getNextStartedActivity()).setup().get();
        final ListView more = (ListView) metro.findViewById(R.id.listView);
        // The first page holds 10 rows, and the third slot must already show that union's third
        // column before paging.
        waitFor(() -> rows(more) == 10 && "安全生产".equals(((TextView) metro.findViewById(R.id.textView03)).getText().toString()));
        // Tapping the view at the adapter's last position loads the next page, which adds one row
        // to the 10.
        more.getAdapter().getView(more.getAdapter().getCount() - 1, null, more).performClick();
        waitFor(() -> rows(more) == 11);
        metro.findViewById(R.id.layout02).performClick();
        // Switching slot restarts at page 1 of that column, which here has no rows, so the 11
        // loaded rows are cleared.
        waitFor(() -> rows(more) == 0);
    }

    @Test
    public void unionPageWhoseHomeFailedTakesTapsAndPulls() {
        CityDetailCopyActivity union = Robolectric.buildActivity(CityDetailCopyActivity.class,
                new Intent().putExtra("enterprise", "E0")).setup().get();
        // An enterprise code with no union makes the home request fail, reported by this toast.
        waitFor(() -> "暂无该工会信息".equals(ShadowToast.getTextOfLatestToast()));
        // neither a slot's tap nor a pull to refresh may throw
        union.findViewById(R.id.layout02).performClick();
        View list = union.findViewById(R.id.listView);
        long t = SystemClock.uptimeMillis();
        // A press near the top, a move down by 390 px and a release: the drag that pull-to-refresh
        // reacts to.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void infoRowOpensItsPageInTheWebView() {
        CityDetailActivity city = Robolectric.buildActivity(CityDetailActivity.class,
                new Intent().putExtra("titleStr", "沈阳市")).setup().get();
        final ListView list = (ListView) city.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // Adapter position of the first data row; clicking the rendered row opens that item's
        // page.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.performClick();
        Intent next = shadowOf(city).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("沈阳市工会要闻一", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The page URL is URL_WEB plus the detail page with the item's id as query.
        assertEquals(Constants.URL_WEB + "infoDetail.jsp?id=C001", shadowOf(web).getLastLoadedUrl());
    }
}
