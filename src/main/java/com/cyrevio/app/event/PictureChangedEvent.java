package com.cyrevio.app.event;

/**
 * 图片有改动
 */
public class PictureChangedEvent {
}
