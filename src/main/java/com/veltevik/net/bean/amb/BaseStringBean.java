/*
 * Same shape as Account: Base plus one String data field with a getter only.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class BaseStringBean extends Base {
    private String data;

    public String getData() {
        return data;
    }
}
