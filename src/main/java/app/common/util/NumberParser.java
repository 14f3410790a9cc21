/*
 * Converts text to numbers leniently: null or unreadable text gives 0, and the int and long
 * readers fall back to reading a decimal and cutting off the fraction. The other names are aliases
 * of parseInt, parseLong, parseDouble or parseFloat.
 */
package app.common.util;

/**
 * 字符串转数字，空或格式不对时返回 0
 */
public class NumberParser {

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // The fallback cuts toward zero: "12.9" gives 12 and "-3.7" gives -3. A value beyond
            // int range is pinned by the cast to Integer.MAX_VALUE or MIN_VALUE, and "abc" gives
            // 0.
            return (int) parseDouble(text);
        }
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static int parse(String value) {
        return parseInt(value);
    }

    public static int parseNumber(String value) {
        return parseInt(value);
    }

    public static int toRequestCode(String value) {
        return parseInt(value);
    }

    public static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // Same fallback for long, so "1e3" gives 1000 and "5.5" gives 5.
            return (long) parseDouble(value);
        }
    }

    public static long toLong(String value) {
        return parseLong(value);
    }

    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Double.parseDouble also reads forms such as "1e3" or "NaN"; NaN cast to int or long
            // becomes 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String value) {
        return parseDouble(value);
    }

    public static double parseDecimal(String value) {
        return parseDouble(value);
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    public static float toFloat(String value) {
        return parseFloat(value);
    }
}
