package com.minelin.union.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minelin.union.entity.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: a vertical wheel of Pickers. The middle row is the selected one and is drawn
 * largest; dragging moves the rows, and on release the wheel settles on the row nearest the middle
 * and reports it to the onSelectListener.
 */
public class PickerScrollView extends View {
    // Rows visible at once.
    private static final int VISIBLE_ROWS = 5;

    private List<Pickers> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Offset of the middle row from the centre, following the finger.
    private float mMoveLen = 0;
    private float mLastY;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowH = rowHeight();
        float maxTextSize = rowH * 0.5f;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float offset = i * rowH + mMoveLen;
            // 1 in the middle, falling to 0 at the edge of the view.
            float scale = Math.max(0f, 1f - Math.abs(offset) / (getHeight() / 2f));
            mPaint.setTextSize(maxTextSize * (0.6f + 0.4f * scale));
            mPaint.setColor(0xff333333);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(index).getShowConetnt(), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rowH = rowHeight();
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Moving more than half a row makes the neighbouring row the middle one.
                while (mMoveLen > rowH / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= rowH;
                }
                while (mMoveLen < -rowH / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += rowH;
                }
                mMoveLen = Math.max(-rowH / 2, Math.min(rowH / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
