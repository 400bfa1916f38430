/*
 * Routes three LiveDeliverySettingFragment callbacks into LiveDeliveryTask3 actions and account
 * handling. execute2 runs action 4 on the UI thread. onConnected shows progress and runs action 1
 * on a new thread. onActivityResult consumes the returned account result.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.text.TextUtils;

import live.LiveHelper;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;
import com.zennolor.jp.lumixlab.widget.OnConnectedListener;

public final class LiveDeliveryCallback implements Action2, OnConnectedListener, androidx.activity.result.ActivityResultCallback {

    public final LiveDeliverySettingFragment fragment;

    public LiveDeliveryCallback(LiveDeliverySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute2() {
        fragment.requireActivity().runOnUiThread(new LiveDeliveryTask3(fragment, 4));
    }

    @Override
    public final void onConnected() {
        fragment.showProgress(true);
        // Action 1 enqueues the GATT write through ConnectionStarter and sets a new
        // LiveDeliveryCallback as the view model's stepAction, all on this plain background
        // thread.
        new Thread(new LiveDeliveryTask3(fragment, 1)).start();
    }

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        LiveDeliverySettingFragment fragment = this.fragment;
        if (activityResult != null) {
            // -1 is Activity.RESULT_OK; a null result, any other code or missing data all fall
            // through to updateAccountView.
            if (activityResult.getResultCode() == -1) {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    // While no account name is set, a successful result stores the "authAccount"
                    // extra as the credential's account name and attaches accountPickerListener;
                    // once a name is set, a successful result starts delivery instead.
                    if (TextUtils.isEmpty(fragment.credential.getSelectedAccountName())) {
                        String stringExtra = intent.getStringExtra("authAccount");
                        fragment.credential.setSelectedAccountName(stringExtra);
                        LiveDeliveryAuthListener liveDeliveryAuthListener = fragment.accountPickerListener;
                        LiveHelper.attach(liveDeliveryAuthListener);
                        return;
                    }
                    fragment.startDelivery();
                    return;
                }
            }
        }
        fragment.updateAccountView();
    }
}
