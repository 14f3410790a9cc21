package com.cyrevio.app.holder;

/**
 * 支付完成
 */
public class PayFinishEvent {
}
