/*
 * Same upload strings as the header variant, but data is a list of entries and each entry adds a
 * fileId to url, key, policy, signature and ossAccessKeyId.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

public class UpLoadImageBean extends Base {
    private ArrayList<UpLoadImageData> data;

    public ArrayList<UpLoadImageData> getData() {
        return data;
    }

    /**
     * Serializable on its own while the outer bean is not, so single entries can be serialized and
     * passed on; with no serialVersionUID declared, the default one changes whenever the fields
     * change.
     */
    public static class UpLoadImageData implements Serializable {
        private String fileId;
        private String url;
        private String key;
        private String policy;
        private String signature;
        private String ossAccessKeyId;

        public String getFileId() {
            return fileId;
        }

        public String getUrl() {
            return url;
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

        public String getOssAccessKeyId() {
            return ossAccessKeyId;
        }
    }
}
