/*
 * Waits for the view model's isWifiInfoReadComplete property to change from false to true. It then
 * calls the fragment's handleTimeout unless timeoutHandled is already set. It also unregisters
 * itself from changeSupport, so it acts at most once per registration.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

import app.analytics.ScopeLocks;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Wi-Fi 情報読み取り完了リスナー。
 * 完了時に処理を実行し、自身を PropertyChangeListener から削除する。
 */
public final class WifiInfoReadListener implements PropertyChangeListener {
    public final CameraWifiConnectFragment fragment;

    public WifiInfoReadListener(CameraWifiConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        // Old and new values must be non-null Booleans, because a null throws when unboxed.
        if (event.getPropertyName().equals("isWifiInfoReadComplete")
                && !((Boolean) event.getOldValue())
                && (Boolean) event.getNewValue()) {
            if (!fragment.timeoutHandled) {
                fragment.handleTimeout();
            }
            int size = fragment.viewModel.changeSupport.getPropertyChangeListeners().length;
            synchronized (ScopeLocks.class) {
            }
            fragment.viewModel.changeSupport.removePropertyChangeListener(this);
        }
    }
}
