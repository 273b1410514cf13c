/*
 * Creates a fresh ImageView for each page, loads the ad picture into it with Glide and removes it
 * again in destroyItem. The view itself is the key object returned to the pager, with no view
 * reuse between pages.
 */
package com.minelin.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.minelin.union.network.MyAdvertisement;

import java.util.List;

/**
 * 广告轮播: one page per advertisement showing its pic; a tap opens its linkValue.
 * In infinite loop mode the count is unbounded and a position maps to the ad position % size.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<MyAdvertisement> advList;
    private boolean isInfiniteLoop = false;

    public ImagePagerAdapter(Context context, List<MyAdvertisement> advList) {
        this.context = context;
        this.advList = advList;
    }

    /**
     * Returns this so it can be chained onto the constructor. Set it before attaching the adapter,
     * because it changes what getCount reports.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : advList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 ads, page 7 shows ad 7 % 3 = 1. In loop mode the list must be non-empty, or the
        // modulo divides by zero.
        final MyAdvertisement adv = advList.get(isInfiniteLoop ? position % advList.size() : position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(adv.getPic()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the tap do nothing. Any other value is handed to
                // whichever app handles ACTION_VIEW for that URI.
                if (!TextUtils.isEmpty(adv.getLinkValue())) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adv.getLinkValue())));
                }
            }
        });
        // The page must be added to the container here. destroyItem later removes this same view.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
