package com.cyrevio.app.holder;

/**
 * 相册图片有改动
 */
public class AlbumPictureChangedEvent {
}
