/*
 * Passes account and Play services events for live-delivery sign-in back to the
 * LiveDeliverySettingFragment. An account change refreshes its account view. A choose-account
 * request launches the credential's account picker through the fragment's permission launcher.
 * Failures show an error dialog.
 */
package app.solvirix.ui;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

import live.AuthCallback;

import com.google.android.gms.common.GoogleApiAvailability;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

public final class LiveDeliveryAuthListener implements AuthCallback {
    public final LiveDeliverySettingFragment fragment;

    public LiveDeliveryAuthListener(LiveDeliverySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountChanged() {
        MutableLiveData titleStatus = LiveDeliverySettingFragment.titleStatus;
        this.fragment.updateAccountView();
    }

    @Override
    public void onChooseAccount() {
        LiveDeliverySettingFragment liveDeliverySettingFragment = this.fragment;
        liveDeliverySettingFragment.permissionLauncher.launch(liveDeliverySettingFragment.credential.newChooseAccountIntent(), null);
    }

    @Override
    public void onPlayServicesError(int errorCode) {
        MutableLiveData titleStatus = LiveDeliverySettingFragment.titleStatus;
        LiveDeliverySettingFragment liveDeliverySettingFragment = this.fragment;
        // getErrorDialog can return null for an error code it cannot resolve, so a dialog is shown
        // only when one is built. The value 1002 is the request code passed for the result.
        Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(liveDeliverySettingFragment, errorCode, 1002);
        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    @Override
    public void onFailure() {
        LiveDeliverySettingFragment liveDeliverySettingFragment = this.fragment;
        liveDeliverySettingFragment.showErrorDialog(liveDeliverySettingFragment.getString(2132017691));
    }
}
