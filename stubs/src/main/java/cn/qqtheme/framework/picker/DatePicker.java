// Stand-in for the AndroidPicker DatePicker (cn.qqtheme.framework): year / month / day wheels within a range; OK hands the day to the listener as "yyyy", "MM", "dd".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public interface OnDatePickedListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Calendar start = day(1900, 1, 1);
    private final Calendar end = day(2100, 12, 31);
    private final Calendar selected = Calendar.getInstance();
    private OnDatePickedListener listener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        selected.setTimeInMillis(day(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                selected.get(Calendar.DAY_OF_MONTH)).getTimeInMillis());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /** The first day that can be picked. */
    public void setRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day);
    }

    /** The last day that can be picked. */
    public void setRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day);
    }

    /** The day the wheels start at. */
    public void setSelectedItem(int year, int month, int day) {
        selected.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected NumberPicker[] createWheels() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        yearWheel = wheel(start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        // Months here always run from 1 to 12, even in the first or last year of the range. The
        // library's DatePicker narrows the month and day wheels at those years instead. This stub
        // lets a day outside the range be chosen and only moves it back into the range in
        // onConfirm.
        monthWheel = wheel(1, 12, selected.get(Calendar.MONTH) + 1);
        dayWheel = wheel(1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener keepDayInMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = day(yearWheel.getValue(), monthWheel.getValue(), 1);
                dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        yearWheel.setOnValueChangedListener(keepDayInMonth);
        monthWheel.setOnValueChangedListener(keepDayInMonth);
        return new NumberPicker[]{yearWheel, monthWheel, dayWheel};
    }

    @Override
    protected void onConfirm() {
        Calendar picked = day(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
        // A day outside the range is brought back to its nearest end.
        if (picked.before(start)) {
            picked.setTimeInMillis(start.getTimeInMillis());
        } else if (picked.after(end)) {
            picked.setTimeInMillis(end.getTimeInMillis());
        }
        if (listener != null) {
            listener.onDatePicked(String.valueOf(picked.get(Calendar.YEAR)),
                    twoDigits(picked.get(Calendar.MONTH) + 1), twoDigits(picked.get(Calendar.DAY_OF_MONTH)));
        }
    }
}
