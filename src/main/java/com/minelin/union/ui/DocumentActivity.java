/*
 * Pages through the info items of one column, marks an item read when it is opened, and shows its
 * detail in a dialog. getColumnId and getTitleStr are protected so a subclass can reuse the screen
 * with another column and title. Pull-to-refresh resets the page to 1 and load-more increments it;
 * both call getData, whose reply either replaces or extends the shared list that the adapter
 * holds. Every server reply, whatever its action, ends the list's refresh and load-more states and
 * updates its refresh time.
 */
package com.minelin.union.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.DocumentAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.ChangeInfoStatusRequest;
import com.minelin.union.network.CommonInfoList;
import com.minelin.union.network.GetCommonInfoRequest;
import com.minelin.union.network.GetCommonInfoResponse;
import com.minelin.union.network.GetDocumentRequest;
import com.minelin.union.network.GetDocumentResponse;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工会文件：文件列表（栏目1008），点击标记已读并查看文件详情
 */
public class DocumentActivity extends BaseActivity implements DocumentAdapter.LCallBack {

    /**
     * Page number for the next list request, starting at 1; each page asks for 10 rows.
     */
    private int page = 1;
    /**
     * The adapter is handed this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<CommonInfoList> list = new ArrayList<CommonInfoList>();
    private DocumentAdapter adapter;
    private XListView listView;

    protected String getColumnId() {
        return "1008";
    }

    protected String getTitleStr() {
        return "工会文件";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        ((TextView) findViewById(R.id.titleTv)).setText(getTitleStr());
        listView = (XListView) findViewById(R.id.listView);
        adapter = new DocumentAdapter(this, this);
        adapter.setList(list);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply clear the list before adding, instead of
                // appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request is sent; an error reply does not roll it back, so
                // the next load-more asks for the page after it.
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
        GetCommonInfoRequest request = new GetCommonInfoRequest();
        request.setColumnId(getColumnId());
        request.setPage(page);
        request.setRows(10);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void selectItem(int position) {
        CommonInfoList info = list.get(position);
        // "0" marks an unread item. The read-status request is sent without its own progress
        // dialog. The item is flagged "1" locally at once, so a second tap does not send the
        // request again.
        if ("0".equals(info.getIsQuery())) {
            ChangeInfoStatusRequest change = new ChangeInfoStatusRequest();
            change.setColumnId(getColumnId());
            change.setInfoId(info.getId());
            makeJSONRequest(change, Request.Method.POST);
            info.setIsQuery("1");
            adapter.notifyDataSetChanged();
        }
        // Every reply calls closeProgressDialog, including the reply to the read-status request.
        showProgressDialog(R.string.loading);
        GetDocumentRequest request = new GetDocumentRequest();
        request.setUnInfoId(info.getId());
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // "203" is checked first and opens the login screen without a message; any other non-200
        // status shows the server message.
        if (responseEntity.getHead().getStatus().equals("203")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (!responseEntity.getHead().getStatus().equals("200")) {
            Util.showToast(this, responseEntity.getHead().getMessage());
        } else if (action.equals("app/listInfoByPage")) {
            GetCommonInfoResponse response = (GetCommonInfoResponse) responseEntity;
            // Example: a refresh sets page 1, so the old items are cleared; a load-more for page 2
            // keeps the first 10 items and adds the next ones.
            if (page == 1) {
                list.clear();
            }
            list.addAll(response.getBody().getListInfoByPageInitView().getList());
            adapter.notifyDataSetChanged();
            // Load-more stays enabled only while the server reports more pages.
            listView.setPullLoadEnable(response.getBody().getListInfoByPageInitView().isHasMore());
        } else if (action.equals("app/getDocDetail")) {
            // Only the first entry of the detail list is shown.
            CommonInfoList doc = ((GetDocumentResponse) responseEntity).getBody()
                    .getListInfoByPageInitView().getList().get(0);
            new AlertDialog.Builder(this).setTitle(doc.getTitle())
                    .setMessage(doc.getGuidance() + "\n\n" + doc.getPublisher() + "  " + doc.getPrlTime())
                    .setPositiveButton("关闭", null).show();
        }
        // Runs after every reply, including error replies and the detail reply.
        listView.setRefreshTime(DateUtils.getCurrentDateStr("MM-dd HH:mm"));
        listView.stopLoadMore();
        listView.stopRefresh();
    }
}
