/*
 * Drives a remote shooting screen that mirrors a connected camera's state and sends the camera
 * commands. Each parsed status packet goes through applyCameraStatus, which copies its fields into
 * cameraSettings and the view model and redraws the menu slots through updateSettingView and its
 * three wrappers. drawPreview and onFrameData handle live view images. Commands go through
 * enqueueCommand, which keeps one pending DeferredAction per CameraParam in commandQueue, while
 * each reassembled frame replaces the single item in commandQueue2. onResume schedules a repeating
 * task, registers the accelerometer listener that turns tilt into a Direction, and queues a stream
 * start; onPause cancels the task and unregisters the listener, and createViewBinding must run
 * before setupListeners and onResume because both show the loading dialog it creates.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.CurveTables;
import app.analytics.ThreadLock;
import app.binding.CameraFocusBinding;
import app.binding.GridPanelBinding;
import app.binding.OverlayBinding;
import app.camera.CameraConnection;
import app.camera.CameraStateHolder;
import app.camera.CameraStatusPacket;
import app.camera.CameraViewModel;
import app.gallery.LutCameraAdapter;
import app.gallery.LutListAdapter;
import app.listeners.AspectRatioLabels;
import app.listeners.DefaultSelectionProvider;
import app.listeners.GalleryItemFilter;
import app.listeners.MessageCodeMap;
import app.listeners.PayloadHolder;
import app.listeners.RemoteClickListener;
import app.listeners.RemoteCommandRunnable;
import app.listeners.RemoteShootingRunnable;
import app.listeners.RemoteShootingTimerTask;
import app.listeners.RemoteShootingTouchListener;
import app.listeners.RemoteSurfaceCallback;
import app.listeners.RetractionMessageMap;
import app.listeners.SeekBarChangeListener;
import app.listeners.SettingLabelMap;
import app.listeners.ShootingClickListener;
import app.listeners.ShootingModePredicate;
import app.listeners.ShootingTouchListener;
import app.listeners.TransferBaseActivity;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.lifecycle.MutableLiveData;
import com.zennolor.jp.lumixlab.LlcApplication;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.stream.IntStream;
import analytics.ToolHelper;
import android.content.res.Resources;
import android.widget.TextView;
import app.camera.AspectRatioItem;
import app.camera.CameraInfo;
import app.camera.CaptureMode;
import app.camera.DriveModeItem;
import app.camera.ExposureItem;
import app.camera.FocalSetting;
import app.camera.FocusFrame2;
import app.camera.IsoSetting;
import app.camera.ObservableValue;
import app.camera.PhotoStyleSetting;
import app.camera.QualitySetting;
import app.camera.RecMode2Setting;
import app.camera.SelfTimerSetting;
import app.camera.SensitivityDbSetting;
import app.camera.SettingValue;
import app.camera.ShutterSpeedSetting;
import app.camera.VideoQualitySetting;
import app.camera.WhiteBalanceSetting;
import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.R;
import androidx.core.content.ContextCompat;
import app.listeners.IndexedUpdateRunnable;
import app.listeners.RemoteUiTask;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Optional;
import app.analytics.ValueRangePredicate;
import app.camera.MenuItem;
import app.camera.RecMode1Setting;
import app.gallery.LutCameraAdapter2;
import app.listeners.DeferredAction;
import app.listeners.ModeSwitchMaps;
import app.listeners.RemoteShootingTask;
import app.listeners.TableRowPredicate;
import app.listeners.ToolbarSection;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import app.analytics.FilterPredicate2;
import app.camera.ApiEnvelope;
import app.camera.CameraViewModelHolder;
import app.camera.FocusFrame;
import app.camera.settings.CameraParamUpdater;
import app.listeners.GridPopulateTask;
import app.listeners.OptionGridUpdater;
import app.listeners.RemoteShootingDismissListener;
import app.network.ApiClientFactory;
import app.network.ApiService;
import model.AfAreaData;
import display.DisplayState;
import app.display.OverlayType;
import app.display.SettingsStore;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Window;
import java.nio.Buffer;
import java.util.AbstractCollection;
import java.util.stream.Stream;
import androidx.viewbinding.ViewBinding;
import app.analytics.AnalyticsTracker;
import app.analytics.CameraModel;
import app.analytics.CameraModelRegistry;
import app.analytics.DialogHelper;
import app.solvirix.ui.CameraTransferViewModel;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.provider.Settings;
import app.camera.Direction;
import app.wifi.connect.WifiConnector;
import app.util.StringUtils;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import androidx.activity.result.ActivityResultLauncher;
import app.analytics.IndexPredicate;
import app.camera.ShutterSpeedAngleSetting;
import app.listeners.ActivityClickListener2;
import app.listeners.ListItemFilter;
import app.listeners.ListItemMatcher;
import app.listeners.LutPageListener;
import app.listeners.RemoteShootingCallback;
import app.listeners.RemoteShootingHeightAnimator;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Shooting screen for a remote camera. applyCameraStatus mirrors each status packet into
 * cameraSettings, the view model and the views.
 * Remote shooting screen: camera settings are shown in two rows of menu slots, and camera commands
 * are deferred through a queue that holds one pending action per CameraParam.
 * Remote shooting screen: menu and icon state, sensor-driven orientation and live view layout.
 * Remote shooting screen. It also registers as a SensorEventListener, and it holds the sensor
 * manager and orientation sensor that go with that.
 */
@SuppressLint("DiscouragedApi")
public class RemoteShootingActivity extends TransferBaseActivity implements SensorEventListener {
    // TLS cipher suite codes
    public static final int[] CIPHER_SUITES = {52393, 49195, 49187, 49161, 52392, 49199, 49191, 49171, 52394, 158,
            103, 51, 156, 60, 47};
    /**
     * keyCodes is the same array object as CIPHER_SUITES, not a copy, so a change made through
     * either name is seen through both.
     */
    public static final int[] keyCodes = CIPHER_SUITES;
    /**
     * Chosen in setupListeners from the device list at the application view model's selectedIndex;
     * its deviceId and bodyName feed several cameraSettings flags there.
     */
    public CameraConnection cameraConnection;
    /**
     * Set in setupListeners to CameraTransferViewModel.deviceList, the list that cameraConnection
     * is taken from.
     */
    public MutableLiveData liveState;
    /**
     * Set in setupViews right after CameraViewModel.createInstance. Nearly every method here reads
     * its LiveData, so none of them may run before setupViews.
     */
    public CameraViewModel viewModel;
    /**
     * This field and the other click and touch listener fields down to bottomMenu are created once
     * in setupData, each bound to this activity with its own case number. They stay null until
     * setupData has run.
     */
    public RemoteClickListener photoStyleSetting;
    public ShootingTouchListener photoStyleItem;
    public RemoteClickListener lowerControl;
    public ShootingTouchListener lowerState;
    public RemoteClickListener aspectSetting;
    public RemoteClickListener driveModeSetting;
    public RemoteClickListener selfTimerSetting;
    /**
     * Created anew by each showStatusMessage call and scheduled on timer. hideStaleOverlay cancels
     * it, so calling that before any message has been shown throws inside its try and makes it
     * return false.
     */
    public RemoteShootingTimerTask autoOffTimer;
    public RemoteClickListener exposureSetting;
    public RemoteClickListener isoSetting;
    public RemoteClickListener whiteBalanceSetting;
    public RemoteClickListener meteringSetting;
    public RemoteClickListener focusSetting;
    public ShootingClickListener topMenu;
    public ShootingClickListener bottomMenu;
    /**
     * Registered in setupData with a RemoteShootingCallback (case 5) that receives the launched
     * activity's result.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Created in setupViews with this activity as both owner and context.
     */
    public DefaultSelectionProvider dialogHelper;
    // info: dialog for showing options
    public AlertDialog alertDialog;
    /**
     * The close-all case of applyMenuState dismisses it when it is showing.
     */
    public Dialog firstDialog;
    /**
     * The loading dialog built in createViewBinding with a 30000 ms timeout. setupListeners shows
     * it when an auth token exists, and onResume shows it again on every resume.
     */
    public Dialog secondDialog;
    public OverlayBinding overlayBinding;
    // info: option dialog view binding
    public GridPanelBinding binding3;
    /**
     * Adapter for the LUT pager, created and attached in setupViews with a RemoteShootingCallback
     * (case 4) as its listener.
     */
    public LutCameraAdapter2 connectionHelper;
    public LutListAdapter lutListAdapter;
    /**
     * onDestroy interrupts each of the three threads that is alive. Only timerThread is started in
     * this class, in setupListeners, and any earlier one is interrupted before the new one starts.
     */
    public Thread pollThread;
    public Thread sensorThread;
    public Thread timerThread;
    /**
     * Despite its name this holds the auth token after wrapBearerHeader in setupListeners.
     * loadProduct passes it to fetchPort and checkCapability passes it to loadSettingList.
     */
    public String cameraHost;
    public String fileServerUrl;
    /**
     * Created in setupListeners when absent. loadProduct requires it to be non-null, and
     * checkCapability calls it from the application executor.
     */
    public CameraParamUpdater client;
    /**
     * Set to true in onPause.
     */
    public boolean enabled;
    public boolean connected;
    public LutCameraAdapter surfaceController;
    /**
     * sensorManager and orientationSensor are looked up in setupListeners. onResume registers this
     * activity for the accelerometer and onPause unregisters it, so both fields must be set before
     * the first resume.
     */
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public final String tag;
    /**
     * Always this activity. It serves as LifecycleOwner for observers and as Context for colours,
     * strings and drawables.
     */
    public final TransferBaseActivity context;
    public final MutableLiveData shootingState;
    public final MutableLiveData recState;
    public final CameraStateHolder cameraSettings;
    /**
     * Receives a copy of the decoded preview bitmap when drawPreview finds
     * cameraSettings.movieRecording set.
     */
    public final MutableLiveData bitmapState;
    /**
     * Selects which seek bar follows the camera: shtrspeed for the shutter speed bar, focal for
     * the aperture bar.
     */
    // info: currently selected camera menu
    public CameraParam currentMenu;
    // The parameter whose options the option dialog shows.
    public CameraParam currentDialogParam;
    /**
     * Holds at most 100 deferred commands. enqueueCommand keeps at most one entry per CameraParam
     * by replacing the action of an existing entry, so a burst of changes to one setting still
     * sends only the latest.
     */
    public final LinkedBlockingDeque<DeferredAction> commandQueue;
    /**
     * A one-slot queue; offering to it while it is full fails instead of growing it.
     */
    public final LinkedBlockingDeque replyQueue;
    // info: holds the latest reassembled frame
    public final LinkedBlockingDeque commandQueue2;
    /**
     * 1048576 bytes (1 MiB) of fragment payload. appendFramePayload drops the whole frame when the
     * next payload would not fit in the space that remains.
     */
    public final ByteBuffer frameBuffer;
    /**
     * Holds [last fragment sequence, last control byte, frame number] of the frame being
     * assembled, with all three at -1 meaning idle. Only onFrameData, and appendFramePayload which
     * it calls, touch it, both under the activity lock.
     */
    public final long[] frameState;
    /**
     * Most of applyCameraStatus, as well as drawPreview, updateSeekBar, sendSelectedItem and
     * updateAfShadowData, read this field rather than a parameter, so it must already hold the
     * packet being applied.
     */
    public CameraStatusPacket cameraStatus;
    /**
     * Starts true; drawPreview draws to the surface only while this is false.
     */
    public boolean isPolling;
    /**
     * While true, drawPreview skips surface drawing. onDestroy sets it first so no frame is drawn
     * during shutdown, and setBusy writes it from outside.
     */
    public boolean busy;
    public boolean live;
    public boolean paused;
    /**
     * Its displayStates list is replaced on every updateAfShadowData call.
     */
    public final SettingsStore afData;
    public final MutableLiveData exposureLiveData;
    public final MutableLiveData shutterLiveData;
    public final MutableLiveData zoomLiveData;
    public final MutableLiveData flashState;
    /**
     * While non-zero, camera values do not move the seek bar.
     * enqueueCommand increments this only when a new shutter-speed or focal command is added.
     */
    public int adjustCount;
    /**
     * The seek bar follows camera values only when more than 200 ms have passed since this time.
     */
    public long lastPollTime;
    /**
     * The shutter-speed and shutter-angle step of applyCameraStatus runs only while this is true.
     */
    public boolean focusing;
    /**
     * A single worker thread, so scheduled tasks run one at a time. onDestroy calls shutdownNow,
     * after which a later schedule is rejected inside onResume's try.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * The repeating task from onResume. onPause cancels it without interrupting a run in progress
     * and clears the field.
     */
    private ScheduledFuture<?> resumeTaskFuture;
    public RemoteShootingRunnable scheduledTask;
    public RemoteShootingRunnable delayedTask;
    public RemoteShootingRunnable postedTask;
    public RemoteShootingRunnable queuedTask;
    public RemoteShootingRunnable deferredTask;
    /**
     * touchListener goes on the gesture area, surfaceCallback on the preview surface holder and
     * seekBarListener on the seek bar, all in setupData; each is created once in the constructor.
     */
    public final RemoteShootingTouchListener touchListener;
    public final RemoteSurfaceCallback surfaceCallback;
    public final SeekBarChangeListener seekBarListener;
    /**
     * showStatusMessage schedules autoOffTimer on it, hideStaleOverlay purges cancelled tasks, and
     * onDestroy cancels the whole timer.
     */
    public final Timer timer;
    /**
     * Zeroed before a button is clicked through programmatically.
     */
    // info: timestamp of last accepted click
    public long lastActionTime;
    public final CameraParam[] cameraProperties;
    public final String[][] mainMenuOptions;
    public final String[][] secondaryMenuOptions;
    public final String[][] imageMenuOptions;
    /**
     * The four lookup maps are built with this activity. updateDisplay reads displayTextMap,
     * drawPreview reads aspectRatioMap and the dialog list methods read labelMap.
     */
    public final SettingLabelMap labelMap;
    public final MessageCodeMap displayTextMap;
    public final RetractionMessageMap retractionMessageMap;
    public final AspectRatioLabels aspectRatioMap;
    /**
     * A pending setting event. onBackgroundHook passes it to handleSettingEvent once and then
     * clears it, before any other back handling.
     */
    public PayloadHolder resultHandler;

    /**
     * Only fills fields. Views, the view model, the API client and the sensor are set up later by
     * createViewBinding, setupViews, setupListeners and setupData.
     */
    public RemoteShootingActivity() {
        tag = "RemoteShootingActivity";
        context = this;
        shootingState = new MutableLiveData();
        recState = new MutableLiveData();
        cameraSettings = new CameraStateHolder();
        bitmapState = new MutableLiveData();
        currentMenu = CameraParam.unknow;
        // Bounded at 100 entries; enqueueCommand waits up to 15 s for room when the queue is full.
        commandQueue = new LinkedBlockingDeque<>(100);
        replyQueue = new LinkedBlockingDeque<>(1);
        commandQueue2 = new LinkedBlockingDeque<>(1);
        frameBuffer = ByteBuffer.allocate(1048576);
        // -1 in all three slots is the idle state that onFrameData checks before starting a new
        // frame.
        frameState = new long[]{-1L, -1L, -1L};
        cameraStatus = new CameraStatusPacket();
        // isPolling and paused start true and busy starts false, so drawPreview draws nothing to
        // the surface until isPolling is cleared.
        isPolling = true;
        busy = false;
        live = true;
        paused = true;
        afData = new SettingsStore();
        exposureLiveData = new MutableLiveData("");
        shutterLiveData = new MutableLiveData("");
        zoomLiveData = new MutableLiveData("");
        flashState = new MutableLiveData(Boolean.FALSE);
        adjustCount = 0;
        lastPollTime = 0L;
        focusing = false;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduledTask = null;
        delayedTask = null;
        postedTask = null;
        queuedTask = null;
        deferredTask = null;
        touchListener = new RemoteShootingTouchListener(this);
        surfaceCallback = new RemoteSurfaceCallback(this);
        seekBarListener = new SeekBarChangeListener(this);
        timer = new Timer();
        // Set to now, not 0, so isClickThrottled rejects any click within the first 300 ms after
        // construction.
        lastActionTime = Instant.now().toEpochMilli();
        cameraProperties = new CameraParam[]{
                CameraParam.photostyle,
                CameraParam.quality,
                CameraParam.aspectratio,
                CameraParam.drivemode,
                CameraParam.selftimer,
                CameraParam.exposure,
                CameraParam.iso,
                CameraParam.whitebalance,
                CameraParam.recmode2,
                CameraParam.lightmetering,
                CameraParam.liveviewsize,
                CameraParam.focusmode,
                CameraParam.operatepriority,
                CameraParam.recmode1,
                CameraParam.sensitivityDb,
                CameraParam.videoformat,
                CameraParam.videoquality,
                CameraParam.shtrspeedAngle};
        // Rows of {label, CameraParam value}. The labels come from string resources through the
        // application context at construction, so LlcApplication must be ready before this
        // activity is created; the three tables have 4, 2 and 3 rows.
        mainMenuOptions = new String[][]{
                {LlcApplication.getContext().getString(2132018040), CameraParam.focusmode.value},
                {LlcApplication.getContext().getString(2132018043), CameraParam.lightmetering.value},
                {LlcApplication.getContext().getString(2132018041), CameraParam.liveviewsize.value},
                {LlcApplication.getContext().getString(2132017258), CameraParam.autoTransImage.value}};
        secondaryMenuOptions = new String[][]{
                {LlcApplication.getContext().getString(2132018055), CameraParam.videoformat.value},
                {LlcApplication.getContext().getString(2132018050), CameraParam.videoquality.value}};
        imageMenuOptions = new String[][]{
                {LlcApplication.getContext().getString(2132018024), CameraParam.pictureFormat.value},
                {LlcApplication.getContext().getString(2132018032), CameraParam.jpegHeif.value},
                {LlcApplication.getContext().getString(2132018030), CameraParam.jpegHeifQuality.value}};
        labelMap = new SettingLabelMap(this);
        displayTextMap = new MessageCodeMap(this);
        retractionMessageMap = new RetractionMessageMap(this);
        aspectRatioMap = new AspectRatioLabels(this);
        resultHandler = null;
    }

    /**
     * Sends a single byte through the application view model's bleManager directly, outside
     * commandQueue, so it is neither deduplicated nor ordered with queued commands.
     */
    public static void sendCameraCommand(byte command) {
        LlcApplication.getContext().cameraViewModel.bleManager.writeToLowerI(new byte[]{command});
    }

    /**
     * Coordinates are joined with slashes, so (10, 20, 30, 40) gives "10/20/30/40". The command is
     * queued under camctrl, so it replaces any camctrl command, touch or pinch, that is still
     * pending.
     */
    public static void sendPinch(RemoteShootingActivity activity, String phase, int x1, int y1, int x2, int y2) {
        String coords = x1 + "/" + y1 + "/" + x2 + "/" + y2;
        activity.enqueueCommand(CameraParam.camctrl, new RemoteCommandRunnable(activity, "pinch", phase, coords, 0));
    }

    /**
     * For (120, 80) the coordinate string is "120/80". It shares the camctrl slot with sendPinch,
     * so only the latest pending touch or pinch is sent.
     */
    public static void sendTouch(RemoteShootingActivity activity, int x, int y) {
        String coords = x + "/" + y;
        activity.enqueueCommand(CameraParam.camctrl, new RemoteCommandRunnable(activity, "touch", coords, "on", 0));
    }

    /**
     * Returns a new array one row longer. Its first row is {first label of
     * SHUTTER_SPEED_PAD_TABLE, "16384"}, followed by the input rows as the same references. arr
     * needs at least one row because arr[0] sizes the result, and removeDefaultRows takes the
     * marker row out again.
     */
    public static String[][] insertDefaultRow(String[][] arr) {
        String[][] result = new String[arr.length + 1][arr[0].length];

        int i = 0, j = 0;
        while (i < arr.length) {
            // The marker row goes in only before index 0, so a 3-row input becomes 4 rows with the
            // marker first.
            if (i == 0) {
                result[j++] = new String[]{CurveTables.SHUTTER_SPEED_PAD_TABLE[0][0], String.valueOf(16384)};
            }
            result[j++] = arr[i++];
        }

        return result;
    }

    // Interprets a 16-bit value as signed.
    public static long toSignedShort(long raw) {
        // Two's complement of the low 16 bits for inputs up to 0xFFFF: 0x7FFF stays 32767, 0x8000
        // becomes -32768 and 0xFFFF becomes -1. Larger inputs are not masked first.
        return raw > 0x7FFF
                ? -1 * ((raw ^ 0xFFFF) + 1)
                : raw;
    }

    /**
     * Returns the rows of SHUTTER_SPEED_PAD_TABLE from the first of its 68 rows that
     * ShootingModePredicate accepts for shutterspd through the first row accepted for slowshutter,
     * inclusive; start 5 and end 12 give 8 rows. Returns null when the two inputs are equal or the
     * end row does not come after the start row.
     */
    public static String[][] sliceRange(int shutterspd, int slowshutter) {
        if (shutterspd == slowshutter) {
            return null;
        } else {
            String[][] shutterSpeedArray = CurveTables.SHUTTER_SPEED_PAD_TABLE;

            int startIndex = IntStream.range(0, 68)
                    .filter(new ShootingModePredicate(shutterspd, 0))
                    .findFirst()
                    .orElse(0);

            // An input with no accepted row falls back to index 0. An unmatched end therefore
            // always yields null below, since no start is smaller than 0.
            int endIndex = IntStream.range(0, 68)
                    .filter(new ShootingModePredicate(slowshutter, 1))
                    .findFirst()
                    .orElse(0);

            if (startIndex >= endIndex) {
                return null;
            }

            String[][] result = new String[endIndex - startIndex + 1][];
            // Rows are copied as references, so changing a returned row changes the shared table.
            System.arraycopy(shutterSpeedArray, startIndex, result, 0, result.length);
            return result;
        }
    }

    /**
     * Index of the first selected child, or -1 when none is selected. The menu code uses it to
     * find which slot is open.
     */
    public static int indexOfSelected(ViewGroup group) {
        int count = group.getChildCount();
        for (int idx = 0; idx < count; ++idx) {
            if (group.getChildAt(idx).isSelected()) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Returns the largest size with the given ratio that fits in w by h. For 1080 by 1920 and
     * "16:9", scale = min(1080/16, 1920/9) = 67.5, giving {1080, 607}. A null ratio, or one
     * without exactly one colon, gives {0, 0}, and non-numeric parts throw NumberFormatException.
     */
    public static int[] computeSize(int w, int h, String ratio) {
        int[] result = new int[2];

        if (ratio != null) {
            String[] parts = ratio.split(":");
            if (parts.length == 2) {
                float rw = Float.parseFloat(parts[0]);
                float rh = Float.parseFloat(parts[1]);
                float scale = Math.min((float) w / rw, (float) h / rh);
                result[0] = (int) (rw * scale);
                result[1] = (int) (rh * scale);
            }
        }
        return result;
    }

    /**
     * Does nothing when idx is not below the child count. Otherwise it clears each selected child
     * and selects the child at idx only if that child was not already selected.
     */
    public static void selectChild(LinearLayout layout, int idx) {
        int count = layout.getChildCount();
        if (count > idx) {
            View child;
            for (int i = 0; i < count; i++) {
                child = layout.getChildAt(i);
                if (child.isSelected()) {
                    child.setSelected(false);
                } else if (i == idx) {
                    child.setSelected(true);
                }
            }
        }
    }

    /**
     * Drops the rows whose second column is "16384", the marker that insertDefaultRow adds. The
     * result is sized for exactly one such row.
     */
    public static String[][] removeDefaultRows(String[][] arr) {
        String[][] result = new String[arr.length - 1][arr[0].length];
        int j = 0;
        for (int i = 0; i < arr.length; i++) {
            if (!String.valueOf(16384).equals(arr[i][1])) {
                result[j++] = arr[i];
            }
        }
        return result;
    }

    /**
     * Splits seconds into h, m and s: 3725 gives "1 h 2 m 5 s", 125 gives "2 m 5 s" and 45 gives
     * "45 s". Once hours are shown, minutes always follow, so 3605 gives "1 h 0 m 5 s".
     */
    public static String formatDuration(long totalSeconds) {
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds - hours * 3600) / 60);
        int seconds = (int) (totalSeconds - ((hours * 3600) + (minutes * 60)));

        String out = "";
        if (hours != 0) {
            out = hours + " " + "h ";
        }

        if (TextUtils.isEmpty(out)) {
            if (minutes != 0) {
                out = minutes + " " + "m ";
            }
        } else {
            out = out + minutes + " " + "m ";
        }

        out = out + seconds + " " + "s";
        return out;
    }

