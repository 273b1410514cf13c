// Stand-in for Fresco's SimpleDraweeView: an ImageView whose setImageURI loads the image (network or local) through Glide 3.7.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            Glide.clear(this);
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri).into(this);
    }
}
