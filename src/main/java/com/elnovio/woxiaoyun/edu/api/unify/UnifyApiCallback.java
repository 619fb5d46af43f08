/*
 * Callback for a unified call: JSON body, empty result, or failure.
 */
package com.elnovio.woxiaoyun.edu.api.unify;

public interface UnifyApiCallback {
    void onResults(String bodyJson);
    void onNull();
    void onError();
}