    /**
     * Shows the string that displayTextMap maps to key for 3600000 ms (one hour) and remembers key
     * in cameraSettings.messageKey. "no_disp" removes only a message that is still on screen.
     * Empty keys and keys with no mapping change nothing, and any exception is swallowed.
     */
    public final synchronized void updateDisplay(String key) {
        try {
            if (!TextUtils.isEmpty(key) && !key.equals("no_disp")) {
                Integer resId = (Integer) displayTextMap.get(key);
                if (resId != null) {
                    cameraSettings.messageKey = key;
                    showStatusMessage(currentActivity.getString(resId.intValue()), 3600000L);
                }
            } else if ("no_disp".equals(key) && !TextUtils.isEmpty(cameraSettings.messageKey)) {
                // Clear the message only if the one on screen is still the stored one
                String shown = String.valueOf(((CameraFocusBinding) this.binding).messageText.getText());
                Integer resId = (Integer) displayTextMap.get(cameraSettings.messageKey);
                // hideStaleOverlay returns false while the overlay was touched within the last
                // second. The key is then kept, so a later "no_disp" can try again.
                if (resId != null && shown.equals(currentActivity.getString(resId.intValue())) && hideStaleOverlay()) {
                    cameraSettings.messageKey = "";
                }
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Decodes the packet's dataBytes; an image that does not decode does nothing. With
     * movieRecording set, the image is only posted to bitmapState and the flag is cleared.
     * Otherwise it is drawn only when isPolling and busy are both false: it is rotated by the
     * batteryData degrees, classed to a named aspect ratio and stretched over the whole surface.
     */
    public final void drawPreview() {
        byte[] imageData = this.cameraStatus.dataBytes;
        Bitmap bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bm != null) {
            String aspect;
            String ratioKey = "";
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Width over height; 1920 by 1080 gives about 1.7778.
            float ratio = (float) width * 1.0f / height;
            if (this.cameraSettings.movieRecording) {
                this.cameraSettings.movieRecording = false;
                bitmapState.postValue(Bitmap.createBitmap(bm, 0, 0, width, height));
            } else if (!this.isPolling) {
                if (busy) {
                    return;
                }

                Matrix mtx = new Matrix();
                // A null rotation value counts as 0 degrees.
                Integer rotation = (Integer) this.viewModel.batteryData.getValue();
                mtx.setRotate(rotation != null ? rotation : 0);
                Iterator iterator = aspectRatioMap.keySet().iterator();
                // Takes the first aspectRatioMap key within 0.1 of the measured ratio. A ratio
                // near no key falls back to "16:9".
                while (iterator.hasNext()) {
                    Float fl = (Float) iterator.next();
                    if (Math.abs(fl - ratio) < 0.1d) {
                        ratioKey = (String) aspectRatioMap.get(fl);
                        break;
                    }
                }

                if (TextUtils.isEmpty(ratioKey)) {
                    ratioKey = "16:9";
                }

                // The named ratio is written only when it differs, so its observers fire on
                // changes only.
                if (!AppUtilManager.isHexEqual((String) this.cameraSettings.aspectRatioText.value, ratioKey)) {
                    this.cameraSettings.aspectRatioText.setValue(ratioKey);
                }

                // Rounded to four decimals, 1.7777778 becomes "1.7778:1". A layout update is
                // posted to the root view only when this string changes, so steady frames cause no
                // relayout.
                aspect = (float) Math.round(ratio * 10000.0f) / 10000.0f + ":1";
                if (!this.cameraSettings.aspectRatio.equals(aspect)) {
                    this.cameraSettings.aspectRatio = aspect;
                    ((CameraFocusBinding) this.binding).rootLayout.post(new RemoteShootingRunnable(this, aspect, 1));
                }

                // The rotation is about the origin; createBitmap shifts the result so it starts at
                // (0, 0).
                Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, width, height, mtx, false);
                // lockCanvas returns null while the surface is not available, and that frame is
                // then skipped.
                Canvas canvas = ((CameraFocusBinding) this.binding).surfaceView.getHolder().lockCanvas();
                if (canvas != null) {
                    // A null source rect draws the whole bitmap, scaled to the surface size
                    // without letterboxing, so the surface's own dimensions decide how it looks.
                    canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, ((CameraFocusBinding) this.binding).surfaceView.getWidth(), ((CameraFocusBinding) this.binding).surfaceView.getHeight()), null);
                    ((CameraFocusBinding) this.binding).surfaceView.getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Shows the toolbar, with divider3 hidden while mirrorLocked is true. Hiding removes both
     * views from layout.
     */
    public final void setOverlayVisible(boolean visible) {
        if (visible) {
            ((CameraFocusBinding) this.binding).toolbarLayout.setVisibility(View.VISIBLE);
            if ((Boolean) this.cameraSettings.mirrorLocked.value) {
                ((CameraFocusBinding) this.binding).divider3.setVisibility(View.INVISIBLE);
            } else {
                ((CameraFocusBinding) this.binding).divider3.setVisibility(View.VISIBLE);
            }
        } else {
            ((CameraFocusBinding) this.binding).toolbarLayout.setVisibility(View.GONE);
            ((CameraFocusBinding) this.binding).divider3.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors one status packet into cameraSettings, the view model and the menu views in a fixed
     * order of steps. Each step has its own try, so a bad field skips only that step, and values
     * are written only when they differ, so observers see changes rather than every packet. The
     * first four steps read data and every later step reads this.cameraStatus, so callers pass the
     * packet already stored there, as setExposureMeteringLock does. Views are touched directly, so
     * this must run on the UI thread.
     */
    public final void applyCameraStatus(CameraStatusPacket data) {
        CameraStateHolder settings = cameraSettings;
        try {
            try {
                // Each of these steps reads the first setting entry of data; an empty list throws,
                // the trace is printed and the next step runs.
                String monitorMode = ((SettingValue) data.getSettingValueList().get(0)).getMonitorMode();
                if (!AppUtilManager.isHexEqual((String) settings.monitorMode.getValue(), monitorMode)) {
                    settings.monitorMode.setValue(monitorMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String hdmiRawOutput = ((SettingValue) data.getSettingValueList().get(0)).hdmiRawOutput;
                if (!AppUtilManager.isHexEqual((String) settings.hdmiRawOutput.getValue(), hdmiRawOutput)) {
                    settings.hdmiRawOutput.setValue(hdmiRawOutput);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String stabilizerMode = ((SettingValue) data.getSettingValueList().get(0)).getStabilizerMode();
                if (!AppUtilManager.isHexEqual((String) settings.stabilizerMode.getValue(), stabilizerMode)) {
                    settings.stabilizerMode.setValue(stabilizerMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ArrayList items = data.getSettingValueList();
                SettingValue camState = (SettingValue) items.get(0);
                // Any lock state other than "0x00" counts as locked.
                boolean locked = !AppUtilManager.isHexEqual("0x00", camState.getLockState());
                if (locked != ((Boolean) settings.locked.getValue()).booleanValue()) {
                    settings.locked.setValue(locked);
                }
                String recMode = camState.recMode.toLowerCase();
                String customMode;
                // A recMode that contains any of the twelve listed codes, such as "0x0010",
                // supports a custom mode. Any other recMode is treated as having no custom mode,
                // "ffff". The test is a substring match.
                if (!recMode.contains("0008") && !recMode.contains("0009") && !recMode.contains("000a")
                        && !recMode.contains("000d") && !recMode.contains("000e") && !recMode.contains("000f")
                        && !recMode.contains("0010") && !recMode.contains("0011") && !recMode.contains("0012")
                        && !recMode.contains("0013") && !recMode.contains("0014") && !recMode.contains("0015")) {
                    customMode = "ffff";
                } else {
                    customMode = camState.getCustomMode();
                    // In such a recMode, a reported custom mode of "ffff" is cleared on the packet
                    // and read as "0x0000", custom slot 0.
                    if (AppUtilManager.isHexEqual("ffff", customMode)) {
                        camState.resetCustomMode();
                        customMode = "0x0000";
                    }
                }
                // Custom slots 0 to 11 are accepted. "ffff" parses to 65535 and an unparseable
                // value to -1; both go to the else branch, which stores "ffff".
                int customIndex = (Integer) AppUtilManager.parseOptionalHexInt(customMode).orElse(-1);
                if (customIndex >= 0 && customIndex <= 11) {
                    if (!AppUtilManager.isHexEqual(customMode, (String) settings.customMode.getValue())) {
                        settings.customMode.setValue(customMode);
                        // recModeChanged makes the recmode2 step later in this pass redraw its
                        // icon even when recMode itself did not change.
                        settings.recModeChanged = true;
                    }
                    String currentRecMode = camState.recMode;
                    String customRecMode;
                    // For "0005" and "000c", the codes the capture-mode step maps to MOVIE and SQ,
                    // the custom recording mode comes from subRecMode instead.
                    if (!AppUtilManager.isHexEqual(currentRecMode, "0005") && !AppUtilManager.isHexEqual(currentRecMode, "000c")) {
                        customRecMode = camState.recMode;
                    } else {
                        customRecMode = camState.subRecMode;
                    }
                    if (!AppUtilManager.isHexEqual(customRecMode, (String) settings.customRecMode.getValue())) {
                        settings.customRecMode.setValue(customRecMode);
                        settings.recModeChanged = true;
                    }
                    // Makes sure evData holds its default items while a custom mode is in use.
                    ensureItemList();
                } else if (!AppUtilManager.isHexEqual("ffff", (String) settings.customMode.getValue())) {
                    settings.customMode.setValue("ffff");
                    settings.recModeChanged = true;
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // True when the lens mount field is "0x00"; isShootingBlocked reads this flag.
                settings.lensAttached = AppUtilManager.isHexEqual(this.cameraStatus.getLensMount(), "0x00");
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // The rotate field is parsed as hex and converted with exifOrientationToDegrees;
                // an unparseable field passes -1 to it.
                int cameraOrientation = AppUtilManager.exifOrientationToDegrees(
                        (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.getRotate()).orElse(-1));
                if (((Integer) viewModel.storageHolder.getValue()).intValue() != cameraOrientation) {
                    viewModel.storageHolder.setValue(cameraOrientation);
                }
                Integer deviceOrientation = (Integer) viewModel.cameraModeData.getValue();
                int orientation = deviceOrientation == null ? 0 : deviceOrientation.intValue();
                if (!"1:1".equals(settings.aspectRatioText.getValue()) && !"3:2".equals(settings.aspectRatioText.getValue())
                        && !"4:3".equals(settings.aspectRatioText.getValue())) {
                    // For ratios other than 1:1, 3:2 and 4:3, the hint shows when device and
                    // camera orientation differ by a quarter turn. Device 90 and camera 0 show it;
                    // device 180 and camera 0 hide it, since both are 0 modulo 180. Here 8 is GONE
                    // and 0 is VISIBLE.
                    if (orientation % 180 == cameraOrientation % 180) {
                        ((CameraFocusBinding) binding).orientationHint.setVisibility(8);
                    } else {
                        ((CameraFocusBinding) binding).orientationHint.setVisibility(0);
                    }
                } else {
                    ((CameraFocusBinding) binding).orientationHint.setVisibility(8);
                    // For 1:1, 3:2 and 4:3 the hint is always hidden and the grid overlay flag is
                    // switched off.
                    if ((Boolean) settings.gridOverlayShown.getValue()) {
                        settings.gridOverlayShown.setValue(Boolean.FALSE);
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // True only for record state "0x0003".
                settings.recordStateActive = AppUtilManager.isHexEqual(
                        ((SettingValue) this.cameraStatus.getSettingValueList().get(0)).getRecordState(), "0x0003");
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Touch is enabled only for touch state "0x0001".
                settings.touchEnabled = AppUtilManager.isHexEqual(
                        ((SettingValue) this.cameraStatus.getSettingValueList().get(0)).getTouchState(), "0x0001");
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            // Format fields are copied until settingsReady and formatReady are both true. Unlike
            // its neighbours, this block has no try of its own, so an exception here ends the pass
            // in the outer catch. For file types 0x0000 and 0x0001, applyQualityParams rewrites
            // the codes in settingValueList2.
            if (!settings.settingsReady || !settings.formatReady) {
                SettingValue current = (SettingValue) this.cameraStatus.getSettingValueList().get(0);
                String photoFormat = current.getPhotoFormat();
                String imageFileType = current.getImageFileType();
                String imageSizeType = current.getImageSizeType();
                if (!AppUtilManager.isHexEqual(photoFormat, (String) settings.photoFormat.getValue())) {
                    settings.photoFormat.setValue(photoFormat);
                }
                if (!AppUtilManager.isHexEqual(imageFileType, (String) settings.imageFileType.getValue())) {
                    settings.imageFileType.setValue(imageFileType);
                }
                if (!AppUtilManager.isHexEqual(imageSizeType, (String) settings.imageSizeType.getValue())) {
                    settings.imageSizeType.setValue(imageSizeType);
                }
                if (AppUtilManager.isHexEqual("0x0000", (String) settings.imageFileType.getValue())
                        || AppUtilManager.isHexEqual("0x0001", (String) settings.imageFileType.getValue())) {
                    applyQualityParams();
                }
            }

            try {
                // Seconds left of a 3 s countdown started when the shooting state turns to "06"
                if (AppUtilManager.isHexEqual(this.cameraStatus.getShutState(), "06")) {
                    if (((Long) settings.countdownStart.getValue()).longValue() == 0L) {
                        settings.countdownStart.setValue(Instant.now().toEpochMilli());
                    }
                    // Seconds left of 3000 ms counted from countdownStart, using integer division:
                    // 500 ms in gives 2, 1200 ms gives 1, and 2500 ms gives 0 and a blank text, so
                    // only "2" and "1" are ever shown.
                    int seconds = (int) ((3000L - (Instant.now().toEpochMilli() - (Long) settings.countdownStart.getValue())) / 1000L);
                    if (seconds > 0 && seconds <= 2) {
                        ((CameraFocusBinding) binding).countdownText.setText(String.valueOf(seconds));
                    } else {
                        ((CameraFocusBinding) binding).countdownText.setText("");
                    }
                } else if ((Long) settings.countdownStart.getValue() > 0L) {
                    ((CameraFocusBinding) binding).countdownText.setText("");
                    settings.countdownStart.setValue(0L);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Stores the parsed exFlag, -1 when unparseable. The busy-flag and manual-focus
                // steps at the end read this stored value rather than the packet.
                Integer status = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exFlag).orElse(-1);
                if (status.intValue() != ((Integer) settings.exposureFlags.getValue()).intValue()) {
                    settings.exposureFlags.setValue(status);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Active when the first icon frame's recordingState parses to 1.
                boolean shootingActive = ((Integer) AppUtilManager.parseOptionalHexInt(
                        ((FocusFrame2) this.cameraStatus.iconContList.get(0)).recordingState).orElse(Integer.valueOf(-1)))
                        .intValue() == 1;
                if (shootingActive != ((Boolean) settings.shootingActive.getValue()).booleanValue()) {
                    settings.shootingActive.setValue(shootingActive);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Bits of exFlag3: 0x01, 0x10 and 0x08 fill controlLocks[0], [1] and [2], and 0x02
                // clears exposureModeEnabled. For 0x13 the locks become {1, 1, 0} and the mode is
                // disabled. An unparseable field (-1) leaves everything as it was.
                int controlFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exFlag3).orElse(-1);
                if (controlFlags > -1) {
                    int firstLock = (controlFlags & 1) != 0 ? 1 : 0;
                    int secondLock = (controlFlags & 0x10) != 0 ? 1 : 0;
                    int thirdLock = (controlFlags & 8) != 0 ? 1 : 0;
                    boolean modeDisabled = (controlFlags & 2) != 0;
                    boolean modeEnabled = (Boolean) settings.exposureModeEnabled.getValue();
                    boolean newModeEnabled = !modeDisabled;
                    if (modeEnabled != newModeEnabled) {
                        settings.exposureModeEnabled.setValue(newModeEnabled);
                    }
                    boolean locksChanged = false;
                    // The stored array is changed in place and then set again with the same
                    // reference, so setValue runs once for each packet that changed any lock.
                    if (((int[]) settings.controlLocks.getValue())[0] != firstLock) {
                        ((int[]) settings.controlLocks.getValue())[0] = firstLock;
                        locksChanged = true;
                    }
                    if (((int[]) settings.controlLocks.getValue())[1] != secondLock) {
                        ((int[]) settings.controlLocks.getValue())[1] = secondLock;
                        locksChanged = true;
                    }
                    if (((int[]) settings.controlLocks.getValue())[2] != thirdLock) {
                        ((int[]) settings.controlLocks.getValue())[2] = thirdLock;
                        locksChanged = true;
                    }
                    if (locksChanged) {
                        ObservableValue controlLocks = settings.controlLocks;
                        controlLocks.setValue((int[]) controlLocks.getValue());
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                int extraFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exFlag3Vh).orElse(-1);
                if (extraFlags > -1) {
                    // Bit 0x08 of exFlag3Vh set turns shutter-angle display off, and the bit clear
                    // turns it on. An unparseable field leaves the setting alone.
                    boolean speedMode = (extraFlags & 8) != 0;
                    boolean useShutterAngle = (Boolean) settings.useShutterAngle.getValue();
                    boolean newUseShutterAngle = !speedMode;
                    if (useShutterAngle != newUseShutterAngle) {
                        settings.useShutterAngle.setValue(newUseShutterAngle);
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            // The remaining-count and icon steps need the first icon frame, so they are skipped
            // when the list is empty.
            ArrayList frames = this.cameraStatus.iconContList;
            if (!CollectionUtils.isEmpty(frames)) {
                FocusFrame2 frame = (FocusFrame2) frames.get(0);
                try {
                    // countUnavailable shows "-----". While dirty (recording) is set, the count is
                    // left as it is.
                    if (settings.countUnavailable) {
                        ((CameraFocusBinding) binding).remainingText.setText("-----");
                    } else if (!(Boolean) settings.dirty.getValue()) {
                        // Picture mode shows shots left and other modes show time left through
                        // formatDuration. "000004d2" shots show "1234", and "00000e10" seconds
                        // show "1 h 0 m 0 s". "ffffffff" keeps the previous text.
                        if (settings.captureMode.getValue() == CaptureMode.PICTURE) {
                            String remainingShots = frame.getRemainingShots();
                            if (!AppUtilManager.isHexEqual("ffffffff", remainingShots)) {
                                int shots = (Integer) AppUtilManager.parseOptionalHexInt(remainingShots).orElse(0);
                                ((CameraFocusBinding) binding).remainingText.setText("" + shots);
                            }
                        } else {
                            String remainingSeconds = frame.getRemainingSeconds();
                            if (!AppUtilManager.isHexEqual("ffffffff", remainingSeconds)) {
                                int seconds = (Integer) AppUtilManager.parseOptionalHexInt(remainingSeconds).orElse(0);
                                ((CameraFocusBinding) binding).remainingText.setText(formatDuration(seconds));
                            }
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String iconCode = frame.getIconCode();
                    boolean resetOffset = true;
                    // An icon code other than "00" and "ff" picks one icon from aspectRatioMapper,
                    // with a fixed fallback drawable for unknown codes. Otherwise a main icon and
                    // a sub icon are looked up in focusIconMapper.
                    if (!AppUtilManager.isHexEqual(iconCode, "00") && !AppUtilManager.isHexEqual(iconCode, "ff")) {
                        ((CameraFocusBinding) binding).frameSubIcon.setVisibility(8);
                        ((CameraFocusBinding) binding).frameBadge.setVisibility(8);
                        Integer iconKey = (Integer) AppUtilManager.parseOptionalHexInt(iconCode).orElse(-1);
                        Integer iconRes = (Integer) CameraViewModel.aspectRatioMapper.get(iconKey);
                        Integer drawableRes = iconRes == null ? Integer.valueOf(2131233396) : iconRes;
                        ((CameraFocusBinding) binding).frameMainIcon.setImageDrawable(
                                ContextCompat.getDrawable(currentActivity, drawableRes));
                    } else {
                        String mainCode = frame.getMainIconCode();
                        String subCode = frame.getSubIconCode();
                        String model = ((CameraInfo) this.cameraStatus.getIconCont2List().get(0)).getModel();
                        ((CameraFocusBinding) binding).frameBadge.setVisibility(AppUtilManager.isHexEqual("01", model) ? 0 : 8);
                        ((CameraFocusBinding) binding).frameSubIcon.setVisibility(8);
                        Integer mainKey = (Integer) AppUtilManager.parseOptionalHexInt(mainCode).orElse(-1);
                        int mainValue = mainKey;
                        HashMap iconMap = CameraViewModel.focusIconMapper;
                        Integer mainIcon = (Integer) iconMap.get(mainKey);
                        Optional subOptional = AppUtilManager.parseOptionalHexInt(subCode);
                        Integer subKey = (Integer) subOptional.orElse(-1);
                        int subValue = subKey;
                        Integer subIcon = (Integer) iconMap.get(subKey);
                        // When both icons are known, both are shown. When only one is known, it is
                        // drawn in the main view and the sub view is hidden. When neither is
                        // known, the views keep their previous images.
                        if (mainIcon != null && subIcon != null) {
                            ((CameraFocusBinding) binding).frameMainIcon.setVisibility(0);
                            ((CameraFocusBinding) binding).frameSubIcon.setVisibility(0);
                            ((CameraFocusBinding) binding).frameMainIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, mainIcon));
                            ((CameraFocusBinding) binding).frameSubIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, subIcon));
                            // For main codes 9, 10, 12, 25, 26, 28, 31, 32 or 34 together with sub
                            // codes 13, 14, 16, 25, 26 or 28, such as main 26 with sub 14, the two
                            // icons are pushed apart by 21% of the main icon's width each way. The
                            // shift is applied only while the main icon is unshifted, so it is
                            // never added twice.
                            if ((mainValue == 9 || mainValue == 10 || mainValue == 12
                                    || mainValue == 25 || mainValue == 26 || mainValue == 28
                                    || mainValue == 31 || mainValue == 32 || mainValue == 34)
                                    && (subValue == 13 || subValue == 14 || subValue == 16
                                    || subValue == 25 || subValue == 26 || subValue == 28)) {
                                // Both icons shown side by side: shift them apart
                                if (((CameraFocusBinding) binding).frameMainIcon.getTranslationX() == 0.0F) {
                                    // Before layout the measured width is 0, so the shift is 0;
                                    // the next packet tries again because the translation is still
                                    // 0.
                                    float width = ((CameraFocusBinding) binding).frameMainIcon.getMeasuredWidth();
                                    ((CameraFocusBinding) binding).frameMainIcon.setTranslationX(0.21F * width);
                                    ((CameraFocusBinding) binding).frameSubIcon.setTranslationX(width * -0.21F);
                                }
                                resetOffset = false;
                            }
                        } else if (mainIcon != null) {
                            ((CameraFocusBinding) binding).frameSubIcon.setVisibility(8);
                            ((CameraFocusBinding) binding).frameMainIcon.setVisibility(0);
                            ((CameraFocusBinding) binding).frameMainIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, mainIcon));
                        } else if (subIcon != null) {
                            ((CameraFocusBinding) binding).frameSubIcon.setVisibility(8);
                            ((CameraFocusBinding) binding).frameMainIcon.setVisibility(0);
                            ((CameraFocusBinding) binding).frameMainIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, subIcon));
                        }
                    }
                    // Every other combination puts both icons back at zero offset.
                    if (resetOffset && ((CameraFocusBinding) binding).frameMainIcon.getTranslationX() != 0.0F) {
                        ((CameraFocusBinding) binding).frameMainIcon.setTranslationX(0.0F);
                        ((CameraFocusBinding) binding).frameSubIcon.setTranslationX(0.0F);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }
            }

            try {
                // "ffff" clears the indicator. Other values show the parsed number in decimal, so
                // "001e" gives "30" and an unparseable value gives "-1".
                String indicatorValue = this.cameraStatus.getNoiseReductionTime();
                if (AppUtilManager.isHexEqual("ffff", indicatorValue)) {
                    if (!((String) settings.indicatorText.getValue()).isEmpty()) {
                        settings.indicatorText.setValue("");
                    }
                } else {
                    int indicator = (Integer) AppUtilManager.parseOptionalHexInt(indicatorValue).orElse(-1);
                    if (!((String) settings.indicatorText.getValue()).equals(String.valueOf(indicator))) {
                        settings.indicatorText.setValue(String.valueOf(indicator));
                    }
                }
            } catch (Exception e) {
                ThreadLock.waitLock();
            }

            try {
                int statusFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exFlag2).orElse(-1);
                // The card counts as available while bit 0x40 of exFlag2 is clear, and the warning
                // is on while bit 0x20 is set. An unparseable field parses to -1, which has every
                // bit set, so it reads as no card plus a warning.
                boolean cardAvailable = (statusFlags & 0x40) == 0;
                if (!Boolean.valueOf(cardAvailable).equals(settings.cardAvailable.getValue())) {
                    settings.cardAvailable.setValue(cardAvailable);
                }
                boolean cardWarning = (statusFlags & 0x20) != 0;
                if (!Boolean.valueOf(cardWarning).equals(settings.cardWarning.getValue())) {
                    settings.cardWarning.setValue(cardWarning);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                boolean statusExposure = (((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exFlag2)
                        .orElse(Integer.valueOf(-1))).intValue() & 0x10) != 0;
                int exposureFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exFlag).orElse(-1);
                boolean exposureFlagSet = (exposureFlags & 1) != 0;
                boolean secondFlagSet = (exposureFlags & 4) != 0;
                boolean frameRecording = ((Integer) AppUtilManager.parseOptionalHexInt(
                        ((FocusFrame2) this.cameraStatus.iconContList.get(0)).recordingState).orElse(Integer.valueOf(-1)))
                        .intValue() == 1;
                // A long shutter needs exFlag bit 0x01 set and bit 0x04 clear, an active icon
                // frame, a shutter speed other than "0x4000" and no synthesis function.
                // statusExposure, bit 0x10 of exFlag2, counts on its own.
                boolean longShutter = exposureFlagSet && !secondFlagSet && frameRecording
                        && !AppUtilManager.isHexEqual("0x4000", (String) settings.shutterSpeed.getValue())
                        && !"synthesis".equals(settings.shootingFunction);
                boolean longExposure = statusExposure || longShutter;
                settings.longExposure.setValue(longExposure);
                boolean requested = (Boolean) settings.longExposureRequested.getValue();
                settings.exposureFlagSet.setValue(exposureFlagSet);
                settings.longExposureShown.setValue(longExposure || requested);
                // A long-exposure message is written only when statusMessage is empty, so another
                // message on screen is not replaced. When neither long exposure nor a request
                // remains, only the two long-exposure messages are cleared.
                if (!longExposure && !requested || !TextUtils.isEmpty((CharSequence) settings.statusMessage.getValue())) {
                    if (!longExposure && !requested
                            && (currentActivity.getString(2132018010).equals(settings.statusMessage.getValue())
                            || "isLongTimeSS".equals(settings.statusMessage.getValue()))) {
                        settings.statusMessage.setValue("");
                    }
                } else {
                    // For a long shutter the marker "isLongTimeSS" is stored instead of display
                    // text; the clearing branch above recognises both forms.
                    settings.statusMessage.setValue(longShutter ? "isLongTimeSS" : currentActivity.getString(2132018010));
                }
            } catch (Exception e) {
                ThreadLock.waitLock();
            }

            try {
                // processingState 0x07 sets driveStatusActive, 0x09 sets driveStatusPaused and
                // 0x14 shows a pre-capture message. When 0x14 ends, its message is replaced by the
                // long-exposure text while longExposureShown is true, and cleared otherwise.
                String driveStatus = this.cameraStatus.processingState;
                settings.driveStatusActive = AppUtilManager.isHexEqual(driveStatus, "0x07");
                boolean preCapture = AppUtilManager.isHexEqual(driveStatus, "0x14");
                boolean paused = AppUtilManager.isHexEqual(driveStatus, "0x09");
                if (paused != ((Boolean) settings.driveStatusPaused.getValue()).booleanValue()) {
                    settings.driveStatusPaused.setValue(paused);
                }
                if (preCapture) {
                    String message = currentActivity.getString(2132018061);
                    if (!message.equals(settings.statusMessage.getValue())) {
                        settings.statusMessage.setValue(message);
                    }
                } else if (currentActivity.getString(2132018061).equals(settings.statusMessage.getValue())) {
                    settings.statusMessage.setValue(((Boolean) settings.longExposureShown.getValue()).booleanValue()
                            ? currentActivity.getString(2132018010) : "");
                }
            } catch (Exception e) {
                ThreadLock.waitLock();
            }

            try {
                // The synthesis message follows the same pattern: it is shown while
                // shootingFunction is "synthesis" and replaced the same way once that ends.
                if ("synthesis".equals(settings.shootingFunction)) {
                    String message = currentActivity.getString(2132018088);
                    if (!message.equals(settings.statusMessage.getValue())) {
                        settings.statusMessage.setValue(message);
                    }
                } else if (currentActivity.getString(2132018088).equals(settings.statusMessage.getValue())) {
                    settings.statusMessage.setValue(((Boolean) settings.longExposureShown.getValue()).booleanValue()
                            ? currentActivity.getString(2132018010) : "");
                }
            } catch (Exception e) {
                ThreadLock.waitLock();
            }

            // Every step in this block reads the first setting entry, and the block is skipped
            // when there is none.
            if (!this.cameraStatus.getSettingValueList().isEmpty()) {
                SettingValue camState = (SettingValue) this.cameraStatus.getSettingValueList().get(0);
                // Zoom and focus assist count as available for any state other than "00".
                settings.zoomAvailable = !AppUtilManager.isHexEqual(camState.getZoomState(), "00");
                settings.focusAssistAvailable = !AppUtilManager.isHexEqual(camState.getFocusAssistState(), "00");

                try {
                    // With a reported capture switch, "0000", "0001" and "0002" give PICTURE,
                    // MOVIE and SQ, and only "0000" counts as picture mode; other codes leave
                    // captureMode unchanged. "ffff" means no switch is reported, and the mode is
                    // then derived from recMode.
                    String captureSwitch = camState.getCaptureSwitch();
                    if (!AppUtilManager.isHexEqual(captureSwitch, "ffff")) {
                        if (Boolean.FALSE.equals(settings.recordModeKnown.getValue())) {
                            settings.recordModeKnown.setValue(Boolean.TRUE);
                        }
                        boolean pictureMode = AppUtilManager.isHexEqual(captureSwitch, "0000");
                        if (!Boolean.valueOf(pictureMode).equals(settings.pictureMode.getValue())) {
                            settings.pictureMode.setValue(pictureMode);
                        }
                        CaptureMode currentCaptureMode = (CaptureMode) settings.captureMode.getValue();
                        if (AppUtilManager.isHexEqual(captureSwitch, "0000")) {
                            if (currentCaptureMode != CaptureMode.PICTURE) {
                                settings.captureMode.setValue(CaptureMode.PICTURE);
                            }
                        } else if (AppUtilManager.isHexEqual(captureSwitch, "0001")) {
                            if (currentCaptureMode != CaptureMode.MOVIE) {
                                settings.captureMode.setValue(CaptureMode.MOVIE);
                            }
                        } else if (AppUtilManager.isHexEqual(captureSwitch, "0002")) {
                            if (currentCaptureMode != CaptureMode.SQ) {
                                settings.captureMode.setValue(CaptureMode.SQ);
                            }
                        }
                    } else {
                        if (Boolean.TRUE.equals(settings.recordModeKnown.getValue())) {
                            settings.recordModeKnown.setValue(Boolean.FALSE);
                        }
                        String recMode = camState.recMode;
                        // Without a switch, recMode "0005" means MOVIE, "000c" means SQ and
                        // anything else means picture.
                        boolean pictureMode = !AppUtilManager.isHexEqual(recMode, "0005") && !AppUtilManager.isHexEqual(recMode, "000c");
                        if (!Boolean.valueOf(pictureMode).equals(settings.pictureMode.getValue())) {
                            settings.pictureMode.setValue(pictureMode);
                        }
                        CaptureMode currentCaptureMode = (CaptureMode) settings.captureMode.getValue();
                        if (pictureMode) {
                            if (currentCaptureMode != CaptureMode.PICTURE) {
                                settings.captureMode.setValue(CaptureMode.PICTURE);
                            }
                        } else if (AppUtilManager.isHexEqual(recMode, "0005")) {
                            if (currentCaptureMode != CaptureMode.MOVIE) {
                                settings.captureMode.setValue(CaptureMode.MOVIE);
                            }
                        } else if (AppUtilManager.isHexEqual(recMode, "000c")) {
                            if (currentCaptureMode != CaptureMode.SQ) {
                                settings.captureMode.setValue(CaptureMode.SQ);
                            }
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    // For picture recording modes the recmode2 icon is redrawn when the mode
                    // changed or recModeChanged was set earlier in this pass. recMode2 stores the
                    // camera's own mode, but in a custom mode the icon shows customRecMode once
                    // the record mode is known or capture is PICTURE.
                    String recMode = camState.recMode;
                    if (!AppUtilManager.isHexEqual("0005", recMode) && !AppUtilManager.isHexEqual("000c", recMode)) {
                        if (!AppUtilManager.isHexEqual((String) settings.recMode2.getValue(), recMode) || settings.recModeChanged) {
                            settings.recModeChanged = false;
                            settings.recMode2.setValue(recMode);
                            if (!AppUtilManager.isHexEqual("ffff", (String) settings.customMode.getValue())) {
                                String customRecMode = (String) settings.customRecMode.getValue();
                                if ((Boolean) settings.recordModeKnown.getValue() || settings.captureMode.getValue() == CaptureMode.PICTURE) {
                                    recMode = customRecMode;
                                }
                            }
                            CameraParam recMode2Param = CameraParam.recmode2;
                            // The icon is drawn only when the value has a known icon name in the
                            // parameter table.
                            if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(recMode2Param, recMode, 0))) {
                                RecMode2Setting recModeSetting = new RecMode2Setting();
                                recModeSetting.setValue(recMode);
                                updateIconByName(recMode2Param, recMode, recModeSetting);
                            }
                        }
                    } else {
                        // For "0005" and "000c", subRecMode 1 to 4 maps to recmode2 index 0 to 3
                        // as "0x" plus toHexMinLength(sub - 1), so subRecMode 3 gives index 2.
                        // Out-of-range values change nothing.
                        String subRecMode = camState.subRecMode;
                        if (!AppUtilManager.isHexEqual(subRecMode, "ffff")) {
                            Optional subOptional = AppUtilManager.parseOptionalHexInt(subRecMode);
                            int subIndex = (Integer) subOptional.orElse(-1);
                            if (subIndex <= 4 && subIndex >= 1) {
                                String subValue = "0x" + AppUtilManager.toHexMinLength(subIndex - 1);
                                CameraParam recMode2Param = CameraParam.recmode2;
                                if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(recMode2Param, subValue, 0))
                                        && (!AppUtilManager.isHexEqual((String) settings.recMode2.getValue(), subValue) || settings.recModeChanged)) {
                                    settings.recModeChanged = false;
                                    settings.recMode2.setValue(subValue);
                                    if (!AppUtilManager.isHexEqual("ffff", (String) settings.customMode.getValue())) {
                                        String customRecMode = (String) settings.customRecMode.getValue();
                                        if ((Boolean) settings.recordModeKnown.getValue() || settings.captureMode.getValue() == CaptureMode.PICTURE) {
                                            subValue = customRecMode;
                                        }
                                        RecMode2Setting recModeSetting = new RecMode2Setting();
                                        recModeSetting.setValue(subValue);
                                        updateIconByName(recMode2Param, subValue, recModeSetting);
                                    } else {
                                        RecMode2Setting recModeSetting = new RecMode2Setting();
                                        recModeSetting.setValue(subValue);
                                        updateIconByName(recMode2Param, subValue, recModeSetting);
                                    }
                                }
                            }
                        } else if (!AppUtilManager.isHexEqual((String) settings.recMode2.getValue(), "0000")) {
                            settings.recMode2.setValue("0000");
                            RecMode2Setting recModeSetting = new RecMode2Setting();
                            recModeSetting.setValue("0000");
                            CameraParam recMode2Param = CameraParam.recmode2;
                            updateSettingView(recMode2Param, null, null, -1, "remote_recmode2_p", true, recModeSetting);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String lockState = camState.getSelfTimerLockState();
                    // Only "01" and "00" are understood; any other value leaves selfTimerLocked as
                    // it was.
                    if (AppUtilManager.isHexEqual(lockState, "01") || AppUtilManager.isHexEqual(lockState, "00")) {
                        boolean selfTimerLocked = AppUtilManager.isHexEqual(lockState, "01");
                        if (!Boolean.valueOf(selfTimerLocked).equals(settings.selfTimerLocked.getValue())) {
                            settings.selfTimerLocked.setValue(selfTimerLocked);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String photoStyle = camState.getPhotoStyle();
                    // On a change, "ffff" empties the photo-style list, and any other style
                    // fetches the list (RemoteUiTask 27) if it is still empty.
                    if (!AppUtilManager.isHexEqual((String) settings.photoStyle.getValue(), photoStyle)) {
                        settings.photoStyle.setValue(photoStyle);
                        if (AppUtilManager.isHexEqual("ffff", photoStyle)) {
                            viewModel.photostyleData.setValue(new ArrayList<>());
                        } else if (CollectionUtils.isEmpty((Collection) viewModel.photostyleData.getValue())) {
                            enqueueCommand(CameraParam.photostyle, new RemoteUiTask(this, 27));
                        }
                    }
                    // While still shooting is not busy, the icon is redrawn on every packet. A
                    // video quality whose label contains "RAW", or a missing style with HDMI raw
                    // output "0x0001", shows the "0x0028" style icon.
                    if (!(Boolean) settings.stillShootingBusy.getValue()) {
                        String videoQuality = camState.videoQuality;
                        if (AppUtilManager.getRemoteParamText(CameraParam.videoquality, videoQuality, 1).toUpperCase().contains("RAW")) {
                            photoStyle = "0x0028";
                        }
                        if (AppUtilManager.isHexEqual(photoStyle, "ffff") && AppUtilManager.isHexEqual("0x0001", camState.hdmiRawOutput)) {
                            photoStyle = "0x0028";
                        }
                        PhotoStyleSetting photoStyleSetting = new PhotoStyleSetting();
                        photoStyleSetting.setValue(photoStyle);
                        updateIconByName(CameraParam.photostyle, photoStyle, photoStyleSetting);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    // The quality steps are frozen while dirty or stillShootingBusy is set.
                    if (!(Boolean) settings.dirty.getValue() && !(Boolean) settings.stillShootingBusy.getValue()) {
                        if (!AppUtilManager.isHexEqual(camState.videoFormat, (String) settings.videoFormat.getValue())) {
                            settings.videoFormat.setValue(camState.videoFormat);
                        }
                        if (!AppUtilManager.isHexEqual(camState.videoQuality, (String) settings.videoQuality.getValue())) {
                            settings.videoQuality.setValue(camState.videoQuality);
                        }
                        if (!AppUtilManager.isHexEqual(camState.quality, (String) settings.quality.getValue())) {
                            settings.quality.setValue(camState.quality);
                        }
                        // Video side: HDMI raw output "0x0001" overrides the quality with the
                        // fixed "mnu_hdmi_raw_g" icon and the marker value "0x77777777". A quality
                        // with an icon name is drawn and remembered in lastVideoQuality, and an
                        // unknown one draws the placeholder only when nothing was remembered.
                        if (!Boolean.TRUE.equals(settings.pictureMode.getValue())) {
                            String videoQuality = camState.videoQuality;
                            CameraParam videoParam = CameraParam.videoquality;
                            String qualityName = AppUtilManager.getRemoteParamText(videoParam, videoQuality, 0);
                            if (AppUtilManager.isHexEqual((String) settings.hdmiRawOutput.getValue(), "0x0001")) {
                                videoQuality = "0x77777777";
                                qualityName = "mnu_hdmi_raw_g";
                                VideoQualitySetting videoSetting = new VideoQualitySetting();
                                videoSetting.setValue("0x77777777");
                                updateIconById(currentActivity.getResources()
                                        .getIdentifier("mnu_hdmi_raw_g", "drawable", currentActivity.getPackageName()),
                                        videoParam, videoSetting);
                            } else if (!TextUtils.isEmpty(qualityName)) {
                                if (!AppUtilManager.isHexEqual(videoQuality, settings.lastVideoQuality)) {
                                    settings.lastVideoQuality = videoQuality;
                                }
                                VideoQualitySetting videoSetting = new VideoQualitySetting();
                                videoSetting.setValue(videoQuality);
                                updateIconByName(videoParam, videoQuality, videoSetting);
                            } else if (TextUtils.isEmpty(settings.lastVideoQuality)) {
                                VideoQualitySetting videoSetting = new VideoQualitySetting();
                                videoSetting.setValue("");
                                updateIconById(2131231343, videoParam, videoSetting);
                            }
                            // The label is the quality's long name, prefixed by the format name
                            // when one is stored, then split at its first comma with the frame
                            // rate inserted, so "FMT A,B" at frame rate 0x3c becomes "FMT A" and
                            // "60/B" on two lines. Frame rates 0 and 65535 are left out. A label
                            // without a comma makes substring throw, and the step's catch leaves
                            // the text unchanged.
                            if (!TextUtils.isEmpty(qualityName)) {
                                String label = AppUtilManager.getRemoteParamText(videoParam, videoQuality, 1);
                                if (!AppUtilManager.isHexEqual((String) settings.hdmiRawOutput.getValue(), "0x0001")) {
                                    if (!TextUtils.isEmpty((String) settings.videoFormat.getValue())) {
                                        label = AppUtilManager.getRemoteParamText(CameraParam.videoformat,
                                                (String) settings.videoFormat.getValue(), 0) + " " + label;
                                    }
                                    int frameRate = (Integer) AppUtilManager.parseOptionalHexInt(camState.getFrameRate()).orElse(0);
                                    int commaIndex = label.indexOf(",");
                                    label = label.substring(0, commaIndex) + "\n"
                                            + (frameRate != 0 && frameRate != 65535 ? frameRate + "/" : "")
                                            + label.substring(commaIndex + 1);
                                }
                                ((CameraFocusBinding) binding).videoQualityText.setText(label.replace(",", " "));
                            } else if (TextUtils.isEmpty(settings.lastVideoQuality)) {
                                ((CameraFocusBinding) binding).videoQualityText.setText("");
                            }
                        } else {
                            // Picture side: lastVideoQuality is forgotten, so the video icon is
                            // redrawn on return to video.
                            if (!TextUtils.isEmpty(settings.lastVideoQuality)) {
                                settings.lastVideoQuality = "";
                            }
                            String quality = camState.quality;
                            // File types other than 0x0000 and 0x0001 use the icon from the
                            // quality table. Without such an icon, the placeholder is drawn only
                            // while modelCode is null or "off".
                            if (!AppUtilManager.isHexEqual("0x0000", (String) settings.imageFileType.getValue())
                                    && !AppUtilManager.isHexEqual("0x0001", (String) settings.imageFileType.getValue())) {
                                CameraParam qualityParam = CameraParam.quality;
                                if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(qualityParam, quality, 0))) {
                                    QualitySetting qualitySetting = new QualitySetting();
                                    qualitySetting.setValue(quality);
                                    updateIconByName(qualityParam, quality, qualitySetting);
                                } else {
                                    String recordingStatus = settings.modelCode;
                                    if (recordingStatus == null || "off".equals(recordingStatus)) {
                                        QualitySetting qualitySetting = new QualitySetting();
                                        qualitySetting.setValue("");
                                        updateIconById(2131231343, qualityParam, qualitySetting);
                                    }
                                }
                            } else {
                                // JPEG/HEIF file types use a combined quality icon
                                int qualityIcon = getQualityIcon();
                                // getQualityIcon returns -1 for combinations it does not know,
                                // which draws the placeholder. The value "JPEGHEIF" marks the slot
                                // so that updateMenuItem later uses getQualityKey's name, and the
                                // "_select" variant is used while slot 1 of the settings bar is
                                // selected.
                                if (qualityIcon > 0) {
                                    QualitySetting qualitySetting = new QualitySetting();
                                    qualitySetting.setValue("JPEGHEIF");
                                    if (((CameraFocusBinding) binding).settingsBar.getChildAt(1).isSelected()) {
                                        String iconName = getQualityKey().concat("_select");
                                        Resources resources = currentActivity.getResources();
                                        String packageName = currentActivity.getPackageName();
                                        updateIconById(resources.getIdentifier(iconName, "drawable", packageName),
                                                CameraParam.quality, qualitySetting);
                                    } else {
                                        updateIconById(qualityIcon, CameraParam.quality, qualitySetting);
                                    }
                                    // The combined icon also makes slot 1 clickable again.
                                    if (!((CameraFocusBinding) binding).settingsBar.getChildAt(1).isClickable()) {
                                        ((CameraFocusBinding) binding).settingsBar.getChildAt(1).setClickable(true);
                                    }
                                } else {
                                    QualitySetting qualitySetting = new QualitySetting();
                                    qualitySetting.setValue("");
                                    updateIconById(2131231343, CameraParam.quality, qualitySetting);
                                }
                            }
                            ((CameraFocusBinding) binding).videoQualityText.setText("");
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String aspectRatio = camState.getAspectRatio();
                    // Outside picture mode the aspect slot is blanked with the transparent
                    // "ic_trans" icon, unswapped, and its stored code is set to "ffff".
                    if (!Boolean.TRUE.equals(settings.pictureMode.getValue())) {
                        if (!AppUtilManager.isHexEqual("ffff", (String) settings.aspectRatioCode.getValue())) {
                            settings.aspectRatioCode.setValue("ffff");
                        }
                        viewModel.aspectRatioData.postValue(new ArrayList<>());
                        AspectRatioItem aspectItem = new AspectRatioItem();
                        aspectItem.setItem("ffff");
                        Resources resources = currentActivity.getResources();
                        String packageName = currentActivity.getPackageName();
                        int identifier = resources.getIdentifier("ic_trans", "drawable", packageName);
                        updateSettingView(CameraParam.aspectratio, null, null, identifier, null, false, aspectItem);
                    } else {
                        // Returning from "ffff" to a real aspect while the list is empty queues a
                        // list fetch (RemoteUiTask 28).
                        if (AppUtilManager.isHexEqual("ffff", (String) settings.aspectRatioCode.getValue())
                                && !AppUtilManager.isHexEqual("ffff", aspectRatio)
                                && CollectionUtils.isEmpty((Collection) viewModel.aspectRatioData.getValue())) {
                            enqueueCommand(CameraParam.aspectratio, new RemoteUiTask(this, 28));
                        }
                        if (!AppUtilManager.isHexEqual(aspectRatio, (String) settings.aspectRatioCode.getValue())) {
                            settings.aspectRatioCode.setValue(aspectRatio);
                            CameraParam aspectParam = CameraParam.aspectratio;
                            if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(aspectParam, aspectRatio, 0))) {
                                AspectRatioItem aspectItem = new AspectRatioItem();
                                aspectItem.setItem(aspectRatio);
                                updateIconByName(aspectParam, aspectRatio, aspectItem);
                            }
                        }
                        // While the live composite state (modelCode) is "off" or "waiting", the
                        // list is fetched when absent.
                        if ("off".equals(settings.modelCode) || "waiting".equals(settings.modelCode)) {
                            // Posting an empty list marks the list as requested. Until that post
                            // lands, a repeat request only replaces the pending aspectratio
                            // command in commandQueue.
                            if (viewModel.aspectRatioData.getValue() == null) {
                                viewModel.aspectRatioData.postValue(new ArrayList<>());
                                enqueueCommand(CameraParam.aspectratio, new RemoteUiTask(this, 29));
                            }
                        } else if (((CameraFocusBinding) binding).settingsBar.getChildAt(2).isClickable()) {
                            viewModel.aspectRatioData.postValue(null);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String driveMode = camState.driveMode;
                    if (Boolean.TRUE.equals(settings.pictureMode.getValue())) {
                        if (!AppUtilManager.isHexEqual((String) settings.intervalState.getValue(), camState.intervalState)) {
                            settings.intervalState.setValue(camState.intervalState);
                        }
                        if (!AppUtilManager.isHexEqual((String) settings.burstOption.getValue(), camState.burstOption)) {
                            settings.burstOption.setValue(camState.burstOption);
                        }
                        // Interval mode "0x0004" with interval state "0001" is drawn as drive mode
                        // "0x10005".
                        if (AppUtilManager.isHexEqual(driveMode, "0x0004")) {
                            settings.intervalActive.setValue(Boolean.TRUE);
                            String intervalState = (String) settings.intervalState.getValue();
                            if (AppUtilManager.isHexEqual(intervalState, "0001")) {
                                driveMode = "0x10005";
                            }
                        } else {
                            // Leaving interval mode strips "intervalStatusRec" from the button tag
                            // and restores its colour filter, once.
                            settings.intervalActive.setValue(Boolean.FALSE);
                            Object tag = ((CameraFocusBinding) binding).driveModeButton.getTag();
                            if (tag instanceof String) {
                                String tagText = (String) tag;
                                if (tagText.contains("intervalStatusRec")) {
                                    ((CameraFocusBinding) binding).driveModeButton.setColorFilter(currentActivity.getColor(2131100509));
                                    ((CameraFocusBinding) binding).driveModeButton.setTag(tagText.replace("intervalStatusRec", ""));
                                }
                            }
                        }
                        // A non-zero self-timer drops the drive-mode list. With the timer at
                        // "0000" and a real drive mode, a missing list is fetched
                        // (IndexedUpdateRunnable 0).
                        if (!AppUtilManager.isHexEqual(camState.selfTimer, "0000")) {
                            if (!CollectionUtils.isEmpty((Collection) viewModel.driveModeData.getValue())) {
                                viewModel.driveModeData.postValue(null);
                            }
                        } else if (!AppUtilManager.isHexEqual("ffff", driveMode) && viewModel.driveModeData.getValue() == null) {
                            enqueueCommand(CameraParam.drivemode, new IndexedUpdateRunnable(this, 0));
                        }
                        if (!AppUtilManager.isHexEqual((String) settings.driveMode.getValue(), driveMode)) {
                            settings.driveMode.setValue(driveMode);
                            CameraParam driveParam = CameraParam.drivemode;
                            if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(driveParam, driveMode, 0))) {
                                DriveModeItem driveItem = new DriveModeItem();
                                driveItem.setItem(driveMode);
                                // "0003" uses the fixed "remote_drivemode_normal" icon. "0001" is
                                // skipped here because its icon comes from the burst speed below.
                                if (AppUtilManager.isHexEqual(driveMode, "0003")) {
                                    updateSettingView(driveParam, null, null,
                                            currentActivity.getResources().getIdentifier("remote_drivemode_normal",
                                                    "drawable", currentActivity.getPackageName()), null, true, driveItem);
                                } else if (!AppUtilManager.isHexEqual(driveMode, "0001")) {
                                    updateIconByName(driveParam, driveMode, driveItem);
                                }
                            }
                        }
                        // The burst speed is "1" prefixed to the camera's code, so "0002" becomes
                        // "10002". A zero speed becomes "0x0001" in drive mode "0001" and "0x0007"
                        // otherwise. The movie burst speed works the same way, with "0x0008" for
                        // zero.
                        String burstSpeed = "1" + camState.burstSpeed;
                        if (AppUtilManager.isHexEqual("0000", camState.burstSpeed)) {
                            if (AppUtilManager.isHexEqual(driveMode, "0001")) {
                                burstSpeed = "0x0001";
                            } else {
                                burstSpeed = "0x0007";
                            }
                        }
                        if (!AppUtilManager.isHexEqual((String) settings.burstSpeed.getValue(), burstSpeed)) {
                            settings.burstSpeed.setValue(burstSpeed);
                        }
                        String movieBurstSpeed = "1" + camState.movieBurstSpeed;
                        if (AppUtilManager.isHexEqual("0000", camState.movieBurstSpeed)) {
                            movieBurstSpeed = "0x0008";
                        }
                        if (!AppUtilManager.isHexEqual((String) settings.movieBurstSpeed.getValue(), movieBurstSpeed)) {
                            settings.movieBurstSpeed.setValue(movieBurstSpeed);
                        }
                        // Drive modes 0001 and 0007 draw the burst-speed icon, 0008 the movie
                        // burst icon and 0009 its own icon, with "1" appended when burstOption is
                        // "0x0001", so "0x0009" becomes "0x00091". These icons are drawn on every
                        // packet, not only on a change.
                        if (AppUtilManager.isHexEqual(driveMode, "0001")) {
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setItem(burstSpeed);
                            updateIconByName(CameraParam.drivemode, burstSpeed, driveItem);
                        } else if (AppUtilManager.isHexEqual(driveMode, "0007")) {
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setItem(burstSpeed);
                            updateIconByName(CameraParam.drivemode, burstSpeed, driveItem);
                        } else if (AppUtilManager.isHexEqual(driveMode, "0008")) {
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setItem(movieBurstSpeed);
                            updateIconByName(CameraParam.drivemode, movieBurstSpeed, driveItem);
                        } else if (AppUtilManager.isHexEqual(driveMode, "0009")) {
                            if (AppUtilManager.isHexEqual((String) settings.burstOption.getValue(), "0x0001")) {
                                driveMode = driveMode + "1";
                            }
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setItem(driveMode);
                            updateIconByName(CameraParam.drivemode, driveMode, driveItem);
                        }
                    } else {
                        // Outside picture mode the drive slot is blanked like the aspect slot and
                        // its list is dropped.
                        if (!AppUtilManager.isHexEqual((String) settings.driveMode.getValue(), "ffff")) {
                            settings.driveMode.setValue("ffff");
                        }
                        if (viewModel.driveModeData.getValue() != null) {
                            viewModel.driveModeData.postValue(null);
                        }
                        DriveModeItem driveItem = new DriveModeItem();
                        driveItem.setItem("ffff");
                        int identifier = currentActivity.getResources()
                                .getIdentifier("ic_trans", "drawable", currentActivity.getPackageName());
                        CameraParam driveParam = CameraParam.drivemode;
                        updateSettingView(driveParam, null, null, identifier, null, false, driveItem);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String selfTimer = camState.selfTimer;
                    String selfTimerCount = camState.getSelfTimerCount();
                    // A drive mode of "ffff" blanks the self-timer slot as well.
                    if (AppUtilManager.isHexEqual(camState.driveMode, "ffff")) {
                        if (!AppUtilManager.isHexEqual((String) settings.selfTimer.getValue(), "ffff")) {
                            settings.selfTimer.setValue("ffff");
                        }
                        if (viewModel.selfTimerData.getValue() != null) {
                            viewModel.selfTimerData.postValue(null);
                        }
                        SelfTimerSetting timerSetting = new SelfTimerSetting();
                        timerSetting.setValue("ffff");
                        int identifier = currentActivity.getResources()
                                .getIdentifier("ic_trans", "drawable", currentActivity.getPackageName());
                        updateSettingView(CameraParam.selftimer, null, null, identifier, null, false, timerSetting);
                    } else {
                        // True unless the capture mode is MOVIE (ordinal 1).
                        boolean otherConnection = ((Enum) settings.captureMode.value).ordinal() != 1;
                        boolean unlocked = Boolean.FALSE.equals(settings.selfTimerLocked.getValue());
                        boolean driveModeNormal = AppUtilManager.isHexEqual(camState.driveMode, "0003");
                        // Outside MOVIE, when unlocked and in a drive mode other than "0003", the
                        // self-timer list is dropped and the icon is drawn greyed with "_g",
                        // unswapped.
                        if (otherConnection && unlocked && !driveModeNormal) {
                            if (viewModel.selfTimerData.getValue() != null) {
                                viewModel.selfTimerData.postValue(null);
                            }
                            String iconName;
                            boolean changed;
                            if (!AppUtilManager.isHexEqual((String) settings.selfTimer.getValue(), selfTimer)) {
                                settings.selfTimer.setValue(selfTimer);
                                iconName = AppUtilManager.getRemoteParamText(CameraParam.selftimer, selfTimer, 0);
                                changed = true;
                            } else {
                                iconName = null;
                                changed = false;
                            }
                            if (!AppUtilManager.isHexEqual((String) settings.selfTimerCount.getValue(), selfTimerCount)) {
                                settings.selfTimerCount.setValue(selfTimerCount);
                                if (TextUtils.isEmpty(iconName)) {
                                    iconName = AppUtilManager.getRemoteParamText(CameraParam.selftimer, selfTimer, 0);
                                }
                                changed = true;
                            }
                            if (changed && !TextUtils.isEmpty(iconName)) {
                                // Timer "0x0004" adds its count, so count "0005" gives iconName +
                                // "_5_g"; an unparseable count defaults to 3.
                                String drawableName = (AppUtilManager.isHexEqual(selfTimer, "0x0004")
                                        ? iconName + "_" + ((Integer) AppUtilManager.parseOptionalHexInt(selfTimerCount)
                                        .orElse(Integer.valueOf(3))).intValue() : iconName) + "_g";
                                SelfTimerSetting timerSetting = new SelfTimerSetting();
                                timerSetting.setValue(selfTimer);
                                updateSettingView(CameraParam.selftimer, null, null, -1, drawableName, false, timerSetting);
                            }
                        } else if (!(Boolean) settings.stillShootingBusy.getValue()) {
                            String iconName;
                            boolean changed;
                            if (!AppUtilManager.isHexEqual((String) settings.selfTimer.getValue(), selfTimer)) {
                                settings.selfTimer.setValue(selfTimer);
                                iconName = AppUtilManager.getRemoteParamText(CameraParam.selftimer, selfTimer, 0);
                                changed = true;
                            } else {
                                iconName = null;
                                changed = false;
                            }
                            if (!AppUtilManager.isHexEqual((String) settings.selfTimerCount.getValue(), selfTimerCount)) {
                                settings.selfTimerCount.setValue(selfTimerCount);
                                if (TextUtils.isEmpty(iconName)) {
                                    iconName = AppUtilManager.getRemoteParamText(CameraParam.selftimer, selfTimer, 0);
                                }
                                changed = true;
                            }
                            if (changed) {
                                String drawableName = AppUtilManager.isHexEqual(selfTimer, "0x0004")
                                        ? iconName + "_" + ((Integer) AppUtilManager.parseOptionalHexInt(selfTimerCount)
                                        .orElse(Integer.valueOf(3))).intValue() : iconName;
                                SelfTimerSetting timerSetting = new SelfTimerSetting();
                                timerSetting.setValue(selfTimer);
                                updateSettingView(CameraParam.selftimer, null, null, -1, drawableName, true, timerSetting);
                            }
                            if (!AppUtilManager.isHexEqual("ffff", (String) settings.selfTimer.getValue())
                                    && viewModel.selfTimerData.getValue() == null) {
                                enqueueCommand(CameraParam.selftimer, new IndexedUpdateRunnable(this, 1));
                            }
                        } else if (!CollectionUtils.isEmpty((Collection) viewModel.selfTimerData.getValue())) {
                            viewModel.selfTimerData.postValue(null);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    // Lens values use postValue, so the comparison can still see the old value
                    // until the post lands and may post the same value twice.
                    String lensModel = camState.getLensModel();
                    if (!AppUtilManager.isHexEqual(lensModel, (String) settings.lensModel.getValue())) {
                        settings.lensModel.postValue(lensModel);
                    }
                    String lensSerial = camState.getLensSerial();
                    if (!AppUtilManager.isHexEqual(lensSerial, (String) settings.lensSerial.getValue())) {
                        settings.lensSerial.postValue(lensSerial);
                    }
                    String lensFirmware = camState.getLensFirmware();
                    if (!AppUtilManager.isHexEqual(lensFirmware, (String) settings.lensFirmware.getValue())) {
                        settings.lensFirmware.postValue(lensFirmware);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    // "ffff" falls back to the second exposure field. The slot shows text from the
                    // parameter table, and only on a change.
                    String exposure = camState.getExposureValue();
                    if (AppUtilManager.isHexEqual(exposure, "ffff")) {
                        exposure = camState.getExposureFallback();
                    }
                    if (!AppUtilManager.isHexEqual((String) settings.exposure.getValue(), exposure)) {
                        settings.exposure.setValue(exposure);
                        CameraParam exposureParam = CameraParam.exposure;
                        String exposureText = AppUtilManager.getRemoteParamText(exposureParam, exposure, 0);
                        if (!TextUtils.isEmpty(exposureText)) {
                            ExposureItem exposureItem = new ExposureItem();
                            exposureItem.setItem(exposure);
                            updateTextValue(exposureParam, exposureText, exposureItem);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String iso = camState.getIso();
                    // "FFFFFFFD" in the ISO field switches to the sensitivity-dB reading.
                    // recordTimeText holds the last ISO code and cameraModelId the last dB code,
                    // each set to "FFFFFFFD" or "FFFE" while the other mode is in use.
                    boolean sensitivityMode = AppUtilManager.isHexEqual("FFFFFFFD", iso);
                    if (!sensitivityMode) {
                        // Auto ISO ("0xFFFFFFFF") seen twice in a row is redrawn anyway, so a
                        // change of the L/H extension still updates the label.
                        boolean bothAuto = AppUtilManager.isHexEqual(iso, "0xFFFFFFFF")
                                && AppUtilManager.isHexEqual((String) settings.recordTimeText.getValue(), "0xFFFFFFFF");
                        if (!AppUtilManager.isHexEqual((String) settings.recordTimeText.getValue(), iso) || bothAuto) {
                            if (!bothAuto) {
                                settings.cameraModelId.setValue("FFFE");
                                settings.recordTimeText.setValue(iso);
                            }
                            CameraParam isoParam = CameraParam.iso;
                            String isoText = AppUtilManager.getRemoteParamText(isoParam, iso, 0);
                            if (!TextUtils.isEmpty(isoText)) {
                                String suffix;
                                // Only the auto value gets a suffix: extension "0001" gives "L"
                                // and "0002" gives "H". The label is "ISO" plus suffix, a newline
                                // and the value text.
                                if (AppUtilManager.isHexEqual(iso, "0xFFFFFFFF")) {
                                    String extension = camState.isoExtension;
                                    if (AppUtilManager.isHexEqual(extension, "0001")) {
                                        suffix = "L";
                                    } else if (AppUtilManager.isHexEqual(extension, "0002")) {
                                        suffix = "H";
                                    } else {
                                        suffix = "";
                                    }
                                } else {
                                    suffix = "";
                                }
                                IsoSetting isoSetting = new IsoSetting();
                                isoSetting.setValue(iso);
                                updateTextValue(isoParam, "ISO" + suffix + "\n" + isoText, isoSetting);
                            }
                        }
                    } else {
                        String sensitivityDb = camState.getSensitivityDb();
                        // A dB code of "FFFE" shows "ISO\nAUTO" under the iso parameter and resets
                        // both stored codes to their markers.
                        if (!AppUtilManager.isHexEqual("FFFE", sensitivityDb)) {
                            if (!AppUtilManager.isHexEqual((String) settings.cameraModelId.getValue(), sensitivityDb)) {
                                settings.recordTimeText.setValue("FFFFFFFD");
                                settings.cameraModelId.setValue(sensitivityDb);
                                CameraParam sensitivityParam = CameraParam.sensitivityDb;
                                String sensitivityText = AppUtilManager.getRemoteParamText(sensitivityParam, sensitivityDb, 0);
                                if (!TextUtils.isEmpty(sensitivityText)) {
                                    String suffix;
                                    if (AppUtilManager.isHexEqual(sensitivityDb, "0xFFFF")) {
                                        String extension = camState.isoExtension;
                                        if (AppUtilManager.isHexEqual(extension, "0001")) {
                                            suffix = "L";
                                        } else if (AppUtilManager.isHexEqual(extension, "0002")) {
                                            suffix = "H";
                                        } else {
                                            suffix = "";
                                        }
                                    } else {
                                        suffix = "";
                                    }
                                    SensitivityDbSetting sensitivitySetting = new SensitivityDbSetting();
                                    sensitivitySetting.setValue(sensitivityDb);
                                    updateTextValue(sensitivityParam, "ISO" + suffix + "\n" + sensitivityText, sensitivitySetting);
                                }
                            }
                        } else {
                            if (!((String) settings.recordTimeText.getValue()).equals("FFFFFFFD")) {
                                settings.recordTimeText.setValue("FFFFFFFD");
                            }
                            if (!((String) settings.cameraModelId.getValue()).equals("FFFE")) {
                                settings.cameraModelId.setValue("FFFE");
                            }
                            IsoSetting isoSetting = new IsoSetting();
                            isoSetting.setValue(iso);
                            updateTextValue(CameraParam.iso, "ISO\nAUTO", isoSetting);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String whiteBalance = camState.getWhiteBalance();
                    // A "FFFF" balance re-fetches the list (IndexedUpdateRunnable 2) if one is
                    // held and draws the "0x0002" icon. Other values fetch a missing list (3) and
                    // draw their own icon, greyed with "_g" while still shooting is busy.
                    if (AppUtilManager.isHexEqual("FFFF", whiteBalance)) {
                        if (viewModel.whiteBalanceData.getValue() != null) {
                            enqueueCommand(CameraParam.whitebalance, new IndexedUpdateRunnable(this, 2));
                        }
                        WhiteBalanceSetting balanceSetting = new WhiteBalanceSetting();
                        balanceSetting.setValue("0x0002");
                        updateIconByName(CameraParam.whitebalance, "0x0002", balanceSetting);
                    } else {
                        if (viewModel.whiteBalanceData.getValue() == null) {
                            enqueueCommand(CameraParam.whitebalance, new IndexedUpdateRunnable(this, 3));
                        }
                        settings.whiteBalance.setValue(whiteBalance);
                        CameraParam balanceParam = CameraParam.whitebalance;
                        String iconName = AppUtilManager.getRemoteParamText(balanceParam, whiteBalance, 0);
                        if (!TextUtils.isEmpty(iconName)) {
                            WhiteBalanceSetting balanceSetting = new WhiteBalanceSetting();
                            balanceSetting.setValue(whiteBalance);
                            if ((Boolean) settings.stillShootingBusy.getValue()) {
                                String grayIconName = iconName + "_g";
                                updateIconById(currentActivity.getResources().getIdentifier(grayIconName, "drawable",
                                        currentActivity.getPackageName()), balanceParam, balanceSetting);
                            } else {
                                updateIconByName(balanceParam, whiteBalance, balanceSetting);
                            }
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    int sceneIndex = (Integer) AppUtilManager.parseOptionalHexInt(camState.getSceneIndex()).orElse(-1);
                    // Scene indices above 40 are stored as -1, the same as an unparseable value.
                    if (sceneIndex > 40) {
                        sceneIndex = -1;
                    }
                    if (sceneIndex != ((Integer) settings.sceneIndex.getValue()).intValue()) {
                        settings.sceneIndex.setValue(sceneIndex);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }
            }

            try {
                if (!this.cameraStatus.getSettingValueList().isEmpty() && this.focusing) {
                    SettingValue camState = (SettingValue) this.cameraStatus.getSettingValueList().get(0);
                    // useShutterAngle chooses between the shutter-speed table and the
                    // shutter-angle display, and each branch clears what the other one left
                    // behind.
                    boolean useShutterAngle = (Boolean) settings.useShutterAngle.getValue();
                    if (!useShutterAngle) {
                        // On leaving angle mode, an open shutter slot is closed by a click with
                        // lastActionTime at 0 so it is not throttled, the angle is cleared and the
                        // angle list dropped.
                        if (!TextUtils.isEmpty((CharSequence) settings.shutterAngle.getValue())) {
                            try {
                                if (((CameraFocusBinding) binding).exposureBar.getChildAt(1).isSelected()) {
                                    lastActionTime = 0L;
                                    ((CameraFocusBinding) binding).exposureBar.getChildAt(1).callOnClick();
                                }
                            } catch (Exception e) {
                                ThreadLock.waitLock();
                            }
                            settings.shutterAngle.setValue("");
                            viewModel.zoomData.setValue(null);
                        }
                        if ((Boolean) settings.synchroScan.getValue()) {
                            CameraStatusPacket status = this.cameraStatus;
                            // The synchro scan value is tvCurrent1 and tvCurrent2 joined, parsed
                            // as hex and divided by 10: "01" and "F4" give 0x01F4 = 500, shown as
                            // "SS\n50.0". An unparseable value gives -0.1 and is skipped.
                            float synchroValue = ((Integer) AppUtilManager.parseOptionalHexInt(status.tvCurrent1 + status.tvCurrent2)
                                    .orElse(-1)).intValue() / 10.0F;
                            if (synchroValue >= 0.0F) {
                                ShutterSpeedSetting shutterSetting = new ShutterSpeedSetting();
                                shutterSetting.setValue("" + synchroValue);
                                updateTextValue(CameraParam.shtrspeedAngle, "SS\n" + synchroValue, shutterSetting);
                                settings.shutterSpeed.setValue("");
                                // While synchro scan runs, the shutter slot is made unclickable
                                // and shows that text.
                                if (((CameraFocusBinding) binding).exposureBar.getChildAt(1).isClickable()) {
                                    setViewState(((CameraFocusBinding) binding).exposureBar.getChildAt(1), false, null,
                                            "SS\n" + synchroValue);
                                }
                            }
                        } else {
                            String[][] speeds = (String[][]) viewModel.shutterSpeedData.getValue();
                            long speedValue = (Long) AppUtilManager.parseOptionalHexLong(this.cameraStatus.tvCurrent1).orElse(-1L);
                            // Before any table has been posted, a local one is derived from tvMin1
                            // and tvMax1. For recMode2 "0x0003" in picture mode the "16384" marker
                            // row goes first, as insertDefaultRow would place it.
                            if (speeds == null) {
                                speeds = sliceRange((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.tvMin1).orElse(0),
                                        (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.tvMax1).orElse(0));
                                String recMode2 = (String) settings.recMode2.getValue();
                                if (AppUtilManager.isHexEqual("0x0003", recMode2) && (Boolean) settings.pictureMode.getValue()
                                        && speeds != null && speeds.length > 0) {
                                    String[][] extended = new String[speeds.length + 1][];
                                    extended[0] = new String[]{CurveTables.SHUTTER_SPEED_PAD_TABLE[0][0], "16384"};
                                    System.arraycopy(speeds, 0, extended, 1, speeds.length);
                                    speeds = extended;
                                }
                            }
                            // While exposure is enabled the posted table is recomputed from the
                            // same fields on every packet; otherwise null is posted. postValue is
                            // asynchronous, so this pass keeps using its local copy.
                            if (isExposureEnabled()) {
                                speeds = sliceRange((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.tvMin1).orElse(0),
                                        (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.tvMax1).orElse(0));
                                if (AppUtilManager.isHexEqual("0x0003", (String) settings.recMode2.getValue())
                                        && (Boolean) settings.pictureMode.getValue() && speeds != null && speeds.length > 0) {
                                    String[][] extended = new String[speeds.length + 1][];
                                    extended[0] = new String[]{CurveTables.SHUTTER_SPEED_PAD_TABLE[0][0], "16384"};
                                    System.arraycopy(speeds, 0, extended, 1, speeds.length);
                                    speeds = extended;
                                }
                                viewModel.shutterSpeedData.postValue(speeds);
                            } else {
                                viewModel.shutterSpeedData.postValue(null);
                            }
                            if (speeds != null) {
                                // tvCurrent1 is read as a signed 16-bit position. 16384 maps to
                                // the marker row 0, other positions to getFocusIndexFromPosition +
                                // 1, and 32767 or more is ignored.
                                long position = toSignedShort(speedValue);
                                if (position < 32767L) {
                                    int tableIndex;
                                    if (16384L == position) {
                                        tableIndex = 0;
                                    } else {
                                        tableIndex = ToolHelper.getFocusIndexFromPosition((int) position) + 1;
                                    }
                                    if (tableIndex >= 0) {
                                        String[][] table = CurveTables.SHUTTER_SPEED_PAD_TABLE;
                                        if (tableIndex < 68) {
                                            String speedLabel = table[tableIndex][0];
                                            // The table's second column is decimal and is turned
                                            // into hex here, so 16384 becomes 0x4000, the value
                                            // the long-shutter test above compares against.
                                            String speedHex = "0x" + AppUtilManager.toHexMinLength(Long.parseLong(table[tableIndex][1]));
                                            // The seek bar follows the camera only while the
                                            // shutter menu is open, no shutter or focal command is
                                            // pending (adjustCount 0) and more than 200 ms have
                                            // passed since lastPollTime. It moves to the row with
                                            // the same label, or to 0 when that label is not in
                                            // the table.
                                            if (currentMenu == CameraParam.shtrspeed && adjustCount == 0
                                                    && Instant.now().toEpochMilli() - lastPollTime > 200L) {
                                                int matchIndex = 0;
                                                while (true) {
                                                    if (matchIndex >= speeds.length) {
                                                        matchIndex = -1;
                                                        break;
                                                    }
                                                    if (speeds[matchIndex][0].equals(speedLabel)) {
                                                        break;
                                                    }
                                                    matchIndex++;
                                                }
                                                int progress = ((CameraFocusBinding) binding).valueSeekBar.getProgress();
                                                if (matchIndex == -1) {
                                                    ((CameraFocusBinding) binding).valueSeekBar.setProgress(0);
                                                } else if (progress != matchIndex) {
                                                    ((CameraFocusBinding) binding).valueSeekBar.setProgress(matchIndex);
                                                }
                                            }
                                            // On a new hex value, the slot label becomes "SS" and
                                            // a newline plus the table's label for that row, or
                                            // the pad table's own label when the row is not in the
                                            // table.
                                            if (!AppUtilManager.isHexEqual(speedHex, (String) settings.shutterSpeed.getValue())) {
                                                int matchIndex = 0;
                                                while (true) {
                                                    if (matchIndex >= speeds.length) {
                                                        matchIndex = -1;
                                                        break;
                                                    }
                                                    if (speeds[matchIndex][0].equals(speedLabel)) {
                                                        break;
                                                    }
                                                    matchIndex++;
                                                }
                                                settings.shutterSpeed.setValue(speedHex);
                                                ShutterSpeedSetting shutterSetting = new ShutterSpeedSetting();
                                                shutterSetting.setValue(speedHex);
                                                if (matchIndex >= 0) {
                                                    "TB".contains(speeds[matchIndex][0]);
                                                    updateTextValue(CameraParam.shtrspeed, "SS\n" + speeds[matchIndex][0], shutterSetting);
                                                } else {
                                                    "TB".contains(speedLabel);
                                                    updateTextValue(CameraParam.shtrspeed, "SS\n" + speedLabel, shutterSetting);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Angle mode takes the angle from the setting, falling back to tvCurrent2
                        // when the setting is "ffff".
                        String shutterAngle = camState.getShutterAngle();
                        if (AppUtilManager.isHexEqual(shutterAngle, "ffff")) {
                            shutterAngle = this.cameraStatus.tvCurrent2;
                        }
                        if (!AppUtilManager.isHexEqual(shutterAngle, "ffff")) {
                            // Entering angle mode posts a null speed table and closes an open
                            // shutter slot with an unthrottled click.
                            if (TextUtils.isEmpty((CharSequence) settings.shutterAngle.getValue())) {
                                settings.shutterAngle.setValue(shutterAngle);
                                viewModel.shutterSpeedData.postValue(null);
                                try {
                                    if (((CameraFocusBinding) binding).exposureBar.getChildAt(1).isSelected()) {
                                        lastActionTime = 0L;
                                        ((CameraFocusBinding) binding).exposureBar.getChildAt(1).callOnClick();
                                    }
                                } catch (Exception e) {
                                    ThreadLock.waitLock();
                                }
                            } else if (!AppUtilManager.isHexEqual(shutterAngle, (String) settings.shutterAngle.getValue())) {
                                settings.shutterAngle.setValue(shutterAngle);
                            }
                            // The angle list is fetched (IndexedUpdateRunnable 4) while it is
                            // empty, synchro scan is off and exposure is enabled.
                            if (CollectionUtils.isEmpty((Collection) viewModel.zoomData.getValue())
                                    && !(Boolean) settings.synchroScan.getValue() && isExposureEnabled()) {
                                enqueueCommand(CameraParam.shtrspeedAngle, new IndexedUpdateRunnable(this, 4));
                            }
                            // The value is in hundredths of a degree, so "0x4650" is 18000 and
                            // shows "SS\n180°". An unparseable angle gives -1 / 100 = 0 under
                            // integer division and shows 0°.
                            int degrees = ((Integer) AppUtilManager.parseOptionalHexInt(shutterAngle).orElse(-1)).intValue() / 100;
                            if (degrees >= 0) {
                                ShutterSpeedSetting shutterSetting = new ShutterSpeedSetting();
                                shutterSetting.setValue(shutterAngle);
                                updateTextValue(CameraParam.shtrspeedAngle, "SS\n" + degrees + "\u00b0", shutterSetting);
                                settings.shutterSpeed.setValue("");
                            }
                        }
                    }
                    try {
                        // While still shooting is busy the shutter label is recoloured; this runs
                        // after the label update above, so the colour stays.
                        if ((Boolean) settings.stillShootingBusy.getValue()) {
                            ((TextView) ((CameraFocusBinding) binding).exposureBar.getChildAt(1).findViewById(R.id.txt_name))
                                    .setTextColor(currentActivity.getColor(2131099833));
                        }
                    } catch (Throwable e) {
                        ThreadLock.waitLock();
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // The aperture position is the signed 16-bit value of avCurrent1, -1 when
                // unparseable.
                int aperture = (int) toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.avCurrent1)
                        .orElse(-1)).intValue());
                CameraStatusPacket status = this.cameraStatus;
                String apertureMin = status.avMin1;
                String apertureMax = status.avMax1;
                // The range rows are rebuilt only when the reported min or max changed or no rows
                // exist yet. The stored min and max are updated further down, after this
                // comparison, so the order matters.
                if (!AppUtilManager.isHexEqual(apertureMin, (String) settings.apertureMin.getValue())
                        || !AppUtilManager.isHexEqual(apertureMax, (String) settings.apertureMax.getValue())
                        || settings.apertureRanges.getValue() == null) {
                    int minValue = (int) toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(apertureMin).orElse(0)).intValue());
                    int maxValue = (int) toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(apertureMax).orElse(0)).intValue());
                    // computeExposureRange gets the signed min and max, with the current aperture
                    // as the value for any rows it adds.
                    settings.apertureRanges.setValue(computeExposureRange(minValue, maxValue, aperture));
                }
                // With metering available the ranges become modeData, and the seek bar follows the
                // camera under the same rules as the shutter bar, using the focal menu.
                if (isMeteringAvailable()) {
                    viewModel.modeData.setValue((int[][]) settings.apertureRanges.getValue());
                    if (currentMenu == CameraParam.focal && adjustCount == 0
                            && Instant.now().toEpochMilli() - lastPollTime > 200L) {
                        int row = CurveTables.findRowIndex(aperture, (int[][]) viewModel.modeData.getValue());
                        if (((CameraFocusBinding) binding).valueSeekBar.getProgress() != row) {
                            ((CameraFocusBinding) binding).valueSeekBar.setProgress(row);
                        }
                    }
                } else {
                    viewModel.modeData.setValue(null);
                }
                if (!AppUtilManager.isHexEqual(this.cameraStatus.avMin1, (String) settings.apertureMin.getValue())) {
                    settings.apertureMin.setValue(this.cameraStatus.avMin1);
                }
                if (!AppUtilManager.isHexEqual(this.cameraStatus.avMax1, (String) settings.apertureMax.getValue())) {
                    settings.apertureMax.setValue(this.cameraStatus.avMax1);
                }
                FocalSetting focalSetting = new FocalSetting();
                focalSetting.setValue(this.cameraStatus.avCurrent1);
                // The label is "F" and a newline plus the helper text for findStepValue's level of
                // the current aperture.
                updateTextValue(CameraParam.focal, "F\n" + (String) CurveTables.helper.get(findStepValue(aperture)), focalSetting);
                try {
                    if ((Boolean) settings.stillShootingBusy.getValue()) {
                        ((TextView) ((CameraFocusBinding) binding).exposureBar.getChildAt(2).findViewById(R.id.txt_name))
                                .setTextColor(currentActivity.getColor(2131099833));
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                boolean compensationAvailable = isExposureEnabled();
                // Reacts only when availability changes. Losing it closes an open exposure slot
                // with an unthrottled click and empties the list; gaining it fetches the list
                // (IndexedUpdateRunnable 5) if the list is empty.
                if (settings.exposureCompensationAvailable != compensationAvailable) {
                    settings.exposureCompensationAvailable = compensationAvailable;
                    if (!compensationAvailable) {
                        try {
                            if (((CameraFocusBinding) binding).exposureBar.getChildAt(0).isSelected()) {
                                lastActionTime = 0L;
                                ((CameraFocusBinding) binding).exposureBar.getChildAt(0).callOnClick();
                            }
                        } catch (Exception e) {
                            ThreadLock.waitLock();
                        }
                        viewModel.exposureData.setValue(new ArrayList<>());
                    } else if (CollectionUtils.isEmpty((Collection) viewModel.exposureData.getValue())) {
                        enqueueCommand(CameraParam.exposure, new IndexedUpdateRunnable(this, 5));
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Reads the flags stored by the exposureFlags step above, not the packet, so that
                // step must stay earlier. Earlier steps in this pass read dirty and
                // stillShootingBusy before they are recomputed here. Those are the remaining
                // count, photo style, quality, self-timer, white balance and label colour steps,
                // so they act on the previous packet's busy state.
                int exposureFlags = (Integer) settings.exposureFlags.getValue();
                boolean firstFlag = (exposureFlags & 1) != 0;
                boolean secondFlag = (exposureFlags & 4) != 0;
                // warningFlag is set when shooting is active with bit 0x01 or 0x04; dirty only
                // with 0x04 and not 0x01. For 0x05 the warning is on and dirty is off; for 0x04
                // both are on.
                boolean shootingBusy = (Boolean) settings.shootingActive.getValue() && (firstFlag || secondFlag);
                if (shootingBusy != ((Boolean) settings.warningFlag.getValue()).booleanValue()) {
                    settings.warningFlag.setValue(shootingBusy);
                }
                boolean recordingBusy = (Boolean) settings.shootingActive.getValue() && secondFlag && !firstFlag;
                if (recordingBusy != ((Boolean) settings.dirty.getValue()).booleanValue()) {
                    settings.dirty.setValue(recordingBusy);
                }
                String driveMode = ((SettingValue) this.cameraStatus.getSettingValueList().get(0)).driveMode;
                // Still shooting needs bit 0x1, an active shoot, a drive mode other than "0x0003"
                // and a live composite state (modelCode) other than "recording".
                boolean stillShootingBusy = firstFlag && !AppUtilManager.isHexEqual(driveMode, "0x0003")
                        && (Boolean) settings.shootingActive.getValue() && !"recording".equals(settings.modelCode);
                if (stillShootingBusy != ((Boolean) settings.stillShootingBusy.getValue()).booleanValue()) {
                    settings.stillShootingBusy.setValue(stillShootingBusy);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                String focusState = this.cameraStatus.assistId;
                // Manual focus means assistId "0x03". manualFocusWhileShooting also needs exposure
                // bit 0x01 and is cleared as soon as either condition is gone.
                boolean shooting = (((Integer) settings.exposureFlags.getValue()).intValue() & 1) != 0;
                boolean manualFocus = AppUtilManager.isHexEqual(focusState, "0x03");
                if (manualFocus != ((Boolean) settings.manualFocus.getValue()).booleanValue()) {
                    settings.manualFocus.setValue(manualFocus);
                }
                if (manualFocus && shooting) {
                    settings.manualFocusWhileShooting.setValue(Boolean.TRUE);
                } else if ((Boolean) settings.manualFocusWhileShooting.getValue()) {
                    settings.manualFocusWhileShooting.setValue(Boolean.FALSE);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }
        } catch (Throwable e) {
            ThreadLock.waitLock();
        }
    }

    /**
     * Writes one menu slot, first its MenuItem in the view model and then its view.
     * cameraParamCases turns the category's ordinal into a case that picks a slot from 0 to 5 in
     * the main group (menuItemsData and menuBottomLayout) or in the exposure group
     * (exposureItemsData and menuExposureLayout). An unmapped category gives slot -1, which throws
     * inside the try and changes nothing. Only the first matching view branch runs: text, then
     * drawable id, then a name found by lookup, then a literal name.
     */
    public final void updateSettingView(
            CameraParam category, String updateText,
            String selectedDrawableName,
            int selectedDrawableId,
            String unselectedDrawableName,
            boolean swapBySelected,
            Object updateValue) {

        int slotIndex = 2;
        boolean useMainGroup = true;

        // 1) Map category -> index + group
        switch (ModeSwitchMaps.cameraParamCases[category.ordinal()]) {
            // Case 3 keeps the default slot 2 in the main group and case 9 keeps slot 2 in the
            // exposure group; for example, case 10 or 15 means exposure slot 3.
            case 1:
                slotIndex = 0;
                break;
            case 2:
            case 13:
                slotIndex = 1;
                break;
            case 3:
                break;
            case 4:
                slotIndex = 4;
                break;
            case 5:
                slotIndex = 3;
                break;
            case 6:
                slotIndex = 5;
                break;
            case 7:
                slotIndex = 0;
                useMainGroup = false;
                break;
            case 8:
            case 14:
                slotIndex = 1;
                useMainGroup = false;
                break;
            case 9:
                useMainGroup = false;
                break;
            case 10:
            case 15:
                slotIndex = 3;
                useMainGroup = false;
                break;
            case 11:
                slotIndex = 4;
                useMainGroup = false;
                break;
            case 12:
                slotIndex = 5;
                useMainGroup = false;
                break;
            default:
                slotIndex = -1;
                break;
        }
        try {
            // 2) Update item data list
            if (useMainGroup) {
                // A null list makes requireNonNull throw, so neither the model nor the view
                // changes.
                ArrayList<MenuItem> items = (ArrayList<MenuItem>) Objects.requireNonNull(viewModel.menuItemsData.getValue());
                MenuItem slot = items.get(slotIndex);
                slot.iconResId = selectedDrawableId;
                slot.label = updateText;
                slot.param = category;
                slot.value = updateValue;
            } else {
                ArrayList<MenuItem> items = (ArrayList<MenuItem>) Objects.requireNonNull(viewModel.exposureItemsData.getValue());
                MenuItem slot = items.get(slotIndex);
                slot.iconResId = selectedDrawableId;
                slot.label = updateText;
                slot.param = category;
                slot.value = updateValue;
            }
            // 3) Find the corresponding ConstraintLayout + ImageView
            ConstraintLayout layout;
            if (useMainGroup) {
                layout = (ConstraintLayout) ((CameraFocusBinding) binding).menuBottomLayout.getChildAt(slotIndex);
            } else {
                layout = (ConstraintLayout) ((CameraFocusBinding) binding).menuExposureLayout.getChildAt(slotIndex);
            }
            // 3a) If updateText != null → only update TextView
            if (updateText != null) {
                // A text update leaves the icon as it is.
                TextView textView = layout.findViewById(R.id.label);
                textView.setText(updateText);
            } else if (AppUtilManager.isPackageResolvable(selectedDrawableId)) {
                // 3b) If the drawable id is usable → set image by resId
                ImageView iv = layout.findViewById(R.id.image);
                // A usable id takes precedence over any name. With swapBySelected it is tinted by
                // the slot's state; otherwise it is tinted white.
                if (swapBySelected) {
                    iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, selectedDrawableId));
                    // Determine whether the item is selected or unselected based on the layout state
                    if (layout.isSelected()) {
                        iv.setColorFilter(getColor(R.color.color_main_base));
                    } else if (!layout.isClickable()) {
                        iv.setColorFilter(getColor(R.color.color_notEnable));
                    } else {
                        iv.setColorFilter(getColor(R.color.color_white));
                    }
                } else {
                    iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, selectedDrawableId));
                    iv.setColorFilter(getColor(R.color.color_white));
                }
            }
            // 3c) If selectedDrawableName != null → set image by the drawable name resolved for the category
            else if(selectedDrawableName != null) {
                ImageView iv = layout.findViewById(R.id.image);
                String selName = "";
                // selectedDrawableName is a value code that getRemoteParamText turns into the base
                // drawable name. The image changes only while visible and only when that name
                // exists.
                if (!TextUtils.isEmpty(selectedDrawableName)) {
                    selName = AppUtilManager.getRemoteParamText(category, selectedDrawableName, 0);
                }
                if (iv != null && iv.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(selName)) return;
                    if (!swapBySelected) {
                        int resId = currentActivity.getResources().getIdentifier(
                                selName,
                                "drawable",
                                currentActivity.getPackageName()
                        );
                        if (resId > 0) {
                            iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resId));
                            iv.setColorFilter(getColor(R.color.color_white));
                        }
                    } else {
                        // Determine whether the item is selected or unselected based on the layout state
                        if (layout.isSelected()) {
                            // With state swapping, a selected slot uses the "_select" variant and
                            // an unclickable one the "_g" variant. A missing variant keeps the old
                            // image and tints it with the main base or not-enabled colour.
                            selName += "_select";
                            int resId = currentActivity.getResources().getIdentifier(
                                    selName,
                                    "drawable",
                                    currentActivity.getPackageName()
                            );
                            if (resId > 0) {
                                iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resId));
                                iv.setColorFilter(getColor(R.color.color_white));
                            } else {
                                iv.setColorFilter(getColor(R.color.color_main_base));
                            }
                        } else if (!layout.isClickable()) {
                            selName += "_g";
                            int resPath = currentActivity.getResources().getIdentifier(
                                    selName,
                                    "drawable",
                                    currentActivity.getPackageName()
                            );
                            if (resPath > 0) {
                                iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resPath));
                                iv.setColorFilter(getColor(R.color.color_white));
                            } else {
                                iv.setColorFilter(getColor(R.color.color_notEnable));
                            }
                        } else {
                            int resId = currentActivity.getResources().getIdentifier(
                                    selName,
                                    "drawable",
                                    currentActivity.getPackageName()
                            );
                            if (resId > 0) {
                                iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resId));
                                iv.setColorFilter(getColor(R.color.color_white));
                            } else {
                                iv.setColorFilter(getColor(R.color.color_white));
                            }
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(unselectedDrawableName)) {
                // unselectedDrawableName is used as the drawable name itself, following the same
                // variant rules as the branch above.
                ImageView iv = layout.findViewById(R.id.image);
                if (iv != null && iv.getVisibility() == View.VISIBLE) {
                    if (!swapBySelected) {
                        int resId = currentActivity.getResources().getIdentifier(
                                unselectedDrawableName,
                                "drawable",
                                currentActivity.getPackageName()
                        );
                        if (resId > 0) {
                            iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resId));
                            iv.setColorFilter(getColor(R.color.color_white));
                        }
                    } else {
                        // Determine whether the item is selected or unselected based on the layout state
                        if (layout.isSelected()) {
                            String selStr = unselectedDrawableName + "_select";
                            int resPath = currentActivity.getResources().getIdentifier(selStr, "drawable", currentActivity.getPackageName());
                            if (resPath > 0) {
                                iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resPath));
                                iv.setColorFilter(getColor(R.color.color_white));
                            } else {
                                iv.setColorFilter(getColor(R.color.color_main_base));
                            }
                        } else if (!layout.isClickable()) {
                            String selStr = unselectedDrawableName + "_g";
                            int resPath = currentActivity.getResources().getIdentifier(selStr, "drawable", currentActivity.getPackageName());
                            if (resPath > 0) {
                                iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resPath));
                                iv.setColorFilter(getColor(R.color.color_white));
                            } else {
                                iv.setColorFilter(getColor(R.color.color_notEnable));
                            }
                        } else {
                            int resId = currentActivity.getResources().getIdentifier(
                                    unselectedDrawableName,
                                    "drawable",
                                    currentActivity.getPackageName()
                            );
                            if (resId > 0) {
                                iv.setImageDrawable(ContextCompat.getDrawable(currentActivity, resId));
                                iv.setColorFilter(getColor(R.color.color_white));
                            } else {
                                iv.setColorFilter(getColor(R.color.color_white));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Failures while updating the view are ignored
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Passes the value code as selectedDrawableName, so the icon name comes from the parameter
     * table and follows the slot's state.
     */
    public final void updateIconByName(CameraParam category, String unSelectedDrawableName, Object updateValue) {
        // Image resolved from the drawable name, swapped by the item state
        updateSettingView(category, null, unSelectedDrawableName, -1, null, true, updateValue);
    }

    /**
     * The image comes from the id and is tinted white whatever the slot's state. An id that does
     * not resolve leaves the view unchanged, because no name is given as a fallback.
     */
    public final void updateIconById(int resDrawId, CameraParam category, Object updateValue) {
        // Image set from the drawable id
        updateSettingView(category, null, null, resDrawId, null, false, updateValue);
    }

    /**
     * The icon stays as it is; only the label and the MenuItem change.
     */
    public final void updateTextValue(CameraParam category, String updateText, Object updateValue) {
        // updateText != null → only sets the text
        updateSettingView(category, updateText, null, -1, null, true, updateValue);
    }

    /**
     * Acts on the section's ordinal. Ordinal 4 closes every open slot, the zoom layout and
     * firstDialog; 0 switches between the shooting and exposure panels; 3 toggles the zoom layout;
     * other ordinals do nothing. It returns true only from ordinal 0 when an exposure slot is
     * selected.
     */
    public final synchronized boolean applyMenuState(ToolbarSection type) {
        boolean isMovie = false;
        switch (type.ordinal()) {
            case 4:
                int bottomIndex = indexOfSelected(((CameraFocusBinding) binding).menuBottomLayout);
                int exposureIndex = indexOfSelected(((CameraFocusBinding) binding).menuExposureLayout);
                boolean isZoomVisible = ((CameraFocusBinding) binding).zoomLayout.getVisibility() == View.VISIBLE;
                boolean isFirstDialogVisible = firstDialog != null && firstDialog.isShowing();
                // Each close is a click made with lastActionTime at 0, so isClickThrottled lets it
                // through even right after the previous one.
                if (bottomIndex >= 0) {
                    lastActionTime = 0;
                    ((CameraFocusBinding) binding).menuBottomLayout.getChildAt(bottomIndex).callOnClick(); // hide menuBottom
                }
                if (exposureIndex >= 0) {
                    lastActionTime = 0;
                    ((CameraFocusBinding) binding).menuExposureLayout.getChildAt(exposureIndex).callOnClick(); // hide menuBottom
                }
                if (isZoomVisible) {
                    lastActionTime = 0;
                    ((CameraFocusBinding) binding).zoomButton.callOnClick(); // hide zoom
                }
                if (isFirstDialogVisible) {
                    lastActionTime = 0;
                    firstDialog.dismiss();
                }
                break;
            case 0:
                boolean isEvMenuVisible = indexOfSelected(((CameraFocusBinding) binding).menuExposureLayout) != -1;
                if (isEvMenuVisible) {
                    ((CameraFocusBinding) binding).shootingPanel.setVisibility(View.INVISIBLE);
                    ((CameraFocusBinding) binding).exposurePanel.setVisibility(View.VISIBLE);
                    isMovie = true;
                } else {
                    ((CameraFocusBinding) binding).shootingPanel.setVisibility(View.VISIBLE);
                    ((CameraFocusBinding) binding).exposurePanel.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Showing zoom saves each panel's visibility in its tag and hides the panel.
                // Hiding zoom restores from the tag, so it relies on a save made by an earlier
                // show.
                boolean isZoomShown = ((CameraFocusBinding) binding).zoomLayout.getVisibility() != View.VISIBLE;
                ((CameraFocusBinding) binding).zoomLayout.setVisibility(isZoomShown ? View.VISIBLE : View.GONE);
                if (isZoomShown) {
                    ((CameraFocusBinding) binding).shootingPanel.setTag(((CameraFocusBinding) binding).shootingPanel.getVisibility());
                    ((CameraFocusBinding) binding).shootingPanel.setVisibility(View.INVISIBLE);
                } else {
                    ((CameraFocusBinding) binding).shootingPanel.setVisibility((int) ((CameraFocusBinding) binding).shootingPanel.getTag());
                }
                if (isZoomShown) {
                    ((CameraFocusBinding) binding).exposurePanel.setTag(((CameraFocusBinding) binding).exposurePanel.getVisibility());
                    ((CameraFocusBinding) binding).exposurePanel.setVisibility(View.INVISIBLE);
                } else {
                    ((CameraFocusBinding) binding).exposurePanel.setVisibility((int) ((CameraFocusBinding) binding).exposurePanel.getTag());
                }
                ((CameraFocusBinding) binding).menuExposureLayout.setVisibility(isZoomShown ? View.INVISIBLE : View.VISIBLE);
                break;
        }
        return isMovie;
    }

    @Override
    public final void onCameraTransferToggled(boolean enabled) {
        flashState.setValue(enabled);
    }

    /**
     * A command for a CameraParam that already has a pending entry replaces that entry's action
     * and keeps its place: [iso:A, exposure:B] plus iso:C gives [iso:C, exposure:B]. Otherwise a
     * new entry is appended, waiting up to 15 s for room, and after 15 s without room the command
     * is dropped. Exceptions, including interruption, are swallowed.
     */
    public final void enqueueCommand(CameraParam newParam, Runnable newAction) {
        try {
            for (DeferredAction existingCommand : commandQueue) {
                if (existingCommand.source == newParam) {
                    existingCommand.action = newAction;
                    return;
                }
            }
            // Counted only for new shutter or aperture entries, so a replacement does not count
            // twice.
            if(newParam == CameraParam.shtrspeed || newParam == CameraParam.focal){
                adjustCount++;
            }
            commandQueue.offerLast(new DeferredAction(newParam, newAction), 15, TimeUnit.SECONDS);
        } catch (Throwable e) {
            // Failures while queueing are ignored
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Queues the finish command only from an idle screen: the back button must be clickable, the
     * click not throttled, nothing recording (dirty) and none of the listed states active.
     * isClickThrottled stamps lastActionTime, so a press that gets past it counts as a click even
     * if a later check stops it.
     */
    public final void requestFinishIfIdle() {
        if (!((CameraFocusBinding) binding).backButton.isClickable()) return;
        if (isClickThrottled()) return;
        if ((Boolean) cameraSettings.dirty.value) return;
        if ("auto".equals(cameraSettings.isoText.value)) return;
        if ((Boolean) cameraSettings.focusAssist.value) return;
        if ("rec".equals(cameraSettings.whiteBalanceText.value)) return;
        enqueueCommand(CameraParam.finish, new IndexedUpdateRunnable(this, 21));
    }

    public final void handleSettingEvent(PayloadHolder uiEvent) {
        // An ISO event while exposure slot 3 is not selected becomes a queued RemoteShootingTask
        // under iso. Every other event updates the bottom menu and opens its section.
        if (uiEvent.target == CameraParam.iso && indexOfSelected(((CameraFocusBinding) binding).menuExposureLayout) != 3) {
            enqueueCommand(CameraParam.iso, new RemoteShootingTask(this, uiEvent, 0));
            return;
        }
        updateMenuItem(ToolbarSection.BottomMenu, uiEvent.type, (MenuItem) uiEvent.data);
        showMenuSection(uiEvent);
    }

    /**
     * The checks run in order: "ffff" timerText or focusAssist allow shooting before ssidText is
     * looked at. Codes 0x0007, 0x0000 and 0x0001 block; 0x0002 and 0x0003 block only for the
     * marker values or a missing lens; any other code blocks.
     */
    public final boolean isShootingBlocked() {
        if (AppUtilManager.isHexEqual((String) cameraSettings.timerText.value, "ffff")) return false;
        if ((Boolean) cameraSettings.focusAssist.value) return false;
        if (AppUtilManager.isHexEqual((String) cameraSettings.ssidText.value, "0x0007")) return true;
        if (AppUtilManager.isHexEqual((String) cameraSettings.ssidText.value, "0x0000")) return true;
        if (AppUtilManager.isHexEqual((String) cameraSettings.ssidText.value, "0x0001")) return true;
        if (AppUtilManager.isHexEqual((String) cameraSettings.ssidText.value, "0x0002")) {
            // && binds before ||, so each line is one alternative: isFfffe with recordTimeText
            // 0xFFFFFFFF, not isFfffe with cameraModelId 0xFFFF, or no lens attached.
            if (
                    cameraSettings.isFfffe() && AppUtilManager.isHexEqual((String) cameraSettings.recordTimeText.value, "0xFFFFFFFF") ||
                            !cameraSettings.isFfffe() && AppUtilManager.isHexEqual((String) cameraSettings.cameraModelId.value, "0xFFFF") ||
                            !cameraSettings.lensAttached) return true;
        } else if (AppUtilManager.isHexEqual((String) cameraSettings.ssidText.value, "0x0003")) {
            if (cameraSettings.isFfffe() && (AppUtilManager.isHexEqual((String) cameraSettings.recordTimeText.value, "0xFFFFFFFF")
                    || AppUtilManager.isHexEqual((String) cameraSettings.recordTimeText.value, "0xFFFFFFFD")) ||
                    !cameraSettings.isFfffe() && (AppUtilManager.isHexEqual((String) cameraSettings.cameraModelId.value, "0xFFFF")
                            || AppUtilManager.isHexEqual((String) cameraSettings.cameraModelId.value, "0xFFFE"))) return true;
        } else {
            return true;
        }
        return false;
    }

    /**
     * ?: binds last, so the result is stateFlag when touchAf is set or capture is PICTURE with
     * ssidText "0x0000", and false otherwise. stateFlag comes from ssidText: "0000" takes
     * sequenceNumber, "0001" and "0003" give true, "0002" and "0007" give false, and other codes
     * give true only while powerOn. For example, touchAf off, PICTURE, "0x0000" and sequenceNumber
     * true give true.
     */
    public final boolean isMeteringAvailable() {
        String ssid = (String) cameraSettings.ssidText.value;
        boolean stateFlag;
        if (Boolean.TRUE.equals(cameraSettings.powerOn.value)) {
            if (AppUtilManager.isHexEqual(ssid, "0000"))
                stateFlag = (Boolean) cameraSettings.sequenceNumber.value;
            else if (AppUtilManager.isHexEqual(ssid, "0001"))
                stateFlag = true;
            else if (AppUtilManager.isHexEqual(ssid, "0002"))
                stateFlag = false;
            else if (AppUtilManager.isHexEqual(ssid, "0003"))
                stateFlag = true;
            else if (AppUtilManager.isHexEqual(ssid, "0007"))
                stateFlag = false;
            else stateFlag = true;
        } else {
            if (AppUtilManager.isHexEqual(ssid, "0000"))
                stateFlag = (Boolean) cameraSettings.sequenceNumber.value;
            else if (AppUtilManager.isHexEqual(ssid, "0001"))
                stateFlag = true;
            else if (AppUtilManager.isHexEqual(ssid, "0002"))
                stateFlag = false;
            else if (AppUtilManager.isHexEqual(ssid, "0003"))
                stateFlag = true;
            else {
                AppUtilManager.isHexEqual(ssid, "0007");
                stateFlag = false;
            }
        }
        return cameraSettings.touchAf || CaptureMode.PICTURE == cameraSettings.captureMode.value
                && AppUtilManager.isHexEqual("0x0000", (String) cameraSettings.ssidText.value) ? stateFlag : false;
    }

    /**
     * Same shape as isMeteringAvailable, with exposureLockFlag in place of touchAf. Here "0001"
     * and "0007" give false, "0002" and "0003" true, "0000" takes sequenceNumber, and other codes
     * give true only while powerOn.
     */
    public final boolean isExposureEnabled() {
        String ssid = (String) cameraSettings.ssidText.value;
        boolean stateFlag;
        if (Boolean.TRUE.equals(cameraSettings.powerOn.value)) {
            if (AppUtilManager.isHexEqual(ssid, "0000"))
                stateFlag = (Boolean) cameraSettings.sequenceNumber.value;
            else if (AppUtilManager.isHexEqual(ssid, "0001"))
                stateFlag = false;
            else if (AppUtilManager.isHexEqual(ssid, "0002"))
                stateFlag = true;
            else if (AppUtilManager.isHexEqual(ssid, "0003"))
                stateFlag = true;
            else
                stateFlag = !AppUtilManager.isHexEqual(ssid, "0007");
        } else {
            if (AppUtilManager.isHexEqual(ssid, "0000"))
                stateFlag = (Boolean) cameraSettings.sequenceNumber.value;
            else if (AppUtilManager.isHexEqual(ssid, "0001"))
                stateFlag = false;
            else if (AppUtilManager.isHexEqual(ssid, "0002"))
                stateFlag = true;
            else if (AppUtilManager.isHexEqual(ssid, "0003"))
                stateFlag = true;
            else {
                AppUtilManager.isHexEqual(ssid, "0007");
                stateFlag = false;
            }
        }
        return (Boolean) cameraSettings.exposureLockFlag.value || CaptureMode.PICTURE == cameraSettings.captureMode.value
                && AppUtilManager.isHexEqual("0x0000", (String) cameraSettings.ssidText.value) ? stateFlag : false;
    }

    public final boolean isSettingAllowed(PayloadHolder payload) {
        // currentMenu is recorded before any check, so it is set even when the change is
        // rejected.
        currentMenu = payload.target;
        if ((Boolean) cameraSettings.focusAssist.value) {
            return false;
        }
        boolean result = true;
        if (payload.target == CameraParam.shtrspeed || payload.target == CameraParam.shtrspeedAngle) {
            // An exceeded shutter limit shows a message and makes the result false, but the lock
            // check below still runs.
            if ((Boolean) cameraSettings.shutterLimitExceeded.value) {
                showStatusMessageWithDefaultTimeout(getString(R.string.strExceedMaxShutterSpeedKeycode));
                result = false;
            }
            // Shutter changes need exposureLockFlag, or PICTURE capture with ssidText "0x0000";
            // aperture changes apply the same rule with touchAf.
            if (!(Boolean) cameraSettings.exposureLockFlag.value && (CaptureMode.PICTURE != cameraSettings.captureMode.value || !AppUtilManager.isHexEqual("0x0000", (String) cameraSettings.ssidText.value))) {
                return false;
            }
        } else if (payload.target == CameraParam.focal) {
            if (!cameraSettings.touchAf && (CaptureMode.PICTURE != cameraSettings.captureMode.value || !AppUtilManager.isHexEqual("0x0000", (String) cameraSettings.ssidText.value))) {
                return false;
            }
        } else if ((payload.target == CameraParam.quality || payload.target == CameraParam.videoquality) && !(Boolean) cameraSettings.powerOn.value) {
            ArrayList<MenuItem> paramList = (ArrayList<MenuItem>) viewModel.menuItemsData.getValue();
            if (paramList != null && !paramList.isEmpty()) {
                Object valueObj = paramList.get(1).value;
                if (valueObj instanceof VideoQualitySetting && TextUtils.isEmpty(((VideoQualitySetting) valueObj).getValue())) {
                    return false;
                }
            }
        }
        return result;
    }

    /**
     * Hides the overlay container if it is visible and was last interacted with more than 1 second ago.
     *
     * @return false if the overlay was touched within the last second or hiding failed; true otherwise.
     */
    public final synchronized boolean hideStaleOverlay() {
        boolean shouldContinue = false;
        try {
            // If the overlay is visible
            if (((CameraFocusBinding) binding).overlayContainer.getVisibility() == View.VISIBLE) {
                // The tag is a millisecond timestamp. A missing tag counts as 0, so the overlay is
                // treated as stale, and a non-numeric tag throws and makes the method return
                // false.
                Object tag = ((CameraFocusBinding) binding).overlayContainer.getTag();
                long lastModified = 0L;
                if (tag != null) {
                    lastModified = Long.parseLong(tag.toString());
                }
                long now = Instant.now().toEpochMilli();
                // Keep the overlay if it was touched within the last second
                if (now - lastModified <= 1000) {
                    return shouldContinue;
                }
                // The pending auto-off task is cancelled before hiding, so it cannot fire later.
                autoOffTimer.cancel();
                timer.purge();
                if (binding != null) {
                    setOverlayVisible(false);
                }
            }
            shouldContinue = true;
        } catch (Throwable ignored) {
            // Failures while hiding are ignored
            synchronized (ThreadLock.class) {}
        }
        return shouldContinue;
    }

    /**
     * Builds the rows of the band table between two values (bv1 → bv2),
     * adding boundary rows for bv1 and bv2 where the table does not reach them.
     *
     * @param bv1 Starting value
     * @param bv2 Ending value
     * @param div Value placed in the last column of added rows
     * @return Array of band rows, or null if no range exists
     */
    public final synchronized int[][] computeExposureRange(int bv1, int bv2, int div) {
        if (bv1 == bv2) return null;
        int[][] sourceTable;
        // The table is chosen the same way as in findStepValue: exposureValue "0x0000" with paused
        // gives ISO_SENSITIVITY_TABLE, without paused APERTURE_TABLE, and any other value
        // ISO_SENSITIVITY_TABLE_RANGE. The two methods must stay in step.
        if (AppUtilManager.isHexEqual((String) cameraSettings.exposureValue.value, "0x0000")) {
            if (cameraSettings.paused) {
                sourceTable = CurveTables.ISO_SENSITIVITY_TABLE;
            } else {
                sourceTable = CurveTables.APERTURE_TABLE;
            }
        } else {
            sourceTable = CurveTables.ISO_SENSITIVITY_TABLE_RANGE;
        }
        int tableSize = sourceTable.length;
        // Find the starting row for bv1
        int startIdx = IntStream.range(0, tableSize)
                .filter(new ValueRangePredicate(sourceTable, bv1, 3))
                .findFirst().orElse(-1);
        // Find the ending row for bv2
        int endIdx = IntStream.range(0, tableSize)
                .filter(new TableRowPredicate(sourceTable, tableSize, bv2))
                .findFirst().orElse(-1);
        if (endIdx == -1) return null;
        // The ending row is counted from the end of the table
        endIdx = tableSize - endIdx - 1;
        if (startIdx >= endIdx) return null;
        // Extract sub-table from start to end
        List<int[]> rangeRows = new ArrayList<>();
        // Rows are copied, four columns each, so the shared tables stay unchanged. The first row
        // is always kept, with a -1 in column 3 replaced by div; later rows with -1 there are
        // dropped.
        for (int i = 0; i < endIdx - startIdx + 1; i++) {
            int[] original = sourceTable[startIdx + i];
            int[] row = {original[0], original[1], original[2], original[3]};
            if (i == 0) {
                if (row[3] == -1) row[3] = div;
                rangeRows.add(row);
            } else {
                if (row[3] != -1) {
                    rangeRows.add(row);
                }
            }
        }
        // Add boundary rows for bv1 and bv2 if needed
        if (!rangeRows.isEmpty()) {
            int[] firstRow = rangeRows.get(0);
            int[] lastRow = rangeRows.get(rangeRows.size() - 1);
            // A boundary row is {scaleToLevel(bv), bv, bv, div}, added when the copied rows stop
            // short of bv1 or bv2.
            if (firstRow[1] > bv1) {
                rangeRows.add(0, new int[]{CurveTables.scaleToLevel(bv1), bv1, bv1, div});
            }
            if (lastRow[2] < bv2) {
                rangeRows.add(new int[]{CurveTables.scaleToLevel(bv2), bv2, bv2, div});
            }
        }
        return rangeRows.toArray(new int[0][]);
    }

    /**
     * Ensures that the `evData` LiveData contains a list of `RecMode1Setting` items.
     * If the list is empty or null, it creates and fills it with default settings
     * based on the current camera's `threeSlotMode` flag.
     */
    public final void ensureItemList() {
        // Get current list of "EV" (exposure value) items
        List<RecMode1Setting> items = (List<RecMode1Setting>) viewModel.evData.getValue();
        // If the list is missing or empty, initialize it with default values
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            // Determine how many items to add based on `threeSlotMode` flag
            int count = cameraSettings.threeSlotMode ? 3 : 2;
            for (int i = 0; i < count; i++) {
                RecMode1Setting item = new RecMode1Setting();
                item.setValue("000" + i); // value like 0000, 0001, 0002
                items.add(item);
            }
            // Update the LiveData with the new default list
            viewModel.evData.postValue(items);
        }
    }

    /**
     * Returns column 0 of the first row that ValueRangePredicate accepts for bv, in the same table
     * computeExposureRange uses. With no match it falls back to scaleToLevel(bv).
     */
    public final int findStepValue(int bv) {
        int[][] sourceTable;
        if (AppUtilManager.isHexEqual((String) cameraSettings.exposureValue.value, "0x0000")) {
            if (cameraSettings.paused) {
                sourceTable = CurveTables.ISO_SENSITIVITY_TABLE;
            } else {
                sourceTable = CurveTables.APERTURE_TABLE;
            }
        } else {
            sourceTable = CurveTables.ISO_SENSITIVITY_TABLE_RANGE;
        }
        int tableSize = sourceTable.length;

        int startIdx = IntStream.range(0, tableSize)
                .filter(new ValueRangePredicate(bv, sourceTable, 2))
                .findFirst()
                .orElse(-1);
        return startIdx != -1 ? sourceTable[startIdx][0] : CurveTables.scaleToLevel(bv);
    }

    // info: returns quality icon resource id based on current settings
    public final int getQualityIcon() {
        // Decides on wifiName, wifiSecret and quality: "0x0002" has one icon, while "0x0000" and
        // "0x0001" each have four, chosen by wifiSecret "0x0000" or "0x0001" and by whether
        // quality is "0x0000". Anything else returns -1, which callers treat as no icon.
        // getQualityKey follows the same table with drawable names.
        int i10 = -1;
        if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiName.value, "0x0002")) {
            i10 = 2131232815;
        } else {
            if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiName.value, "0x0000")) {
                if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0000")) {
                    return AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? 2131232809 : 2131232812;
                }
                if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0001")) {
                    return AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? 2131232803 : 2131232806;
                }
            } else if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiName.value, "0x0001")) {
                if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0000")) {
                    return AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? 2131232823 : 2131232826;
                }
                if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0001")) {
                    return AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? 2131232817 : 2131232820;
                }
            }
        }
        return i10;
    }

    // info: returns quality key string based on current settings
    public final String getQualityKey() {
        // Returns "" when no combination matches. updateMenuItem and the quality step in
        // applyCameraStatus append "_select" to the result.
        String result = "";
        if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiName.value, "0x0002")) {
            result = "remote_quality_v2_raw";
        } else if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiName.value, "0x0000")) {
            if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0000")) {
                result = AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? "remote_quality_v2_jpeg_fine" : "remote_quality_v2_jpeg_standard";
            } else if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0001")) {
                result = AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? "remote_quality_v2_heif_fine" : "remote_quality_v2_heif_standard";
            }
        } else if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiName.value, "0x0001")) {
            if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0000")) {
                result = AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? "remote_quality_v2_raw_jpeg_fine" : "remote_quality_v2_raw_jpeg_standard";
            } else if (AppUtilManager.isHexEqual((String) this.cameraSettings.wifiSecret.value, "0x0001")) {
                result = AppUtilManager.isHexEqual((String) this.cameraSettings.quality.value, "0x0000") ? "remote_quality_v2_raw_heif_fine" : "remote_quality_v2_raw_heif_standard";
            }
        }
        return result;
    }

    // info: requests a port number from the camera, retrying while the answer is not a valid port
    public final int loadProduct(int i10) {
        int i11 = -1;
        if (i10 < 0) {
            return -1;
        }
        CameraParamUpdater loadAnchor = this.client;
        String str = this.cameraHost;
        Objects.requireNonNull(loadAnchor);
        request:
        {
            try {
                ApiService service = ApiClientFactory.getApiRetrofit().create(ApiService.class);
                ApiEnvelope system = (ApiEnvelope) service.fetchPort(str).execute().body();
                if (system != null && system.getData() != null && system.getHeader() != null && 200 == system.getHeader().getResponseCode()) {
                    int port = system.getData().getPort();
                    // A successful answer posts the port before its range is checked, so an
                    // out-of-range port is posted and then retried.
                    CameraViewModelHolder.instance.liveViewData.postValue(port);
                    i11 = port;
                    break request;
                }
            } catch (Exception identity) {
                synchronized (ThreadLock.class) {
                    // Ignore error
                }
            }
            // Reached only when the answer was unusable; the labelled break above skips it.
            CameraViewModelHolder.instance.liveViewData.postValue(-1);
        }
        if (i11 <= 0 || i11 >= 65535) {
            return loadProduct(i10 - 1);
        }
        return i11;
    }

    /**
     * Adds handling before normal dispatch. While idle, touches inside the rotating zoom panel are
     * consumed, and a down among them queues lcdOn. With the top panel visible, a down outside
     * both the bottom panel (or scroll view) and the right layout closes the open right-layout
     * item. With the side icon selected, a down outside the zoom panel clicks it off. Exceptions
     * are swallowed and dispatch continues.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            float f10 = event.getRawX();
            float f11 = event.getRawY();
            Rect rect = new Rect();
            if (this.cameraSettings.isIdleState) {
                ((CameraFocusBinding) this.binding).rotatingZoomPanel.getGlobalVisibleRect(rect);
                if (rect.contains((int) f10, (int) f11)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        enqueueCommand(CameraParam.lcdOn, new RemoteUiTask(this, 7));
                    }
                    return true;
                }
            }
            // When neither the bottom panel nor the scroll view is visible, rect stays empty and
            // only the right layout counts as inside.
            if (((CameraFocusBinding) this.binding).topPanel.getVisibility() == 0) {
                if (((CameraFocusBinding) this.binding).bottomPanel.getVisibility() == 0) {
                    ((CameraFocusBinding) this.binding).bottomPanel.getGlobalVisibleRect(rect);
                } else if (((CameraFocusBinding) this.binding).scrollView.getVisibility() == 0) {
                    ((CameraFocusBinding) this.binding).scrollView.getGlobalVisibleRect(rect);
                }
                Rect rect2 = new Rect();
                ((CameraFocusBinding) this.binding).rightLayout.getGlobalVisibleRect(rect2);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) f10;
                    int y = (int) f11;
                    if (!rect.contains(x, y) && !rect2.contains(x, y)) {
                        int i10 = indexOfSelected(((CameraFocusBinding) this.binding).rightLayout);
                        if (i10 >= 0) {
                            this.lastActionTime = 0L;
                            ((CameraFocusBinding) this.binding).rightLayout.getChildAt(i10).callOnClick();
                        }
                    }
                }
            }
            if (((CameraFocusBinding) this.binding).rotatingSideIcon.isSelected()) {
                Rect rect3 = new Rect();
                ((CameraFocusBinding) this.binding).zoomPanel.getGlobalVisibleRect(rect3);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!rect3.contains((int) f10, (int) f11)) {
                        this.lastActionTime = 0L;
                        ((CameraFocusBinding) this.binding).rotatingSideIcon.callOnClick();
                    }
                }
            }
        } catch (Throwable unused) {
            synchronized (ThreadLock.class) {
                // Ignore errors
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // info: displays drive mode options in the UI
    public final void showDriveModeList(List arrayList) {
        // A null list leaves the dialog content untouched. Otherwise the old views are removed and
        // a posted task fills the grid.
        if (arrayList == null) {
            return;
        }
        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.drivemode.value));
        this.binding3.firstImage.setVisibility(View.GONE);
        this.binding3.gridLayout.removeAllViews();
        this.binding3.gridLayout.post(new GridPopulateTask(this, arrayList, 6));
    }

    // info: updates the seekbar and displays focus values
    public final boolean updateSeekBar(int[][] zoomPositions) {
        // Works only for the focal menu. Returns true when the bar was set up from the given rows,
        // with its maximum at their count and its progress at the first row ValueRangePredicate
        // accepts for the current aperture, or 0.
        if (this.currentMenu == CameraParam.focal) {
            ((CameraFocusBinding) this.binding).divider4.setVisibility(View.GONE);
            boolean result = false;
            if (zoomPositions != null) {
                try {
                    if (((CameraFocusBinding) this.binding).seekBar.dashPart) {
                        ((CameraFocusBinding) this.binding).seekBar.setDashPart(false);
                        ((CameraFocusBinding) this.binding).valueText.setVisibility(View.GONE);
                    }
                    // With ssidText "0x0000" and power on, the bar is greyed and disabled.
                    if (AppUtilManager.isHexEqual((String) this.cameraSettings.ssidText.value, "0x0000") && (Boolean) this.cameraSettings.powerOn.value) {
                        ((CameraFocusBinding) this.binding).seekBar.setThumbColor(this.currentActivity.getColor(2131099836));
                        ((CameraFocusBinding) this.binding).seekBar.setTrackerColor(this.currentActivity.getColor(2131099836));
                        ((CameraFocusBinding) this.binding).seekBar.setEnabled(false);
                    } else {
                        ((CameraFocusBinding) this.binding).seekBar.setThumbColor(this.currentActivity.getColor(2131100511));
                        ((CameraFocusBinding) this.binding).seekBar.setTrackerColor(this.currentActivity.getColor(2131100511));
                        ((CameraFocusBinding) this.binding).seekBar.setEnabled(true);
                    }
                    ((CameraFocusBinding) this.binding).seekBar.setMax(zoomPositions.length);
                    int i10 = ((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.avCurrent1).orElse(-1)).intValue();
                    int i11 = (int) toSignedShort(i10);
                    int i12 = IntStream.range(0, zoomPositions.length).filter(new ValueRangePredicate(zoomPositions, i11, 1)).findFirst().orElse(0);
                    ((CameraFocusBinding) this.binding).seekBar.setProgress(i12);
                    result = true;
                } catch (Throwable unused) {
                    synchronized (ThreadLock.class) {
                        // Ignore throwable
                    }
                }
            }
            return result;
        }
        return false;
    }

    // info: displays setting options in the UI
    public final void showSettingList(CameraParam i) {
        // OptionGridUpdater case 2 fills the cleared grid from a posted task.
        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.setting.value));
        this.binding3.gridLayout.removeAllViews();
        this.binding3.gridLayout.post(new OptionGridUpdater(this, i, 2));
    }

    // info: displays quality options in the UI
    public final void showQualityList(CameraParam i10) {
        // Powered on with wifiSecret "0x0000" or "0x0001", the grid is filled by OptionGridUpdater
        // case 0 without removing old views. Otherwise, while powered on, the qualityData list is
        // shown if present. Powered off uses case 1.
        if (Boolean.TRUE.equals(this.cameraSettings.powerOn.value)) {
            if (AppUtilManager.isHexEqual("0x0000", (String) this.cameraSettings.wifiSecret.value) || AppUtilManager.isHexEqual("0x0001", (String) this.cameraSettings.wifiSecret.value)) {
                this.binding3.title.setText(this.currentActivity.getString(2132018034));
                this.binding3.gridLayout.post(new OptionGridUpdater(this, i10, 0));
                return;
            }
            List arrayList = (List) this.viewModel.qualityData.getValue();
            if (arrayList != null) {
                this.binding3.title.setText(this.currentActivity.getString(2132018033));
                this.binding3.gridLayout.removeAllViews();
                this.binding3.gridLayout.post(new GridPopulateTask(this, arrayList, 2));
            }
        } else {
            this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.quality.value));
            this.binding3.gridLayout.removeAllViews();
            this.binding3.gridLayout.post(new OptionGridUpdater(this, i10, 1));
        }
    }

    // info: shows option dialog based on selected camera property, or closes it if already shown
    public final void showOptionDialog(CameraParam i10) {
        // Calling this while the dialog is showing only dismisses it, so the same call both opens
        // and closes. The dialog is built once around binding3's root and reused, and each show
        // rotates it to cameraModeData's degrees, or 0 when unset.
        currentDialogParam = i10;
        this.binding3.secondImage.setOnClickListener(new RemoteClickListener(this, 3));
        Dialog dialog = this.alertDialog;
        if (dialog == null || !dialog.isShowing()) {
            switch (i10) {
                case aspectratio:
                    List list = (List) this.viewModel.aspectRatioData.getValue();
                    if (list == null) {
                        break;
                    } else {
                        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.aspectratio.value));
                        this.binding3.firstImage.setVisibility(View.GONE);
                        this.binding3.gridLayout.removeAllViews();
                        this.binding3.gridLayout.post(new GridPopulateTask(this, list, 7));
                        break;
                    }
                case drivemode:
                    showDriveModeList((List) this.viewModel.driveModeData.getValue());
                    break;
                case quality:
                    showQualityList(null);
                    break;
                case selftimer:
                    List list2 = (List) this.viewModel.selfTimerData.getValue();
                    if (list2 == null) {
                        break;
                    } else {
                        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.selftimer.value));
                        this.binding3.firstImage.setVisibility(View.GONE);
                        this.binding3.gridLayout.removeAllViews();
                        this.binding3.gridLayout.post(new GridPopulateTask(this, list2, 8));
                        break;
                    }
                case photostyle:
                    List list3 = (List) this.viewModel.photostyleData.getValue();
                    if (list3 == null) {
                        break;
                    } else {
                        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.photostyle.value));
                        this.binding3.firstImage.setVisibility(View.GONE);
                        this.binding3.gridLayout.removeAllViews();
                        this.binding3.gridLayout.post(new GridPopulateTask(this, list3, 9));
                        break;
                    }
                case setting:
                    showSettingList(null);
                    break;
                default:
                    break;
            }
            if (this.alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.currentActivity);
                builder.setView(this.binding3.root);
                this.alertDialog = builder.create();
                this.alertDialog.setOnDismissListener(new RemoteShootingDismissListener(this));
                Window window = this.alertDialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(ContextCompat.getDrawable(this.currentActivity, 2131100509));
                this.binding3.rotatingLayout.setLiveDataDegree(this.viewModel.cameraModeData);
            }
            Integer num2 = (Integer) this.viewModel.cameraModeData.getValue();
            if (num2 == null) {
                num2 = 0;
            }
            this.binding3.rotatingLayout.setRotation(num2.intValue());
            this.alertDialog.show();
        } else {
            this.alertDialog.dismiss();
        }
    }

    // info: checks if click throttling should prevent action
    public final boolean isClickThrottled() {
        // Only accepted clicks update the timestamp. For example, with clicks at 1000, 1200 and
        // 1301 ms, the first and third pass and the second is rejected. Setting lastActionTime to 0
        // lets the next click through.
        if (Instant.now().toEpochMilli() - this.lastActionTime < 300L) {
            return true;
        }
        this.lastActionTime = Instant.now().toEpochMilli();
        return false;
    }

    // info: appends the payload of a fragment to the frame buffer, dropping the frame if it does not fit
    private boolean appendFramePayload(byte[] dataSegment) {
        // A null payload, or one larger than the remaining space, drops the whole frame and resets
        // frameState to idle. The caller checks the result only for the last fragment.
        byte[] payload = this.cameraStatus.extractPayloadTail(dataSegment);
        if (payload == null || payload.length > this.frameBuffer.remaining()) {
            ((Buffer) this.frameBuffer).clear();
            this.frameState[0] = -1L;
            this.frameState[1] = -1L;
            this.frameState[2] = -1L;
            return false;
        }
        this.frameBuffer.put(payload);
        return true;
    }

    // info: reassembles fragmented video frame packets and queues each complete frame
    public final synchronized void onFrameData(byte[] dataSegment) {
        // Reassembles fragments into one frame under the activity lock. The fields read at (4, 4),
        // (8, 1) and (18, 4) give the sequence, control byte and frame number. A frame starts at
        // sequence 0 with control bit 0x01, continues with the same non-zero frame number and the
        // next sequence, and ends at a fragment with bit 0x01 clear. Frame 7 sent as sequences 0,
        // 1 and 2 with controls 01, 01 and 00 is queued as one item, while a gap or a different
        // frame number resets to idle.
        long frameLength;
        try {
            String ackTime = this.cameraStatus.readHexField(4, 4, dataSegment);
            String seq = this.cameraStatus.readHexField(8, 1, dataSegment);
            String frameNumber = this.cameraStatus.readHexField(18, 4, dataSegment);
            String ctrl = seq;
            // A sequence field of ffffffff with control 00 is not a fragment: assembly is reset
            // and the segment itself replaces whatever commandQueue2 held.
            if (AppUtilManager.isHexEqual(ackTime, "ffffffff") && AppUtilManager.isHexEqual(ctrl, "00")) {
                ((Buffer) frameBuffer).clear();
                frameState[0] = -1L;
                frameState[1] = -1L;
                frameState[2] = -1L;
                AbstractCollection queue = this.commandQueue2;
                if (queue != null) {
                    if (!queue.isEmpty()) {
                        commandQueue2.clear();
                    }
                    commandQueue2.offer(dataSegment);
                }
            } else {
                long seqval = Long.parseLong(ackTime, 16);
                long ctrlval = Long.parseLong(ctrl, 16);
                long frameNum = Long.parseLong(frameNumber, 16);
                // All three frameState slots at -1 means no frame is being assembled. Only a fragment
                // with sequence 0 and bit 0 of the control byte set (more fragments follow) can
                // start a frame. Any other fragment is ignored here.
                if (frameState[0] == -1 && frameState[1] == -1 && frameState[2] == -1) {
                    if (seqval == 0 && (ctrlval & 0x01) == 0x01) {
                        frameState[0] = seqval;
                        frameState[1] = ctrlval;
                        frameState[2] = frameNum;
                        appendFramePayload(dataSegment);
                    }
                } else if (frameState[2] > 0 && frameState[2] == frameNum) {
                    if (seqval > 0 && frameState[0] == seqval - 1) {
                        if ((ctrlval & 0x01) == 0x01) {
                            // if this is not last fragment packet
                            frameState[0] = seqval;
                            frameState[1] = ctrlval;
                            // If the payload does not fit, appendFramePayload resets frameState to idle.
                            // The next fragment then fails the frame-number check and is dropped.
                            appendFramePayload(dataSegment);
                        } else {
                            // if this is last fragment packet
                            if (!appendFramePayload(dataSegment)) {
                                return;
                            }
                            frameLength = frameBuffer.position();
                            byte[] fullFrameSegment = new byte[(int) frameLength];
                            ((Buffer) frameBuffer).flip();
                            frameBuffer.get(fullFrameSegment);
                            ((Buffer) frameBuffer).clear();
                            frameState[0] = -1L;
                            frameState[1] = -1L;
                            frameState[2] = -1L;
                            // header of the last packet, its length read at offset 30 plus 32 fixed bytes
                            byte[] header = null;
                            try {
                                // The header is taken from the last fragment: the field read at
                                // (30, 2) plus 32, so 0x0010 gives 48. A header longer than the
                                // segment drops the frame.
                                int headerLength = Integer.parseInt(this.cameraStatus.readHexField(30, 2, dataSegment), 16) + 32;
                                if (headerLength <= dataSegment.length) {
                                    header = new byte[headerLength];
                                    System.arraycopy(dataSegment, 0, header, 0, headerLength);
                                }
                            } catch (Throwable unused) {
                                synchronized (ThreadLock.class) {
                                }
                            }
                            if (header == null) {
                                return;
                            }
                            // Queued as that header followed by the joined payloads, replacing any
                            // frame that has not been taken yet.
                            byte[] combinedData = new byte[header.length + (int) frameLength];
                            System.arraycopy(header, 0, combinedData, 0, header.length);
                            System.arraycopy(fullFrameSegment, 0, combinedData, header.length, (int) frameLength);
                            AbstractCollection queue = this.commandQueue2;
                            if (queue != null) {
                                if (!queue.isEmpty()) {
                                    this.commandQueue2.clear();
                                }
                                this.commandQueue2.offer(combinedData);
                            }
                        }
                    } else {
                        ((Buffer) this.frameBuffer).clear();
                        this.frameState[0] = -1L;
                        this.frameState[1] = -1L;
                        this.frameState[2] = -1L;
                    }
                } else {
                    ((Buffer) this.frameBuffer).clear();
                    this.frameState[0] = -1L;
                    this.frameState[1] = -1L;
                    this.frameState[2] = -1L;
                }
            }
        } catch (Throwable unused) {
            synchronized (ThreadLock.class) {
            }
            ((Buffer) this.frameBuffer).clear();
            this.frameState[0] = -1L;
            this.frameState[1] = -1L;
            this.frameState[2] = -1L;
        }
    }

    // info: updates AF shadow data for the camera view
    public final void updateAfShadowData() {
        // Rebuilds the AF overlay data from the packet's focus frames, walked from last to first.
        // Kind "0F" becomes a weighted area (weight 100 minus percent), kind "0A" an area with
        // weight 0, and any kind matching an OverlayType code a DisplayState; other kinds are
        // dropped. With hdrEnabled no frame is read and all lists stay empty, which clears the
        // overlays.
        ArrayList focusFrames = this.cameraStatus.focusFrameList;
        ArrayList displayStates = new ArrayList<>();
        ArrayList areaDataList0A = new ArrayList<>();
        ArrayList<AfAreaData> areaDataListOF = new ArrayList<>();
        if (!(Boolean) this.cameraSettings.hdrEnabled.value) {
            for (int i10 = focusFrames.size() - 1; i10 >= 0; i10--) {
                FocusFrame afFrameData = (FocusFrame) focusFrames.get(i10);
                DisplayState displayState = new DisplayState();
                if (AppUtilManager.isHexEqual(afFrameData.kind, "0F")) {
                    int x1 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.left).orElse(-1)).intValue();
                    int y1 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.top).orElse(-1)).intValue();
                    int x2 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.right).orElse(-1)).intValue();
                    int y2 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.bottom).orElse(-1)).intValue();
                    int color1 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.red).orElse(-1)).intValue();
                    int color2 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.green).orElse(-1)).intValue();
                    int color3 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.blue).orElse(-1)).intValue();
                    float alpha = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.percent).orElse(-1)).intValue();
                    AfAreaData areaData = new AfAreaData();
                    RectF rect = new RectF(x1, y1, x2, y2);
                    CameraViewModel cameraMode = this.viewModel;
                    Integer cameraModeItems = (Integer) cameraMode.batteryData.getValue();
                    // A non-zero batteryData rotation turns the rectangle about its centre and
                    // keeps the bounding box, so a 100 by 40 rectangle turned 90 degrees becomes
                    // 40 by 100 with the same centre.
                    if (cameraModeItems != null && cameraModeItems.intValue() != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(cameraModeItems.intValue(), rect.centerX(), rect.centerY());
                        RectF rectF2 = new RectF(rect);
                        matrix.mapRect(rectF2);
                        rect = rectF2;
                    }
                    areaData.area = rect;
                    areaData.red = color1;
                    areaData.green = color2;
                    areaData.blue = color3;
                    areaData.weight = 100.0f - alpha;
                    areaDataListOF.add(areaData);
                } else if (AppUtilManager.isHexEqual(afFrameData.kind, "0A")) {
                    int l0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.left).orElse(-1)).intValue();
                    int t0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.top).orElse(-1)).intValue();
                    int r0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.right).orElse(-1)).intValue();
                    int b0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.bottom).orElse(-1)).intValue();
                    int red0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.red).orElse(-1)).intValue();
                    int green0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.green).orElse(-1)).intValue();
                    int blue0A = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.blue).orElse(-1)).intValue();

                    AfAreaData a0AData = new AfAreaData();
                    RectF rect0A = new RectF(l0A, t0A, r0A, b0A);

                    CameraViewModel f0ACameraMode = this.viewModel;
                    Integer f0ACameraModeItems = (Integer) f0ACameraMode.batteryData.getValue();
                    if (f0ACameraModeItems != null && f0ACameraModeItems.intValue() != 0) {
                        Matrix matrix0A = new Matrix();
                        matrix0A.postRotate(f0ACameraModeItems.intValue(), rect0A.centerX(), rect0A.centerY());
                        RectF f0AFrame2 = new RectF(rect0A);
                        matrix0A.mapRect(f0AFrame2);
                        rect0A = f0AFrame2;
                    }
                    a0AData.area = rect0A;

                    a0AData.red = red0A;
                    a0AData.green = green0A;
                    a0AData.blue = blue0A;
                    a0AData.weight = (float) 0.0;
                    areaDataList0A.add(a0AData);
                } else {
                    OverlayType region = Stream.of(OverlayType.values()).filter(type -> AppUtilManager.isHexEqual(type.code, afFrameData.kind)).findAny().orElse(null);
                    if (null != region) {
                        displayState.type = region;
                        int left = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.left).orElse(-1)).intValue();
                        int top = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.top).orElse(-1)).intValue();
                        int right = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.right).orElse(-1)).intValue();
                        int bottom = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.bottom).orElse(-1)).intValue();
                        int color1 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.red).orElse(-1)).intValue();
                        int color2 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.green).orElse(-1)).intValue();
                        int color3 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.blue).orElse(-1)).intValue();
                        // Absolute width and height are used, so swapped edges still give a
                        // positive size.
                        displayState.width = Math.abs(right - left);
                        displayState.height = Math.abs(bottom - top);
                        displayState.left = left;
                        displayState.top = top;
                        displayState.color = Color.rgb(color1, color2, color3);
                        displayStates.add(displayState);
                    }
                }
            }
        }
        SettingsStore store = this.afData;
        // The old list is cleared before being replaced, so anything still holding it sees it
        // empty.
        store.displayStates.clear();
        store.displayStates = displayStates;
        // The "0A" areas replace the view's list, and the "0F" areas go into its emptied deque as
        // one entry; RemoteUiTask case 1 then runs on the UI thread.
        if (((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque() != null) {
            if (!((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque().isEmpty()) {
                ((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque().clear();
            }
            ((CameraFocusBinding) this.binding).shadowView.getAf0AData().clear();
            ((CameraFocusBinding) this.binding).shadowView.getAf0AData().addAll(areaDataList0A);
            ((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque().offer(areaDataListOF);
        }
        runOnUiThread(new RemoteUiTask(this, 1));
    }

    /**
     * The side icon is usable only when focalLengthText is not "ffff", ssidText is not "0x0007"
     * and modelCode is "off" or "waiting"; otherwise it is greyed and made unclickable.
     */
    public final void updateShutterButton() {
        boolean isFocalLengthValid = AppUtilManager.isHexEqual("ffff", (String) cameraSettings.focalLengthText.value);
        boolean isLensNameValid = AppUtilManager.isHexEqual("0x0007", (String) cameraSettings.ssidText.value);
        boolean isShootingMode = "off".equals(cameraSettings.modelCode) || "waiting".equals(cameraSettings.modelCode);

        if (!isFocalLengthValid && !isLensNameValid && isShootingMode) {
            ((CameraFocusBinding) binding).rotatingSideIcon.setColorFilter(currentActivity.getColor(R.color.blackcolor));
            ((CameraFocusBinding) binding).rotatingSideIcon.setClickable(true);
        } else {
            ((CameraFocusBinding) binding).rotatingSideIcon.setColorFilter(currentActivity.getColor(R.color.cameskipbutton));
            ((CameraFocusBinding) binding).rotatingSideIcon.setClickable(false);
        }
    }

    /**
     * Toggles a TopMenu or BottomMenu item: clicking the selected item deselects it, and clicking
     * another selects it and redraws the item that was selected before. dimmed is true when the
     * item ends up selected; it then gets cyclamen text and its "_select" icon. Other sections
     * find no views and change nothing on screen.
     */
    public final void updateMenuItem(ToolbarSection section, int index, MenuItem item) {
        ConstraintLayout selectedITem = null;
        TextView label = null;
        ImageView modeIcon = null;
        boolean dimmed = true;
        int selIndex = -1;
        if (section == ToolbarSection.TopMenu) {
            selIndex = indexOfSelected(((CameraFocusBinding) binding).topMenuLayout);
            dimmed = selIndex != index;
            selectedITem = (ConstraintLayout) ((CameraFocusBinding) binding).topMenuLayout.getChildAt(index);
            selectedITem.setSelected(dimmed);
            label = selectedITem.findViewById(R.id.optionMenuName);
            modeIcon = selectedITem.findViewById(R.id.optionTypeImage);
        } else if (section == ToolbarSection.BottomMenu) {
            selIndex = indexOfSelected(((CameraFocusBinding) binding).rightLayout);
            dimmed = selIndex != index;
            selectedITem = (ConstraintLayout) ((CameraFocusBinding) binding).rightLayout.getChildAt(index);
            selectedITem.setSelected(dimmed);
            label = selectedITem.findViewById(R.id.optionMenuName);
            modeIcon = selectedITem.findViewById(R.id.optionTypeImage);
        }

        String value = viewModel.describeValue(item.param);

        // Another item was selected before: restore it to its unselected look.
        if (selIndex >= 0 && dimmed) {
            CameraParam svName;
            try {
                // TopMenu items come from menuItemsData and BottomMenu items from
                // exposureItemsData, matching their layouts index for index.
                ArrayList<MenuItem> items = (ArrayList<MenuItem>) (section == ToolbarSection.TopMenu
                        ? viewModel.menuItemsData.getValue() : viewModel.exposureItemsData.getValue());
                svName = items != null ? items.get(selIndex).param : CameraParam.unknow;
            } catch (Throwable e) {
                e.printStackTrace();
                svName = CameraParam.unknow;
            }
            MenuItem selItem = null;
            TextView selLabel = null;
            ImageView selIcon = null;
            if (section == ToolbarSection.TopMenu) {
                selItem = ((ArrayList<MenuItem>) viewModel.menuItemsData.getValue()).get(selIndex);
                selectedITem = (ConstraintLayout) ((CameraFocusBinding) binding).topMenuLayout.getChildAt(selIndex);
                selectedITem.setSelected(false);
                selLabel = selectedITem.findViewById(R.id.optionMenuName);
                selIcon = selectedITem.findViewById(R.id.optionTypeImage);
            } else {
                selItem = ((ArrayList<MenuItem>) viewModel.exposureItemsData.getValue()).get(selIndex);
                selectedITem = (ConstraintLayout) ((CameraFocusBinding) binding).rightLayout.getChildAt(selIndex);
                selectedITem.setSelected(false);
                selLabel = selectedITem.findViewById(R.id.optionMenuName);
                selIcon = selectedITem.findViewById(R.id.optionTypeImage);
            }
            // The previous item goes back to malacca text and its base icon. An icon name that
            // does not resolve leaves the image as it is and tints it black.
            if (selLabel != null && selLabel.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(selItem.label)) {
                    selLabel.setText(selItem.label);
                }
                selLabel.setTextColor(getColor(R.color.malacca));
            }

            if (selIcon != null && selIcon.getVisibility() == View.VISIBLE) {
                String paramText = viewModel.describeValue(svName);
                String iconName = "";
                if (!TextUtils.isEmpty(paramText)) {
                    iconName = AppUtilManager.getRemoteParamText(svName, paramText, 0);
                }

                if (TextUtils.isEmpty(iconName)) {
                    selIcon.setColorFilter(getColor(R.color.blackcolor));
                }

                int iconId = currentActivity.getResources().getIdentifier(iconName, "drawable", currentActivity.getPackageName());

                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    selIcon.setImageDrawable(drawable);
                } else {
                    selIcon.setColorFilter(getColor(R.color.blackcolor));
                }
            }
        }

        if (label != null && label.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(item.label)) {
                label.setText(item.label);
            }
            label.setTextColor(getColor(dimmed ? R.color.cyclamen : R.color.malacca));
        }

        if (modeIcon != null && modeIcon.getVisibility() == View.VISIBLE) {
            String iconName = "";

            if (!TextUtils.isEmpty(value)) {
                // "JPEGHEIF" is the marker the quality step stores for the combined JPEG/HEIF
                // icon, whose name comes from getQualityKey.
                if (value.equals("JPEGHEIF")) {
                    iconName = getQualityKey();
                } else {
                    iconName = AppUtilManager.getRemoteParamText(item.param, value, 0);
                }
            }

            // Custom self-timer icons get a suffix from shutterCountText: counts 2 to 10 use
            // StringUtils.repeat(count, "_"), and a plain "_" becomes "_2".
            if (iconName.contains("remote_selftimer_custom")) {
                List<SelfTimerSetting> timerSettings = (List<SelfTimerSetting>) viewModel.selfTimerData.getValue();
                if (timerSettings != null) {
                    String suffix = "_";
                    SelfTimerSetting timerSetting = (SelfTimerSetting) timerSettings.stream().filter(new GalleryItemFilter(1)).findFirst().orElse(null);
                    if (timerSetting == null) {
                        timerSetting = new SelfTimerSetting();
                    }
                    String shutterCount = (String) cameraSettings.shutterCountText.value;
                    if (!TextUtils.isEmpty(shutterCount)) {
                        int count = (int) AppUtilManager.parseOptionalHexInt(shutterCount.toLowerCase()).orElse(-1);
                        if (count >= 2 && count <= 10) {
                            suffix = StringUtils.repeat(count, "_");
                        }
                    }

                    if (suffix.equals("_")) {
                        suffix = suffix.concat("2");
                    }
                    iconName = StringUtils.append(iconName, suffix);
                }
            }

            // A selected item uses the "_select" variant, or a cyclamen tint when that is missing.
            // An unselected item uses the base icon, or a black tint.
            if (dimmed) {
                if (TextUtils.isEmpty(iconName)) {
                    modeIcon.setColorFilter(getColor(R.color.cyclamen));
                    return;
                }

                String selectedName = StringUtils.append(iconName, "_select");
                int iconId = currentActivity.getResources().getIdentifier(selectedName, "drawable", currentActivity.getPackageName());

                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    modeIcon.setImageDrawable(drawable);
                } else {
                    modeIcon.setColorFilter(getColor(R.color.cyclamen));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(iconName)) {
                    modeIcon.setColorFilter(getColor(R.color.blackcolor));
                    return;
                }

                int iconId = currentActivity.getResources().getIdentifier(iconName, "drawable", currentActivity.getPackageName());
                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    modeIcon.setImageDrawable(drawable);
                } else {
                    modeIcon.setColorFilter(getColor(R.color.blackcolor));
                    return;
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onDestroy() {
        // busy is set first so drawPreview stops drawing before the threads are stopped. Each
        // shutdown step has its own try, so one failure does not skip the rest, and
        // super.onDestroy runs last.
        busy = true;
        viewModel.lastUpdateTime = Instant.now().toEpochMilli();
        try {
            // shutdownNow interrupts a running task and drops the waiting ones; the scheduler
            // cannot take new tasks afterwards.
            scheduler.shutdownNow();
        } catch (Throwable t) {
            synchronized (ThreadLock.class) {
            }
        }

        try {
            if (sensorThread != null && sensorThread.isAlive()) {
                sensorThread.interrupt();
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }

        try {
            if (pollThread != null && pollThread.isAlive()) {
                pollThread.interrupt();
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }

        try {
            if (timerThread != null && timerThread.isAlive()) {
                timerThread.interrupt();
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
        try {
            timer.cancel();
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        // cancel(false) lets a run already in progress finish.
        if (resumeTaskFuture != null) {
            resumeTaskFuture.cancel(false);
            resumeTaskFuture = null;
        }
        // enabled is set on every pause.
        enabled = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            IndexedUpdateRunnable task = new IndexedUpdateRunnable(this, 19);
            // The first run comes after 3000 ms and then every 33 ms, about 30 runs a second.
            // After onDestroy has shut the scheduler down, this throws and the exception is
            // swallowed.
            resumeTaskFuture = scheduler.scheduleAtFixedRate(task, 3000, 33, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }

        // The loading dialog is shown again on every resume once it exists.
        if (secondDialog != null) {
            secondDialog.show();
        }

        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        IndexedUpdateRunnable task = new IndexedUpdateRunnable(this, 20);
        // Queued under startStream, so repeated resumes keep a single pending start command.
        enqueueCommand(CameraParam.startStream, task);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int autoRotate = 0;

        try {
            ContentResolver resolver = this.getContentResolver();
            autoRotate = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION);
            // With auto-rotate off the direction is always UP. If the setting cannot be read, the
            // sensor values decide instead.
            if (autoRotate == 0) {
                if (viewModel.connectionData.getValue() != Direction.UP) {
                    viewModel.connectionData.postValue(Direction.UP);
                }
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            synchronized (ThreadLock.class) {
            }
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            // y is negated, so an upright phone, with values[1] near +9.8, reads negative y and
            // maps to UP.
            float y = -event.values[1];
            float z = event.values[2];
            // A phone lying nearly flat, with |z| above 7, changes nothing.
            if (Math.abs(z) > 7.0f) {
                return;
            }

            // Tilt too small to tell the orientation: treat as upright.
            if (x * x + y * y < 48.02000000000001) {
                if (viewModel.connectionData.getValue() != Direction.UP) {
                    viewModel.connectionData.postValue(Direction.UP);
                }
            } else if (Math.abs(y) > Math.abs(x)) {
                if (y <= 0.0f) {
                    if (viewModel.connectionData.getValue() != Direction.UP) {
                        viewModel.connectionData.postValue(Direction.UP);
                    }
                } else if (viewModel.connectionData.getValue() != Direction.DWON) {
                    viewModel.connectionData.postValue(Direction.DWON);
                }
            } else if (x > 0.0f) {
                if (viewModel.connectionData.getValue() != Direction.RIGHT) {
                    viewModel.connectionData.postValue(Direction.RIGHT);
                }
            } else if (viewModel.connectionData.getValue() != Direction.LEFT) {
                viewModel.connectionData.postValue(Direction.LEFT);
            }
        }
    }

    /**
     * Sizes leftPanel to the ratio within infoPanel's measured size. A null rawValue reuses the
     * current dimensionRatio, and any other value is stored. At 90 or 270 degrees the available
     * space is swapped: infoPanel 1200 by 800 with "9:16" gives computeSize(800, 1200) = {675,
     * 1200}, and the panel moves by 675/2 - 800/2 = -62.5. Other rotations leave the size alone.
     */
    public final synchronized void applyAspectRatio(String rawValue) {
        Integer degreesData = (Integer) viewModel.batteryData.getValue();
        if (degreesData == null) {
            degreesData = 0;
        }

        ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) ((CameraFocusBinding) binding).leftPanel.getLayoutParams();
        if (rawValue == null) {
            rawValue = cl.dimensionRatio;
        } else {
            cl.dimensionRatio = rawValue;
        }

        if (degreesData.intValue() == 90 || degreesData.intValue() == 270) {
            int measuredWidth = ((CameraFocusBinding) binding).infoPanel.getMeasuredWidth();
            int measuredHeight = ((CameraFocusBinding) binding).infoPanel.getMeasuredHeight();
            // Rotated: the available width and height swap.
            int[] dimens = computeSize(measuredHeight, measuredWidth, rawValue);
            cl.width = dimens[0];
            cl.height = dimens[1];
            ((CameraFocusBinding) binding).leftPanel.setLayoutParams(cl);

            // Only non-square ratios are moved, and only while connectedState is true; otherwise
            // the offset is 0.
            if (!rawValue.equals("1:1") && (Boolean) cameraSettings.connectedState.value) {
                float translationY = cl.width / 2.0F - measuredHeight / 2.0F;
                ((CameraFocusBinding) binding).leftPanel.setTranslationY(translationY);
            } else {
                ((CameraFocusBinding) binding).leftPanel.setTranslationY(0.0F);
            }
        } else if (degreesData.intValue() == 0 || degreesData.intValue() == 180) {
            int[] dimens = computeSize(((CameraFocusBinding) binding).infoPanel.getMeasuredWidth(), ((CameraFocusBinding) binding).infoPanel.getMeasuredHeight(), rawValue);
            cl.width = dimens[0];
            cl.height = dimens[1];

            ((CameraFocusBinding) binding).leftPanel.setLayoutParams(cl);
            ((CameraFocusBinding) binding).leftPanel.setTranslationY(0.0F);
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Builds the loading dialog, with a 30000 ms timeout, and binding3 here, so
        // setupListeners, onResume and showOptionDialog find them.
        secondDialog = DialogHelper.showLoadingDialog(currentActivity, 30000L);
        WifiConnector.enabled = true;
        binding3 = GridPanelBinding.inflate(getLayoutInflater());
        return CameraFocusBinding.inflate(getLayoutInflater());
    }

    /**
     * Enables or disables a menu view; disabling a selected view first closes it with an
     * unthrottled click. Text becomes cyclamen when selected, malacca when enabled and
     * cameskipbutton when disabled. A disabled image uses the "_g" variant, so "remote_iso"
     * becomes "remote_iso_g".
     */
    public final void setViewState(View view, boolean show, String imgName, String msg) {
        if (view == null) {
            return;
        }
        try {
            if (view.isSelected()) {
                if (!show) {
                    lastActionTime = 0L;
                    view.callOnClick();
                }
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }

        view.setClickable(show);
        if (view instanceof ConstraintLayout) {
            ConstraintLayout cl = (ConstraintLayout) view;
            TextView label = cl.findViewById(R.id.optionMenuName);
            if (label != null) {
                if (!TextUtils.isEmpty(msg)) {
                    label.setText(msg);
                }
                label.setTextColor(this.getColor(show ? cl.isSelected() ? R.color.cyclamen : R.color.malacca : R.color.cameskipbutton));
            }

            ImageView imgView = cl.findViewById(R.id.optionTypeImage);
            if (imgView == null) {
                return;
            }

            if (show) {
                imgView.setColorFilter(getColor(R.color.blackcolor));
                if (imgName == null) {
                    return;
                }

                // With show on, the image is tinted black and changes only when the named drawable
                // resolves.
                int iconId = currentActivity.getResources().getIdentifier(imgName, "drawable", currentActivity.getPackageName());
                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    imgView.setImageDrawable(drawable);
                }
            } else {
                if (imgName == null) {
                    imgView.setColorFilter(this.getColor(R.color.cameskipbutton));
                    return;
                }

                imgName = imgName.concat("_g");
                int iconId = currentActivity.getResources().getIdentifier(imgName, "drawable", currentActivity.getPackageName());
                if (AppUtilManager.isPackageResolvable(iconId)) {
                    imgView.setColorFilter(getColor(R.color.blackcolor));
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    imgView.setImageDrawable(drawable);
                } else {
                    imgView.setColorFilter(getColor(R.color.blackcolor));
                }
            }
        } else if (view instanceof TextView) {
            TextView label = (TextView) view;
            if (!TextUtils.isEmpty(msg)) {
                label.setText(msg);
            }
            label.setTextColor(getColor(show ? label.isSelected() ? R.color.cyclamen : R.color.malacca : R.color.cameskipbutton));
        } else if (view instanceof ImageView) {
            ImageView imgView = (ImageView) view;
            if (show) {
                if (imgName == null) {
                    imgView.setColorFilter(getColor(R.color.blackcolor));
                    return;
                }
                int iconId = currentActivity.getResources().getIdentifier(imgName, "drawable", currentActivity.getPackageName());
                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    imgView.setImageDrawable(drawable);
                } else {
                    imgView.setColorFilter(getColor(R.color.blackcolor));
                    return;
                }
            } else {
                if (imgName == null) {
                    imgView.setColorFilter(getColor(R.color.cameskipbutton));
                    return;
                }
                imgName = imgName.concat("_g");
                int iconId = currentActivity.getResources().getIdentifier(imgName, "drawable", currentActivity.getPackageName());
                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = ContextCompat.getDrawable(currentActivity, iconId);
                    imgView.setImageDrawable(drawable);
                } else {
                    imgView.setColorFilter(getColor(R.color.cameskipbutton));
                    return;
                }
            }
        }
    }

    @Override
    public final void setupListeners() {
        if (client == null) {
            client = new CameraParamUpdater();
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        try {
            liveState = CameraTransferViewModel.deviceList;
            List<CameraConnection> connections = (List<CameraConnection>) liveState.getValue();
            if (!CollectionUtils.isEmpty(connections)) {
                // The cameraConnection is picked by the application's selectedIndex. Any exception in
                // this block leaves the camera fields as they were.
                cameraConnection = connections.get(LlcApplication.getContext().cameraViewModel.selectedIndex);
                cameraSettings.title = cameraConnection.deviceId;
                HashMap<Byte, CameraModel> models = CameraModelRegistry.models;
                // autoFocusEnabled takes primaryFlag from the first registered model whose name
                // contains the title, and false when none does.
                cameraSettings.autoFocusEnabled = models.values().stream().filter(model -> model.modelName.contains(cameraSettings.title)).findFirst().map(model -> model.primaryFlag).orElse(Boolean.FALSE);
                CameraModel modelEntry = models.get((byte) 8);
                // liveViewActive is true when the title equals the code of the model registered
                // under key 8.
                cameraSettings.liveViewActive = (modelEntry != null ? modelEntry.modelCode : "").equals(cameraSettings.title);
                // flashEnabled is true when compareVersionStrings orders bodyName before "1.10".
                cameraSettings.flashEnabled = AppUtilManager.compareVersionStrings(cameraConnection.bodyName, "1.10") < 0;
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }

        this.cameraHost = LlcApplication.getContext().getAuthToken();
        if (!TextUtils.isEmpty(this.cameraHost)) {
            this.cameraHost = AppUtilManager.wrapBearerHeader(this.cameraHost);
            // The loading dialog is shown first and dismissed again if the wrapped token comes
            // back empty.
            secondDialog.show();
            if (TextUtils.isEmpty(this.cameraHost)) {
                if (secondDialog.isShowing()) {
                    secondDialog.dismiss();
                }
            } else {
                // A running timerThread is interrupted before the new one starts, so this method
                // leaves only one started.
                if (timerThread != null) {
                    timerThread.interrupt();
                    timerThread = null;
                }
                IndexedUpdateRunnable task = new IndexedUpdateRunnable(this, 22);
                timerThread = new Thread(task);
                timerThread.start();
            }
        }

        // Reports this screen to analytics with a fixed screen name and ActionName
        // "RemoteShooting".
        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("ActionName", "RemoteShooting");
            String screenName = "リモート撮影画面";
            AnalyticsTracker.trackScreen(screenName, params);
        }
    }

    @Override
    public final void setupData() {
        CameraFocusBinding binding = (CameraFocusBinding) this.binding;
        // registerForActivityResult runs here, so setupData must run before the activity is
        // started.
        permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new RemoteShootingCallback(this, 5));
        binding.touchPanel.setOnTouchListener(new ShootingTouchListener(this, 1));
        binding.menuButton.setOnClickListener(new RemoteClickListener(this, 20));
        binding.settingButton.setOnClickListener(new ShootingClickListener(this, 4));
        binding.topBlocker.setOnClickListener(new ActivityClickListener2(3));
        binding.bottomBlocker.setOnClickListener(new ActivityClickListener2(3));
        binding.expandArrow.setOnClickListener(new ShootingClickListener(this, 5));
        binding.rootView.post(new IndexedUpdateRunnable(this, 18));
        binding.modeButton.setOnClickListener(new ShootingClickListener(this, 6));
        binding.lutButton.setOnClickListener(new ShootingClickListener(this, 7));
        binding.filterButton.setOnClickListener(new ShootingClickListener(this, 8));
        binding.gridButton.setOnClickListener(new ShootingClickListener(this, 9));
        binding.levelButton.setOnClickListener(new ShootingClickListener(this, 10));
        binding.lutPager.registerOnPageChangeCallback(new LutPageListener(this));

        // Observed with this activity as owner, so the observer stops with the activity's
        // lifecycle.
        cameraSettings.connectedState.observe(context, new RemoteShootingCallback(this, 6));
        binding.focusButton.setOnClickListener(new ShootingClickListener(this, 11));
        binding.recordButton.setOnClickListener(new ShootingClickListener(this, 12));
        binding.photoButton.setOnClickListener(new RemoteClickListener(this, 0));
        binding.videoButton.setOnClickListener(new RemoteClickListener(this, 2));
        binding.shutterButton.setOnTouchListener(new ShootingTouchListener(this, 0));
        binding.playbackButton.setOnClickListener(new RemoteClickListener(this, 4));
        binding.disconnectButton.setOnClickListener(new RemoteClickListener(this, 5));
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener);

        lowerState = new ShootingTouchListener(this, 2);
        lowerControl = new RemoteClickListener(this, 6);
        photoStyleSetting = new RemoteClickListener(this, 7);
        photoStyleItem = new ShootingTouchListener(this, 3);
        aspectSetting = new RemoteClickListener(this, 12);
        driveModeSetting = new RemoteClickListener(this, 13);
        selfTimerSetting = new RemoteClickListener(this, 17);
        exposureSetting = new RemoteClickListener(this, 18);
        isoSetting = new RemoteClickListener(this, 19);
        whiteBalanceSetting = new RemoteClickListener(this, 21);
        meteringSetting = new RemoteClickListener(this, 25);
        focusSetting = new RemoteClickListener(this, 29);
        topMenu = new ShootingClickListener(this, 0);
        bottomMenu = new ShootingClickListener(this, 1);
        binding.previewSurface.getHolder().addCallback(surfaceCallback);
        binding.statusView.setOnClickListener(new ShootingClickListener(this, 2));
        binding.lockButton.setOnClickListener(new ShootingClickListener(this, 3));
        binding.gestureArea.setOnTouchListener(touchListener);
    }

    @Override
    public final void setupViews() {
        CameraFocusBinding binding = (CameraFocusBinding) this.binding;
        // createInstance must come before CameraViewModelHolder.instance is read, and viewModel
        // must be set before any method that reads it.
        CameraViewModel.createInstance();
        viewModel = CameraViewModelHolder.instance;

        dialogHelper = new DefaultSelectionProvider(this, context);
        connectionHelper = new LutCameraAdapter2();
        binding.lutPager.setAdapter(connectionHelper);
        connectionHelper.listener = new RemoteShootingCallback(this, 4);
    }

    /**
     * Rewrites the codes of settingValueList2's first entry from passwordText, parsed as a slot
     * from 0 to 11. With code "ffff", only subCode changes, plus extraCode for slots 4 to 11:
     * slots 0 to 3 give subCode 0 to 3, slots 4 to 7 give "0x0005" with extraCode 1 to 4, and
     * slots 8 to 11 give "0x000c" with extraCode 1 to 4. Otherwise code is slot / 4 and subCode is
     * slot % 4, so slot 5 gives code 0x0001 and subCode 0x0001. Other values change nothing.
     */
    public final void applyQualityParams() {
        try {
            SettingValue record = (SettingValue) cameraStatus.settingValueList2.get(0);
            boolean isWorld = AppUtilManager.isHexEqual(record.code, "ffff");

            int mode = (Integer) AppUtilManager.parseOptionalHexInt(cameraSettings.passwordText.value).orElse(-1);

            if (isWorld) {
                switch (mode) {
                    case 0:
                        record.subCode = "0x0000";
                        break;

                    case 1:
                        record.subCode = "0x0001";
                        break;
                    case 2:
                        record.subCode = "0x0002";
                        break;
                    case 3:
                        record.subCode = "0x0003";
                        break;
                    case 4:
                        // "0x0005" and "0x000c" are the same codes the capture step maps to MOVIE
                        // and SQ.
                        record.subCode = "0x0005";
                        record.extraCode = "0x0001";
                        break;
                    case 5:
                        record.subCode = "0x0005";
                        record.extraCode = "0x0002";
                        break;
                    case 6:
                        record.subCode = "0x0005";
                        record.extraCode = "0x0003";
                        break;
                    case 7:
                        record.subCode = "0x0005";
                        record.extraCode = "0x0004";
                        break;
                    case 8:
                        record.subCode = "0x000c";
                        record.extraCode = "0x0001";
                        break;
                    case 9:
                        record.subCode = "0x000c";
                        record.extraCode = "0x0002";
                        break;
                    case 10:
                        record.subCode = "0x000c";
                        record.extraCode = "0x0003";
                        break;
                    case 11:
                        record.subCode = "0x000c";
                        record.extraCode = "0x0004";
                        break;
                }
            } else {
                switch (mode) {
                    case 0:
                        record.code = "0x0000";
                        record.subCode = "0x0000";
                        break;
                    case 1:
                        record.code = "0x0000";
                        record.subCode = "0x0001";
                        break;
                    case 2:
                        record.code = "0x0000";
                        record.subCode = "0x0002";
                        break;
                    case 3:
                        record.code = "0x0000";
                        record.subCode = "0x0003";
                        break;
                    case 4:
                        record.code = "0x0001";
                        record.subCode = "0x0000";
                        break;
                    case 5:
                        record.code = "0x0001";
                        record.subCode = "0x0001";
                        break;
                    case 6:
                        record.code = "0x0001";
                        record.subCode = "0x0002";
                        break;
                    case 7:
                        record.code = "0x0001";
                        record.subCode = "0x0003";
                        break;
                    case 8:
                        record.code = "0x0002";
                        record.subCode = "0x0000";
                        break;
                    case 9:
                        record.code = "0x0002";
                        record.subCode = "0x0001";
                        break;
                    case 10:
                        record.code = "0x0002";
                        record.subCode = "0x0002";
                        break;
                    case 11:
                        record.code = "0x0002";
                        record.subCode = "0x0003";
                        break;
                }
            }
        } catch (Throwable ignored) {
            // Intentionally ignored
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Turns a seek bar index into a command for currentMenu. ISO uses the ISO list in movie mode
     * and otherwise the dB list under sensitivityDb. Aperture sends column 3 of modeData as
     * "n/256", so 512 gives "512/256". Shutter sends from the angle list when exposureLockFlag is
     * set, otherwise column 1 of apertureData as "n/256", and exposure sends the list item. index
     * must lie within the list; nothing is sent when no value results, and the command replaces
     * any pending one for the same parameter.
     */
    public final void sendSelectedItem(int index) {
        CameraParam key = currentMenu;
        String value = currentMenu.value;
        String resolved;
        switch (key) {
            case iso:
                if (cameraSettings.isMovieMode()) {
                    List<IsoSetting> movieIso = viewModel.isoData.getValue();
                    if (!CollectionUtils.isEmpty(movieIso)) {
                        resolved = movieIso.get(index).getValue();
                    } else resolved = "";
                } else {
                    value = CameraParam.sensitivityDb.value;
                    List<SensitivityDbSetting> stillIso = viewModel.sensitivityDbData.getValue();
                    if (!CollectionUtils.isEmpty(stillIso)) {
                        resolved = stillIso.get(index).getValue();
                    } else resolved = "";
                }
                break;

            case focal:
                int[][] apertures = viewModel.modeData.getValue();
                if (apertures != null && apertures.length > 0) {
                    resolved = String.valueOf(apertures[index][3]) + "/" + String.valueOf(256);
                } else resolved = "";
                break;

            case shtrspeed:
                if ((boolean) cameraSettings.exposureLockFlag.value) {
                    value = CameraParam.shtrspeedAngle.value;
                    List<ShutterSpeedAngleSetting> angleShutter = viewModel.zoomData.getValue();
                    if (!CollectionUtils.isEmpty(angleShutter)) {
                        resolved = angleShutter.get(index).getValue();
                    } else resolved = "";
                } else {
                    String[][] mecShutter = viewModel.apertureData.getValue();
                    if (mecShutter != null && mecShutter.length > 0) {
                        resolved = mecShutter[index][1] + "/" + String.valueOf(256);
                    } else resolved = "";
                }
                break;

            case exposure:
                List<ExposureItem> exposure = viewModel.exposureData.getValue();
                if (!CollectionUtils.isEmpty(exposure)) {
                    resolved = exposure.get(index).getItem();
                } else resolved = "";
                break;

            default:
                resolved = "";
        }

        if (!TextUtils.isEmpty(resolved)) {
            String finalValue = new String(value.toCharArray());
            String finalSubValue = new String(resolved.toCharArray());
            String finalExtraValue = !TextUtils.isEmpty("") ? new String("".toCharArray()) : null;
            // Queued under the parameter named by value, so a shutter or aperture command also
            // raises adjustCount and pauses the seek bar's follow-the-camera updates.
            enqueueCommand(CameraParam.fromValue(finalValue), new RemoteCommandRunnable(this, finalValue, finalSubValue, finalExtraValue, 1));
        }
    }

    public final void showMenuSection(PayloadHolder payload) {
        CameraFocusBinding binding = (CameraFocusBinding) this.binding;
        // currentMenu is set before applyMenuState, whose clicks run listeners; the later
        // currentMenu checks handle a change made by those listeners.
        currentMenu = payload.target;
        switch (payload.target) {
            case photostyle:
                enqueueCommand(CameraParam.photostyle, new IndexedUpdateRunnable(this, 25));
                break;

            case recmode2:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                if (currentMenu != CameraParam.recmode2) {
                    binding.seekBarLayout.setVisibility(View.GONE);
                    binding.optionGrid.setVisibility(View.VISIBLE);
                    break;
                }

                binding.menuHint.setVisibility(View.GONE);
                List<RecMode2Setting> settings;
                // Without bulb, non-picture modes offer the four fixed values "0x0000" to
                // "0x0003"; picture mode and bulb use recMode2Data.
                if (!((boolean) cameraSettings.bulbEnabled.value)) {
                    settings = cameraSettings.captureMode.value == CaptureMode.PICTURE ? viewModel.recMode2Data.getValue() :
                            Arrays.asList("0x0000", "0x0001", "0x0002", "0x0003").stream().map(n -> {
                                RecMode2Setting setting = new RecMode2Setting();
                                setting.setValue(n);
                                return setting;
                            }).collect(Collectors.toList());
                } else settings = viewModel.recMode2Data.getValue();
                if (settings != null)
                    binding.optionGrid.post(new GridPopulateTask(this, settings, 1));
                binding.seekBarLayout.setVisibility(View.GONE);
                binding.optionGrid.setVisibility(View.VISIBLE);
                break;

            case exposure:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                enqueueCommand(CameraParam.exposure, new IndexedUpdateRunnable(this, 27));
                break;

            case whitebalance:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                enqueueCommand(CameraParam.whitebalance, new IndexedUpdateRunnable(this, 28));
                break;

            case shtrspeed:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                if (currentMenu != CameraParam.shtrspeed) {
                    binding.seekBarLayout.setVisibility(View.GONE);
                    binding.optionGrid.setVisibility(View.GONE);
                    break;
                }

                binding.menuHint.setVisibility(View.GONE);
                if (binding.seekBar.dashPart) {
                    binding.seekBar.setDashPart(false);
                    binding.dashIndicator.setVisibility(View.GONE);
                }
                // With modeCode "0x0000" and power on, the bar is greyed and disabled, as in
                // updateSeekBar.
                if (AppUtilManager.isHexEqual(cameraSettings.modeCode.value, "0x0000") && (boolean) cameraSettings.powerOn.value) {
                    binding.seekBar.setThumbColor(context.getColor(R.color.gray));
                    binding.seekBar.setTrackerColor(context.getColor(R.color.gray));
                    binding.seekBar.setEnabled(false);
                } else {
                    binding.seekBar.setThumbColor(context.getColor(R.color.theme_color_dark));
                    binding.seekBar.setTrackerColor(context.getColor(R.color.theme_color_dark));
                    binding.seekBar.setEnabled(true);
                }
                shutterSeekBar:
                if (!(boolean) (cameraSettings.exposureLockFlag.value)) {
                    String[][] mecShutter = viewModel.apertureData.getValue();
                    if (mecShutter != null) {
                        try {
                            binding.seekBar.setMax(mecShutter.length);
                            // The shutter code is turned into its decimal string, so "0x0100"
                            // gives "256", and matched against column 1 of the table; no match
                            // puts the bar at 0. A failure breaks out of the block and both panels
                            // are hidden.
                            String code = String.valueOf(AppUtilManager.parseOptionalHexInt(cameraSettings.shutterCode.value)
                                    .orElse(0));
                            int position = IntStream.range(0, mecShutter.length)
                                    .filter(new IndexPredicate(1, mecShutter, code))
                                    .findFirst().orElse(0);
                            binding.seekBar.setProgress(position);
                        } catch (Throwable ignored) {
                            // Intentionally ignored
                            synchronized (ThreadLock.class) {
                            }
                            break shutterSeekBar;
                        }

                        binding.seekBarLayout.setVisibility(View.VISIBLE);
                        binding.optionGrid.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    List<ShutterSpeedAngleSetting> angleShtr = viewModel.zoomData.getValue();
                    // In angle mode the bar is positioned on the list entry matching the current
                    // angle, or 0 when none matches.
                    if (!CollectionUtils.isEmpty(angleShtr)) {
                        try {
                            binding.seekBar.setMax(angleShtr.size());
                            String code = viewModel.describeValue(CameraParam.shtrspeedAngle);
                            int position = IntStream.range(0, angleShtr.size())
                                    .filter(new ListItemMatcher(angleShtr, code, 0))
                                    .findFirst().orElse(0);
                            binding.seekBar.setProgress(position);
                        } catch (Throwable ignored) {
                            // Intentionally ignored
                            synchronized (ThreadLock.class) {
                            }
                            break shutterSeekBar;
                        }

                        binding.seekBarLayout.setVisibility(View.VISIBLE);
                        binding.optionGrid.setVisibility(View.GONE);
                        break;
                    }
                }

                binding.seekBarLayout.setVisibility(View.GONE);
                binding.optionGrid.setVisibility(View.GONE);
                break;

            case quality:
                enqueueCommand(CameraParam.quality, new IndexedUpdateRunnable(this, 26));
                break;

            case aspectratio:
                showOptionDialog(CameraParam.aspectratio);
                break;

            case drivemode:
                showOptionDialog(CameraParam.drivemode);
                break;

            case selftimer:
                showOptionDialog(CameraParam.selftimer);
                break;

            case setting:
                showOptionDialog(CameraParam.setting);
                break;

            case focal:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                // The seek bar is shown only when updateSeekBar could set it up from modeData;
                // otherwise both panels are hidden.
                if (updateSeekBar(viewModel.modeData.getValue())) {
                    binding.seekBarLayout.setVisibility(View.VISIBLE);
                    binding.optionGrid.setVisibility(View.GONE);
                    break;
                }

                binding.seekBarLayout.setVisibility(View.GONE);
                binding.optionGrid.setVisibility(View.GONE);
                break;

            case iso:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                if (currentMenu != CameraParam.iso) {
                    binding.seekBarLayout.setVisibility(View.GONE);
                    binding.optionGrid.setVisibility(View.GONE);
                    break;
                }

                binding.menuHint.setVisibility(View.GONE);
                isoSeekBar:
                {
                    try {
                        if (!cameraSettings.isMovieMode()) {
                            if (binding.seekBar.dashPart) {
                                binding.seekBar.setDashPart(false);
                                binding.dashIndicator.setVisibility(View.GONE);
                            }
                            if (!binding.seekBar.isEnabled()) {
                                binding.seekBar.setThumbColor(context.getColor(R.color.theme_color_dark));
                                binding.seekBar.setTrackerColor(context.getColor(R.color.theme_color_dark));
                                binding.seekBar.setEnabled(true);
                            }
                            List<SensitivityDbSetting> sensitivityDbSettings = viewModel.sensitivityDbData.getValue();
                            if (CollectionUtils.isEmpty(sensitivityDbSettings))
                                break isoSeekBar;

                            binding.seekBar.setMax(sensitivityDbSettings.size());
                            int position = IntStream.range(0, sensitivityDbSettings.size())
                                    .filter(new ListItemFilter(this, sensitivityDbSettings, 1))
                                    .findFirst().orElse(sensitivityDbSettings.size() / 2);
                            binding.seekBar.setProgress(position);
                        } else {
                            // Movie ISO turns on the bar's dash display and its indicator.
                            if (!binding.seekBar.dashPart) {
                                binding.seekBar.setDashPart(true);
                                binding.dashIndicator.setVisibility(View.VISIBLE);
                            }
                            if (!binding.seekBar.isEnabled()) {
                                binding.seekBar.setThumbColor(context.getColor(R.color.theme_color_dark));
                                binding.seekBar.setTrackerColor(context.getColor(R.color.theme_color_dark));
                                binding.seekBar.setEnabled(true);
                            }
                            List<IsoSetting> isoSettings = viewModel.isoData.getValue();
                            if (CollectionUtils.isEmpty(isoSettings))
                                break isoSeekBar;

                            binding.seekBar.setMax(isoSettings.size());
                            int position = IntStream.range(0, isoSettings.size())
                                    .filter(new ListItemFilter(this, isoSettings, 0))
                                    .findFirst().orElse(isoSettings.size() / 2);
                            binding.seekBar.setProgress(position);
                        }
                    } catch (Exception ignored) {
                        // Intentionally ignored
                        synchronized (ThreadLock.class) {
                        }
                        break isoSeekBar;
                    }
                    binding.seekBarLayout.setVisibility(View.VISIBLE);
                    binding.optionGrid.setVisibility(View.GONE);
                    break;
                }
                binding.seekBarLayout.setVisibility(View.GONE);
                binding.optionGrid.setVisibility(View.GONE);
                break;

            default:
                // Any other target shows the default menu view.
                binding.defaultMenuView.setVisibility(View.VISIBLE);
                binding.settingMenuView.setVisibility(View.GONE);
                break;
        }
    }

    // Reads the parameter's setting list from the camera again, off the main thread.
    public final void checkCapability(CameraParam param) {
        // client is read when the task runs on the executor, so it must still be set at that time.
        LlcApplication.executor.execute(() -> client.loadSettingList(cameraHost, param.value));
    }

    // After the info panel moved, the views are set again from the last camera status.
    public final void setExposureMeteringLock(Object lock) {
        if (cameraStatus != null) {
            applyCameraStatus(cameraStatus);
        }
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    // Called when a bulb exposure ends with steady shot on: the shutter button is enabled again.
    public final void restoreState() {
        updateShutterButton();
    }

    // Called with the live view frame's aspect ("1.7778:1"): the preview keeps that ratio.
    public final void pictureFormatChange(String aspect) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((CameraFocusBinding) binding).surfaceView.getLayoutParams();
        params.dimensionRatio = aspect;
        ((CameraFocusBinding) binding).surfaceView.setLayoutParams(params);
    }

    @Override
    public final void onBackgroundHook() {
        // Back presses are handled in order: a pending resultHandler is applied and cleared, then
        // an open LUT panel is closed, and only then is finishing requested.
        CameraFocusBinding binding = (CameraFocusBinding) this.binding;
        if (resultHandler != null) {
            handleSettingEvent(resultHandler);
            resultHandler = null;
            return;
        } else if (binding.lutPanel.getVisibility() == View.VISIBLE) {
            binding.lutButton.setSelected(false);
            binding.lutButton.setImageResource(R.drawable.presetlut_selector);
            applyMenuState(ToolbarSection.LutSelect);
            return;
        }
        requestFinishIfIdle();
    }

    /**
     * expandPanel's clickable state stands for "expanded". Collapsing saves the full height in the
     * tag on first use and animates down to 1 over 150 ms. Expanding animates from 1 back to the
     * saved height, so it relies on an earlier collapse having saved it.
     */
    public final void toggleExpandPanel() {
        CameraFocusBinding binding = (CameraFocusBinding) this.binding;
        ValueAnimator animator;
        boolean flag = binding.expandPanel.isClickable();
        int startValue, endValue;
        if (flag) {
            binding.expandPanel.setClickable(false);
            if (binding.expandPanel.getTag() == null)
                binding.expandPanel.setTag(binding.expandPanel.getHeight());
            startValue = (int) binding.expandPanel.getTag();
            binding.expandContent.setVisibility(View.GONE);
            binding.expandArrow.setRotation(0F);
            binding.expandArrow.setColorFilter(context.getColor(R.color.theme_color));
            endValue = 1;

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.expandArrow.getLayoutParams();
            params.topMargin = (int) (context.getResources().getDimension(R.dimen.dp_6_84));
            binding.expandArrow.setLayoutParams(params);
            animator = ValueAnimator.ofInt(startValue, endValue);
        } else {
            endValue = (int) binding.expandPanel.getTag();
            binding.expandContent.setVisibility(View.VISIBLE);
            binding.expandArrow.setRotation(180F);
            binding.expandArrow.setColorFilter(context.getColor(R.color.idle_icon));
            startValue = 1;
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.expandArrow.getLayoutParams();
            params.topMargin = (int) (context.getResources().getDimension(R.dimen.dp_15_81));
            binding.expandArrow.setLayoutParams(params);
            animator = ValueAnimator.ofInt(startValue, endValue);
        }

        animator.addUpdateListener(new RemoteShootingHeightAnimator(this, endValue, startValue));
        animator.setDuration(150L);
        animator.start();
    }

    /**
     * Shows message in the status overlay and schedules a new auto-off task after timeout ms. The
     * shutter_status message becomes a limiter line whose image span covers the character after
     * the first string and a space, so "ABC - X" puts the icon over "-". With steadyShot on that
     * message is suppressed, and no task is scheduled.
     */
    public final synchronized void showStatusMessage(String message, long timeout) {
        CameraFocusBinding binding = (CameraFocusBinding) this.binding;
        if (binding == null)
            return;

        // statusView's tag is reset to 0 before hideStaleOverlay runs and set to the current time
        // once the overlay is shown.
        binding.statusView.setTag(0);
        hideStaleOverlay();
        if (binding != null) {
            if (context.getString(R.string.shutter_status).equals(message)) {
                if (Boolean.TRUE.equals(cameraSettings.steadyShot.value))
                    return;

                try {
                    String rawMessage = context.getString(R.string.limiter);
                    String taggedMessage = context.getString(R.string.available);

                    SpannableString finalText = new SpannableString(rawMessage + " - " + taggedMessage);
                    Drawable icon = ContextCompat.getDrawable(context, R.drawable.superscript_1);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    finalText.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), rawMessage.length() + 1, rawMessage.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.limiterText.setText(finalText);
                } catch (Throwable ignored) {
                    // Intentionally ignored
                    synchronized (ThreadLock.class) {
                    }
                }

                binding.limiterLayout.setVisibility(View.VISIBLE);
                binding.statusText.setVisibility(View.GONE);
            } else {
                binding.statusText.setText(message);
                binding.limiterLayout.setVisibility(View.GONE);
                binding.statusText.setVisibility(View.VISIBLE);
            }

            setOverlayVisible(true);
            binding.statusView.setTag(Instant.now().toEpochMilli());
        }
        // A new task is scheduled on every call. An earlier task is cancelled only inside
        // hideStaleOverlay, when the overlay is visible and stale.
        autoOffTimer = new RemoteShootingTimerTask(this);
        timer.schedule(autoOffTimer, timeout);
    }

    public final synchronized void showStatusMessageWithDefaultTimeout(String message) {
        // Uses a 5000 ms timeout.
        showStatusMessage(message, 5000L);
    }}
