// Replacement for OkGo 2.x (com.lzy.okgo, not served here): PUT requests handed on to OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PutRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static Application context;
    private static OkHttpClient client;

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PutRequest put(String url) {
        return new PutRequest(route(url));
    }

    /** The URL with its scheme, host and port put to the System property union.server when it is set. */
    static String route(String url) {
        String server = System.getProperty("union.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = url.indexOf('/', start < 0 ? 0 : start + 3);
        return "http://" + server + (path < 0 ? "/" : url.substring(path));
    }
}
