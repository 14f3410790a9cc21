/*
 * Lets Glide load an ImageCacheBean by fetching its image url over HTTP, while keying the cache on
 * a separate cache url. The factory gives Glide a new loader on each build and holds nothing, so
 * teardown has nothing to release.
 */
package com.cyrevio.ambulatory.base;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.veltevik.net.bean.amb.ImageCacheBean;

import java.io.InputStream;

public class ImageCacheModelLoader implements StreamModelLoader<ImageCacheBean> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final ImageCacheBean model, int width, int height) {
        // Fetch the image from the model's url.
        return new HttpUrlFetcher(new GlideUrl(model.getImageUrl())) {
            // Override the getId method to return a unique identifier for caching.
            @Override
            public String getId() {
                // Because the id comes from getCacheImageUrl and not the fetch url, two models
                // with different image urls but the same cache url share one cache entry.
                return model.getCacheImageUrl();
            }
        };
    }

    public static class ImageCacheLoaderFactory implements ModelLoaderFactory<ImageCacheBean, InputStream> {
        @Override
        public ModelLoader<ImageCacheBean, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ImageCacheModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
