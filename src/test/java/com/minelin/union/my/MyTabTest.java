/*
 * Checks the personal tab and the messages tab by hosting each fragment in a bare FragmentActivity
 * and clicking its entries. Each click is judged by the next activity the host started, read
 * through clickOpens, or by the latest toast or dialog. Entries behind a login are clicked once
 * before login(...) and once after it on the same host, so the check must happen at click time.
 * The logout case reads the token and user id back from MyPreferences after the dialog is
 * confirmed.
 */
package com.minelin.union.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.ui.AboutActivity;
import com.minelin.union.ui.HealthTextActivity;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.MipcaCaptureActivity;
import com.minelin.union.ui.MyaskActivity;
import com.minelin.union.ui.VipActivity;
import com.minelin.union.ui.WeddingMsgActivity;
import com.minelin.union.ui.fragment.MessageFragment;
import com.minelin.union.ui.fragment.MyFragment;
import com.minelin.union.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab and the messages tab. */
public class MyTabTest extends UnionTest {

    /**
     * setup() takes the activity through create, start and resume, and commitNow attaches the
     * fragment at once, so its views can be found as soon as this returns.
     */
    private FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * click started; if the click started nothing it returns null and the test fails on
     * getComponent.
     */
    private String clickOpens(FragmentActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginStateLoginAndLogout() {
        FragmentActivity a = host(new MyFragment());
        TextView label = (TextView) a.findViewById(R.id.loginBtn);
        assertEquals("未登录", label.getText().toString());
        assertEquals(LoginActivity.class.getName(), clickOpens(a, R.id.loginBtn));

        login("zhangsan");
        // A fresh fragment is hosted so that the label comes from a view built after the login.
        a = host(new MyFragment());
        label = (TextView) a.findViewById(R.id.loginBtn);
        assertEquals("已登录", label.getText().toString());
        label.performClick();
        // Confirming the dialog is what logs out: both stored values are then empty, and the same
        // label reads as logged out again without re-hosting.
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_ok_btn).performClick();
        assertEquals("", MyPreferences.getToken());
        assertEquals("", MyPreferences.getUserId());
        assertEquals("未登录", label.getText().toString());
    }

    @Test
    public void gatedEntryAsksForLoginFirst() {
        FragmentActivity a = host(new MyFragment());
        assertEquals(LoginActivity.class.getName(), clickOpens(a, R.id.ask));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        login("zhangsan");
        assertEquals(MyaskActivity.class.getName(), clickOpens(a, R.id.ask));
    }

    @Test
    public void plainEntriesOpen() {
        FragmentActivity a = host(new MyFragment());
        assertEquals(VipActivity.class.getName(), clickOpens(a, R.id.huiyuan));
        assertEquals(HealthTextActivity.class.getName(), clickOpens(a, R.id.health));
        assertEquals(AboutActivity.class.getName(), clickOpens(a, R.id.about));
        assertEquals(MipcaCaptureActivity.class.getName(), clickOpens(a, R.id.search));
        MipcaCaptureActivity scan = Robolectric.buildActivity(MipcaCaptureActivity.class).setup().get();
        assertTrue(((TextView) scan.findViewById(R.id.capture_hint)).getText().toString().contains("未检测到相机"));
    }

    @Test
    public void messagesTab() {
        FragmentActivity a = host(new MessageFragment());
        a.findViewById(R.id.news).performClick();
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), clickOpens(a, R.id.wedding));
        login("zhangsan");
        assertEquals(WeddingMsgActivity.class.getName(), clickOpens(a, R.id.wedding));
    }
}
