/*
 * Contract a page implements to say whether its content is scrolled to the top, to move its
 * buttons by a distance, and to report a list of points and its maximum and minimum header
 * heights.
 */
package com.minelin.union.interfaces;

import android.graphics.Point;

import java.util.List;

public interface IPullUp {

	/**
	 * 判断内容滑动滑动到顶部
	 */
	public boolean isCurrentViewScrolledTop();
	
	/**
	 * 移动各自Fragment里面的按钮
	 */
	public void moveBtn(float move);
	
	
	
	public List<Point> getOrilist();
	
	
	/** 
	 * @description 获取最大的头高度
	 */
	public int getMaxTopHeight();
	
	
	/** 
	 * @description 获取最小头高度
	 */
	public int getMinTopHeight();
}
