package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import com.zennolor.jp.lumixlab.widget.WidgetMarkerA;

/**
 * Holds the remote-control fragment so WidgetMarkerA callbacks can reach it.
 */
public final class ShutterRemoteBinderB implements WidgetMarkerA {
    public final ShutterRemoteControlFragment fragment;

    public ShutterRemoteBinderB(ShutterRemoteControlFragment fragment) {
        this.fragment = fragment;
    }

}
