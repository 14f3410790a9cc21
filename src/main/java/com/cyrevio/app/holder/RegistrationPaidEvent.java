package com.cyrevio.app.holder;

/**
 * 挂号已支付
 */
public class RegistrationPaidEvent {
}
