/*
 * Shows a chronic-illness application form as a ListView of fifteen labelled input rows, with a
 * header above them and a footer that holds the submit button. Each row's label and hint come from
 * list. The keys array gives the request key of each row, so list index i pairs with keys[i].
 * Pressing submit hands this activity, "1", keys and list to BigMoneyApplyForActivity.submit.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.SlowApplyForAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.entity.SlowApplyForData;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人会员者慢病申请界面
 */
public class SlowApplyForActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;// 慢病申请选项
    private SlowApplyForAdapter adapter;
    private View headerView;

    private List<SlowApplyForData> list = new ArrayList<>();
    /** The request key of each row, in the rows' order. */
    private String[] keys = {"idCard", "bankAccount", "bankAccountAgain", "accountName", "telephone", "phone", "contact",
            "contactPhone", "union", "unit", "handler", "handleDate", "validFlag", "city", "remark"};
    private RelativeLayout back;// 回退按钮
    private Button sure;// 提交按钮
    private View footView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_apply_for);
        inite();
        // The header and footer are inflated without a parent; the ListView becomes their parent
        // once they are added below.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_slow_apply_for_head, null);
        footView = LayoutInflater.from(this).inflate(R.layout.activity_slow_apply_for_foot, null);
        // The submit button lives in the footer, so it is found through footView rather than the
        // activity layout, and it gets its listener here rather than in initeListener.
        sure = (Button) footView.findViewById(R.id.sure);
        sure.setOnClickListener(this);

        // With this header in place, ListView positions run one ahead of list indices; row 0 of
        // list sits at position 1.
        listView.addHeaderView(headerView);
        listView.addFooterView(footView);

        initeListener();
    }

    private void inite() {
        back = (RelativeLayout) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listview);

        // Adding, removing or reordering a row here needs the same change in keys, or every later
        // field lines up with the wrong key.
        list.add(new SlowApplyForData("身份证号", "请输入证件号"));
        list.add(new SlowApplyForData("银行账号", "请输入银行账号"));
        list.add(new SlowApplyForData("银行账号", "请再次输入银行账号"));
        list.add(new SlowApplyForData("户名", "请输入银行账户名"));
        list.add(new SlowApplyForData("联系电话", "请输入联系电话"));
        list.add(new SlowApplyForData("手机号", "请输入手机号码"));
        list.add(new SlowApplyForData("其他联系人", "请输入其他联系人姓名"));
        list.add(new SlowApplyForData("联系人电话", "请输入其他联系人电话"));
        list.add(new SlowApplyForData("所属工会", "请输入工会"));
        list.add(new SlowApplyForData("所属单位", "请输入单位"));
        list.add(new SlowApplyForData("经办人", "请输入经办人"));
        list.add(new SlowApplyForData("经办日期", "请输入日期"));
        // 有效标志
        list.add(new SlowApplyForData("有效标志", "请输入有效标志"));
        list.add(new SlowApplyForData("所属城市", "请输入所属城市"));
        list.add(new SlowApplyForData("备注", "请输入备注"));
        // The adapter is built over the same list object that onClick later passes to submit.
        adapter = new SlowApplyForAdapter(this, list);
        listView.setAdapter(adapter);

    }

    private void initeListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.sure:// 提交
                // Passes this screen's keys and rows to the shared submit routine in
                // BigMoneyApplyForActivity, with "1" as its second argument.
                BigMoneyApplyForActivity.submit(this, "1", keys, list);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; other keys, such as volume, leave the form as it is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
