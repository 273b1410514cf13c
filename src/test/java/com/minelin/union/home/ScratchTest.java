package com.minelin.union.home;

import com.android.volley.VolleyError;
import com.base.common.volleywrapper.RequestManager;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.UnionTest;
import com.minelin.union.network.LoginRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScratchTest extends UnionTest {
    boolean done;
    void once() {
        done = false;
        LoginRequest r = new LoginRequest();
        r.setAccount("lisi"); r.setPassword("1");
        RequestManager.send(RuntimeEnvironment.getApplication(), r, 1, new RequestManager.Listener() {
            public void onResponse(String a, BaseResponseEntity e) { System.out.println("RESP " + e.getHead().getStatus()); done = true; }
            public void onError(String a, VolleyError e) { System.out.println("ERR " + e + " " + (e.networkResponse == null ? "" : e.networkResponse.statusCode)); if (e.getCause() != null) e.getCause().printStackTrace(System.out); done = true; }
        });
        waitFor(() -> done);
    }
    @Test public void a() {
        final com.minelin.union.ui.LoginActivity act = org.robolectric.Robolectric.buildActivity(com.minelin.union.ui.LoginActivity.class).setup().get();
        ((android.widget.EditText) act.findViewById(com.minelin.union.R.id.account)).setText("lisi");
        ((android.widget.EditText) act.findViewById(com.minelin.union.R.id.password)).setText("123456");
        act.findViewById(com.minelin.union.R.id.loginBtn).performClick();
        waitFor(() -> act.isFinishing());
        System.out.println("A done");
    }
    @Test public void b() { once(); }
}
