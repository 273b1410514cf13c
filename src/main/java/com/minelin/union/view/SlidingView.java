/*
 * Hosts an IconGroup and turns horizontal drags into its rotation. The group is created in the
 * constructor but added only in the first onLayout, sized from values onMeasure recorded. Each
 * gesture's start x and rotation are saved on ACTION_DOWN; once the finger passes the touch slop,
 * onInterceptTouchEvent takes the gesture from the tapped icon and onTouchEvent applies the
 * rotation.
 */
package com.minelin.union.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingView extends FrameLayout{
	
	private IconGroup iconGroup;
	private boolean once = true;
	private int width;
	private int height;
	private int radius;
	
	private int lastX;
	private int lastY;
	private float lastRotation;
	
	private boolean mScrolling;
	private float touchDownX;
	
	
	
	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipChildren(false);//不限制子视图超出边界的绘制
		iconGroup = new IconGroup(getContext());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			// A drag is measured from the gesture's ACTION_DOWN, taken here or, when a child
			// takes the down, in onInterceptTouchEvent.
			lastRotation = iconGroup.getRotation();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getX();
			int dX = moveX-lastX;
			Log.d("SlidingView","dX * 90 / width:"+ dX * 90 / width);
			// Integer division: on a 1080 px wide view a 120 px drag adds 120 * 90 / 1080 = 10
			// degrees, and a drag under 12 px adds none. Needs a non-zero width from onMeasure.
			float rotation = lastRotation + dX * 90 / width;//对于90度的圆,滑动屏幕宽度时即转90度.
			
			// Results outside the open range -16 to 16 are dropped, keeping the last accepted
			// rotation.
			if (rotation < 16f && rotation >- 16f) {
				iconGroup.setRotation(rotation);
			}
			break;
		default:
			handled = super.onTouchEvent(event);
			break;
		}
		return handled;
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	touchDownX = ev.getX();
            	lastX = (int) ev.getX();
            	lastRotation = iconGroup.getRotation();
                mScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
            	float dx = Math.abs(touchDownX - ev.getX());
            	int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();//判断滑动距离达到一定值
            	// Returning true takes the rest of the gesture from the touched icon, which gets a
            	// cancel instead of a click; below the slop the icon keeps its tap.
            	if (dx >= mTouchSlop) {
            		mScrolling = true;
            	}else {
            		mScrolling = false;
            	}
                break;

            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
        }
        return mScrolling;
    }
	
	public void setOnItemClickListener(IconGroup.OnItemClickListener onItemClickListener) {
		iconGroup.setOnItemClickListener(onItemClickListener);
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once; later measures update width, height and radius here but not the group.
		if (once) {
			iconGroup.setRadius(radius); 
			iconGroup.setPivotX(width);
			iconGroup.setPivotY(height);
			addView(iconGroup, radius*2, radius*2);
			
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconGroup.getLayoutParams();
			layoutParams.height = height;
			layoutParams.width = width;
			iconGroup.setLayoutParams(layoutParams);
			
			iconGroup.invalidate();
			once = false;
		}
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		radius = Math.min(height, width);
	}
}
