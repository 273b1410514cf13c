/*
 * A hub screen that starts assistance-application screens and toggles a sliding menu. Tapping the
 * application row opens a popup with two choices. Each choice relabels the row text, dismisses the
 * popup and starts its own application screen. Tapping the logo flips state between 1 and 0,
 * swapping the logo image and showing or hiding the sliding view together with its background.
 * Sliding-view items report ids 1 to 7, each starting a different screen.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.view.IconGroup;
import com.minelin.union.view.SlidingView;

public class HealthChooseActivity extends BaseActivity implements View.OnClickListener,IconGroup.OnItemClickListener{

    private RelativeLayout back;
    private RelativeLayout one;
    private RelativeLayout two;
    private RelativeLayout relativeLayout;
    private View view1;
    private PopupWindow popupWindow;
    private ImageView logoIimage;
    private SlidingView slidingView;
    /**
     * A value of 1 means the next logo tap shows the sliding view and background. A value of 0
     * means the next tap hides them. Only logo taps change it.
     */
    private int state = 1;
    private ImageView bjImage;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_choose);
        inite();
        initeListener();
    }

    /**
     * Must run before initeListener, which calls methods on the views looked up here.
     */
    private void inite() {
        back = (RelativeLayout)findViewById(R.id.back);
        //资（互）助资格申请选择弹窗布局
        view1 = LayoutInflater.from(this).inflate(R.layout.activity_health_choose_choose, null);
        //特殊（互）助资格申请
        relativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
        //点击文本
        text = (TextView)findViewById(R.id.text);
        //logo
        logoIimage = (ImageView)findViewById(R.id.sliding_logo);
        //背景图片
        bjImage = (ImageView)findViewById(R.id.imageView2);
        //中部滑动图layout
        slidingView = (SlidingView)findViewById(R.id.my_sliding_view);
    }

    private void initeListener() {
        back.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        logoIimage.setOnClickListener(this);
        slidingView.setOnItemClickListener(this);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.relativeLayout:
                showPopupWindow(view1);
                break;
            // Rows one and two live inside the popup layout. Their clicks only arrive after
            // showPopupWindow has attached this listener. By then popupWindow already holds the
            // window that is open.
            case R.id.one:
                text.setText("特慢病资（互）助资格申请");
                popupWindow.dismiss();
                startActivity(new Intent(this,SlowApplyForActivity.class));
                break;
            case R.id.two:
                text.setText("大额资（互）助资格申请");
                popupWindow.dismiss();
                startActivity(new Intent(this,BigMoneyApplyForActivity.class));
                break;
            case R.id.sliding_logo:
                // Example: the first tap sees 1, shows logo2, the sliding view and the background,
                // and stores 0. The second tap sees 0, restores logo1, hides both views and stores
                // 1.
                if(state == 1){
                    logoIimage.setImageResource(R.mipmap.logo2);
                    slidingView.setVisibility(View.VISIBLE);
                    bjImage.setVisibility(View.VISIBLE);
                    state = 0;
                }else if(state == 0){
                    logoIimage.setImageResource(R.mipmap.logo1);
                    slidingView.setVisibility(View.GONE);
                    bjImage.setVisibility(View.GONE);
                    state = 1;
                }
                break;
        }
    }
    /**
     * popwindow
     * @param view
     */
    public void showPopupWindow(View view){
        // Each call builds a new window and overwrites the field. The dismiss calls in onClick
        // therefore close the most recently built window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);// 设置是否获取焦点
        popupWindow.setOutsideTouchable(true);	// 设置是否允许在外点击使其消失，设为false点击外部不消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	// 设置背景透明
        // Only view1 gets its row listeners attached and is displayed. For any other view, a
        // window is built but never shown.
        if(view == view1){
            one = (RelativeLayout)view.findViewById(R.id.one);
            two = (RelativeLayout)view.findViewById(R.id.two);
            one.setOnClickListener(this);
            two.setOnClickListener(this);

            // The popup is anchored to relativeLayout's window, centered horizontally with zero
            // offsets.
            popupWindow.showAtLocation(relativeLayout,Gravity.CENTER_HORIZONTAL,0,0);
        }

    }
    /**
     * 重构OnKeyDown事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen before the default handling runs; other keys leave it open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The default handling still runs after finish, and its return value is passed on
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClickListener(int id, View view) {
        // The sliding view reports ids 1 through 7, each mapped to one screen. Any other id starts
        // nothing.
        if(id == 1){
            startActivity(new Intent(HealthChooseActivity.this , LawHelpActivity.class));
        }else if(id == 2){
            startActivity(new Intent(HealthChooseActivity.this , WeddingPlatformActivity.class));
        }else if(id == 3){
            startActivity(new Intent(HealthChooseActivity.this , JobActivity.class));
        }else if(id == 4){
            startActivity(new Intent(HealthChooseActivity.this , AskActivity.class));
        }else if(id == 5){
            startActivity(new Intent(HealthChooseActivity.this , MemberBoonActivity.class));
        }else if(id == 6){
            startActivity(new Intent(HealthChooseActivity.this , MemberLifeActivity.class));
        }else if(id == 7){
            startActivity(new Intent(HealthChooseActivity.this, LaborStyleActivity.class));
        }
    }
}
