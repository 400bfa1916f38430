/*
 * Holds a FirmwareUpdateListFragment in a final field that only the constructor sets.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;

public final class FirmwareFragmentHolder {
    public final FirmwareUpdateListFragment fragment;

    public FirmwareFragmentHolder(FirmwareUpdateListFragment fragment) {
        this.fragment = fragment;
    }
}
