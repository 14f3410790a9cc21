/*
 * Turns a Uri into a local file path that file-based code can open. A file Uri gives its path
 * directly. A content Uri is first queried for the MediaStore data column; when the column is
 * missing or names no existing file, its bytes are copied into the cache directory and the copy's
 * path is returned. A null Uri or a failed copy gives null.
 */
package app.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = queryData(context, uri);
            // The data column can name a file that is no longer on disk, so the path is used only
            // if the file exists.
            if (path != null && new File(path).exists()) {
                return path;
            }
            // 没有 _data 列（例如文档选择器返回的 Uri）时复制到缓存目录
            return copyToCache(context, uri);
        }
        // Any other scheme, such as http, returns the Uri's path part, which need not be a local
        // file.
        return uri.getPath();
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the data column is requested. A provider that lacks it may throw or return no
            // such column, and both cases end in null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 该 Uri 不支持 _data 列
        } finally {
            // The cursor is closed on every path, including the early return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // A segment that contains slashes is cut to its last part, so the copy stays inside the
        // cache directory.
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        // The time prefix keeps repeated copies of files with the same name apart. Copies are not
        // removed here, so each call adds a file to the cache.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A failed open, read or write gives null to the caller.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
