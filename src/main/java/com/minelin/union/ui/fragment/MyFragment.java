/*
 * Builds the personal menu page: it inflates the layout, looks up each menu row and routes every
 * tap through one onClick switch on the view id. The logged-in state is read from MyPreferences.
 * The token decides the label and the checks on some entries, while other entries check the user
 * id. A missing value sends the user to LoginActivity. Tapping the label while logged in opens a
 * confirm dialog whose OK button clears both stored values. inite must run before initeListener,
 * because listener registration reads the fields inite assigns.
 */
package com.minelin.union.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.animation.ActivitySplitAnimationUtil;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.ui.AboutActivity;
import com.minelin.union.ui.ChangePasswordActivity;
import com.minelin.union.ui.HealthTextActivity;
import com.minelin.union.ui.JobMainActivity;
import com.minelin.union.ui.JobMyAskActivity;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.MipcaCaptureActivity;
import com.minelin.union.ui.MyLawActivity;
import com.minelin.union.ui.MyaskActivity;
import com.minelin.union.ui.PeopleInfoActivity;
import com.minelin.union.ui.VipActivity;
import com.minelin.union.ui.WeddingHiActivity;
import com.minelin.union.utils.MyPreferences;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private static final int CAMERA = 200;

    private TextView loginBtn;
    private LinearLayout union;//工会法
    private LinearLayout wedding;//婚恋
    private LinearLayout law;//法律
    private LinearLayout ask;//提问
    private LinearLayout health;//健康
    private LinearLayout job;//职场
    private LinearLayout buy;//买手机
    private LinearLayout search;
    private LinearLayout password;  //修改密码
    private LinearLayout about;  //关于
    private LinearLayout huiyuan;  //充值会员
    private LinearLayout peopleLayoutInfo;  //个人信息页面

    /**
     * Holds the most recently created logout dialog. Each initAlertDialog call replaces it, and
     * both dialog buttons read it to check it is still showing before acting.
     */
    private AlertDialog alertDialog;

    /**
     * Root of the inflated layout, assigned in onCreateView; inite looks up every menu row inside
     * it.
     */
    private View view;

    /**
     * 创建时调用
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Passing null as the parent means the view is not attached here; the returned view is
        // what the fragment framework puts on screen.
        view = inflater.inflate(R.layout.fragment_my, null);
        // Order matters: initeListener calls setOnClickListener on the fields assigned here, so
        // swapping the two calls would hit null fields.
        inite();
        initeListener();
        return view;
    }


    /**
     * 初始化view
     */
    private void inite() {
        union = (LinearLayout) view.findViewById(R.id.union);
        wedding = (LinearLayout) view.findViewById(R.id.wedding);
        law = (LinearLayout) view.findViewById(R.id.law);
        ask = (LinearLayout) view.findViewById(R.id.ask);
        health = (LinearLayout) view.findViewById(R.id.health);
        job = (LinearLayout) view.findViewById(R.id.job);
        buy = (LinearLayout) view.findViewById(R.id.buy);
        search = (LinearLayout) view.findViewById(R.id.search);
        password = (LinearLayout) view.findViewById(R.id.password);
        about = (LinearLayout) view.findViewById(R.id.about);
        loginBtn = (TextView) view.findViewById(R.id.loginBtn);
        huiyuan = (LinearLayout) view.findViewById(R.id.huiyuan);
        peopleLayoutInfo = (LinearLayout) view.findViewById(R.id.people_info_Layout);  //个人信息页面
        // TextUtils.isEmpty treats null and "" alike, so a token never saved and one cleared at
        // logout both show the logged-out text.
        if (!TextUtils.isEmpty(MyPreferences.getToken())) {
            loginBtn.setText("已登录");
        } else {
            loginBtn.setText("未登录");
        }
    }

    public void onResume() {
        super.onResume();
        // Repeats the check from inite so the label catches a login or logout done in another
        // activity, for example after returning from LoginActivity.
        if (!TextUtils.isEmpty(MyPreferences.getToken())) {
            loginBtn.setText("已登录");
        } else {
            loginBtn.setText("未登录");
        }
    }

    /**
     * 初始化点击事件监听
     */
    private void initeListener() {
        union.setOnClickListener(this);
        wedding.setOnClickListener(this);
        law.setOnClickListener(this);
        ask.setOnClickListener(this);
        health.setOnClickListener(this);
        job.setOnClickListener(this);
        buy.setOnClickListener(this);
        search.setOnClickListener(this);
        password.setOnClickListener(this);
        about.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        huiyuan.setOnClickListener(this);
        peopleLayoutInfo.setOnClickListener(this);  //个人信息页面
    }

    /**
     * Nothing in this fragment issues a request, so there is no response to handle.
     */
    @Override
    public void handleSuccessResponse(final String action,
                                      final BaseResponseEntity responseEntity) {
    }

    @Override
    public void onClick(final View v) {
        // Single dispatcher for every row registered in initeListener; ids not listed fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.search:  //扫码
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaCaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.loginBtn:  //登录
                // Same tap, two outcomes: with no token it opens the login screen, and with a
                // token it asks whether to log out.
                if (TextUtils.isEmpty(MyPreferences.getToken())) {
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                } else {
                    initAlertDialog();
                }
                break;

            case R.id.ask:  //我的提问
                // This entry and the job, wedding and law entries check the user id rather than
                // the token. The return leaves onClick exactly as break would, since nothing
                // follows the switch.
                if (TextUtils.isEmpty(MyPreferences.getUserId())) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyaskActivity.class));
                }
                break;
            case R.id.job:
                if (TextUtils.isEmpty(MyPreferences.getUserId())) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                    return;
                } else {
                    startActivity(new Intent(getActivity(), JobMyAskActivity.class));
                }

                break;

            case R.id.wedding:  //我的相亲
                if (TextUtils.isEmpty(MyPreferences.getUserId())) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                    return;
                } else {

                    startActivity(new Intent(getActivity(), WeddingHiActivity.class));
                }
                break;

            case R.id.union: //维权主页面
                // Unlike the user-id checks, this branch shows no toast; both targets open through
                // ActivitySplitAnimationUtil with the same -1 argument.
                if (TextUtils.isEmpty(MyPreferences.getToken())) {
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                } else {
                    Intent intent111 = new Intent(getActivity(), JobMainActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);

                }
                break;

            case R.id.law: //我的校内提问
                if (TextUtils.isEmpty(MyPreferences.getUserId())) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyLawActivity.class));
                }

                break;

            case R.id.huiyuan: //充值会员
                // No login check here, nor for the health and about entries; these screens open
                // whatever the stored state.
                startActivity(new Intent(getActivity(), VipActivity.class));

                break;

            case R.id.health://我的头条
                startActivity(new Intent(getActivity(), HealthTextActivity.class));

                break;

            case R.id.password: //修改密码
                // Token check with a toast, whereas the personal info entry below checks the token
                // silently.
                if (TextUtils.isEmpty(MyPreferences.getToken())) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                } else {
                    startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                }
                break;
            case R.id.about://about
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            case R.id.people_info_Layout: //个人信息

                if (TextUtils.isEmpty(MyPreferences.getToken())) {
                    Intent intent111 = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent111, -1);
                } else {
                    startActivity(new Intent(getActivity(), PeopleInfoActivity.class));
                }


                break;


            default:
                break;
        }
    }

    /**
     * 提示对话框
     */
    private void initAlertDialog() {
        // This local view shadows the field of the same name; it holds only the dialog's content,
        // so the fragment's layout is untouched.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.base_hint_layout, null);
        view.findViewById(R.id.hint_cancel_btn).setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(final View v) {
                        // The null and isShowing guard makes a tap on an already dismissed dialog
                        // a no-op.
                        if (null != alertDialog && alertDialog.isShowing()) {

                            alertDialog.dismiss();
                        }
                    }
                });
        view.findViewById(R.id.hint_ok_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (null != alertDialog && alertDialog.isShowing()) {
                            // Both values are set to "" rather than removed; the isEmpty checks
                            // elsewhere read "" as logged out.
                            MyPreferences.setToken("");
                            MyPreferences.setUserId("");
                            // The label is updated at once so the page reflects the logout without
                            // waiting for onResume.
                            loginBtn.setText("未登录");
                            alertDialog.dismiss();
                        }
                    }
                });
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window attributes are changed, so the size and gravity
        // below apply to the window already on screen.
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow()
                .getAttributes();
        // Width is 80 percent of the display width, truncated to int: on a 1080 px wide display
        // this gives 864 px.
        params.width = (int) (0.8 * getActivity().getWindowManager()
                .getDefaultDisplay().getWidth());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        Window window = alertDialog.getWindow();
        window.setAttributes(params);
        // The custom layout replaces the window's content, so the buttons wired above are the
        // dialog's only controls.
        window.setContentView(view);
        alertDialog.getWindow().setContentView(view);
    }

}
