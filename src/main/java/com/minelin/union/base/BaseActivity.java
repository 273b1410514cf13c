/*
 * Base for screens that send JSON requests through RequestManager. makeJSONRequest passes each
 * answer to the subclass's handleSuccessResponse and each network error to handleVolleyError,
 * which by default closes the progress dialog and shows a toast. The screen has a single progress
 * dialog that is created on first use. Showing and closing it are both done through runOnUiThread,
 * so callers may use them from any thread.
 */
package com.minelin.union.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.base.common.volleywrapper.RequestManager;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;

/**
 * Screens that talk to the server through the request layer. Every answer reaches
 * handleSuccessResponse on the UI thread, whatever its status.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Null until the first showProgressDialog call. After that the same dialog is reused, and
     * later calls only change its message.
     */
    private ProgressDialog progressDialog;

    public abstract void handleSuccessResponse(String action, BaseResponseEntity response);

    /**
     * The default closes any open dialog before the toast, so a failed request does not leave the
     * spinner up. It returns true in every case here.
     */
    public boolean handleVolleyError(String action, VolleyError error) {
        closeProgressDialog();
        Util.showToast(this, getString(R.string.network_error));
        return true;
    }

    public void makeJSONRequest(BaseRequestEntity request, int method) {
        RequestManager.send(this, request, method, new RequestManager.Listener() {
            @Override
            public void onResponse(String action, BaseResponseEntity response) {
                handleSuccessResponse(action, response);
            }

            @Override
            public void onError(String action, VolleyError error) {
                handleVolleyError(action, error);
            }
        });
    }

    public void showProgressDialog(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                }
                progressDialog.setMessage(getString(resId));
                // The message is updated either way. show() is skipped when the dialog is already
                // visible or the screen is finishing, so no dialog is attached to a closing
                // screen.
                if (!progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public void closeProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if the dialog was never created or is already hidden.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
