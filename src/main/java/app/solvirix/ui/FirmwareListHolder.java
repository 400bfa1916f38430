/*
 * Holds a final reference to a FirmwareUpdateListFragment and has no behavior of its own.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;

public final class FirmwareListHolder {
    public final FirmwareUpdateListFragment fragment;

    public FirmwareListHolder(FirmwareUpdateListFragment ff) {
        this.fragment = ff;
    }
}
