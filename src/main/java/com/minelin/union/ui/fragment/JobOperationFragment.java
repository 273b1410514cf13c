package com.minelin.union.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.base.common.volleywrapper.Util;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.JobOperationFourmAdapter;
import com.minelin.union.base.BaseFragment;
import com.minelin.union.network.ArticlePostRequest;
import com.minelin.union.network.ArticlePostResponse;
import com.minelin.union.network.CategoryList;
import com.minelin.union.network.ForumInfoList;
import com.minelin.union.network.GetForumInfoCategoryRequest;
import com.minelin.union.network.GetForumInfoCategoryResponse;
import com.minelin.union.network.GetForumInfoListRequest;
import com.minelin.union.network.GetForumInfoListResponse;
import com.minelin.union.network.GetForumMessageNumRequest;
import com.minelin.union.network.GetForumMessageNumResponse;
import com.minelin.union.ui.ArticleReplyActivity;
import com.minelin.union.ui.AskQuestionActivity;
import com.minelin.union.ui.ChairManBoxActivity;
import com.minelin.union.ui.DocumentActivity;
import com.minelin.union.ui.ForumSelectActivity;
import com.minelin.union.ui.LawFileActivity;
import com.minelin.union.ui.TrainActivity;
import com.minelin.union.utils.DateUtils;
import com.minelin.union.utils.DensityUtil;
import com.minelin.union.view.XListView;

import java.util.ArrayList;

