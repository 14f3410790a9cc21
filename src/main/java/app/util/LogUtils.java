/*
 * Thin wrappers over android.util.Log. Every message passes through String.valueOf, so a null
 * message logs as "null" instead of throwing, and overloads without a tag use TAG. Most aliases
 * route to d at debug level; info and infoTagged go to i, trace logs at verbose level, warn logs a
 * warning, and both error overloads log under TAG.
 */
package app.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    /**
     * Tag used by every overload that takes no tag of its own.
     */
    private static final String TAG = "LogUtils";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        d(msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void debug(Object msg) {
        d(msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void debugMessage(Object msg) {
        d(msg);
    }

    public static void logDebug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logTag(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        d(tag, msg);
    }

    public static void trace(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void print(Object msg) {
        d(msg);
    }

    public static void print(String tag, Object msg) {
        d(tag, msg);
    }

    public static void write(Object msg) {
        d(msg);
    }

    public static void info(Object msg) {
        i(msg);
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void infoTagged(String tag, Object msg) {
        i(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Here the first argument is the message and the second is appended after a space; neither is
     * used as a tag. For example, error("load failed", 3) logs "load failed 3" under TAG.
     */
    public static void error(String msg, Object where) {
        Log.e(TAG, msg + " " + where);
    }
}
