/*
 * Builds the home screen: an advert carousel with dot indicators, a list of home items, a ring of
 * eight buttons laid out on a circle, a city label and a location lookup. Adverts and home items
 * are asked for with currentCity as the relation, and handleSuccessResponse routes each reply by
 * its action string. A single location fix stores the city in ManagerApplication and posts to
 * handler, whose handleMessage calls setSelectCity; that method updates currentCity and whereCity
 * and asks for both lists again. Each ring button's tag holds its angle in degrees, and that tag
 * is the only record of where the button sits. The global layout listener and onTouch read the
 * tags, and a drag turns the whole ring by 270 degrees, writing the new angles back when the
 * animators end.
 */
package com.minelin.union.ui.fragment;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.adapter.ImagePagerAdapter;
import com.minelin.union.adapter.IndexFragmentAdapter;
import com.minelin.union.animation.ActivitySplitAnimationUtil;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.base.ManagerApplication;
import com.minelin.union.dialog.SelectCityDialog;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.network.GetAdvRequest;
import com.minelin.union.network.GetAdvResponse;
import com.minelin.union.network.GetCommonInfoResponse;
import com.minelin.union.network.GetHomeInfoRequest;
import com.minelin.union.network.MyAdvertisement;
import com.minelin.union.ui.AskActivity;
import com.minelin.union.ui.CityDetailActivity;
import com.minelin.union.ui.JobActivity;
import com.minelin.union.ui.JobMainActivity;
import com.minelin.union.ui.LaborStyleActivity;
import com.minelin.union.ui.LawHelpActivity;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.MemberBoonActivity;
import com.minelin.union.ui.MemberLifeActivity;
import com.minelin.union.ui.WebViewActivity;
import com.minelin.union.ui.WeddingPlatformActivity;
import com.minelin.union.utils.MyPreferences;
import com.minelin.union.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the feature tiles and ring buttons, the touch listener that
 * turns the ring, and the adapter callback whose selectItem opens a tapped list row.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        IndexFragmentAdapter.LCallBack {
    /**
     * Holds one indicator per advert, in the same order as advList; initViewPager empties it and
     * builds it again on every advert reply.
     */
    private ArrayList<ImageView> dotList = new ArrayList<ImageView>();
    /**
     * Container for the indicator dots; it is hidden unless there are at least two adverts.
     */
    private LinearLayout dotLayout;
    /**
     * Root of the inflated layout; initView and handleSuccessResponse look up child views through
     * it.
     */
    private View view;
    /**
     * Sent as the page number of the home-info request; nothing in this class assigns it again, so
     * page 1 is always requested.
     */
    private int currentPage = 1;
    private AutoScrollViewPager viewPager;
    /**
     * Stays null until the first successful advert reply, and each later successful reply replaces
     * it.
     */
    private List<MyAdvertisement> advList;
    /**
     * Static copy of the city shown on screen, written by handler, setSelectCity and onStop.
     */
    public static String whereCity;
    private TextView city;
    /**
     * Relation sent with both requests until a city is chosen or located; setSelectCity and the
     * location listener replace it.
     */
    private String currentCity = "省总";
    private SimpleDraweeView selectCityIcon;
    /**
     * Coordinates of the last DOWN event, measured in the touched button's own frame; they stay -1
     * until the first touch.
     */
    private float mGestureX = -1, mGestureY = -1;
    /**
     * Created lazily by addVelocityTrackerEvent; getTouchVelocityX returns 0 while it is null.
     */
    private VelocityTracker mVelocityTracker = null;
    /**
     * Cleared on every DOWN and set on the first MOVE that starts a turn, so one drag turns the
     * ring at most once.
     */
    private boolean mGestureMoved = false;
    // True while the ring turns; the tags hold the new angles only once the turn ends.
    private boolean mRingTurning = false;
    /**
     * Created in initLocation, stopped after the first usable fix and again in onDestroyView.
     */
    private LocationClient mLocationClient = null;
    /**
     * The one listener instance that is both registered in initLocation and unregistered in
     * onDestroyView, so both calls refer to the same object.
     */
    private BDLocationListener myListener = new MyLocationListener();
    /**
     * Created in initView, so it is bound to the thread running initView; handleMessage therefore
     * runs there and may change views.
     */
    Handler handler;
    /**
     * The last update description from the update check; showUpdateDialog and its confirm button
     * read it.
     */
    AppUpdateInfo infos;
    private SimpleDraweeView unionWork;
    /**
     * Rows currently shown in the list view; selectItem indexes into it, so it must be the same
     * list that was given to the adapter.
     */
    private List<CommonInfoList> commonInfoList = new ArrayList<CommonInfoList>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation comes first because initView finds every view through the view field.
        view = inflater.inflate(R.layout.fragment_index, null);
        initView();
        // Both requests start at once and each shows the progress dialog; the first reply to
        // arrive closes it.
        getAdv();
        getData();
        return view;
    }

    /**
     * Posts a home-info request for page currentPage with 10 rows and currentCity as the relation;
     * the reply reaches handleSuccessResponse, which picks it out by its action.
     */
    private void getData() {
        showProgressDialog(R.string.loading);
        GetHomeInfoRequest request = new GetHomeInfoRequest();
        request.setPage(currentPage);
        request.setRows(10);
        request.setRelation(currentCity);
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Built on the application context, which outlives the hosting activity, and then bound to
        // the shared listener.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for coordinates in the bd09ll system.
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔 int ，如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，需设置1000ms以上才有效
        int span = 0;
        option.setScanSpan(span);
        // 设置是否需要地址信息
        option.setIsNeedAddress(true);
        // 可选，设置是否使用gps，默认false 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        // Also asks for a location description and a list of nearby points of interest with each
        // fix.
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        // 可选，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        //	 可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        // Refuses simulated GPS positions.
        option.setEnableSimulateGps(false);
        // The options have to be applied before start, because start begins the lookup with
        // whatever options are set.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Wires the tiles and ring buttons, starts the two looping background animations, and
     * schedules the ring layout for after the first layout pass. It then tags each ring button
     * with its angle, and finally starts the location lookup and the update check.
     */
    private void initView() {
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) view.findViewById(R.id.dotLayout);
        city = (TextView) view.findViewById(R.id.city);
        selectCityIcon = (SimpleDraweeView) view.findViewById(R.id.selectCityIcon);
        unionWork = (SimpleDraweeView) view.findViewById(R.id.unionWork);
        unionWork.setOnClickListener(this);
        view.findViewById(R.id.cityLayout).setOnClickListener(this);
        view.findViewById(R.id.lawAidLayout).setOnClickListener(this);
        view.findViewById(R.id.reimbursementLayout).setOnClickListener(this);
        view.findViewById(R.id.questionLayout).setOnClickListener(this);
        view.findViewById(R.id.bookLayout).setOnClickListener(this);
        view.findViewById(R.id.trainLayout).setOnClickListener(this);
        view.findViewById(R.id.weddingLayout).setOnClickListener(this);
        view.findViewById(R.id.locationBtn).setOnClickListener(this);
        // On each message it shows the city held by ManagerApplication and passes it to
        // setSelectCity, which reloads adverts and home items for that city.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                city.setText(ManagerApplication.getInstance().getLocationCity());
                whereCity = ManagerApplication.getInstance().getLocationCity();
                setSelectCity(whereCity);
                super.handleMessage(msg);
            }
        };
        // Both rotation animations come from animation resources and are started on the background
        // and work views straight away.
        Animation rotateBackAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_union_work_back_rotate);
        view.findViewById(R.id.union_space_back).startAnimation(rotateBackAnimation);
        Animation rotateWorkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_union_work_rotate);
        view.findViewById(R.id.union_work_rotate).startAnimation(rotateWorkAnimation);
        view.findViewById(R.id.union_work).setOnClickListener(this);
        // Button positions depend on measured sizes, which exist only after layout, so the ring is
        // placed from this callback rather than here.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View backgroud = getActivity().findViewById(R.id.union_space_back);
                float scale = getContext().getResources().getDisplayMetrics().density;
                // Ring radius is half the background width minus 50dp converted to pixels. For
                // example, density 2 and width 600 give 300 - (int)(100.5) = 200.
                int r = backgroud.getWidth() / 2 - ((int) (50.0f * scale + 0.5f));
                RelativeLayout viewgroup = ((RelativeLayout) view.findViewById(R.id.composer_buttons_wrapper));
                // Subtracting half the first child's size turns the circle centre into a top-left
                // corner, so getNewLocation's top-left result centres a button on the circle;
                // every child is placed as if it had the first child's size.
                float centerX = backgroud.getX() + backgroud.getWidth() / 2 - viewgroup.getChildAt(0).getWidth() / 2;
                float centerY = backgroud.getY() + backgroud.getHeight() / 2 - viewgroup.getChildAt(0).getHeight() / 2;
                for (int i = 0; i < viewgroup.getChildCount(); i++) {
                    // Every child of the wrapper must carry an integer tag, or parseInt throws;
                    // the tags are set further down in initView, which runs before this callback.
                    PointF pointF = getNewLocation(Integer.parseInt(viewgroup.getChildAt(i).getTag().toString()), (int) centerX, (int) centerY, r);
                    viewgroup.getChildAt(i).setX(pointF.x);
                    viewgroup.getChildAt(i).setY(pointF.y);
                }
                // The fly-in starts only after each button sits at its final place, because
                // startAnimationsIn animates from the wrapper centre to the current position.
                startAnimationsIn(viewgroup, 3000);
                // removeOnGlobalLayoutListener exists from API 16, so only there is the listener
                // dropped after its first run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Each of the eight ring buttons gets both a click and a touch listener. onTouch consumes
        // only the first MOVE of a drag, so other events still reach the button's own handling.
        view.findViewById(R.id.composer_button_hl).setOnClickListener(this);
        view.findViewById(R.id.composer_button_flyz).setOnClickListener(this);
        view.findViewById(R.id.composer_button_jypx).setOnClickListener(this);
        view.findViewById(R.id.composer_button_wb).setOnClickListener(this);
        view.findViewById(R.id.composer_button_ygsw).setOnClickListener(this);
        view.findViewById(R.id.composer_button_ylbx).setOnClickListener(this);
        view.findViewById(R.id.composer_button_shsh).setOnClickListener(this);
        view.findViewById(R.id.composer_button_hysh).setOnClickListener(this);
        view.findViewById(R.id.composer_button_hl).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_flyz).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_jypx).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_wb).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_ygsw).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_ylbx).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_shsh).setOnTouchListener(this);
        view.findViewById(R.id.composer_button_hysh).setOnTouchListener(this);
        // Starting angles in degrees, 45 apart: 0 is straight up and values grow clockwise.
        // onTouch rewrites them in the range 0 to 359 when a turn ends.
        view.findViewById(R.id.composer_button_hl).setTag(135);
        view.findViewById(R.id.composer_button_flyz).setTag(315);
        view.findViewById(R.id.composer_button_jypx).setTag(180);
        view.findViewById(R.id.composer_button_wb).setTag(45);
        view.findViewById(R.id.composer_button_ygsw).setTag(225);
        view.findViewById(R.id.composer_button_ylbx).setTag(0);
        view.findViewById(R.id.composer_button_shsh).setTag(90);
        view.findViewById(R.id.composer_button_hysh).setTag(270);
        // Location and the update check start last, once the views their callbacks change are
        // already set up.
        initLocation();
        BDAutoUpdateSDK.cpUpdateCheck(getActivity(), new MyCPCheckUpdateCallback());
    }

    /**
     * Rebuilds the dots for the current advert list, with the first dot highlighted. A single
     * advert is shown without dots or auto-scroll, two or more loop and auto-scroll, and a null or
     * empty list hides the pager.
     */
    @SuppressWarnings("deprecation")
    private void initViewPager() {
        dotList.clear();
        dotLayout.removeAllViews();
        for (int i = 0; advList != null && i < advList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen7dp), getResources()
                    .getDimensionPixelSize(R.dimen.dimen7dp));
            // Every dot after the first gets a 10-pixel gap on its left.
            if (i != 0) params.leftMargin = 10;
            imageView.setLayoutParams(params);
            dotList.add(imageView);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_icon_circle_h);
            }
            else {
                imageView.setBackgroundResource(R.drawable.home_icon_circle);
            }
            dotLayout.addView(imageView);
        }
        if (advList != null && advList.size() == 1) {
            viewPager.setVisibility(View.VISIBLE);
            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(getActivity(), advList);
            viewPager.setAdapter(imageAdapter);
            dotLayout.setVisibility(View.GONE);
        }
        else if (advList != null && advList.size() > 1) {
            viewPager.setVisibility(View.VISIBLE);
            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(getActivity(), advList);
            // setInfiniteLoop returns the adapter itself, which is why the call can be passed
            // straight to setAdapter.
            viewPager.setAdapter(imageAdapter.setInfiniteLoop(true));
            viewPager.setAdapter(imageAdapter);
            viewPager.startAutoScroll();
            dotLayout.setVisibility(View.VISIBLE);
        }
        else {
            // With no adverts the auto-scroll is stopped, so a pager hidden after an earlier
            // non-empty reply stops moving.
            viewPager.stopAutoScroll();
            viewPager.setVisibility(View.GONE);
            dotLayout.setVisibility(View.GONE);
        }
        // Setting the listener on each call replaces the one from the previous reply rather than
        // adding another.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                setImageBackground(arg0);
            }
        });
    }

    /**
     * Highlights the dot at index selectItemsIndex modulo the dot count, since a looping pager
     * reports positions past the advert count. With 3 dots, position 7 lights dot 1. With no dots
     * the loop body never runs, so the modulo by zero is never reached.
     */
    private void setImageBackground(int selectItemsIndex) {
        for (int i = 0; i < dotList.size(); i++) {
            if (i == selectItemsIndex % dotList.size()) {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle_h);
            }
            else {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle);
            }
        }
    }

    /**
     * Posts an advert request with position "2" and currentCity as the relation; the reply is
     * handled in the "app/getUnAdvertisement" branch of handleSuccessResponse.
     */
    private void getAdv() {
        showProgressDialog(R.string.loading);
        GetAdvRequest request = new GetAdvRequest();
        request.setPosition("2");
        request.setRelation(currentCity);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Every response closes the progress dialog first.
        if (action.equals("app/getUnAdvertisement")) {
            GetAdvResponse response = (GetAdvResponse) responseEntity;
            // The advert list is replaced only on status "200", so a failed reply keeps the old
            // carousel.
            if (response.getHead().getStatus().equals("200")) {
                advList = response.getBody().getMyAdvertisement();
                initViewPager();
            }
            else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        // The status is checked before the cast, so only successful replies are read as
        // GetCommonInfoResponse.
        if (action.equals("app/getHomeInfo") && responseEntity.getHead().getStatus().equals("200")) {
            // A fresh adapter is built on each reply from the same list that selectItem reads,
            // which keeps list positions and indexes aligned.
            commonInfoList = ((GetCommonInfoResponse) responseEntity).getBody().getListInfoByPageInitView().getList();
            IndexFragmentAdapter adapter = new IndexFragmentAdapter(getActivity(), this);
            adapter.setList(commonInfoList);
            ((ListView) view.findViewById(R.id.listView)).setAdapter(adapter);
        }
    }

    /**
     * Puts the city arrow back into its down state; onClick switches it to up when the city dialog
     * opens.
     */
    public void changeCityIconStatus() {
        selectCityIcon.setImageResource(R.drawable.home_down);
    }

    /**
     * Shows the given city, stores it in both currentCity and whereCity, and then asks again for
     * adverts and home items under the new relation.
     */
    public void setSelectCity(String cityStr) {
        city.setText(cityStr);
        currentCity = cityStr;
        whereCity = cityStr;
        getAdv();
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityLayout:
                SelectCityDialog dialog = new SelectCityDialog(getActivity());
                dialog.show();
                selectCityIcon.setImageResource(R.drawable.home_up);
                break;
            case R.id.lawAidLayout:
            case R.id.composer_button_flyz:
                startActivity(new Intent(getActivity(), LawHelpActivity.class));
                break;
            case R.id.reimbursementLayout:
            case R.id.composer_button_ylbx:
                startActivity(new Intent(getActivity(), LaborStyleActivity.class));
                break;
            case R.id.questionLayout:
            case R.id.composer_button_wb:
                startActivity(new Intent(getActivity(), AskActivity.class));
                break;
            case R.id.trainLayout:
            case R.id.composer_button_jypx:
                startActivity(new Intent(getActivity(), JobActivity.class));
                break;
            case R.id.weddingLayout:
            case R.id.composer_button_hl:
                startActivity(new Intent(getActivity(), WeddingPlatformActivity.class));
                break;
            case R.id.unionWork:
            case R.id.union_work:
                // An empty stored token sends the user to login; otherwise the job screen opens.
                // Both go through the split animation with -1.
                if (TextUtils.isEmpty(MyPreferences.getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent, -1);
                }
                else {
                    Intent intent = new Intent(getActivity(), JobMainActivity.class);
                    ActivitySplitAnimationUtil.startActivity(getActivity(), intent, -1);
                }
                break;
            case R.id.composer_button_hysh:
                startActivity(new Intent(getActivity(), MemberBoonActivity.class));
                break;
            case R.id.composer_button_shsh:
                startActivity(new Intent(getActivity(), MemberLifeActivity.class));
                break;
            case R.id.locationBtn:
                Intent intent = new Intent(getActivity(), CityDetailActivity.class);
                // The city detail screen receives the current city under the extra "titleStr".
                intent.putExtra("titleStr", currentCity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * add the VelocityTracker
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 滑动速率 px/s
     */
    private int getTouchVelocityX() {
        int velocityX = 0;
        if (mVelocityTracker == null) {
            velocityX = 0;
        }
        else {
            mVelocityTracker.computeCurrentVelocity(1000);
            velocityX = (int) mVelocityTracker.getXVelocity();
            velocityX = Math.abs(velocityX);
        }
        return velocityX;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果是DOWN事件，则设置当前的滑动位置为(mGestureX,mGestureY)位置
            mGestureX = motionEvent.getX();
            mGestureY = motionEvent.getY();
            // 设置标志为未移动
            mGestureMoved = false;
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && !mGestureMoved && !mRingTurning) {
            mGestureMoved = true;// 设置已经移动标志
            mRingTurning = true;
            ArrayList<Animator> animators = new ArrayList<Animator>();
            View backgroud = getActivity().findViewById(R.id.union_space_back);
            float scale = getContext().getResources().getDisplayMetrics().density;
            // Same radius formula as the layout pass, so the turning circle matches the one the
            // buttons were placed on.
            final int r = backgroud.getWidth() / 2 - ((int) (50.0f * scale + 0.5f));
            // The touched button's current angle decides which way a horizontal drag turns the
            // ring.
            int viewTag = Integer.parseInt(view.getTag().toString());
            System.out.println("tt " + mGestureX + "----" + mGestureY);
            System.out.println("xx " + motionEvent.getX() + "----" + motionEvent.getY());
            // Buttons at 0, 45, 90 or 315 turn -270 on a leftward drag and +270 on a rightward
            // one; buttons at 135, 180, 225 and 270 do the opposite. A zero x change counts as
            // rightward. For example, dragging left on the button at 180 gives +270, which is
            // clockwise.
            final int spanN = ((motionEvent.getX() - mGestureX) < 0 ? (viewTag == 0 || viewTag == 45 || viewTag == 90 || viewTag == 315 ? -270
                    : 270) : (viewTag == 0 || viewTag == 45 || viewTag == 90 || viewTag == 315 ? 270 : -270));
            // Every turn lasts 3000 ms.
            long during = 3000;
            final View animViewHl = getActivity().findViewById(R.id.composer_button_hl);
            final View animViewFlyz = getActivity().findViewById(R.id.composer_button_flyz);
            final View animViewJypx = getActivity().findViewById(R.id.composer_button_jypx);
            final View animViewWb = getActivity().findViewById(R.id.composer_button_wb);
            final View animViewYgsw = getActivity().findViewById(R.id.composer_button_ygsw);
            final View animViewYlbx = getActivity().findViewById(R.id.composer_button_ylbx);
            final View animViewShsh = getActivity().findViewById(R.id.composer_button_shsh);
            final View animViewHysh = getActivity().findViewById(R.id.composer_button_hysh);
            // Same centre offset as the layout pass, taken from composer_button_hl's size.
            final float centerX = backgroud.getX() + backgroud.getWidth() / 2 - animViewHl.getWidth() / 2;
            final float centerY = backgroud.getY() + backgroud.getHeight() / 2 - animViewHl.getHeight() / 2;
            // Each animator runs from a button's current tag to tag plus spanN, a value that may
            // leave 0 to 359; getNewLocation folds it back. For example, tag 45 with spanN -270
            // runs to -225, which getNewLocation treats as 135.
            int start = Integer.parseInt(animViewHl.getTag().toString());
            int end = start + spanN;
            // FloatEvaluator interpolates between the two angles, and the update listener
            // truncates the value to an int, so positions move in whole degrees.
            ValueAnimator anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewHl.setX(pointF.x);
                    animViewHl.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Adding 360 before the modulo keeps the stored tag non-negative, since Java's
                    // % keeps the sign. For example, (45 - 270 + 360) % 360 = 135, and (180 + 270
                    // + 360) % 360 = 90.
                    animViewHl.setTag((Integer.parseInt(animViewHl.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);

            start = Integer.parseInt(animViewFlyz.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewFlyz.setX(pointF.x);
                    animViewFlyz.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewFlyz.setTag((Integer.parseInt(animViewFlyz.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);

            // Same steps for composer_button_jypx; starting at 180 with spanN 270, it runs to 450
            // and ends tagged 90.
            start = Integer.parseInt(animViewJypx.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewJypx.setX(pointF.x);
                    animViewJypx.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewJypx.setTag((Integer.parseInt(animViewJypx.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);

            start = Integer.parseInt(animViewWb.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewWb.setX(pointF.x);
                    animViewWb.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewWb.setTag((Integer.parseInt(animViewWb.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);

            start = Integer.parseInt(animViewYgsw.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewYgsw.setX(pointF.x);
                    animViewYgsw.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewYgsw.setTag((Integer.parseInt(animViewYgsw.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);

            start = Integer.parseInt(animViewYlbx.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewYlbx.setX(pointF.x);
                    animViewYlbx.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewYlbx.setTag((Integer.parseInt(animViewYlbx.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);

            start = Integer.parseInt(animViewShsh.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewShsh.setX(pointF.x);
                    animViewShsh.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewShsh.setTag((Integer.parseInt(animViewShsh.getTag().toString()) + spanN + 360) % 360);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);
            // Same steps for composer_button_hysh, whose end listener also ends the turn.
            start = Integer.parseInt(animViewHysh.getTag().toString());
            end = start + spanN;
            anim = ValueAnimator.ofObject(new FloatEvaluator(), start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = ((Number) animation.getAnimatedValue()).intValue();
                    PointF pointF = getNewLocation(value, (int) centerX, (int) centerY, r);
                    animViewHysh.setX(pointF.x);
                    animViewHysh.setY(pointF.y);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animViewHysh.setTag((Integer.parseInt(animViewHysh.getTag().toString()) + spanN + 360) % 360);
                    // The last of the eight to end: the ring may turn again.
                    mRingTurning = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            animators.add(anim);
            // All eight share one duration and interpolator and start in the same loop, so they
            // keep their 45-degree spacing throughout the turn.
            for (Animator animator : animators) {
                animator.setDuration(during);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
            // Returning true consumes this MOVE; every other event returns false and goes on to
            // the button.
            return true;
        }
        return false;
    }

    /**
     * Maps an angle in degrees to a top-left position on a circle of radius R1 around (centerX,
     * centerY). 0 is straight up and angles grow clockwise on screen, since y grows downward.
     * Example: centre (200, 300), R1 100 and angle 45 give about (270.7, 229.3); angle 135 gives
     * about (270.7, 370.7).
     */
    public PointF getNewLocation(int newAngle, int centerX, int centerY, int R1) {
        double newX = 0;
        double newY = 0;
        // Java's % keeps the sign, so negative angles are shifted up by 360. For example, -225
        // becomes 135, leaving i between 0 and 359.
        int i = newAngle % 360;
        if (i < 0) {
            i += 360;
        }
        // The four axis angles are set directly rather than through sin and cos.
        if (Math.abs(i) == 0) {
            newX = centerX;
            newY = centerY - R1;
        }
        else if (Math.abs(i) == 90) {
            newX = centerX + R1;
            newY = centerY;
        }
        else if (Math.abs(i) == 180) {
            newX = centerX;
            newY = centerY + R1;
        }
        else if (Math.abs(i) == 270) {
            newX = centerX - R1;
            newY = centerY;
        }
        else if (Math.abs(i) == 360) {
            newX = centerX;
            newY = centerY - R1;
        }
        else if (Math.abs(i) > 360) {
            newX = centerX;
            newY = centerY - R1;
        }
        else {
            // Each quadrant measures the angle from its nearest axis and applies sin and cos with
            // the signs of that quadrant.
            if (i > 0 && i < 90) {
                newX = centerX + R1 * Math.sin((i * Math.PI) / 180);
                newY = centerY - R1 * Math.cos((i * Math.PI) / 180);
            }
            else if (i > 90 && i < 180) {
                newAngle = 180 - i;
                newX = centerX + R1 * Math.sin((newAngle * Math.PI) / 180);
                newY = centerY + R1 * Math.cos((newAngle * Math.PI) / 180);
            }
            else if (i > 180 && i < 270) {
                // Measured from the left axis: 225 gives newAngle 45, so with centre (200, 300)
                // and R1 100 the result is about (129.3, 370.7).
                newAngle = 270 - i;
                newX = centerX - R1 * Math.cos((newAngle * Math.PI) / 180);
                newY = centerY + R1 * Math.sin((newAngle * Math.PI) / 180);
            }
            else if (i > 270 && i < 360) {
                // Measured back from the top: 315 gives newAngle 45, so the same centre and radius
                // give about (129.3, 229.3).
                newAngle = 360 - i;
                newX = centerX - R1 * Math.sin((newAngle * Math.PI) / 180);
                newY = centerY - R1 * Math.cos((newAngle * Math.PI) / 180);
            }
        }
        return new PointF((float) newX, (float) newY);
    }

    @Override
    public void selectItem(int positon) {
        String id = commonInfoList.get(positon).getId();
        String title = commonInfoList.get(positon).getTitle();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.setClass(getActivity(), WebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Each child of the group is cast to ImageButton and translated from the group's centre to its
     * current spot with an overshoot; once a child lands, its shake starts. The start offset is
     * the centre minus the child's x and y, so with a width of 600 and a child at x 400 the x
     * animation starts at -100 and ends at 0.
     */
    public static void startAnimationsIn(ViewGroup viewgroup, int durationMillis) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewgroup.getLayoutParams();
        int centerX = viewgroup.getWidth() / 2;
        int centerY = viewgroup.getHeight() / 2;
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            final ImageButton inoutimagebutton = (ImageButton) viewgroup.getChildAt(i);
            int startX = centerX - (int) inoutimagebutton.getX();
            int startY = centerY - (int) inoutimagebutton.getY();
            Animation animation = new TranslateAnimation(startX, 0, startY, 0);
            // Fill-after with end offsets of 0 leaves each button drawn at its real position once
            // the fly-in ends.
            animation.setFillAfter(true);
            animation.setDuration(durationMillis);
            animation.setInterpolator(new OvershootInterpolator(2.0F));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The shake is built per button and starts only when that button's fly-in has
                    // ended.
                    ObjectAnimator objectAnimator = getShakeAnimator(inoutimagebutton, 1.0f);
                    objectAnimator.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            inoutimagebutton.startAnimation(animation);
        }
    }

    /**
     * Builds a 1000 ms pulse: scale drops to 0.9 by 10 percent, holds at 1.1 from 30 to 90 percent
     * and returns to 1. Meanwhile rotation swings between -3 and +3 times shakeFactor degrees and
     * ends at 0, so a factor of 1.0 gives a 3-degree wiggle.
     */
    public static ObjectAnimator getShakeAnimator(View view, float shakeFactor) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor), Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor), Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor), Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor), Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor), Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }

    /**
     * float 返回
     */
    public static class FloatEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            // Values are read as Number rather than cast to Float, because the animators start
            // from boxed Integers.
            float startFloat = ((Number) startValue).floatValue();
            return startFloat + fraction * (((Number) endValue).floatValue() - startFloat);
        }
    }

    @Override
    public void onDestroyView() {
        // A fix that has not come yet is no longer wanted.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        whereCity = city.getText().toString();
        super.onStop();
    }

    /*
     * 检查应用更新
     */
    private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {
        @Override
        public void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {
            if (infoForInstall != null && !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
                BDAutoUpdateSDK.cpUpdateInstall(getActivity(), infoForInstall.getInstallPath());
            }
            else if (info != null) {
                infos = info;
                showUpdateDialog();
            }
        }
    }
    /**
     * Reads infos, which the check callback sets just before calling this. The dialog cannot be
     * cancelled, so the user must either confirm, which starts the download, or decline.
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(infos.getAppChangeLog());
        builder.setTitle("更新提示:" + infos.getAppSname() + "V" + infos.getAppVersionName());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The download reports back to UpdateDownloadCallback, which installs the file
                // once it is complete.
                BDAutoUpdateSDK.cpUpdateDownload(getActivity(), infos, new UpdateDownloadCallback());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Shows a toast when the download starts and when it fails, and installs the package from the
     * path given on completion; progress and stop events are ignored.
     */
    private class UpdateDownloadCallback implements CPUpdateDownloadCallback {
        @Override
        public void onDownloadComplete(String apkPath) {
            BDAutoUpdateSDK.cpUpdateInstall(getActivity(), apkPath);
        }

        @Override
        public void onStart() {
            Toast.makeText(getActivity(), "后台下载请稍后", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPercent(int percent, long rcvLen, long fileSize) {
        }

        @Override
        public void onFail(Throwable error, String content) {
            Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStop() {
        }
    }

    /**
     * 百度地图定位
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getCity() != null) {
                // The city is stored in the application object before the message is posted,
                // because handleMessage reads it from there.
                ManagerApplication.getInstance().setLocationCity(location.getCity());
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The message is handled on handler's thread, not on this worker
                            // thread, so the view updates happen where handler was created.
                            handler.sendMessage(handler.obtainMessage());
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                    }
                });
                t.start();
                // Stopping after the first usable fix keeps the lookup to a single city change.
                mLocationClient.stop();
                currentCity = location.getCity();
            }
        }

        /**
         * Receives hot-spot notices from the location SDK; they are ignored.
         */
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}
