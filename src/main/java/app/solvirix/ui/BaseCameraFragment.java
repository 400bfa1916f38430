/*
 * Base fragment for the camera-related screens: it ties view-binding setup to camera Wi-Fi/BLE
 * link state and to two photo-transfer flows driven by local broadcasts. onViewCreated runs the
 * subclass init hooks and then registers receivers, which onDestroyView unregisters under the same
 * conditions. Receivers and onResume route into fetchAuthAndTransfer and handleBroadcast. Auto
 * transfer loops: startAutoTransfer requests a page, handleAutoTransferResponse reads it, and
 * continueAutoTransfer fetches the next page, hands pendingItems to the progress dialog after a
 * storage check, or finishes the run. Progress is steered by both instance fields (pendingItems,
 * paused, autoTransferStopped) and application-wide flags such as the cancel and SD-card-removed
 * flags, which are rechecked at each step.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import scope.ObservableSubscriber;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.BitFlags;
import app.analytics.CameraConstants;
import app.analytics.PreferenceStore;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import broadcast.BroadcastSender;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.dispatch2.ItemCollector;
import app.dispatch2.TransferItemConsumer;
import app.listeners.AccumulatingConsumer;
import app.listeners.GalleryItemFilter;
import app.network.ApiClientFactory;
import app.network.ApiService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.util.StringUtils;
import util.ByteConverter;
import app.wifi.WifiOffSender;
import app.wifi.WifiOffCallback;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.bean.AutoTransferResponseBean;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCameraFragment<T extends ViewBinding> extends Fragment {

    public AutoTransferReceiver autoImageTransferOffReceiver;
    public SdCardStatusReceiver2 sdCardReceiver;
    public Context context;
    public WifiOffSender wifiController;
    public FragmentBackCallback backPressCallback;
    public FolderTransferFragment cameraImageTransferDialog;
    public PushUnreadReceiver pushInfoReceiver;
    public RawSaveProgressFragment autoTransferProgressDialog;
    /**
     * When true at the end of a run, continueAutoTransfer shows the stopped toast; each abort path
     * in this class resets it to false.
     */
    public boolean autoTransferStopped = false;
    public T binding;
    public boolean backPressRegistered = false;
    public CenteredDialogFragment wifiDisconnectDialog;
    public TransferBroadcastReceiver autoTransferReceiver;
    /**
     * Set in onPause and cleared in onResume; while true, transfer dialogs are prepared but
     * showNow is skipped, so no fragment transaction runs after the state may have been saved.
     */
    public boolean paused = false;
    public WifiDisconnectReceiver wifiDisconnectReceiver;
    /**
     * Batch of items waiting to be transferred; transferWithSpaceCheck moves its contents into the
     * progress dialog and empties it, and every abort path clears it.
     */
    public final ArrayList pendingItems = new ArrayList();
    public SimpleDialogFragment3 modeResultFailedDialog;
    public ChoiceDialogFragment3 transferProgressDialog;
    /**
     * Set to System.nanoTime() when a remote auto transfer starts in onResume, and reset to 0 when
     * a run ends or the view is destroyed.
     */
    public long transferStartNanos = 0L;

    /**
     * With needCheck false the stop always runs; with true it runs only while a camera image
     * transfer is flagged. Only the first call that raises the cancel flag can invoke
     * onTransferFinished, so a repeated stop does not report completion twice.
     */
    public static void stopCameraImageTransfer(BaseCameraFragment fragment, boolean needCheck) {
        if (!needCheck || LlcApplication.getContext().isCameraImageTransfer()) {
            LlcApplication.getContext().setCameraEndStopImageTransfer(true);
            LlcApplication.getContext().setCameraImageTransfer(false);
            if (!LlcApplication.getContext().isCancelTransferFiles()) {
                LlcApplication.getContext().setCancelTransferFiles(true);
                // Passing true checks the camera-image-transfer gallery list, and only when the
                // fragment is exactly a GalleryFragment.
                if (fragment.hasPendingGalleryItems(true)) {
                    fragment.onTransferFinished();
                }
            }
            if (fragment.cameraImageTransferDialog != null && fragment.cameraImageTransferDialog.isVisible()) {
                fragment.cameraImageTransferDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * A successful response feeds each data entry to a TransferItemConsumer that shares this
     * fragment and one running size counter. hasNext is true only when the response reports
     * exactly 1. Finally, continueAutoTransfer decides whether to request another page, transfer,
     * or finish.
     */
    public static void handleAutoTransferResponse(BaseCameraFragment fragment, String uuid, AutoTransferResponseBean responseBean) {
        boolean hasNext = false;
        if (responseBean.isResultSuccess()) {
            AtomicLong totalSize = new AtomicLong(0L);
            responseBean.getData().getDataList().forEach(new TransferItemConsumer(4, fragment, totalSize));
            hasNext = 1 == responseBean.getData().getHasNext();
        } else if (LlcApplication.getContext().isShowAutoTransferCommunicationErrorTips() && !LlcApplication.getContext().isCancelTransferFiles()) {
            if (fragment.autoTransferProgressDialog == null) {
                String msg = fragment.getString(R.string.solvirix_page_5_toast_communication_error_auto_image_transfer);
                LlcApplication.getContext().showMsg(msg, 1000L);
            } else if (fragment.autoTransferProgressDialog.isVisible()) {
                fragment.autoTransferProgressDialog.dismissAllowingStateLoss();
                String msg = fragment.getString(R.string.solvirix_page_5_toast_communication_error_auto_image_transfer);
                LlcApplication.getContext().showMsg(msg, 1000L);
            }
        }
        // SD-card removal or a cancel forces the run to end: hasNext is cleared, so
        // continueAutoTransfer either finishes immediately or passes through
        // transferWithSpaceCheck, which repeats the same check and ends the run.
        if (LlcApplication.getContext().isAutoTransferSdCardRemoved() || LlcApplication.getContext().isCancelTransferFiles()) {
            fragment.autoTransferStopped = false;
            if (hasNext) {
                fragment.pendingItems.clear();
            }
            hasNext = false;
        }
        fragment.continueAutoTransfer(uuid, hasNext);
    }

    /**
     * action is the broadcast action name; value is the bearer header built in
     * fetchAuthAndTransfer, which is also what startAutoTransfer sends to the status request. Any
     * other action only acts when the app holds a non-empty camera image transfer list.
     */
    public final void handleBroadcast(String action, String value) {
        if ("BROADCAST_ACTION_AUTO_TRANSFER".equals(action)) {
            startAutoTransfer(value);
        } else if (!LlcApplication.getContext().getCameraImageTransferList().isEmpty()) {
            // Without a header the camera transfer cannot proceed, so the pending list and flag
            // are dropped instead of opening a dialog.
            if (TextUtils.isEmpty(value)) {
                LlcApplication.getContext().setCameraImageTransfer(false);
                LlcApplication.getContext().setCameraImageTransferList(new ArrayList<>());
                return;
            }
            // The dialog is created once and reused, so a later broadcast restarts the session on
            // the same instance; onResume can show it if it was held back while paused.
            if (cameraImageTransferDialog == null) {
                cameraImageTransferDialog = new FolderTransferFragment();
            }
            cameraImageTransferDialog.startSession(value, LlcApplication.getContext().getCameraImageTransferList());
            if (!cameraImageTransferDialog.isAdded() && !paused) {
                cameraImageTransferDialog.showNow(getChildFragmentManager(), this.getString(R.string.solvirix_page_camera_mass_storage_mode_import));
            }
            // The observer and presenter are attached after showNow, and on every call, even when
            // the dialog was not shown.
            cameraImageTransferDialog.subscribeJpegFormat(this);
            cameraImageTransferDialog.presenter = new ConnectionCallback(this);
        }
    }

    public void onTransferFinished() {
    }

    public void onTransferStopped() {
    }

    /**
     * Resolves the selected camera from the shared device list and resets it. A missing view
     * model, a missing list or an out-of-range index still runs the reset with null, so the
     * network release and hooks happen in every case.
     */
    public final void refreshConnectionState() {
        if (LlcApplication.getContext().cameraViewModel == null || CameraTransferViewModel.deviceList == null || CameraTransferViewModel.deviceList.getValue() == null) {
            applyConnectionState(null);
            return;
        }
        int selectedIndex = LlcApplication.getContext().cameraViewModel.selectedIndex;
        List devices = (List) CameraTransferViewModel.deviceList.getValue();
        if (devices != null && !devices.isEmpty() && selectedIndex < devices.size()) {
            applyConnectionState((CameraConnection) devices.get(selectedIndex));
        } else {
            applyConnectionState(null);
        }
    }

    public final void applyConnectionState(CameraConnection camera) {
        if (camera != null) {
            // Marks the camera idle with Wi-Fi off, matching the unconnected state set just below.
            Boolean wifiOn = false;
            camera.busy = wifiOn;
            camera.wifiEnabled = wifiOn;
            camera.setWifiState(WifiConnectionState.WIFI_UNCONNECTED);
        }

        if (LlcApplication.getContext().cameraViewModel != null && CameraTransferViewModel.deviceList != null && CameraTransferViewModel.deviceList.getValue() != null) {
            // Writing the same list back into the LiveData is what makes observers redraw with the
            // changed camera fields. LiveData.setValue must be called on the main thread.
            CameraTransferViewModel.deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
        }

        WifiConnector.releaseNetwork();
        WifiSessionManager.releaseWifi();
        // Subclasses are told the link dropped before the switch-status hooks below run.
        onWifiStateChanged(false);

        if (LlcApplication.getContext().cameraViewModel != null) {
            int switchStatus = LlcApplication.getContext().cameraViewModel.autoTransferSwitchStatus;
            // Only status 5 and status 9 trigger a hook; any other value leaves both uncalled.
            switch (switchStatus) {
                case 5:
                    onCameraDisconnected();
                    break;
                case 9:
                    onCameraConnected();
                    break;
            }
        }
    }

    public void onViewReady() {
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void onHiddenStateChanged(boolean isHidden) {
    }

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListeners();

    /**
     * Uses exact class comparison, so subclasses of the listed fragments do not match. The result
     * decides whether the push-info receiver is registered and unregistered, and both sides use
     * this same check.
     */
    public final boolean supportsCameraTransfer() {
        return GalleryFragment.class == this.getClass() || CameraFragment.class == this.getClass() || CommunityFragment.class == this.getClass() || LutFragment.class == this.getClass();
    }

    /**
     * Like supportsCameraTransfer, this is an exact class match; it pairs the registration and
     * unregistration of the turn-off-auto-transfer receiver.
     */
    public final boolean supportsAutoImageTransfer() {
        return GalleryFragment.class == this.getClass() || CameraFragment.class == this.getClass() || FirmwareUpdateDetailFragment.class == this.getClass() || LutFragment.class == this.getClass();
    }

    /**
     * true checks the camera-image-transfer gallery list and false checks the auto-transfer
     * gallery list. Either way the result is true only inside GalleryFragment itself.
     */
    public final boolean hasPendingGalleryItems(boolean isAutoTransfer) {
        if (isAutoTransfer) {
            return !LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList().isEmpty() && GalleryFragment.class == this.getClass();
        }
        return !LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().isEmpty() && GalleryFragment.class == this.getClass();
    }

    public void onInitialized() {
    }

    public void onFragmentVisible() {
    }

    /**
     * Entry point for each page of an auto transfer; continueAutoTransfer calls it again while the
     * server reports more pages and nothing is pending.
     */
    public final void startAutoTransfer(String value) {
        // Aborting still goes through continueAutoTransfer with hasNext false, so the dialog is
        // dismissed and the completion event is sent as on a normal end.
        if (LlcApplication.getContext().isAutoTransferSdCardRemoved() || LlcApplication.getContext().isCancelTransferFiles()) {
            pendingItems.clear();
            autoTransferStopped = false;
            continueAutoTransfer(value, false);
            return;
        }
        // The request runs on the IO scheduler and delivers on the main thread, which the dialog
        // and LiveData work downstream need.
        io.reactivex.rxjava3.core.Observable response = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                .getAutoTransferStatus(value).toObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Tying disposal to ON_DESTROY drops a late response instead of delivering it to a
        // destroyed fragment.
        AutoDisposeConverter provider = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        new ObservableSubscriber(provider, response).subscribe(new ResponseCallback(this, value));
    }

    /**
     * The parameter is passed on as the action name: "BROADCAST_ACTION_AUTO_TRANSFER" from
     * onResume makes handleBroadcast start an auto transfer. A stored token skips the
     * authentication request.
     */
    public final void fetchAuthAndTransfer(String uuidValue) {
        String authToken = LlcApplication.getContext().getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            String uuid = StringUtils.getString("DATA_STORE_UUID");
            // An empty or whitespace-only stored UUID is replaced by a newly generated one
            boolean storedBlank = true;
            // Walks by code point, so a surrogate pair is tested as one character; an empty string
            // never enters the loop and counts as blank.
            int i = 0;
            while (true) {
                if (i >= uuid.length()) {
                    break;
                }
                int codePointAt = uuid.codePointAt(i);
                if (!Character.isWhitespace(codePointAt)) {
                    storedBlank = false;
                    break;
                }
                i += Character.charCount(codePointAt);
            }
            if (storedBlank) {
                String generatedUuid = AppUtilManager.randomUuidNoDash();
                PreferenceStore.getInstance();
                // Storing the new ID keeps later authentications on the same device identifier
                // instead of generating one each time.
                PreferenceStore.putValue(generatedUuid, "DATA_STORE_UUID");
                uuid = generatedUuid;
            }
            AuthRequestBean authRequest = new AuthRequestBean("SOLVIRIX LUT Creators APP", uuid, CameraConstants.DEVICE_MODEL);
            io.reactivex.rxjava3.core.Observable authResponse = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .authenticate(authRequest).toObservable()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            AutoDisposeConverter provider = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            // AuthCallback2 receives the action name so the flow can continue once a token has
            // been obtained.
            new ObservableSubscriber(provider, authResponse).subscribe(new AuthCallback2(this, uuidValue));
        } else {
            handleBroadcast(uuidValue, AppUtilManager.wrapBearerHeader(authToken));
        }
    }

    /**
     * The subclass hook runs before the request is sent, so the UI reacts without waiting for the
     * camera.
     */
    public final void sendWifiOff(boolean stopTransfer) {
        onWifiStateChanged(stopTransfer);
        if (wifiController == null) {
            // One sender is created lazily and reused for later calls.
            wifiController = new WifiOffSender();
        }
        WifiOffSender controller = wifiController;
        DisconnectCleanup callback = new DisconnectCleanup(this);
        // Asks the camera to turn its Wi-Fi off; a failure to build the command falls back to a local reset
        try {
            String token = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
            JSONObject command = new JSONObject();
            command.put("Command", "wifioff");
            ApiClientFactory.getInstance();
            (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .postCommand(token, command.toString())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WifiOffCallback(controller, callback));
        } catch (JSONException e) {
            // Without a request to wait for, the cleanup owner's local reset runs at once, the
            // same reset used when the camera is otherwise unreachable.
            callback.owner.refreshConnectionState();
        }
    }

    /**
     * Precondition: cameraViewModel must be non-null; the command is sent as a single-byte array
     * to the auto-transfer command, whose answer (AUTO_TRANSFER_START_NOTIFY) is checked against it.
     */
    public static void sendCameraCommand(byte command) {
        LlcApplication.getContext().cameraViewModel.bleManager.writeToLowerI(new byte[]{command});
    }

    public void onWifiStateChanged(boolean disconnect) {
    }

    public void onCameraConnected() {
    }

    public void onCameraDisconnected() {
    }

    /**
     * Integer.MIN_VALUE is the bit of
     * WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs for
     * setStatusBarColor to take effect. Passing 0 as systemUiVisibility clears all visibility
     * flags.
     */
    public final void setStatusBarStyle(int color, int systemUiVisibility) {
        Window window = requireActivity().getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * Chooses how to drop the link to the selected camera. Any missing view model, list or camera
     * falls back to refreshConnectionState.
     */
    public final void connectCamera(int autoTransferSwitchStatus) {
        CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
        if (cameraViewModel == null) {
            refreshConnectionState();
            return;
        }
        int selectedIndex = cameraViewModel.selectedIndex;
        if (CameraTransferViewModel.deviceList.getValue() == null ||
                ((List<CameraConnection>) CameraTransferViewModel.deviceList.getValue()).isEmpty() ||
                selectedIndex >= ((List<CameraConnection>) CameraTransferViewModel.deviceList.getValue()).size()) {
            refreshConnectionState();
            return;
        }
        List<CameraConnection> deviceList = (List<CameraConnection>) CameraTransferViewModel.deviceList.getValue();
        CameraConnection selectedCamera = deviceList != null && !deviceList.isEmpty() && selectedIndex < deviceList.size()
                ? deviceList.get(selectedIndex) : null;
        if (selectedCamera == null) {
            refreshConnectionState();
            return;
        }
        // With the flag set and BLE connected, the requested switch status is saved so
        // applyConnectionState can dispatch it later, and the camera receives command byte 3.
        // Otherwise, if Wi-Fi is connected, a wifioff request is sent. For example, status 6 calls
        // sendWifiOff(true); status 5 calls sendWifiOff(false).
        if (BitFlags.isFlagSet(2)) {
            if (selectedCamera.wifiConnected) {
                boolean bleSwitchState = BleConnectionState.BLE_STATE_CONNECTED.equals(selectedCamera.bleState);
                if (bleSwitchState) {
                    cameraViewModel.autoTransferSwitchStatus = autoTransferSwitchStatus;
                    sendCameraCommand((byte) 3);
                } else {
                    boolean wifiSwitchState = WifiConnectionState.WIFI_CONNECTED.equals(selectedCamera.wifiState);
                    if (wifiSwitchState) {
                        boolean isDisconnect = 6 == autoTransferSwitchStatus;
                        sendWifiOff(isDisconnect);
                    } else {
                        refreshConnectionState();
                    }
                }
            } else {
                boolean wifiSwitchState = WifiConnectionState.WIFI_CONNECTED.equals(selectedCamera.wifiState);
                if (wifiSwitchState) {
                    boolean isDisconnect = 6 == autoTransferSwitchStatus;
                    sendWifiOff(isDisconnect);
                } else {
                    refreshConnectionState();
                }
            }
        } else {
            // Without the flag, a reset happens only when Wi-Fi is connected; otherwise the call
            // does nothing.
            if (WifiConnectionState.WIFI_CONNECTED.equals(selectedCamera.wifiState)) {
                refreshConnectionState();
            }
        }
    }

    /**
     * Decides the next step from two inputs. If more pages remain and nothing is pending, it
     * requests the next page. If items are pending, it transfers them whether or not more pages
     * remain. If neither, it finishes: clears the start time, closes the dialog, and reports
     * completion.
     */
    public final void continueAutoTransfer(String value, boolean hasNext) {
        if (hasNext) {
            if (pendingItems.isEmpty()) {
                startAutoTransfer(value);
            } else {
                transferWithSpaceCheck(value);
            }
        } else if (pendingItems.isEmpty()) {
            transferStartNanos = 0L;
            if (autoTransferProgressDialog != null && autoTransferProgressDialog.isVisible()) {
                autoTransferProgressDialog.dismissAllowingStateLoss();
            }
            if (autoTransferStopped) {
                String stopMsg = getString(R.string.solvirix_page_5_auto_image_transfer_stopped);
                LlcApplication.getContext().showMsg(stopMsg, 5000L);
            }
            // The completion event is sent with isCamera false, so it counts the auto-transfer
            // gallery list.
            sendTransferCompleteEvent(false);
            if (hasPendingGalleryItems(false)) {
                onTransferFinished();
            }
        } else {
            transferWithSpaceCheck(value);
        }
    }

    /**
     * Runs only when analytics tracking is enabled; isCamera picks which gallery list is counted.
     */
    public static void sendTransferCompleteEvent(boolean isCamera) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            long successCount;
            ArrayList sourceItems = new ArrayList();
            ArrayList items = new ArrayList();
            long rawCount = 0L;
            if (isCamera) {
                if (!LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList().isEmpty()) {
                    sourceItems.addAll(LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList());
                }
                sourceItems.forEach(new ItemCollector(6, items));
                successCount = items.stream().filter(new GalleryItemFilter(3)).count();
            } else {
                if (!LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().isEmpty()) {
                    sourceItems.addAll(LlcApplication.getContext().getAutoTransferGalleryInfoEntityList());
                }
                sourceItems.forEach(new ItemCollector(6, items));
                successCount = items.stream().filter(new GalleryItemFilter(3)).count();
            }
            int rawSaveCount = LlcApplication.getContext().getTransferRawTypeFileSuccessCount();
            // Items passing the filter are reported as SendMovieNumber; the remaining items plus
            // the raw save count are reported as SendPhotoNumber. For example, 10 items with 3
            // passing and 2 raw saves give 2 + 10 − 3 = 9 photos and 3 movies.
            rawCount = (rawSaveCount + items.size()) - successCount;
            HashMap params = StringUtils.createParamMap("ActionName", "SendFileComplete");
            params.put("SendPhotoNumber", String.valueOf(rawCount));
            params.put("SendMovieNumber", String.valueOf(successCount));
            AnalyticsTracker.trackScreenWithCaptureMeta("\u753b\u50cf\u8ee2\u9001\u5b8c\u4e86\u753b\u9762", params);
        }
    }

    /**
     * Sums the sizes of the pending items into one counter, then checks free space in whole
     * megabytes before handing the batch to the progress dialog.
     */
    public final void transferWithSpaceCheck(String value) {
        AtomicLong atomicLong = new AtomicLong();
        pendingItems.forEach(new AccumulatingConsumer(atomicLong, 3));
        // Bytes are converted by two truncating divisions. For example, 5,242,880 bytes checks for
        // 5 MB, while anything under 1,048,576 bytes checks for 0 MB.
        if (!AppUtilManager.hasEnoughStorage(atomicLong.get() / 1024L / 1024L)) {
            pendingItems.clear();
            autoTransferStopped = false;
            continueAutoTransfer(value, false);
            return;
        }
        if (autoTransferProgressDialog == null) {
            autoTransferProgressDialog = new RawSaveProgressFragment();
        }
        // Cancel or SD-card removal is rechecked here, because it can change between fetching a
        // page and starting the copy.
        if (!LlcApplication.getContext().isAutoTransferSdCardRemoved() && !LlcApplication.getContext().isCancelTransferFiles()) {
            ArrayList dialogItems = autoTransferProgressDialog.items;
            dialogItems.clear();
            dialogItems.addAll(pendingItems);
            autoTransferProgressDialog.filePath = value;
            // Counters are reset each time, since the same dialog instance is reused for every
            // batch.
            autoTransferProgressDialog.transferredCount = 0;
            autoTransferProgressDialog.failedCount = 0;
            // Clearing after the copy lets the next page collect into an empty list.
            pendingItems.clear();
            if (!autoTransferProgressDialog.isAdded() && !paused) {
                autoTransferProgressDialog.showNow(getChildFragmentManager(), getString(R.string.solvirix_utilities_display_default_heading));
            }
            autoTransferProgressDialog.observeJpegSaveFormat(this);
            // The listener is reassigned on each batch with the current header value, so the
            // dialog can call back into this fragment.
            autoTransferProgressDialog.listener = new OwnerCallback(this, value);
            return;
        }
        pendingItems.clear();
        autoTransferStopped = false;
        continueAutoTransfer(value, false);
    }

    public final void showWifiDisconnectDialog() {
        if (wifiDisconnectDialog == null) {
            wifiDisconnectDialog = new CenteredDialogFragment();
        } else if (wifiDisconnectDialog.isAdded()) {
            return;
        }
        wifiDisconnectDialog.showNow(getChildFragmentManager(), getString(R.string.solvirix_camera_list_camera_item_wifi_disconnect));
        // The cleanup handler is attached after the dialog is shown and replaced on each call.
        wifiDisconnectDialog.contentHelper = new DisconnectCleanup(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStatusBarStyle(LlcApplication.getContext().getColor(R.color.color_F5F5F5), 0);
        // createBinding returns a plain ViewBinding, so it is cast to the subclass's binding type.
        // The binding is non-null only between here and onDestroyView.
        binding = (T) createBinding(inflater, container);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Each receiver registered in onViewCreated is unregistered here, under the same
        // supports-check conditions, so registrations do not outlive the view.
        if (wifiDisconnectReceiver != null) {
            BroadcastSender.from(context).unregister(wifiDisconnectReceiver);
        }
        if (autoTransferReceiver != null) {
            BroadcastSender.from(context).unregister(autoTransferReceiver);
        }
        if (sdCardReceiver != null) {
            BroadcastSender.from(context).unregister(sdCardReceiver);
        }
        if (supportsCameraTransfer() && pushInfoReceiver != null) {
            BroadcastSender.from(context).unregister(pushInfoReceiver);
        }
        if (supportsAutoImageTransfer() && autoImageTransferOffReceiver != null) {
            BroadcastSender.from(context).unregister(autoImageTransferOffReceiver);
        }
        pendingItems.clear();
        transferStartNanos = 0L;
        // Clearing the binding releases the view hierarchy; subclasses must not touch binding
        // after this point.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The subclass hook runs first, whether the fragment is being shown or hidden.
        onHiddenStateChanged(hidden);
        if (!hidden) {
            // Showing re-registers back handling and records this fragment as the current screen,
            // the same as onResume does.
            registerBackPressCallback();
            LlcApplication.getContext().setActivitySimpleName("");
            LlcApplication.getContext().setFragmentSimpleName(getClass().getSimpleName());
            onFragmentVisible();
            return;
        }
        // The flag is cleared before remove() is called so that registerBackPressCallback will create a
        // new callback when the fragment is shown again.
        if (backPressRegistered) {
            backPressRegistered = false;
            backPressCallback.remove();
        }
    }

    /** A back gesture on a camera tab sends the app to the background, as a root screen does. */
    public void handleBack() {
        if (getActivity() != null) {
            getActivity().moveTaskToBack(true);
        }
    }

    /**
     * The flag prevents a second callback from being stacked on the dispatcher. Binding the
     * callback to getViewLifecycleOwner removes it automatically when the view is destroyed, and
     * the call needs the view to exist.
     */
    public final void registerBackPressCallback() {
        if (backPressRegistered) {
            return;
        }
        backPressCallback = new FragmentBackCallback(this, true);
        if (getActivity() != null) {
            // The flag is set only when an activity is present, so a call made without one will
            // retry on the next resume or show.
            backPressRegistered = true;
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until onResume, transfer dialogs are not shown; the back callback is removed
        // so a paused fragment does not handle the back gesture.
        paused = true;
        if (backPressRegistered) {
            backPressRegistered = false;
            backPressCallback.remove();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LlcApplication.getContext().setActivitySimpleName("");
        LlcApplication.getContext().setFragmentSimpleName(getClass().getSimpleName());
        paused = false;
        // Pending app flags are handled in priority order, Wi-Fi disconnect first, then camera
        // image transfer, then remote auto transfer. Each is cleared when consumed, so it is
        // handled once.
        if (LlcApplication.getContext().isWifiDisconnect()) {
            LlcApplication.getContext().setWifiDisconnect(false);
            showWifiDisconnectDialog();
        } else if (LlcApplication.getContext().isCameraImageTransfer()) {
            LlcApplication.getContext().setCameraImageTransfer(false);
            // This shows the camera transfer dialog that handleBroadcast prepared but held back
            // because the fragment was paused.
            if (cameraImageTransferDialog != null && !cameraImageTransferDialog.isAdded()) {
                cameraImageTransferDialog.showNow(getChildFragmentManager(), this.getString(R.string.solvirix_page_camera_mass_storage_mode_import));
            }
        } else if (CameraFragment.class == this.getClass() && LlcApplication.getContext().isRemoteAutoTransfer()) {
            LlcApplication.getContext().setRemoteAutoTransfer(false);
            LlcApplication.getContext().setCancelTransferFiles(false);
            LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(true);
            autoTransferStopped = false;
            transferStartNanos = System.nanoTime();
            fetchAuthAndTransfer("BROADCAST_ACTION_AUTO_TRANSFER");
        }
        registerBackPressCallback();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On API 35 and above, an insets listener is attached to the root view.
        if (Build.VERSION.SDK_INT >= 35) {
            View rootView = binding.getRoot();
            ByteConverter listener = new ByteConverter(24);
            WeakHashMap tagMap = insets.ViewTags.tags;
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
        }
        LlcApplication.getContext().setActivitySimpleName("");
        LlcApplication.getContext().setFragmentSimpleName(getClass().getSimpleName());
        // Subclass setup runs in a fixed order, listeners, then views, then data, and all of it
        // completes before any broadcast receiver is registered.
        initListeners();
        initViews();
        initData();

        wifiDisconnectReceiver = new WifiDisconnectReceiver(this);
        IntentFilter disconnectFilter = new IntentFilter("BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE");
        // Registered receivers hold this fragment, which is why onDestroyView unregisters each
        // one.
        BroadcastSender.from(context).register(disconnectFilter, wifiDisconnectReceiver);

        autoTransferReceiver = new TransferBroadcastReceiver(this);
        IntentFilter transferFilter = new IntentFilter();
        // One receiver handles all three transfer actions: auto transfer, camera image transfer,
        // and camera image transfer stop.
        transferFilter.addAction("BROADCAST_ACTION_AUTO_TRANSFER");
        transferFilter.addAction("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER");
        transferFilter.addAction("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_STOP");
        BroadcastSender.from(context).register(transferFilter, autoTransferReceiver);

        sdCardReceiver = new SdCardStatusReceiver2(this);
        IntentFilter sdCardFilter = new IntentFilter("BROADCAST_ACTION_SD_CARD_STATUS");
        BroadcastSender.from(context).register(sdCardFilter, sdCardReceiver);

        // The push-info receiver is added only for the fragment classes matched by
        // supportsCameraTransfer, so onDestroyView checks the same condition before unregistering
        // it.
        if (supportsCameraTransfer()) {
            pushInfoReceiver = new PushUnreadReceiver(this);
            IntentFilter pushFilter = new IntentFilter("BROADCAST_ACTION_GET_PUSH_INFO_UNREAD_COUNT");
            BroadcastSender.from(context).register(pushFilter, pushInfoReceiver);
        }

        if (supportsAutoImageTransfer()) {
            autoImageTransferOffReceiver = new AutoTransferReceiver(this);
            IntentFilter autoTransferOffFilter = new IntentFilter("BROADCAST_ACTION_TURN_OFF_AUTO_IMAGE_TRANSFER");
            BroadcastSender.from(context).register(autoTransferOffFilter, autoImageTransferOffReceiver);
        }
    }
}
