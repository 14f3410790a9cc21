/*
 * Gson wrappers converting between JSON text and objects; each call builds a fresh Gson with
 * default settings, so no configuration or state is shared between calls.
 */
package app.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * Json转化为实体对象
     *
     * @param json     json字符
     * @param type     对象类型
     * @param <T>      返回的实体类
     * @return 转换后的实体类
     */
    public static <T> T fromJson(String json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * 实体对象转化为Json字符.
     *
     * @param object 实体类对象
     * @return
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * The token carries the full generic type, such as a list of a bean class, so nested elements
     * are built as that class.
     */
    public static <T> T fromJsonWithType(String json, TypeToken<T> token) {
        Gson gson = new Gson();
        return gson.fromJson(json, token.getType());
    }

    public static <T> ArrayList<T> fromJsonToArrayList(String json) {
        Type type = new TypeToken<ArrayList<T>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <T> List<T> fromJsonToList(String json) {
        Type type = new TypeToken<List<T>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <K, V> Map<K, V> fromJsonToMap(String json) {
        Type type = new TypeToken<Map<K, V>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
