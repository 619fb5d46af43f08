package com.elnovio.woxiaoyun.edu.uploadqueue.events;

/**
 * 上传暂停状态改变时通知
 */
public class UploadingPausedStateChangedEvent {
}
