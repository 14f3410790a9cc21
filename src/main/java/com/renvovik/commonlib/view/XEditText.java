/*
 * An edit text that turns taps on its right or left compound drawable into callbacks. onTouchEvent
 * acts only on ACTION_UP, tests the right drawable before the left one, and consumes the event
 * when either is hit. Any other touch goes to the normal EditText handling.
 */
package com.renvovik.commonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XEditText extends AppCompatEditText {
    private OnDrawableRightClickListener mRightListener;
    private OnDrawableLeftClickListener mLeftListener;
    /**
     * Indexes into the array returned by getCompoundDrawables, which is ordered left, top, right,
     * bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mRightListener != null) {
                //getCompoundDrawables获取（左上右下）四个方向的图片
                Drawable dr_right = this.getCompoundDrawables()[DRAWABLE_RIGHT];
                //getLocationOnScreen获取当前view在屏幕上的坐标
                int location[] = new int[2];
                this.getLocationOnScreen(location);
                //getRawX是点击处相对屏幕左侧的距离
                float r_x = event.getRawX();
                // The right hit zone is measured in screen coordinates. For example, a view at
                // screen x 100 with width 500 has its right edge at 600, so with a 48-wide
                // drawable any release with rawX of 552 or more counts. Padding is not subtracted.
                int w = location[0]+this.getWidth(); //获取当前view最右侧距离屏幕左侧距离
                int r_dr_w = dr_right == null ? 0 : dr_right.getBounds().width();
                if(dr_right != null && r_x >= w -  r_dr_w) {
                    //右边的小图标边界检查，getBounds返回的是drawable占有的矩形区域
                    //注意getBounds返回值有可能为0
                    mRightListener.onClick(this);
                    // Returning true keeps the EditText's own handling from also processing this
                    // release.
                    return true;
                }
            }
            if (mLeftListener != null) {
                Drawable dr_left = this.getCompoundDrawables()[DRAWABLE_LEFT];
                // This test uses the view-local getX, so only releases within the drawable's width
                // from the view's left edge count.
                if(dr_left != null && event.getX() <= dr_left.getBounds().width()) {
                    mLeftListener.onClick(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(OnDrawableLeftClickListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(OnDrawableRightClickListener listener) {
        this.mRightListener = listener;
    }

    public interface OnDrawableLeftClickListener {
        void onClick(View view);
    }

    public interface OnDrawableRightClickListener {
        void onClick(View view);
    }

}
