/*
 * Holds a ShutterRemoteControlFragment reference as a ShutterErrorListener; the body adds nothing
 * beyond storing it.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

public final class ShutterRemoteCallback implements ShutterErrorListener {

    public final ShutterRemoteControlFragment fragment;

    public ShutterRemoteCallback(ShutterRemoteControlFragment shutterRemoteControlFragment) {
        this.fragment = shutterRemoteControlFragment;
    }
}
