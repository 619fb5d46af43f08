/*
 * Lowers the running thread to background priority, then calls runImpl. Because run is final,
 * subclasses can't skip that step, and isInterrupted lets runImpl poll for a stop request.
 */
package com.elnovio.woxiaoyun.edu.uploadqueue.service;

import android.os.Process;

public abstract class PhotupThreadRunnable implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runImpl();
    }

    /**
     * Subclass implements
     */
    public abstract void runImpl();

    /**
     * @see Thread#isInterrupted()
     */
    protected boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }
}
