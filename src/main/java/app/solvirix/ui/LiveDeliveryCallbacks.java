/*
 * Bundles three callbacks for LiveDeliveryFragment. The connection callback runs step 1 of
 * LiveDeliveryTask on a new background thread, and execute2 posts step 3 to the UI thread. The
 * activity result stores the chosen account name on the fragment's credential and starts login.
 */
package app.solvirix.ui;

import android.accounts.AccountManager;
import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryFragment;
import com.zennolor.jp.lumixlab.widget.OnConnectedListener;

import live.LiveHelper;

/**
 * Combined implementation of 3 simple callbacks used in live delivery.
 */
public final class LiveDeliveryCallbacks
        implements OnConnectedListener, ActivityResultCallback, Action2 {

    public final LiveDeliveryFragment fragment;

    public LiveDeliveryCallbacks(LiveDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute2() {
        fragment.requireActivity().runOnUiThread(new LiveDeliveryTask(fragment, 3));
    }

    @Override
    public void onConnected() {
        new Thread(new LiveDeliveryTask(fragment, 1)).start();
    }

    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        // Handle the selected account
        if (activityResult == null || activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
            return;
        }
        // If KEY_ACCOUNT_NAME is absent from the Intent, getStringExtra yields null and that null
        // is what gets stored.
        fragment.credential.setSelectedAccountName(
                activityResult.getData().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        LiveHelper.login(fragment.loginHandler);
    }
}
