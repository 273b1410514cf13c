/*
 * Shows one post that arrives in the intent as a MemberLifeListBean parcelable under the key
 * MemberLifeActivityToview. The title is shown as given. Message, name and mobile fall back to a
 * placeholder text when they are null or empty. Up to three image URLs load through Glide into
 * fixed slots, and the back view closes the screen.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.MemberLifeListBean;

public class MemberLifeListToviewActivity extends MyBaseActivity {

    @BindView(R.id.activity_memberlifelist_toview_title)
    TextView activityMemberlifelistToviewTitle;
    @BindView(R.id.activity_memberlifelist_toview_message)
    TextView activityMemberlifelistToviewMessage;
    @BindView(R.id.activity_memberlifelist_toview_name)
    TextView activityMemberlifelistToviewName;
    @BindView(R.id.activity_memberlifelist_toview_mobile)
    TextView activityMemberlifelistToviewMobile;
    @BindView(R.id.activity_memberlifelist_toview_image1)
    ImageView activityMemberlifelistToviewImage1;
    @BindView(R.id.activity_memberlifelist_toview_image2)
    ImageView activityMemberlifelistToviewImage2;
    @BindView(R.id.activity_memberlifelist_toview_image3)
    ImageView activityMemberlifelistToviewImage3;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_life_list_toview;
    }

    @Override
    protected void initView() {
        // Back handling is set up in initView here, and initListener stays empty.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The key must match the one the sending screen used with putExtra.
        MemberLifeListBean memberLifeListBean = intent.getParcelableExtra("MemberLifeActivityToview");
        activityMemberlifelistToviewTitle.setText(memberLifeListBean.getTitle());
        // The null test comes first so that isEmpty is never called on null.
        if (memberLifeListBean.getMessage()==null || memberLifeListBean.getMessage().isEmpty() || memberLifeListBean.getMessage().equals("")) {
            activityMemberlifelistToviewMessage.setText("暂时没有详情");
        }else  {
            activityMemberlifelistToviewMessage.setText(memberLifeListBean.getMessage());
        }
        if (memberLifeListBean.getName()==null || memberLifeListBean.getName().isEmpty() || memberLifeListBean.getName().equals(""))  {
            activityMemberlifelistToviewName.setText("暂时没有详情");
        }else  {
            activityMemberlifelistToviewName.setText(memberLifeListBean.getName());
        }
        if (memberLifeListBean.getMobile()==null || memberLifeListBean.getMobile().isEmpty() || memberLifeListBean.getMobile().equals(""))   {
            activityMemberlifelistToviewMobile.setText("暂时没有详情");
        }else {
            activityMemberlifelistToviewMobile.setText(memberLifeListBean.getMobile());
        }
        // Index i chooses the slot. Entries past the third match no case and are not shown, and
        // slots with no entry keep whatever the layout gives them.
        for (int i = 0; i < memberLifeListBean.getImgs().size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(this).load(memberLifeListBean.getImgs().get(0)).into(activityMemberlifelistToviewImage1);
                    break;
                case 1:
                    Glide.with(this).load(memberLifeListBean.getImgs().get(1)).into(activityMemberlifelistToviewImage2);
                    break;
                case 2:
                    Glide.with(this).load(memberLifeListBean.getImgs().get(2)).into(activityMemberlifelistToviewImage3);
                    break;
            }
        }
    }
}
