/*
 * Handles clicks on main-screen controls, with the mode fixed at construction choosing the action
 * on the held main activity. Modes 0 to 3 close the drawer first. They then do nothing more, show
 * the firmware update list or a chart destination, or open a web page. Modes 4 and up switch to
 * the gallery, shutter remote, camera or phone screen. These screen switches pass the inverse of
 * the clicked view's selected state as their show flag.
 */
package app.listeners;

import app.analytics.AnalyticsTracker;
import app.binding.MainDrawerBinding;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.InputDialogFragment;
import androidx.navigation.NavOptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;

import java.util.List;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = null;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                int defaultState = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                break;
            case 1:
                int defaultState4 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                ((MainDrawerBinding) activity.binding).navHeader.root.setVisibility(8);
                // The nav header is hidden (8 is View.GONE) before branching. When the community
                // fragment is visible, the firmware list is placed in its child container.
                // Otherwise the nav controller moves to the chart destination. If the controller
                // is null, nothing further happens.
                Fragment editFragment = activity.editFragment;
                if (editFragment != null && editFragment.isVisible()) {
                    CommunityFragment2 communityFragment = activity.editFragment;
                    // The child fragment manager is fetched lazily and cached on the fragment. The
                    // same check is repeated before the child fragments are scanned below.
                    if (communityFragment.fragmentManager == null) {
                        communityFragment.fragmentManager = communityFragment.getChildFragmentManager();
                    }
                    FragmentManager fragmentManager = communityFragment.fragmentManager;
                    fragmentManager.getClass();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment firmwareFragment = new FirmwareUpdateListFragment();
                    Bundle bundle = new Bundle();
                    // This argument tells the firmware list which screen to go back to.
                    bundle.putString("BUNDLE_KEY_BACK_DESTINATION", "community");
                    firmwareFragment.setArguments(bundle);
                    if (communityFragment.fragmentManager == null) {
                        communityFragment.fragmentManager = communityFragment.getChildFragmentManager();
                    }
                    // The first visible child fragment, if any, is hidden before
                    // the firmware fragment is added.
                    for (Fragment candidate : (List<Fragment>) communityFragment.fragmentManager.getFragments()) {
                        if (candidate != null && candidate.isVisible()) {
                            fragment = candidate;
                            break;
                        }
                    }
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    // Adding rather than replacing keeps the hidden fragment alive. Because of the
                    // back-stack entry, Back removes the firmware list and reverses the hide in
                    // one pop.
                    transaction.add(R.id.firmwareUpdateContainer, firmwareFragment, "FIRMWARE_UPDATE_LIST");
                    transaction.addToBackStack("FIRMWARE_UPDATE_LIST");
                    transaction.commit();
                } else if (activity.navController != null) {
                    NavOptions.Builder builder = new NavOptions.Builder();
                    builder.setEnterAnim(2130772000);
                    builder.setExitAnim(2130772001);
                    NavOptions options = builder.build();
                    activity.navController.navigate(R.id.chartFragment, null, options);
                }
                break;
            case 2:
                int defaultState2 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                // Modes 2 and 3 behave the same. Each opens a fixed web address through whatever
                // app handles ACTION_VIEW.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                activity.startActivity(intent);
                break;
            case 3:
                int defaultState1 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                ((MainDrawerBinding) activity.binding).drawer.closeDrawers();
                Intent intent1 = new Intent("android.intent.action.VIEW");
                intent1.setData(Uri.parse("https://beian.miit.gov.cn"));
                activity.startActivity(intent1);
                break;
            case 4:
                int defaultState5 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                activity.getClass();
                // Gallery tab. The first argument is true, and the second is true only when the
                // clicked view was not already selected.
                activity.openGalleryScreen(true, !view.isSelected(), null);
                break;
            case 5:
                int defaultState7 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                activity.getClass();
                // When the application flag enables the remote-control page, a click on an
                // unselected view marks the first tab selected, clears the other three and
                // navigates to the shutter remote shooting destination. It also records an
                // analytics event, but only if a nav controller exists. A click on a selected view
                // does nothing. Without the flag, the activity's own shutter remote opener is
                // used.
                if (LlcApplication.getContext().isShowShutterRemoteControlPage()) {
                    if (!view.isSelected() && activity.navController != null) {
                        activity.setThirdTabsSelected(false);
                        activity.setSecondTabsSelected(false);
                        activity.setFourthTabsSelected(false);
                        activity.setFirstTabsSelected(true);
                        new Bundle().putBoolean("BUNDLE_KEY_FROM_CAMERA", false);
                        activity.navigateToFragment(R.id.shutterRemoteShootingFragment, null);
                        AnalyticsTracker.trackTriggerInApp();
                    }
                } else {
                    activity.openShutterRemoteScreen(true, !view.isSelected(), null);
                }
                break;
            case 6:
                int defaultState8 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                activity.getClass();
                // Camera tab. The notice dialog appears only when all of these hold: the view
                // model exists, its device list has an entry at the selected index, and that
                // connection reports Wi-Fi connected. Every other path falls back to
                // showCameraMode with the same show flag. For example, with two devices and
                // selectedIndex 2, the size check fails and camera mode is shown directly.
                boolean show = !view.isSelected();
                CameraTransferViewModel viewModel = activity.cameraViewModel;
                if (viewModel != null) {
                    int selectedIndex = viewModel.selectedIndex;
                    if (CameraTransferViewModel.deviceList.getValue() != null) {
                        activity.cameraViewModel.getClass();
                        List devices = (List) CameraTransferViewModel.deviceList.getValue();
                        if (devices != null && !devices.isEmpty() && selectedIndex < devices.size()) {
                            CameraConnection connection = (CameraConnection) devices.get(selectedIndex);
                            if (connection != null && WifiConnectionState.WIFI_CONNECTED.equals(connection.wifiState)) {
                                // The transfer switch status is set to 5 before the dialog opens.
                                // The dialog's listener is given the activity.
                                activity.cameraViewModel.autoTransferSwitchStatus = 5;
                                InputDialogFragment dialog = new InputDialogFragment();
                                dialog.inputDialog = new ConnectionStateListener(activity);
                                dialog.show(activity.getSupportFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
                            } else {
                                activity.showCameraMode(true, show, false);
                            }
                        } else {
                            activity.showCameraMode(true, show, false);
                        }
                    } else {
                        activity.showCameraMode(true, show, false);
                    }
                } else {
                    activity.showCameraMode(true, show, false);
                }
                break;
            default:
                int defaultState9 = MainActivity.DEFAULT_FRAGMENT_INDEX;
                activity.getClass();
                // Any mode above 6, or a negative one, shows the phone destination with index -1.
                activity.showDestinationScreen("phone", -1, !view.isSelected());
                break;
        }
    }
}
