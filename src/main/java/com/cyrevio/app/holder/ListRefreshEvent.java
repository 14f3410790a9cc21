package com.cyrevio.app.holder;

/**
 * 列表需要刷新
 */
public class ListRefreshEvent {
}
