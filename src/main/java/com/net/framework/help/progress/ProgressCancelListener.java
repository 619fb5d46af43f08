/*
 * With only one method, it can be passed as a lambda or an anonymous class.
 */
package com.net.framework.help.progress;

/**
 * 进度框被用户取消时的回调
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
