/*
 * Extends the craftsman Q&A screen with an intro header and a like button for the craftsman. It
 * reuses the parent's send flow for loading, asking and liking. The shared layout's header list
 * and like button are made visible here. showExchanges is replaced to draw the header from the
 * extras plus server counts, and the Q&A list with a different adapter.
 */
package com.minelin.union.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.minelin.union.R;
import com.minelin.union.adapter.LiaoNingPeopleHeadAdapter;
import com.minelin.union.adapter.PeopleDetailsAdapter;
import com.minelin.union.entity.LiaoNingPeopleDetailesData;
import com.minelin.union.entity.LiaoNingPeopleHeadData;
import com.minelin.union.entity.PeopleDetailsData;
import com.minelin.union.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐工匠的页面: 工匠简介(点赞数、提问数), 为工匠点赞, 问答和提问.
 * The extra "admire" ("1" = 已点赞) comes from the list.
 */
public class LiaoNingPeopleDetaiesActivity extends LiaoNingPeopleDetaies2Activity {

    private ListView headList;
    private Button goodBtn;

    @Override
    protected void initView() {
        super.initView();
        headList = (ListView) findViewById(R.id.people_head_list);
        goodBtn = (Button) findViewById(R.id.good_btn);
        headList.setVisibility(View.VISIBLE);
        goodBtn.setVisibility(View.VISIBLE);
        // The initial state comes from the "admire" extra. Only the exact value "1" disables the
        // button, and a missing extra leaves it enabled.
        goodBtn.setEnabled(!"1".equals(getIntent().getStringExtra("admire")));
    }

    @Override
    protected void initListener() {
        super.initListener();
        goodBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.good_btn) {
            // The like goes through send with no content. On success send reloads the list, and
            // this class's showExchanges then resets the button from the server.
            send(Constants.LIAONING_PEOPLE_DETAIES_good, null);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void showExchanges(LiaoNingPeopleDetailesData.BodyBean body) {
        // A one-row list holds the header: name and intrduce come from the extras, while the like
        // and ask counts come from the response, so the counts refresh on every reload.
        List<LiaoNingPeopleHeadData> heads = new ArrayList<>();
        heads.add(new LiaoNingPeopleHeadData(getIntent().getStringExtra("name"),
                getIntent().getStringExtra("intrduce"), body.getAdmireNum(), body.getAskNum()));
        headList.setAdapter(new LiaoNingPeopleHeadAdapter(this, heads));
        // The server's hasAdmire overrides the extra-based state set in initView.
        goodBtn.setEnabled(!"1".equals(body.getHasAdmire()));
        List<PeopleDetailsData> datas = new ArrayList<>();
        for (LiaoNingPeopleDetailesData.BodyBean.ListBean item : body.getList()) {
            datas.add(new PeopleDetailsData(item.getName(), item.getAskcontent(), item.getReplyContent()));
        }
        // A new adapter is set on each reload. The base showExchanges is not called, so its
        // per-answer like listener and adapter are not used on this screen.
        listView.setAdapter(new PeopleDetailsAdapter(this, datas));
    }
}
