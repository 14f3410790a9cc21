/*
 * Holds x and y as floats with getters only; both read 0.0 until set.
 */
package com.veltevik.net.bean.record;

public class PositionBean {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
