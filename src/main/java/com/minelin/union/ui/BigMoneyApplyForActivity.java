/*
 * Builds the large-amount assistance application form. It has one SlowApplyForData row per label
 * in names, shown by SlowApplyForAdapter between a header and a footer that holds the submit
 * button. That button passes type "2", keys and the rows to the static submit. submit checks the
 * rows, wraps them under a head with the device id, os and token, and PUTs them to ONLINE_ASSIST
 * with OkGo. handleSuccessResponse is empty because this screen makes no Volley request.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.adapter.SlowApplyForAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.entity.SlowApplyForData;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大额资（互）助资格申请界面
 */
public class BigMoneyApplyForActivity extends BaseActivity implements View.OnClickListener {
    /**
     * keys and names are parallel: row i is labelled names[i] and sent under keys[i]. For example,
     * row 8, 医疗费用(元), goes out as "cost". 备注 must stay last, because submit lets only the last row
     * be blank.
     */
    private String[] keys = {"name", "idCard", "bankAccount", "accountName", "phone", "union", "unit", "disease", "cost", "city", "remark"};
    private String[] names = {"姓名", "身份证号", "银行账号", "户名", "手机号", "所属工会", "所属单位", "所患疾病", "医疗费用(元)", "所属城市", "备注"};
    /**
     * The same list is given to the adapter and to submit, so submit reads whatever values the
     * rows hold at that moment.
     */
    private List<SlowApplyForData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_apply_for);
        ((TextView) findViewById(R.id.title)).setText("大额资（互）助资格申请");
        for (String name : names) {
            list.add(new SlowApplyForData(name, "请输入" + name));
        }
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.activity_slow_apply_for_head, null));
        View footView = LayoutInflater.from(this).inflate(R.layout.activity_slow_apply_for_foot, null);
        // The submit button lives in the footer view, so its listener is set before the footer is
        // added.
        footView.findViewById(R.id.sure).setOnClickListener(this);
        listView.addFooterView(footView);
        listView.setAdapter(new SlowApplyForAdapter(this, list));
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                // submit is static and takes the form as a parameter. It can therefore serve any
                // BaseActivity that supplies its own type, keys and rows.
                submit(this, "2", keys, list);
                break;
        }
    }

    /**
     * Sends an assistance form of this type to ONLINE_ASSIST, a row under each key: every row but
     * the last (备注) must be filled. 提交成功 closes the form; another answer shows its message.
     */
    static void submit(final BaseActivity form, String type, String[] keys, List<SlowApplyForData> list) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("type", type);
            jsonBody.put("userId", MyPreferences.getUserId());
            // Rows are read in order, and keys[i] is indexed by i, so keys needs at least as many
            // entries as list. With 11 rows, i runs from 0 to 10 and only i = 10 may be blank. The
            // first blank row stops with a toast before the dialog opens, and nothing is sent.
            for (int i = 0; i < list.size(); i++) {
                // 备注以外都要填写
                if (i < list.size() - 1 && list.get(i).getValue().trim().equals("")) {
                    Toast.makeText(form, "请填写" + list.get(i).getName(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values are sent trimmed, so surrounding spaces never reach the server.
                jsonBody.put(keys[i], list.get(i).getValue().trim());
            }
            JSONObject jsonObject = new JSONObject();
            JSONObject head = new JSONObject();
            // The request uses a head/body envelope: the head carries the fixed device id string,
            // os "1" and the saved token.
            head.put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897").put("os", "1").put("token", MyPreferences.getToken());
            jsonObject.put("head", head);
            jsonObject.put("body", jsonBody);
            // The progress dialog opens only after validation passes, and both callbacks close it.
            form.showProgressDialog(R.string.loading);
            // tag(form) marks the request with the form, so OkGo can cancel it by that tag.
            OkGo.put(Constants.URL_REAL + Constants.ONLINE_ASSIST).tag(form).upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    form.closeProgressDialog();
                    LawHelpBack back = new Gson().fromJson(s, LawHelpBack.class);
                    if (back.getHead().getStatus().equals("200")) {
                        Toast.makeText(form, "提交成功", Toast.LENGTH_SHORT).show();
                        form.finish();
                    } else {
                        Toast.makeText(form, back.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network or HTTP error closes the dialog and shows a generic message, and
                    // the form stays open.
                    super.onError(call, response, e);
                    form.closeProgressDialog();
                    Toast.makeText(form, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
