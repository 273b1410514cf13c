// Stand-in for Fresco's SimpleDraweeView: an ImageView whose setImageURI loads the image (network or local) through Glide 3.7.
// As in Fresco, the view's own tag stays free for the app: the load is kept in a field, not in the tag.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class SimpleDraweeView extends ImageView {
    private final GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(this) {
        private Request request;

        @Override
        public void setRequest(Request request) {
            this.request = request;
        }

        @Override
        public Request getRequest() {
            return request;
        }
    };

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
            Glide.clear(target);
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri).into(target);
    }
}
