/*
 * Shows a list of info items for one of four columns, with an ad carousel and column tabs in a
 * header above the rows. onCreateView builds the header and asks for the ads and for page 1 of
 * column "1001". Every reply comes back to handleSuccessResponse and is told apart by its action
 * string. Ads rebuild the pager and its dots. List pages go to showData, which replaces or extends
 * commonInfoLists. Refresh, load-more and the tabs all change currentColumnId or currentPage first
 * and then call getData, and a tapped row comes back through selectItem.
 */
package com.minelin.union.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.ImagePagerAdapter;
import com.minelin.union.adapter.IndexFragmentAdapter;
import com.minelin.union.adapter.JobPublishAdapter;
import com.minelin.union.adapter.JobPublishOneLineAdapter;
import com.minelin.union.adapter.JobPublishOneLinePicAdapter;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.network.ChangeInfoStatusRequest;
import com.minelin.union.network.ChangeInfoStatusResponse;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.network.GetAdvRequest;
import com.minelin.union.network.GetAdvResponse;
import com.minelin.union.network.GetCommonInfoRequest;
import com.minelin.union.network.GetCommonInfoResponse;
import com.minelin.union.network.MyAdvertisement;
import com.minelin.union.ui.ChairManBoxActivity;
import com.minelin.union.ui.LoginActivity;
import com.minelin.union.ui.WebViewActivity;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.AutoScrollViewPager;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the LCallBack of all three row adapters, so whichever adapter showData installs
 * reports taps to selectItem.
 */
