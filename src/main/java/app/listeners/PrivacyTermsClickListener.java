/*
 * Handles clicks on the privacy terms screen, with the action chosen at construction. Actions 0
 * and 1 toggle the selected state of the right and left layouts, then pass both states to
 * updateAgreeButton. Any other action stores the flag 1 under a preference key, opens the
 * permission confirmation screen with custom animations and finishes this screen.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.PreferenceStore;
import app.binding.WebPanelBinding;

import com.zennolor.jp.lumixlab.controller.activity.PermissionConfirmationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;

/**
 * Click listener for the privacy terms activity.
 */
public final class PrivacyTermsClickListener implements View.OnClickListener {
    public final PrivacyTermsActivity activity;
    public final int action;

    /**
     * Privacy Terms activity.
     *
     * @param activity Activity instance
     * @param action   Click action type
     */
    public PrivacyTermsClickListener(@NonNull final PrivacyTermsActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Click listener.
     *
     * @param view View
     */
    @Override
    public void onClick(@NonNull final View view) {
        switch (action) {
            case 0:
                ((WebPanelBinding) activity.binding).rightLayout.setSelected(!((WebPanelBinding) activity.binding).rightLayout.isSelected());
                // The agree button is recomputed from both states after the toggle, so it sees the
                // new value; the right state always comes first.
                activity.updateAgreeButton(((WebPanelBinding) activity.binding).rightLayout.isSelected(), ((WebPanelBinding) activity.binding).leftLayout.isSelected());
                break;
            case 1:
              ((WebPanelBinding) activity.binding).leftLayout.setSelected(!((WebPanelBinding) activity.binding).leftLayout.isSelected());
              // The same recalculation follows a toggle of the left layout, with the arguments
              // still in right, left order.
              activity.updateAgreeButton(((WebPanelBinding) activity.binding).rightLayout.isSelected(), ((WebPanelBinding) activity.binding).leftLayout.isSelected());
              break;
            default:
              final PreferenceStore isJumpToSpecificPage = PreferenceStore.getInstance();
              final Integer jumpToPageFlag = 1;
              // The flag is written before the next screen is opened.
              isJumpToSpecificPage.putValue(jumpToPageFlag, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE");
              activity.openActivity(activity, PermissionConfirmationActivity.class);
              // The two animation resource IDs must be set right after the activity starts or
              // finishes to take effect.
              activity.overridePendingTransition(
                2130772023,
                2130772025
              );
              // Finishing removes this screen from the back stack, so Back does not return to it.
              activity.finish();
              break;
        }
    }
}
