/*
 * Turns a flat list of at least 2500 strings, read row by row, into a 50×50 float array indexed as
 * [x][y]. toGrid stores each parsed value and toInverseGrid stores 337.5 divided by it. Blank or
 * null entries become 0 in both.
 */
package com.telrovik.view.isohand;

import android.text.TextUtils;

import java.util.List;

/**
 * 处理网格数据的工具类
 */
public class GridConverter {
    /**
     * 反正
     *
     * @param values 控制点的数据
     * @return 反正后的值
     */
    public static float[][] toInverseGrid(List<String> values) {
        float[][] grid = new float[50][50];
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 50; x++) {
                // Index y*50+x reads the list row by row, so entry 51 lands at grid[1][1]; a list
                // shorter than 2500 throws IndexOutOfBoundsException.
                String item = values.get(y * 50 + x);
                float value = 0;
                if (!TextUtils.isEmpty(item) && item != null) {
                    // Example: "45" gives 337.5 / 45 = 7.5; "0" gives Infinity, because float
                    // division does not throw.
                    value = 337.5f / Float.parseFloat(item);
                }
                grid[x][y] = value;
            }
        }

        return grid;
    }

    /**
     * 赋值
     *
     * @param values 控制点的数据
     * @return 网格数据
     */
    public static float[][] toGrid(List<String> values) {
        float[][] grid = new float[50][50];
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 50; x++) {
                String item = values.get(y * 50 + x);
                float value = 0;
                if (!TextUtils.isEmpty(item) && item != null) {
                    value = Float.parseFloat(item);
                }
                grid[x][y] = value;
            }
        }

        return grid;
    }
}
