// Stand-in for the AndroidPicker TimePicker (cn.qqtheme.framework): hour and minute wheels; OK hands "HH", "mm" to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

public class TimePicker extends WheelPicker {
    public interface OnTimeSelectedListener {
        void onTimeSelected(String hour, String minute);
    }

    private int hour;
    private int minute;
    private OnTimeSelectedListener listener;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public TimePicker(Activity activity) {
        super(activity);
    }

    /** The time the wheels start at. */
    public void setSelectedItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnTimePickListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected NumberPicker[] createWheels() {
        hourWheel = wheel(0, 23, Math.min(Math.max(hour, 0), 23));
        minuteWheel = wheel(0, 59, Math.min(Math.max(minute, 0), 59));
        return new NumberPicker[]{hourWheel, minuteWheel};
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimeSelected(twoDigits(hourWheel.getValue()), twoDigits(minuteWheel.getValue()));
        }
    }
}
