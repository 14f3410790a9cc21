/*
 * Carries one set of upload strings, url, key, policy, signature and ossAccessKeyId, in the data
 * field of a class that extends Base, all read-only.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class UpLoadHeaderImageBean extends Base {
    private UpLoadImageData data;

    public UpLoadImageData getData() {
        return data;
    }

    /**
     * Shares its simple name with UpLoadImageBean.UpLoadImageData but is a separate type, so code
     * using both must qualify each by its outer class.
     */
    public static class UpLoadImageData {
        private String url;
        private String key;
        private String policy;
        private String signature;
        private String ossAccessKeyId;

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
