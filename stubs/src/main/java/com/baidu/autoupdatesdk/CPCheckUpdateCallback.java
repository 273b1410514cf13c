// Stand-in for the Baidu auto-update SDK's CPCheckUpdateCallback: the answer of BDAutoUpdateSDK.cpUpdateCheck.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
