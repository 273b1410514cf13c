/*
 * Shows one activity's page in a WebView and drives a sign-up flow whose step is kept in
 * joinStatus. The button sends a join request while the status is "0" and a check-in request while
 * it is "1". Each 200 answer moves the status one step and redraws through showStatus. At "2" the
 * button is disabled and loadLocale fetches the members on site, whose rows can greet each member.
 * The id, the starting status and the page URL all come from the launching Intent.
 */
package com.minelin.union.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.adapter.LocaleAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.ActivityData;
import com.minelin.union.entity.LocaleData;
import com.minelin.union.utils.Constants;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情: 报名, 签到, 签到后显示现场会员并可打招呼
 */
public class ActivityDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView joinBtn, localeTitle;
    private ListView localeList;
    /**
     * Activity id from the Intent; it is sent as "id" in the join, check-in and on-site member
     * requests.
     */
    private String id;
    private String joinStatus;// 0 未报名, 1 已报名, 2 已签到

    @Override
    protected int getLayout() {
        return R.layout.activity_activity_details;
    }

    @Override
    protected void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        joinBtn = (TextView) findViewById(R.id.activity_details_join);
        localeTitle = (TextView) findViewById(R.id.activity_details_locale_title);
        localeList = (ListView) findViewById(R.id.activity_details_locale);
        id = getIntent().getStringExtra("id");
        // The Intent must carry joinStatus, because showStatus and onClick call equals on it.
        joinStatus = getIntent().getStringExtra("joinStatus");
        ((WebView) findViewById(R.id.activity_details_webView)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        joinBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showStatus();
    }

    private void showStatus() {
        // Any value other than "0" or "1" counts as checked in. For example, "2" shows 已签到 with
        // the button disabled.
        joinBtn.setText(joinStatus.equals("0") ? "我要报名" : joinStatus.equals("1") ? "签到" : "已签到");
        joinBtn.setEnabled(joinStatus.equals("0") || joinStatus.equals("1"));
        // Only the checked-in step loads the member list. This happens both on open and right
        // after a successful check-in.
        if (joinStatus.equals("2")) {
            loadLocale();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The step is captured before the request, so the callback reports and advances from the
        // step that was sent. For example, "0" sends a join and then becomes "1". The button is
        // disabled at "2", so only "0" and "1" reach here.
        final boolean join = joinStatus.equals("0");
        WeddingPlatformActivity.okPut(this, join ? Constants.JOIN_ACTIVITY : Constants.CHECKIN_ACTIVITY, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ActivityData.HeadBean head = new Gson().fromJson(s, ActivityData.class).getHead();
                if (head.getStatus().equals("200")) {
                    Toast.makeText(ActivityDetailsActivity.this, join ? "报名成功" : "签到成功", Toast.LENGTH_SHORT).show();
                    // Moving one step and calling showStatus again relabels the button; after a
                    // check-in this also loads the members.
                    joinStatus = join ? "1" : "2";
                    showStatus();
                } else {
                    Toast.makeText(ActivityDetailsActivity.this, head.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 现场会员
     */
    private void loadLocale() {
        JSONObject body = new JSONObject();
        try {
            // Only page 1 with 50 rows is requested; no later page is asked for here.
            body.put("id", id).put("page", 1).put("rows", 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WeddingPlatformActivity.okPut(this, Constants.LOCAL_ACTIVITY, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LocaleData data = new Gson().fromJson(s, LocaleData.class);
                // On a non-200 status the message is shown, and the title and list stay hidden.
                if (!data.getHead().getStatus().equals("200")) {
                    Toast.makeText(ActivityDetailsActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is final so the click listener indexes the same rows the adapter shows.
                // The position picks the member id that greet receives, together with that row's
                // hi views.
                final List<LocaleData.BodyBean.ListBean> list = data.getBody().getList();
                LocaleAdapter adapter = new LocaleAdapter(mContext);
                adapter.setDatas(list);
                adapter.setOnItemClickLis(new LocaleAdapter.onItemClickLis() {
                    @Override
                    public void onItemClick(TextView hiTv, ImageView hiIv, RelativeLayout hiLayout, int position) {
                        WeddingPlatformActivity.greet(ActivityDetailsActivity.this, list.get(position).getId(), hiTv, hiIv, hiLayout);
                    }
                });
                localeList.setAdapter(adapter);
                // The title and list become visible only after a successful load.
                localeTitle.setVisibility(View.VISIBLE);
                localeList.setVisibility(View.VISIBLE);
            }
        });
    }
}
