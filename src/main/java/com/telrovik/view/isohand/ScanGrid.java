/*
 * Wraps a 50×50 float grid accessed as [x][y]. The constructor copies each row, so later changes
 * to the caller's array do not reach it.
 */
package com.telrovik.view.isohand;

import java.util.Arrays;

/**
 * 扫描网格
 */
public class ScanGrid {
    public int width;
    public int height;
    public float[][] data = new float[50][50];


    public ScanGrid(int width, int height, float[][] data) {
        this.width = width;
        this.height = height;
        for (int i = 0; i < 50; i++) {
            this.data[i] = Arrays.copyOf(data[i], 50);
        }
    }

    public float get(int x, int y) {
        return this.data[x][y];
    }

    public void set(int x, int y, int value) {
        this.data[x][y] = value;
    }

}
