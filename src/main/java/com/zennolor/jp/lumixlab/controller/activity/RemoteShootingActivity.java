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
import adapter.LutListAdapter;

import app.listeners.AspectRatioLabels;
import app.listeners.DefaultSelectionProvider;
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

import androidx.activity.result.d_2;
import androidx.lifecycle.J_2;

import com.zennolor.jp.lumixlab.LlcApplication;

import store.SettingsStore;

import view.CameraView;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.IntStream;

@SuppressLint("DiscouragedApi")
public class RemoteShootingActivity extends TransferBaseActivity implements SensorEventListener {
    // TLS cipher suite codes
    public static final int[] CIPHER_SUITES = {52393, 49195, 49187, 49161, 52392, 49199, 49191, 49171, 52394, 158,
            103, 51, 156, 60, 47};
    public CameraConnection cameraConnection;
    public J_2 liveState;
    public CameraViewModel viewModel;
    public RemoteClickListener photoStyleSetting;
    public ShootingTouchListener photoStyleItem;
    public RemoteClickListener lowerControl;
    public ShootingTouchListener lowerState;
    public RemoteClickListener aspectSetting;
    public RemoteClickListener driveModeSetting;
    public RemoteClickListener selfTimerSetting;
    public RemoteShootingTimerTask autoOffTimer;
    public RemoteClickListener exposureSetting;
    public RemoteClickListener isoSetting;
    public RemoteClickListener whiteBalanceSetting;
    public RemoteClickListener meteringSetting;
    public RemoteClickListener focusSetting;
    public ShootingClickListener topMenu;
    public ShootingClickListener bottomMenu;
    public d_2 permissionLauncher;
    public DefaultSelectionProvider dialogHelper;
    public AlertDialog alertDialog;
    public Dialog firstDialog;
    public Dialog secondDialog;
    public OverlayBinding overlayBinding;
    public GridPanelBinding gridPanelBinding;
    public LutCameraAdapter connectionHelper;
    public LutListAdapter lutListAdapter;
    public Thread pollThread;
    public Thread sensorThread;
    public Thread timerThread;
    public String cameraHost;
    public boolean enabled;
    public boolean connected;
    public CameraView surfaceController;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public final String tag;
    public final J_2 recState;
    public final CameraStateHolder cameraSettings;
    public final J_2 bitmapState;
    public CameraParam currentMenu;
    public final LinkedBlockingDeque commandQueue;
    public final LinkedBlockingDeque replyQueue;
    public final ByteBuffer frameBuffer;
    public final long[] frameState;
    public CameraStatusPacket cameraStatus;
    public boolean isPolling;
    public boolean busy;
    public boolean live;
    public boolean paused;
    public final SettingsStore afData;
    public final J_2 isoLiveData;
    public final J_2 shutterLiveData;
    public final J_2 zoomLiveData;
    public final J_2 flagLiveData;
    public int adjustCount;
    public long lastPollTime;
    public boolean focusing;
    public final ScheduledExecutorService scheduler;
    public RemoteShootingRunnable scheduledTask;
    public RemoteShootingRunnable delayedTask;
    public RemoteShootingRunnable postedTask;
    public RemoteShootingRunnable queuedTask;
    public RemoteShootingRunnable deferredTask;
    public final RemoteShootingTouchListener touchListener;
    public final RemoteSurfaceCallback surfaceCallback;
    public final SeekBarChangeListener seekBarListener;
    public final Timer timer;
    public long lastActionTime;
    public final CameraParam[] cameraProperties;
    public final String[][] mainMenuOptions;
    public final String[][] secondaryMenuOptions;
    public final String[][] imageMenuOptions;
    public final SettingLabelMap labelMap;
    public final MessageCodeMap displayTextMap;
    public final RetractionMessageMap retractionMessageMap;
    public final AspectRatioLabels aspectRatioMap;
    public PayloadHolder resultHandler;

