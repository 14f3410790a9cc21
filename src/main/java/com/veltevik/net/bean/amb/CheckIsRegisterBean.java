/*
 * Base plus a primitive boolean data field, which reads false whenever it was never assigned.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class CheckIsRegisterBean extends Base {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
