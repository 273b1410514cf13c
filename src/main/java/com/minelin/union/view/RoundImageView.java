/*
 * ImageView that shows each bitmap cropped to a circle. Every image setter ends in
 * setImageDrawable, which crops through getCroppedBitmap using the radius attribute read in the
 * constructor. The crop reuses one static Matrix and Paint for all instances, reset on each call.
 */
package com.minelin.union.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.minelin.union.R;

public class RoundImageView extends ImageView {
    /**
     * Side in pixels of the square output, which is also the circle's diameter; 0 means use the
     * bitmap's shorter side.
     */
    private int radius = 0;

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // 下标1为半径,下标0为图片
        radius = a.getDimensionPixelSize(R.styleable.RoundImageView_radius, 0);

        if (a.hasValue(R.styleable.RoundImageView_image)) {
            Drawable d = a.getDrawable(R.styleable.RoundImageView_image);
            if (d instanceof BitmapDrawable) {
                BitmapDrawable dd = (BitmapDrawable) a.getDrawable(R.styleable.RoundImageView_image);
                Bitmap bmp = getCroppedBitmap(dd.getBitmap(), radius);
                setImageBitmap(bmp);
            }
        }
        a.recycle();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    /**
     * width and radius are not used, and a null bitmap keeps the current image.
     * ImageView.setImageBitmap wraps the bitmap and calls the overridden setImageDrawable, where
     * the crop happens.
     */
    public void setImageBitmap(Bitmap bmp, int width, int radius) {
        if (bmp != null) {
            super.setImageBitmap(bmp);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        setImageBitmap(bmp, bmp == null ? 0 : bmp.getWidth(), this.radius);
    }

    @Override
    public void setImageResource(int resId) {
        // decodeResource returns null for a resource it cannot decode as a bitmap, which the null
        // check then ignores.
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));//得到原图
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // null clears the image.
        if (drawable == null) {
            super.setImageDrawable(null);
            return;
        }
        // Only BitmapDrawable is accepted; any other drawable fails this cast with
        // ClassCastException.
        BitmapDrawable dd = (BitmapDrawable) drawable;
        Bitmap bmp = getCroppedBitmap(dd.getBitmap(), this.radius);
        BitmapDrawable roundDrawable = new BitmapDrawable(getResources(),bmp);
        super.setImageDrawable(roundDrawable);
    }

    private static final Matrix matrix = new Matrix();
    private static final Paint paint = new Paint();

    private static Bitmap getCroppedBitmap(Bitmap bmp, int radius) {
        // Without a radius (view built in code, or no radius attribute) the output takes the
        // bitmap's shorter side.
        if (radius <= 0) {
            radius = Math.min(bmp.getWidth(), bmp.getHeight());
        }
        matrix.reset();
        paint.reset();
        // Scales so the shorter side fills the output: a 200 × 100 bitmap with radius 80 gets
        // scale 0.8, becoming 160 × 80, and with no offset the circle shows its left 80 pixels.
        float scale = (bmp.getWidth() / (float)bmp.getHeight()) >= 1 ?
                (radius / (float) bmp.getHeight()) :
                (radius / (float) bmp.getWidth());
        matrix.setScale(scale, scale);// 设定缩放比例
        Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);//打造圆形图
        Canvas canvas = new Canvas(output);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Transparent background, then an opaque white disc; SRC_IN keeps the bitmap only where
        // the disc was drawn, so the corners stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);//改变画笔的颜色
        canvas.drawCircle((radius/2), (radius/2), (radius/2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, matrix, paint);//将画布上的图自定义画到圆形区域
        return output;
    }
}
