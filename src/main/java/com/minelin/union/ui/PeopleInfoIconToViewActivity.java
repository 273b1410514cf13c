/*
 * Shows the user's avatar full screen. It loads the location passed in the intent extra, or falls
 * back to the photo stored in preferences when the extra is empty or absent; the back button
 * closes the screen.
 */
package com.minelin.union.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.utils.MyPreferences;

/**
 * 信息状态中的查看头像页面
 */

public class PeopleInfoIconToViewActivity extends MyBaseActivity {

    @BindView(R.id.people_icon_toview_image)
    ImageView peopleIconToviewImage;


    @Override
    protected int getLayout() {
        return R.layout.activity_people_info_icon_to_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showProgressDialog(R.string.loading);
        // The extra is set by PeopleInfoActivity. If it is absent, equals throws a
        // NullPointerException, which is caught below and leads to the same fallback as an empty
        // value.
        String ss = getIntent().getStringExtra("PeopleInfoIconToViewActivityBitmap");
        try {
            if (!ss.equals("")) {
                Glide.with(this)
                        .load(ss).into(peopleIconToviewImage);
            } else {
                Glide.with(this)
                        .load(MyPreferences.getUserPhoto())
                        .into(peopleIconToviewImage);
            }

        } catch (NullPointerException e) {
            Glide.with(this)
                    .load(MyPreferences.getUserPhoto())
                    .into(peopleIconToviewImage);
        }

        // Glide loads the image in the background, so the dialog closes as soon as the load is
        // started, not when it finishes.
        closeProgressDialog();

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Decodes Base64 text with DEFAULT flags into a bitmap; decodeByteArray returns null when the
     * bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64StrUrl) {
        byte[] bytes = Base64.decode(base64StrUrl, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }


}
