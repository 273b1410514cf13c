/*
 * Shows a forum post with its paged comments. The post fills a header view above an XListView, and
 * getDetail requests ten comments per page for forumId. Pull-to-refresh resets the page to 1 and
 * load-more increments it; handleSuccessResponse clears the list only for page 1 and otherwise
 * appends. The send button posts either a new comment or, after the adapter has called reply(), a
 * reply to a comment. Each successful send resets to page 1 and reloads.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minelin.union.R;
import com.minelin.union.adapter.ArticleDetailAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.ArticleDetailList;
import com.minelin.union.network.DiscussForumRequest;
import com.minelin.union.network.ForumInfoList;
import com.minelin.union.network.GetArticleDetailRequest;
import com.minelin.union.network.GetArticleDetailResponse;
import com.minelin.union.network.ReplyForumRequest;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;

/**
 * 帖子详情：帖子正文，下面是评论和回复；底部输入框发表评论，点评论或回复则回复它
 */
public class ArticleDetailActivity extends BaseActivity implements ArticleDetailAdapter.LCallBack {

    private String forumId;
    /**
     * Post header from the latest detail response. It is null until the first response arrives, so
     * a send before then passes a null forumUserId.
     */
    private ForumInfoList forumInfo;
    /**
     * 1-based comment page of 10 rows each, so page 3 asks for comments 21 to 30.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page; the adapter receives this whole list each time.
     */
    private ArrayList<ArticleDetailList> list = new ArrayList<ArticleDetailList>();
    private ArticleDetailAdapter adapter;
    private XListView listView;
    private View head;
    private EditText contentEt;
    // 回复的对象；discussId 为空时发表的是对帖子的评论
    private String replyUserId, discussUserId, discussId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        forumId = getIntent().getStringExtra("forumId");
        contentEt = (EditText) findViewById(R.id.contentEt);
        listView = (XListView) findViewById(R.id.listView);
        // The header reuses the forum list item layout, with its content line limit lifted so the
        // full post shows.
        head = LayoutInflater.from(this).inflate(R.layout.item_job_operation_forum, null);
        ((TextView) head.findViewById(R.id.contentTv)).setMaxLines(Integer.MAX_VALUE);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(head);
        adapter = new ArticleDetailAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDetail();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so after page 2 it asks for page 3,
                // whose rows are then appended.
                page++;
                getDetail();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        getDetail();
    }

    private void getDetail() {
        showProgressDialog(R.string.loading);
        GetArticleDetailRequest request = new GetArticleDetailRequest();
        request.setForumId(forumId);
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    private void send() {
        String content = contentEt.getText().toString().trim();
        // Empty or whitespace-only input is refused with a toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            Util.showToast(this, "请输入内容");
            return;
        }
        showProgressDialog(R.string.loading);
        // discussId chooses the request. When it is null, a comment on the post is sent with the
        // post author's id. When reply() has set it, a reply carrying all three reply ids is sent.
        if (discussId == null) {
            DiscussForumRequest request = new DiscussForumRequest();
            request.setContent(content);
            request.setForumId(forumId);
            request.setForumUserId(forumInfo == null ? null : forumInfo.getUserId());
            makeJSONRequest(request, Request.Method.POST);
        } else {
            ReplyForumRequest request = new ReplyForumRequest();
            request.setContent(content);
            request.setForumId(forumId);
            request.setReplyUserId(replyUserId);
            request.setDiscussUserId(discussUserId);
            request.setDiscussId(discussId);
            makeJSONRequest(request, Request.Method.POST);
        }
    }

    @Override
    public void reply(String forumId, String replyUserId, String userId, String discussId) {
        this.replyUserId = replyUserId;
        this.discussUserId = userId;
        this.discussId = discussId;
        contentEt.setHint("回复评论");
        contentEt.requestFocus();
    }

    /**
     * Reads forumInfo, so it may run only after a detail response has set it.
     */
    private void showHead() {
        ((SimpleDraweeView) head.findViewById(R.id.headIcon)).setImageURI(Uri.parse(forumInfo.getUserPhoto()));
        ((TextView) head.findViewById(R.id.name)).setText(forumInfo.getUserName());
        ((TextView) head.findViewById(R.id.timeTv)).setText(forumInfo.getPblTime());
        ((TextView) head.findViewById(R.id.titleTv)).setText(forumInfo.getTitle());
        ((TextView) head.findViewById(R.id.contentTv)).setText(forumInfo.getContent());
        ((TextView) head.findViewById(R.id.countTv)).setText("评论 " + forumInfo.getDiscussNum());
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // The status is checked before the action, so 203 (open login) and other error messages
        // are handled the same way for loading, commenting and replying.
        if ("203".equals(responseEntity.getHead().getStatus())) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (!"200".equals(responseEntity.getHead().getStatus())) {
            Util.showToast(this, responseEntity.getHead().getMessage());
        } else if (action.equals("app/getForumInfoDetail")) {
            GetArticleDetailResponse response = (GetArticleDetailResponse) responseEntity;
            forumInfo = response.getBody().getForumInfo();
            showHead();
            // Page 1 (first load, refresh, or after a send) replaces the list; later pages append.
            if (page == 1) {
                list.clear();
            }
            list.addAll(response.getBody().getDiscusses().getList());
            adapter.setList(list);
            // Load-more stays enabled only while the server reports more comments.
            listView.setPullLoadEnable(response.getBody().getDiscusses().isHasMore());
        } else {
            // 评论或回复成功：清空输入，回到对帖子的评论，重新加载第一页
            Util.showToast(this, action.equals("app/replyForumInfo") ? "回复成功" : "评论成功");
            contentEt.setText("");
            contentEt.setHint("发表评论");
            // Clearing discussId makes the next send a plain comment on the post again.
            discussId = null;
            page = 1;
            getDetail();
        }
        // These run for every response, including errors and 203, so the refresh and load-more
        // indicators always stop.
        listView.setRefreshTime(DateUtils.getCurrentDateStr("MM-dd HH:mm"));
        listView.stopLoadMore();
        listView.stopRefresh();
    }
}
