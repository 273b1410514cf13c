/*
 * Robolectric tests for LoginActivity. A correct password stores the user's fields in
 * MyPreferences and finishes the screen, a wrong one shows the server's message and stores no
 * token, and an empty password is refused before any request. The helper clears the stored token
 * first, so every check on the token reflects only the login under test.
 */
package com.minelin.union.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends UnionTest {

    private LoginActivity login(String account, String password) {
        // Clears the token left by any earlier login, so the empty or non-empty checks below
        // depend only on this attempt.
        MyPreferences.setToken("");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        return activity;
    }

    @Test
    public void loginStoresTheUserAndGoesBack() {
        final LoginActivity activity = login("lisi", "123456");
        // Finishing the screen is the sign that login succeeded and control goes back.
        waitFor(() -> activity.isFinishing());
        assertFalse(MyPreferences.getToken().isEmpty());
        assertEquals("2", MyPreferences.getUserId());
        assertEquals("李四", MyPreferences.getUserName());
        assertEquals("宣传部", MyPreferences.getUserDept());
        assertEquals("im-token-2", MyPreferences.getImToken());
        assertEquals("1990-01-02", MyPreferences.getBirthday());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        final LoginActivity activity = login("lisi", "654321");
        // The toast text comes from the server's reply, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(MyPreferences.getToken().isEmpty());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeSending() {
        LoginActivity activity = login("lisi", "");
        // Read without waiting, so the refusal must happen on the spot, before anything is sent.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
