package app.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeekUtils
{

    public static String getWeekRange(SimpleDateFormat format)
    {
        return getWeekRange(1, format);
    }

    public static String getPreviousWeekRange(SimpleDateFormat format)
    {
        return getPreviousWeekRange(1, format);
    }

    /**
     * DAY_OF_WEEK 1 is Sunday, so weeknumber 0 moves to this week's Sunday and any other value to
     * its Saturday. For a Wednesday (4), the offsets are -3 and +3. The start also moves back
     * (weeks - 1 + weekpre) weeks, the end only weekpre weeks.
     */
    public static String getWeekBoundary(SimpleDateFormat forma, Date date, int weeks, int weeknumber, int weekpre)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int date_array = 0;
        if (weeknumber == 0)
        {
            date_array = 1 - cal.get(Calendar.DAY_OF_WEEK);
        } else
        {
            date_array = 7 - cal.get(Calendar.DAY_OF_WEEK);
        }
        if (weeknumber == 0)
        {
            date_array -= (weeks - 1 + weekpre) * 7;
        } else
        {
            date_array -= weekpre * 7;
        }
        cal.add(Calendar.DATE, date_array);
        SimpleDateFormat df = forma;
        String preMonday = df.format(cal.getTime());
        return preMonday;
    }


    /**
     * This returns "start,end" for the span ending one week back. For the week before this one,
     * pass weeks 1.
     */
    public static String getPreviousWeekRange(int weeks, SimpleDateFormat format)
    {
        String SevenDaysFirst = getWeekBoundary(format, new Date(), weeks, 0, 1);
        String SevenDaysLast = getWeekBoundary(format, new Date(), weeks, 1, 1);
        return SevenDaysFirst + "," + SevenDaysLast;
    }

    /**
     * This returns "start,end", where the start is weeks - 1 weeks before this week's Sunday and
     * the end is this week's Saturday.
     */
    public static String getWeekRange(int weeks, SimpleDateFormat format)
    {
        String SevenDaysFirst = getWeekBoundary(format, new Date(), weeks, 0, 0);
        String SevenDaysLast = getWeekBoundary(format, new Date(), weeks, 1, 0);
        return SevenDaysFirst + "," + SevenDaysLast;
    }
}