    public RemoteShootingActivity() {
        tag = "RemoteShootingActivity";
        recState = new J_2();
        cameraSettings = new CameraStateHolder();
        bitmapState = new J_2();
        currentMenu = CameraParam.unknow;
        // Commands are bounded at 100 pending entries. The reply queue holds at most one.
        commandQueue = new LinkedBlockingDeque<>(100);
        replyQueue = new LinkedBlockingDeque<>(1);
        new LinkedBlockingDeque<>(1);
        // A 1 MiB (1048576-byte) buffer for frame data.
        frameBuffer = ByteBuffer.allocate(1048576);
        frameState = new long[]{-1L, -1L, -1L};
        cameraStatus = new CameraStatusPacket();
        isPolling = true;
        busy = false;
        live = true;
        paused = true;
        afData = new SettingsStore();
        isoLiveData = new J_2("");
        shutterLiveData = new J_2("");
        zoomLiveData = new J_2("");
        flagLiveData = new J_2(Boolean.FALSE);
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
        // Each row holds a label and the setting key it edits. Labels come from the application
        // context because the activity's own context is not attached yet while the constructor
        // runs.
        mainMenuOptions = new String[][]{
                {LlcApplication.getContext().getString(2132018040), CameraParam.focusmode.key},
                {LlcApplication.getContext().getString(2132018043), CameraParam.lightmetering.key},
                {LlcApplication.getContext().getString(2132018041), CameraParam.liveviewsize.key},
                {LlcApplication.getContext().getString(2132017258), CameraParam.autoTransImage.key}};
        secondaryMenuOptions = new String[][]{
                {LlcApplication.getContext().getString(2132018055), CameraParam.videoformat.key},
                {LlcApplication.getContext().getString(2132018050), CameraParam.videoquality.key}};
        imageMenuOptions = new String[][]{
                {LlcApplication.getContext().getString(2132018024), CameraParam.pictureFormat.key},
                {LlcApplication.getContext().getString(2132018032), CameraParam.jpegHeif.key},
                {LlcApplication.getContext().getString(2132018030), CameraParam.jpegHeifQuality.key}};
        labelMap = new SettingLabelMap(this);
        displayTextMap = new MessageCodeMap(this);
        retractionMessageMap = new RetractionMessageMap(this);
        aspectRatioMap = new AspectRatioLabels(this);
        resultHandler = null;
    }

    public static void sendCameraCommand(byte command) {
        LlcApplication.getContext().cameraViewModel.commandData.k(new byte[]{command});
    }

    public static void sendPinch(RemoteShootingActivity activity, String phase, int x1, int y1, int x2, int y2) {
        String coords = x1 + "/" + y1 + "/" + x2 + "/" + y2;
        // Coordinates are joined with "/", so (10, 20, 30, 40) becomes "10/20/30/40".
        activity.enqueueCommand(CameraParam.camctrl, new RemoteCommandRunnable(activity, "pinch", phase, coords, 0));
    }

    public static void sendTouch(RemoteShootingActivity activity, int x, int y) {
        // Sent as "x/y" with the fixed "on" argument, for example "120/80".
        String coords = x + "/" + y;
        activity.enqueueCommand(CameraParam.camctrl, new RemoteCommandRunnable(activity, "touch", coords, "on", 0));
    }

    /**
     * Puts the default row in front of all rows of arr. Its second column "16384" is the marker
     * that removeDefaultRows filters on. arr must have at least one row, since arr[0] sizes the
     * result; an empty array throws.
     */
    public static String[][] insertDefaultRow(String[][] arr) {
        String[][] result = new String[arr.length + 1][arr[0].length];

        int i = 0, j = 0;
        while (i < arr.length) {
            if (i == 0) {
                result[j++] = new String[]{CurveTables.shutterSpeedTable[0][0], String.valueOf(16384)};
            }
            result[j++] = arr[i++];
        }

        return result;
    }

    // Interprets a 16-bit value as signed.
    public static long toSignedShort(long raw) {
        // Assumes raw is within 0..0xFFFF. For example, 0x7FFF stays 32767, 0x8000 becomes -32768
        // and 0xFFFF becomes -1.
        return raw > 0x7FFF
                ? -1 * ((raw ^ 0xFFFF) + 1)
                : raw;
    }

    /**
     * Returns the rows of the shutter speed table from the first index accepted for shutterspd
     * through the first accepted for slowshutter, both ends included: start 3 and end 7 give 5
     * rows. An index not found in 0..67 falls back to 0, so a missing end index yields null.
     */
    public static String[][] sliceRange(int shutterspd, int slowshutter) {
        if (shutterspd == slowshutter) {
            return null;
        } else {
            String[][] shutterSpeedArray = CurveTables.shutterSpeedTable;

            int startIndex = IntStream.range(0, 68)
                    .filter(new ShootingModePredicate(shutterspd, 0))
                    .findFirst()
                    .orElse(0);

            int endIndex = IntStream.range(0, 68)
                    .filter(new ShootingModePredicate(slowshutter, 1))
                    .findFirst()
                    .orElse(0);

            // Equal or inverted bounds give null rather than an empty array, so callers must check
            // for null.
            if (startIndex >= endIndex) {
                return null;
            }

            String[][] result = new String[endIndex - startIndex + 1][];
            System.arraycopy(shutterSpeedArray, startIndex, result, 0, result.length);
            return result;
        }
    }

