// Stand-in for the AndroidPicker wheel-picker base (cn.qqtheme.framework): the options DatePicker and TimePicker share, and the dialog with OK / cancel that shows their wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean cancelable;
    private boolean cancelOnTouchOutside;
    private int textSize;
    private boolean noWrap;
    private Integer textColor;
    private Integer submitTextColor;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Whether the back key closes the picker. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Whether a tap outside closes the picker. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
    }

    /** The wheels' text size in sp. */
    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    /** Whether the wheels stop at their ends instead of wrapping around. */
    public void setCycleDisable(boolean noWrap) {
        this.noWrap = noWrap;
    }

    /** The wheels' text colour. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** The colour of the OK button. */
    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    /** The wheels, left to right. */
    protected abstract NumberPicker[] createWheels();

    /** OK was pressed. */
    protected abstract void onConfirm();

    /** Shows the picker. */
    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker wheel : createWheels()) {
            wheel.setWrapSelectorWheel(!noWrap);
            if (textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        activity.getResources().getDisplayMetrics()));
            }
            if (textColor != null) {
                wheel.setTextColor(textColor);
            }
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        if (submitTextColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
    }

    /** A wheel of whole numbers from min to max, starting at value. */
    protected NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    protected static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
