// Stand-in for RxPermissions 2's headless fragment, for an Activity that is not a FragmentActivity
// (framework android.app.Fragment).
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;

import io.reactivex.ObservableEmitter;

@SuppressWarnings("deprecation")
public class RxPermissionsFrameworkFragment extends Fragment {

    private ObservableEmitter<Boolean> pending;

    public RxPermissionsFrameworkFragment() {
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
