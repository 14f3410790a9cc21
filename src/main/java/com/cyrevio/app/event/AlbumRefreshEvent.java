package com.cyrevio.app.event;

/**
 * 相册需要刷新
 */
public class AlbumRefreshEvent {
}
