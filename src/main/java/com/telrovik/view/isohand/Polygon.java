/*
 * Groups one or more rings of points under a single float value, which the view maps to a fill
 * colour.
 */
package com.telrovik.view.isohand;

import java.util.ArrayList;
import java.util.List;

/**
 * 洞线的位置
 */
public class Polygon {
    List<Point[]> rings = new ArrayList<Point[]>();

    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void addRing(Point[] ring) {
        rings.add(ring);
    }
}
