package com.cyrevio.app.event;

/**
 * 支付成功
 */
public class PaySuccessEvent {
}
