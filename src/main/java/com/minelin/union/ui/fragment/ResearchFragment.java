/*
 * Shows a paged list of survey items in an XListView, with back and chairman-mailbox buttons.
 * getData posts a GetResearchRequest for currentPage with 10 rows, and the reply arrives in
 * handleSuccessResponse under the action "app/getSurveyList". currentPage is shared state: resume
 * and pull-to-refresh set it to 1, load-more raises it, and a failed reply lowers it again. A
 * page-1 reply replaces the accumulated list, and later pages are appended. The reply's has-more
 * flag switches load-more on or off, and both loading indicators are stopped after every matching
 * reply.
 */
package com.minelin.union.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.ResearchAdapter;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.network.GetResearchRequest;
import com.minelin.union.network.GetResearchResponse;
import com.minelin.union.network.ResearchList;
import com.minelin.union.ui.ChairManBoxActivity;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 研究资料
 *
 */
public class ResearchFragment extends BaseFragment {
    private View view;
    private XListView listView;
    private ResearchAdapter adapter;
    /**
     * One-based page number sent with each request; handleSuccessResponse reads it to decide
     * between clearing the list and appending to it.
     */
    private int currentPage = 1;
    /**
     * Accumulates the items of every loaded page and is handed to the adapter after each
     * successful reply.
     */
    private List<ResearchList> commonInfoLists = new ArrayList<>();

    /**
     * 创建时调用
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_research, null);
        initView();
        return view;
    }


    public void onResume() {
        super.onResume();
        // Each time the fragment comes to the front, it reloads from page 1.
        currentPage = 1;
        getData();
    }

    private void getData() {
        // The progress dialog opened here is closed at the start of handleSuccessResponse.
        showProgressDialog(R.string.loading);
        GetResearchRequest request = new GetResearchRequest();
        request.setPage(currentPage);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    private void initView() {
        listView = (XListView) view.findViewById(R.id.listView);
        adapter = new ResearchAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; on a failed reply the error branch in
                // handleSuccessResponse takes it back.
                currentPage++;
                getData();
            }
        });

        //返回
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back is delegated to the hosting activity.
                getActivity().onBackPressed();

            }
        });

        //主席信箱
        view.findViewById(R.id.chairBoxLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ChairManBoxActivity.class);
                startActivity(intent);

            }
        });


    }

    @Override
    public void handleSuccessResponse(final String action,
                                      final BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Replies for any other action are ignored, and the indicators are then left as they are.
        if (action.equals("app/getSurveyList")) {
            GetResearchResponse response = (GetResearchResponse) responseEntity;
            // Status is compared as the string "200"; any other value goes to the error branch,
            // which shows the server's message.
            if (response.getHead().getStatus().equals("200")) {
                // Example: after three pages the list holds 30 items. A pull-to-refresh sets
                // currentPage to 1, so the reply clears those 30 and keeps only the new first
                // page.
                if (currentPage == 1) {
                    commonInfoLists.clear();
                }
                commonInfoLists.addAll(response.getBody().getSurveyListView()
                        .getList());
                adapter.setList(commonInfoLists);
                adapter.notifyDataSetChanged();
                // When the server reports no more items, load-more is disabled, so onLoadMore
                // cannot request past the last page.
                if (!response.getBody().getSurveyListView().isHasMore()) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // A page that failed to load is asked for again by the next load-more.
                if (currentPage > 1) currentPage--;
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
            // Runs on both success and failure, and stops both indicators whichever one started
            // the request.
            setLastUpdateTime();
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    /**
     * 设置最新更新时间
     */
    private void setLastUpdateTime() {
        String text = DateUtils
                .getCurrentDateStr("MM-dd HH:mm");
        // The refresh time is set only when the formatted text is non-empty and the list view
        // exists.
        if (!text.equals("") && listView != null) {
            listView.setRefreshTime(text);
        }
    }

}
