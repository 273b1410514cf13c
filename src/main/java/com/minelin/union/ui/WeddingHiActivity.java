/*
 * Shows the members this user has greeted, on three tabs by their reply: agreed, waiting and
 * refused. load colours the chosen tab and fetches up to 50 greetings with that status through
 * WeddingPlatformActivity.okPut. The same endpoint serves WeddingMsgActivity, and the "type" value
 * selects which list comes back. Each reply builds a fresh adapter.
 */
package com.minelin.union.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.adapter.WeddingHiAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.WeddingHiData;
import com.minelin.union.utils.Constants;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的相亲: 我打过招呼的会员, 按对方的回应分为已同意, 待回应, 已拒绝
 */
public class WeddingHiActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Status codes by tab index. Tab 0 (agreed) sends "2", tab 1 (waiting) sends "1" and tab 2
     * (refused) sends "3".
     */
    private static final String[] STATUS = {"2", "1", "3"};
    private TextView[] tabs;
    private ListView listView;
    /**
     * Index of the tab last loaded. It starts at 0, so the screen opens on the agreed tab.
     */
    private int tab;

    @Override
    protected int getLayout() {
        return R.layout.activity_wedding_hi;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{(TextView) findViewById(R.id.wedding_hi_yes), (TextView) findViewById(R.id.wedding_hi_wait),
                (TextView) findViewById(R.id.wedding_hi_no)};
        listView = (ListView) findViewById(R.id.wedding_hi_listView);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        for (TextView tv : tabs) {
            tv.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so statuses changed elsewhere show up.
        load(tab);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
        // The back view is not among tabs, so after finish() this loop matches nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                load(i);
            }
        }
    }

    private void load(int t) {
        // Records the tab before the request so onResume reloads the same one.
        tab = t;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == t ? R.color.main_color : R.color.text_color));
        }
        JSONObject body = new JSONObject();
        try {
            // Type "1" asks for greetings this user sent. Only the first 50 are fetched, with no
            // further paging.
            body.put("type", "1").put("status", STATUS[t]).put("page", 1).put("rows", 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WeddingPlatformActivity.okPut(this, Constants.WEDDING_MSG_getGreetList, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WeddingHiData data = new Gson().fromJson(s, WeddingHiData.class);
                if (data.getHead().getStatus().equals("200")) {
                    // A new adapter replaces the old one on each successful reply.
                    WeddingHiAdapter adapter = new WeddingHiAdapter(mContext);
                    adapter.setData(data.getBody());
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(WeddingHiActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
