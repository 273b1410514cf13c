/*
 * Two-tab screen: tab "1005" shows a paged video list, and tab "1006" shows a paged info list
 * whose row layout the server chooses through a style code. Both tabs share one XListView, one
 * page counter and one response handler. columnId records the active tab and decides which request
 * refresh and load-more send. A page-1 reply replaces the kept rows, a later page appends to them,
 * and a failed reply steps page back. Row taps from the info adapters return through selectItem,
 * which may mark the item's status on the server and then opens it in WebViewActivity.
 */
package com.minelin.union.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.IndexFragmentAdapter;
import com.minelin.union.adapter.JobPublishAdapter;
import com.minelin.union.adapter.JobPublishOneLineAdapter;
import com.minelin.union.adapter.JobPublishOneLinePicAdapter;
import com.minelin.union.adapter.PlayVideoAdapter;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.network.ChangeInfoStatusRequest;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.network.GetCommonInfoRequest;
import com.minelin.union.network.GetCommonInfoResponse;
import com.minelin.union.network.GetVideoListInfoByPageRequest;
import com.minelin.union.network.GetVideoListInfoByPageResponse;
import com.minelin.union.network.VideoListItem;
import com.minelin.union.ui.ChairManBoxActivity;
import com.minelin.union.ui.WebViewActivity;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class JobBuildFragment extends BaseFragment implements View.OnClickListener, JobPublishOneLineAdapter.LCallBack, JobPublishOneLinePicAdapter.LCallBack, JobPublishAdapter.LCallBack {

    private View view;
    /**
     * 1-based page counter shared by both tabs. A tab switch or a pull-to-refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Style code from the last info reply; the handler recognises only "1" to "4".
     */
    private String listStyle = "1";
    private XListView listView;
    private View line01, line02;
    private TextView textView01, textView02;
    private IndexFragmentAdapter adapter;
    private PlayVideoAdapter  videoAdapter;
    /**
     * Set only by setPosition. Refresh and load-more read it, so it must be set before the list
     * can fire those callbacks.
     */
    private String columnId;
    /**
     * Every info row loaded so far. The style adapters get this list through setList, so later
     * pages can append to it and just notify the adapter.
     */
    private List<CommonInfoList> commonInfoLists = new ArrayList<CommonInfoList>();
    /**
     * Holds only the rows of the latest info reply.
     */
    private List<CommonInfoList> loadCommonInfoLists = new ArrayList<CommonInfoList>();
    /**
     * Every video row loaded so far, handed to videoAdapter after each reply.
     */
    private List<VideoListItem> videoListItems = new ArrayList<VideoListItem>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_job_build, null);
        initView();
        // Sets columnId before the first request. Otherwise a refresh callback would call equals
        // on null.
        setPosition("1005");
        getVideoList();
        return view;
    }

    private void initView() {
        line01 = view.findViewById(R.id.line01);
        line02 = view.findViewById(R.id.line02);
        textView01 = (TextView) view.findViewById(R.id.textView01);
        textView02 = (TextView) view.findViewById(R.id.textView02);
        listView = (XListView) view.findViewById(R.id.listView);
        adapter = new IndexFragmentAdapter(getActivity());
        videoAdapter = new PlayVideoAdapter(getActivity());
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if(columnId.equals("1006")){
                    getListInfo();
                }else {
                    getVideoList();
                }

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and stepped back if its reply fails, so the next
                // load-more asks for the same page again.
                page++;
                if(columnId.equals("1006")){
                    getListInfo();
                }else {
                    getVideoList();
                }
            }
        });

        textView01.setOnClickListener(this);
        textView02.setOnClickListener(this);
        view.findViewById(R.id.chairBoxLayout).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * Greys out both tabs, then highlights the chosen one and installs its adapter. Any value
     * other than "1005" or "1006" leaves both tabs grey and the adapter unchanged. It loads no
     * data, so callers reset page and send the request themselves.
     */
    private void setPosition(String position) {
        columnId = position;
        line01.setBackgroundColor(Color.parseColor("#e6e6e6"));
        line02.setBackgroundColor(Color.parseColor("#e6e6e6"));
        textView01.setTextColor(Color.parseColor("#474747"));
        textView02.setTextColor(Color.parseColor("#474747"));


        if (position.equals("1005")) {
            line01.setBackgroundColor(Color.parseColor("#e06127"));
            textView01.setTextColor(Color.parseColor("#e06127"));
            // videoAdapter still holds the earlier videoListItems, so returning to this tab shows
            // the old rows until the new reply arrives.
            listView.setAdapter(videoAdapter);
        } else if (position.equals("1006")) {
            line02.setBackgroundColor(Color.parseColor("#e06127"));
            textView02.setTextColor(Color.parseColor("#e06127"));
            // Placeholder only; the first page's info reply installs a style-specific adapter in
            // its place.
            listView.setAdapter(adapter);
        }



    }
    /**
     * Always asks for column "1005" whatever columnId holds, 10 rows per page.
     */
    private void getVideoList(){
        showProgressDialog(R.string.loading);
        GetVideoListInfoByPageRequest request = new GetVideoListInfoByPageRequest();
        request.setColumnId("1005");
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * Uses the current columnId and page, 10 rows per page.
     */
    private void getListInfo() {
        showProgressDialog(R.string.loading);
        GetCommonInfoRequest request = new GetCommonInfoRequest();
        request.setColumnId(columnId);
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

      @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
          if (action.equals("app/listInfoByPage")) {
          GetCommonInfoResponse response = (GetCommonInfoResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                //模板样式
                loadCommonInfoLists = response.getBody().getListInfoByPageInitView().getList();
                boolean isHasMore = response.getBody().getListInfoByPageInitView().isHasMore();
                listStyle = response.getBody().getStyle();
                // A page-1 reply, from a refresh or a tab switch, drops the old rows before the
                // new ones are added.
                if(page==1){
                    commonInfoLists.clear();
                }
                commonInfoLists.addAll(loadCommonInfoLists);

                // Page 1 picks the adapter: "1" and "4" both use the one-line adapter; any other
                // style keeps whichever adapter is currently set. Later pages only tell the adapter
                // in place of the appended rows, so the list keeps its scroll position.
                if (page > 1) {
                    ((BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                } else if ("1".equals(listStyle)) {
                    JobPublishOneLineAdapter adapter = new JobPublishOneLineAdapter(getActivity(), this);
                    adapter.setList(commonInfoLists);
                    listView.setAdapter(adapter);
                } else if ("2".equals(listStyle)) {
                    JobPublishOneLinePicAdapter adapter = new JobPublishOneLinePicAdapter(getActivity(), this);
                    adapter.setList(commonInfoLists);
                    listView.setAdapter(adapter);
                } else if ("3".equals(listStyle)) {
                    JobPublishAdapter adapter = new JobPublishAdapter(getActivity(), this);
                    adapter.setList(commonInfoLists);
                    listView.setAdapter(adapter);
                }else if ("4".equals(listStyle)) {
                    JobPublishOneLineAdapter adapter = new JobPublishOneLineAdapter(getActivity(), this);
                    adapter.setList(commonInfoLists);
                    listView.setAdapter(adapter);
                }

                // Load-more stays enabled only while the server reports more pages.
                if(!isHasMore){
                    listView.setPullLoadEnable(false);
                }else{
                    listView.setPullLoadEnable(true);
                }
            } else {
                // Undoes the increment from onLoadMore. With a failed page 3, for example, page
                // goes back to 2 and the next load-more asks for 3 again.
                if (page > 1) page--;
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
              // Runs after success or failure, so the pull header and footer always stop and show
              // the time of this attempt.
              setLastUpdateTime();
              listView.stopLoadMore();
              listView.stopRefresh();
        }else if (action.equals("app/getVideoListInfoByPage")) {
              GetVideoListInfoByPageResponse response = (GetVideoListInfoByPageResponse) responseEntity;
              if (response.getHead().getStatus().equals("200")) {
                   if(page==1){
                      videoListItems.clear();
                  }
                  // Appends to the kept list, then hands the same list to the adapter again so it
                  // shows the new rows.
                  videoListItems.addAll(response.getBody().getList());
                  videoAdapter.setList(videoListItems);
                  if(!response.getBody().isHasMore()){
                      listView.setPullLoadEnable(false);
                  }else{
                      listView.setPullLoadEnable(true);
                  }
              } else {
                  // Same step-back as the info branch, so a failed load-more can be retried for
                  // the same page.
                  if (page > 1) page--;
                  Util.showToast(getActivity(), response.getHead().getMessage());
              }
              setLastUpdateTime();
              listView.stopLoadMore();
              listView.stopRefresh();
          }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.chairBoxLayout:
                Intent chairBoxIntent = new Intent(getActivity(), ChairManBoxActivity.class);
                startActivity(chairBoxIntent);
                break;
            case R.id.textView01:
                // page is reset before the request, because the request reads page when it is
                // built.
                setPosition("1005");
                page = 1;
                getVideoList();
                break;
            case R.id.textView02:
                setPosition("1006");
                page = 1;
                getListInfo();
                break;
        }
    }


    /**
     * Stamps the refresh header with the current month, day and time. An empty formatted string is
     * skipped.
     */
    private void setLastUpdateTime() {
        String text = DateUtils.getCurrentDateStr("MM-dd HH:mm");
        if (!text.equals("") && listView != null) {
            listView.setRefreshTime(text);
        }
    }

    @Override
    public void selectItem(int positon, boolean query) {
        Log.e("test", "call back answer = " + positon);
        if (query) {
            String isQuery = commonInfoLists.get(positon).getIsQuery();
            if ("0".equals(isQuery)) {
                changeStatus(commonInfoLists.get(positon).getId());
            }
        }

        String id = commonInfoLists.get(positon).getId();
        String title = commonInfoLists.get(positon).getTitle();
        Intent intent = new Intent();
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        intent.setClass(getActivity(), WebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Sends no progress dialog and has no branch of its own in handleSuccessResponse, so its reply
     * only closes whatever dialog is showing.
     */
    private void changeStatus(String infoId) {
        ChangeInfoStatusRequest request = new ChangeInfoStatusRequest();
        request.setColumnId(columnId);
        request.setInfoId(infoId);
        makeJSONRequest(request, Request.Method.POST);
    }
}
