/*
 * Callback that receives the result of a third-party authorization as a string.
 */
package com.elnovio.woxiaoyun.edu.listener;

public interface ThirdPartyAuthListener {
    void onAuthComplete(String authResult);
}
