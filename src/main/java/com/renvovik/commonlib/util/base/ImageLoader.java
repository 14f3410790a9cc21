package com.renvovik.commonlib.util.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.renvovik.commonlib.paint.view.widget.DrawPenView;
import com.renvovik.commonlib.view.img.GlideRoundTransform;

/**
 * Image loading through Glide.
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    public static void loadUri(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadThumbnail(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).thumbnail(0.1f).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholderId) {
        Glide.with(context).load(url).placeholder(placeholderId).into(imageView);
    }

    public static void loadResized(Context context, ImageView imageView, String url, int placeholderId, int errorId) {
        Glide.with(context).load(url).placeholder(placeholderId).error(errorId).into(imageView);
    }

    /**
     * The signature is part of the cache key: a new signature loads the url again. A null signature
     * (a favourite folder has no album id) is kept as the text "null".
     */
    public static void loadWithSignature(Context context, ImageView imageView, String url, String signature) {
        Glide.with(context).load(url).signature(new StringSignature(String.valueOf(signature))).into(imageView);
    }

    public static void loadImageWithSignature(Context context, ImageView imageView, String url, String signature) {
        loadWithSignature(context, imageView, url, signature);
    }

    public static void loadRounded(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new GlideRoundTransform(context)).into(imageView);
    }

    public static void loadRoundedWithSignature(Context context, ImageView imageView, String url, String signature) {
        Glide.with(context).load(url).signature(new StringSignature(String.valueOf(signature)))
                .transform(new GlideRoundTransform(context)).into(imageView);
    }

    /**
     * Blocks until the image is loaded, so it must not run on the main thread. Returns null on
     * failure.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        try {
            return Glide.with(context).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the picture at url and hands it to the pen view as its background.
     */
    public static void loadBitmapIntoPen(Activity activity, String url, final DrawPenView drawPenView) {
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                drawPenView.setOldBitmap(resource);
            }
        });
    }

    /**
     * Clears the memory cache (main thread only) and the disk cache (on a worker thread).
     */
    public static void clearCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
