/*
 * Places eight fixed icons on a circular arc and reports a tap on any of them, with its position,
 * to one listener. setRotation slides every icon along the arc rather than turning the view and
 * re-runs placement at once; radius, used only at the next layout, sets the arc's size.
 */
package com.minelin.union.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minelin.union.R;

import java.util.ArrayList;
import java.util.List;

public class IconGroup extends FrameLayout{

	private int[] srcs = {R.mipmap.bb, R.mipmap.cc, R.mipmap.dd, R.mipmap.ee, R.mipmap.ff, R.mipmap.gg, R.mipmap.hh, R.mipmap.aa};//每个图标
	private List<ImageView> imageViews;
	private float rotation = 0;
	private int radius;
	private int imgSize = 135;
	private OnItemClickListener onItemClickListener;
	
	public IconGroup(Context context) {
		super(context);
		setClipChildren(false);
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < srcs.length; i++) {
			final int src = srcs[i];
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(src);
			imageViews.add(imageView);
			addView(imageView,imgSize,imgSize);
			
			imageView.setOnClickListener(new ItemClickListener(i));
		}
		
	}
	
	@Override
	public void setRotation(float rotation) {
		this.rotation = rotation;
		layoutViews();
	}
	@Override
	public float getRotation() {
		return rotation;
	}
	public void setRadius(int radius) {
		this.radius = radius;
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	public void setIvRotation(float rotation) {
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutViews();
	}
	
	private void layoutViews(){
			// Half the icon diagonal, (int)(0.5 * sqrt(2 * 135 * 135)) = 95; pulling the arc in by
			// this keeps each icon inside the circle of the given radius.
			int tempSize = (int) (0.5*Math.sqrt(imgSize*imgSize*2));
		
	        int centX ;//图标中心坐标X
	        int centY;//图标中心坐标Y
			int halfSize = imgSize/2;//图标宽高的一半
	        for (int i = 0; i < imageViews.size(); i++) {
				ImageView imageView = imageViews.get(i);
				// At zero rotation icons sit 15° apart from 82.5° (i = 0) to 187.5° (i = 7);
				// rotation 10 moves icon 0 to 72.5°. sin is subtracted because screen y grows
				// downward.
				float degree = (i+1) * 15 + 75 - 7.5f - rotation;
				
				centY = radius-(int) (Math.sin(Math.PI * degree / 180) * (radius-tempSize));
				centX = (int) (Math.cos(Math.PI * degree / 180) * (radius-tempSize))+radius;
				imageView.layout(centX - halfSize, centY - halfSize, centX + halfSize, centY + halfSize);
			}
		
	}
	
	
	public interface OnItemClickListener {
		void onItemClickListener(int pos, View view);
	}
	
	private class ItemClickListener implements View.OnClickListener{

		private int index ;

		/**
		 * Captures the icon's index in srcs, 0 to 7, which the listener receives.
		 */
		public ItemClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Taps before a listener is set are ignored.
			if (onItemClickListener != null) {
				onItemClickListener.onItemClickListener(index, v);
			}
		}
	}
}
