/*
 * Shows a city union's page for the city name passed in the intent extra "titleStr". onCreate
 * requests the city home page. When that response arrives, handleSuccessResponse stores the city
 * code, builds the ad banner and its indicator dots, fills the three header slots from the
 * returned columns, and requests the list for the selected column. List responses always replace
 * the list contents, because page is never changed from 1 here. Header slot clicks request another
 * column's list, the union entry opens the union list once a city code has arrived, and a fixed
 * seven-cell grid opens one screen per position.
 */
package com.minelin.union.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.adapter.CityDetailAdapter;
import com.minelin.union.adapter.CityGridAdapter;
import com.minelin.union.adapter.ImagePagerAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.base.MyGridView;
import com.minelin.union.network.CityListInfoItem;
import com.minelin.union.network.ColumnItem;
import com.minelin.union.network.GetCityHomePageRequest;
import com.minelin.union.network.GetCityHomePageResponse;
import com.minelin.union.network.GetCityListInfoByPageRequest;
import com.minelin.union.network.GetCityListInfoByPageResponse;
import com.minelin.union.network.MyAdvertisement;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义城工会相关列表类
 */
public class CityDetailActivity extends BaseActivity implements View.OnClickListener {

    private AutoScrollViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * One indicator dot per ad. initViewPager rebuilds it and setImageBackground recolours it.
     */
    private List<ImageView> dotList = new ArrayList<>();
    private TextView titleTv;
    /**
     * cityCode starts empty, so the union entry does nothing until a successful home page response
     * stores a non-empty code.
     */
    private String titleStr, cityCode = "";
    /**
     * No code in this class changes page, so every list request asks for page 1 with 10 rows, and
     * each response clears the list first.
     */
    private int page = 1;
    private SimpleDraweeView icon01, icon02, icon03;
    private TextView textView01, textView02, textView03;
    private CityDetailAdapter adapter;
    private List<CityListInfoItem> lists = new ArrayList<>();
    private GridView gridView;
    /**
     * Index of the header slot whose column is listed. It starts at 0, so the first home page
     * response lists column 0 if there is one.
     */
    private int selectIndex = 0;
    /** Columns from the home page response; header slot i shows column i. */
    private List<ColumnItem> columns = new ArrayList<>();
    /**
     * Ads from the last home page response. It is null before that and may stay null, which
     * initViewPager treats the same as an empty list.
     */
    private List<MyAdvertisement> advList;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_city_detail);
        // titleStr must be read before initView shows it as the title and before getCityHome sends
        // it as the city.
        titleStr = getIntent().getStringExtra("titleStr");
        initView();
        getCityHome();
        // Seven drawables in grid order. Position i here must match branch i of the click listener
        // below, so the two have to be reordered together.
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.falv_z);
        data.add(R.mipmap.laomo_z);
        data.add(R.mipmap.wenba_z);
        data.add(R.mipmap.hunlian_z);
        data.add(R.mipmap.jiuye_);
        data.add(R.mipmap.huiyuan_z);
        data.add(R.mipmap.shehui_z);
        CityGridAdapter cityGridAdapter = new CityGridAdapter(this);
        cityGridAdapter.setDatas(data);
        gridView.setAdapter(cityGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position 0 to 6 opens its own activity with no extras. Any other position
                // starts nothing.
                if (position == 0) {
                    startActivity(new Intent(CityDetailActivity.this, LawHelpActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(CityDetailActivity.this, LaborStyleActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(CityDetailActivity.this, AskActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(CityDetailActivity.this, WeddingPlatformActivity.class));
                } else if (position == 4) {
                    startActivity(new Intent(CityDetailActivity.this, JobActivity.class));
                } else if (position == 5) {
                    startActivity(new Intent(CityDetailActivity.this, MemberBoonActivity.class));
                } else if (position == 6) {
                    startActivity(new Intent(CityDetailActivity.this, MemberLifeActivity.class));
                }
            }
        });
    }

    /**
     * 获取城首页信息接口
     */
    private void getCityHome() {
        // The dialog is closed at the top of handleSuccessResponse, which handles both response
        // kinds.
        showProgressDialog(R.string.loading);
        GetCityHomePageRequest request = new GetCityHomePageRequest();
        request.setCity(titleStr);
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
        // Ten rows per request. With page fixed at 1, only the first ten items of a column are
        // ever shown.
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // The header is inflated with no parent because it is attached as the ListView header
        // further down. The icons, texts, dots and header click targets are found in it, while the
        // grid, pager, title and list are found in the activity layout.
        View viewHead = LayoutInflater.from(this).inflate(R.layout.activity_city_detail_header, null);
        icon01 = (SimpleDraweeView) viewHead.findViewById(R.id.icon01);
        icon02 = (SimpleDraweeView) viewHead.findViewById(R.id.icon02);
        icon03 = (SimpleDraweeView) viewHead.findViewById(R.id.icon03);
        textView01 = (TextView) viewHead.findViewById(R.id.textView01);
        textView02 = (TextView) viewHead.findViewById(R.id.textView02);
        textView03 = (TextView) viewHead.findViewById(R.id.textView03);
        gridView = (MyGridView) findViewById(R.id.city_gridview);
        // Over-scroll is turned off on the grid.
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);
        titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText(titleStr);
        dotLayout = (LinearLayout) viewHead.findViewById(R.id.dotLayout);
        adapter = new CityDetailAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listView);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(viewHead);
        listView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(this);
        viewHead.findViewById(R.id.unionLayout).setOnClickListener(this);
        viewHead.findViewById(R.id.layout01).setOnClickListener(this);
        viewHead.findViewById(R.id.layout02).setOnClickListener(this);
        viewHead.findViewById(R.id.layout03).setOnClickListener(this);
    }

    private void initViewPager() {
        // This runs on every successful home page response, so old dots are cleared first.
        // Otherwise a second response would append a second row of dots.
        dotList.clear();
        dotLayout.removeAllViews();
        for (int i = 0; advList != null && i < advList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is a dimen7dp square. Every dot after the first gets a 10-pixel left margin
            // as a gap.
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen7dp), getResources().getDimensionPixelSize(R.dimen.dimen7dp));
            if (i != 0)
                lp4.leftMargin = 10;
            imageView.setLayoutParams(lp4);
            dotList.add(imageView);
            // The first dot starts highlighted to match page 0 of the pager.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.home_icon_circle_h);
            } else {
                imageView.setBackgroundResource(R.drawable.home_icon_circle);
            }
            dotLayout.addView(imageView);
        }
        // With one ad, the pager shows it without dots or auto scroll. With two or more, the
        // adapter loops and the pager auto scrolls with dots. With none or null, scrolling stops
        // and the pager and dots are hidden.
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

        // A new listener replaces the old one on every call, so each page change recolours the
        // current dotList.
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
        // The position is reduced modulo the dot count because a looping pager can report
        // positions beyond the number of ads. For example, with 3 dots, position 7 gives 7 % 3 =
        // 1, so dot 1 is highlighted. With no dots the loop body never runs, so no modulo by zero
        // happens.
        for (int i = 0; i < dotList.size(); i++) {
            if (i == selectItemsIndex % dotList.size()) {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle_h);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle);
            }
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("app/cityHomePage")) {
            GetCityHomePageResponse response = (GetCityHomePageResponse) responseEntity;
            // Success is the head status string "200". Any other status only shows the server
            // message.
            if (response.getHead().getStatus().equals("200")) {
                cityCode = response.getBody().getCityCode();
                advList = response.getBody().getListAdvs();
                // This runs even when the response has no ads, so a stale banner is hidden rather
                // than kept.
                initViewPager();
                // If the response has no column list, columns keeps its earlier value, which is
                // the initial empty list on a first load.
                if (response.getBody().getListCols() != null) {
                    columns = response.getBody().getListCols();
                    // Column i fills header slot i: its name and its logo.
                    TextView[] texts = {textView01, textView02, textView03};
                    SimpleDraweeView[] icons = {icon01, icon02, icon03};
                    // The loop is bounded by both sizes. Slots beyond the number of columns keep
                    // their layout text and image, and columns past the third are not shown.
                    for (int i = 0; i < columns.size() && i < texts.length; i++) {
                        texts[i].setText(columns.get(i).getColumnName());
                        icons[i].setImageURI(Uri.parse(columns.get(i).getLogo()));
                    }
                }
                // No list request is made when the selected slot has no column, for example when
                // columns is empty.
                if (columns.size() > selectIndex) {
                    getListInfo(columns.get(selectIndex).getColumnId());
                }
            } else {
                Util.showToast(this, response.getHead().getMessage());
            }
        }

        if (action.equals("app/cityListInfoByPage")) {//获取列表信息
            GetCityListInfoByPageResponse response = (GetCityListInfoByPageResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // page is always 1 here, so the new rows always replace the old ones.
                if (page == 1) {
                    lists.clear();
                }
                lists.addAll(response.getBody().getList());
                adapter.setList(lists);
            } else {
                Util.showToast(this, response.getHead().getMessage());
            }
            // This is called after both successful and failed list responses.
            setLastUpdateTime();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.layout01:
                // A header entry lists its column when the response has one for it.
                if (columns.size() > 0) {
                    // The chosen slot is stored so that a later home page response lists the same
                    // column.
                    selectIndex = 0;
                    getListInfo(columns.get(selectIndex).getColumnId());
                }
                break;
            case R.id.layout02:
                if (columns.size() > 1) {
                    selectIndex = 1;
                    getListInfo(columns.get(selectIndex).getColumnId());
                }
                break;
            case R.id.layout03:
                if (columns.size() > 2) {
                    selectIndex = 2;
                    getListInfo(columns.get(selectIndex).getColumnId());
                }
                break;
            case R.id.unionLayout://点击进入工会列表
                // TextUtils.isEmpty also covers a null city code from the response, so a null code
                // opens nothing.
                if (!TextUtils.isEmpty(cityCode)) {
                    Intent intent = new Intent(this, UnionListActivity.class);
                    intent.putExtra("cityCode", cityCode);
                    startActivity(intent);
                }
                break;
        }
    }

    private void setLastUpdateTime() {
        DateUtils.getCurrentDateStr("MM-dd HH:mm");
    }
}
