/*
 * Empty UnifyApiCallback implementation, so subclasses override only the callbacks they need.
 */
package com.elnovio.woxiaoyun.edu.api.unify;

public abstract class UnifyApiObserver implements UnifyApiCallback {
    @Override
    public void onResults(String s) {

    }

    @Override
    public void onNull() {

    }

    @Override
    public void onError() {

    }
}
