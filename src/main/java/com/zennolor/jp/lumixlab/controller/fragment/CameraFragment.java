/*
 * Shows the registered cameras in a pager and, below it, a grid of functions for the selected
 * camera. createBinding reads the destination argument first. For "gallery" or "lut" it forwards
 * to the gallery and sets navigatedAway, and with that flag set every later init, resume and
 * teardown step skips its work. For "camera" it may forward too, but leaves the flag unset.
 * Otherwise initData observes the shared device list, initViews wires the clicks and toggles,
 * initListeners builds the adapters, and onResume re-attaches the state observer and reruns the
 * unread-count query. updateCameraState rebuilds the grid from one CameraConnection's BLE and
 * Wi-Fi fields, then hands selection rules to updateActionItems.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import app.analytics.AnalyticsTracker;
import app.analytics.BitFlags;
import app.analytics.ThreadLock;

import androidx.viewbinding.ViewBinding;



import app.gallery.DeviceListAdapter;
import app.gallery.RemoteFeature;
import app.gallery.ModeListAdapter;

import app.listeners.GalleryItemFilter;
import app.listeners.ActivityClickListener2;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CameraResultHandler;
import app.solvirix.ui.CameraFragmentClickListener;
import app.solvirix.ui.CameraSwitchListener;
import app.solvirix.ui.CameraStateObserver;
import app.solvirix.ui.CameraPageChangeListener;
import app.solvirix.ui.CameraHolder;
import app.solvirix.ui.ShutterResultReceiver;
import app.solvirix.ui.CameraWifiReceiver;
import app.solvirix.ui.MainActivityCallback;
import app.solvirix.ui.BaseCameraFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.MainScreenBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import io.reactivex.rxjava3.core.Single;

import app.camera.BleConnectionState;
import app.camera.DestinationRegion;
import app.camera.WifiBand;
import app.camera.WifiConnectionState;
import app.camera.CameraConnection;
import app.camera.CameraViewModelHolder;
import app.camera.CameraFuncItem;
import app.camera.CameraCallback;
import app.camera.ResultObserver;
import app.camera.StatusRequester;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.camera.settings.CameraParamUpdater;

/**
 * Fragment showing the registered cameras and the functions of the selected camera.
 * <p>
 * Responsibilities:
 * - Forward to the gallery, LUT or camera screens when requested by the arguments
 * - Display the camera pager, its arrows and indicator
 * - Update the function list and toggles from the camera's BLE/Wi-Fi state
 * - Show the unread count badge
 * - Launch remote shooting and the camera gallery
 */
