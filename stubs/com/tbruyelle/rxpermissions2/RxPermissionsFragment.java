// Stand-in for RxPermissions 2's headless fragment (framework android.app.Fragment, so any Activity can
// hold it): it makes the system permission request and hands the answer to the waiting emitter.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;

import io.reactivex.ObservableEmitter;

@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {

    private ObservableEmitter<Boolean> pending;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        if (pending != null && !pending.isDisposed()) {
            pending.onNext(false);
            pending.onComplete();
        }
        pending = emitter;
        requestPermissions(permissions, RxPermissions.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RxPermissions.REQUEST_CODE || pending == null) {
            return;
        }
        ObservableEmitter<Boolean> emitter = pending;
        pending = null;
        emitter.onNext(RxPermissions.allGranted(grantResults));
        emitter.onComplete();
    }
}