    /**
     * Returns the first selected child, or -1 when none is selected.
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
     * Largest size with the given "w:h" ratio that fits inside w×h. For example, 1920×1200 with
     * "16:9" gives scale min(120, 133.3) = 120, so the result is 1920×1080. A null ratio or one
     * without exactly two parts returns {0, 0}. Non-numeric parts throw NumberFormatException.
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
     * Deselects the currently selected child and selects child idx. Does nothing when idx is not
     * below the child count. A negative idx just clears the selection.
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

    public static String[][] removeDefaultRows(String[][] arr) {
        // Expects exactly one row whose second column is "16384". The result has one slot fewer
        // than the input, so with no such row the copy runs past the end and throws
        // ArrayIndexOutOfBoundsException.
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
     * Hours appear only when non-zero. Minutes appear when non-zero or when hours are shown.
     * Seconds always appear. For example, 3725 gives "1 h 2 m 5 s", 3605 gives "1 h 0 m 5 s", 125
     * gives "2 m 5 s" and 5 gives "5 s".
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
     * Synchronized so that showing and clearing a message cannot interleave. Any exception is
     * swallowed, leaving the display as it was.
     */
    public final synchronized void updateDisplay(String key) {
        try {
            if (!TextUtils.isEmpty(key) && !key.equals("no_disp")) {
                Integer resId = (Integer) displayTextMap.get(key);
                if (resId != null) {
                    cameraSettings.messageKey = key;
                    // Stores the key so that a later "no_disp" can clear exactly this message.
                    showMessage(appContext.getString(resId.intValue()), 3600000L);
                }
            } else if ("no_disp".equals(key) && !TextUtils.isEmpty(cameraSettings.messageKey)) {
                // Clear the message only if the one on screen is still the stored one
                String shown = String.valueOf(((CameraFocusBinding) this.binding).messageText.getText());
                Integer resId = (Integer) displayTextMap.get(cameraSettings.messageKey);
                // Clears only when the text on screen still matches the stored message and the
                // overlay was actually hidden. Otherwise the key is kept.
                if (resId != null && shown.equals(appContext.getString(resId.intValue())) && hideStaleOverlay()) {
                    cameraSettings.messageKey = "";
                }
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * imageData must be non-null. Bytes that fail to decode leave the screen unchanged.
     */
    public final void drawPreview() {
        byte[] imageData = this.cameraStatus.imageData;
        Bitmap bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (bm != null) {
            String aspect;
            String ratioKey = "";
            int width = bm.getWidth();
            int height = bm.getHeight();
            float ratio = (float) width * 1.0f / height;
            // The flag is one-shot. The first frame after it is set goes to bitmapState and is not
            // drawn, and the flag is cleared.
            if (this.cameraSettings.movieRecording) {
                this.cameraSettings.movieRecording = false;
                bitmapState.l(Bitmap.createBitmap(bm, 0, 0, width, height));
            } else if (!this.isPolling) {
                if (busy) {
                    return;
                }

                Matrix mtx = new Matrix();
                Integer rotation = (Integer) this.viewModel.rotation.d();
                mtx.setRotate(rotation != null ? rotation : 0);
                Iterator iterator = aspectRatioMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Float fl = (Float) iterator.next();
                    // Picks the first known ratio within 0.1 of the frame ratio. If none matches,
                    // "16:9" is used.
                    if (Math.abs(fl - ratio) < 0.1d) {
                        ratioKey = (String) aspectRatioMap.get(fl);
                        break;
                    }
                }

                if (TextUtils.isEmpty(ratioKey)) {
                    ratioKey = "16:9";
                }

                if (!AppUtilManager.isHexEqual((String) this.cameraSettings.aspectRatioText.value, ratioKey)) {
                    this.cameraSettings.aspectRatioText.set(ratioKey);
                }

                // Rounded to four decimals. For example, a 1920×1080 frame gives "1.7778:1". The
                // layout is re-posted only when this string changes.
                aspect = (float) Math.round(ratio * 10000.0f) / 10000.0f + ":1";
                if (!this.cameraSettings.aspectRatio.equals(aspect)) {
                    this.cameraSettings.aspectRatio = aspect;
                    ((CameraFocusBinding) this.binding).rootLayout.post(new RemoteShootingRunnable(this, aspect, 1));
                }

                Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, width, height, mtx, false);
                Canvas canvas = ((CameraFocusBinding) this.binding).surfaceView.getHolder().lockCanvas();
                // lockCanvas returns null while the surface is unavailable, and the frame is then
                // skipped.
                if (canvas != null) {
                    // Draws the frame stretched to the full surface size, whatever its aspect
                    // ratio.
                    canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, ((CameraFocusBinding) this.binding).surfaceView.getWidth(), ((CameraFocusBinding) this.binding).surfaceView.getHeight()), null);
                    ((CameraFocusBinding) this.binding).surfaceView.getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public final void setOverlayVisible(boolean visible) {
        if (visible) {
            ((CameraFocusBinding) this.binding).toolbarLayout.setVisibility(View.VISIBLE);
            // mirrorLocked must hold a non-null Boolean. INVISIBLE keeps the divider's space in
            // the layout, while GONE, used when hiding the whole overlay, removes it.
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
}
