package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

/**
 * The camera screen's function list listener: ModeListAdapter keeps it, and a tapped function
 * reaches the camera screen through it.
 */
public final class CameraHolder {
    public final CameraFragment fragment;

    public CameraHolder(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
