/*
 * Shows member-life posts for one category tab and the current city, and reloads them each time
 * the screen resumes. Each tab click sets the 1-based type and calls getLifeMsgList. That method
 * highlights the matching tab and sends a head/body JSON request with OkGo; on a "200" status it
 * replaces datas and the adapter rows with the returned list. Tapping a row passes the bean at
 * that position in datas to the detail screen, and the add button opens the publish screen.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.adapter.MemberLifeListAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.MemberLifeListBean;
import com.minelin.union.ui.fragment.IndexFragment;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员生活: 按类型和城市显示信息, 可查看详情和发布
 */
public class MemberLifeActivity extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // 房屋租赁 "1", 人才推荐 "2", 物品交换 "3", 拼车 "4", 钟点工 "5"
    private int[] typeIds = {R.id.life_type1, R.id.life_type2, R.id.life_type3, R.id.life_type4, R.id.life_type5};
    /**
     * Selected category, 1 to 5. Tab index i in typeIds stands for type i + 1, so the first tab is
     * selected at start.
     */
    private int type = 1;
    private ListView listView;
    private MemberLifeListAdapter adapter;
    /**
     * Latest list from the server. Row positions in onItemClick index into it, so it is swapped
     * together with what the adapter is given.
     */
    private ArrayList<MemberLifeListBean> datas = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_member_life;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.member_life_list);
        adapter = new MemberLifeListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.life_add).setOnClickListener(this);
        for (int id : typeIds) {
            findViewById(id).setOnClickListener(this);
        }
        listView.setOnItemClickListener(this);
    }

    /**
     * Empty because onResume loads the list, which also covers the first display.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 发布后回到这里时重新加载
        getLifeMsgList();
    }

    private void getLifeMsgList() {
        // Only the tab for the current type gets main_color. For example, type 3 highlights
        // typeIds[2] and gives the other four text_color.
        for (int i = 0; i < typeIds.length; i++) {
            ((TextView) findViewById(typeIds[i])).setTextColor(getResources().getColor(i + 1 == type ? R.color.main_color : R.color.text_color));
        }
        showProgressDialog(R.string.loading);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonBody = new JSONObject();
            // The body asks for the first 20 items of the chosen type in IndexFragment.whereCity.
            // The type is sent as a string and the paging values as numbers.
            jsonBody.put("type", String.valueOf(type));
            jsonBody.put("city", IndexFragment.whereCity);
            jsonBody.put("pageNum", 1);
            jsonBody.put("pageSize", 20);
            JSONObject head = new JSONObject();
            // The head carries the device id, os "1" and the stored login token.
            head.put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897").put("os", "1").put("token", MyPreferences.getToken());
            jsonObject.put("head", head);
            jsonObject.put("body", jsonBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as an HTTP PUT with the JSON as its body, tagged with this activity.
        OkGo.put(Constants.URL_REAL + Constants.GET_LIFE_MSG_LIST)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        closeProgressDialog();
                        try {
                            JSONObject json = new JSONObject(s);
                            // The server status is read as a string from head; any other value
                            // shows head.message instead.
                            if (json.getJSONObject("head").getString("status").equals("200")) {
                                // Gson needs the TypeToken to build an ArrayList of beans from the
                                // body's list array.
                                datas = new Gson().fromJson(json.getJSONObject("body").getJSONArray("list").toString(),
                                        new TypeToken<ArrayList<MemberLifeListBean>>() {
                                        }.getType());
                                // An empty list is still handed to the adapter, in place of the
                                // previous tab's list, before the notice shows.
                                adapter.setDatas(datas);
                                if (datas.size() == 0) {
                                    Toast.makeText(MemberLifeActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MemberLifeActivity.this, json.getJSONObject("head").getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Missing keys or malformed JSON are only logged; the dialog is
                            // already closed and datas keeps its old value.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network failure, datas and the adapter are left as they were.
                        closeProgressDialog();
                        Toast.makeText(MemberLifeActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.life_add:// 发布
                startActivity(new Intent(this, MemberLifeAddActivity.class));
                break;
            default:
                for (int i = 0; i < typeIds.length; i++) {
                    if (v.getId() == typeIds[i]) {
                        // For example, life_type4 matches at i = 3, giving type 4. Clicking the
                        // tab that is already selected reloads it too.
                        type = i + 1;
                        getLifeMsgList();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MemberLifeListToviewActivity.class);
        // The whole bean at that position goes into the intent under this key for the detail
        // screen.
        intent.putExtra("MemberLifeActivityToview", datas.get(position));
        startActivity(intent);
    }
}
