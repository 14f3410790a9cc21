/*
 * Wraps one value of type T, set only by the constructor.
 */
package com.cyrevio.ambulatory.bean;

/**
 * 设备读数：一台设备的测量值
 */
public class NumberIndicatorValue<T> {

    private T value;

    public NumberIndicatorValue(T value) {
        this.value = value;
    }
}
