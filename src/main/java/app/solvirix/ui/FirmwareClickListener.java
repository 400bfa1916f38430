/*
 * A click handler for the firmware update list screen. Action 0 navigates back. Any other action
 * asks a repository to load the firmware list, but only while the network is validated. The
 * repository is created lazily, stored on the fragment and reused on later clicks.
 */
package app.solvirix.ui;

import android.view.View;

import app.analytics.NetworkUtils;
import update.FirmwareUpdateRepository;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;

public final class FirmwareClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final FirmwareUpdateListFragment fragment;

    public FirmwareClickListener(FirmwareUpdateListFragment o, int i) {
        action = i;
        fragment = o;
    }

    @Override public void onClick(View v) {
        switch (action) {
        case 0:
            fragment.navigateBack();
            break;
        default:
            FirmwareUpdateListFragment fragment = this.fragment;
            // Without a validated network the click does nothing and gives no feedback here.
            if (NetworkUtils.isNetworkValidated()) {
                if (fragment.jsonReader == null) {
                    fragment.jsonReader = new FirmwareUpdateRepository();
                }
                FirmwareUpdateRepository firmwareUpdateJsonReader = fragment.jsonReader;
                // The fragment is passed in as the receiver of the loaded list.
                firmwareUpdateJsonReader.loadFirmwareList(fragment);
            }
            break;
        }
    }
}
