/*
 * Read-only pair of an auth_id and an image string; AuthVcode has a setter for a field of the same
 * name.
 */
package com.veltevik.net.bean.amb;

public class ImageIdentifyingCodeBean {
    private String auth_id;
    private String image;

    public String getAuth_id() {
        return auth_id;
    }

    public String getImage() {
        return image;
    }
}
