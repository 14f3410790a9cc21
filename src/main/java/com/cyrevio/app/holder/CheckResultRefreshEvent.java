package com.cyrevio.app.holder;

/**
 * 检查结果需要刷新
 */
public class CheckResultRefreshEvent {
}
