/*
 * Base plus a list of entries, each holding an album id, a name and a storage value, all as
 * strings.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.ArrayList;

public class DiskListBean extends Base {
    /**
     * Declared as ArrayList rather than List, so getData hands callers the concrete type; it is
     * null when not assigned.
     */
    private ArrayList<DiskListData> data;

    public ArrayList<DiskListData> getData() {
        return data;
    }

    public static class DiskListData {
        private String albumId;
        private String name;
        private String storage;

        public String getAlbumId() {
            return albumId;
        }

        public String getName() {
            return name;
        }

        public String getStorage() {
            return storage;
        }
    }
}
