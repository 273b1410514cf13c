/*
 * A ViewPager that, once startAutoScroll is called, advances one page every INTERVAL ms through a
 * self-reposting scrollTask. The task is posted on the view's own queue, and removeCallbacks runs
 * before each repost so only one copy is ever queued. isAutoScroll records the on state across
 * touch and window attach. Touches pause the timer, and detaching from the window cancels it.
 */
package com.minelin.union.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager: while auto scroll is on it moves to the next page every INTERVAL ms.
 * A finger on the pager pauses it until it is lifted.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final int INTERVAL = 3000;
    private boolean isAutoScroll = false;

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or fewer than two pages, nothing moves, but the task still reposts.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                // Wraps to the first page. With 4 pages, page 3 goes to (3 + 1) % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Clears any queued copy so repeated calls never double the speed.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoScroll) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger restarts a full interval instead of scrolling at once.
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            // Resumes a scroll that was on before the view was detached.
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