public class CameraFragment extends BaseCameraFragment<MainScreenBinding>
    implements CameraCallback {

    public ShutterResultReceiver receiverA;
    public CameraWifiReceiver receiverB;
    public CameraParamUpdater deviceStateHolder;
    public ModeListAdapter modeAdapter;
    public DeviceListAdapter cameraAdapter;
    public PopupWindow popupWindow;
    /**
     * Copied from the app-wide view model in updateSelectedPosition. It picks the device in
     * getCurrentCamera and drives the arrow visibility, and onDestroyView resets it to 0.
     */
    public int selectedIndex;
    /**
     * Set only when createBinding forwards for "gallery" or "lut", and cleared in onDestroyView.
     * This way, only the view that did the forwarding skips its setup.
     */
    public boolean navigatedAway = false;
    public boolean wasStopped = false;
    /**
     * Cleared by onStatus whichever way the status turns out.
     */
    public boolean awaitingPairing = false;
    public StatusRequester cameraInfo;
    public MainActivityCallback mainScreenListener;
    /**
     * Observes the shared device list. A new instance is made on each initData, and this field is
     * what onDestroyView removes.
     */
    public CameraStateObserver viewModelObserver;
    /**
     * Created once per fragment instance. It observes CameraViewModelHolder.instance.stateData and
     * is re-registered on every resume.
     */
    public CameraStateObserver stateObserver;
    /**
     * Inflated without a parent in initListeners. Its tag may hold a PopupWindow, which
     * onDestroyView dismisses if it is showing.
     */
    public View popupView;
    /**
     * Registered in initViews and shared by onStatus and openGallery. Results go to
     * CameraResultHandler(this, 3), and the launcher exists only when the view was not forwarded
     * away.
     */
    public ActivityResultLauncher activityLauncher;

    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container) {

        // Arguments are consumed once: the bundle is cleared at the end of this block, so a
        // re-created view with the same fragment does not forward again.
        if (getArguments() != null) {
            // Gallery forwarding passes "gallery" as both the destination and the back
            // destination.
            if ("gallery".equals(getArguments().getString("BUNDLE_KEY_DESTINATION"))) {
                navigatedAway = true;

                Bundle args = new Bundle();
                args.putString("BUNDLE_KEY_DESTINATION", "gallery");
                args.putString("BUNDLE_KEY_BACK_DESTINATION", "gallery");
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_camera_to_gallery_new, args
                );
            } else if ("lut".equals(getArguments().getString("BUNDLE_KEY_DESTINATION"))) {
                navigatedAway = true;

                Bundle args = new Bundle();
                args.putString("BUNDLE_KEY_DESTINATION", "lut");
                args.putString("BUNDLE_KEY_BACK_DESTINATION", "lut");
                // LUT forwarding also carries the tab type, defaulting to null, and the index,
                // defaulting to -1 when absent.
                args.putString("BUNDLE_KEY_TAB_TYPE",
                    getArguments().getString("BUNDLE_KEY_TAB_TYPE", null));
                args.putInt("BUNDLE_KEY_INDEX",
                    getArguments().getInt("BUNDLE_KEY_INDEX", -1));
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_camera_to_gallery_new, args
                );
            } else if ("camera".equals(getArguments().getString("BUNDLE_KEY_DESTINATION"))) {
                // Forwards to the camera destination only when the device list exists and no entry
                // matches GalleryItemFilter(4). A null list or a match keeps this screen. Because
                // navigatedAway stays false here, setup still runs either way.
                if (CameraTransferViewModel.deviceList.getValue() != null) {
                    ArrayList<CameraConnection> list =
                        CameraTransferViewModel.deviceList.getValue();
                    if (!list.stream().anyMatch(new GalleryItemFilter(4))) {
                        Bundle args = new Bundle();
                        args.putString(
                            "BUNDLE_KEY_DESTINATION",
                            "camera"
                        );
                        // The action mode byte is copied only when present, so a missing key is
                        // not passed on as 0.
                        if (getArguments().containsKey("BUNDLE_KEY_ACTION_MODE")) {
                            args.putByte("BUNDLE_KEY_ACTION_MODE",
                                getArguments().getByte("BUNDLE_KEY_ACTION_MODE"));
                        }
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_camera_to_gallery_new, args
                        );
                    }
                }
            }
            getArguments().clear();
        }

        // The host is cast to MainActivityCallback only on the normal path. After forwarding,
        // mainScreenListener stays null, and onCameraDisconnected checks for that.
        if (!navigatedAway) {
            mainScreenListener = (MainActivityCallback) context;

        }

        return MainScreenBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        // Helpers are created lazily and kept across view re-creation. The device-list observer is
        // new each time because onDestroyView removes the old one.
        if (!navigatedAway) {
            if (cameraInfo == null) {
                cameraInfo = new StatusRequester();
            }
            if (deviceStateHolder == null) {
                deviceStateHolder = new CameraParamUpdater();
            }
            if (stateObserver == null) {
                stateObserver = new CameraStateObserver(
                    this, 0);
            }
            viewModelObserver = new CameraStateObserver(
                this, 1);
            // Bound to the view lifecycle owner, so updates stop with the view even before the
            // explicit removal in onDestroyView.
            CameraTransferViewModel.deviceList.observe(
                getViewLifecycleOwner(), viewModelObserver);
        }
    }

    @Override
    public final void initViews() {
        if (!navigatedAway) {
            // The result launcher is registered together with the listeners, inside the
            // navigatedAway guard.
            activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CameraResultHandler(this, 3));
            binding.footerImage.setOnClickListener(new CameraFragmentClickListener(this, 9));
            binding.footerLayout.setOnClickListener(new CameraFragmentClickListener(this, 10));
            binding.backgroundImage.setOnClickListener(new CameraFragmentClickListener(this, 11));
            binding.pairingView.pairingButton.setOnClickListener(new CameraFragmentClickListener(this, 0));
            binding.noCameraLayout.setOnClickListener(new ActivityClickListener2(5));
            binding.cameraImage.setOnClickListener(new CameraFragmentClickListener(this, 1));
            binding.cameraToggle.setOnCheckedChangeListener(new CameraSwitchListener(this, 0));
            binding.pairingImage.setOnClickListener(new CameraFragmentClickListener(this, 2));
            binding.pairingToggle.setOnCheckedChangeListener(new CameraSwitchListener(this, 1));
            binding.flashImage.setOnClickListener(new CameraFragmentClickListener(this, 7));
            binding.shutterImage.setOnClickListener(new CameraFragmentClickListener(this, 8));
        }
    }

    @Override
    public final void initListeners() {
        if (!navigatedAway) {
            // The pager's first child is taken as its inner RecyclerView, and overscroll effects
            // are turned off on it. If the child is any other view, this is skipped.
            View recyclerView = binding.pagerView.getChildAt(0);
            if (recyclerView instanceof RecyclerView) {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            cameraAdapter = new DeviceListAdapter();
            // Pager item events go to CameraResultHandler(this, 0). Page changes go to
            // CameraPageChangeListener.
            cameraAdapter.listener = new CameraResultHandler(this, 0);
            binding.pagerView.setAdapter(cameraAdapter);
            binding.pagerView.registerOnPageChangeCallback(
                new CameraPageChangeListener(this)
            );

            modeAdapter = new ModeListAdapter();
            binding.recyclerView.setAdapter(modeAdapter);
            // Three-column grid for the function items that updateCameraState fills.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            binding.recyclerView.setLayoutManager(layoutManager);
            modeAdapter.listener = new CameraHolder(this);

            popupView = LayoutInflater.from(context)
                .inflate(R.layout.marker_modal, null, false);

            // The screen view is reported only when tracking is enabled, with "Camera" as the
            // action name.
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {}
                HashMap<String, String> extraData = new HashMap<>();
                extraData.put("ActionName", "Camera");
                AnalyticsTracker.trackScreen("カメラ機能画面", extraData);
            }
        }
    }

    @Override
    public final void onInitialized() {
        // Assumes the host activity is a MainActivity, since the result is cast without a check.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).closeDrawer();
        }
    }

    @Override
    public final void onResult(int unreadCount) {
        // Callbacks can arrive after the view is gone, so a null binding makes this a no-op.
        if (isViewAttached()) {
            if (unreadCount > 0) {
                // The badge is capped at two digits: 5 shows "5", 99 shows "99", 100 or more shows
                // "99", and 0 or less hides the label.
                String signage = (unreadCount < 100) ? String.valueOf(unreadCount) : "99";
                binding.footerLabel.setText(signage);
                binding.footerLabel.setVisibility(View.VISIBLE);
            } else {
                binding.footerLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onWifiStateChanged(boolean isVisible) {
        if (isViewAttached()) {
            // True shows the no-camera layout and false removes it from the layout.
            binding.noCameraLayout.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onCameraDisconnected() {
        // Null when createBinding forwarded away, so nothing is shown in that case.
        if (mainScreenListener != null) {
            ((MainActivity) mainScreenListener).showCameraMode(true, true, true);
        }
    }

    @Override
    public final void onStatus(boolean append) {
        awaitingPairing = false;
        // True only shows the Wi-Fi connect message. False opens remote shooting through the
        // launcher, so its result reaches CameraResultHandler.
        if (append) {
            LlcApplication.getContext().showMsg(
                LlcApplication.getContext().getString(R.string.wifi_connect)
            );
        } else {
            Intent intent = new Intent(context, RemoteShootingActivity.class);
            activityLauncher.launch(intent, null);
        }
    }

    @Override
    public final void onViewReady() {
        // cameraInfo is set only by initData on the normal path, so forwarded views run no query.
        // Each resume counts pushes active at the current epoch millis, reading on the io
        // scheduler and delivering on the main thread.
        if (cameraInfo != null) {
            Single query = AppDatabase
                .getInstance(
                    LlcApplication.getContext()
                )
                .getPushInfoDao()
                .countActivePushes(
                    Instant.now().toEpochMilli())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            // Dispose the query when the lifecycle reaches ON_DESTROY
            AutoDisposeConverter scope = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            // AutoDispose ties the subscription to the fragment's ON_DESTROY, not the view's.
            // ResultObserver receives both cameraInfo and this fragment.
            new ScopedSubscriber(scope, query).subscribe(
                new ResultObserver(cameraInfo, this)
            );
        }
    }

    /**
     * Returns null unless the app view model exists and the device list is non-null, non-empty and
     * longer than selectedIndex. For example, a list of 2 with selectedIndex 2 gives null.
     */
    public final CameraConnection getCurrentCamera() {
        if (LlcApplication.getContext().cameraViewModel != null) {
            if (CameraTransferViewModel.deviceList.getValue() != null) {
                List<CameraConnection> devices =
                    CameraTransferViewModel.deviceList.getValue();
                if (devices != null && !devices.isEmpty() && selectedIndex < devices.size()) {
                    return devices.get(selectedIndex);
                }
            }
        }
        return null;
    }

    /**
     * A null binding is treated as "no view"; every UI update in this class checks this first.
     */
    public final boolean isViewAttached() {
        return binding != null;
    }

    /**
     * Opens the camera gallery in non-direct-return mode, passing the slot and the development
     * code as extras. Its result goes to the shared launcher.
     */
    public final void openGallery(String slotNumber, String key) {
        Intent intent = new Intent(context, CameraGalleryActivity.class);
        intent.putExtra(
            "INTENT_KEY_IS_DIRECT_RETURN_GALLERY",
            false
        );
        intent.putExtra(
            "BUNDLE_KEY_SLOT_INFO",
            slotNumber
        );
        intent.putExtra(
            "BUNDLE_KEY_PHOTO_STYLE_DEVELOPMENT_CODE",
            key
        );
        activityLauncher.launch(intent, null);
    }

    public final void updateCameraState(CameraConnection device) {
        // A missing device, a detached view or a BLE link that is not up hides the pairing panel.
        // That call also clears the app-wide pairingInProgress flag.
        if (null == device || !isViewAttached()) {
            setConnectionProgress(false);
            return;
        }
        if (!device.bleConnected) {
            setConnectionProgress(false);
            return;
        }

        // Update connection state
        binding.cameraLayout.setVisibility(
            (WifiBand.STATE_NONE.equals(device.wifiBand)) ? View.GONE : View.VISIBLE
        );
        // A null region, or any region other than JP or GA, shows the international label.
        if (null == device.sessionState) {
            binding.cameraLabel.setText(
                LlcApplication.getContext().getString(R.string.destination_international)
            );
        } else if (DestinationRegion.DEST_JP.equals(device.sessionState)
            || DestinationRegion.DEST_GA.equals(device.sessionState)) {
            binding.cameraLabel.setText(
                LlcApplication.getContext().getString(R.string.destination_japan)
            );
        } else {
            binding.cameraLabel.setText(
                LlcApplication.getContext().getString(R.string.destination_international)
            );
        }
        // The band toggle can be changed only while BLE is connected and Wi-Fi is not. It is shown
        // as checked when the band is 5G.
        binding.cameraToggle.setEnabled(!WifiConnectionState.WIFI_CONNECTED.equals(
                device.wifiState) && BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)
        );
        binding.pairingToggle.setEnabled(
            BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)
        );
        binding.cameraToggle.setChecked(WifiBand.STATE_5G.equals(device.wifiBand));

        // Function items that need a live link are enabled when either Wi-Fi or BLE reports
        // connected.
        boolean isEnable = (WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)
            || BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState));

        // Update mode list
        ArrayList<CameraFuncItem> items = new ArrayList<>();
        // Transfer and LUT items are always added and enabled. Later items depend on BitFlags 2
        // and 3. The Wi-Fi cut-off item is enabled, and shows its "on" icon, only when Wi-Fi is
        // connected.
        items.add(new CameraFuncItem(R.drawable.camera_63_transfer, context.getString(
            R.string.camera_photo_transfer), RemoteFeature.START_IMAGE_TRANS, true));
        items.add(new CameraFuncItem(R.drawable.camera_63_lut, context.getString(
            R.string.lut_download), RemoteFeature.START_LUT_TRANS, true));
        if (BitFlags.isFlagSet(2)) items.add(
            new CameraFuncItem(R.drawable.camera_63_remote_s, context.getString(
                R.string.shutter_monitor), RemoteFeature.START_SHUTTER_REMOTE_CONTROL, isEnable));
        if (BitFlags.isFlagSet(2)) items.add(
            new CameraFuncItem(
                R.drawable.camera_63_preview, context.getString(R.string.as_remote_shooting),
                RemoteFeature.REMOTE_SHOOTING, isEnable));
        if (BitFlags.isFlagSet(3)) items.add(
            new CameraFuncItem(R.drawable.camera_63_live,
                context.getString(R.string.live_delivery_title),
                RemoteFeature.LIVE_DELIVERY, isEnable));
        if (BitFlags.isFlagSet(2)) items.add(
            new CameraFuncItem(
                WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)
                    ? R.drawable.wifi_pairing_on_63 : R.drawable.wifi_pairing_off_63,
                LlcApplication.getContext().getString(
                    R.string.cut_off_wifi
                ), RemoteFeature.WIFI_CUT_OFF,
                WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState)));
        // The adapter's list is replaced in place rather than swapped for a new list.
        modeAdapter.items.clear();
        modeAdapter.items.addAll(items);
        modeAdapter.notifyDataSetChanged();

        // Update camera state
        if (WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState) ||
            BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)) {
            // With a link up, the pairing toggle mirrors wifiConnected and is locked while
            // wifiEnabled is true.
            binding.pairingToggle.setChecked(device.wifiConnected);
            binding.pairingToggle.setEnabled(!device.wifiEnabled);
            updateActionItems(device.wifiConnected, device.wifiEnabled, device.wifiState);

        } else if (!WifiConnectionState.WIFI_CONNECTED.equals(device.wifiState) &&
            !BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)) {
            // With neither link up, a stale wifiConnected flag is cleared on the device and its
            // busy flag dropped, so the toggle cannot stay checked.
            if (device.wifiConnected) {
                device.setWifiConnected(false);
                device.busy = false;
                binding.pairingToggle.setChecked(false);
            }
            // Both flags false means every transfer-type item is selected and remote shooting is
            // selected.
            updateActionItems(false, false, device.wifiState);

        }

        // Runs after the grid is rebuilt, so a pairing still in progress brings the pairing panel
        // back over the pager.
        if (LlcApplication.getContext().cameraViewModel.pairingInProgress) {
            setConnectionProgress(true);
        }
    }

    @Override
    public final void onDestroyView() {
        // selectedIndex and wasStopped are reset on every teardown, forwarded or not.
        selectedIndex = 0;
        wasStopped = false;
        if (!navigatedAway) {
            // Both observers are removed explicitly, along with the receivers and the popup below.
            CameraViewModelHolder.instance.stateData.removeObserver(stateObserver);
            CameraTransferViewModel.deviceList.removeObserver(
                viewModelObserver);
            // Each receiver is unregistered from LocalBroadcastManager and then nulled, so a
            // repeated teardown skips it.
            if (receiverA != null) {
                // Each receiver is handed to LocalBroadcastManager and then nulled, so a repeated teardown skips
                // it.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiverA);
                receiverA = null;
            }
            if (receiverB != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiverB);
                receiverB = null;
            }
            // The popup is dismissed only if it is still showing, and popupView is dropped in
            // every case.
            if (popupView != null) {
                PopupWindow popup = (PopupWindow) popupView.getTag();
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    popupView.setTag(null);
                }
                popupView = null;
            }
        } else {
            // A forwarded view set nothing up, so only the flag is cleared. The next view takes
            // the normal path because the arguments were already cleared.
            navigatedAway = false;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!navigatedAway) {
            onViewReady();
            // LiveData rejects the same observer under a different lifecycle owner. Removing it
            // first lets the observer attach to the current view's owner on each resume.
            CameraViewModelHolder.instance.stateData.removeObserver(stateObserver);
            CameraViewModelHolder.instance.stateData.observe(
                getViewLifecycleOwner(), stateObserver
            );
        }

    }

    public final void setConnectionProgress(boolean isConnected) {
        // false also clears the app-wide pairingInProgress flag, even when no view is attached.
        if (!isConnected && LlcApplication.getContext().cameraViewModel.pairingInProgress) {
            LlcApplication.getContext().cameraViewModel.pairingInProgress = false;
        }
        if (isViewAttached()) {
            // true shows the pairing panel in place of the pager, and false does the reverse.
            binding.pairingPanel.setVisibility(isConnected ? View.VISIBLE : View.GONE);
            binding.pagerContainer.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    }

    public final void scrollToPage(int index) {
        // Out-of-range indexes are ignored. The jump is made without smooth scrolling.
        if (isViewAttached() && index >= 0 && index < cameraAdapter.items.size()) {
            binding.pagerView.setCurrentItem(index, false);
        }
    }

    public final void setModeView(boolean isCameraMode) {
        if (isViewAttached()) {
            // Camera mode shows the status layout and hides the pairing view, and the opposite
            // mode swaps them. The content layout is made visible in both cases.
            binding.statusLayout.setVisibility(
                (isCameraMode) ? View.VISIBLE : View.GONE);
            binding.pairingView.setVisibility(
                (!isCameraMode) ? View.VISIBLE : View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * selectedIndex is refreshed from the app view model on every call. Only calls with isApi true
     * update lastIndex or show the message.
     */
    public final void updateSelectedPosition(int currentCard, boolean isApi) {
        selectedIndex = LlcApplication.getContext().cameraViewModel.selectedIndex;
        // lastIndex only grows here. From -1 with currentCard 2 it becomes 2 silently, then
        // currentCard 3 shows the message and stores 3.
        if (isApi && LlcApplication.getContext().cameraViewModel.lastIndex < currentCard) {
            if (-1 < LlcApplication.getContext().cameraViewModel.lastIndex) {
                String msgString = getString(R.string.camera_silent_information);
                LlcApplication.getContext().showMsg(msgString);
            }
            LlcApplication.getContext().cameraViewModel.lastIndex = currentCard;
        }
    }

    public final void updateActionItems(boolean wifiConnected,
        boolean relay,
        WifiConnectionState bleConnected) {
        // relay wins over wifiConnected. For example, with wifiConnected true and relay false, the
        // transfer, LUT, shutter and live items are unselected and the gallery caches are cleared,
        // while remote shooting stays selected.
        for (int i = 0; i < modeAdapter.items.size(); i++) {
            CameraFuncItem item = (CameraFuncItem) modeAdapter.items.get(i);
            switch (item.action) {
                case START_IMAGE_TRANS:
                case START_LUT_TRANS:
                case START_SHUTTER_REMOTE_CONTROL:
                case LIVE_DELIVERY:
                    if (relay) {
                        item.selected = false;
                    } else if (wifiConnected) {
                        LlcApplication.getContext().getCameraGalleryInfoMap().clear();
                        LlcApplication.getContext().
                            getCameraGalleryInfoPagingRequestParamMap().clear();
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }
                    break;
                case REMOTE_SHOOTING:
                    item.selected = !relay;
                    break;

                case WIFI_CUT_OFF:
                    // This item is selected only when the passed state is WIFI_CONNECTED. The two
                    // boolean flags do not affect it.
                    item.selected = (WifiConnectionState.WIFI_CONNECTED.equals(
                        bleConnected));
                    break;
            }
            modeAdapter.notifyDataSetChanged();
        }
    }

    public final void updateNavigationArrows() {
        if (isViewAttached()) {
            // flashImage becomes INVISIBLE, keeping its space, on the first page. shutterImage is
            // GONE with one item or less, or on the last page. For example, with 3 items and index
            // 2, only flashImage shows.
            binding.flashImage.setVisibility((selectedIndex > 0) ? View.VISIBLE : View.INVISIBLE);
            binding.shutterImage.setVisibility(
                (1 >= cameraAdapter.items.size() || selectedIndex >=
                    cameraAdapter.items.size() - 1) ?
                    View.GONE : View.VISIBLE);
        }
    }

    public final void updateIndicator(int position) {
        // A position beyond the dot count is ignored and leaves the previous dot selected.
        // Otherwise exactly the dot at position is selected.
        if (isViewAttached() && binding.bottomBar.getChildCount() > 0
            && position < binding.bottomBar.getChildCount()) {
            for (int i = 0; i < binding.bottomBar.getChildCount(); i++) {
                View dot = binding.bottomBar.getChildAt(i);
                dot.setSelected(i == position);
            }
        }
    }

}
