package app.solvirix.ui;

import android.accounts.AccountManager;
import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryFragment;
import com.zennolor.jp.lumixlab.widget.OnConnectedListener;

import app.session.SessionHelper;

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
        // Step 3 navigates and changes views, so it is posted to the UI thread.
        fragment.requireActivity().runOnUiThread(new LiveDeliveryTask(fragment, 3));
    }

    @Override
    public void onConnected() {
        // Step 1 runs on a fresh background thread for each connection.
        new Thread(new LiveDeliveryTask(fragment, 1)).start();
    }

    @Override
    public void onActivityResult(Object result) {
        // Proceeds only when q is RESULT_OK and x holds the returned Intent; otherwise nothing
        // changes.
        androidx.activity.result.b_2 activityResult = (androidx.activity.result.b_2) result;
        // Handle the selected account
        if (activityResult == null || activityResult.q != Activity.RESULT_OK || activityResult.x == null) {
            return;
        }
        // The chosen account name is set on the credential before the login check starts.
        fragment.credential.setSelectedAccountName(
                activityResult.x.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        SessionHelper.checkLoginAndStart(fragment.loginHandler);
    }
}
