/*
 * Reads and writes one private SharedPreferences file through the application context. put and get
 * choose the storage type from the runtime class of the value or the default. String, Integer,
 * Long, Boolean and Float map to native entries; anything else is stored as Gson JSON in a string
 * entry and parsed back into the default's class. Writes use apply, so they are queued rather than
 * written at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseApplication;

/**
 * SharedPreferences 工具类（与 SpUtils 同一个文件）
 */
public class SpUtil {

    private static final String PREFS_NAME = "SharedPreferences";

    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // This branch also catches null values, which Gson writes as the string "null".
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = getPreferences();
        // A missing key returns the default unchanged, before any typed read or JSON parse.
        if (!sp.contains(key)) {
            return defValue;
        }
        // The stored entry must have been written with the same type as the default, otherwise
        // SharedPreferences throws ClassCastException.
        if (defValue instanceof String) {
            return (T) sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        } else if (defValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
        }
        // The default must be non-null here, because its class picks the JSON target type. A
        // stored "null" parses to null and falls back to the default.
        T value = (T) new Gson().fromJson(sp.getString(key, null), defValue.getClass());
        return value == null ? defValue : value;
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
