/*
 * Measures and clears the app's cache folders. getTotalCacheSize adds the internal cache and, when
 * external storage is mounted, the external cache through getFolderSize, then turns the byte count
 * into a label with formatFileSize. clearCache calls ImageLoader.clearCache and then deletes the
 * external cache folder recursively.
 */
package app.common.util;

import android.content.Context;
import android.os.Environment;

import app.util.LogUtils;
import com.renvovik.commonlib.util.base.ImageLoader;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 根据数据大小返回带单位的String
     *
     * @param size 数据大小
     */
    public static String formatFileSize(double size) {
        String finalSize = "0K";

    /*
     * 计算出数据大小
     */
        double itemSize = size / 1024;
        // Anything under 1024 bytes is shown as "0K". Each further step divides by 1024 again and
        // rounds half up to two decimals: 1536 gives "1.50KB", 5242880 gives "5.00MB".
        if (itemSize < 1) {
            return finalSize;
        } else {
            itemSize = itemSize / 1024;
            if (itemSize < 1) {
                return new BigDecimal(Double.toString(size / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                itemSize = itemSize / 1024;
                if (itemSize < 1) {
                    return new BigDecimal(Double.toString(size / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    itemSize = itemSize / 1024;
                    if (itemSize < 1) {
                        return new BigDecimal(Double.toString(size / 1024 / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "GB";
                    } else {
                        return new BigDecimal(size / 1024 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + "TB";
                    }
                }
            }

        }
    }

    /**
     * 清除缓存
     *
     * @param context 上下文
     */
    public static void clearCache(Context context) {
        ImageLoader.clearCache(context);

        // 清除外部缓存目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // deleteRecursively removes the external cache folder itself as well as its contents;
            // nothing happens when storage is not mounted.
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件或目录
     * @param fileOrDirectory
     */
    private static boolean deleteRecursively(File fileOrDirectory) {
        // Children are deleted depth-first before their folder; the first failure stops the walk
        // and returns false, leaving the remaining entries. A null argument returns false.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            // 递归删除子项
            String[] list = fileOrDirectory.list();
            for (int i = 0; i < list.length; i++) {
                File child = new File(fileOrDirectory, list[i]);
                boolean isSuccess = deleteRecursively(child);
                if (!isSuccess) {
                    return false;
                }
            }
        }
        //删除自身
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    /**
     * 递归计算目录大小
     *
     * @param f 文件
     */
    public static long getFolderSize(File f) throws Exception {
        // Any exception, such as listFiles returning null for a missing folder, is printed and the
        // total gathered so far is returned, so an unreadable tree counts as partial or 0.
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 返回带单位的缓存数据
     *
     * @param context 上下文
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // 获取数据缓存的大小
        long cacheSize = getFolderSize(context.getCacheDir());
        // 获取外部数据缓存的大小
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The external cache is counted only when storage is mounted.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        LogUtils.debug("tag", "cacheSize=" + cacheSize);
        return formatFileSize(cacheSize);
    }
}