public class JobOperationFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private HorizontalScrollView hsv;
    private XListView listView;
    private JobOperationFourmAdapter adapter;
    private LinearLayout mGallery;
    private LayoutInflater mInflater;
    private int page = 1;
    private ArrayList<ForumInfoList> list = new ArrayList<ForumInfoList>();
    private ArrayList<CategoryList> categoryList;
    private Dialog dialog;
    private String dialogContent;
    private String dialogTitle;
    private TextView showNum;
    private String categoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_job_operation, null);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Categories are fetched until they arrive once; their reply selects the first tab and
        // loads its list, so a later resume keeps the category the user chose.
        if (categoryList == null) getForumInfoCategory();
        getForumMessageNum();
    }

    /**
     * Rebuilds every tab from categoryList on each call. Only the tab at current shows the marker
     * and a black title; the rest are grey.
     */
    private void processBottomLine(int current, boolean back) {
        mGallery.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            View view = mInflater.inflate(R.layout.activity_job_operation_gallery_item, mGallery, false);
            final TextView tSelect = (TextView) view.findViewById(R.id.forum_select);
            final TextView title = (TextView) view.findViewById(R.id.forumTitle);
            title.setText(categoryList.get(i).getForumName());
            final int num = i;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    processBottomLine(num, false);
                    categoryId = categoryList.get(num).getCategoryId();
                    // Switching category restarts paging so the new results replace the old list
                    // instead of being appended to it.
                    page = 1;
                    getForumInfoList(categoryId);
                }
            });
            if (current == i) {
                tSelect.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.black));
            } else {
                tSelect.setVisibility(View.GONE);
                title.setTextColor(getResources().getColor(R.color.c_a3a2a2));
            }
            if (back) {
                // Each tab is taken as 100 pixels wide for scrolling, so index 3 scrolls to x =
                // 300.
                int gt = current * 100;
                hsv.smoothScrollTo(gt, 0);
            }

            mGallery.addView(view);
        }
    }

    private void initView() {
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_job_operation_head, null);
        showNum = (TextView) viewHead.findViewById(R.id.showNum);
        mGallery = (LinearLayout) viewHead.findViewById(R.id.id_gallery);
        mInflater = LayoutInflater.from(viewHead.getContext());
        hsv = (HorizontalScrollView) viewHead.findViewById(R.id.hsv);
        listView = (XListView) view.findViewById(R.id.listView);
        listView.setHeaderDividersEnabled(false);
        // The tab strip and reply count live in a list header, so they scroll away with the posts.
        listView.addHeaderView(viewHead);
        adapter = new JobOperationFourmAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getForumInfoList(categoryId);
            }

            @Override
            public void onLoadMore() {
                page++;
                getForumInfoList(categoryId);
            }
        });

        // Raised above the list so the ask button is drawn on top and receives taps.
        view.findViewById(R.id.askQuestionLayout).bringToFront();
        showNum.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.documentLayout).setOnClickListener(this);
        view.findViewById(R.id.trainLayout).setOnClickListener(this);
        view.findViewById(R.id.lawFileLayout).setOnClickListener(this);
        view.findViewById(R.id.askQuestionLayout).setOnClickListener(this);
        view.findViewById(R.id.selectForumIcon).setOnClickListener(this);
        view.findViewById(R.id.chairBoxLayout).setOnClickListener(this);
    }

    /**
     * 获取论坛分类
     */
    private void getForumInfoCategory() {
        this.showProgressDialog(R.string.loading);
        GetForumInfoCategoryRequest request = new GetForumInfoCategoryRequest();
        // Every request here goes through makeJSONRequest as POST. Its reply arrives in
        // handleSuccessResponse and is matched there on the action string.
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * 获取论坛列表
     */
    private void getForumInfoList(String categoryId) {
        this.showProgressDialog(R.string.loading);
        GetForumInfoListRequest request = new GetForumInfoListRequest();
        request.setPage(page);
        // Asks for a fixed 10 posts per page.
        request.setRows(10);
        request.setCategoryId(categoryId);
        makeJSONRequest(request, Request.Method.POST);
    }

    /**
     * 获取未读回复条数
     */
    private void getForumMessageNum() {
        this.showProgressDialog(R.string.loading);
        GetForumMessageNumRequest request = new GetForumMessageNumRequest();
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // One shared progress dialog is closed on any reply, though onResume starts two requests
        // together.
        closeProgressDialog();
        if (action.equals("app/getForumInfoCategory")) {
            GetForumInfoCategoryResponse response = (GetForumInfoCategoryResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                categoryList = response.getBody().getCategories();

                // An empty or missing category list leaves the tabs and the post list as they
                // were.
                if (categoryList != null && categoryList.size() != 0) {
                    processBottomLine(0, false);
                    categoryId = categoryList.get(0).getCategoryId();
                    page = 1;
                    getForumInfoList(categoryId);
                }
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        if (action.equals("app/getForumInfoListByPage")) {
            GetForumInfoListResponse response = (GetForumInfoListResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Page 1 replaces the list and any later page is appended. Every path that starts
                // a fresh listing must set page to 1 before calling getForumInfoList.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(response.getBody().getForumInfos().getList());
                adapter.setList(list);
                // The server's hasMore flag alone decides whether pulling up may request the next
                // page.
                if (!response.getBody().getForumInfos().isHasMore()) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        } else if (action.equals("app/publishForumInfo")) {
            ArticlePostResponse response = (ArticlePostResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // Clearing the saved draft here means the next postDialog opens with empty fields.
                // On failure the draft is kept.
                dialogTitle = "";
                dialogContent = "";
                Util.showToast(getActivity(), "发帖成功");
                dialog.dismiss();
                // Reloads the current category from page 1, where the new post shows.
                page = 1;
                getForumInfoList(categoryId);
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        if (action.equals("app/getForumMessageNum")) {
            GetForumMessageNumResponse response = (GetForumMessageNumResponse) responseEntity;
            if (response.getHead().getStatus().equals("200")) {
                // The count is compared as a string. "0" hides and disables the view so it cannot
                // be tapped to open the replies screen.
                if (response.getBody().getNum().equals("0")) {
                    showNum.setVisibility(View.GONE);
                    showNum.setEnabled(false);
                } else {
                    showNum.setVisibility(View.VISIBLE);
                    showNum.setText("您有" + response.getBody().getNum() + "条回复");
                    showNum.setEnabled(true);
                }
            } else {
                Util.showToast(getActivity(), response.getHead().getMessage());
            }
        }
        // These three calls run after every response, whatever its action. That way the
        // pull-to-refresh and load-more indicators also stop when the reply was for categories or
        // the message count.
        setLastUpdateTime();
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    private void setLastUpdateTime() {
        String text = DateUtils.getCurrentDateStr("MM-dd HH:mm");
        if (!text.equals("") && listView != null) {
            listView.setRefreshTime(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.chairBoxLayout:
                //主席信箱
                Intent intent = new Intent(getActivity(), ChairManBoxActivity.class);
                startActivity(intent);
                break;
            case R.id.trainLayout:
                intent = new Intent(getActivity(), TrainActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.askQuestionLayout:
                //提问
                intent = new Intent(getActivity(), AskQuestionActivity.class);
                postDialog();
                break;
            case R.id.documentLayout:
                intent = new Intent(getActivity(), DocumentActivity.class);
                startActivity(intent);
                break;
            case R.id.lawFileLayout:
                intent = new Intent(getActivity(), LawFileActivity.class);
                startActivity(intent);
                break;
            case R.id.showNum:
                intent = new Intent(getActivity(), ArticleReplyActivity.class);
                startActivity(intent);
                break;
            case R.id.selectForumIcon:
                intent = new Intent(getActivity(), ForumSelectActivity.class);
                intent.putExtra("categoryList", categoryList);
                startActivityForResult(intent, 2);
                break;
        }
    }

    private void postDialog() {
        dialog = new Dialog(getActivity(), R.style.dl);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_job_operation_post_dialog, null);
        final EditText titleEt = (EditText) inflate.findViewById(R.id.titleEt);
        final EditText contentEt = (EditText) inflate.findViewById(R.id.contentEt);
        // The watchers copy each field into dialogTitle and dialogContent. An unsent draft then
        // survives dismissing the dialog and is put back when the dialog is reopened.
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals("")) {
                    dialogTitle = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals("")) {
                    dialogContent = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleEt.setText(dialogTitle);
        }
        if (!TextUtils.isEmpty(dialogContent)) {
            contentEt.setText(dialogContent);
        }
        inflate.findViewById(R.id.sendMessageBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must hold more than whitespace. Only the content is trimmed before
                // sending; the title goes as typed.
                if (TextUtils.isEmpty(titleEt.getText().toString().trim())) {
                    Util.showToast(getActivity(), "请输入标题");
                } else if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    Util.showToast(getActivity(), "请输入内容");
                } else {
                    post(titleEt.getText().toString(), contentEt.getText().toString());
                }
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The dialog spans the display width less DensityUtil.dip2px of 8.
        lp.width = display.getWidth() - DensityUtil.dip2px(getActivity(), 8);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * The post goes to whichever category is currently selected.
     */
    private void post(String title, String content) {
        this.showProgressDialog(R.string.loading);
        ArticlePostRequest request = new ArticlePostRequest();
        request.setContent(content.trim());
        request.setTitle(title);
        request.setCategoryId(categoryId);
        makeJSONRequest(request, Request.Method.POST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode. 2 means ForumSelectActivity returned an
        // index in extra "k", which must be a valid position in categoryList.
        switch (resultCode) {
            case 2:
                int k = data.getExtras().getInt("k");
                Log.e("mark", "多少-->" + k);
                // Passing true scrolls the tab strip to the chosen tab. A tap on a tab passes
                // false because that tab is already on screen.
                processBottomLine(k, true);
                categoryId = categoryList.get(k).getCategoryId();
                page = 1;
                getForumInfoList(categoryId);
                break;
        }
    }

}
