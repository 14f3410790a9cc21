package com.cyrevio.app.event;

/**
 * 相册已删除
 */
public class AlbumDeletedEvent {
}
