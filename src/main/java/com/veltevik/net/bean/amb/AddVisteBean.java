/*
 * Extends Base with a nested data object whose only content is a pid string; getData returns null
 * until data is assigned.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class AddVisteBean extends Base {
    private AddVisteData data;

    public AddVisteData getData() {
        return data;
    }

    public static class AddVisteData {
        private String pid;

        public String getPid() {
            return pid;
        }
    }
}
