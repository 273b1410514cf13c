/*
 * Opens PersonalInfoActivity for user "2" and follows its request to three endings: the user's
 * name and phone filled in, the server's not-logged-in message shown as a toast, and a connection
 * failure shown as the app's network_error string. Each ending is waited for, because the answer
 * arrives after setup() returns.
 */
package com.minelin.union.network;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.ui.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** The request layer: a screen's request reaches the stand-in, and each kind of answer takes its path. */
public class RequestLayerTest extends UnionTest {

    private PersonalInfoActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
    }

    @Test
    public void answerComesBackTypedToTheScreen() {
        login("zhangsan");
        final PersonalInfoActivity activity = open("2");
        final TextView name = (TextView) activity.findViewById(R.id.userName);
        waitFor(() -> "李四".equals(name.getText().toString()));
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void notLoggedInAnswerIsShown() {
        open("2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportErrorIsReported() throws Exception {
        login("zhangsan");
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket frees it again, so nothing
        // listens there and any connection to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("union.server", "127.0.0.1:" + closedPort);
        try {
            open("2");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            stub.server.UnionServer.start();
        }
    }
}
