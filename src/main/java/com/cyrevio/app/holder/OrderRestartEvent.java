package com.cyrevio.app.holder;

/**
 * 重新开单
 */
public class OrderRestartEvent {
}
