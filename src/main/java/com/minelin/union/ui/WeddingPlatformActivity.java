/*
 * Runs the matchmaking screen with four tabs: recommended members, the artisan list, events and a
 * condition search. showTab stores the chosen index in tab, recolours the labels, switches which
 * layouts show and starts that tab's load. loadMates and loadActivities go through okPut and fill
 * their lists only when the reply's status is "200". A tap on a member row goes to hi, which opens
 * a chat for an accepted greeting and otherwise calls greet. okPut is also used by
 * WeddingHiActivity and WeddingMsgActivity.
 */
package com.minelin.union.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.adapter.ActivityListAdapter;
import com.minelin.union.adapter.ActivityListHeadAdapter;
import com.minelin.union.adapter.FindResultAdapter;
import com.minelin.union.adapter.WeddingPlatformAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.ActivityData;
import com.minelin.union.entity.WeddingPlaData;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚恋交友: 会员推荐, 辽宁工匠, 相亲活动, 条件搜索
 */
public class WeddingPlatformActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Request codes by sex spinner position. 0 ("性别不限") sends "", 1 ("男") sends "1" and 2 ("女")
     * sends "0", so this order must match the labels set in initView.
     */
    private static final String[] SEX_CODES = {"", "1", "0"};
    private RelativeLayout back;// 返回
    private TextView[] tabs;// 推荐, 工匠, 活动, 搜索
    /**
     * Index of the shown tab, starting at 0, so the first onResume loads recommendations.
     * loadMates compares against it to drop late replies.
     */
    private int tab;
    private LinearLayout searchLayout, activityLayout;
    private EditText searchId;// 会员编号
    private Spinner sexSp, educationSp, professionSp, residenceSp;
    private TextView searchBtn;
    private ListView listView, activityHeadList, activityList;
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_wedding_platform;
    }

    @Override
    protected void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        tabs = new TextView[]{(TextView) findViewById(R.id.wedding_tab_all), (TextView) findViewById(R.id.wedding_tab_artisan),
                (TextView) findViewById(R.id.wedding_tab_activity), (TextView) findViewById(R.id.wedding_tab_search)};
        searchLayout = (LinearLayout) findViewById(R.id.wedding_search_layout);
        activityLayout = (LinearLayout) findViewById(R.id.wedding_activity_layout);
        searchId = (EditText) findViewById(R.id.wedding_search_id);
        sexSp = (Spinner) findViewById(R.id.wedding_sex);
        educationSp = (Spinner) findViewById(R.id.wedding_education);
        professionSp = (Spinner) findViewById(R.id.wedding_profession);
        residenceSp = (Spinner) findViewById(R.id.wedding_residence);
        searchBtn = (TextView) findViewById(R.id.wedding_search_btn);
        listView = (ListView) findViewById(R.id.wedding_listView);
        activityHeadList = (ListView) findViewById(R.id.wedding_activity_head_list);
        activityList = (ListView) findViewById(R.id.wedding_activity_list);
        sexSp.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, new String[]{"性别不限", "男", "女"}));
        // Each of these spinners starts with an "any" label, so its positions run one ahead of the
        // code array that code() reads.
        codeSpinner(educationSp, R.array.wedding_education, "学历不限");
        codeSpinner(professionSp, R.array.wedding_profession, "职业不限");
        codeSpinner(residenceSp, R.array.wedding_residence, "城市不限");
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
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
        // 返回时刷新招呼状态和报名状态
        if (tab != 3) {
            showTab(tab);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.wedding_search_btn) {
            search();
        } else {
            // Tabs are matched by identity with the clicked view.
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] == v) {
                    showTab(i);
                }
            }
        }
    }

    private void showTab(int t) {
        tab = t;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == t ? R.color.main_color : R.color.text_color));
        }
        // Search shows its filter layout above listView, events swap listView for the two event
        // lists, and the other two tabs show only listView.
        searchLayout.setVisibility(t == 3 ? View.VISIBLE : View.GONE);
        activityLayout.setVisibility(t == 2 ? View.VISIBLE : View.GONE);
        listView.setVisibility(t == 2 ? View.GONE : View.VISIBLE);
        if (t == 2) {
            loadActivities();
        } else if (t == 3) {
            // Opening the search tab clears the old rows until the search button is pressed.
            listView.setAdapter(null);
        } else {
            // Tab 0 and tab 1 differ only in endpoint. The body is empty here because loadMates
            // adds the page fields.
            loadMates(t == 0 ? Constants.GET_MATES_MSSAGE : Constants.GET_LIAO_NING_ARTISAN_MATES_MESSAGE, new JSONObject());
        }
    }

    /**
     * 条件来自 SplashActivity 写入 "userInfo" 的代码, 显示其名称
     */
    private void codeSpinner(Spinner spinner, int codes, String any) {
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        List<String> labels = new ArrayList<>();
        labels.add(any);
        for (String code : getResources().getStringArray(codes)) {
            // Each label is the "userInfo" value stored under the code, or the code itself when
            // nothing is stored.
            labels.add(preferences.getString(code, code));
        }
        spinner.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, labels));
    }

    private String code(Spinner spinner, int codes) {
        int i = spinner.getSelectedItemPosition();
        // Position 0 is the "any" entry and yields "", meaning no filter. Position 3, for example,
        // returns the array's element at index 2.
        return i > 0 ? getResources().getStringArray(codes)[i - 1] : "";
    }

    private void search() {
        JSONObject body = new JSONObject();
        String id = searchId.getText().toString().trim();
        try {
            // A non-empty member number wins: only the id goes to QUERY_MATE_BY_ID, and the
            // spinner filters are ignored.
            if (id.length() > 0) {
                body.put("id", id);
                loadMates(Constants.QUERY_MATE_BY_ID, body);
                return;
            }
            body.put("sex", SEX_CODES[sexSp.getSelectedItemPosition()]);
            body.put("education", code(educationSp, R.array.wedding_education));
            body.put("profession", code(professionSp, R.array.wedding_profession));
            body.put("residence", code(residenceSp, R.array.wedding_residence));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The filtered search uses the same endpoint as the recommended tab.
        loadMates(Constants.GET_MATES_MSSAGE, body);
    }

    /**
     * 会员列表; 搜索页用 FindResultAdapter 显示结果
     */
    private void loadMates(String action, JSONObject body) {
        // The tab this request belongs to, captured now so the reply can be checked against the
        // tab shown when it arrives.
        final int forTab = tab;
        try {
            // Writes into the caller's body object and always asks for the first 20 rows, with no
            // further paging.
            body.put("page", 1).put("rows", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okPut(this, action, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WeddingPlaData data = gson.fromJson(s, WeddingPlaData.class);
                // The status check runs before the stale check, so an error message shows even if
                // the user has already moved to another tab.
                if (!data.getHead().getStatus().equals("200")) {
                    Toast.makeText(WeddingPlatformActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: a search is sent (forTab 3) and the user switches to recommendations
                // (tab 0) before the reply arrives. The reply is dropped instead of filling the
                // wrong tab.
                if (forTab != tab) {
                    return;
                }
                // Kept final for the click handlers, so a row position maps to a member from this
                // same reply.
                final List<WeddingPlaData.BodyBean.ListBean> list = data.getBody().getList();
                if (tab == 3) {
                    FindResultAdapter adapter = new FindResultAdapter(data.getBody(), mContext);
                    adapter.setOnItemClickLis(new FindResultAdapter.onItemClickLis() {
                        @Override
                        public void onItemClick(TextView textView, ImageView imageView, int position) {
                            // The search adapter passes no row view, so the text view's parent is
                            // used as the row.
                            hi(list.get(position), textView, imageView, (View) textView.getParent());
                        }
                    });
                    listView.setAdapter(adapter);
                    // An empty result still replaces the adapter, clearing old rows, before the
                    // toast.
                    if (list.size() == 0) {
                        Toast.makeText(WeddingPlatformActivity.this, "没有找到符合条件的会员", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    WeddingPlatformAdapter adapter = new WeddingPlatformAdapter(mContext);
                    adapter.setData(data.getBody());
                    adapter.setOnItemClickLis(new WeddingPlatformAdapter.onItemClickLis() {
                        @Override
                        public void onItemClick(TextView textView, ImageView imageView, RelativeLayout layout, int position) {
                            hi(list.get(position), textView, imageView, layout);
                        }
                    });
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(WeddingPlatformActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 当前与往期活动: 两个列表各显示自己状态的活动
     */
    private void loadActivities() {
        JSONObject body = new JSONObject();
        try {
            body.put("page", 1).put("rows", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okPut(this, Constants.GET_ACTIVITY_LIST, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ActivityData data = gson.fromJson(s, ActivityData.class);
                if (!data.getHead().getStatus().equals("200")) {
                    Toast.makeText(WeddingPlatformActivity.this, data.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both event lists are filled from the same reply body.
                ActivityListHeadAdapter headAdapter = new ActivityListHeadAdapter(mContext);
                headAdapter.setDatas(data.getBody());
                activityHeadList.setAdapter(headAdapter);
                ActivityListAdapter adapter = new ActivityListAdapter(mContext);
                adapter.setDatas(data.getBody());
                activityList.setAdapter(adapter);
            }
        });
    }

    private void hi(WeddingPlaData.BodyBean.ListBean bean, TextView textView, ImageView imageView, View layout) {
        // Greet status "2" is an accepted greeting, the same code WeddingMsgActivity sends to
        // agree, so a chat opens instead of a new greeting.
        if (bean.getGreetStatus().equals("2")) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("name", bean.getName());
            startActivity(intent);
        } else {
            greet(this, bean.getId(), textView, imageView, layout);
        }
    }

    /**
     * 打招呼, 成功后该行显示"待回应"
     */
    static void greet(final Activity activity, String mateId, final TextView textView, final ImageView imageView, final View layout) {
        JSONObject body = new JSONObject();
        try {
            body.put("mateId", mateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okPut(activity, Constants.GREET_TO_MATE, body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only the head is read, since the reply body is not used.
                WeddingPlaData.HeadBean head = new Gson().fromJson(s, WeddingPlaData.class).getHead();
                // On success the row is updated in place, with no reload: the label turns gray
                // "待回应", the icon hides and the row is disabled.
                if (head.getStatus().equals("200")) {
                    textView.setText("待回应");
                    textView.setTextColor(Color.GRAY);
                    imageView.setVisibility(View.GONE);
                    layout.setEnabled(false);
                } else {
                    Toast.makeText(activity, head.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 直接请求 Constants.URL + action, 报文头同 MemberLifeAddActivity
     */
    static void okPut(Object tag, String action, JSONObject body, StringCallback callback) {
        // Every request shares one envelope: {"head": {deviceId, os "1", token}, "body": body}.
        // The token is read on each call, so a new login takes effect at once.
        JSONObject json = new JSONObject();
        try {
            json.put("head", new JSONObject().put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897")
                    .put("os", "1").put("token", MyPreferences.getToken()));
            json.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a JSON PUT to Constants.URL plus the action. Every caller shown passes its
        // activity as the tag, which OkGo can use to cancel requests by tag.
        OkGo.put(Constants.URL + action).tag(tag).upJson(json).execute(callback);
    }
}
