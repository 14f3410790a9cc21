/*
 * Turns a try-on count into an English ordinal label for display.
 */
package com.telrovik.utils;

/**
 * 试戴次数的序数标签：1 -> "1st"，2 -> "2nd"，3 -> "3rd"，其余 n -> "nth"
 */
public class OrdinalFormatter {

    public static String formatOrdinal(int times) {
        switch (times) {
            case 1:
                return "1st";
            case 2:
                return "2nd";
            case 3:
                return "3rd";
            // Every other value, including 0, takes "th": 4 -> "4th".
            default:
                return times + "th";
        }
    }
}
