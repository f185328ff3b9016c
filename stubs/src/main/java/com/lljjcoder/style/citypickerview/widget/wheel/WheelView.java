/*
 * Stand-in for the unserved CityPicker library (com.lljjcoder): the wheel that shows an
 * ArrayWheelAdapter's rows around the current one and lets the user turn it by dragging or by
 * tapping a row.
 */
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * A column of rows with the current item in the middle. Dragging up or down by a row's height
 * turns one item; tapping a row makes it current.
 */
public class WheelView extends LinearLayout {

    private static final int TEXT_COLOR_CURRENT = 0xFF212121;
    private static final int TEXT_COLOR_OTHER = 0xFF9E9E9E;

    private ArrayWheelAdapter<?> mViewAdapter;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private int mCurrentItem;
    private final int mRowHeight;
    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRowHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        buildRows();
    }

    /** Shows the adapter's rows, starting at the first. */
    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.mViewAdapter = viewAdapter;
        this.mCurrentItem = 0;
        updateRows();
    }

    /** How many rows show at once; an even count gets one more so the current row is central. */
    public void setVisibleItems(int count) {
        this.mVisibleItems = count % 2 == 0 ? count + 1 : count;
        buildRows();
    }

    /** Whether turning past the last row comes back to the first. */
    public void setCyclic(boolean isCyclic) {
        this.mCyclic = isCyclic;
        updateRows();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private void buildRows() {
        removeAllViews();
        for (int i = 0; i < mVisibleItems; i++) {
            final int offset = i - mVisibleItems / 2;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    turn(offset);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
        }
        updateRows();
    }

    private void turn(int offset) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int target = mCurrentItem + offset;
        mCurrentItem = mCyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
        updateRows();
    }

    private void updateRows() {
        int count = getItemsCount();
        for (int i = 0; i < getChildCount(); i++) {
            int offset = i - mVisibleItems / 2;
            int index = mCurrentItem + offset;
            if (mCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            TextView row = (TextView) getChildAt(i);
            row.setText(index >= 0 && index < count ? mViewAdapter.getItemText(index) : "");
            row.setTextColor(offset == 0 ? TEXT_COLOR_CURRENT : TEXT_COLOR_OTHER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, offset == 0 ? 17 : 15);
            row.setTypeface(offset == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A vertical drag that starts on a row is taken from the row and turns the wheel.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger up shows later rows.
                int rows = (int) ((mLastY - event.getY()) / mRowHeight);
                if (rows != 0) {
                    turn(rows);
                    mLastY -= rows * mRowHeight;
                }
                return true;
            default:
                mDragging = false;
                return true;
        }
    }
}
