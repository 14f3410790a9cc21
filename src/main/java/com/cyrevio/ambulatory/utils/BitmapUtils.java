/*
 * Converts between Android Bitmap objects and Base64 text. One method decodes Base64 into a
 * bitmap, and the other two compress a bitmap to WEBP or PNG at quality 100 and encode the bytes.
 * All three use Base64.DEFAULT, so encoded output contains line breaks and the decoder accepts
 * them.
 */
package com.cyrevio.ambulatory.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * 将Base64字符串转化为bitmap
     *
     * @param base64Data 图片base64数据源
     * @return Bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Stays null when decoding fails: invalid Base64 throws and is caught below, and bytes
        // that are not a supported image make decodeByteArray return null.
        Bitmap bitmap = null;

        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static String bitmapToWebpBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips compression, so the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream does not affect its buffer, so toByteArray still
                // returns the compressed bytes after this point.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String bitmapToPngBase64(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
