// Replacement for the union client library's sender (not served anywhere): sends a request through
// Volley and hands the typed answer back on the main thread.
package com.base.common.volleywrapper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.nio.charset.StandardCharsets;

public class RequestManager {
    private static RequestQueue queue;
    private static String baseUrl = "";

    public interface Listener {
        void onResponse(String action, BaseResponseEntity response);

        void onError(String action, VolleyError error);
    }

    /** The root every action is joined to, e.g. http://host:port/gh/ */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The URL with its scheme, host and port put to the System property union.server when it is set. */
    public static String route(String url) {
        String server = System.getProperty("union.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = url.indexOf('/', start < 0 ? 0 : start + 3);
        return "http://" + server + (path < 0 ? "/" : url.substring(path));
    }

    public static void send(Context context, final BaseRequestEntity request, int method, final Listener listener) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        final String action = request.getAction();
        final String json = request.toJson();
        Request<String> r = new StringRequest(method, route(baseUrl + action), new Response.Listener<String>() {
            @Override
            public void onResponse(String text) {
                BaseResponseEntity entity;
                try {
                    entity = JSON.parseObject(text, request.getResponseClass());
                } catch (RuntimeException e) {
                    listener.onError(action, new VolleyError(e));
                    return;
                }
                listener.onResponse(action, entity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(action, error);
            }
        }) {
            @Override
            public byte[] getBody() {
                return json.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        r.setShouldCache(false);
        queue.add(r);
    }
}
