package com.cyrevio.app.holder;

/**
 * 上传完成
 */
public class UploadFinishedEvent {
}
