/*
 * Observes two LiveData streams for the camera screen, with mode choosing how each value is read.
 * Mode 0 receives camera status and, once after the fragment was stopped, either shows a dialog
 * when the camera reports "play" or queues a camera task on the app executor. Any other mode
 * receives the camera list and reconciles it with the adapter. An empty adapter is filled, and its
 * indicator dots and broadcast receivers are rebuilt. A shorter list removes the selected camera
 * and its dot. A list of equal length swaps in the updated object for the selected camera, matched
 * by thumbnail bytes. A longer list while the adapter is non-empty changes nothing.
 */
package app.solvirix.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.binding.MainScreenBinding;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.GpsState;
import app.camera.StatusData;
import app.gallery.DeviceListAdapter;
import app.wifi.connect.HexUtils;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import java.util.ArrayList;

public final class CameraStateObserver implements androidx.lifecycle.Observer {
    /**
     * 0 means status values and anything else means camera lists. It is fixed at construction, so
     * one class serves both observers.
     */
    public final int mode;
    public final CameraFragment fragment;

    public CameraStateObserver(CameraFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                StatusData status = (StatusData) value;
                CameraFragment fragment = this.fragment;
                // wasStopped is a one-shot flag: it is cleared before acting, so only the first
                // status after it was set opens the dialog or queues the task.
                if (fragment.wasStopped) {
                    fragment.wasStopped = false;
                    // TextUtils.equals handles null, so a null camera mode goes to the executor
                    // branch.
                    if (TextUtils.equals(status.getCameraMode(), "play")) {
                        InputDialogFragment dialogFragment = new InputDialogFragment();
                        dialogFragment.message = fragment.getString(2132017693);
                        dialogFragment.inputDialog = new CameraSheetCallbacks(fragment);
                        dialogFragment.show(fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                    } else {
                        // Outside "play" the task runs on the shared executor instead of the
                        // observer's thread.
                        LlcApplication.executor.execute(new CameraActionTask(fragment, 0));
                    }
                }
                break;
            default:
                ArrayList list = (ArrayList) value;
                CameraFragment fragment1 = this.fragment;
                // The adapter's size picks the path. An empty adapter means a first load;
                // otherwise the new list is compared only by its size, not its contents.
                if (fragment1.cameraAdapter.items.size() == 0) {
                    // An empty list on an empty adapter turns the mode view off and clears the
                    // dots, but only while the view is attached.
                    if (list.isEmpty()) {
                        fragment1.setModeView(false);
                        if (fragment1.isViewAttached()) {
                            ((MainScreenBinding) fragment1.binding).bottomBar.removeAllViews();
                        }
                    } else {
                        LlcApplication.getContext().setRemovePairedWifiDisconnect(false);
                        LlcApplication.getContext().setRemovePairedWifiDisconnect(false);
                        // Clearing before addAll makes the adapter hold exactly the list's
                        // elements instead of appending them to old ones.
                        fragment1.cameraAdapter.items.clear();
                        fragment1.cameraAdapter.items.addAll(list);
                        // This runs with the new count before the dots are built, since each dot's
                        // final selected state reads selectedIndex.
                        fragment1.updateSelectedPosition(fragment1.cameraAdapter.items.size(), true);

                        // One indicator dot per camera
                        for (int position = 0; position < fragment1.cameraAdapter.items.size(); position++) {
                            ImageView dot = new ImageView(fragment1.context);
                            dot.setImageResource(2131230923);
                            dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            // The tag records whether this is the first dot. Selection starts the
                            // same way and is overridden below.
                            dot.setTag(R.id.rv_item_index, position == 0);
                            dot.setSelected(position == 0);
                            ((MainScreenBinding) fragment1.binding).bottomBar.addView(dot);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
                            layoutParams.width = (int) fragment1.context.getResources().getDimension(2131165813);
                            layoutParams.height = (int) fragment1.context.getResources().getDimension(2131165813);
                            int leftMargin;
                            // The first dot's left margin uses its own dimension. Every later dot
                            // is offset by the dot size, one dot width from its neighbour.
                            if (position == 0) {
                                leftMargin = (int) fragment1.context.getResources().getDimension(2131165326);
                            } else {
                                leftMargin = (int) fragment1.context.getResources().getDimension(2131165813);
                            }

                            layoutParams.leftMargin = leftMargin;
                            // The final selected state follows selectedIndex: with 3 cameras and
                            // selectedIndex 1, only the middle dot ends up selected.
                            dot.setSelected(position == fragment1.selectedIndex);
                            dot.setLayoutParams(layoutParams);
                        }

                        fragment1.updateNavigationArrows();
                        fragment1.updateCameraState(fragment1.cameraAdapter.getItem(fragment1.selectedIndex));
                        fragment1.scrollToPage(fragment1.selectedIndex);
                        fragment1.setModeView(true);
                        // Old receivers are unregistered before new ones are made, so a repeated
                        // first load never leaves two registrations for the same action.
                        if (fragment1.receiverA != null) {
                            LocalBroadcastManager.getInstance(fragment1.context).unregisterReceiver(fragment1.receiverA);
                        }
                        if (fragment1.receiverB != null) {
                            LocalBroadcastManager.getInstance(fragment1.context).unregisterReceiver(fragment1.receiverB);
                        }
                        // Each first load creates fresh receivers and keeps them in the fragment
                        // so the next load can unregister them.
                        fragment1.receiverA = new ShutterResultReceiver(fragment1);
                        IntentFilter shutterFilter = new IntentFilter("BROADCAST_ACTION_SHUTTER_ACTION_RESULT");
                        LocalBroadcastManager.getInstance(fragment1.context).registerReceiver(fragment1.receiverA, shutterFilter);
                        fragment1.receiverB = new CameraWifiReceiver(fragment1);
                        IntentFilter wifiFilter = new IntentFilter("BROADCAST_ACTION_CAMERA_TO_CAMERA_WIFI_CONNECT");
                        LocalBroadcastManager.getInstance(fragment1.context).registerReceiver(fragment1.receiverB, wifiFilter);
                    }
                } else {
                    CameraConnection match = null;
                    // A shorter list removes the adapter item at selectedIndex, whichever camera
                    // actually dropped out of the list.
                    if (fragment1.cameraAdapter.items.size() > list.size()) {
                        // Nothing is removed and no dialog appears when selectedIndex is already
                        // out of range.
                        if (fragment1.selectedIndex < fragment1.cameraAdapter.items.size()) {
                            DeviceListAdapter adapter = fragment1.cameraAdapter;
                            int position = fragment1.selectedIndex;
                            if (position < adapter.items.size()) {
                                adapter.items.remove(position);
                                // The removal is notified first, then every item from the removed
                                // position onward is marked changed so their positions rebind.
                                adapter.notifyItemRangeRemoved(position, 1);
                                if (!adapter.items.isEmpty()) {
                                    adapter.notifyItemRangeChanged(position, adapter.items.size(), null);
                                }
                            }

                            // selectedIndex is not changed by the removal, so the same index now
                            // points at the next camera and the next dot. Removing index 1 of 3
                            // leaves index 1 on the former third camera.
                            int removedIndex = fragment1.selectedIndex;
                            if (fragment1.isViewAttached()) {
                                if (fragment1.cameraAdapter.items.size() <= 0) {
                                    ((MainScreenBinding) fragment1.binding).bottomBar.removeAllViews();
                                } else if (removedIndex < ((MainScreenBinding) fragment1.binding).bottomBar.getChildCount()) {
                                    ((MainScreenBinding) fragment1.binding).bottomBar.removeViewAt(removedIndex);
                                    // When the removed dot was the last one, no dot is reselected.
                                    if (fragment1.selectedIndex < ((MainScreenBinding) fragment1.binding).bottomBar.getChildCount()) {
                                        ((MainScreenBinding) fragment1.binding).bottomBar.getChildAt(fragment1.selectedIndex).setSelected(true);
                                    }
                                }
                            }

                            fragment1.updateNavigationArrows();
                            // With no cameras left, the status layout is set to 8 (View.GONE) and
                            // the pairing view to 0 (View.VISIBLE).
                            if (fragment1.isViewAttached() && fragment1.cameraAdapter.items.size() <= 0) {
                                ((MainScreenBinding) fragment1.binding).statusLayout.setVisibility(8);
                                ((MainScreenBinding) fragment1.binding).pairingView.setVisibility(0);
                            }

                            // showNow opens this dialog right away after every removal, even when
                            // other cameras remain.
                            new ScreenWidthFragment().showNow(fragment1.getChildFragmentManager(), "WIFI_BAND_HELP_DIALOG_FRAGMENT");
                        }
                    } else if (fragment1.cameraAdapter.items.size() == list.size()) {
                        // The old index is kept to tell whether updateSelectedPosition moved the
                        // selection.
                        int currentIndex = fragment1.selectedIndex;
                        fragment1.updateSelectedPosition(fragment1.cameraAdapter.items.size(), false);
                        CameraConnection currentCamera = fragment1.cameraAdapter.getItem(fragment1.selectedIndex);
                        if (currentCamera != null) {
                            for (int index = 0; index < list.size(); index++) {
                                CameraConnection candidate = (CameraConnection) list.get(index);
                                // Cameras are matched by comparing thumbnail bytes as hex strings,
                                // and the first equal entry wins. This lets a refreshed object for
                                // the same camera replace the stale one.
                                if (candidate != null && HexUtils.bytesToHex(currentCamera.thumbnail).equals(HexUtils.bytesToHex(candidate.thumbnail))) {
                                    match = candidate;
                                    break;
                                }
                            }

                            if (match != null) {
                                if (fragment1.popupView != null && LlcApplication.getContext().cameraViewModel != null
                                        && LlcApplication.getContext().cameraViewModel.operationStatus != null) {
                                    // The popup switches are synced only while the operation
                                    // status is exactly 100. GPS is checked from the matched
                                    // camera's GPS state, and both switches are enabled only while
                                    // its BLE state is connected.
                                    if (LlcApplication.getContext().cameraViewModel.operationStatus.getValue() != null && (Integer) LlcApplication.getContext().cameraViewModel.operationStatus.getValue() == 100) {
                                        Switch wifiSwitch = (Switch) fragment1.popupView.findViewById(R.id.wifi);
                                        Switch gpsSwitch = (Switch) fragment1.popupView.findViewById(R.id.gps);
                                        gpsSwitch.setChecked(match.gpsState.equals(GpsState.GPS_ON));
                                        BleConnectionState connected = BleConnectionState.BLE_STATE_CONNECTED;
                                        gpsSwitch.setEnabled(connected.equals(match.bleState));
                                        wifiSwitch.setEnabled(connected.equals(match.bleState));
                                    }
                                }

                                int selected = fragment1.selectedIndex;
                                DeviceListAdapter adapter = fragment1.cameraAdapter;
                                // The match is stored at selectedIndex, not at the position where
                                // it was found in the list.
                                if (selected < adapter.items.size()) {
                                    adapter.items.set(selected, match);
                                    adapter.notifyItemChanged(selected);
                                }

                                fragment1.updateCameraState(fragment1.cameraAdapter.getItem(fragment1.selectedIndex));
                                // Arrows, indicator and pager are refreshed only when
                                // updateSelectedPosition changed the index.
                                if (currentIndex != fragment1.selectedIndex) {
                                    fragment1.updateNavigationArrows();
                                    fragment1.updateIndicator(fragment1.selectedIndex);
                                    fragment1.scrollToPage(fragment1.selectedIndex);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
