/*
 * Screen base with a small JSON client. The init methods run only after views are bound, so each
 * of them can touch bound views. OkPost wraps the caller's body in a head/body envelope and sends
 * it as an HTTP PUT through OkGo, tagged with the given context. The answer goes to whichever
 * success or failure listener is registered when it arrives.
 */
package com.minelin.union.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Template of the bound screens: setContentView(getLayout()), ButterKnife.bind, then
 * initView, initListener and initData. OkPost sends a body to the action's URL in the
 * server's envelope and hands the answer text to the listeners set by PostOnSuccess/PostOnFailure.
 */
public abstract class MyBaseActivity extends FragmentActivity {
    /**
     * Assigned before the three init steps run, so they can use it.
     */
    protected Context mContext;
    private ProgressDialog progressDialog;
    /**
     * One slot each: a later PostOnSuccess or PostOnFailure call replaces the previous listener.
     * Every request in flight reports to whatever the slot holds at arrival time, not at send
     * time.
     */
    private PostOnSuccess postOnSuccess;
    private PostOnFailure postOnFailure;

    public interface PostOnSuccess {
        void success(String str);
    }

    public interface PostOnFailure {
        void error(String errorMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must follow setContentView, since ButterKnife looks the views up in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Unlike BaseActivity there is no thread hop here, so call this on the UI thread. The dialog
     * is created once and only its message changes afterwards.
     */
    public void showProgressDialog(int resId) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(resId));
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void OkPost(Context context, String action, JSONObject body) {
        JSONObject json = new JSONObject();
        try {
            // The head carries fixed deviceId and os values plus the token, which is read from the
            // preferences at each call.
            json.put("head", new JSONObject().put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897")
                    .put("os", "1").put("token", MyPreferences.getToken()));
            json.put("body", body);
        } catch (JSONException e) {
            // If put throws, the envelope still goes out with whatever parts were added before the
            // failure.
            e.printStackTrace();
        }
        // Names that carry their own gh/app/ prefix join to URL_REAL, bare names to URL.
        OkGo.put((action.startsWith("gh/app/") ? Constants.URL_REAL : Constants.URL) + action)
                .tag(context)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hands over the raw response text, unparsed. With no listener set, the
                        // answer is dropped.
                        if (postOnSuccess != null) {
                            postOnSuccess.success(s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs the library's own onError first, then passes the exception to the
                        // listener.
                        super.onError(call, response, e);
                        if (postOnFailure != null) {
                            // The listener gets the exception's string form, not the response
                            // body. A null exception arrives as the text "null".
                            postOnFailure.error(String.valueOf(e));
                        }
                    }
                });
    }

    public void PostOnSuccess(PostOnSuccess postOnSuccess) {
        this.postOnSuccess = postOnSuccess;
    }

    public void PostOnFailure(PostOnFailure postOnFailure) {
        this.postOnFailure = postOnFailure;
    }
}
