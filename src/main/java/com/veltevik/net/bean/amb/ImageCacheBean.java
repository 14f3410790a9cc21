/*
 * Read-only pair of an image URL and its cached image URL, with getters only.
 */
package com.veltevik.net.bean.amb;

public class ImageCacheBean {
    private String imageUrl;
    private String cacheImageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCacheImageUrl() {
        return cacheImageUrl;
    }
}
