/*
 * Rounds the corners of images loaded through Glide. The transform copies the source bitmap into
 * an ARGB_8888 bitmap of the same size and draws it as a rounded rectangle. The radius is fixed at
 * construction and is also part of the cache id, so different radii give different ids.
 */
package com.renvovik.commonlib.view.img;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideRoundTransform extends BitmapTransformation {
    private float cornerRadius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system display density, e.g. 4 dp at density 2.0 gives an
        // 8 px radius.
        cornerRadius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * outWidth and outHeight are not used, so the output keeps the source's size.
     */
    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of matching size when one is available and allocates a new one
        // otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded radius is appended to the class name, e.g. 8.0 px becomes the class name
        // followed by 8, so transforms with different radii produce different ids.
        return GlideRoundTransform.class.getName() + Math.round(cornerRadius);
    }
}
