/*
 * Callback run when a login finishes; takes no arguments, returns nothing.
 */
package com.elnovio.woxiaoyun.edu.listener;

public interface LoginListener {
    void onLoginComplete();
}
