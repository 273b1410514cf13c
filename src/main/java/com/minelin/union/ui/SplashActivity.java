/*
 * Splash screen. On creation it writes fixed code-to-label pairs for education levels, cities and
 * user types into the "userInfo" preferences, then schedules the move to MainActivity. initNext
 * flips a first-start flag in the default preferences. After 1.5 s it posts a message from a Timer
 * thread to the main-thread handler, and both message values call startLoginView. startLoginView
 * waits sleepTime more before starting MainActivity, so the splash stays up for about 1.5 s + 1 s
 * = 2.5 s on every launch.
 */
package com.minelin.union.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.android.volley.VolleyError;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    //    应用启动页
    private static final int sleepTime = 1000;

    private SharedPreferences mPreference;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The labels are rewritten on every launch, so the stored pairs match these literals after
        // each start.
        SharedPreferences mySharePreferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // 学历
        editor.putString("11", "小学");
        editor.putString("12", "初中");
        editor.putString("13", "高中");
        editor.putString("14", "大学本科");
        editor.putString("15", "硕士");
        editor.putString("16", "博士");
        // 城市
        editor.putString("210100", "沈阳市");
        editor.putString("210200", "大连市");
        editor.putString("210300", "鞍山市");
        editor.putString("210400", "抚顺市");
        editor.putString("210500", "本溪市");
        editor.putString("210600", "丹东市");
        editor.putString("210700", "锦州市");
        editor.putString("210800", "营口市");
        editor.putString("210900", "阜新市");
        editor.putString("211000", "辽阳市");
        editor.putString("211100", "盘锦市");
        editor.putString("211200", "铁岭市");
        editor.putString("211300", "朝阳市");
        editor.putString("211400", "葫芦岛市");
        // 用户类型
        editor.putString("101", "个体");
        editor.putString("102", "白领");
        editor.putString("103", "高级白领");
        editor.putString("104", "蓝领");
        editor.putString("105", "高级蓝领");
        editor.putString("106", "公务员");

        // commit writes synchronously, so the pairs are stored before onCreate continues.
        editor.commit();

        // 获取屏幕的绝对分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;// 获取屏幕像素密度dpi

        float density = getResources().getDisplayMetrics().density;// 此方法换算比例的时候获取分辨率需要用得到的分辨率（设计尺寸）

        // initNext runs before handler is assigned below. This works because the Timer task reads
        // handler only 1.5 s later, after onCreate has finished.
        initNext();

        // This handler is bound to the main thread's looper, so the Timer's message is handled,
        // and the next activity started, on the main thread rather than the Timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both message values lead to startLoginView, so the first run and later runs end
                // on the same screen.
                if (msg.what == 10000) {// 判断显示欢迎页还是登录页
                    startLoginView();
                } else if (msg.what == 10001) {
                    startLoginView();
                }
            }
        };

    }

    //欢迎页面
    public void startWelcomeActivity() {
        Intent intent = new Intent().setClass(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  //已存在则移到前台
        startActivity(intent);
        finish();
    }

    //登录页面
    public void startLoginView() {
        // A main-thread Handler delays the start by sleepTime. finish then removes the splash, so
        // Back from MainActivity does not return here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, sleepTime);
    }


    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {
    }

    @Override
    public boolean handleVolleyError(String action, VolleyError error) {
        // After the base handling, any Volley error closes the splash; false goes back to whoever
        // called this hook.
        super.handleVolleyError(action, error);
        finish();
        return false;
    }

    public void initNext() {
        mPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to true when the key is absent, and it is written false at once, so
        // only the very first launch takes this branch.
        boolean isFirstRun = mPreference.getBoolean("first_start", true);
        if (isFirstRun) {//第一次使用
            mPreference.edit().putBoolean("first_start", false).commit();
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(10001);
                    // Its one task is done, so the Timer's thread ends.
                    timer.cancel();
                }
            };
            // The two branches differ only in the message value: 10001 on the first run, 10000
            // afterwards.
            timer.schedule(task, 1500);
        } else {//已经使用
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(10000);
                    timer.cancel();
                }
            };
            timer.schedule(task, 1500);
        }
    }
}
