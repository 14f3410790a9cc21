/*
 * A text view toggled by taps between a selected and an unselected look. It stores resource ids
 * for two backgrounds and two text colors. setIs_true resolves and applies the pair for the
 * current state, then reports that state to the OnSelectStatusChangeListener.
 */
package com.renvovik.commonlib.view;

import com.cyrevio.ambulatory.R;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;


public class SelectTextView extends AppCompatTextView {
    private String ids;
    private boolean is_true = false;
    private int false_background;//false的背景资源
    private int true_background;
    private int false_text_color;
    private int true_text_color;
    private OnSelectStatusChangeListener itemStatusChangeListener;

    private Context context;
    private final float TEXT_SIZE = 15;

    public SelectTextView(Context context) {
        super(context);
        initOnClickListener(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOnClickListener(context);
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOnClickListener(context);
    }

    /**
     * Unlike a state set through setIs_true, this setup applies no background or text color. The
     * view keeps its XML or default look until the first click or setIs_true call.
     */
    private void initOnClickListener(Context context) {
        this.context = context;
        // android.R.color.white is a framework color resource id. Like the other three ids, it is
        // resolved only inside setIs_true.
        true_text_color = android.R.color.white;
        false_text_color = R.color.text_black;
        true_background = R.drawable.shape_selecttextview_true;
        false_background = R.drawable.shape_selecttextview_false;
        setTextSize(TEXT_SIZE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click inverts the flag and routes it through setIs_true, so the first click
                // makes the view selected, starting from false.
                is_true = !is_true;
                setIs_true(is_true);
            }
        });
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

    public OnSelectStatusChangeListener getItemStatusChangeListener() {
        return itemStatusChangeListener;
    }

    public void setItemStatusChangeListener(OnSelectStatusChangeListener itemStatusChangeListener) {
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
        // Looks up the drawable and the color for the current flag through the stored Context. It
        // then notifies any set listener, even when the state did not change.
        setBackgroundDrawable(context.getResources().getDrawable(is_true ? true_background : false_background));
        setTextColor(context.getResources().getColor(is_true ? true_text_color : false_text_color));
        if (itemStatusChangeListener != null) {
            itemStatusChangeListener.onStatusChanged(is_true);
        }
    }

    public interface OnSelectStatusChangeListener {
        void onStatusChanged(boolean status);
    }
}
