// Stand-in for the Baidu auto-update SDK's AppUpdateInfoForInstall: an update already downloaded, ready to install.
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
    private final String installPath;

    AppUpdateInfoForInstall(String installPath) {
        this.installPath = installPath;
    }

    public String getInstallPath() {
        return installPath;
    }
}
