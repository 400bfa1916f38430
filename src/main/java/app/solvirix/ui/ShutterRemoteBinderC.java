package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import com.zennolor.jp.lumixlab.widget.WidgetMarkerB;

/**
 * Holds the remote-control fragment so WidgetMarkerB callbacks can reach it.
 */
public final class ShutterRemoteBinderC implements WidgetMarkerB {
    public final ShutterRemoteControlFragment fragment;

    public ShutterRemoteBinderC(ShutterRemoteControlFragment fragment) {
        this.fragment = fragment;
    }

}
