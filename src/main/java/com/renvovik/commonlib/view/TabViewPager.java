/*
 * Keeps one flag that both touch handlers check before anything else, so while it is set the pager
 * neither takes touches away from its pages nor handles drags itself.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off: while tabClose is true, pages change only through
 * setCurrentItem.
 */
public class TabViewPager extends ViewPager {

    private boolean tabClose = false;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabclose(boolean tabClose) {
        this.tabClose = tabClose;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when the flag is set, super is never called and false lets the touch go
        // to the pages.
        return !tabClose && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !tabClose && super.onTouchEvent(ev);
    }
}
