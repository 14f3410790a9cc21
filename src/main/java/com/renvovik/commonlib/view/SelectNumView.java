/*
 * Builds a quantity picker from the inflated view_select_num layout: a subtract button, an
 * editable number and an add button. Both buttons change the shared count field and write it back
 * into the EditText. The EditText's TextWatcher then parses that text back into count and reports
 * it to the OnCountChangeListener, so every change, clicked or typed, reaches the listener through
 * the text. Bounds apply only when is_limit is true and only to button clicks.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelectNumView extends LinearLayout {
    private EditText et_count;
    private TextView tv_add;//添加数量
    private TextView tv_sbstract;
    private Context context;

    private boolean is_limit = false;
    private static final String TAG = SelectNumView.class.getSimpleName();


    /**
     * Inclusive bounds, checked only when is_limit is true. Both default to 0, so with the limit
     * on and count 0, an add click gives 1, which is then undone.
     */
    private long bottom_num = 0;
    private long top_num = 0;
    private long count = 0;
    private OnCountChangeListener selectNumChangeListener;

    public SelectNumView(Context context) {
        super(context);
        initView(context);
    }

    public SelectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        this.context = context;
        // Inflated without a parent, then attached to this LinearLayout by the addView call at the
        // end.
        View layout = LayoutInflater.from(context).inflate(com.renvovik.commonlib.R.layout.view_select_num, null);
        tv_sbstract = (TextView) layout.findViewById(com.renvovik.commonlib.R.id.tv_sbstract);
        et_count = (EditText) layout.findViewById(com.renvovik.commonlib.R.id.et_count);
        tv_add = (TextView) layout.findViewById(com.renvovik.commonlib.R.id.tv_add);
        tv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step is made first and undone if it passes top_num. For example, with
                // top_num 3 and count 3 the click gives 4, which is rolled back to 3; setText("3")
                // still fires the watcher and the listener.
                count++;
                if (is_limit) {
                    if (count > top_num) {
                        count--;
                    }
                }
                et_count.setText(count + "");
            }
        });
        tv_sbstract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the add click: the step is reverted when it falls below bottom_num.
                count--;
                if (is_limit) {
                    if (count < bottom_num) {
                        count++;
                    }
                }
                et_count.setText(count + "");
            }
        });

        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String t = s.toString();
                // Empty text counts as 0, so clearing the field sets count to 0 without any bound
                // check. Text that is not a valid long makes parseLong throw
                // NumberFormatException.
                long num = Long.parseLong(t.equals("") ? "0" : t);
                if (SelectNumView.this.count != num) {
                    SelectNumView.this.count = num;
                }
                // Runs on every text change, including one that leaves the value the same.
                if (selectNumChangeListener != null) {
                    selectNumChangeListener.onCountChanged(SelectNumView.this.count);
                }
                et_count.setSelection(et_count.getText().length());
            }
        });

        // -1 is MATCH_PARENT, for both width and height.
        this.addView(layout, -1, -1);
    }

    public long getBottom_num() {
        return bottom_num;
    }

    public long getCount() {
        return count;
    }

    public EditText getEt_count() {
        return et_count;
    }

    public OnCountChangeListener getSelectNumChangeListener() {
        return selectNumChangeListener;
    }

    public long getTop_num() {
        return top_num;
    }

    public TextView getTv_add() {
        return tv_add;
    }

    public TextView getTv_sbstract() {
        return tv_sbstract;
    }

    public boolean is_limit() {
        return is_limit;
    }

    public void setAddEnable(boolean enable) {
        getTv_add().setEnabled(enable);
    }

    public void setBottom_num(long bottom_num) {
        this.bottom_num = bottom_num;
    }

    /**
     * Only stores the value. The EditText and the listener are not touched until a click or an
     * edit rewrites the text, and an edit overwrites this value with whatever the text holds.
     */
    public void setCount(long count) {
        this.count = count;
    }

    public void setEtCountEnable(boolean enable) {
        getEt_count().setEnabled(enable);
    }

    public void setEt_count(EditText et_count) {
        this.et_count = et_count;
    }

    public void setIs_limit(boolean is_limit) {
        this.is_limit = is_limit;
    }

    /**
     * Sets the flag and both bounds together. The current count is not clamped to the new bounds.
     */
    public void setLimit(boolean is_limit, long bottom_num, long top_num) {
        this.is_limit = is_limit;
        this.bottom_num = bottom_num;
        this.top_num = top_num;
    }

    public void setSbstractEnable(boolean enable) {
        getTv_sbstract().setEnabled(enable);
    }

    public void setSelectNumChangeListener(OnCountChangeListener selectNumChangeListener) {
        this.selectNumChangeListener = selectNumChangeListener;
    }

    public void setTop_num(long top_num) {
        this.top_num = top_num;
    }

    public void setTv_add(TextView tv_add) {
        this.tv_add = tv_add;
    }

    public void setTv_sbstract(TextView tv_sbstract) {
        this.tv_sbstract = tv_sbstract;
    }

    public interface OnCountChangeListener {
        void onCountChanged(long count);
    }
}
