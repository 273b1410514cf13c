/*
 * Showcase detail screen built around send, which posts the item id and optional content to the
 * given action and branches on that action in its success handler. The comment-list query sets the
 * like count, the like and collect button states and the comment rows. A successful like, collect
 * or comment sends that query again, so the screen shows the change. Every request shares the id
 * read from the intent.
 */
package com.minelin.union.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.PeopleShowTimeDetaileAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.entity.PeopleShowTimeDetaileData;
import com.minelin.union.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风采详情: 封面, 点赞, 收藏, 最新评论和发表评论. Extras "id", "title", "imageurl" from AskActivity.
 */
public class PeopleShowTimeDetaileActivity extends MyBaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView goodNum;
    private Button goodBtn, collectBtn;
    private EditText commentEt;
    private PeopleShowTimeDetaileAdapter adapter;
    /**
     * Read once in initView from the "id" extra and put into every request body.
     */
    private String id;
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_people_show_time_detaile;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("imageurl")).into((ImageView) findViewById(R.id.show_cover));
        listView = (ListView) findViewById(R.id.show_listView);
        goodNum = (TextView) findViewById(R.id.good_num);
        goodBtn = (Button) findViewById(R.id.good_btn);
        collectBtn = (Button) findViewById(R.id.collect_btn);
        commentEt = (EditText) findViewById(R.id.ask_et);
        // Not attached to the list until the first successful comment-list query.
        adapter = new PeopleShowTimeDetaileAdapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        goodBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        findViewById(R.id.ask_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first load is the comment-list query, sent with no content.
        send(Constants.QUERY_EXPERT_SHOW_COMMENT_LIST, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.good_btn:
                send(Constants.PEOPELE_SHOW_TIME_detaile_good, null);
                break;
            case R.id.collect_btn:
                send(Constants.PEOPELE_SHOW_TIME_detaile_collection, null);
                break;
            case R.id.ask_btn:
                String content = commentEt.getText().toString().trim();
                // Input is trimmed first, so text made only of spaces is also refused and no
                // request is made.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                send(Constants.PEOPELE_SHOW_TIME_detaile_discuss, content);
                break;
        }
    }

    /**
     * action is both the endpoint passed to OkPost and the key the success handler branches on.
     */
    private void send(final String action, String content) {
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // For query, like and collect, content is null, and org.json's put with a null value
            // leaves the content key out.
            body.put("id", id).put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, action, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                // Every reply is first parsed as LawHelpBack, only to read the head status,
                // whatever the action.
                LawHelpBack back = gson.fromJson(str, LawHelpBack.class);
                if (!back.getHead().getStatus().equals("200")) {
                    Toast.makeText(PeopleShowTimeDetaileActivity.this, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (action.equals(Constants.QUERY_EXPERT_SHOW_COMMENT_LIST)) {
                    // Only the query reply is parsed a second time, into the detail type, for its
                    // body.
                    PeopleShowTimeDetaileData.BodyBean body = gson.fromJson(str, PeopleShowTimeDetaileData.class).getBody();
                    goodNum.setText("点赞 " + body.getAdmirenum());
                    // Only "1" disables a button; any other value, including a missing one, leaves
                    // it enabled.
                    goodBtn.setEnabled(!"1".equals(body.getHasAdmire()));
                    collectBtn.setEnabled(!"1".equals(body.getHasCollect()));
                    collectBtn.setText("1".equals(body.getHasCollect()) ? "已收藏" : "收藏");
                    adapter.setData(body.getList());
                    // Attached once; later queries only pass new data to the adapter.
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                } else {
                    // Only a posted comment clears the input. All three actions then refresh
                    // through the query, which opens a new progress dialog.
                    if (action.equals(Constants.PEOPELE_SHOW_TIME_detaile_discuss)) {
                        commentEt.setText("");
                    }
                    send(Constants.QUERY_EXPERT_SHOW_COMMENT_LIST, null);
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                // On failure, nothing on screen changes apart from the notice.
                Toast.makeText(PeopleShowTimeDetaileActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
