/*
 * A text view that flips between a selected and an unselected look on each tap, using two
 * resource-id pairs: one for backgrounds and one for text colors. Every state change goes through
 * setIs_true, which applies the matching drawable and color and then notifies the
 * OnSpecStatusChangeListener. The view also carries several string fields and a delete-icon flag,
 * which its own code only stores and returns.
 */
package com.renvovik.commonlib.view;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;


import java.io.Serializable;

public class SelectSpecTextView extends AppCompatTextView implements Serializable {
    private String ids;
    private String type;
    private String deleteable;
    private String status;
    private String is_have_img = "1";
    private boolean is_true = false;
    /**
     * These four fields hold resource ids, not resolved values. They are looked up through the
     * Context each time setIs_true runs, so changing one has no visible effect until the next
     * setIs_true call or click.
     */
    private int false_background;//false的背景资源
    private int true_background;
    private int false_text_color;
    private int true_text_color;
    private OnSpecStatusChangeListener itemStatusChangeListener;

    private Context context;
    /**
     * setTextSize(float) treats this value as scaled pixels (sp).
     */
    private final float TEXT_SIZE = 15;
    private boolean isDeleteIconShow = false;//是否要显示删除按钮

    public String getIs_have_img() {
        return is_have_img;
    }

    public void setIs_have_img(String is_have_img) {
        this.is_have_img = is_have_img;
    }

    public String getDeleteable() {
        return deleteable;
    }

    public void setDeleteable(String deleteable) {
        this.deleteable = deleteable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDeleteIconShow() {
        return isDeleteIconShow;
    }

    public void setDeleteIconShow(boolean deleteIconShow) {
        isDeleteIconShow = deleteIconShow;
        // Requests a redraw so that drawing can reflect the new flag.
        invalidate();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SelectSpecTextView(Context context) {
        super(context);
        initOnClickListener(context);
    }

    public SelectSpecTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOnClickListener(context);
    }

    public SelectSpecTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOnClickListener(context);
    }

    private void initOnClickListener(Context context) {
        this.context = context;
        true_text_color = android.R.color.white;
        false_text_color = R.color.text_gray;
        true_background = R.drawable.shape_spec_select;
        false_background = R.drawable.shape_spec_no_select;
        // Applies the unselected look right away. No listener can be set yet during construction,
        // so nothing is notified.
        setIs_true(false);
        setTextSize(TEXT_SIZE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the field, then passes the new value through setIs_true so the look and
                // the listener follow it.
                is_true = !is_true;
                setIs_true(is_true);
            }
        });
    }

    public void disableBg() {
        // Shows the unselected background without changing is_true or the text color, and without
        // notifying the listener.
        setBackgroundDrawable(context.getResources().getDrawable(false_background));
    }

    public int getFalse_background() {
        return false_background;
    }

    public void setFalse_background(int false_background) {
        this.false_background = false_background;
    }

    public int getFalse_text_color() {
        return false_text_color;
    }

    public void setFalse_text_color(int false_text_color) {
        this.false_text_color = false_text_color;
    }

    public OnSpecStatusChangeListener getItemStatusChangeListener() {
        return itemStatusChangeListener;
    }

    public void setItemStatusChangeListener(OnSpecStatusChangeListener itemStatusChangeListener) {
        this.itemStatusChangeListener = itemStatusChangeListener;
    }

    public int getTrue_background() {
        return true_background;
    }

    public void setTrue_background(int true_background) {
        this.true_background = true_background;
    }

    public int getTrue_text_color() {
        return true_text_color;
    }

    public void setTrue_text_color(int true_text_color) {
        this.true_text_color = true_text_color;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public boolean is_true() {
        return is_true;
    }

    public void setIs_true(boolean is_true) {
        this.is_true = is_true;
        // The background and the text color are both picked from the same flag. The listener is
        // then told the new state, even when the state is set to the value it already had.
        setBackgroundDrawable(context.getResources().getDrawable(is_true ? true_background : false_background));
        setTextColor(context.getResources().getColor(is_true ? true_text_color : false_text_color));
        if (itemStatusChangeListener != null) {
            itemStatusChangeListener.onStatusChanged(is_true);
        }
    }

    public interface OnSpecStatusChangeListener {
        void onStatusChanged(boolean status);
    }
}
