/*
 * Adds a pull-down header and a tap-or-pull footer to a ListView, both driven from onTouchEvent. A
 * downward drag while the first row shows grows the header's layout height. On release past
 * mHeaderHeight the header stays open and onRefresh runs; otherwise it collapses. An upward drag
 * at the last row adds to mPullUp, and a release past the dp threshold, or a footer tap, goes
 * through startLoadMore to onLoadMore. mPullRefreshing and mPullLoading block a second start until
 * stopRefresh or stopLoadMore clear them.
 */
package com.minelin.union.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minelin.union.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * Pulling the first row down past the header's height refreshes; pulling up past the last row, or
 * tapping the footer, loads the next page. The owner ends either with stopRefresh/stopLoadMore.
 */
public class XListView extends ListView {
    // The header follows the finger at 1/1.8 of its movement.
    private static final float OFFSET_RADIO = 1.8f;
    // How far (dp) the list must be pulled up past its end to load more.
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * Raw screen Y of the previous touch event, or -1 between gestures so the next event sets a
     * fresh base.
     */
    private float mLastY = -1;
    /**
     * Pixels the finger has moved upward past the last row in the current gesture; reset on each
     * DOWN and on release.
     */
    private float mPullUp;
    private IXListViewListener mListViewListener;

    private View mHeaderContainer;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * Header height in pixels from resources; the header must be pulled past this before a release
     * refreshes.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private View mFooterView;
    private TextView mFooterHint;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * Guards against adding the footer a second time when setAdapter is called again.
     */
    private boolean mFooterAdded = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * Runs from every constructor. The header is built collapsed and non-selectable. The footer
     * hint is wired before setPullLoadEnable(false), because that call writes to mFooterHint.
     */
    private void initWithContext(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContainer = header.findViewById(R.id.xlistview_header_container);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        // The header starts at zero height, so nothing shows until the user pulls.
        setVisibleHeight(0);
        // Passing false keeps the header row from being selected or clicked like a data row.
        addHeaderView(header, null, false);

        mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // A tap on the footer is a second way to load more; startLoadMore ignores it while loading
        // is disabled or already running.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // During a refresh the header stays open even when pull-to-refresh is switched off;
        // stopRefresh closes it later.
        if (!enable && !mPullRefreshing) {
            setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Turning loading off also clears a running load, so a later enable can start a new
            // one.
            mPullLoading = false;
        }
        // Resets the hint text whichever way the flag goes; GONE hides the footer text when
        // loading is off.
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so calling it twice is harmless.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        // Only a running load resets the hint, so extra calls change nothing.
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(getResources().getString(R.string.xlistview_header_last_time, time));
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * The header's visible height is kept in its LayoutParams rather than measured, so a value set
     * here shows on the next layout pass.
     */
    private int getVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Clamps at zero: a fast upward drag would otherwise give a negative height.
        lp.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(lp);
    }

    /**
     * Holds the header open at exactly mHeaderHeight while the refresh runs; the listener is
     * optional.
     */
    private void startRefresh() {
        mPullRefreshing = true;
        setVisibleHeight(mHeaderHeight);
        mHeaderHint.setText(R.string.xlistview_header_hint_loading);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Refuses while loading is disabled or already running, so one load runs at a time whether
        // it came from a tap or a pull.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        // The footer reuses the header's loading string resource.
        mFooterHint.setText(R.string.xlistview_header_hint_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose DOWN was not seen here: the first event becomes the base, so its
        // delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen, negative when it moves up.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header is pulled only at the top of the list, and only while it is already
                // showing or the finger moves down. An upward move with a closed header falls
                // through to normal scrolling.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // 第一行可见且在下拉: 拉出头部
                    setVisibleHeight((int) (getVisibleHeight() + deltaY / OFFSET_RADIO));
                    // The hint switches to "ready" once the header is taller than mHeaderHeight,
                    // which is the same test the release step uses.
                    mHeaderHint.setText(getVisibleHeight() > mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the list pinned to its first row while the header grows above it.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mPullUp > 0 || deltaY < 0)) {
                    // 最后一行可见且在上拉
                    mPullUp -= deltaY;
                    // With density 2 the threshold is 50 × 2 = 100 px, so the hint reads "ready"
                    // after more than 100 px of upward pull.
                    mFooterHint.setText(mPullUp > pullLoadDelta()
                            ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                }
                break;
            // Every action other than DOWN and MOVE, including UP and CANCEL, ends the gesture.
            default:
                mLastY = -1;
                // On release an open header either starts a refresh or collapses. While a refresh
                // is already running the header is left as it is.
                if (!mPullRefreshing && getVisibleHeight() > 0) {
                    if (mEnablePullRefresh && getVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setVisibleHeight(0);
                    }
                }
                // Checks the same threshold as the hint; startLoadMore still refuses if loading is
                // disabled or running.
                if (mPullUp > pullLoadDelta()) {
                    startLoadMore();
                }
                mPullUp = 0;
                break;
        }
        // Always passed on, so the ListView keeps its normal scrolling, fling and item clicks.
        return super.onTouchEvent(ev);
    }

    private float pullLoadDelta() {
        // Converts the dp constant to pixels for this screen's density.
        return PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density;
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
