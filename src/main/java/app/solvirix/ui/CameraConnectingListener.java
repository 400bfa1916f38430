/*
 * Connection callback for the camera-connecting fragment: a failure posts 0 to its view model's
 * operationStatus, and a success queues a CameraConnectTask for that fragment on the application
 * executor.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.ble.ConnectionCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;

public final class CameraConnectingListener implements ConnectionCallback {
    public final CameraConnectingFragment fragment;

    public CameraConnectingListener(CameraConnectingFragment cameraConnectingFragment) {
        this.fragment = cameraConnectingFragment;
    }

    @Override
    public final void onConnectionFailed() {
        // only acquires and releases the shared lock
        synchronized (ThreadLock.class) {
        }
        // postValue lets this run off the main thread; observers receive the 0 later on the main
        // thread.
        this.fragment.viewModel.operationStatus.postValue(0);
    }

    @Override
    public final void onConnected() {
        // only acquires and releases the shared lock
        synchronized (ThreadLock.class) {
        }
        CameraConnectingFragment cameraConnectingFragment = this.fragment;
        // getClass() acts only as a null check on the fragment before the task captures it.
        cameraConnectingFragment.getClass();
        LlcApplication.executor.execute(new CameraConnectTask(cameraConnectingFragment, 0));
    }
}
