/*
 * Base activity shared by the app's screens. It pins the font scale, builds the view binding,
 * calls the subclass hooks setupViews, setupData and setupListeners in that order, and registers
 * local broadcast receivers chosen by the concrete screen class, unregistering them in onDestroy
 * under matching conditions. It drives auto image transfer as a loop: fetchAuthAndTransfer obtains
 * a bearer token, startAutoTransfer requests a page of files, onAutoTransferListResponse processes
 * it, and handleTransferResult either asks for the next page, opens the progress dialog or
 * finishes and reports analytics. Flags held on LlcApplication are shared across screens; onResume
 * reads them to show dialogs that were deferred while the screen was paused.
 */
package app.listeners;

import app.network.ApiClientFactory;

import app.analytics.AnalyticsTracker;
import scope.ObservableSubscriber;
import scope.ScopedSubscriber;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.FilterPredicate;
import app.analytics.KeyMapper;
import app.analytics.PreferenceStore;
import app.analytics.SharedList;
import app.preferences.PreferenceKey;
import app.callback.AutoTransferObserver;
import app.camera.CameraConnection;
import app.dispatch2.ItemCollector;
import app.dispatch2.TransferItemConsumer;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CenteredDialogFragment;
import app.solvirix.ui.ChoiceDialogFragment3;
import app.solvirix.ui.DetailDialog;
import app.solvirix.ui.FolderTransferFragment;
import app.solvirix.ui.RawSaveProgressFragment;
import app.solvirix.ui.ShareOptionsDialogFragment;
import app.solvirix.ui.SimpleDialogFragment3;
import app.network.ApiService;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import backpress.BackInvokeCompat;
import broadcast.BroadcastSender;
import compat.BaseCompatActivity;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import util.ByteConverter;
import androidx.core.view.ViewCompat;
import insets.ViewTags;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import update.UpdateChecker;
import update.UpdateObserver;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.bean.AutoTransferResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.AppLaunchScreenActivity;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PermissionConfirmationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.activity.StartActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

/**
 * Subclasses supply createViewBinding and the three setup hooks, and may override the empty
 * callbacks further down.
 */
public abstract class TransferBaseActivity extends BaseCompatActivity {
    public static final int DEFAULT_VALUE;

    public WifiDisconnectReceiver wifiDisconnectReceiver;
    public AutoTransferReceiver2 transferReceiver;
    public WifiConnectionReceiver wifiOperateReceiver;
    public SdCardStatusReceiver2 sdCardReceiver;
    public VersionUpdateReceiver versionUpdateReceiver;
    public LiveStreamingResultReceiver liveStreamReceiver;
    public AutoTransferOffReceiver turnOffAutoTransferReceiver;
    public AutoTransferSwitchReceiver autoTransferSwitchReceiver;
    public ActivityCloseReceiver albumShareReceiver;

    /**
     * When false, onCreate makes the window fullscreen and lets content extend into the short-edge
     * display cutout; a subclass must change it before super.onCreate runs.
     */
    public boolean useDefaultCutout = true;

    public DetailDialog versionUpdateDialog;
    public CenteredDialogFragment cameraGalleryDialog;
    public RawSaveProgressFragment autoTransferDialog;
    public ShareOptionsDialogFragment wifiDialog;
    public FolderTransferFragment cameraImageTransferDialog;

    /**
     * Both are set to this in onCreate; currentActivity is the context used for the two receivers
     * that only RemoteShootingActivity registers.
     */
    public TransferBaseActivity currentActivity;
    public Context context;

    /**
     * Files waiting for the auto-transfer dialog. startAutoTransferDialog moves them into the
     * dialog and empties this list; the cancel paths and onDestroy also empty it.
     */
    public final ArrayList pendingFiles = new ArrayList<>();
    /**
     * Set to System.nanoTime() when onResume restarts a remote auto transfer, and back to 0 when a
     * transfer finishes with nothing pending or the screen is destroyed.
     */
    public long lastTransferTime = 0L;
    public boolean unusedFlag = false;
    /**
     * True between onPause and onResume. While it is true, transfer and version dialogs are not
     * shown, so fragment transactions are not attempted on a paused screen.
     */
    public boolean isPaused = false;
    /**
     * When true at the end of a transfer, handleTransferResult shows the code-208 error message
     * for 5 seconds. Every cancel path resets it to false, so no message appears after a cancel.
     */
    public boolean tipsShown = false;
    /**
     * Starts at -1. showWifiDialog uses the connect title only for 0 and the disconnect title for
     * any other value, and passes the value on as the dialog mode.
     */
    public int dialogType = -1;

