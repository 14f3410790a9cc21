/*
 * Glide module that adds no builder options. It registers ImageCacheModelLoader's factory so
 * ImageCacheBean models can be loaded as InputStreams.
 */
package com.cyrevio.ambulatory.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.veltevik.net.bean.amb.ImageCacheBean;

import java.io.InputStream;

public class AliyunModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {


    }

    /**
     * 注册 ImageCacheBean 模型对应的 InputStream 加载器
     */
    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.register(ImageCacheBean.class, InputStream.class, new ImageCacheModelLoader.ImageCacheLoaderFactory());

    }


}