public class JobPublishFragment extends BaseFragment implements View.OnClickListener,
        JobPublishOneLineAdapter.LCallBack, JobPublishOneLinePicAdapter.LCallBack, JobPublishAdapter.LCallBack {

    private View view;
    private AutoScrollViewPager viewPager;
    private LinearLayout dotLayout;// 点的布局
    private List<ImageView> dotList = new ArrayList<ImageView>();// 点点的集合
    /**
     * Ads from the last reply. It starts empty, so the first initViewPager call, made before any
     * reply arrives, hides the pager and adds no dots.
     */
    private ArrayList<MyAdvertisement> list = new ArrayList<MyAdvertisement>();
    private IndexFragmentAdapter adapter;
    private XListView listView;
    /**
     * Sent with both list and status requests. The four header tabs set it to "1001" to "1004".
     */
    private String currentColumnId;
    /**
     * One-based page of the latest list request. showData treats page 1 as a replace and any
     * higher page as an append.
     */
    private int currentPage = 1;
    private boolean isHasMore = false;
    private int rows;
    /**
     * Style from the latest list reply. It is read only when page 1 arrives.
     */
    private String listStyle = "1";
    /**
     * Every row shown so far for the current column. selectItem indexes it by the position the
     * adapter reports.
     */
    private List<CommonInfoList> commonInfoLists = new ArrayList<CommonInfoList>();
    /**
     * Rows of the latest page only. Each successful list reply replaces it before showData appends
     * it.
     */
    private List<CommonInfoList> loadCommonInfoLists = new ArrayList<CommonInfoList>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_job_publish, null);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // initView must come first, because initViewPager uses viewPager and dotLayout, which
        // initView finds in the header.
        initView();
        initViewPager();
        getAdv();
        // Set after getAdv but before getData, which reads both fields.
        currentColumnId = "1001";
        currentPage = 1;
        getData();
        return view;
    }

    private void getAdv() {
        showProgressDialog(R.string.loading);
        GetAdvRequest req = new GetAdvRequest();
        // The GetAdvResponse to this is handled under action "app/getUnAdvertisement".
        req.setPosition("1");
        makeJSONRequest(req, Request.Method.POST);
    }

    private void getData() {
        showProgressDialog(R.string.loading);
        GetCommonInfoRequest req = new GetCommonInfoRequest();
        req.setColumnId(currentColumnId);
        req.setPage(currentPage);
        // Ten rows per page. currentPage chooses which ten.
        req.setRows(10);
        makeJSONRequest(req, Request.Method.POST);
    }

    private void initView() {
        // The tabs and carousel are inflated as a list header, so they scroll together with the
        // rows.
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_job_publish_head, null);
        viewHead.findViewById(R.id.ghgz_ldjh).setOnClickListener(this);
        viewHead.findViewById(R.id.ghgz_ghxw).setOnClickListener(this);
        viewHead.findViewById(R.id.ghgz_jcdt).setOnClickListener(this);
        viewHead.findViewById(R.id.ghgz_gsgg).setOnClickListener(this);
        viewPager = (AutoScrollViewPager) viewHead.findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) viewHead.findViewById(R.id.dotLayout);
        listView = (XListView) view.findViewById(R.id.listView);
        listView.setHeaderDividersEnabled(false);
        // With a header in place, ListView wraps whatever adapter it is given in a
        // HeaderViewListAdapter, and notifyRows unwraps that. On older Android, addHeaderView must
        // also come before setAdapter.
        listView.addHeaderView(viewHead);
        adapter = new IndexFragmentAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 makes showData clear the rows and pick a new adapter from
                // the reply's style.
                currentPage = 1;
                getData();
                getAdv();
            }

            @Override
            public void onLoadMore() {
                // Later pages are appended to commonInfoLists. The adapter already in place is
                // kept and told of the new rows.
                currentPage++;
                getData();
            }
        });
        view.findViewById(R.id.chairBoxLayout).setOnClickListener(this);
    }

    private void initViewPager() {
        // Cleared first because every ad reply calls this again, and the old dots would otherwise
        // stack up.
        dotList.clear();
        dotLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.dimen7dp), getResources().getDimensionPixelSize(
                    R.dimen.dimen7dp));
            // Every dot except the first has a 10-pixel gap on its left.
            if (i != 0)
                params.leftMargin = 10;
            imageView.setLayoutParams(params);
            dotList.add(imageView);

            // The first dot starts highlighted to match page 0.
            if (i == 0)
                imageView.setBackgroundResource(R.drawable.home_icon_circle_h);
            else
                imageView.setBackgroundResource(R.drawable.home_icon_circle);

            dotLayout.addView(imageView);
        }
        // A single ad shows without dots or auto-scroll.
        if (list != null && list.size() == 1) {
            viewPager.setVisibility(View.VISIBLE);
            ImagePagerAdapter imgAdapter = new ImagePagerAdapter(getActivity(), list);
            viewPager.setAdapter(imgAdapter);
            dotLayout.setVisibility(View.GONE);
        } else if (list != null && list.size() > 1) {
            viewPager.setVisibility(View.VISIBLE);
            ImagePagerAdapter imgAdapter = new ImagePagerAdapter(getActivity(), list);
            // 设置是否可以无限滚动
            viewPager.setAdapter(imgAdapter.setInfiniteLoop(true));
            viewPager.setAdapter(imgAdapter);
            // 开始滚动
            viewPager.startAutoScroll();
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            // With no ads, scrolling stops and both the pager and the dots are hidden.
            viewPager.stopAutoScroll();
            viewPager.setVisibility(View.GONE);
            dotLayout.setVisibility(View.GONE);
        }

        // A fresh listener is set on each call, so it always reads the current dotList.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setImageBackground(int selectItemsIndex) {
        for (int i = 0; i < dotList.size(); i++) {
            // The modulo maps a looping pager position onto a dot. With 3 dots, position 7 lights
            // dot 1.
            if (i == selectItemsIndex % dotList.size()) {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle_h);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.home_icon_circle);
            }
        }
    }

    @Override
    public void handleSuccessResponse(final String action, final BaseResponseEntity responseEntity) {
        // The dialog is closed before the dispatch, whatever the action.
        closeProgressDialog();
        if (action.equals("app/getUnAdvertisement")) {
            GetAdvResponse response = (GetAdvResponse) responseEntity;
            // "200" uses the body, "203" opens LoginActivity, and any other status shows the
            // server's message.
            if (response.getHead().getStatus().equals("200")) {
                list = response.getBody().getMyAdvertisement();
                initViewPager();
            } else if (response.getHead().getStatus().equals("203")) {
                Intent it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        } else if (action.equals("app/listInfoByPage")) {
            GetCommonInfoResponse response = (GetCommonInfoResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Records the page rows, whether more pages exist, and the style, then hands them
                // to showData.
                loadCommonInfoLists = response.getBody().getListInfoByPageInitView().getList();
                isHasMore = response.getBody().getListInfoByPageInitView().isHasMore();
                listStyle = response.getBody().getStyle();
                showData();
            } else if (response.getHead().getStatus().equals("203")) {
                // A page that failed to load is asked for again by the next load-more.
                if (currentPage > 1) currentPage--;
                Intent it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
            } else {
                // For this failure, too, currentPage steps back to the last page actually shown.
                if (currentPage > 1) currentPage--;
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        } else if (action.equals("app/reportWorkNotice")) {
            ChangeInfoStatusResponse response = (ChangeInfoStatusResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Only logged. The row's flag in commonInfoLists is not changed here.
                Log.e("mark", "状态修改成功");
            } else if (response.getHead().getStatus().equals("203")) {
                Intent it = new Intent(getActivity(), LoginActivity.class);
                startActivity(it);
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        // Runs after every action, so the refresh time is set and both XListView spinners stop
        // even after ad or status replies.
        setLastUpdateTime();
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * Only page 1 resets the list and chooses an adapter by listStyle. Styles "1" and "4" share
     * the one-line adapter. Any other style leaves the current adapter in place. Later pages tell
     * the adapter in place of the rows appended.
     */
    private void showData() {
        if (currentPage == 1) {
            commonInfoLists.clear();
        }
        // For example, page 1 with 10 rows gives 10, and page 2 with 10 more gives 20 in the same
        // list.
        commonInfoLists.addAll(loadCommonInfoLists);
        if (currentPage == 1) {
            if ("1".equals(listStyle)) {
                JobPublishOneLineAdapter jobPublishOneLineAdapter = new JobPublishOneLineAdapter(getActivity(), this);
                jobPublishOneLineAdapter.setList(commonInfoLists);
                listView.setAdapter(jobPublishOneLineAdapter);
            } else if ("2".equals(listStyle)) {
                JobPublishOneLinePicAdapter jobPublishOneLinePicAdapter = new JobPublishOneLinePicAdapter(getActivity(), this);
                jobPublishOneLinePicAdapter.setList(commonInfoLists);
                listView.setAdapter(jobPublishOneLinePicAdapter);
            } else if ("3".equals(listStyle)) {
                JobPublishAdapter jobPublishAdapter = new JobPublishAdapter(getActivity(), this);
                jobPublishAdapter.setList(commonInfoLists);
                listView.setAdapter(jobPublishAdapter);
            } else if ("4".equals(listStyle)) {
                JobPublishOneLineAdapter jobPublishOneLineAdapter = new JobPublishOneLineAdapter(getActivity(), this);
                jobPublishOneLineAdapter.setList(commonInfoLists);
                listView.setAdapter(jobPublishOneLineAdapter);
            }
        } else {
            notifyRows();
        }

        // Load-more stays enabled only while the server reports further pages.
        if (!isHasMore) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    private void setLastUpdateTime() {
        // Formatted as month-day hour:minute. The time is shown only if the text is non-empty and
        // the list exists.
        String text = DateUtils.getCurrentDateStr("MM-dd HH:mm");
        if (!text.equals("") && null != listView)
            listView.setRefreshTime(text);
    }

    @Override
    public void onClick(View v) {
        // Each tab shows its own marker, hides the other three, sets its column id and reloads
        // from page 1.
        switch (v.getId()) {
            case R.id.ghgz_ldjh:
                view.findViewById(R.id.ldjh_select).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ghxw_select).setVisibility(View.GONE);
                view.findViewById(R.id.jcdt_select).setVisibility(View.GONE);
                view.findViewById(R.id.gsgg_select).setVisibility(View.GONE);
                currentColumnId = "1001";
                clearList();
                getData();
                break;
            case R.id.ghgz_ghxw:
                view.findViewById(R.id.ldjh_select).setVisibility(View.GONE);
                view.findViewById(R.id.ghxw_select).setVisibility(View.VISIBLE);
                view.findViewById(R.id.jcdt_select).setVisibility(View.GONE);
                view.findViewById(R.id.gsgg_select).setVisibility(View.GONE);
                currentColumnId = "1002";
                clearList();
                getData();
                break;
            case R.id.ghgz_jcdt:
                view.findViewById(R.id.ldjh_select).setVisibility(View.GONE);
                view.findViewById(R.id.ghxw_select).setVisibility(View.GONE);
                view.findViewById(R.id.jcdt_select).setVisibility(View.VISIBLE);
                view.findViewById(R.id.gsgg_select).setVisibility(View.GONE);
                currentColumnId = "1003";
                clearList();
                getData();
                break;
            case R.id.ghgz_gsgg:
                view.findViewById(R.id.ldjh_select).setVisibility(View.GONE);
                view.findViewById(R.id.ghxw_select).setVisibility(View.GONE);
                view.findViewById(R.id.jcdt_select).setVisibility(View.GONE);
                view.findViewById(R.id.gsgg_select).setVisibility(View.VISIBLE);
                currentColumnId = "1004";
                clearList();
                getData();
                break;
            // This layout is in the fragment view, not in the list header.
            case R.id.chairBoxLayout:
                Intent intent = new Intent(getActivity(), ChairManBoxActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void clearList() {
        // The old column's rows vanish at once rather than staying until the new page arrives.
        // Resetting the page makes that reply count as page 1, so it gets a new adapter.
        commonInfoLists.clear();
        notifyRows();
        currentPage = 1;
    }

    /** The row adapter in place holds commonInfoLists itself, so it is told when that list changes. */
    private void notifyRows() {
        ((BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    }

    private void changeStatus(String id) {
        // No progress dialog is shown. The request carries the current column and the item id.
        ChangeInfoStatusRequest req = new ChangeInfoStatusRequest();
        req.setColumnId(currentColumnId);
        req.setInfoId(id);
        makeJSONRequest(req, Request.Method.POST);
    }

    //回调参数
    @Override
    public void selectItem(int positon, boolean query) {
        Log.e("test", "call back answer = " + positon);
        // Only when the adapter passes query, and the item's isQuery is "0", is the status request
        // sent, before the page opens.
        if (query) {
            String isQuery = commonInfoLists.get(positon).getIsQuery();
            if ("0".equals(isQuery)) {
                changeStatus(commonInfoLists.get(positon).getId());
            }
        }
        // WebViewActivity opens with the item's id and title whether or not a status request went
        // out.
        String id = commonInfoLists.get(positon).getId();
        String title = commonInfoLists.get(positon).getTitle();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.setClass(getActivity(), WebViewActivity.class);
        startActivity(intent);
    }
}
