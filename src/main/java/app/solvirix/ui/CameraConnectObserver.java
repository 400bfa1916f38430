/*
 * Observes a Boolean connection result for a CameraWifiConnectFragment. When the value turns true,
 * it cancels the CameraWifiAction still pending on the given Handler, so that delayed action never
 * fires, and tells the fragment to finish the connection.
 */
package app.solvirix.ui;

import android.os.Handler;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class CameraConnectObserver implements androidx.lifecycle.Observer {
    public CameraConnectObserver(CameraWifiConnectFragment cameraWifiConnectFragment, Handler handler, CameraWifiAction cameraWifiAction) {
        this.fragment = cameraWifiConnectFragment;
        this.handler = handler;
        this.pendingAction = cameraWifiAction;
    }

    public final CameraWifiConnectFragment fragment;
    public final Handler handler;
    public final CameraWifiAction pendingAction;

    @Override
    public final void onChanged(Object obj) {
        CameraWifiConnectFragment cameraWifiConnectFragment = this.fragment;
        Handler handler2 = this.handler;
        CameraWifiAction cameraWifiAction = this.pendingAction;
        // The cast assumes a Boolean; a null value throws on booleanValue. A false value changes
        // nothing and leaves the pending action scheduled.
        Boolean isConnected2 = (Boolean) obj;
        cameraWifiConnectFragment.getClass();
        synchronized(ThreadLock.class) {
        }
        if (isConnected2.booleanValue()) {
            handler2.removeCallbacks(cameraWifiAction);
            cameraWifiConnectFragment.finishConnection();
        }
    }
}
