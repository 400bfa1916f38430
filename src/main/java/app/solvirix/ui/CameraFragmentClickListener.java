/*
 * Handles clicks for several controls on CameraFragment, with the action code given at
 * construction choosing what a click does. The codes open help or LUT dialogs in the fragment's
 * child fragment manager, close the popup window, move the page by one, navigate, or forward to
 * MainActivity. Unknown codes behave like code 0.
 */
package app.solvirix.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import app.analytics.ThreadLock;

public final class CameraFragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 10 each have their own case, and any other value
     * navigates exactly like 0.
     */
    public final int action;
    public final CameraFragment fragment;

    public CameraFragmentClickListener(CameraFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Shares the navigation destination of case 0.
            default: {
                CameraFragment cameraFragment = this.fragment;
                cameraFragment.getClass();
                NavHostFragment.findNavController(cameraFragment).navigate(2131361871, null, null);
                return;
            }
            case 0: {
                CameraFragment cameraFragment = this.fragment;
                cameraFragment.getClass();
                NavHostFragment.findNavController(cameraFragment).navigate(2131361871, null, null);
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                fragment.getClass();
                // showNow commits the dialog at once. The tag names its entry in the child
                // fragment manager, and cases 2, 5 and 6 follow the same pattern.
                new BindingDialogFragment().showNow(fragment.getChildFragmentManager(), "WIFI_BAND_HELP_DIALOG_FRAGMENT");
                return;
            }
            case 2: {
                Fragment fragment = this.fragment;
                fragment.getClass();
                new SimpleConfirmDialog().showNow(fragment.getChildFragmentManager(), "AUTO_IMAGE_TRANS_HELP_DIALOG_FRAGMENT");
                return;
            }
            case 3: {
                CameraFragment cameraFragment = this.fragment;
                cameraFragment.getClass();
                int selectedIndex = LlcApplication.getContext().cameraViewModel.selectedIndex;
                synchronized (ThreadLock.class) {
                }
                LutSheetDialog lutSheetDialog = new LutSheetDialog();
                // The sheet reports back through a CameraResultHandler with code 0 bound to this
                // fragment. Once the sheet is shown, the popup window is closed and its view's tag
                // cleared, as in case 4.
                lutSheetDialog.listener = new CameraResultHandler(cameraFragment, 0);
                lutSheetDialog.showNow(cameraFragment.getChildFragmentManager(), "BLE_PAIR_DELETE_DIALOG_FRAGMENT");
                cameraFragment.popupWindow.dismiss();
                cameraFragment.popupView.setTag(null);
                return;
            }
            case 4: {
                CameraFragment cameraFragment = this.fragment;
                // Dismissing the window and clearing popupView's tag together return the popup to
                // its unset state.
                cameraFragment.popupWindow.dismiss();
                cameraFragment.popupView.setTag(null);
                return;
            }
            case 5: {
                Fragment fragment = this.fragment;
                fragment.getClass();
                synchronized (ThreadLock.class) {
                }
                new ButtonFragment().showNow(fragment.getChildFragmentManager(), "AUTO_TIME_SYNC_HELP_DIALOG_FRAGMENT");
                return;
            }
            case 6: {
                Fragment fragment = this.fragment;
                fragment.getClass();
                synchronized (ThreadLock.class) {
                }
                new NoticeDialogFragmentV2().showNow(fragment.getChildFragmentManager(), "GPS_SYNC_HELP_HELP_DIALOG_FRAGMENT");
                return;
            }
            case 7: {
                CameraFragment cameraFragment = this.fragment;
                // Moves one page back from the fragment's selectedIndex; case 8 moves one page
                // forward.
                cameraFragment.scrollToPage(cameraFragment.selectedIndex - 1);
                return;
            }
            case 8: {
                CameraFragment cameraFragment = this.fragment;
                cameraFragment.scrollToPage(cameraFragment.selectedIndex + 1);
                return;
            }
            case 9: {
                MainActivityCallback mainActivityCallback = this.fragment.mainScreenListener;
                // When mainScreenListener is null, the click does nothing. When it is set, it must
                // be a MainActivity, or the cast throws ClassCastException.
                if (mainActivityCallback != null) {
                    ((MainActivity) mainActivityCallback).updateBadgeAndCloseDrawer();
                }
                return;
            }
            case 10: {
                // Same null rule and MainActivity cast as case 9, but calls openPushNotifications
                // instead.
                MainActivityCallback mainActivityCallback = this.fragment.mainScreenListener;
                if (mainActivityCallback != null) {
                    ((MainActivity) mainActivityCallback).openPushNotifications();
                }
                return;
            }
        }
    }
}
