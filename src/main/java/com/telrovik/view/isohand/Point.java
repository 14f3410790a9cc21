/*
 * Mutable pair of float coordinates, used as a polygon ring vertex.
 */
package com.telrovik.view.isohand;

/**
 * 点的位置
 */
 class Point {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
