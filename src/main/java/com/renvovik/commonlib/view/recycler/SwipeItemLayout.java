/*
 * Measures the first child as the content and sizes every other child to the content's height at
 * its natural width. Layout fills the row with the content and places the other children side by
 * side past its right edge. Revealing them scrolls the whole layout horizontally between 0 and the
 * total menu width: dragBy moves it directly, while settle and close animate through the
 * OverScroller, which computeScroll advances frame by frame. The nested listener follows one
 * gesture at a time and remembers the one row left open.
 */
package com.renvovik.commonlib.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * List row whose first child is the content and whose other children are menu buttons laid out to
 * its right. Dragging the row to the left reveals the menu; OnSwipeItemTouchListener does the
 * dragging inside a RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives the settle and close animations; computeScroll reads its position each frame.
     */
    private final OverScroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one child is required: with none, getChildAt(0) returns null and the measure
        // call fails.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // An unspecified width lets each menu take its natural width, while its height is
            // forced to the row's height.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The height is the content's measured height and is not resolved against the height spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        // Menus begin at x = width, just off the right edge, until the row is scrolled.
        int left = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(left, 0, left + menu.getMeasuredWidth(), height);
            left += menu.getMeasuredWidth();
        }
    }

    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void dragBy(int dx) {
        // Clamps the scroll to [0, menu width]: with a 120 px menu and scrollX 100, dx 50 gives
        // 120 and dx -150 gives 0.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    void settle() {
        // Opens past the halfway point: with a 120 px menu, scrollX 70 > 60 animates to 120, and
        // 50 animates back to 0.
        smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
    }

    void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Uses the scroller's default duration; postInvalidateOnAnimation makes computeScroll run
        // on the next frame.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps requesting frames until the scroller reports it has finished.
            postInvalidateOnAnimation();
        }
    }

    /**
     * Add to a RecyclerView whose rows are SwipeItemLayouts. A horizontal drag on a row moves it;
     * touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touchedItem;
        /**
         * The one row left open by the last release, or null; at most one row stays open.
         */
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down on another row, or on empty space where touchedItem is null, closes
                    // the open row.
                    if (openItem != null && openItem != touchedItem) {
                        openItem.close();
                        openItem = null;
                    }
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // Down is never intercepted, so taps still reach the row's own children.
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (touchedItem != null && !dragging) {
                        float dx = Math.abs(e.getX() - downX);
                        float dy = Math.abs(e.getY() - downY);
                        if (dx > touchSlop && dx > dy) {
                            dragging = true;
                            // lastX is reset when the drag begins, so the first drag step does not
                            // include the slop distance.
                            lastX = e.getX();
                            // Asks the RecyclerView's parent not to intercept the rest of this
                            // gesture.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning true makes RecyclerView send the rest of the gesture to
                    // onTouchEvent.
                    return dragging;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left lowers x, so lastX - x is positive and the menu opens
                    // further; lastX 200 to x 190 drags by 10.
                    touchedItem.dragBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchedItem.settle();
                    // Decided from the scroll position at release with the same halfway rule as
                    // settle, whose animation has only just started.
                    openItem = touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2 ? touchedItem : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
