// Stand-in for the Baidu auto-update SDK's AppUpdateInfo: the update BDAutoUpdateSDK found.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
    private final String appVersionName;
    private final String appSname;
    private final String appChangeLog;

    AppUpdateInfo(String appVersionName, String appSname, String appChangeLog) {
        this.appVersionName = appVersionName;
        this.appSname = appSname;
        this.appChangeLog = appChangeLog;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppSname() {
        return appSname;
    }

    public String getAppChangeLog() {
        return appChangeLog;
    }
}
