/*
 * Holds one url string, read through its getter only and null until filled.
 */
package com.veltevik.net.bean.record;

public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
