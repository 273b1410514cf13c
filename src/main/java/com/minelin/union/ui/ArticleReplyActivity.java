/*
 * Lists the replies the user has received, ten per page, in an XListView. Refresh resets the page
 * to 1 and load-more increments it before getData sends the request. On a 200 response, page 1
 * replaces the accumulated list and later pages append; load-more stays on while the server
 * reports more. Tapping a row opens ArticleDetailActivity for that reply's forumId, and status 203
 * opens login.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.ArticleReplyAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.ArticleReplyList;
import com.minelin.union.network.GetArticleReplyRequest;
import com.minelin.union.network.GetArticleReplyResponse;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;

/**
 * 我收到的回复，点击打开所在的帖子
 */
public class ArticleReplyActivity extends BaseActivity implements ArticleReplyAdapter.LCallBack {

    private int page = 1;
    private ArrayList<ArticleReplyList> list = new ArrayList<ArticleReplyList>();
    private ArticleReplyAdapter adapter;
    private XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the work-list layout and only changes its title.
        setContentView(R.layout.activity_work_list);
        ((TextView) findViewById(R.id.titleTv)).setText("我的回复");
        listView = (XListView) findViewById(R.id.listView);
        adapter = new ArticleReplyAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        showProgressDialog(R.string.loading);
        GetArticleReplyRequest request = new GetArticleReplyRequest();
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void selectItem(int position, boolean isCheck) {
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra("forumId", list.get(position).getForumId());
        startActivity(intent);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Every response is cast to the reply response, since this screen sends only this one
        // request type.
        GetArticleReplyResponse response = (GetArticleReplyResponse) responseEntity;
        if (response.getHead().getStatus().equals("200")) {
            if (page == 1) {
                list.clear();
            }
            list.addAll(response.getBody().getMessages().getList());
            adapter.setList(list);
            listView.setPullLoadEnable(response.getBody().getMessages().isHasMore());
        } else if (response.getHead().getStatus().equals("203")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Util.showToast(this, response.getHead().getMessage());
        }
        // The indicators are stopped on every outcome, whether success, login or error.
        listView.setRefreshTime(DateUtils.getCurrentDateStr("MM-dd HH:mm"));
        listView.stopLoadMore();
        listView.stopRefresh();
    }
}
