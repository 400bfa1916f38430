/*
 * Runs one of five deferred steps of the camera Wi-Fi connect screen, chosen by actionType and
 * applied to the CameraWifiConnectFragment passed in. Type 0 pops the screen and routes onward by
 * the fragment's destination string: back to the camera list (possibly starting an authenticated
 * transfer request), to a gallery, a LUT tab, firmware detail or remote shooting. Type 1 finishes
 * the connection, and type 2 shows a progress dialog. Type 3 writes one byte over BLE and clears
 * the application's transfer-request flag, and any other type opens the system Wi-Fi picker.
 * Instances are posted to a Handler, which is how CameraConnectObserver can cancel one with
 * removeCallbacks.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.camera.CameraConnection;
import app.camera.CameraViewModel;
import app.camera.CameraViewModelHolder;
import app.camera.ErrorCodeMessages;
import app.camera.WifiConnectionState;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

import java.time.Instant;
import java.util.List;

public final class CameraWifiAction implements Runnable {

    public final CameraWifiConnectFragment fragment;
    /**
     * Selects the branch of run: 0 to 3 pick a specific step, and every other value opens the
     * Wi-Fi picker.
     */
    public final int actionType;

    public CameraWifiAction(CameraWifiConnectFragment fragment, int actionType) {
        this.fragment = fragment;
        this.actionType = actionType;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                try {
                    CameraWifiConnectFragment fragment = this.fragment;
                    // Guards against acting for a screen that is no longer current. Opened from
                    // anywhere but community, the nav controller's current destination must carry
                    // one specific id. Opened from community, the fragment must be visible and not
                    // being removed. Otherwise type 0 stops with no navigation.
                    if (!"community".equals(fragment.backDestination)) {
                        androidx.navigation.NavDestination currentDestination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                        if (currentDestination == null || currentDestination.getId() != 2131362182) {
                            break;
                        }
                    } else if (fragment.isRemoving() || !fragment.isVisible()) {
                        break;
                    }

                    // Routing is by exact string match on destination; a value that matches none
                    // of camera, gallery, camera_gallery, lut, firmware_detail or remote_shooting
                    // passes the guard and then does nothing.
                    if ("camera".equals(fragment.destination)) {
                        CameraTransferViewModel cameraViewModel = fragment.viewModel;

                        if (cameraViewModel != null) {
                            int deviceIndex = cameraViewModel.selectedIndex;
                            if (CameraTransferViewModel.deviceList.getValue() != null) {
                                fragment.viewModel.getClass();
                                List cameraList = (List) CameraTransferViewModel.deviceList.getValue();
                                // The size check keeps a stale selectedIndex past the end from
                                // throwing; the request is just skipped and the pop below still
                                // happens.
                                if (cameraList != null && !cameraList.isEmpty() && deviceIndex < cameraList.size()) {
                                    CameraConnection selectedCamera = (CameraConnection) cameraList.get(deviceIndex);

                                    // The last clause stores Boolean.TRUE in the camera's
                                    // wifiEnabled before comparing it with the application's
                                    // request flag. That mark is therefore set whenever Wi-Fi is
                                    // connected and actionMode is 6, even if no request is
                                    // started.
                                    if (selectedCamera != null &&
                                        WifiConnectionState.WIFI_CONNECTED == selectedCamera.wifiState &&
                                        6 == fragment.actionMode &&
                                        (selectedCamera.wifiEnabled = Boolean.TRUE)
                                                == LlcApplication.getContext().isRequestCameraTransferData()) {
                                        fragment.viewModel.getClass();
                                        CameraTransferViewModel.startAuthenticatedRequest(selectedCamera);
                                    }
                                }
                            }
                        }

                        // The camera route pops back whether or not the request was started,
                        // including when viewModel is null.
                        NavHostFragment.findNavController(fragment).popBackStack();
                        break;

                    } else if (!"gallery".equals(fragment.destination) &&
                               !"camera_gallery".equals(fragment.destination)) {
                        if ("lut".equals(fragment.destination)) {
                            // After this screen is popped, the main activity is asked to show the
                            // tab recorded in tabType and index.
                            NavHostFragment.findNavController(fragment).popBackStack();
                            ((MainActivity) fragment.requireActivity())
                                    .showDestinationScreen(fragment.tabType, fragment.index, true);
                        } else if (TextUtils.equals("firmware_detail", fragment.destination)) {
                            // From community, the back step goes to the parent fragment only when
                            // it is a CommunityFragment2; with no parent or any other parent
                            // nothing is popped.
                            if ("community".equals(fragment.backDestination)) {
                                Fragment communityFragment = fragment.getParentFragment();
                                if (communityFragment != null && communityFragment instanceof CommunityFragment2) {
                                    ((CommunityFragment2) communityFragment).popBackStack();
                                }
                            } else {
                                NavHostFragment.findNavController(fragment).popBackStack();
                            }
                        } else if ("remote_shooting".equals(fragment.destination)) {
                            NavHostFragment.findNavController(fragment).popBackStack();

                            // Remote shooting opens only when more than 1000 ms have passed since
                            // CameraViewModelHolder's lastUpdateTime. Example: lastUpdateTime 5000
                            // and now 5800 gives 800, so no launch; now 6200 gives 1200, so the
                            // activity starts.
                            long now = Instant.now().toEpochMilli();
                            ErrorCodeMessages errorHandler = CameraViewModel.ERROR_CODE_MESSAGES;
                            if (now - CameraViewModelHolder.instance.lastUpdateTime > 1000L) {
                                MainActivity activity = (MainActivity) fragment.requireActivity();
                                activity.getClass();
                                Intent intent = new Intent(activity.context, RemoteShootingActivity.class);
                                activity.firstPermissionLauncher.launch(intent);
                            }
                        }
                    } else {
                        // Gallery or Camera Gallery navigation
                        String cameraName = null;
                        // modelNumber takes deviceName and cameraName takes deviceId; both stay
                        // null when no valid camera is selected and are passed on as null.
                        String modelNumber = null;
                        CameraTransferViewModel cameraViewModel = fragment.viewModel;

                        if (cameraViewModel != null) {
                            int deviceIndex = cameraViewModel.selectedIndex;
                            if (CameraTransferViewModel.deviceList.getValue() != null) {
                                fragment.viewModel.getClass();
                                List cameraList = (List) CameraTransferViewModel.deviceList.getValue();
                                if (cameraList != null && !cameraList.isEmpty() && deviceIndex < cameraList.size()) {
                                    CameraConnection selectedCamera = (CameraConnection) cameraList.get(deviceIndex);
                                    if (selectedCamera != null) {
                                        modelNumber = selectedCamera.deviceName;
                                        cameraName = selectedCamera.deviceId;
                                    }
                                }
                            }
                        }

                        // The camera values are already captured, so the screen is popped first
                        // and the gallery kind is chosen afterwards.
                        NavHostFragment.findNavController(fragment).popBackStack();

                        if ("gallery".equals(fragment.destination)) {
                            // Navigate to the gallery inside the main activity
                            MainActivity activity = (MainActivity) fragment.requireActivity();
                            activity.getClass();
                            Bundle bundle = new Bundle();
                            // The gallery opens in camera_gallery mode inside MainActivity, with
                            // the two camera values under the slot-info and development-code keys.
                            bundle.putString("BUNDLE_KEY_DESTINATION", "camera_gallery");
                            bundle.putString("BUNDLE_KEY_SLOT_INFO", modelNumber);
                            bundle.putString("BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE", cameraName);
                            activity.openGalleryScreen(true, true, bundle);
                        } else {
                            // Navigate to the camera gallery activity
                            MainActivity activity3 = (MainActivity) fragment.requireActivity();
                            activity3.getClass();
                            Intent intent = new Intent(activity3.context, CameraGalleryActivity.class);
                            // The separate gallery activity gets the same two values as extras,
                            // with the direct-return flag false, and is started through
                            // firstPermissionLauncher.
                            intent.putExtra("INTENT_KEY_IS_DIRECT_RETURN_GALLERY", false);
                            intent.putExtra("BUNDLE_KEY_SLOT_INFO", modelNumber);
                            intent.putExtra("BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE", cameraName);
                            activity3.firstPermissionLauncher.launch(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any exception on this path, such as findNavController or requireActivity
                    // failing or a cast to MainActivity failing, ends type 0 with nothing further
                    // done and nothing retried.
                    synchronized(ThreadLock.class) {
                    }
                }
                break;

            case 1:
                try {
                    // A failure in finishConnection is swallowed, so the posted runnable does not
                    // throw on the Handler's thread.
                    fragment.finishConnection();
                } catch (Exception e) {
                    e.getMessage();
                    synchronized(ThreadLock.class) {
                    }
                }
                break;

            case 2:
                // The dialog is created once and reused; if it is already added, the step returns
                // so it is never shown twice.
                if (fragment.progressFragment == null) {
                    fragment.progressFragment = new ResultDialogFragment();
                } else if (fragment.progressFragment.isAdded()) {
                    return;
                }

                // Nothing is shown while the fragment is leaving or navigation is suppressed,
                // though the dialog object may already exist. showNow adds the dialog
                // synchronously, so binding2 is attached to an added dialog.
                if (!fragment.leaving && !fragment.suppressNavigation) {
                    fragment.progressFragment.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017225));
                    fragment.progressFragment.binding2 = new CameraConnectHolder(fragment);
                }
                break;

            case 3:
                // Writes one byte of value 1 through the BLE manager, then sets the application's
                // transfer-request flag to null.
                fragment.viewModel.bleManager.writeToLowerI(new byte[]{1});
                LlcApplication.getContext().setRequestCameraTransferData(null);
                break;

            default:
                if (!fragment.leaving) {
                    // wifiHelper.enabled is set before the picker launches; the two extras ask the
                    // system Wi-Fi picker to show its button bar and to continue once connected.
                    fragment.wifiHelper.enabled = true;
                    Intent wifiSettingsIntent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                    wifiSettingsIntent.putExtra("extra_prefs_show_button_bar", true);
                    wifiSettingsIntent.putExtra("wifi_enable_next_on_connect", true);
                    fragment.wifiSettingsLauncher.launch(wifiSettingsIntent);
                }
                break;
        }
    }
}
