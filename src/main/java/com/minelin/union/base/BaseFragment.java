/*
 * Fragment counterpart of the screen base. makeJSONRequest sends through RequestManager, using the
 * host activity as the context. Answers are routed to handleSuccessResponse and network errors to
 * handleVolleyError. Dialog work is posted to a handler on the main looper, and the show step
 * checks that an activity is still present when the posted work runs.
 */
package com.minelin.union.base;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.base.common.volleywrapper.RequestManager;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;

/**
 * Tabs and sections that talk to the server through the request layer. Every answer reaches
 * handleSuccessResponse on the UI thread, whatever its status.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Bound to the main looper, so posted dialog work runs on the UI thread even when show or
     * close is called from a background thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public abstract void handleSuccessResponse(String action, BaseResponseEntity responseEntity);

    public boolean handleVolleyError(String action, VolleyError error) {
        closeProgressDialog();
        // A detached fragment has no activity to show a toast in. In that case the toast is
        // skipped and only the dialog is closed.
        if (getActivity() != null) {
            Util.showToast(getActivity(), getString(R.string.network_error));
        }
        return true;
    }

    public void makeJSONRequest(BaseRequestEntity request, int method) {
        // The host activity at the moment of the call is the context handed to RequestManager.
        RequestManager.send(getActivity(), request, method, new RequestManager.Listener() {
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
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it was posted. If the fragment has lost
                // its activity or the activity is finishing by then, nothing is created or shown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    // Bound to the activity present at first use and kept for later calls.
                    progressDialog = new ProgressDialog(getActivity());
                }
                progressDialog.setMessage(getString(resId));
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public void closeProgressDialog() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted on the same handler as show. A close issued right after a show therefore
                // runs after it and dismisses that dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
