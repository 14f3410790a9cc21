/*
 * Keeps values on disk as one JSON file per key in a cache_store folder under the app's cache
 * directory, read and written through a single shared Gson. Every call finds the folder through
 * dir(), which creates it when absent, and init() deletes the folder's entries. hasKey, write,
 * getValue and read only forward to contains, put and get.
 */
package app.cache.core;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * 磁盘缓存：每个 key 一个 JSON 文件
 */
public class CacheStore {

    private static final Gson GSON = new Gson();

    /**
     * Throws IOException when the folder is missing and cannot be created, so every public method
     * can fail this way.
     */
    private static File dir() throws IOException {
        File dir = new File(BaseApplication.getAppContext().getCacheDir(), "cache_store");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /**
     * 打开缓存目录并清掉上一次的内容
     */
    public static void init() throws IOException {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static boolean contains(String key) throws IOException {
        return new File(dir(), key).exists();
    }

    public static boolean hasKey(String key) throws IOException {
        return contains(key);
    }

    public static void put(String key, Object value) throws IOException {
        // The key is used as the file name as it stands, and an existing file for the key is
        // overwritten.
        Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir(), key)), "UTF-8");
        try {
            GSON.toJson(value, writer);
        } finally {
            writer.close();
        }
    }

    public static void write(String key, Object value) throws IOException {
        put(key, value);
    }

    public static <T> T get(String key, Type type) throws IOException {
        // A key with no file makes the FileInputStream throw, and Gson builds the result from the
        // Type given, so callers pass one that matches what was put.
        Reader reader = new InputStreamReader(new FileInputStream(new File(dir(), key)), "UTF-8");
        try {
            return GSON.fromJson(reader, type);
        } finally {
            reader.close();
        }
    }

    public static <T> T getValue(String key, Type type) throws IOException {
        return get(key, type);
    }

    public static <T> T read(String key, Type type) throws IOException {
        return get(key, type);
    }
}
