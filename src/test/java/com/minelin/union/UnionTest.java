package com.minelin.union;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.minelin.union.utils.MyPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.UnionServer;

/** Base of the app's tests: the stand-in back end runs, and the stored login is cleared. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class UnionTest {
    protected UnionServer server;

    @Before
    public void startServer() {
        server = UnionServer.start();
        MyPreferences.removeAll();
        MyPreferences.setToken("");
    }

    /** Runs what the test left posted, such as ButterKnife's re-enabling of clicks. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock following real time, until the condition holds (answers
     * arrive from other threads). The ceiling leaves room for a cold, busy machine.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a login of this account as the login screen would: token and user fields. */
    protected JSONObject login(String account) {
        for (JSONObject user : server.table("users")) {
            if (account.equals(user.getString("account"))) {
                MyPreferences.setToken(server.issueToken(user));
                MyPreferences.setUserId(user.getString("userId"));
                MyPreferences.setUserName(user.getString("userName"));
                MyPreferences.setImToken(user.getString("imToken"));
                return user;
            }
        }
        throw new IllegalArgumentException(account);
    }
}
