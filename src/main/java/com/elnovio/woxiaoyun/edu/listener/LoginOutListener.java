/*
 * Callback run when logging out finishes; takes no arguments, returns nothing.
 */
package com.elnovio.woxiaoyun.edu.listener;

public interface LoginOutListener {
    void onLoginOutComplete();
}
