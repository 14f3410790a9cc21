/*
 * Horizontal scroller that decides, on each move event, whether its parent may take over the
 * gesture. The down event records the start point in x1/y1. Each move measures total travel from
 * that point on both axes. The parent is then blocked or released before the event goes on to
 * normal HorizontalScrollView handling.
 */
package com.telrovik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

public class MyScrollView extends HorizontalScrollView {
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float xLength;
    float yLength=0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            x2 = ev.getX();
            y2 = ev.getY();
            // Travel is measured from the down point, not from the previous move, so the decision
            // reflects the whole gesture so far.
            xLength = Math.abs(x1 - x2);
            yLength = Math.abs(y1 - y2);
            // Keep the parent from intercepting only when the gesture was mostly horizontal
            ViewParent parent;
            // Ties count as horizontal. A move of 30 px across and 30 px down still blocks the
            // parent, while 10 across and 40 down releases it.
            if (xLength >= yLength) {
                parent = getParent();
                parent.requestDisallowInterceptTouchEvent(true);
            } else {
                parent = getParent();
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(ev);
    }
}
