/*
 * Topic detail screen built around send, which posts topicId and optional content to the given
 * action. The TOPIC_Exchange query fills the like count, the like button state and the question
 * and answer rows. A successful like or question is followed by that query again. topicId comes
 * from the "id" extra and is shared by all requests, and the adapter is attached on the first
 * successful query.
 */
package com.minelin.union.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.adapter.TopicAdapter;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.entity.TopicData;
import com.minelin.union.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情: 提问与主持人的回答, 点赞和提问. Extras "id" and "title" from AskActivity.
 */
public class TopicActivity extends MyBaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView goodNum;
    private Button goodBtn;
    private EditText askEt;
    private TopicAdapter adapter;
    /**
     * Read in initView and put into every request body.
     */
    private String topicId;
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView() {
        topicId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        listView = (ListView) findViewById(R.id.topic_listView);
        goodNum = (TextView) findViewById(R.id.good_num);
        goodBtn = (Button) findViewById(R.id.good_btn);
        askEt = (EditText) findViewById(R.id.ask_et);
        adapter = new TopicAdapter(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        goodBtn.setOnClickListener(this);
        findViewById(R.id.ask_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first load is the query, sent with no content.
        send(Constants.TOPIC_Exchange, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.good_btn:
                send(Constants.TOPIC_GOOD, null);
                break;
            case R.id.ask_btn:
                String content = askEt.getText().toString().trim();
                // Trimmed input that is empty stops with a notice and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入问题内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                send(Constants.TOPIC_ASK, content);
                break;
        }
    }

    /**
     * 查询、点赞或提问; 点赞和提问成功后重新查询
     */
    private void send(final String action, String content) {
        showProgressDialog(R.string.loading);
        JSONObject body = new JSONObject();
        try {
            // With a null content, as for the query and like, org.json's put leaves the content
            // key out.
            body.put("topicId", topicId).put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkPost(this, action, body);
        PostOnSuccess(new PostOnSuccess() {
            @Override
            public void success(String str) {
                closeProgressDialog();
                // Every reply is first read as LawHelpBack for its head status, whatever the
                // action.
                LawHelpBack back = gson.fromJson(str, LawHelpBack.class);
                if (!back.getHead().getStatus().equals("200")) {
                    Toast.makeText(TopicActivity.this, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (action.equals(Constants.TOPIC_Exchange)) {
                    // Only the query reply is parsed again, into TopicData, for its body.
                    TopicData.BodyBean body = gson.fromJson(str, TopicData.class).getBody();
                    goodNum.setText("点赞 " + body.getAdmireNum());
                    // The like button stays enabled unless hasAdmire is exactly "1".
                    goodBtn.setEnabled(!"1".equals(body.getHasAdmire()));
                    adapter.setDatas(body.getList());
                    // Attached once; later queries only pass new data to the adapter.
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                } else {
                    // Only a question clears the input and shows a notice; a like refreshes
                    // silently.
                    if (action.equals(Constants.TOPIC_ASK)) {
                        askEt.setText("");
                        Toast.makeText(TopicActivity.this, "提问成功", Toast.LENGTH_SHORT).show();
                    }
                    send(Constants.TOPIC_Exchange, null);
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                closeProgressDialog();
                // On failure, the list and the like count keep their old values.
                Toast.makeText(TopicActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
