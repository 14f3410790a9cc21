package com.cyrevio.app.event;

/**
 * 上传成功
 */
public class UploadSuccessEvent {
}
