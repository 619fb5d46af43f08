package com.elnovio.woxiaoyun.edu.uploadqueue.events;

/**
 * Notifies that new uploads have been started.   开始上传文件时通知
 */
public class UploadsStartEvent {
}
