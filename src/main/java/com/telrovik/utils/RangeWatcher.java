/*
 * Checks an XEditText against an inclusive float range on every edit, posting the change event
 * through InputValidators.postEvent first, as the other validators do. Out-of-range text gets the
 * "false" tag, the error background and a warning icon on the right, whose WarningIconListener
 * reads activity and msg back from this watcher. In-range text clears all compound drawables.
 */
package com.telrovik.utils;

import com.telrovik.history.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;

import com.renvovik.commonlib.view.XEditText;

final class RangeWatcher implements TextWatcher {
    final String originalText;
    final int min;
    final int max;
    final XEditText editText;
    final Activity activity;
    final String msg;

    RangeWatcher(String originalText, int min, int max, XEditText editText,
                 Activity activity, String msg) {
        this.originalText = originalText;
        this.min = min;
        this.max = max;
        this.editText = editText;
        this.activity = activity;
        this.msg = msg;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals(originalText)) {
            InputValidators.postEvent();
        }

        float value = 0;
        try{
            // Empty or unparseable text keeps 0, so it passes only when min <= 0 <= max; with min
            // 1 an empty field is flagged.
            value = Float.parseFloat(s.toString());
        }catch (Exception e){}

        if (value < min || value > max) {
            editText.setTag("false");
            editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            // 超出范围时在右侧显示警告图标，点击显示提示
            Drawable d = activity.getResources().getDrawable(R.drawable.icon_warning);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            editText.setCompoundDrawables(null, null, d, null);
            editText.setDrawableRightListener(new WarningIconListener(this));
        } else{
            editText.setTag("true");
            editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            editText.setCompoundDrawables(null, null, null, null);
        }
    }
    @Override public void afterTextChanged(Editable s) { }
}
