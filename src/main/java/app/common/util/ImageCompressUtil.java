/*
 * Shrinks and stores Android bitmaps: it decodes images from files or byte arrays with a
 * power-of-two sample size from calculateInSampleSize, re-encodes bitmaps as JPEG into the cache
 * directory, a temp file or a given path, and lowers JPEG quality until an encoding fits
 * MAX_FILE_SIZE. compressFile is the main path: a file over the size limit is first read for its
 * bounds, then decoded smaller and handed to saveBitmapToTempFile. saveBitmapToFile and
 * saveBitmapToTempFile, and the wrappers over them, recycle the bitmap they are given after
 * writing it, so callers must not draw or reuse it afterwards. All methods are static and share
 * only the constants.
 */
package app.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    private static final String TAG = "ImageUtil";
    /**
     * 131072 bytes (128 KiB): the file size above which compressImageFile recompresses, and the
     * encoded size compressBitmapToLimit tries to get under.
     */
    private static final int MAX_FILE_SIZE = 1024 * 128;
    /**
     * Limits for the shorter and the longer side in compressFile; calculateInSampleSize swaps the
     * sides, so a landscape image is judged the same as a portrait one.
     */
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;

    /**
     * Returns 0 for null; otherwise the bitmap's memory size in bytes, measured in the way the
     * device's API level allows.
     */
    public static int getBitmapSize(Bitmap value) {
        if (value == null) {
            return 0;
        }
        int bitmapSize;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // From API 19 the allocation size is used, which can exceed the pixel data when a bitmap
        // reuses a larger buffer; below API 12 it is estimated as bytes per row times rows.
        if (currentApiVersion >= 19) { // API 19
            bitmapSize = value.getAllocationByteCount();
        } else if (currentApiVersion >= 12) { // API 12
            bitmapSize = value.getByteCount();
        } else {
            bitmapSize = value.getRowBytes() * value.getHeight();
        }
        LogUtils.debug(TAG, "size:" + bitmapSize);

        return bitmapSize;
    }

    /**
     * Returns a power of two, at least 2, by which decoding divides each side. Example: a
     * 4000x3000 image with 720x1280 gives width 3000 and height 4000; shifts of 1 and 2 leave 1500
     * and 750, both over 720, while a shift of 3 gives 375 and 500, so the exponent 3 becomes a
     * sample size of 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;

        // 保证宽为较短边
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }

        int inSampleSize = 1;

        // Each pass tries one more halving of both sides; the loop ends once the shorter side is
        // at most reqWidth and the longer side at most reqHeight.
        while ((width >> inSampleSize) > reqWidth || (height >> inSampleSize) > reqHeight) {
            inSampleSize += 1;
        }
        inSampleSize = (int) Math.pow(2, inSampleSize);
        LogUtils.debug(TAG, "in_sample_size:" + inSampleSize);
        return inSampleSize;
    }


    /**
     * Returns null for null data; otherwise decodes the bytes twice, first only for the size, then
     * at the sample size for a 320x320 bound. A 1280x960 image gives exponent 2, sample size 4 and
     * a 320x240 bitmap.
     */
    public static Bitmap decodeCompressedBytes(byte[] data) {
        // 获得图片的宽高
        LogUtils.debug(TAG, "getCcompressImage is:" + data);
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth and
        // outHeight, which calculateInSampleSize reads; it must be cleared again before the real
        // decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, 320, 320);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, options);
    }


    /**
     * Writes the bitmap as JPEG into the cache directory under the file name taken from filePath,
     * replacing any file already there; openBitmap picks quality 90, otherwise 100. Write errors
     * are printed and the File is still returned, so its existence or length shows whether the
     * write worked.
     */
    public static File saveBitmapToFile(@android.support.annotation.NonNull Bitmap bitmap, String filePath, boolean openBitmap) {
        File file;
        String fileName = AppUtils.getFileName(filePath);
        String dirPath = PathUtils.getCacheDir();
        File localFile = new File(dirPath);
        // mkdir creates only the last directory level, so the cache directory's parent must
        // already exist.
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        file = new File(dirPath, fileName);

        if (file.exists()) {
            file.delete();
        }

        if (bitmap != null) {
            try {
                FileOutputStream outStream = new FileOutputStream(file);
                // 把数据写入文件
                bitmap.compress(Bitmap.CompressFormat.JPEG,
                        openBitmap ? 90 : 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bitmap is recycled even when writing failed, so the caller loses it either way.
            bitmap.recycle();
            LogUtils.debug(TAG, "save bitmap file:" + file.length() + ",path:" + file.getAbsolutePath());
        }

        return file;

    }

    /**
     * Writes the bitmap as JPEG to a new file in the default temp directory, named from the
     * current time; returns null only if that file cannot be created, and otherwise returns the
     * file even when the write failed.
     */
    public static File saveBitmapToTempFile(@android.support.annotation.NonNull Bitmap bitmap, boolean openBitmap) {
        File tempFile = null;
        try {
            tempFile = File.createTempFile("" + System.currentTimeMillis(), ".jpg");
            FileOutputStream outStream = new FileOutputStream(tempFile);
            try {
                // 把数据写入文件
                bitmap.compress(Bitmap.CompressFormat.JPEG,
                        openBitmap ? 90 : 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
            // Reached only when the stream closed without error; on a failed write the bitmap is
            // left unrecycled.
            bitmap.recycle();
            LogUtils.debug(TAG, "save bitmap file:" + tempFile.length() + ",path:" + tempFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempFile;

    }


    public static File compressImageFile(String filePath) {
        return ImageCompressUtil.compressFile(filePath, MAX_FILE_SIZE);
    }

    /**
     * Returns null for an empty path or a missing file, the same file when its length is at most
     * maxSize bytes, and otherwise a new temp JPEG at quality 90 decoded down to fit MAX_WIDTH by
     * MAX_HEIGHT. The new file is not checked against maxSize again, and the source file is left
     * in place.
     */
    public static File compressFile(String filePath, int maxSize) {

        if (AppUtils.isEmpty(filePath)) {
            return null;
        }

        File spImage;
        // 获得图片的宽高
        LogUtils.debug(TAG, "getCompressImage filePath:" + filePath);
        spImage = new File(filePath);
        if (!spImage.exists()) {
            return null;
        }

        LogUtils.debug(TAG, "file.length():" + spImage.length());

        // 判断文件大小
        if (spImage.length() > maxSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options
                    , MAX_WIDTH, MAX_HEIGHT);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            LogUtils.debug(TAG, "options.width:" + options.outWidth + ",options.height:" + options.outHeight);
            spImage = ImageCompressUtil.saveBitmapToTempFile(bitmap, true);
        }

        return spImage;
    }

    /**
     * Returns the absolute path of the copy in the cache directory; only the file name is taken
     * from filePath, so the result is not filePath itself.
     */
    public static String saveBitmapToPath(Bitmap bitmap, String filePath) {
        File savedFile = saveBitmapFile(bitmap, filePath);
        return savedFile.getAbsolutePath();
    }

    /**
     * Re-encodes as JPEG at falling quality until the bytes fit MAX_FILE_SIZE and returns a new
     * bitmap decoded from the last encoding; the input bitmap is not recycled.
     */
    public static Bitmap compressBitmapToLimit(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 质量不能低于 0
        while (baos.toByteArray().length > MAX_FILE_SIZE && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return BitmapFactory
                .decodeStream(new ByteArrayInputStream(baos.toByteArray()),
                        null, null);
    }


    /**
     * Same two-pass decode as decodeCompressedBytes with a 320x320 bound, but read from a file.
     */
    public static Bitmap decodeSmallImage(String filePath) {
        LogUtils.debug(TAG, "getCompressSmallImage file_path:" + filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 320, 320);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 保存位图到文件
     */
    public static File saveBitmapFile(Bitmap bitmap, String filePath) {
        return saveBitmapToFile(bitmap, filePath, false);
    }

    /**
     * Get bitmap with source image path given.
     */
    public static Bitmap decodeFileUnscaled(String src) {
        LogUtils.debug(TAG, "src:" + src);
        // Null options decode at full size, so the whole image is held in memory.
        return BitmapFactory.decodeFile(src, null);
    }

    /**
     * 保存位图到指定路径
     */
    public static File writeBitmapToFile(Bitmap bitmap, String path) {
        // Writes to exactly the given path at quality 100 and does not recycle the bitmap; returns
        // null on an IOException.
        File file = new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
