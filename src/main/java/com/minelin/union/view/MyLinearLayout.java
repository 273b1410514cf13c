/*
 * Abstract LinearLayout whose subclasses report whether their scrolling content is at the top.
 */
package com.minelin.union.view;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class MyLinearLayout extends LinearLayout {
	
	public MyLinearLayout(Context context) {
		super(context);
	}
	/**
	 * 判断scrollview是否在顶端
	 */
	public abstract boolean isScrolledTop();
	
	
}
