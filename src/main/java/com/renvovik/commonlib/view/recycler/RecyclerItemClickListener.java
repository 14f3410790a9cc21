/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks through a
 * GestureDetector. Each intercepted event is passed to the detector and then used to record the
 * child under the finger. The detector's callbacks report that child and its position. The
 * listener never claims the touch stream, so scrolling and the children's own handlers keep
 * working.
 */
package com.renvovik.commonlib.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    private View childView;
    private RecyclerView recyclerView;

    public static interface RecyclerItemClickCallback {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerItemClickCallback clickCallback) {

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                if (childView != null && clickCallback != null) {

                    // childView was recorded from an earlier event of the same gesture, because it
                    // is updated only after the detector has handled the current event.
                    clickCallback.onItemClick(childView, recyclerView.getChildPosition(childView));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

                if (childView != null && clickCallback != null) {

                    clickCallback.onItemLongClick(childView, recyclerView.getChildPosition(childView));
                }
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        gestureDetector.onTouchEvent(motionEvent);
        childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        this.recyclerView = recyclerView;
        // Returning false means RecyclerView never routes events to the empty onTouchEvent.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
