/*
 * Shows a union home page chosen by the enterprise code in the intent extra "enterprise", with a
 * pull-to-refresh, load-more list. onCreate requests the home page. Its response stores the
 * columns and ads, builds the banner and dots, fills the three header slots and requests the
 * selected column's list. Refresh sets page to 1, load more raises it, and a header click switches
 * column from page 1. A list response replaces rows on page 1 and appends them otherwise, turns
 * load more on or off from hasMore, and stops both list indicators.
 */
package com.minelin.union.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.adapter.CityDetailAdapter;
import com.minelin.union.adapter.ImagePagerAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.CityEnterHomePageRequest;
import com.minelin.union.network.CityEnterHomePageResponse;
import com.minelin.union.network.CityListInfoItem;
import com.minelin.union.network.ColumnItem;
import com.minelin.union.network.GetCityListInfoByPageRequest;
import com.minelin.union.network.GetCityListInfoByPageResponse;
import com.minelin.union.network.MyAdvertisement;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.AutoScrollViewPager;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义城工会相关列表类
 */
public class CityDetailCopyActivity extends BaseActivity implements View.OnClickListener {

    private AutoScrollViewPager viewPager;
    private LinearLayout dotLayout;
    private List<ImageView> dotList = new ArrayList<>();
    private TextView titleTv;
    /**
     * titleStr is only shown as the title. enterprise is the code sent with the home page request.
     */
    private String titleStr, enterprise;
    /**
     * page is the page last requested. Refresh and column switches set it to 1, load more raises
     * it, and a failed list response lowers it again.
     */
    private int page = 1;
    private SimpleDraweeView icon01, icon02, icon03;
    private TextView textView01, textView02, textView03;
    private CityDetailAdapter adapter;
    private List<CityListInfoItem> lists = new ArrayList<>();
    private XListView listView;
    /**
     * Columns from the home page response; empty until that response arrives.
     */
    private List<ColumnItem> data = new ArrayList<>();
    /**
     * The header text views and icons in slot order. initView fills them, so both lists hold three
     * entries and bound the loop in initData.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<SimpleDraweeView> iconList = new ArrayList<>();
    /**
     * Index into data of the column being listed. Refresh and load more read it, so they stay on
     * the column last chosen.
     */
    private int selectIndex = 0;
    private List<MyAdvertisement> advList;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_city_detail_copy);
        titleStr = getIntent().getStringExtra("titleStr");
        enterprise = getIntent().getStringExtra("enterprise");
        initView();
        getCityEnterHomePage();
        // setLastUpdateTime needs listView, so it has to run after initView. Run earlier, it would
        // return without showing a time.
        setLastUpdateTime();
    }

    /**
     * 根据用户所属工会编码查询首页数据接口
     */
    private void getCityEnterHomePage() {
        // The dialog is closed at the top of handleSuccessResponse.
        showProgressDialog(R.string.loading);
        CityEnterHomePageRequest request = new CityEnterHomePageRequest();
        request.setEnterprise(enterprise);
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * 分页获取城里工会下某个分类的图文资讯
     *
     * @param column 分类ID
     */
    private void getListInfo(String column) {
        showProgressDialog(R.string.loading);
        GetCityListInfoByPageRequest request = new GetCityListInfoByPageRequest();
        request.setColumnId(column);
        request.setPage(page);
        // Ten rows per page, so page n covers items 10(n-1)+1 to 10n of the column.
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        View viewHead = LayoutInflater.from(this).inflate(R.layout.activity_city_detail_copy_header, null);
        icon01 = (SimpleDraweeView) viewHead.findViewById(R.id.icon01);
        icon02 = (SimpleDraweeView) viewHead.findViewById(R.id.icon02);
        icon03 = (SimpleDraweeView) viewHead.findViewById(R.id.icon03);
        textView01 = (TextView) viewHead.findViewById(R.id.textView01);
        textView02 = (TextView) viewHead.findViewById(R.id.textView02);
        textView03 = (TextView) viewHead.findViewById(R.id.textView03);
        iconList.add(icon01);
        iconList.add(icon02);
        iconList.add(icon03);
        textViewList.add(textView01);
        textViewList.add(textView02);
        textViewList.add(textView03);
        titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText(titleStr);
        // Here the pager and the dots are both found in the header, so they scroll with the list.
        viewPager = (AutoScrollViewPager) viewHead.findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) viewHead.findViewById(R.id.dotLayout);
        listView = (XListView) findViewById(R.id.listView);
        adapter = new CityDetailAdapter(this);
        listView.setAdapter(adapter);
        listView.addHeaderView(viewHead);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the response clears the list before adding rows.
                page = 1;
                if (data.size() != 0) {
                    getListInfo(data.get(selectIndex).getColumnId());
                }
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request. For example, after page 2 a load more asks
                // for page 3, and the response appends rows 21 to 30.
                page++;
                if (data.size() != 0) {
                    getListInfo(data.get(selectIndex).getColumnId());
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(this);
        viewHead.findViewById(R.id.layout01).setOnClickListener(this);
        viewHead.findViewById(R.id.layout02).setOnClickListener(this);
        viewHead.findViewById(R.id.layout03).setOnClickListener(this);
    }

    /**
     * Called only after a home page response that has at least one column.
     */
    private void initData() {
        // Column i fills header slot i: its name goes to the text view and its logo URL to the
        // image. Columns past the third have no slot.
        for (int i = 0; i < data.size() && i < textViewList.size(); i++) {
            textViewList.get(i).setText(data.get(i).getColumnName());
            Uri uri = Uri.parse(data.get(i).getLogo());
            iconList.get(i).setImageURI(uri);
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("app/cityEnterHomePage")) {//获取首页信息
            CityEnterHomePageResponse response = (CityEnterHomePageResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // A null column list keeps the earlier data, which is empty on a first load.
                if (response.getBody().getListCols() != null) {
                    data = response.getBody().getListCols();
                }
                advList = response.getBody().getListAdvs();
                // This runs even with no ads, so the pager is hidden and its scrolling stopped.
                initViewPager();
                // Without columns the header keeps its layout content and no list is requested.
                if (data.size() != 0) {
                    initData();
                    getListInfo(data.get(selectIndex).getColumnId());
                }
            } else {
                Util.showToast(this, response.getHead().getMessage());
            }
        }
        if (action.equals("app/cityListInfoByPage")) {//获取列表信息
            GetCityListInfoByPageResponse response = (GetCityListInfoByPageResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Page 1 replaces the rows, while a higher page appends to what is already shown.
                if (page == 1) {
                    lists.clear();
                }
                lists.addAll(response.getBody().getList());
                adapter.setList(lists);
                // When the server reports no more rows, pull-up loading is turned off until a
                // response says more exist.
                if (!response.getBody().isHasMore()) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // A failed page is asked for again by the next load more.
                if (page > 1) page--;
                Util.showToast(this, response.getHead().getMessage());
            }
            setLastUpdateTime();
            // Both indicators are stopped after every list response, success or failure, which
            // ends whichever one started the request.
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    private void initViewPager() {
        dotList.clear();
        // This runs on each home page response, so the old dots are removed before the new ones
        // are added.
        dotLayout.removeAllViews();
        for (int i = 0; advList != null && i < advList.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen7dp), getResources().getDimensionPixelSize(R.dimen.dimen7dp));
            // Dots are dimen7dp squares with a 10-pixel gap before each dot except the first.
            if (i != 0)
                lp4.leftMargin = 10;
            imageView.setLayoutParams(lp4);
            dotList.add(imageView);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_icon_circle_h);
            } else {
                imageView.setBackgroundResource(R.drawable.home_icon_circle);
            }
            dotLayout.addView(imageView);
        }
        // One ad is shown without dots or auto scroll. Two or more ads loop and auto scroll with
        // dots. No ads, or null, hides both and stops scrolling.
        if (advList != null && advList.size() == 1) {
            viewPager.setVisibility(View.VISIBLE);
            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, advList);
            viewPager.setAdapter(imageAdapter);
            dotLayout.setVisibility(View.GONE);
        } else if (advList != null && advList.size() > 1) {
            viewPager.setVisibility(View.VISIBLE);
            ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, advList);
            viewPager.setAdapter(imageAdapter.setInfiniteLoop(true));
            viewPager.setAdapter(imageAdapter);
            viewPager.startAutoScroll();
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            viewPager.stopAutoScroll();
            viewPager.setVisibility(View.GONE);
            dotLayout.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 指示图点设置
     */
    private void setImageBackground(int selectItemsIndex) {
        for (int i = 0; i < dotList.size(); i++) {
            // A looping pager can report positions past the ad count, so the modulo maps them
            // back. For example, with 4 dots, position 9 highlights dot 1.
            if (i == selectItemsIndex % dotList.size()) {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle_h);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.layout01:
                // A slot is selectable only if the response has a column for it: slot 2 needs at
                // least two columns and slot 3 at least three. Its column is listed from page 1.
                if (data.size() > 0) {
                    page = 1;
                    selectIndex = 0;
                    getListInfo(data.get(selectIndex).getColumnId());
                }
                break;
            case R.id.layout02:
                if (data.size() > 1) {
                    page = 1;
                    selectIndex = 1;
                    getListInfo(data.get(selectIndex).getColumnId());
                }
                break;
            case R.id.layout03:
                if (data.size() > 2) {
                    page = 1;
                    selectIndex = 2;
                    getListInfo(data.get(selectIndex).getColumnId());
                }
                break;
        }
    }

    /**
     * 设置刷新时间
     */
    private void setLastUpdateTime() {
        String text = DateUtils.getCurrentDateStr("MM-dd HH:mm");
        // An empty time string, or a list view not yet found, leaves the shown refresh time
        // unchanged.
        if (text.equals("") || listView == null)
            return;
        listView.setRefreshTime(text);
    }
}
