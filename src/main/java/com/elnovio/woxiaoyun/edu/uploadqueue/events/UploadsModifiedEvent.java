package com.elnovio.woxiaoyun.edu.uploadqueue.events;

/**
 * Notifies change to uploading queue.
 */
public class UploadsModifiedEvent {
}
