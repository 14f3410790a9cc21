/*
 * The constructor sets all three public fields, and type tells the receiver whether discount or
 * discountItemId is the value to read.
 */
package com.cyrevio.app.holder;

/**
 * 选择的折扣：type 1 为折扣率，2 为折扣项目
 */
public class DiscountEvent {

    public int type;
    public String discount;
    public String discountItemId;

    public DiscountEvent(int type, String discount, String discountItemId) {
        this.type = type;
        this.discount = discount;
        this.discountItemId = discountItemId;
    }
}
