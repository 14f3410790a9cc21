/*
 * Base plus one object with usage and storage values, both kept as strings, so comparing them or
 * working out free space needs parsing by the caller.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class DiskSizeBean extends Base {
    private DiskSizeData data;

    public DiskSizeData getData() {
        return data;
    }

    public static class DiskSizeData {
        private String usage;
        private String storage;

        public String getUsage() {
            return usage;
        }

        public String getStorage() {
            return storage;
        }
    }
}
