/*
 * Carries six private string fields that are only read here. The class declares no setters and no
 * constructor that takes arguments, and never assigns the fields. Under Java's rules, only
 * reflection can fill them, so each getter returns null until that happens.
 */
package com.veltevik.net.bean;

public class FileBean {
    private String file_id;
    private String key;
    private String policy;
    private String signature;
    private String OSS_access_key_id;
    private String url;

    public String getFile_id() {
        return file_id;
    }

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getOSS_access_key_id() {
        return OSS_access_key_id;
    }

    public String getUrl() {
        return url;
    }
}
