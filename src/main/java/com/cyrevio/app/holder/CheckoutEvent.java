package com.cyrevio.app.holder;

/**
 * 去结算
 */
public class CheckoutEvent {
}
