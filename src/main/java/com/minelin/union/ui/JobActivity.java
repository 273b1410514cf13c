/*
 * Loads a banner carousel and then a training list, one after the other, both through OkPost from
 * MyBaseActivity. initData opens a progress dialog and requests the banners. The banner success
 * callback sets up the pager and then calls getTrainList, whose success callback closes the dialog
 * and fills the list. A failed banner request closes the dialog and shows a network error.
 * Automatic scrolling of the pager starts when banners arrive and stops in onDestroy.
 */
package com.minelin.union.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.ImagePagerAdapter;
import com.minelin.union.adapter.JobAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.JobData;
import com.minelin.union.network.MyAdvertisement;
import com.minelin.union.utils.Constants;
import com.minelin.union.view.AutoScrollViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 就业培训: 轮播图和培训列表
 */
public class JobActivity extends MyBaseActivity {

    private AutoScrollViewPager viewPager;
    private ListView listView;
    /**
     * Created in initView but attached to the list only after training data has been set on it.
     */
    private JobAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_job;
    }

    @Override
    protected void initView() {
        viewPager = (AutoScrollViewPager) findViewById(R.id.job_viewPager);
        listView = (ListView) findViewById(R.id.job_listView);
        adapter = new JobAdapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        showProgressDialog(R.string.loading);
        OkPost(this, Constants.JOB_VIEW_PAGER, new JSONObject());
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                com.alibaba.fastjson.JSONObject body = JSON.parseObject(str).getJSONObject("body");
                // A reply without a "body" object skips the carousel but still moves on to the
                // training list.
                if (body != null) {
                    List<MyAdvertisement> photos = body.getJSONArray("list").toJavaList(MyAdvertisement.class);
                    // Infinite looping is turned on only when there is more than one image, so a
                    // single banner does not cycle.
                    viewPager.setAdapter(new ImagePagerAdapter(JobActivity.this, photos).setInfiniteLoop(photos.size() > 1));
                    viewPager.startAutoScroll();
                }
                getTrainList();
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(JobActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getTrainList() {
        JSONObject body = new JSONObject();
        try {
            // Asks for the first page only, with up to 100 items.
            body.put("pageNum", 1).put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, Constants.GET_TRAIN_lIST, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                JobData data = new Gson().fromJson(str, JobData.class);
                // On a non-200 status no adapter is attached to the list and the server message is
                // shown instead.
                if (data.getHead().getStatus().equals("200")) {
                    adapter.setJobData(data.getBody());
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(JobActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        viewPager.stopAutoScroll();
        super.onDestroy();
    }
}
