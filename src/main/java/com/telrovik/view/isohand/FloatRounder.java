package com.telrovik.view.isohand;

import java.math.BigDecimal;

/**
 * 浮点数处理相关的工具类
 */
public class FloatRounder {
    /**
     * 保留两位小数
     *
     * @param data 数据
     * @return 两位小数
     */
    public static float round(float data) {
        BigDecimal b = new BigDecimal(data);
        // Mode 4 is ROUND_HALF_UP, applied to the float's exact binary value.
        return b.setScale(2, 4).floatValue();
    }
}
