package com.cyrevio.app.holder;

/**
 * 关闭开单页面
 */
public class CloseOrderEvent {
}
