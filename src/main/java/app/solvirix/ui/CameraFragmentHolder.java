/*
 * Wraps one CameraFragment, fixed at construction, so it travels as a single object.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

public final class CameraFragmentHolder {
    public final CameraFragment fragment;

    public CameraFragmentHolder(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
