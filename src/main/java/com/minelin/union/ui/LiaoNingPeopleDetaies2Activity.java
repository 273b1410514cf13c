/*
 * Shows a craftsman's answered questions, lets the user like an answer, share the craftsman, and
 * submit a new question. Every server call goes through send, which posts the action with
 * tranftsManId. On a 200 status send either renders the list through showExchanges or, after a
 * question or like, queries the list again. showExchanges and send are protected so the subclass
 * can reuse the flow and swap in its own rendering.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.LiaoNingPeopleDetaies2Adapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.entity.LiaoNingPeopleDetailesData;
import com.minelin.union.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工匠问答: 已回复的提问列表, 点赞回答, 分享, 向工匠提问.
 * Extras from LiaoNingPeopleAdapter: "id"/"tranftsManId", "name", "head", "intrduce", "url", "shareUrl".
 */
public class LiaoNingPeopleDetaies2Activity extends MyBaseActivity implements View.OnClickListener {

    protected ListView listView;
    protected EditText askEt;
    /**
     * Read from the "tranftsManId" extra in initView and sent with every request that send makes.
     */
    protected String tranftsManId;
    protected Gson gson = new Gson();
    private LiaoNingPeopleDetaies2Adapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_liaoning_people_detaies;
    }

    @Override
    protected void initView() {
        tranftsManId = getIntent().getStringExtra("tranftsManId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        listView = (ListView) findViewById(R.id.people_listView);
        askEt = (EditText) findViewById(R.id.ask_et);
        adapter = new LiaoNingPeopleDetaies2Adapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ask_btn).setOnClickListener(this);
        // The adapter's share callback is wired once here. It does not depend on the loaded list,
        // unlike the like callback set in showExchanges.
        adapter.setOnItemClickLis1(new LiaoNingPeopleDetaies2Adapter.onItemClickLis1() {
            @Override
            public void onItemClick() {
                share();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load is a plain list query with no question text.
        send(Constants.LIAONING_PEOPLE_DETAIES, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ask_btn:
                // The input is trimmed, so text made only of spaces counts as empty and is
                // rejected before any request is made.
                String content = askEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入问题内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request carries the question text. On success send clears the input and then
                // reloads the list.
                send(Constants.LIAONING_PEOPLE_DETAIES_discuss, content);
                break;
        }
    }

    protected void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the name extra, a space, then the shareUrl extra. createChooser makes
        // the system show an app picker every time.
        intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("shareUrl"));
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 问答列表(已回复的提问)
     */
    protected void showExchanges(final LiaoNingPeopleDetailesData.BodyBean body) {
        // The like listener is rebound on each call so that it closes over the newest body. The
        // adapter position then indexes the same list the adapter was just given.
        adapter.setOnItemClickLis(new LiaoNingPeopleDetaies2Adapter.onItemClickLis() {
            @Override
            public void onItemClick(final ImageView good, final LinearLayout zan, int position) {
                // Positions map straight into body.getList(), which relies on the adapter showing
                // that list in the same order.
                final LiaoNingPeopleDetailesData.BodyBean.ListBean item = body.getList().get(position);
                JSONObject json = new JSONObject();
                try {
                    json.put("id", item.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkPost(LiaoNingPeopleDetaies2Activity.this, Constants.LIAONING_PEOPLE_DETAIES2_GOOD, json);
                PostOnSuccess(new PostOnSuccess() {
                    @Override
                    public void success(String str) {
                        LawHelpBack back = gson.fromJson(str, LawHelpBack.class);
                        if (back.getHead().getStatus().equals("200")) {
                            // On success the icon changes, the row's like area is disabled, and
                            // the item's hasAdmire is set to "1", so the data agrees with what the
                            // row shows.
                            good.setImageResource(R.drawable.ask_icon_zan_pressed);
                            zan.setEnabled(false);
                            item.setHasAdmire("1");
                        } else {
                            Toast.makeText(LiaoNingPeopleDetaies2Activity.this, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // The list is replaced through setDatas. The adapter is attached only on the first call,
        // and later calls reuse it.
        adapter.setDatas(body.getList());
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * 查询问答或提问等; 成功后重新查询
     */
    protected void send(final String action, String content) {
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // content is null for list and like actions. org.json drops a key that is put with a
            // null value, so those requests send only tranftsManId.
            body.put("tranftsManId", tranftsManId).put("askcontent", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, action, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                LawHelpBack back = gson.fromJson(str, LawHelpBack.class);
                // Any non-200 status stops here with the server message, and no reload follows.
                if (!back.getHead().getStatus().equals("200")) {
                    Toast.makeText(LiaoNingPeopleDetaies2Activity.this, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (action.equals(Constants.LIAONING_PEOPLE_DETAIES)) {
                    showExchanges(gson.fromJson(str, LiaoNingPeopleDetailesData.class).getBody());
                } else {
                    // Only a question clears the input and shows the waiting toast. Other actions,
                    // such as the subclass's like, just fall through to the reload.
                    if (action.equals(Constants.LIAONING_PEOPLE_DETAIES_discuss)) {
                        askEt.setText("");
                        Toast.makeText(LiaoNingPeopleDetaies2Activity.this, "提问成功,等待工匠回复", Toast.LENGTH_SHORT).show();
                    }
                    // Reloads the list so counts, replies and like state reflect the action just
                    // taken.
                    send(Constants.LIAONING_PEOPLE_DETAIES, null);
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                Toast.makeText(LiaoNingPeopleDetaies2Activity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
