/*
 * Static helpers that convert between date strings, millisecond timestamps and Date or Calendar
 * values, mostly in "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" form, and compute offsets, spans and
 * display text. Each method builds its own SimpleDateFormat or Calendar, except formatDate, which
 * writes the static sdf field. Several methods chain: getRemainingText calls getRemainingFromNow,
 * which calls getTimeRemaining; toCompactTime and formatTimeDifference go through formatMillis;
 * generateSerial joins formatNow and randomDigits; isLeapYear and plusDays use parseDateOnly;
 * getMonthEndDate uses isLeapYear. Failure handling differs by method: some return "", 0 or an
 * empty array, one falls back to the current time, and the ParsePosition-based parsers return null
 * instead of throwing.
 */
package app.common.util;

import app.common.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

/**
 * The annotation silences the lint warning about SimpleDateFormat built without an explicit
 * Locale; every formatter in this class uses only a pattern, so output follows the device's
 * default locale.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils
{
    public static final String TAG = "DateUtils";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Keeps the date dashed but joins hour, minute and second without separators; toCompactTime
     * and formatTimeDifference both use it.
     */
    public static final String DATE_TIME_COMPACT_FORMAT = "yyyy-MM-dd HHmmss";
    /**
     * Shared formatter written only by formatDate; the other methods declare local formatters with
     * the same name that shadow it.
     */
    private static SimpleDateFormat sdf;

    public static String getToday()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * Subtracts whole calendar days from the current moment, so 0 gives today and a negative value
     * gives a future date.
     */
    public static String getDateDaysAgo(int days)
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        calendar.add(Calendar.DATE, -days);
        String laterDate = sdf.format(calendar.getTime());
        return laterDate;
    }

    /**
     * Parses startDate as yyyy-MM-dd and moves it by days; Calendar.add carries across month and
     * year ends, so the 30th of a 30-day month plus 2 gives the 2nd of the next month.
     */
    public static String shiftDays(int days, String startDate)
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date current = null;
        try
        {
            current = sdf.parse(startDate);
        } catch (ParseException e) {
        }
        calendar.setTime(current);
        calendar.add(Calendar.DATE, days);
        String relevantDate = sdf.format(calendar.getTime());
        return relevantDate;
    }

    /**
     * Rewrites a "yyyy:MM:dd HH:mm:ss" string with dashes in the date part. If parsing fails,
     * targetDate keeps its initial value, so the current time is returned in the dashed form.
     */
    public static String toDashedDateTime(String timeStemp)
    {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        Date targetDate = new Date();
        try {
            targetDate = sdf.parse(timeStemp);
            String covertdate = sdf2.format(targetDate);
            return covertdate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf2.format(targetDate);
    }

    public static String addDays(String src, int days)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateParser.parse(src));
        // Setting DAY_OF_MONTH past the month's end relies on Calendar's default leniency to roll
        // over, so day 30 of a 30-day month plus 5 becomes the 5th of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(calendar.getTime());
    }

    /**
     * Null or empty input returns a bare "0" without the age format. Otherwise the whole years
     * since value are inserted into the R.string.age resource. If parsing fails, age stays empty
     * and "" comes back unformatted.
     */
    public static String getAgeText(String value,Context context){
        String age = "";
        if("".equals(value)|| (value == null)){
            return "0";
        }

        // Strings longer than 10 characters are read as date-time, shorter ones as date-only.
        SimpleDateFormat format = value.length() > 10 ? new SimpleDateFormat(DATE_TIME_FORMAT)
                : new SimpleDateFormat(DATE_FORMAT);
        Date curDate = new Date();// 获取当前时间
        Date mydate;
        try {
            mydate = format.parse(value);
            LogUtils.d(TAG, "mydate old= " + mydate);
            long days = (curDate.getTime() - mydate.getTime()) / (1000 * 60 * 60 * 24);// 将两个时间相减获得天数
            // Years are days divided by 365 and truncated, so 800 days gives 2.
            long myage =  days % 365 == 0 ? (days / 365) : (days / 365);
            LogUtils.d(TAG, "mydate age = "+days+"age ="+myage+"");
            if (myage == 0) {
                age = "0" + "";
            } else {
                age = myage + "";
            }
        } catch (Exception e) {
        }
        if(!TextUtils.isEmpty(age)){
            age =String.format(context.getString(R.string.age),age);
        }
        return age;
    }

    /**
     * 将毫秒时间戳按指定格式转换，失败时去掉末尾三位
     */
    public static String formatMillis(String date, String dataFormat)
    {
        try
        {
            // The string must hold a decimal millisecond count; any other text makes parseLong
            // throw and leads to the fallback below.
            Long date0 = Long.parseLong(date);
            SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
            date = sdf.format(new Date(date0));
            return date;
        } catch (Exception e)
        {
            e.printStackTrace();
            // The fallback drops the last three characters, so "1234567" becomes "1234". A string
            // of fewer than three characters makes substring throw out of this method.
            date = date.substring(0, date.length() - 3);
            return date;
        }
    }

    /**
     * - 获取剩余天时分
     */
    public static String getTimeRemaining(String nowTime, String time, boolean reverse)
    {
        // 毫秒
        Long distance = reverse ? Long.parseLong(nowTime) - Long.parseLong(time) : Long.parseLong(time) - Long.parseLong(nowTime);
        // 小于0
        if (distance < 0)
        {
            return "已过期";
        }
        // 天
        Long day = distance / (1000 * 60 * 60 * 24);
        // 小时
        Long hour = distance % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        // Days and the leftover hours are shown, and a zero part is left out. For example,
        // 90,000,000 ms is 1 day plus 3,600,000 ms, which gives "1天1小时".
        String result = (day == 0 ? "" : day + "天") + (hour == 0 ? "" : hour + "小时");
        if (AppUtils.isEmpty(result))
        {
            // Reached only when there is no whole hour. Minutes are counted from the total
            // distance, and anything under a minute, including zero, reports 1 minute.
            Long min = distance / (1000 * 60);
            result = min >= 1 ? min + "分钟" : 1 + "分钟";
        }
        return result;
    }

    /**
     * 计算从现在开始的剩余天时分
     */
    public static String getRemainingFromNow(String dateTime, boolean reverse)
    {
        // dateTime fills the nowTime slot and the current millis fill time. With reverse true, the
        // distance is dateTime minus now, which is the time left until dateTime; false gives the
        // time elapsed since it.
        return getTimeRemaining(dateTime, "" + System.currentTimeMillis(), reverse);
    }

    public static String formatDay(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatDate(Date date, String format)
    {
        // Each call replaces the shared static formatter before using it.
        sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static Date getDateOffset(long days)
    {
        long curMillis = new Date().getTime();
        // Uses fixed 24-hour days in long arithmetic; a negative days value yields a time in the
        // future.
        long time = curMillis - days * 86400000L;
        Date d = new Date(time);
        return d;
    }

    public static int getCurrentMonth()
    {
        Calendar a = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        int month = a.get(Calendar.MONTH) + 1;
        return month;
    }

    public static long daysBetween(String nowTime_String, String lastDate_String)
    {
        // If either string is null or empty, 0 is returned without parsing.
        if (nowTime_String == null || nowTime_String.equals("") || lastDate_String == null || lastDate_String.equals(""))
        {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Date checkouttime_Date = null;
        Date nowTime_Date = null;
        try
        {
            checkouttime_Date = format.parse(nowTime_String);
            nowTime_Date = format.parse(lastDate_String);
        } catch (Exception e)
        {
        }
        // First date minus second in whole days, truncated: a first date 10 days after the second
        // gives 10, and the reverse order gives -10.
        long ret = (checkouttime_Date.getTime() - nowTime_Date.getTime()) / (1000 * 60 * 60 * 24);
        return ret;
    }

    public static String getMonthEnd(int month)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month so the pending date stays inside the target month
        // when its maximum is computed. Left on today's 31st, a 30-day target month would roll
        // into the month after.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month - 1);

        if (2 == month)
        {
            calendar.set(Calendar.DATE, calendar.getLeastMaximum(Calendar.DAY_OF_MONTH));  //取2月份的最小值 28天
        } else
        {
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        return sdf.format(calendar.getTime());
    }

    /**
     * Calendar.add clamps to the month's last day, so the 31st plus one month into a 30-day month
     * gives the 30th.
     */
    public static String addMonths(int month, String startDate)
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date current = null;
        try
        {
            current = sdf.parse(startDate);
        } catch (ParseException e) {
        }
        calendar.setTime(current);
        calendar.add(Calendar.MONTH, month);
        String relevantDate = sdf.format(calendar.getTime());
        return relevantDate;
    }


    public static String toCompactTime(String timeStamp)
    {
        // Formats a millisecond string with the compact date-time pattern, with formatMillis's
        // trimmed fallback on failure.
        return formatMillis(timeStamp, DATE_TIME_COMPACT_FORMAT);
    }

    public static String addMonthsTo(String src, int months)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateParser.parse(src));
        // Unlike addMonths, a lenient set overflows the day: the 31st moved into a 30-day month
        // lands on the 1st of the month after. Month values beyond December carry into the year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + months);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(calendar.getTime());
    }

    public static String formatDateTime(Date date)
    {
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
    }

    public static String formatAs(Date date, String format)
    {
        return new SimpleDateFormat(format).format(date);
    }

    public static String getCurrentMonthStart()
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // Moves the current date to day 1 of this month; the time of day is kept but not
        // formatted.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return format.format(calendar.getTime());
    }

    public static String generateSerial(int len)
    {
        // The "hh" field is the 12-hour clock, so the 14-digit stamp repeats across morning and
        // afternoon; len digits from randomDigits follow.
        String dateStr = DateUtils.formatNow("yyyyMMddhhmmss");
        String random = DateUtils.randomDigits(len);
        return dateStr + random;
    }

    public static String formatDaysFromNow(int offset, String format)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Lenient day overflow carries across month and year ends, and a negative offset goes
        // back. The result uses the caller's pattern.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + offset);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String relevantDate = sdf.format(calendar.getTime());
        return relevantDate;
    }

    public static String formatDayMonthYear(String timeStamp)
    {
        String result = null;
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        // This parse returns null for unreadable input instead of throwing.
        Date curDate = format.parse(timeStamp, new ParsePosition(0));
        String date = curDate.toString();
        // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy". The split therefore puts the
        // day at index 2, the month abbreviation at 1 and the year at 5. These are joined as day,
        // upper-cased month and the year's last two digits, with no separators.
        String[] dates = date.split(" ");
        String day = dates[2];
        String month = dates[1].toUpperCase();
        String year = dates[5].substring(2, 4);
        result = day + month + year;
        return result;
    }

    public static String formatWithWeekday(String timeStamp, int offset)
    {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateParser.parse(timeStamp));
        // Prints the day of month to standard output before the offset is applied.
        System.out.println(calendar.get(Calendar.DAY_OF_MONTH));
        // Same lenient rollover as addDays: day plus offset past the month's end continues into
        // the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE) + offset);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        String relevantDate = sdf.format(calendar.getTime());
        int day2 = calendar.get(Calendar.DAY_OF_WEEK);//等于1指周日，等于2指周一，等于3....
        String week = weekDays[day2 - 1];
        // The date and weekday are returned on two lines, joined by a newline.
        return relevantDate + "\n" + week;
    }

    /**
     * 计算两个毫秒时间戳的差，只返回最大的非零单位
     */
    public static String formatTimeDifference(String fromTimeMillis, String toTimeMillis)
    {
        // Both inputs go through formatMillis and are parsed back, so the span is measured at
        // whole-second precision. A value formatMillis cannot read comes back shortened and may
        // not parse; then every unit below stays 0 and the result is 1 minute.
        fromTimeMillis = formatMillis(fromTimeMillis, DATE_TIME_COMPACT_FORMAT);
        toTimeMillis = formatMillis(toTimeMillis, DATE_TIME_COMPACT_FORMAT);
        DateFormat format = new SimpleDateFormat(DATE_TIME_COMPACT_FORMAT);
        Date d1 = null, d2 = null;
        long days = 0, hours = 0, mins = 0, secs = 0;
        try
        {
            d1 = format.parse(fromTimeMillis);
            d2 = format.parse(toTimeMillis);

            // 毫秒ms
            long diff = d1.getTime() > d2.getTime() ? d1.getTime() - d2.getTime() : d2.getTime() - d1.getTime();

            // Each unit is the remainder after the larger units. For example, 93,784,000 ms gives
            // 1 day, 2 hours, 3 minutes and 4 seconds.
            days = diff / (1000 * 60 * 60 * 24);
            hours = diff / (1000 * 60 * 60) - days * 24;
            mins = diff / (1000 * 60) - days * 24 * 60 - hours * 60;
            secs = diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60;

        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // 将每一时间段使用数组存储
        long[] arr = {days, hours, mins, secs};
        String[] arrStr = {"天", "小时", "分钟", "秒"};
        String result = "";
        // Days win outright: the example above returns "1天".
        if (arr[0] != 0)
        {
            // 如果天大于0，只返回天
            result = String.valueOf(arr[0] + arrStr[0]);
            LogUtils.i("DateUtils result:", result);
            return result;
        } else if (arr[0] == 0 && arr[1] == 0 && arr[2] == 0)
        {
            // 如果天、小时分钟都为0，则直接返回1分钟
            result = 1 + arrStr[2];
            return result;
        } else
        {
            // 去掉数组中的两端，获取有用的数据 1，2
            for (int i = 1; i < arr.length - 1; i++)
            {
                if (arr[i] != 0)
                {
                    result = arr[i] + arrStr[i];
                    break;
                }
            }
            LogUtils.i("DateUtils result:", result);
            return result;
        }

    }

    public static String getCurrentHour()
    {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
        // Characters 11 and 12 of this text are the HH field.
        String time = format.format(date);

        //分割字符串获取小时
        time = time.substring(11, 13);
        return time;
    }

    /**
     * 产生随机数
     */
    public static String randomDigits(int len)
    {
        Random random = new Random();
        String r = "";

        // A negative len also yields "" because the loop below never runs.
        if (len == 0)
            return r;

        for (int i = 0; i < len; i++)
        {
            // Each pass appends one value from nextInt as a single character, so the result has
            // exactly len digits.
            r += random.nextInt(9);
        }

        return r;
    }

    public static String getMonthEndDate(String date)
    {
        // Keeps the "yyyy-MM-" prefix and reads the month from characters 5 and 6, so the input
        // must be in yyyy-MM-dd layout. February asks isLeapYear, which parses the whole string.
        String s1 = date.substring(0, 8);
        int month = Integer.parseInt(date.substring(5, 7));
        if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12)
        {
            s1 += "31";
        } else if (month == 4 || month == 6 || month == 9 || month == 11)
        {
            s1 += "30";
        } else if (isLeapYear(date))
        {
            s1 += "29";
        } else
        {
            s1 += "28";
        }
        return s1;
    }

    public static String formatTimeOnly(String date, String dataFormat)
    {
        try
        {
            // Parses with the caller's pattern and returns the 24-hour "HH:mm" part; any failure
            // returns "".
            SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
            Date curDate = sdf.parse(date);
            sdf = new SimpleDateFormat("HH:mm");
            date = sdf.format(curDate);
            return date;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMonthStart(int month)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, month - 1);
        // The first day of a month is always 1, so this gives day 1 of the requested month in the
        // current year.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        return sdf.format(cal.getTime());
    }

    public static String getRemainingText(String timeStamp)
    {
        // Gives the time left until timeStamp, or the expired text once it has passed.
        return getRemainingFromNow(timeStamp, true);
    }

    public static String toUnixSeconds(String dateString, String inputFormat)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
        try
        {
            Date date = sdf.parse(dateString);
            String s = date.getTime() + "";
            // Dropping the last three digits of the millisecond count gives whole seconds, so
            // 1234567 ms becomes "1234"; a parse failure gives "".
            return s.substring(0, s.length() - 3);
        } catch (ParseException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    public static Date getNow()
    {
        return new Date();
    }

    public static long parseMillis(String dateString, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try
        {
            long ms = sdf.parse(dateString).getTime();
            return ms;
        } catch (ParseException e)
        {
            e.printStackTrace();
            // Returns 0 on a parse failure, which matches the epoch value.
            return 0;
        }
    }

    public static String formatCurrent(String format)
    {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static Date getCurrentDateTime()
    {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = format.format(date);
        // Formatting and reparsing drops the milliseconds from the current time.
        return format.parse(dateString, new ParsePosition(0));
    }

    public static Date getTodayDate()
    {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        String dateString = format.format(date);
        // Formatting and reparsing drops the time of day, leaving local midnight of today.
        return format.parse(dateString, new ParsePosition(0));
    }

    public static int getDayPeriod(String time)
    {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm");
        Date curDate = null;
        try
        {
            curDate = format.parse(time);
        } catch (ParseException e) {
        }
        // The time is parsed with the 12-hour "hh:mm" pattern and reformatted as 24-hour HH. The
        // hour is then bucketed as 0 to 12 for 0, 13 to 18 for 1 and 19 to 24 for 2.
        format = new SimpleDateFormat("HH");
        int hour = Integer.parseInt(format.format(curDate));
        if (hour >= 0 && hour <= 12)
        {
            return 0;
        } else if (hour > 12 && hour <= 18)
        {
            return 1;
        } else if (hour > 18 && hour <= 24)
        {
            return 2;
        }
        return -1;
    }

    public static String plusDays(String dataString, String day)
    {
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // A null from parseDateOnly or a non-numeric day throws inside the try, and either
            // case gives "". The shift adds day times 86,400 seconds.
            Date date = parseDateOnly(dataString);

            long Time = (date.getTime() / 1000) + Integer.parseInt(day) * 24 * 60 * 60;
            date.setTime(Time * 1000);
            return format.format(date);
        } catch (Exception e)
        {
            return "";
        }
    }

    public static String getTodayText()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(new Date());
    }

    public static int toMinutes(String time)
    {
        if (TextUtils.isEmpty(time))
        {
            return 0;
        }
        // Colons are removed before parsing, so "08:30" gives 830. The result is an HHmm number
        // for comparing times, not a count of minutes.
        String s = time.replace(":", "");
        int min = NumberParser.parseInt(s);
        return min;
    }

    public static String addMinutes(String date, String min)
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
        String reDate = "";
        try
        {
            Date dt = format.parse(date);
            long curTime = dt.getTime();
            // Adds min times 60 seconds; if date or min fails to parse, the result stays "".
            curTime = (curTime / 1000) + Integer.parseInt(min) * 60;
            dt.setTime(curTime * 1000);
            reDate = format.format(dt);
        } catch (Exception e)
        {

        }
        return reDate;
    }

    public static String getYearWeek()
    {
        String yearWeek;
        // Week numbering follows Locale.CHINA's calendar rules. The week is padded to two digits
        // and appended to the year, so week 7 becomes the year followed by "07".
        Calendar time = Calendar.getInstance(Locale.CHINA);

        String week = Integer.toString(time.get(Calendar.WEEK_OF_YEAR));
        if (week.length() == 1)
        {
            week = "0" + week;
        }
        String year = Integer.toString(time.get(Calendar.YEAR));
        yearWeek = year + week;

        return yearWeek;
    }

    public static String formatNow(String format)
    {
        Date date = new Date();
        DateFormat formatter = new SimpleDateFormat(format);
        String dateFormat = formatter.format(date);
        return dateFormat;
    }

    public static String dayDifference(String curTime, String oldTime)
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        long ret = 0;
        try
        {
            Date oldDate = format.parse(curTime);
            Date newDate = format.parse(oldTime);
            // curTime minus oldTime in whole days, as text; a parse failure gives "".
            ret = (oldDate.getTime() - newDate.getTime()) / (1000 * 60 * 60 * 24);
        } catch (Exception e)
        {
            return "";
        }

        return ret + "";
    }

    public static int getDaysInMonth(String curTime)
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Date curDate = null;
        try
        {
            curDate = format.parse(curTime);
        } catch (ParseException e) {
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(curDate);
        // Gives the actual length of curTime's month, from 28 to 31.
        int days = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }

    public static String getNowDateTime()
    {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
        String time = format.format(date);
        return time;
    }


    public static String hoursBetween(String nowTime_String, String lastDate_String)
    {
        // Takes "HH:mm" strings. An earlier nowTime hour gives "0"; otherwise the result is
        // decimal hours, so "10:30" and "09:00" give "1.5". The same hour with fewer minutes is
        // negative and also gives "0".
        String[] nowTime = nowTime_String.split(":");
        String[] lastTime = lastDate_String.split(":");
        if (Integer.parseInt(nowTime[0]) < Integer.parseInt(lastTime[0]))
        {
            return "0";
        } else
        {
            double num = (Double.parseDouble(nowTime[0]) + Double.parseDouble(nowTime[1]) / 60)
                    - (Double.parseDouble(lastTime[0]) + Double.parseDouble(lastTime[1]) / 60);

            if (num > 0)
            {
                return num + "";
            } else
            {
                return "0";
            }
        }
    }


    public static int getDaysInPreviousMonth(String curTime)
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        Date curDate = null;
        try
        {
            curDate = format.parse(curTime);
        } catch (ParseException e) {
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(curDate);
        // Calendar.add clamps the day, so the 31st moves to the previous month's last day, and
        // that month's length is returned.
        rightNow.add(Calendar.MONTH, -1);
        int days = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }


    public static String getDateString()
    {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat(DATE_FORMAT);
        String time = format.format(date);
        return time;
    }

    /**
     * 拆分日期
     */
    public static String[] splitDate(String date, String format)
    {
        // On a parse failure, all three entries stay null. Month and day are zero-padded to two
        // digits.
        String[] compartDate = new String[3];
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date curDate = null;
        try
        {
            curDate = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            compartDate[0] = "" + year;
            if (month < 10)
            {
                compartDate[1] = "0" + month;
            } else
            {
                compartDate[1] = "" + month;
            }
            if (day < 10)
            {
                compartDate[2] = "0" + day;
            } else
            {
                compartDate[2] = "" + day;
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return compartDate;
    }

    public static String getCompactDateTime()
    {
        Date date = new Date();
        // Date and time digits without dashes or colons.
        return new SimpleDateFormat("yyyyMMdd HHmmss").format(date);
    }

    public static Date parseDate(String dataString, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The ParsePosition form returns null for input it cannot read instead of throwing.
        return sdf.parse(dataString, new ParsePosition(0));
    }


    /**
     * - 是否未来日
     */
    public static boolean isFuture(String timeString)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
            // Returns false both when parsing fails and when timeString is not after now.
            Date fromDate = sdf.parse(timeString);
            if (fromDate.after(new Date()))
            {
                return true;
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public static String getCurrentMinute()
    {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
        String time = format.format(date);

        // Characters 14 and 15 of the formatted text are the mm field.
        time = time.substring(14, 16);

        return time;
    }

    public static boolean isLeapYear(String dateString)
    {
        Date d = parseDateOnly(dateString);
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(d);
        int year = gc.get(Calendar.YEAR);
        // Gregorian rule: a year divisible by 400 is a leap year, and so is one divisible by 4 but
        // not by 100.
        if ((year % 400) == 0)
        {
            return true;
        } else if ((year % 4) == 0)
        {
            if ((year % 100) == 0)
                return false;
            else
                return true;
        } else
            return false;
    }

    public static String getCurrentClock()
    {
        // Current time of day on the 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static Date parseDateOnly(String dateString)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        // Returns null for text that does not match yyyy-MM-dd; isLeapYear and plusDays rely on
        // this.
        return sdf.parse(dateString, new ParsePosition(0));
    }

    public static Date parseDateTime(String dateString)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        // Returns null for text that does not match the full date-time pattern.
        return sdf.parse(dateString, new ParsePosition(0));
    }
}
