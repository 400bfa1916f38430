/*
 * Runs one of two UI actions for a live-delivery owner, picked by the mode given at construction:
 * mode 0 shows an error text dialog, and any other mode navigates with a live-delivery flag set
 * and hides a view in the host activity.
 */
package app.solvirix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class LiveDeliveryTask2 implements Runnable {
    public final int mode;
    public final LiveDeliveryCallbacks2 owner;

    public LiveDeliveryTask2(LiveDeliveryCallbacks2 target, int mode) {
        this.mode = mode;
        this.owner = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LiveDeliveryCallbacks2 owner = this.owner;
        switch (mode) {
            case 0: {
                TextDialogFragment dialog = new TextDialogFragment();
                dialog.message = LlcApplication.getContext().getString(2132017692);
                // showNow commits the dialog at once on the owner fragment's child manager, under
                // the error tag.
                dialog.showNow(owner.fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                return;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY_LIVE_DELIVERY", true);
                Fragment fragment = owner.fragment;
                NavHostFragment.findNavController(fragment).navigate(2131361861, bundle);
                // requireActivity throws if the fragment is no longer attached to an activity.
                fragment.requireActivity().findViewById(2131363167).setVisibility(View.GONE);
                return;
            }
        }
    }
}
