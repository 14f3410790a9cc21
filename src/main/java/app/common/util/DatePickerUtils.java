/*
 * Opens the platform date picker with the given theme, preselected on the Calendar's year, month
 * and day, and passes the choice to the supplied listener.
 */
package app.common.util;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

public class DatePickerUtils {
    public static void showDatePicker(Activity activity, int appTheme, Calendar calendar, DatePickerDialog.OnDateSetListener onDateSetListener) {
        new DatePickerDialog(activity, appTheme, onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
