/*
 * Application object for the process. onCreate loads the stored preferences first, then copies the
 * stored token into the shared request head, points RequestManager at the gh/ base URL and starts
 * OkGo. It also holds state that screens read and write: the located city and two breadcrumb
 * lists, one of titles and one of parent ids.
 */
package com.minelin.union.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.RequestManager;
import com.lzy.okgo.OkGo;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: loads the stored preferences, gives the request head the stored token, and keeps the
 * located city and the breadcrumbs of the organisation tree.
 */
public class ManagerApplication extends Application {
    private static ManagerApplication instance;
    private String locationCity;
    private int isDefault;
    private List<String> titleList = new ArrayList<>();
    private List<String> parentIdList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance() returns this object to code running after onCreate. It
        // is null before that.
        instance = this;
        MyPreferences.load(this);
        // Runs after MyPreferences.load, because the token is read from the loaded preferences. A
        // token stored later is not copied by this line.
        HeadItem.getInstance().setToken(MyPreferences.getToken());
        RequestManager.setBaseUrl(Constants.URL_REAL + "gh/");
        OkGo.init(this);
    }

    public static ManagerApplication getInstance() {
        return instance;
    }

    /**
     * Walks the running processes and returns the name of the one whose pid matches this process,
     * or null when none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    /** replace: the given list becomes the breadcrumbs; else its items are appended. */
    public void setTitleList(List<String> list, boolean replace) {
        if (replace) {
            // No copy is made: the caller's list object becomes the field. Later appending calls
            // then add into that same object, and getTitleList returns it live.
            titleList = list;
        } else {
            titleList.addAll(list);
        }
    }

    public List<String> getParentIdList() {
        return parentIdList;
    }

    /**
     * Same replace-or-append rule as setTitleList, applied to the parent ids. Keeping the two
     * lists in step is left to the callers.
     */
    public void setParentIdList(List<String> list, boolean replace) {
        if (replace) {
            parentIdList = list;
        } else {
            parentIdList.addAll(list);
        }
    }
}