    public ChoiceDialogFragment3 pendingDialog;
    public SimpleDialogFragment3 bottomDialog;

    public androidx.viewbinding.ViewBinding binding;

    public BackPressCallback backPressCallback;

    public UpdateChecker updateChecker;

    /**
     * Passed to checkVersionUpdate from onResume; an empty or null value makes that method look up
     * the market URL instead of showing a message.
     */
    public String versionUpdateMessage;

    public AutoTransferObserver modelHolder;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Runs only when analytics tracking is enabled. It copies either the camera-transfer or the
     * auto-transfer entity list, lets ItemCollector fill previewData from each entity, and counts
     * the previewData items that match FilterPredicate(5) as movies. Photos are the previewData
     * size plus the raw-file success count minus the movies.
     */
    public static void reportTransferComplete(boolean isCameraTransfer) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            ArrayList data = new ArrayList<>();
            ArrayList previewData = new ArrayList<>();
            if (isCameraTransfer) {
                // Camera image transfer screen display
                if (!LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList().isEmpty()) {
                    data.addAll(LlcApplication.getContext().getCameraImageTransferGalleryInfoEntityList());
                }
            } else {
                // Auto image transfer screen display
                if (!LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().isEmpty()) {
                    data.addAll(LlcApplication.getContext().getAutoTransferGalleryInfoEntityList());
                }
            }
            data.forEach(new ItemCollector(2, previewData));
            long movieNumber = previewData.stream().filter(new FilterPredicate(5)).count();
            int rawSum = LlcApplication.getContext().getTransferRawTypeFileSuccessCount();
            // For example, 10 preview items with 3 movies and 2 raw successes give 10 + 2 - 3 = 9
            // photos and 3 movies.
            long imageNumber = previewData.size() + rawSum - movieNumber;
            HashMap infoMap = StringUtils.mapOf("ActionName", "SendFileComplete");
            infoMap.put("SendPhotoNumber", String.valueOf(imageNumber));
            infoMap.put("SendMovieNumber", String.valueOf(movieNumber));
            AnalyticsTracker.trackScreenWithCaptureMeta("\u753b\u50cf\u8ee2\u9001\u5b8c\u4e86\u753b\u9762", infoMap);
        }
    }

    /**
     * Static entry point that forwards to the instance method handleBroadcastAction on the given
     * activity.
     */
    public static void dispatchBroadcastAction(TransferBaseActivity activity, String action, String token) {
        activity.handleBroadcastAction(action, token);
    }

    /**
     * With onlyIfRunning false, the stop happens even when no camera image transfer is flagged as
     * running. It sets the end-stop and cancel flags and clears the running flag before closing
     * the dialog.
     */
    public static void stopCameraImageTransfer(TransferBaseActivity activity, boolean onlyIfRunning) {
        if (!onlyIfRunning || LlcApplication.getContext().isCameraImageTransfer()) {
            LlcApplication.getContext().setCameraEndStopImageTransfer(true);
            LlcApplication.getContext().setCancelTransferFiles(true);
            LlcApplication.getContext().setCameraImageTransfer(false);
            FolderTransferFragment dialog = activity.cameraImageTransferDialog;
            // The dialog is closed only if it is visible. dismissAllowingStateLoss lets this work
            // even after the activity has saved its state.
            if (dialog != null && dialog.isVisible()) {
                activity.cameraImageTransferDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns null when there is no camera view model, when the device list is null or empty, or
     * when the selected index is not below the list size; for example, index 2 with 2 devices
     * gives null.
     */
    public static CameraConnection getSelectedCamera(TransferBaseActivity activity) {
        CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
        CameraConnection camera = null;
        if (cameraViewModel != null) {
            int index = cameraViewModel.selectedIndex;
            if (CameraTransferViewModel.deviceList.getValue() != null) {
                List list = (List) CameraTransferViewModel.deviceList.getValue();
                if (list != null && !list.isEmpty() && index < list.size()) {
                    camera = (CameraConnection) list.get(index);
                }
            }
        }
        return camera;
    }

    /**
     * Handles one page of the auto-transfer list. On success, each returned item goes to a
     * TransferItemConsumer together with the activity and a shared size counter, and another page
     * is expected only when getHasNext equals exactly 1. On failure, no next page is expected.
     */
    public static void onAutoTransferListResponse(TransferBaseActivity activity, String token, AutoTransferResponseBean bean) {
        boolean hasNext;
        if (bean.isResultSuccess()) {
            AtomicLong totalSize = new AtomicLong(0L);
            bean.getData().getDataList().forEach(new TransferItemConsumer(1, activity, totalSize));
            hasNext = 1 == bean.getData().getHasNext();
        } else {
            // The communication error is shown for 1 second only when error tips are enabled and
            // the transfer was not cancelled. With no dialog, only the message appears; with a
            // visible dialog, it is dismissed first; with a dialog that exists but is hidden,
            // nothing is shown.
            if (LlcApplication.getContext().isShowAutoTransferCommunicationErrorTips()
                    && !LlcApplication.getContext().isCancelTransferFiles()) {
                RawSaveProgressFragment dialog = activity.autoTransferDialog;
                if (dialog == null) {
                    String err = activity.getString(2132017201);
                    LlcApplication.getContext().showMsg(err, 1000L);
                } else if (dialog.isVisible()) {
                    activity.autoTransferDialog.dismissAllowingStateLoss();
                    String err = activity.getString(2132017201);
                    LlcApplication.getContext().showMsg(err, 1000L);
                }
            }
            hasNext = false;
        }
        boolean loadNext = false;
        // A removed SD card or a cancel overrides any next page. tipsShown is cleared, and
        // pendingFiles is emptied only when a next page was expected. loadNext stays false, so
        // handleTransferResult goes down its finishing or dialog branch instead of requesting
        // more.
        if (LlcApplication.getContext().isAutoTransferSdCardRemoved()
                || LlcApplication.getContext().isCancelTransferFiles()) {
            activity.tipsShown = false;
            if (hasNext) {
                activity.pendingFiles.clear();
            }
        } else {
            loadNext = hasNext;
        }
        activity.handleTransferResult(token, loadNext);
    }

    /**
     * Forces a font scale of 1.0, so the system font-size setting does not change text sizes on
     * these screens. A null context skips the override.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.fontScale = 1.0F;
            applyOverrideConfiguration(configuration);
        }
    }


    /**
     * Only on API 35 and above, this installs a window-insets listener on the binding's root view.
     * It therefore needs binding to be set first.
     */
    public void edgeToEdgeRepair(View view) {
        // Edge-to-edge fix for API 35+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final View rootView = binding.getRoot();
            ByteConverter insetsListener = new ByteConverter(18);
            WeakHashMap tags = ViewTags.tags;
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application records the class name of the screen in front and clears the fragment
        // name; onResume refreshes both again.
        super.onCreate(savedInstanceState);
        LlcApplication.getContext().setActivitySimpleName(this.getClass().getSimpleName());
        LlcApplication.getContext().setFragmentSimpleName("");
        // 1 is the portrait orientation constant, so every subclass is locked to portrait.
        setRequestedOrientation(1);
        currentActivity = this;
        context = this;
        // The activity is added to the shared list here and removed in onDestroy.
        SharedList.items.add(this);

        // The binding must exist before setContentView and edgeToEdgeRepair, because both read its
        // root view.
        binding = createViewBinding();
        if (!useDefaultCutout) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(binding.getRoot());
        edgeToEdgeRepair(binding.getRoot());

        // Setup back press callback
        backPressCallback = new BackPressCallback(this,true);
        // Registering with this activity as lifecycle owner removes the callback automatically
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);


        // The hooks run after the content view is set, so subclasses can reach their views; views
        // come first, then data, then listeners.
        setupViews();
        setupData();
        setupListeners();

        // Each receiver below is guarded by a screen-class check, and onDestroy repeats the same
        // check before unregistering. If a condition is changed here, it has to be changed there
        // as well, or a receiver will stay registered.
        if (shouldRegisterWifiReceiver()) {
            wifiDisconnectReceiver = new WifiDisconnectReceiver(this);
            IntentFilter filter = new IntentFilter("BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE");
            BroadcastSender.getInstance(this).registerReceiver(filter, wifiDisconnectReceiver);
        }

        if (shouldRegisterTransferReceiver()) {
            transferReceiver = new AutoTransferReceiver2(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_ACTION_AUTO_TRANSFER");
            filter.addAction("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER");
            filter.addAction("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_STOP");
            BroadcastSender.getInstance(this).registerReceiver(filter, transferReceiver);
        }

        if (isMainFlowScreen()) {
            wifiOperateReceiver = new WifiConnectionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_ACTION_AUTO_TRANSFER_OPERATE_WIFI_CONNECTION");
            filter.addAction("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_OPERATE_WIFI_CONNECTION");
            BroadcastSender.getInstance(this).registerReceiver(filter, wifiOperateReceiver);
        }

        sdCardReceiver = new SdCardStatusReceiver2(this);
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_SD_CARD_STATUS");
        BroadcastSender.getInstance(this).registerReceiver(filter, sdCardReceiver);

        // The version-update receiver also requires that the update notice was not postponed.
        // onDestroy checks only the class, but its null check covers the case where registration
        // was skipped.
        if (AppLaunchScreenActivity.class != this.getClass() && !LlcApplication.getContext().isLaterNoticeVersionUpdate()) {
            versionUpdateReceiver = new VersionUpdateReceiver(this);
            IntentFilter filter_version = new IntentFilter("BROADCAST_ACTION_VERSION_UPDATE");
            BroadcastSender.getInstance(this).registerReceiver(filter_version, versionUpdateReceiver);
        }

        if (isMainFlowScreen()) {
            liveStreamReceiver = new LiveStreamingResultReceiver(this);
            IntentFilter filter_live_start = new IntentFilter("BROADCAST_LIVE_STREAMING_ACTION_RESULT_CAMERA_START");
            BroadcastSender.getInstance(this).registerReceiver(filter_live_start, liveStreamReceiver);
        }

        // Only RemoteShootingActivity registers these two receivers. currentActivity, which equals
        // this, serves as the context.
        if (RemoteShootingActivity.class == this.getClass()) {
            turnOffAutoTransferReceiver = new AutoTransferOffReceiver(this);
            IntentFilter filter_version = new IntentFilter("BROADCAST_ACTION_TURN_OFF_AUTO_IMAGE_TRANSFER");
            BroadcastSender.getInstance(currentActivity).registerReceiver(filter_version, turnOffAutoTransferReceiver);
        }

        if (RemoteShootingActivity.class == this.getClass()) {
            autoTransferSwitchReceiver = new AutoTransferSwitchReceiver(this);
            IntentFilter filter_update = new IntentFilter("BROADCAST_ACTION_UPDATE_REMOTE_SHOOTING_AUTO_TRANSFER_SWITCH");
            BroadcastSender.getInstance(currentActivity).registerReceiver(filter_update, autoTransferSwitchReceiver);
        }

        if (isMainFlowScreen()) {
            albumShareReceiver = new ActivityCloseReceiver(this);
            IntentFilter filter_share = new IntentFilter("BROADCAST_ACTION_ALBUM_SHARE");
            BroadcastSender.getInstance(this).registerReceiver(filter_share, albumShareReceiver);
        }
    }

    /**
     * Receivers are unregistered under the same class checks used in onCreate. The null checks
     * cover receivers that were never created.
     */
    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackInvokeCompat.register(getOnBackInvokedDispatcher());
        }
        if (shouldRegisterWifiReceiver()) {
            if (wifiDisconnectReceiver != null) {
                BroadcastSender.getInstance(this).unregisterReceiver(wifiDisconnectReceiver);
            }
        }

        if (shouldRegisterTransferReceiver()) {
            if (transferReceiver != null) {
                BroadcastSender.getInstance(this).unregisterReceiver(transferReceiver);
            }
        }

        if (isMainFlowScreen()) {
            if (wifiOperateReceiver != null) {
                BroadcastSender.getInstance(this).unregisterReceiver(wifiOperateReceiver);
            }
        }

        if (sdCardReceiver != null) {
            BroadcastSender.getInstance(this).unregisterReceiver(sdCardReceiver);
        }

        if (AppLaunchScreenActivity.class != this.getClass()) {
            if (versionUpdateReceiver != null) {
                BroadcastSender.getInstance(this).unregisterReceiver(versionUpdateReceiver);
            }
        }

        if (isMainFlowScreen()) {
            if (liveStreamReceiver != null) {
                BroadcastSender.getInstance(this).unregisterReceiver(liveStreamReceiver);
            }
        }

        if (RemoteShootingActivity.class == this.getClass()) {
            if (turnOffAutoTransferReceiver != null) {
                BroadcastSender.getInstance(currentActivity).unregisterReceiver(turnOffAutoTransferReceiver);
            }
        }

        if (RemoteShootingActivity.class == this.getClass()) {
            if (autoTransferSwitchReceiver != null) {
                BroadcastSender.getInstance(currentActivity).unregisterReceiver(autoTransferSwitchReceiver);
            }
        }

        if (isMainFlowScreen()) {
            if (albumShareReceiver != null) {
                BroadcastSender.getInstance(this).unregisterReceiver(albumShareReceiver);
            }
        }

        // binding is set to null before super.onDestroy, so a subclass that uses binding in its
        // own onDestroy must do so before calling super.
        pendingFiles.clear();
        lastTransferTime = 0L;
        binding =null;
        SharedList.items.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {

        // Resuming makes this screen the one recorded on the application and clears isPaused
        // before any dialog is shown.
        super.onResume();
        LlcApplication.getContext().setActivitySimpleName(this.getClass().getSimpleName());
        LlcApplication.getContext().setFragmentSimpleName("");

        isPaused = false;
        // At most one deferred event is handled per resume, in this order: Wi-Fi disconnect, then
        // a Wi-Fi connection operation, then a camera image transfer, then a remote auto transfer
        // on the preview screen. Each flag is cleared before acting, so the same event is not
        // handled twice.
        if (LlcApplication.getContext().isWifiDisconnect() && shouldRegisterWifiReceiver()) {
            LlcApplication.getContext().setWifiDisconnect(false);
            showCameraGalleryDialog();
        } else if (LlcApplication.getContext().isOperateWiFiConnection() && isMainFlowScreen()) {
            LlcApplication.getContext().setOperateWiFiConnection(false);
            showWifiDialog();
        } else if (LlcApplication.getContext().isCameraImageTransfer() && shouldRegisterTransferReceiver()) {
            // The folder dialog is shown again only if it already exists and is not attached. It
            // is not created here.
            LlcApplication.getContext().setCameraImageTransfer(false);
            if (cameraImageTransferDialog != null) {
                if (!cameraImageTransferDialog.isAdded()) {
                    String name = this.getString(R.string.camera_transfer_image_folder);
                    cameraImageTransferDialog.showNow(getSupportFragmentManager(), name);
                }
            }
        } else if (AutoTransferFilesPreviewActivity.class == this.getClass()) {
            if (LlcApplication.getContext().isRemoteAutoTransfer()) {
                LlcApplication.getContext().setRemoteAutoTransfer(false);
                LlcApplication.getContext().setCancelTransferFiles(false);
                LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(true);
                tipsShown = false;
                lastTransferTime = System.nanoTime();
                fetchAuthAndTransfer("BROADCAST_ACTION_AUTO_TRANSFER");
            }
        }
        // This check runs independently of the chain above. The launch screen leaves the flag set,
        // so the next screen to resume handles it.
        if (LlcApplication.getContext().isVersionUpdate()) {
            if (AppLaunchScreenActivity.class != this.getClass()) {
                LlcApplication.getContext().setVersionUpdate(false);
                checkVersionUpdate(versionUpdateMessage);
            }
        }
    }

    public abstract void setupViews();

    public abstract void setupData();

    public abstract void setupListeners();

    public void onBackgroundHook() {
    }

    /**
     * Both this method and the next one are true for main-flow screens other than MainActivity.
     */
    public final boolean shouldRegisterWifiReceiver() {
        return isMainFlowScreen() && MainActivity.class != this.getClass();
    }

    public final boolean shouldRegisterTransferReceiver() {
        return isMainFlowScreen() && MainActivity.class != this.getClass();
    }

    /**
     * False for the five screen classes listed and true for every other subclass. It decides which
     * receivers and resume actions apply.
     */
    public final boolean isMainFlowScreen() {
        return AppLaunchScreenActivity.class != this.getClass()
                && StartActivity.class != this.getClass()
                && PrivacyTermsActivity.class != this.getClass()
                && PermissionConfirmationActivity.class != this.getClass()
                && UserSegmentsActivity.class != this.getClass();
    }

    public void onSettingsChanged() {
    }

    public void onGalleryInfoLoaded(GalleryInfoEntity entity) {
    }

    public void onCameraTransferToggled(boolean isRunning) {
    }

    public void onPageSelected(int position) {
    }

    /**
     * Called by showCameraGalleryDialog only when the screen is a camera gallery or burst
     * activity.
     */
    public void onGalleryOpened() {
    }

    public void onAlbumShareReceived() {
    }

    public abstract androidx.viewbinding.ViewBinding createViewBinding();

    /**
     * The auto-transfer action always starts a list request. Any other action does something only
     * when the camera transfer list is not empty. In that case, an empty token abandons the camera
     * transfer by clearing the running flag and replacing the list with an empty one.
     */
    public final void handleBroadcastAction(String action, String token) {
        if ("BROADCAST_ACTION_AUTO_TRANSFER".equals(action)) {
            startAutoTransfer(token);
        } else if (!LlcApplication.getContext().getCameraImageTransferList().isEmpty()) {
            if (TextUtils.isEmpty(token)) {
                LlcApplication.getContext().setCameraImageTransfer(false);
                LlcApplication.getContext().setCameraImageTransferList(new ArrayList<>());
            } else {
                // The folder dialog is created once and reused. The session starts even while
                // paused, but the dialog is shown only when it is not attached and the screen is
                // not paused.
                if (cameraImageTransferDialog == null) {
                    cameraImageTransferDialog = new FolderTransferFragment();
                }
                cameraImageTransferDialog.startSession(token, LlcApplication.getContext().getCameraImageTransferList());
                if (!cameraImageTransferDialog.isAdded() && !isPaused) {
                    String name = this.getString(R.string.camera_transfer_image_folder);
                    cameraImageTransferDialog.showNow(getSupportFragmentManager(), name);
                }
                cameraImageTransferDialog.subscribeJpegFormat(this);
                cameraImageTransferDialog.presenter = new ActivityRetryCallback(this);
            }
        }
    }

    /**
     * With a stored auth token, the token is wrapped as a bearer header and the action is
     * dispatched at once. Without one, an authentication request is sent first, and AuthCallback
     * receives the action to continue with.
     */
    public final void fetchAuthAndTransfer(String action) {
        String authToken = LlcApplication.getContext().getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            String uuid = StringUtils.getString("DATA_STORE_UUID");
            int length = uuid.length();
            int index = 0;
            // The loop scans code points until it finds a non-whitespace one, in which case the
            // stored id is kept as it is. Reaching the end means the id is empty or blank. For
            // example, "  " gets a new id, while " ab" is kept, including its leading space.
            while (true) {
                if (index >= length) {
                    // The stored id is empty or blank: create and store a new one.
                    uuid = AppUtilManager.randomUuidNoDash();
                    PreferenceStore.getInstance().putValue(uuid, "DATA_STORE_UUID");
                    break;
                }
                int codePoint = uuid.codePointAt(index);
                if (!Character.isWhitespace(codePoint)) {
                    break;
                }
                // Advancing by charCount steps over both halves of a surrogate pair, so
                // codePointAt never starts in the middle of one.
                index += Character.charCount(codePoint);
            }
            AuthRequestBean request = new AuthRequestBean("SOLVIRIX LUT Creators APP", uuid, CameraConstants.DEVICE_MODEL);
            // The request runs on the IO scheduler and its result arrives on the main thread. The
            // subscription is disposed at ON_DESTROY, so no callback reaches a destroyed screen.
            Observable login = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .authenticate(request).toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            AutoDisposeConverter converter = AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            new ObservableSubscriber(converter, login).subscribe(new AuthCallback(this, action));
            // Returning here stops the code below from dispatching with the empty token.
            return;
        }
        handleBroadcastAction(action, AppUtilManager.wrapBearerHeader(authToken));
    }

    public final void startAutoTransfer(String token) {
        // If the SD card is removed or the transfer is cancelled, pending files are dropped and
        // the transfer goes straight to the finishing branch. That branch dismisses the dialog and
        // reports completion.
        if (LlcApplication.getContext().isAutoTransferSdCardRemoved() || LlcApplication.getContext().isCancelTransferFiles()) {
            pendingFiles.clear();
            tipsShown = false;
            handleTransferResult(token, false);
            return;
        }

        // The list request for this token runs on IO with the result on the main thread. It is
        // auto-disposed at ON_DESTROY and delivered to a subscriber holding this activity and the
        // token.
        Single request = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                .getAutoTransferList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(converter, request).subscribe(new CameraControlFragment(this, token));
    }

    /**
     * There are four cases. With no next page and nothing pending, the transfer finishes. With
     * pending files, the progress dialog opens, whether or not a next page exists. With a next
     * page and nothing pending, the next list is requested.
     */
    public final void handleTransferResult(String token, boolean changeFlag) {
        if (!changeFlag) {
            if (pendingFiles.isEmpty()) {
                // Finishing resets the start time, dismisses a visible progress dialog, shows the
                // code-208 message if tipsShown is set, and reports auto-transfer completion to
                // analytics.
                lastTransferTime = 0L;
                if (autoTransferDialog != null) {
                    if (autoTransferDialog.isVisible()) {
                        autoTransferDialog.dismissAllowingStateLoss();
                    }
                }
                if (tipsShown) {
                    String err = this.getString(R.string.err_error_security_error_code_208);
                    LlcApplication.getContext().showMsg(err, 5000L);
                }
                reportTransferComplete(false);
            } else {
                startAutoTransferDialog(token);
            }
        } else {
            if (pendingFiles.isEmpty()) {
                startAutoTransfer(token);
            } else {
                startAutoTransferDialog(token);
            }

        }
    }

    /**
     * The sizes of the pending files are summed, then divided by 1024 twice with integer division
     * before the storage check. For example, 3,145,728 becomes 3, and 1,048,575 becomes 0.
     */
    public final void startAutoTransferDialog(String token) {
        AtomicLong totalSize = new AtomicLong();
        pendingFiles.forEach(new FileSizeAccumulator(totalSize, 0));
        boolean enoughStorage = AppUtilManager.hasEnoughStorage(totalSize.get() / 1024L / 1024L);

        // Cancel if local storage is insufficient.
        if (!enoughStorage) {
            // Cancel the transfer process.
            pendingFiles.clear();
            tipsShown = false;
            handleTransferResult(token, false);
        } else {
            // The progress dialog is created once and reused for later pages.
            if (autoTransferDialog == null) {
                autoTransferDialog = new RawSaveProgressFragment();
            }
            if (!LlcApplication.getContext().isAutoTransferSdCardRemoved() && !LlcApplication.getContext().isCancelTransferFiles()) {
                // Pending files are copied into the dialog's own list before pendingFiles is
                // cleared, so later pages can refill pendingFiles without touching the files being
                // transferred. The transfer and failure counters restart at 0 for each batch.
                ArrayList files = autoTransferDialog.items;
                files.clear();
                files.addAll(pendingFiles);
                autoTransferDialog.filePath = token;
                autoTransferDialog.transferredCount = 0;
                autoTransferDialog.failedCount = 0;
                pendingFiles.clear();
                if (!autoTransferDialog.isAdded() && !isPaused) {
                    String name = this.getString(R.string.auto_image_transfer);
                    autoTransferDialog.showNow(getSupportFragmentManager(), name);
                }
                autoTransferDialog.observeJpegSaveFormat(this);
                // The listener keeps the token for the batch, and the dialog is shown only when it
                // is not attached and the screen is not paused.
                autoTransferDialog.listener = new AutoTransferCallback(this, token);
            } else {
                // Cancel the transfer process.
                pendingFiles.clear();
                tipsShown = false;
                handleTransferResult(token, false);
            }
        }
    }

    /**
     * The dialog is created once and configured only when it is not already attached. The
     * presenter is assigned after showNow.
     */
    public final void showWifiDialog() {
        if (wifiDialog == null) {
            wifiDialog = new ShareOptionsDialogFragment();
        }
        if (!wifiDialog.isAdded()) {
            String title = dialogType == 0 ? this.getString(R.string.remote_transfer_connect_title)
                    : this.getString(R.string.remote_transfer_disconnect_title);
            wifiDialog.mode = dialogType;
            wifiDialog.showNow(getSupportFragmentManager(), title);
            wifiDialog.presenter = new BaseActivityRef(this);
        }
    }

    public final void showCameraGalleryDialog() {
        // The cached camera gallery info and paging parameters are cleared before the disconnect
        // dialog is shown.
        LlcApplication.getContext().getCameraGalleryInfoMap().clear();
        LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().clear();
        if (CameraGalleryActivity.class == this.getClass() || BurstActivity.class == this.getClass()) {
            onGalleryOpened();
        }
        if (cameraGalleryDialog == null) {
            cameraGalleryDialog = new CenteredDialogFragment();
        }
        // Showing the dialog only when it is not attached keeps repeated disconnect events from
        // stacking copies.
        if (!cameraGalleryDialog.isAdded()) {
            String disconnectTitle = this.getString(R.string.remote_transfer_degradation_title);
            cameraGalleryDialog.showNow(getSupportFragmentManager(), disconnectTitle);
            cameraGalleryDialog.contentHelper = new RemoteShootingNavigator(this);
        }
    }

    // Shows the update dialog; without a message, the market URL is loaded first
    public final void checkVersionUpdate(String message) {
        if (TextUtils.isEmpty(message)) {
            // The UpdateChecker is created once and reused. The market URL is read from the
            // preference data store on IO and delivered on the main thread to an UpdateObserver,
            // with a subscription that is disposed at ON_DESTROY.
            if (updateChecker == null) {
                updateChecker = new UpdateChecker();
            }
            UpdateChecker checker = updateChecker;
            RemoteShootingNavigator navigator = new RemoteShootingNavigator(this);
            Observable urlTask = Observable.fromPublisher(PreferenceStore.dataStore.a().map(new KeyMapper(new PreferenceKey("DATA_STORE_UPDATE_MARKET_URL_KEY"), 1)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            AutoDisposeConverter converter = AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            new ObservableSubscriber(converter, urlTask).subscribe(new UpdateObserver(checker, navigator));
        } else {
            showVersionUpdateDialog(message);
        }
    }

    public final void showVersionUpdateDialog(String message) {
        try {
            // The flag is set before the paused check. A call made while paused therefore leaves
            // it set, and onResume checks again.
            LlcApplication.getContext().setVersionUpdate(true);
            if (isPaused) {
                return;
            }
            if (versionUpdateDialog == null) {
                versionUpdateDialog = new DetailDialog();
            } else {
                // An existing dialog that is already attached is not shown a second time.
                if (versionUpdateDialog.isAdded()) {
                    return;
                }
            }
            versionUpdateDialog.name = message;
            String versionUpdateTitle = this.getString(R.string.version_update_title);
            versionUpdateDialog.showNow(getSupportFragmentManager(), versionUpdateTitle);
            versionUpdateDialog.target = new ActivityHolder(this);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * The intent is built from the given context and target class, with no extras or flags, and
     * started from this activity.
     */
    public final void openActivity(Context context, Class aClass) {
        Intent intent = new Intent(context, aClass);
        startActivity(intent);
    }
}
