package app.common.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Parses the server's date strings and formats dates for display.
 */
@SuppressLint("SimpleDateFormat")
public class DateParser
{
    /** A yyyy-MM-dd date (a longer date-time is read by its date part); null when it can't be read. */
    public static Date parse(String date)
    {
        try {
            return new SimpleDateFormat(DateUtils.DATE_FORMAT).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String format(Date date)
    {
        return new SimpleDateFormat(DateUtils.DATE_FORMAT).format(date);
    }

    public static Date today()
    {
        return new Date();
    }

    public static Date addDays(Date date, int days)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /** A server date-time (yyyy-MM-dd HH:mm:ss) shown to the minute; other text is shown as it is. */
    public static String formatDateTime(String dateTime)
    {
        try {
            Date date = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT).parse(dateTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    public static String formatTime(String dateTime)
    {
        return formatDateTime(dateTime);
    }

    public static String formatDisplay(String dateTime)
    {
        return formatDateTime(dateTime);
    }

    /** The date part of a server date or date-time. */
    public static String formatDate(String date)
    {
        Date parsed = parse(date);
        return parsed == null ? date : format(parsed);
    }

    public static String formatAppointDate(String date)
    {
        return formatDate(date);
    }

    public static String padTwo(int value)
    {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
