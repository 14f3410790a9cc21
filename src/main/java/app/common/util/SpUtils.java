/*
 * Stores and reads single values in one private SharedPreferences file. The typed put methods box
 * their value and hand it to putValue, which chooses the editor call by runtime type and commits.
 * The typed get methods pass getValue a default of the matching type, and that type chooses the
 * getter. When a key is absent, each get returns that default: 0, "", false, or the default given
 * by the caller.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("unused")
public class SpUtils {
    /**
     * SharedPreferences 文件名
     */
    private static String prefsName = "SharedPreferences";

    /**
     * 保存long变量的值到 SharedPreferences 。
     */
    public static void putLong(Context context, String key, long value) {
        putValue(context, key, value);
    }

    /**
     * 保存int变量的值到 SharedPreferences 。
     */
    public static void putInt(Context context, String key, int value) {
        putValue(context, key, value);
    }

    /**
     * 保存String变量的值到 SharedPreferences 。
     */
    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }


    /**
     * 保存boolean变量的值到 SharedPreferences 。
     */
    public static void putBoolean(Context context, String key, boolean value) {
        putValue(context, key, value);
    }


    /**
     * 获取long变量的值。
     *
     * @return 获取到参数值，如没找到，则会返回0。
     */
    public static long getLong(Context context, String key) {
        // (long) 0 boxes to Long, which routes getValue to getLong; a plain 0 would box to Integer
        // and be read with getInt instead.
        Object object = getValue(context, key, (long) 0);
        if (object != null && object instanceof Long) {
            return (Long) object;
        } else {
            return 0;
        }
    }

    /**
     * 获取int变量的值。
     *
     * @return 获取到参数值，如没找到，则会返回0。
     */
    public static Integer getInt(Context context, String key) {
        // The literal 0 boxes to Integer, so the lookup goes through getInt.
        Object object = getValue(context, key, 0);
        if (object != null && object instanceof Integer) {
            return (Integer) object;
        } else {
            return 0;
        }
    }

    /**
     * 获取String变量的值。
     *
     * @return 获取到参数值，如没找到，则会返回''。
     */
    public static String getString(Context context, String key) {
        Object object = getValue(context, key, "");
        if (object != null && object instanceof String) {
            return (String) object;
        } else {
            return "";
        }
    }

    /**
     * 获取boolean变量的值。
     *
     * @return 获取到参数值，如没找到，则会返回false。
     */
    public static Boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        Object object = getValue(context, key, defaultValue);
        if (object != null && object instanceof Boolean) {
            return (Boolean) object;
        } else {
            return defaultValue;
        }
    }

    /**
     * 保存值到SharedPreferences
     */
    private static void putValue(Context context, String key, Object value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Types are tested in this order. A value of any other type matches no branch, and
            // commit then saves an edit with nothing in it.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
            // commit() writes synchronously and its boolean result is dropped. Any exception is
            // printed and swallowed, so a failed save never reaches the caller.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取值。
     *
     * @param context      上下文
     * @param key          要查找的key
     * @param defaultValue 默认值
     * @return 如果没有值，则返回默认值。否则返回指定的值
     */
    private static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The runtime type of the default, not the method that called, chooses the getter. A
        // default of any other type returns null, and each get method then falls back to its own
        // value.
        if (defaultValue instanceof Boolean) {
            // If the key holds a value of another type, the SharedPreferences getter throws
            // ClassCastException, which is not caught here.
            return settings.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            return settings.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return settings.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return settings.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return settings.getFloat(key, (Float) defaultValue);
        } else {
            return null;
        }
    }


    /**
     * 检查preferences中是否存有此key
     *
     * @param context 上下文
     * @param key     要查找的key
     * @return true 有 false 没有
     */
    public static boolean contains(Context context, String key) {
        // True for a key of any type, including a string saved as "".
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

}
