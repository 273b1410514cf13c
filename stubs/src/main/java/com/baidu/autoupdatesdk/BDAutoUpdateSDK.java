// Stand-in for the Baidu auto-update SDK (BDAutoUpdateSDK): reports "no update" unless the System property "union.update" describes one.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/*
 * "union.update" format: versionName|appName|changeLog, e.g. "2.0|工会|修复已知问题".
 * cpUpdateCheck answers on the main thread: (null, null) when the property is unset or empty;
 * (info, null) for an update not downloaded yet; (info, infoForInstall) once cpUpdateDownload has
 * written that version's file. cpUpdateDownload writes <cache dir>/update_<versionName>.apk on a
 * worker thread and reports onStart, onPercent and onDownloadComplete(path) (onFail on an error)
 * on the main thread. cpUpdateInstall reports nothing further.
 */
public class BDAutoUpdateSDK {

    public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
        String value = System.getProperty("union.update");
        AppUpdateInfo found = null;
        AppUpdateInfoForInstall downloaded = null;
        if (value != null && !value.isEmpty()) {
            String[] parts = value.split("\\|", 3);
            found = new AppUpdateInfo(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
            File apk = apkFile(context, found);
            if (apk.exists()) {
                downloaded = new AppUpdateInfoForInstall(apk.getAbsolutePath());
            }
        }
        final AppUpdateInfo info = found;
        final AppUpdateInfoForInstall infoForInstall = downloaded;
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onCheckUpdateCallback(info, infoForInstall);
            }
        });
    }

    public static void cpUpdateDownload(final Context context, final AppUpdateInfo info, final CPUpdateDownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                final File apk = apkFile(context, info);
                byte[] data = (info.getAppSname() + " " + info.getAppVersionName() + "\n" + info.getAppChangeLog())
                        .getBytes(StandardCharsets.UTF_8);
                final long total = data.length;
                try {
                    FileOutputStream out = new FileOutputStream(apk);
                    int chunk = Math.max(1, data.length / 4);
                    for (int off = 0; off < data.length; off += chunk) {
                        int len = Math.min(chunk, data.length - off);
                        out.write(data, off, len);
                        final long received = off + len;
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onPercent((int) (received * 100 / total), received, total);
                            }
                        });
                    }
                    out.close();
                } catch (final IOException e) {
                    apk.delete();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e, e.getMessage());
                        }
                    });
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownloadComplete(apk.getAbsolutePath());
                    }
                });
            }
        }, "BDAutoUpdateDownload").start();
    }

    public static void cpUpdateInstall(Context context, String apkPath) {
        // The system installer lies outside the app; nothing is reported back.
    }

    private static File apkFile(Context context, AppUpdateInfo info) {
        return new File(context.getCacheDir(), "update_" + info.getAppVersionName() + ".apk");
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
