/*
 * Shows greetings other members sent this user and lets them agree or refuse each one. load
 * fetches the list (type "0") through WeddingPlatformActivity.okPut, keeps it in list and binds
 * two row callbacks to reply. reply sends the chosen status, reloads the list and, on agree, opens
 * ChatActivity with that member's name.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.adapter.WeddingMsgAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.WeddingMsgData;
import com.minelin.union.utils.Constants;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向我打招呼的会员: 同意后聊天, 拒绝后不再显示
 */
public class WeddingMsgActivity extends MyBaseActivity {
    private ListView listView;
    /**
     * The last loaded rows. reply uses it to turn an adapter position into the greeting's id and
     * the sender's name, so it must match the adapter's data.
     */
    private List<WeddingMsgData.BodyBean.ListBean> list;

    @Override
    protected int getLayout() {
        return R.layout.activity_wedding_msg;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.wedding_msg_listView);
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
        load();
    }

    private void load() {
        JSONObject body = new JSONObject();
        try {
            // Type "0" selects greetings received, from the same endpoint WeddingHiActivity uses
            // with "1". Only the first 50 are fetched.
            body.put("type", "0").put("page", 1).put("rows", 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WeddingPlatformActivity.okPut(this, Constants.WEDDING_MSG_getGreetList, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WeddingMsgData data = new Gson().fromJson(s, WeddingMsgData.class);
                if (!data.getHead().getStatus().equals("200")) {
                    Toast.makeText(WeddingMsgActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set before the adapter is attached, so any click that reaches reply finds the
                // rows it was drawn from.
                list = data.getBody().getList();
                WeddingMsgAdapter adapter = new WeddingMsgAdapter(mContext);
                adapter.setData(data.getBody());
                adapter.setOnItemClickLis(new WeddingMsgAdapter.onItemClickLis() {
                    @Override
                    public void onItemClick(int position) {
                        // The first row action agrees with status "2", and the second refuses with
                        // "3".
                        reply(position, "2");
                    }
                });
                adapter.setOnItemClickLis2(new WeddingMsgAdapter.onItemClickLis2() {
                    @Override
                    public void onItemClick2(int position) {
                        reply(position, "3");
                    }
                });
                listView.setAdapter(adapter);
            }
        });
    }

    /**
     * 回复招呼: "2" 同意, "3" 拒绝
     */
    private void reply(int position, final String status) {
        // Read before the request, because the reload after success replaces list.
        final String name = list.get(position).getName();
        JSONObject body = new JSONObject();
        try {
            body.put("id", list.get(position).getId()).put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WeddingPlatformActivity.okPut(this, Constants.WEDDING_MSG_NO, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WeddingMsgData.HeadBean head = new Gson().fromJson(s, WeddingMsgData.class).getHead();
                if (!head.getStatus().equals("200")) {
                    Toast.makeText(WeddingMsgActivity.this, head.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reloads so the answered greeting is redrawn from the server's new list.
                load();
                // Only an agreement opens the chat. A refusal just refreshes the list.
                if (status.equals("2")) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }
            }
        });
    }
}
