/*
 * Plain holder for the four integer edge positions of a rectangle.
 */
package com.telrovik.view.isohand;

/**
 * 边界
 */
public class Bounds {

    public int top;
    public int left;
    public int right;
    public int bottom;
}
