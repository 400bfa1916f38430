package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import com.zennolor.jp.lumixlab.widget.WidgetMarker;

/**
 * Holds the remote-control fragment so WidgetMarker callbacks can reach it.
 */
public final class ShutterRemoteBinderC implements WidgetMarker {
    public final ShutterRemoteControlFragment fragment;

    public ShutterRemoteBinderC(ShutterRemoteControlFragment fragment) {
        this.fragment = fragment;
    }

}
