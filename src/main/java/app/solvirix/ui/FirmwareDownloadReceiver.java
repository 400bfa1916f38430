/*
 * Broadcast receiver that moves a FirmwareUpdateDetailFragment into its downloading state when the
 * firmware go-download action arrives.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;

public final class FirmwareDownloadReceiver extends BroadcastReceiver {

    public final FirmwareUpdateDetailFragment fragment;

    public FirmwareDownloadReceiver(FirmwareUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, which simply fails the match, so every other
        // action is ignored.
        if (TextUtils.equals(intent.getAction(), "BROADCAST_ACTION_FIRMWARE_GO_DOWNLOAD")) {
            androidx.lifecycle.MutableLiveData stateData = FirmwareUpdateDetailFragment.detailStateData;
            this.fragment.updateStateView("DETAIL_DOWNLOADING");
        }
    }
}
