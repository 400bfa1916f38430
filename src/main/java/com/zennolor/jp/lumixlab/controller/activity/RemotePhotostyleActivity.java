/*
 * Runs a remote-shooting screen for a connected camera. The screen shows live view, photo style
 * controls and LUT selection. initViews builds the queues, parser and style state, and initData
 * starts an authentication worker. Each onResume schedules a 33 ms repeating task and queues a
 * stream-start command. Incoming live-view packets pass through handlePacket, which reassembles
 * each frame in frameBuffer and keeps only the newest complete frame in a one-slot frameQueue;
 * drawFrame paints decoded frames onto the live view. Camera commands go through enqueueCommand
 * into a bounded queue that holds at most one item per CommandType. LUT entries come from PTP over
 * USB or from a web API, are split into camera and custom lists, then numbered and selected by
 * refreshLutList.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import adapter.CameraLutAdapter;
import adapter.LutListAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import api.LumixApi;

import cache.LutCache;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.util.AnalyticsUtil;
import app.analytics.AppUtilManager;
import app.analytics.DialogHelper;
import com.zennolor.jp.lumixlab.util.HexUtil;
import com.zennolor.jp.lumixlab.util.IdMatcher;
import com.zennolor.jp.lumixlab.util.ModeUtil;
import com.zennolor.jp.lumixlab.util.SettingItem;
import app.analytics.SyncLock;
import com.zennolor.jp.lumixlab.widget.ColorSettingView;
import com.zennolor.jp.lumixlab.widget.ExposureSettingView;
import com.zennolor.jp.lumixlab.widget.LutSettingView;
import com.zennolor.jp.lumixlab.widget.SensorSettingView;
import com.zennolor.jp.lumixlab.widget.WhiteBalanceSettingView;

import common.CameraViewModel;
import common.CaptureTask;
import common.ItemUpdateAction;
import common.NoticeTask;
import common.PhotoStyleDecoration;
import common.PhotostyleFilter;
import common.PhotostyleTask;
import common.ViewClickListener;

import databinding.RemotePhotostyleBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import flags.RemoteFlags;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import model.CameraItem;
import model.CameraSettings;
import model.LutViewModel;
import model.LutViewModelHolder;
import model.PacketParser;
import model.PhotostyleItem;
import model.PhotostyleState;

import ptp.PtpSender;

import ptpcommand.PtpCommand;
import ptpcommand.PtpCommandBuilder;
import ptpcommand.PtpCommands;

import ptpdata.LutEntry;
import ptpdata.LutListData;
import ptpdata.LutListParser;
import ptpdata.RecDetailInfo;
import ptpdata.RecInfo;

import ptppacket.PacketKind;
import ptppacket.PtpPacket;

import ptpresponse.PtpResponse;

import ptptypes.PtpOperation;
import ptptypes.RecTarget;
import ptptypes.ResponseCode;

import retrofit2.Call;

import remote.ActionClickListener;
import remote.ActivityResultHandler;
import remote.ActivityTask;
import remote.AlternateStyleMap;
import remote.BaseBindingActivity;
import remote.CommandItem;
import remote.CommandType;
import remote.ConnectionType;
import remote.EighthSeekBarListener;
import remote.EleventhSeekBarListener;
import remote.FifthSeekBarListener;
import remote.FirstSeekBarListener;
import remote.FourthSeekBarListener;
import remote.IconState;
import remote.LiveViewSurfaceListener;
import remote.LutPredicate;
import remote.LutRefreshTask;
import remote.LutScrollListener;
import remote.NinthSeekBarListener;
import remote.PhotostyleReceiver;
import remote.PrimaryStyleMap;
import remote.SecondSeekBarListener;
import remote.SeventhSeekBarListener;
import remote.ShootingReceiver;
import remote.SixthSeekBarListener;
import remote.StyleNameListener;
import remote.TenthSeekBarListener;
import remote.ThirdSeekBarListener;
import remote.WifiConnectTask;

import store.FrameStore;

import task.ScrollTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Most fields are public, and the listener, task and receiver objects take this activity in their
 * constructors. Several methods synchronize on the activity instance, and the static label helpers
 * lock the same monitor.
 */
@SuppressLint("DiscouragedApi, SetTextI18n")
public class RemotePhotostyleActivity extends BaseBindingActivity {
    /**
     * The five setting panels are created once in createBinding from the activity context, before
     * the layout binding is inflated.
     */
    public ColorSettingView colorView;
    public WhiteBalanceSettingView whiteBalanceView;
    public ExposureSettingView exposureView;
    public SensorSettingView sensorView;
    public LutSettingView lutView;

    /**
     * Built in createBinding and made non-cancelable, then dismissed at once. onResume shows it
     * again, and dismissLoading closes it only while it is showing.
     */
    public AlertDialog loadingDialog;
    /**
     * A left-aligned paint whose text size and color come from app resources referenced by numeric
     * id.
     */
    public Paint textPaint;

    public LinearLayoutManager layoutManager;

    /**
     * refreshLutList rewrites this adapter's items list and selectedPosition, then refreshes the
     * old and new rows.
     */
    public LutListAdapter lutListAdapter;
    public final StyleNameListener styleNameListener;

    public boolean enabled;

    public final SyncLock syncLock;

    /**
     * Read from the application in initData. It is wrapped as a bearer header when no PTP link
     * exists. loadLutList sends it to the web API, and findLutId uses it as the cache key.
     */
    public String authToken;

    public CameraLutAdapter lutAdapter;
    public LutCache lutCache;

    /**
     * showLutSection copies this list into lutAdapter each time the LUT section opens for slot 0
     * or 1.
     */
    public ArrayList cameraLuts;
    public LutViewModel lutViewModel;

    /**
     * A single-thread executor for the 33 ms task scheduled in onResume. releaseThreads calls
     * shutdownNow on it, so any later schedule is rejected, and onResume swallows that rejection.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * Holds the handle of the current repeating task so onPause can cancel it. It is set to null
     * after cancelling, so a later onResume starts a fresh schedule.
     */
    private ScheduledFuture<?> resumeTaskFuture;

    public final String TAG;

    public boolean ready;

    public final LiveViewSurfaceListener surfaceListener;

    /**
     * Created in initViews. Its fields hold the current photo style, the custom style, the model
     * code and two LUT slots, each slot with an enabled flag and a hex id read through value.
     */
    public PhotostyleState photostyleState;

    public static final SettingItem[] SETTING_KEYS = {
            SettingItem.basePhotostyle, SettingItem.iso, SettingItem.sensitivityDb, SettingItem.whitebalance
    };

    /**
     * Created lazily in initData, so an instance already present is kept.
     */
    public FrameStore frameStore;

    /**
     * Sized to 100 in initViews. It holds CommandItem entries, and enqueueCommand keeps at most
     * one entry per CommandType.
     */
    public LinkedBlockingDeque commandQueue;

    /**
     * Sized to 1 in initViews. handlePacket clears it before each offer, so only the newest
     * complete frame waits for a consumer.
     */
    public LinkedBlockingDeque frameQueue;

    /**
     * Also sized to 1 in initViews.
     */
    public LinkedBlockingDeque thumbnailQueue;

    /**
     * releaseThreads interrupts each of these worker threads that is still alive. initData creates
     * and starts authThread.
     */
    public Thread frameThread;
    public Thread commandThread;
    public Thread pollThread;
    public Thread receiveThread;
    public Thread authThread;

    /**
     * A 1 MiB buffer that collects the payloads of a multi-packet frame. A frame larger than
     * 1048576 bytes makes put throw, and handlePacket's catch then discards the frame.
     */
    public final ByteBuffer frameBuffer;
    public boolean frameReady;
    /**
     * Holds the last accepted sequence number, its flags and the frame id. All three set to -1
     * means no frame is being assembled.
     */
    public final long[] pendingHeader;

    public PhotostyleReceiver photostyleReceiver;
    public ShootingReceiver shootingReceiver;

    public boolean paused;

    /**
     * Reads hex fields and payload bytes out of raw packets. Its settings object receives the
     * values copied by applySettingsInfo and applyRecInfo.
     */
    public PacketParser ptpParser;
    public boolean destroyed;

    /**
     * startCapture sets this when the capture tag is empty, and onDestroy clears it.
     */
    public boolean skipNextCapture;
    /**
     * The timestamp of the last accepted action, used by isTooSoon's 300 ms debounce. The
     * constructor sets it to the creation time, so taps in the first 300 ms are rejected.
     */
    public long lastActionTime;

    public ConnectionType connectionType;
    public boolean active;

    /**
     * Twenty-one codes looked up by indexOfStyleCode and indexOfPhotoStyle. Index 10 holds
     * "0x0000", which both methods also return as the fallback when no code matches.
     */
    public final String[] photoStyleCodes;

    /**
     * The table used instead of photoStyleCodes while the photo style is 0x0028 or 0x0033. Its
     * fallback index 0 also holds "0x0000".
     */
    public final String[] photoStyleCodesAlt;

    /**
     * Both maps return a String[] per index. Element 0 is read by the name helpers and element 1
     * by the label helpers, and every lookup sits in a try that yields "" on failure.
     */
    public final AlternateStyleMap alternateStyleMap;
    public final PrimaryStyleMap primaryStyleMap;

    /**
     * Each group of related views shares one listener instance, created in initListeners with its
     * own action number.
     */
    public ActionClickListener cancelClick;
    public ActionClickListener lutListClick;
    public ActionClickListener photostyleClick;
    public ActionClickListener settingClick;
    public ActionClickListener exposureClick;
    public ActionClickListener whiteBalanceClick;
    public ActionClickListener sensorClick;

    public PhotoStyleDecoration photostyleDecoration;

    /**
     * Renumbers the camera LUT list, copies it into lutListAdapter, and then, if the LUT section
     * is open for a slot, selects and scrolls to that slot's LUT. If the view model has no list
     * yet, nothing changes.
     */
    public final void refreshLutList() {
        List luts = (List) lutViewModel.cameraLutList.d();

        if (luts == null) {
            return;
        }

        // hiddenCount counts entries of type 1 seen so far, including the current one.
        // visibleIndex counts every entry whose id is not -1.
        int hiddenCount = 0, visibleIndex = 0;

        for (int i = 0; i < luts.size(); i++) {
            LutCameraBean.DataBean.DataListBean lut = (LutCameraBean.DataBean.DataListBean) luts.get(i);
            // Entries with id -1, such as the default entry loadLutList inserts at the head, keep
            // their own index and are not counted.
            if (lut.getLutId() == -1) continue;

            if (lut.getLutType() == 1) {
                hiddenCount++;
            }

            // Type-1 entries take the number of the last other entry. With types [0, 1, 0], the
            // indexes are 1, 1, 2, and a leading type-1 entry gets 0.
            lut.setIndex(visibleIndex - hiddenCount + 1);
            visibleIndex++;
        }

        LutListAdapter adapter = this.lutListAdapter;
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(luts);
        // Runs ItemUpdateAction once for every position of the refreshed list.
        IntStream.range(0, items.size()).forEach(new ItemUpdateAction(adapter, 14));

        // showLutSection sets the lutSection tag to 0 or 1 when it opens the section and clears it
        // on close, so selection runs only while the section is open.
        if (((RemotePhotostyleBinding) binding).lutSection.getTag() != null && !CollectionUtils.isEmpty(luts)) {
            int currentMode = (Integer) ((RemotePhotostyleBinding) binding).lutSection.getTag();
            // Tag 0 reads the first LUT slot, and any other tag reads the second.
            String lutIdHex = (String) (currentMode == 0 ? photostyleState.firstLutId : photostyleState.secondLutId).value;

            int lutId;
            if ((Boolean) (currentMode == 0 ? photostyleState.firstLutEnabled : photostyleState.secondLutEnabled).value) {
                // A disabled slot gives -1. An id that cannot be parsed gives 0 here, while
                // showLutSection uses -1 for the same case.
                lutId = (Integer) AppUtilManager.parseOptionalHexInt(lutIdHex).orElse(0);
            } else {
                lutId = -1;
            }

            // 255 is treated the same as no LUT, so it maps to -1 and matches the default entry's
            // id.
            if (255 == lutId) {
                lutId = -1;
            }

            LutListAdapter selectedAdapter = this.lutListAdapter;
            ArrayList selectedItems = selectedAdapter.items;
            if (!CollectionUtils.isEmpty(selectedItems)) {
                // The old and the new positions are both refreshed so that the previous row drops
                // its selected look. The bounds checks skip -1 and stale positions.
                int previous = selectedAdapter.selectedPosition;
                // Finds the first position that IdMatcher accepts for lutId, or -1 when no row
                // matches.
                int position = IntStream.range(0, selectedItems.size())
                        .filter(new IdMatcher(selectedAdapter, lutId, 4))
                        .findFirst()
                        .orElse(-1);
                selectedAdapter.selectedPosition = position;
                if (previous >= 0 && previous < selectedItems.size()) {
                    selectedAdapter.e(previous);
                }
                if (position >= 0 && position < selectedItems.size()) {
                    selectedAdapter.e(position);
                }
            }

            ((RemotePhotostyleBinding) binding).lutList.post(new ScrollTask(this, luts, lutId, 13));
        }
    }

    /**
     * Sets the starting flags and the reassembly state, builds the code tables and style maps, and
     * creates the scheduler and the surface listener that are reused for the activity's lifetime.
     */
    public RemotePhotostyleActivity() {
        TAG = "RemotePhotostyleActivity";
        enabled = true;
        // Allocated once and reused for every frame. handlePacket clears it before each new frame
        // begins.
        frameBuffer = ByteBuffer.allocate(1048576);
        // Starts in the idle state, so the first packet of a multi-packet frame must have sequence
        // 0.
        pendingHeader = new long[]{-1L, -1L, -1L};
        frameReady = true;
        destroyed = false;
        paused = false;
        ready = true;
        syncLock = new SyncLock();
        new ArrayList<>();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        connectionType = ConnectionType.NO;
        skipNextCapture = false;
        active = true;
        surfaceListener = new LiveViewSurfaceListener(this);
        lastActionTime = Instant.now().toEpochMilli();
        primaryStyleMap = new PrimaryStyleMap(this);
        photoStyleCodes = new String[]{
                "0x8005", "0x8209",
                "0x8004", "0x8207",
                "0x8003", "0x8205",
                "0x8002", "0x8203",
                "0x8001", "0x8201",
                "0x0000", "0x0201",
                "0x0001", "0x0203",
                "0x0002", "0x0205",
                "0x0003", "0x0207",
                "0x0004", "0x0209",
                "0x0005"
        };
        photoStyleCodesAlt = new String[]{
                "0x0000", "0x0201",
                "0x0001", "0x0203",
                "0x0002", "0x0205",
                "0x0003", "0x0207",
                "0x0004", "0x0209",
                "0x0005", "0x0211",
                "0x0006", "0x0213",
                "0x0007", "0x0215",
                "0x0008", "0x0217",
                "0x0009", "0x0219",
                "0x0010"
        };
        alternateStyleMap = new AlternateStyleMap(this);
        styleNameListener = new StyleNameListener(this);
    }

    /**
     * Returns element 0 of the primary map entry. A missing index or any other exception yields
     * "".
     */
    public final String primaryStyleNameAt(int index) {
        try {
            String[] style = (String[]) primaryStyleMap.get(index);
            return style[0];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Picks the alternate map while the photo style equals 0x0028 or 0x0033 and the primary map
     * otherwise, then returns element 0. Any failure, including a null photostyleState, yields "".
     */
    public final String styleLabelAt(int index) {
        try {
            if (AppUtilManager.isHexEqual((String) photostyleState.photoStyle.value, "0x0028")
                    || AppUtilManager.isHexEqual((String) photostyleState.photoStyle.value, "0x0033")) {
                return ((String[]) alternateStyleMap.get(index))[0];
            }
            return ((String[]) primaryStyleMap.get(index))[0];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same map choice as styleLabelAt, but returns element 1. It locks the activity so it cannot
     * run in the middle of the synchronized instance methods.
     */
    public static String photoStyleLabel(RemotePhotostyleActivity activity, int index) {
        String style;

        synchronized (activity) {
            try {
                if (!AppUtilManager.isHexEqual((String) activity.photostyleState.photoStyle.value, "0x0028")
                        && !AppUtilManager.isHexEqual((String) activity.photostyleState.photoStyle.value, "0x0033")) {
                    style = ((String[]) activity.primaryStyleMap.get(index))[1];
                } else {
                    style = ((String[]) activity.alternateStyleMap.get(index))[1];
                }
            } catch (Exception e) {
                style = "";
            }
        }

        return style;
    }

    /**
     * Always reads element 1 of the primary map, whatever the current photo style. It locks the
     * activity like photoStyleLabel.
     */
    public static String primaryStyleLabel(RemotePhotostyleActivity activity, int index) {
        String style;

        synchronized (activity) {
            try {
                style = ((String[]) activity.primaryStyleMap.get(index))[1];
            } catch (Exception e) {
                style = "";
            }
        }

        return style;
    }

    /**
     * Prepares the dialog, the paint and the setting panels, then inflates the layout. The
     * returned binding is what later methods cast to RemotePhotostyleBinding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        loadingDialog = DialogHelper.showLoadingDialog(context, 30000L);
        loadingDialog.setCancelable(false);

        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimension(2131166635));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(context.getColor(2131100511));

        colorView = new ColorSettingView(context);
        whiteBalanceView = new WhiteBalanceSettingView(context);
        exposureView = new ExposureSettingView(context);
        sensorView = new SensorSettingView(context);
        lutView = new LutSettingView(context);

        // The dialog was only built here, so this call closes it only if DialogHelper left it
        // showing.
        dismissLoading();

        // Sets a static flag that other code can read while this screen exists.
        RemoteFlags.active = true;

        return RemotePhotostyleBinding.inflate(getLayoutInflater());
    }

    /**
     * Starts background work and fills in camera details and authentication. It reads
     * photostyleState, which initViews creates.
     */
    @Override
    public final void initData() {
        // ActivityTask 0 runs on the application's shared executor, not on this activity's
        // scheduler.
        LlcApplication.executor.execute(new ActivityTask(this, 0));

        if (frameStore == null) {
            frameStore = new FrameStore();
        }
        if (lutCache == null) {
            lutCache = new LutCache();
        }

        try {
            List cameras = (List) CameraViewModel.cameraList.d();
            if (!CollectionUtils.isEmpty(cameras)) {
                // The selected camera comes from the application's view model index. An index
                // outside the list throws, and the empty catch swallows it, so modelCode is left
                // as it was.
                CameraItem camera = (CameraItem) cameras.get(LlcApplication.getContext().cameraViewModel.selectedIndex);
                HexUtil.validate(photostyleState.modelCode = camera.modelCode);
                HexUtil.toHex((byte) 8).equals(photostyleState.modelCode);
                AppUtilManager.compareVersionStrings(camera.firmwareVersion, "1.10");
            }
        } catch (Exception e) {
        }

        authToken = LlcApplication.getContext().getAuthToken();

        // Both branches start ActivityTask 10 on a new thread after interrupting any earlier one.
        // With PTP the token is kept raw. Without PTP, the worker starts only when a token exists,
        // after the token is wrapped as a bearer header. With no PTP link and no token, no auth
        // thread starts.
        if (LlcApplication.getContext().isPtpConnected()) {
            if (authThread != null) {
                authThread.interrupt();
                authThread = null;
            }
            authThread = new Thread(new ActivityTask(this, 10));
            authThread.start();
        } else if (!TextUtils.isEmpty(authToken)) {
            authToken = AppUtilManager.wrapBearerHeader(authToken);

            if (authThread != null) {
                authThread.interrupt();
                authThread = null;
            }

            authThread = new Thread(new ActivityTask(this, 10));
            authThread.start();
        }

        // Logs a screen view with an ActionName parameter only when analytics is enabled.
        if (AnalyticsUtil.isEnabled()) {
            HashMap params = new HashMap<>();
            params.put("ActionName", "RemoteShooting");
            AnalyticsUtil.logScreen("\u30ea\u30e2\u30fc\u30c8\u64ae\u5f71\u753b\u9762", params);
        }
    }

    /**
     * Creates the LUT view model, the receivers, the three queues, the packet parser and the style
     * state. Methods that run later rely on these objects existing.
     */
    @Override
    public final void initViews() {
        LutViewModel.init();
        lutViewModel = LutViewModelHolder.instance;

        // The receiver is created once and registered for the shooting broadcast through
        // LocalBroadcastManager. releaseThreads unregisters it.
        if (photostyleReceiver == null) {
            photostyleReceiver = new PhotostyleReceiver(this);
        }
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_SHOOTING");
        LocalBroadcastManager.getInstance(context).registerReceiver(photostyleReceiver, filter);

        shootingReceiver = new ShootingReceiver(this, context);

        // The capacities set the behavior elsewhere: commands wait up to 15 s for space in
        // enqueueCommand, and frames keep only the newest one.
        commandQueue = new LinkedBlockingDeque<>(100);
        frameQueue = new LinkedBlockingDeque<>(1);
        thumbnailQueue = new LinkedBlockingDeque<>(1);

        ptpParser = new PacketParser();
        photostyleState = new PhotostyleState();

        ((RemotePhotostyleBinding) binding).root.post(new ActivityTask(this, 13));
    }

    /**
     * Wires every clickable view and seek bar to a listener that carries its action number. For
     * each view group, a task is posted to run on the UI thread after the current message.
     */
    @Override
    public final void initListeners() {
        // firstGroupClick is the same object as cancelClick, so all five items in group one share
        // one listener.
        ActionClickListener firstGroupClick = cancelClick = new ActionClickListener(this, 12);
        lutListClick = new ActionClickListener(this, 13);
        photostyleClick = new ActionClickListener(this, 14);
        settingClick = new ActionClickListener(this, 15);
        exposureClick = new ActionClickListener(this, 16);
        whiteBalanceClick = new ActionClickListener(this, 17);
        sensorClick = new ActionClickListener(this, 18);

        ((RemotePhotostyleBinding) binding).groupOneItemThree.setOnClickListener(firstGroupClick);

        ((RemotePhotostyleBinding) binding).groupOneItemOne.setOnClickListener(cancelClick);
        ((RemotePhotostyleBinding) binding).groupOneItemFour.setOnClickListener(cancelClick);
        ((RemotePhotostyleBinding) binding).groupOneItemFive.setOnClickListener(cancelClick);
        ((RemotePhotostyleBinding) binding).groupOneItemTwo.setOnClickListener(cancelClick);

        ((RemotePhotostyleBinding) binding).groupOneItemThree.post(new ActivityTask(this, 15));

        ((RemotePhotostyleBinding) binding).groupTwoItemFour.setOnClickListener(lutListClick);

        ((RemotePhotostyleBinding) binding).groupTwoItemOne.setOnClickListener(lutListClick);
        ((RemotePhotostyleBinding) binding).groupTwoItemTwo.setOnClickListener(lutListClick);
        ((RemotePhotostyleBinding) binding).groupTwoItemThree.setOnClickListener(lutListClick);

        ((RemotePhotostyleBinding) binding).groupTwoItemFour.post(new ActivityTask(this, 4));

        ((RemotePhotostyleBinding) binding).groupThreeItemOne.setOnClickListener(photostyleClick);
        ((RemotePhotostyleBinding) binding).groupThreeItemTwo.setOnClickListener(photostyleClick);

        ((RemotePhotostyleBinding) binding).groupThreeItemOne.post(new ActivityTask(this, 5));

        ((RemotePhotostyleBinding) binding).groupFourItemOne.setOnClickListener(settingClick);
        ((RemotePhotostyleBinding) binding).groupFourItemTwo.setOnClickListener(settingClick);
        ((RemotePhotostyleBinding) binding).groupFourItemThree.setOnClickListener(settingClick);

        ((RemotePhotostyleBinding) binding).groupFourItemOne.post(new ActivityTask(this, 7));

        ((RemotePhotostyleBinding) binding).liveView.setOpaque(false);
        ((RemotePhotostyleBinding) binding).liveView.setSurfaceTextureListener(surfaceListener);

        // AndroidX requires this registration before the activity reaches the started state.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));

        ((RemotePhotostyleBinding) binding).btnShoot.setOnClickListener(new ActionClickListener(this, 7));

        ((RemotePhotostyleBinding) binding).optionButtonTwo.setOnClickListener(new ActionClickListener(this, 8));

        ((RemotePhotostyleBinding) binding).optionButtonOne.setOnClickListener(new ActionClickListener(this, 9));

        ((RemotePhotostyleBinding) binding).optionButtonThree.setOnClickListener(new ActionClickListener(this, 10));

        ((RemotePhotostyleBinding) binding).controlButtonEight.setOnClickListener(new ActionClickListener(this, 11));

        ((RemotePhotostyleBinding) binding).controlButtonSeven.setOnClickListener(new ActionClickListener(this, 20));

        ((RemotePhotostyleBinding) binding).controlButtonOne.setOnClickListener(new ActionClickListener(this, 21));

        ((RemotePhotostyleBinding) binding).controlButtonSix.setOnClickListener(new ActionClickListener(this, 22));

        ((RemotePhotostyleBinding) binding).tabOneFirstButton.setOnClickListener(new ActionClickListener(this, 23));

        ((RemotePhotostyleBinding) binding).tabOneSecondButton.setOnClickListener(new ActionClickListener(this, 24));

        ((RemotePhotostyleBinding) binding).tabTwoButton.setOnClickListener(new ActionClickListener(this, 0));

        ((RemotePhotostyleBinding) binding).tabTwo.setOnClickListener(new ActionClickListener(this, 1));

        ((RemotePhotostyleBinding) binding).tabOne.setOnClickListener(new ActionClickListener(this, 2));

        ((RemotePhotostyleBinding) binding).controlButtonTwo.setOnClickListener(new ActionClickListener(this, 3));

        ((RemotePhotostyleBinding) binding).controlButtonThree.setOnClickListener(new ActionClickListener(this, 4));

        ((RemotePhotostyleBinding) binding).controlButtonFour.setOnClickListener(new ActionClickListener(this, 5));

        ((RemotePhotostyleBinding) binding).controlButtonFive.setOnClickListener(new ActionClickListener(this, 6));

        ((RemotePhotostyleBinding) binding).seekBarFirst.setOnSeekBarChangeListener(new FirstSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarSecond.setOnSeekBarChangeListener(new SecondSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarNinth.setOnSeekBarChangeListener(new NinthSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarEighth.setOnSeekBarChangeListener(new EighthSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarThird.setOnSeekBarChangeListener(new ThirdSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarEleventh.setOnSeekBarChangeListener(new EleventhSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarTenth.setOnSeekBarChangeListener(new TenthSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarSeventh.setOnSeekBarChangeListener(new SeventhSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarFourth.setOnSeekBarChangeListener(new FourthSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarFifth.setOnSeekBarChangeListener(new FifthSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).seekBarSixth.setOnSeekBarChangeListener(new SixthSeekBarListener(this));

        ((RemotePhotostyleBinding) binding).lutList.i(new LutScrollListener(this));

        ((RemotePhotostyleBinding) binding).touchBlocker.setOnClickListener(new ViewClickListener(7));
    }

    /**
     * Ignores the result of isTooSoon. The call still moves the debounce timestamp forward when
     * 300 ms have passed.
     */
    public void clickNull(View v) {
        isTooSoon();
    }

    /**
     * Fires a synthetic tap at the center of the shoot button once the views are ready.
     */
    @Override
    public final void onViewsReady() {
        androidx.viewbinding.ViewBinding binding = this.binding;
        pressScreenPoint(((RemotePhotostyleBinding) binding).root, ((RemotePhotostyleBinding) binding).btnShoot);
    }

    // Simulates a tap on the center of the target view by dispatching a down/up pair to the root.
    private void pressScreenPoint(final View root, final View target) {
        // Skips the tap while AppUtilManager reports busy. The outer lock is the class object, and
        // the inner lock is an interned string literal shared by any code that locks the same
        // literal.
        synchronized (AppUtilManager.class) {
            if (!AppUtilManager.isBusy()) {
                synchronized ("AppUtilManager") {
                    Rect region = new Rect();
                    // Global visible coordinates are used and dispatched to the root view, so the
                    // tap lands where the button is drawn.
                    target.getGlobalVisibleRect(region);
                    final long downTime = SystemClock.uptimeMillis();
                    final long eventTime = SystemClock.uptimeMillis();
                    final float x = region.centerX();
                    final float y = region.centerY();
                    final MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
                    // Both events share downTime, and the up event comes 100 ms after the down
                    // event, so the pair reads as one 100 ms press.
                    final MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime + 100L, MotionEvent.ACTION_UP, x, y, 0);
                    root.dispatchTouchEvent(downEvent);
                    root.dispatchTouchEvent(upEvent);
                    // Events taken from MotionEvent.obtain are recycled after dispatch so they
                    // return to the pool.
                    downEvent.recycle();
                    upEvent.recycle();
                }
            }
        }
    }

    /**
     * Starts the repeating task and the live stream each time the activity returns to the
     * foreground. After releaseThreads the schedule call throws, and that error is swallowed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            // The task first runs with no delay and then every 33 ms, which is about 30 runs per
            // second.
            resumeTaskFuture = scheduler.scheduleAtFixedRate(new ActivityTask(this, 6), 0L, 33L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // If a streamStart command is already queued, only its action is replaced, so repeated
        // resumes do not stack requests.
        enqueueCommand(CommandType.streamStart, new ActivityTask(this, 8));
    }

    @Override
    public final void onPause() {
        // cancel(false) lets a task that is already running finish, and it stops the schedule from
        // starting any new run.
        super.onPause();
        paused = true;
        if (resumeTaskFuture != null) {
            resumeTaskFuture.cancel(false);
            resumeTaskFuture = null;
        }
    }

    @Override
    public final void onDestroy() {
        // destroyed is set before the threads are released, so code that reads it during teardown
        // sees the activity as finished.
        destroyed = true;
        skipNextCapture = false;
        releaseThreads();
        super.onDestroy();
    }

    /**
     * Only a lost connection is handled. The session is reset and pending commands are dropped,
     * and failures in those steps are ignored so that threads are still released and the screen
     * closes.
     */
    @Override
    public final void onConnectionChanged(boolean connected) {
        if (!connected) {
            try {
                BaseBindingActivity.resetSession();
                cleanUp();
                commandQueue.clear();
            } catch (Throwable e) {
            }
            releaseThreads();
            finish();
        }
    }

    /**
     * Sets clickability, selection and text color for every child. For example, clickable true
     * with index 2 selects child 2 and gives it the highlight color, while the other children get
     * the normal color. Clickable false deselects all children and gives them the disabled color.
     * An index outside the range selects none.
     */
    public final void updateChildren(LinearLayout layout, boolean clickable, int index) {
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {

            View child = layout.getChildAt(i);
            child.setClickable(clickable);

            if (clickable) {
                child.setSelected(index == i);
            } else {
                child.setSelected(false);
            }

            if (child instanceof TextView) {
                TextView text = (TextView) child;

                if (clickable) {
                    if (index == i) {
                        text.setTextColor(context.getColor(2131099868));
                    } else {
                        text.setTextColor(context.getColor(2131099769));
                    }
                } else {
                    text.setTextColor(context.getColor(2131099768));
                }
            }
        }
    }

    // Keeps the item at the given position inside the visible window of about 5.5 items.
    public static void scrollToIndex(HorizontalScrollView scrollView, int position) {
        // Example: a width of 1100 gives itemWidth 200. For position 7, start is 1400, so a scroll
        // of 1600 moves left to 1400. A scroll of 200 is below end = (7 - 4.5) * 200 = 500, so it
        // moves to 500, which puts the item's right edge at 1600.
        int itemWidth = (int) (scrollView.getMeasuredWidth() / 5.5F);

        int x = scrollView.getScrollX();
        int start = position * itemWidth;

        if (x > start) {
            scrollView.smoothScrollTo(start, 0);
        } else {
            double end = (position - 4.5) * itemWidth;
            if (x < end) {
                scrollView.smoothScrollTo((int) end, 0);
            }
        }
    }

    /**
     * Returns early when the binding is not yet set. The flag chooses between two string resources
     * for both the status text and the message.
     */
    public final void setModeText(boolean value) {
        androidx.viewbinding.ViewBinding binding = this.binding;
        if (binding == null) return;

        ((RemotePhotostyleBinding) binding).modeStatus.setText(value ? 2132018059 : 2132018056);
        ((RemotePhotostyleBinding) this.binding).modeMessage.setText(value ? 2132018047 : 2132018046);
    }

    /**
     * 1 selects tab one and 0 selects tab two, and any other value does nothing. Reading tabOne's
     * selected state first makes a request for the tab that is already shown a no-op.
     */
    public final void setTabSelected(int tabIndex) {
        boolean isPrimaryTabSelected = ((RemotePhotostyleBinding) binding).tabOne.isSelected();

        if (tabIndex == 1) {
            if (!isPrimaryTabSelected) {
                ((RemotePhotostyleBinding) binding).tabOne.setSelected(true);
                ((RemotePhotostyleBinding) binding).tabOneLabel.setTextColor(context.getColor(2131099685));
                ((RemotePhotostyleBinding) binding).tabOneIndicator.setBackgroundColor(context.getColor(2131099685));
                ((RemotePhotostyleBinding) binding).tabOneSecondButton.setVisibility(View.VISIBLE);
                ((RemotePhotostyleBinding) binding).tabOneFirstButton.setVisibility(View.VISIBLE);
                ((RemotePhotostyleBinding) binding).tabTwoButton.setVisibility(View.GONE);

                ((RemotePhotostyleBinding) binding).tabTwo.setSelected(false);
                ((RemotePhotostyleBinding) binding).tabTwoLabel.setTextColor(context.getColor(2131099853));
                ((RemotePhotostyleBinding) binding).tabTwoIndicator.setBackgroundColor(context.getColor(2131099853));

                ((RemotePhotostyleBinding) binding).tabTwoContent.setVisibility(View.GONE);
                ((RemotePhotostyleBinding) binding).tabOneContent.setVisibility(View.VISIBLE);
            }
        } else if (tabIndex == 0) {
            if (isPrimaryTabSelected) {
                ((RemotePhotostyleBinding) binding).tabOne.setSelected(false);
                ((RemotePhotostyleBinding) binding).tabOneLabel.setTextColor(context.getColor(2131099853));
                ((RemotePhotostyleBinding) binding).tabOneIndicator.setBackgroundColor(context.getColor(2131099853));
                ((RemotePhotostyleBinding) binding).tabOneSecondButton.setVisibility(View.GONE);
                ((RemotePhotostyleBinding) binding).tabOneFirstButton.setVisibility(View.GONE);
                ((RemotePhotostyleBinding) binding).tabTwoButton.setVisibility(View.VISIBLE);

                ((RemotePhotostyleBinding) binding).tabTwo.setSelected(true);
                ((RemotePhotostyleBinding) binding).tabTwoLabel.setTextColor(context.getColor(2131099685));
                ((RemotePhotostyleBinding) binding).tabTwoIndicator.setBackgroundColor(context.getColor(2131099685));

                ((RemotePhotostyleBinding) binding).tabTwoContent.setVisibility(View.VISIBLE);
                ((RemotePhotostyleBinding) binding).tabOneContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * -1 hides the LUT section and clears its tags. 0 or 1 opens it for the first or second slot,
     * records that slot's starting LUT, fills lutAdapter and then calls refreshLutList. The
     * lutSection tag is set before refreshLutList runs because refreshLutList reads it to pick the
     * slot.
     */
    public final void showLutSection(int action) {
        List list = null;

        if (action == -1) {
            ((RemotePhotostyleBinding) binding).tabOneLabel.setTag(null);
            ((RemotePhotostyleBinding) binding).lutSection.setTag(null);
            ((RemotePhotostyleBinding) binding).lutSectionMask.setVisibility(View.GONE);
            ((RemotePhotostyleBinding) binding).lutSection.setVisibility(View.GONE);
        } else {
            // The starting LUT id is stored in tabOneLabel's tag only when the section opens from
            // the closed state, so switching slots while it is open keeps the first value.
            if (((RemotePhotostyleBinding) binding).lutSection.getTag() == null) {
                if (action == 0 || action == 1) {
                    CommandType status = CommandType.streamStart;
                }

                boolean enabled = (Boolean) (action == 0 ? photostyleState.firstLutEnabled : photostyleState.secondLutEnabled).value;
                String lutIdHex = (String) (action == 0 ? photostyleState.firstLutId : photostyleState.secondLutId).value;

                int lutId;
                if (enabled) {
                    // An id that cannot be parsed gives -1 here, and 255 is also turned into -1
                    // below.
                    lutId = (Integer) AppUtilManager.parseOptionalHexInt(lutIdHex).orElse(-1);
                } else {
                    lutId = -1;
                }
                if (255 == lutId) {
                    lutId = -1;
                }

                ((RemotePhotostyleBinding) binding).tabOneLabel.setTag(lutId);
            }

            ((RemotePhotostyleBinding) binding).lutSection.setTag(action);
            ((RemotePhotostyleBinding) binding).lutSectionMask.setVisibility(View.VISIBLE);
            ((RemotePhotostyleBinding) binding).lutSection.setVisibility(View.VISIBLE);

            if (action == 0) {
                list = ((RemotePhotostyleBinding) binding).styleListOne.getDataList();
            } else if (action == 1) {
                list = ((RemotePhotostyleBinding) binding).styleListTwo.getDataList();
            }

            // For an action other than 0 or 1 the section becomes visible, but the tabs and
            // adapters are left unchanged.
            if (list == null) return;

            setTabSelected(1);

            ((RemotePhotostyleBinding) binding).styleScroll.post(new ActivityTask(this, 9));

            CameraLutAdapter adapter = this.lutAdapter;
            ArrayList luts = cameraLuts;
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(luts);
            // Runs ItemUpdateAction for every position, then clears the adapter's selected id to
            // -1.
            IntStream.range(0, items.size()).forEach(new ItemUpdateAction(adapter, 15));
            this.lutAdapter.setSelectedId(-1);

            refreshLutList();
        }
    }

    /**
     * Safe to call at any time. It does nothing when the dialog is null or not showing.
     */
    public final void dismissLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * PTP shows a notice 200 ms later on the main handler. WIFI runs WifiConnectTask on the shared
     * executor when ModeUtil reports mode 2, and otherwise shows a delayed notice. Any other
     * connection type does nothing.
     */
    public final void connectTo(ConnectionType connection, String message) {
        if (connection == ConnectionType.PTP) {
            LlcApplication.mainHandler.postDelayed(new NoticeTask(message, 4), 200L);
        } else if (connection == ConnectionType.WIFI) {
            if (ModeUtil.isMode(2)) {
                LlcApplication.executor.execute(new WifiConnectTask(this, message, 7));
            } else {
                LlcApplication.mainHandler.postDelayed(new NoticeTask(message, 2), 200L);
            }
        }
    }

    /**
     * Example: with lastActionTime at 1000, a call at 1200 returns true and keeps the timestamp. A
     * call at 1350 returns false and stores 1350. Rejected calls therefore never extend the
     * window.
     */
    public final boolean isTooSoon() {
        if (Instant.now().toEpochMilli() - lastActionTime < 300L) {
            return true;
        }
        lastActionTime = Instant.now().toEpochMilli();
        return false;
    }

    /**
     * Sends a get-rec-info request for all targets and copies the parsed result into
     * ptpParser.settings. It then sends the detail request and copies that result as well. Each
     * exit path releases the response it received, and a failure at any step stops quietly.
     */
    public final void requestRecInfo() {
        PtpCommand command = null;

        try {
            PtpOperation operation = PtpOperation.SolvirixGetRecInfo;
            int target = RecTarget.All.getRaw_pVg5ArA();

            PtpPacket request = new PtpPacket(0, null, null, 0, 15, null);
            request.setParamCount(4);
            request.setKind(PacketKind.Command);
            request.setOperation(operation);
            request.setParam(target);

            PtpCommandBuilder builder = new PtpCommandBuilder();
            // The builder is new, so first is always null here and the request becomes its first
            // packet.
            if (builder.first == null) {
                builder.first = request;
            } else {
                builder.second = request;
            }
            command = builder.build();

        } catch (Exception e) {
        }

        if (command == null) {
            return;
        }

        PtpSender sender = LlcApplication.getContext().getPtpSender();
        if (sender == null) {
            return;
        }

        // send returns the response for this command. Null or a non-OK code ends the method
        // without changing any settings.
        PtpResponse response = sender.send(command);
        if (response == null) {
            return;
        }

        if (ResponseCode.OK != response.code) {
            response.release();

            return;
        }

        ByteBuffer buffer = response.getBuffer();
        if (buffer == null) {
            response.release();

            return;
        }

        try {
            RecInfo info = new RecInfo();
            info.parse(buffer);
            // The first response is released before the detail request is sent, so only one
            // response is held at a time.
            response.release();

            applySettingsInfo(info);

            // If the detail command cannot be built, the first values are already applied, so
            // settings can end up with only the first half updated.
            PtpCommand detailCommand = PtpCommands.createRecDetailCommand();

            if (detailCommand == null) {
                return;
            }

            PtpSender detailSender = LlcApplication.getContext().getPtpSender();
            if (detailSender == null) {
                return;
            }
            PtpResponse detailResponse = detailSender.send(detailCommand);

            if (detailResponse == null) {
                return;
            }

            if (ResponseCode.OK != detailResponse.code) {
                detailResponse.release();
                return;
            }
            try {
                ByteBuffer detailBuffer = detailResponse.getBuffer();
                if (detailBuffer == null) {
                    detailResponse.release();
                    return;
                }
                RecDetailInfo recInfo = new RecDetailInfo();
                recInfo.parse(detailBuffer);
                detailResponse.release();

                applyRecInfo(recInfo);
            } catch (Exception e2) {
                detailResponse.release();
            }
        } catch (Exception e) {
            response.release();
        }
    }

    /**
     * Builds the LUT list and publishes it to lutViewModel, with the loaded flag marking success.
     * When USB and PTP are ready it asks the camera and maps each LutEntry to a bean. Otherwise it
     * calls the web API with authToken. A failure in either path leaves the list empty, and loaded
     * becomes false.
     */
    public final void loadLutList() {
        List<LutCameraBean.DataBean.DataListBean> list = new ArrayList<>();

        if (LlcApplication.getContext().isUsbReady() && LlcApplication.getContext().isPtpConnected()) {
            try {
                PtpCommand command = PtpCommands.createLutListCommand();
                if (command != null) {
                    PtpSender sender = LlcApplication.getContext().getPtpSender();
                    if (sender != null) {
                        PtpResponse response = sender.send(command);
                        if (response != null) {
                            if (ResponseCode.OK == response.code) {
                                ByteBuffer buffer = response.getBuffer();
                                if (buffer != null) {
                                    try {
                                        LutListParser lutList = new LutListParser();
                                        lutList.parse(buffer);

                                        LutListData dataList = lutList.data;
                                        if (dataList != null) {
                                            for (LutEntry srcLut : (List<LutEntry>) dataList.entries) {
                                                LutCameraBean.DataBean.DataListBean dstLut = new LutCameraBean.DataBean.DataListBean();
                                                dstLut.setLutId(srcLut.id);
                                                dstLut.setLutName(srcLut.name);
                                                dstLut.setPhotoStyle(srcLut.photoStyle);
                                                dstLut.setLutType(srcLut.type);
                                                dstLut.setVisibility(srcLut.visibility);
                                                dstLut.setLutGrainEffect(srcLut.grainEffect);
                                                dstLut.setLutColorNoise(srcLut.colorNoise);
                                                dstLut.setLutSharpness(srcLut.sharpness);
                                                dstLut.setLutNoiseReduction(srcLut.noiseReduction);
                                                dstLut.setSelectable(srcLut.selectable);

                                                list.add(dstLut);
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // The response is released whether or not the code was OK or the parse
                            // succeeded.
                            response.release();
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Without a token the web path is skipped. Loaded becomes false, and the published
            // lists stay as they were.
            if (TextUtils.isEmpty(authToken)) {
                lutViewModel.loaded.d(Boolean.FALSE);
                return;
            }

            Call<LutCameraBean> call = ((LumixApi) com.drew.metadata.adobe.a_2.k()).getCameraLuts(authToken, new LutCameraPostBean());

            try {
                // execute is a blocking Retrofit call, and Android forbids network calls on the
                // main thread, so this method must be called from a worker.
                LutCameraBean bean = (LutCameraBean) call.execute().body();
                if (bean != null && bean.getData() != null && bean.getHeader() != null) {
                    // A response is accepted only when the data and the header are both present
                    // and the header code is 200.
                    if (200 == bean.getHeader().getResponseCode()) {
                        list = bean.getData().getDataList();
                    }
                }
            } catch (IOException e) {
            }
        }

        if (!CollectionUtils.isEmpty(list)) {
            // A head that is null or already has id -1 counts as the default entry. Otherwise an
            // entry with id -1, index -1 and a localized name is inserted at position 0.
            boolean hasDefaultLut = list.get(0) == null || list.get(0).getLutId() == -1;

            if (!hasDefaultLut) {
                LutCameraBean.DataBean.DataListBean defaultLut = new LutCameraBean.DataBean.DataListBean();
                defaultLut.setLutId(-1);
                defaultLut.setIndex(-1);
                defaultLut.setLutName(context.getString(2132018281));
                list.add(0, defaultLut);
            }

            // LutPredicate 9 chooses the camera list and LutPredicate 10 chooses the custom list.
            // The two filters run over the same list, so one entry can appear in both lists or in
            // neither.
            List<LutCameraBean.DataBean.DataListBean> cameraLuts = list.stream()
                    .filter(new LutPredicate(9))
                    .collect(Collectors.toList());

            lutViewModel.cameraLutList.k(cameraLuts);

            List<LutCameraBean.DataBean.DataListBean> customLuts = list.stream()
                    .filter(new LutPredicate(10))
                    .collect(Collectors.toList());

            lutViewModel.customLutList.k(customLuts);
            lutViewModel.loaded.d(Boolean.TRUE);
        } else {
            lutViewModel.loaded.d(Boolean.FALSE);
        }
    }

    /**
     * Copies the fourteen parsed rec-info values into the shared settings object, one field for
     * one field.
     */
    public final void applySettingsInfo(RecInfo info) {
        CameraSettings settings = ptpParser.settings;

        settings.recFirst = info.first.value;
        settings.recSecond = info.second.value;
        settings.recThird = info.third.value;
        settings.recFourth = info.fourth.value;
        settings.recFifth = info.fifth.value;
        settings.recSixth = info.sixth.value;
        settings.recSeventh = info.seventh.value;
        settings.recEighth = info.eighth.value;
        settings.recNinth = info.ninth.value;
        settings.recTenth = info.tenth.value;
        settings.recEleventh = info.eleventh.value;
        settings.recTwelfth = info.twelfth.value;
        settings.recThirteenth = info.thirteenth.value;
        settings.recFourteenth = info.fourteenth.value;
    }

    /**
     * Copies the nine parsed detail values into the same settings object, in an order that does
     * not affect the result.
     */
    public final void applyRecInfo(RecDetailInfo info) {
        CameraSettings settings = ptpParser.settings;

        settings.detailFirst = info.first.value;
        settings.detailSecond = info.second.value;
        settings.detailThird = info.third.value;
        settings.detailEighth = info.eighth.value;
        settings.detailFourth = info.fourth.value;
        settings.detailFifth = info.fifth.value;
        settings.detailNinth = info.ninth.value;
        settings.detailSixth = info.sixth.value;
        settings.detailSeventh = info.seventh.value;
    }

    /**
     * Queues a capture behind three guards: the shoot button must be clickable, 300 ms must have
     * passed, and the button must have no tag. The debounce check comes before the tag check, so a
     * call blocked by the tag still restarts the 300 ms window.
     */
    public final void startCapture(String tag, boolean forceVisible) {
        if (!((RemotePhotostyleBinding) binding).btnShoot.isClickable()) return;
        if (isTooSoon()) return;
        if (((RemotePhotostyleBinding) binding).btnShoot.getTag() != null) return;

        if (TextUtils.isEmpty(tag)) {
            // An empty tag marks the next capture through skipNextCapture, which onDestroy clears.
            skipNextCapture = true;
        }

        // Queued under CommandType.finish, so a second capture request made before the first is
        // taken only replaces the pending action.
        enqueueCommand(CommandType.finish,
                new CaptureTask(this, forceVisible, tag, 4)
        );
    }

    /**
     * Applies the camera's current custom style, when set, by queuing a my_photostyle command with
     * the matching item's param. Any exception is swallowed.
     */
    public final void refreshMyPhotostyle() {
        try {
            String photostyle = (String) photostyleState.customStyle.value;

            if (!TextUtils.isEmpty(photostyle)) {
                photostyle = photostyle.toLowerCase();
            }

            List photostyles = (List) lutViewModel.photostyleList.d();
            if (TextUtils.isEmpty(photostyle)) return;
            // contains tests for a substring, so the method returns when the lowercased value
            // appears anywhere in this text, for example "0x0013" or "0x0013,0x0014".
            if ("0x0013,0x0014,0x0015,0x0016,0x0017,0x0018,0x0019,0x001a,0x001b,0x001c,".contains(photostyle))
                return;

            if (CollectionUtils.isEmpty(photostyles)) return;

            // Takes the first photostyle item that PhotostyleFilter accepts. Without a match,
            // nothing is queued.
            PhotostyleItem item = (PhotostyleItem) photostyles.stream()
                    .filter(new PhotostyleFilter(this, 6))
                    .findFirst()
                    .orElse(null);

            if (item == null) {
                return;
            }

            String param = item.getParam();

            // Queuing my_photostyle makes enqueueCommand clear every other pending command first,
            // unless a my_photostyle entry is already waiting.
            enqueueCommand(CommandType.my_photostyle, new PhotostyleTask(this, photostyle, param, 18));

        } catch (Exception e) {
        }
    }

    /**
     * Posts LutRefreshTask on the LUT list with a 200 ms delay, so the refresh runs on the UI
     * thread after the current work.
     */
    public static void scheduleLutRefresh(RemotePhotostyleActivity activity, boolean state, int lutIndex) {
        ((RemotePhotostyleBinding) activity.binding).lutList.postDelayed(new LutRefreshTask(activity, state, lutIndex), 200L);
    }

    /**
     * Searches the alternate table while the photo style is 0x0028 or 0x0033 and the primary table
     * otherwise. An unknown code gives 0 in the alternate table and 10 in the primary table, and
     * both indexes hold "0x0000". For example, "0x8003" in the primary table returns 4.
     */
    public final synchronized int indexOfStyleCode(String code) {
        if (AppUtilManager.isHexEqual((String) photostyleState.photoStyle.value, "0x0028")
                || AppUtilManager.isHexEqual((String) photostyleState.photoStyle.value, "0x0033")) {
            for (int i = 0; i < photoStyleCodesAlt.length; i++) {
                if (AppUtilManager.isHexEqual(photoStyleCodesAlt[i], code)) {
                    return i;
                }
            }

            return 0;
        }

        for (int i = 0; i < photoStyleCodes.length; i++) {
            if (AppUtilManager.isHexEqual(photoStyleCodes[i], code)) {
                return i;
            }
        }

        return 10;
    }

    /**
     * Always searches the primary table, whatever the current photo style, and falls back to 10,
     * the "0x0000" slot.
     */
    public final synchronized int indexOfPhotoStyle(String code) {
        int result = 10;

        for (int i = 0; i < photoStyleCodes.length; i++) {
            if (AppUtilManager.isHexEqual(photoStyleCodes[i], code)) {
                return i;
            }
        }

        return result;
    }

    /**
     * Queues a command unless one of the same type is already waiting. In that case only its
     * action is replaced and its place in the queue is kept. Iterating a LinkedBlockingDeque is
     * weakly consistent, so a consumer taking items at the same time does not cause an error here.
     */
    public final void enqueueCommand(CommandType status, Runnable dismissRunnable) {
        try {
            for (CommandItem item : (LinkedBlockingDeque<CommandItem>) this.commandQueue) {
                if (item.type == status) {
                    item.action = dismissRunnable;
                    return;
                }
            }

            // A my_photostyle command drops every other pending command before it is added.
            if (status == CommandType.my_photostyle) {
                commandQueue.clear();
            }

            // When the 100-slot queue is full, this blocks the caller for up to 15 s. If the wait
            // times out, the command is dropped without notice, and errors such as a queue that is
            // still null are swallowed.
            commandQueue.offerLast(new CommandItem(status, dismissRunnable), 15L, TimeUnit.SECONDS);

        } catch (Throwable e) {
        }
    }

    /**
     * Stops the scheduler, interrupts each live worker thread and unregisters the shooting
     * receiver. Each step has its own try, so one failure does not skip the rest. It runs from
     * both onConnectionChanged and onDestroy, and LocalBroadcastManager ignores a receiver it no
     * longer holds.
     */
    public final void releaseThreads() {
        try {
            scheduler.shutdownNow();
        } catch (Throwable e) {
        }

        try {
            if (frameThread != null && frameThread.isAlive()) {
                frameThread.interrupt();
            }
        } catch (Throwable e) {
        }

        try {
            if (commandThread != null && commandThread.isAlive()) {
                commandThread.interrupt();
            }
        } catch (Throwable e) {
        }

        try {
            if (pollThread != null && pollThread.isAlive()) {
                pollThread.interrupt();
            }
        } catch (Throwable e) {
        }

        try {
            if (receiveThread != null && receiveThread.isAlive()) {
                receiveThread.interrupt();
            }
        } catch (Throwable e) {
        }

        try {
            if (authThread != null && authThread.isAlive()) {
                authThread.interrupt();
            }
        } catch (Throwable e) {
        }

        LocalBroadcastManager.getInstance(context).unregisterReceiver(photostyleReceiver);
    }

    // Draws a decoded frame centered and scaled to fit the live view.
    public final synchronized void drawFrame(byte[] data) {
        try {
            // decodeByteArray returns null for bytes it cannot decode, and such frames are
            // skipped.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return;
            }
            // lockCanvas returns null while the surface is not available, and then nothing is
            // drawn.
            Canvas canvas = ((RemotePhotostyleBinding) binding).liveView.lockCanvas();
            if (canvas != null) {
                // Clears to transparent, so the letterbox bars around the image show what lies
                // under the non-opaque live view.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                float viewWidth = ((RemotePhotostyleBinding) binding).liveView.getMeasuredWidth();
                float viewHeight = ((RemotePhotostyleBinding) binding).liveView.getMeasuredHeight();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Example: a 1080x720 view and a 640x480 frame give a scale of min(1.6875, 1.5) =
                // 1.5. The frame becomes 960x720 and is drawn into (60, 0, 1020, 720).
                float scale = Math.min(viewWidth * 1.0F / width, 1.0F * viewHeight / height);
                float scaledWidth = width * scale;
                float scaledHeight = height * scale;
                canvas.drawBitmap(bitmap, new Rect(0, 0, width, height),
                        new Rect((int) ((viewWidth - scaledWidth) / 2.0F), (int) ((viewHeight - scaledHeight) / 2.0F),
                                (int) ((viewWidth + scaledWidth) / 2.0F), (int) ((viewHeight + scaledHeight) / 2.0F)), null);
                ((RemotePhotostyleBinding) binding).liveView.unlockCanvasAndPost(canvas);
                bitmap.recycle();
            }
        } catch (Throwable e) {
        }
    }

    // Resolves a drawable by name, switching between the plain, "_select" and "_g" variants.
    public final synchronized Drawable getStyleDrawable(String name, IconState state) {
        try {
            // State ordinal 0 strips any "_select" or "_g" suffix, 1 ends the name in "_select"
            // and 2 ends it in "_g". Other ordinals keep the name as given. For example, "icon_g"
            // with ordinal 1 becomes "icon_select".
            int ordinal = state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        if (name.endsWith("_select") || name.endsWith("_g")) {
                            // lastIndexOf("_") finds the suffix's underscore because the name was
                            // just checked to end with that suffix.
                            name = name.substring(0, name.lastIndexOf("_"));
                        }
                        name = name + "_g";
                    }
                } else {
                    if (name.endsWith("_select") || name.endsWith("_g")) {
                        name = name.substring(0, name.lastIndexOf("_"));
                    }
                    name = name + "_select";
                }
            } else if (name.endsWith("_select") || name.endsWith("_g")) {
                name = name.substring(0, name.lastIndexOf("_"));
            }
            // getIdentifier returns 0 when no drawable has that name. In that case, or on any
            // exception, the fixed fallback id at the end is used.
            int identifier = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (identifier > 0) {
                return h.a_2.a(context, identifier);
            }
        } catch (Throwable e) {
        }
        return h.a_2.a(context, 2131231607);
    }

    /**
     * Asks lutCache for the id stored under authToken. Only values from 1 to 65534 are accepted.
     * Each failed lookup recurses with one fewer retry, so retries = 2 makes up to three lookups
     * before returning -1.
     */
    public final int findLutId(int retries) {
        if (retries < 0) {
            return -1;
        }
        int lutId = lutCache.lookup(authToken);
        if (lutId > 0 && lutId < 65535) {
            return lutId;
        }
        return findLutId(retries - 1);
    }

    // Reassembles a live view frame from its packets and queues the complete frame.
    public final synchronized void handlePacket(byte[] packet) {
        try {
            // The sequence is four bytes at offset 4, the flag is one byte at offset 8 and the
            // frame id is four bytes at offset 18. Each is read as hex text.
            String sequence = ptpParser.readHex(4, 4, packet);
            String flag = ptpParser.readHex(8, 1, packet);
            String frameId = ptpParser.readHex(18, 4, packet);
            // Sequence ffffffff with flag 00 marks a frame that fits in one packet. Any partial
            // frame is dropped, and the raw packet is queued as it is.
            if (AppUtilManager.isHexEqual(sequence, "ffffffff") && AppUtilManager.isHexEqual(flag, "00")) {
                ((Buffer) frameBuffer).clear();
                long[] header = pendingHeader;
                header[0] = -1L;
                header[1] = -1L;
                header[2] = -1L;
                LinkedBlockingDeque queue = frameQueue;
                if (queue != null) {
                    if (!queue.isEmpty()) {
                        frameQueue.clear();
                    }
                    frameQueue.offer(packet);
                }
            } else {
                // parseInt into int fails for values above 7fffffff. The outer catch then discards
                // the partial frame.
                long seq = Integer.parseInt(sequence, 16);
                long flags = Integer.parseInt(flag, 16);
                long id = Integer.parseInt(frameId, 16);
                long[] header = pendingHeader;
                long lastSeq = header[0];
                // While idle, only a packet with sequence 0 and flag bit 0 set starts a frame.
                // Other packets are ignored until such a packet arrives.
                if (lastSeq == -1L && header[1] == -1L && header[2] == -1L) {
                    if (seq == 0L && (flags & 1L) == 1L) {
                        header[0] = seq;
                        header[1] = flags;
                        header[2] = id;
                        frameBuffer.put(ptpParser.readPayload(packet));
                    }
                } else {
                    long lastId = header[2];
                    // A packet continues the frame only when its id equals the stored id and is
                    // positive, so a frame with id 0 is dropped at its second packet.
                    if (lastId > 0L && lastId == id) {
                        // The sequence must be exactly the last one plus 1. For example, after 3
                        // only 4 is accepted, and a gap or a repeat resets the state.
                        if (seq > 0L && lastSeq == seq - 1L) {
                            // Flag bit 0 set means more packets follow, so the payload is appended
                            // and the new sequence and flags are stored.
                            if ((flags & 1L) == 1L) {
                                header[0] = seq;
                                header[1] = flags;
                                frameBuffer.put(ptpParser.readPayload(packet));
                            } else {
                                frameBuffer.put(ptpParser.readPayload(packet));
                                // With bit 0 clear this is the last packet. The gathered body is
                                // copied out, and the buffer and header are reset for the next
                                // frame.
                                int length = frameBuffer.position();
                                byte[] body = new byte[length];
                                ((Buffer) frameBuffer).flip();
                                frameBuffer.get(body);
                                ((Buffer) frameBuffer).clear();
                                long[] resetHeader = pendingHeader;
                                resetHeader[0] = -1L;
                                resetHeader[1] = -1L;
                                resetHeader[2] = -1L;
                                PacketParser parser = ptpParser;
                                byte[] head = null;
                                try {
                                    // The head length is the two-byte value at offset 30 plus 32.
                                    // A value of 0x0010 copies the first 48 bytes of this last
                                    // packet.
                                    int headLength = Integer.parseInt(parser.readHex(30, 2, packet), 16) + 32;
                                    head = new byte[headLength];
                                    System.arraycopy(packet, 0, head, 0, headLength);
                                } catch (Throwable e) {
                                }
                                // If the head could not be read it is still null, and this line
                                // throws into the outer catch, so the frame is discarded.
                                byte[] frame = new byte[head.length + length];
                                System.arraycopy(head, 0, frame, 0, head.length);
                                System.arraycopy(body, 0, frame, head.length, length);
                                LinkedBlockingDeque queue = frameQueue;
                                if (queue != null) {
                                    if (!queue.isEmpty()) {
                                        frameQueue.clear();
                                    }
                                    // The clear before the offer replaces any frame the consumer
                                    // has not taken yet with this newer one.
                                    frameQueue.offer(frame);
                                }
                            }
                        } else {
                            ((Buffer) frameBuffer).clear();
                            // A packet out of sequence ends the current frame, and that packet is
                            // not used to start a new one, even when its sequence is 0.
                            long[] resetHeader = pendingHeader;
                            resetHeader[0] = -1L;
                            resetHeader[1] = -1L;
                            resetHeader[2] = -1L;
                        }
                    } else {
                        ((Buffer) frameBuffer).clear();
                        // A packet with a different or zero frame id also discards the partial
                        // frame, and that packet is dropped too.
                        long[] resetHeader = pendingHeader;
                        resetHeader[0] = -1L;
                        resetHeader[1] = -1L;
                        resetHeader[2] = -1L;
                    }
                }
            }
        } catch (Throwable e) {
            ((Buffer) frameBuffer).clear();
            // Any error while parsing or copying returns reassembly to the idle state, so the next
            // frame starts clean.
            long[] header = pendingHeader;
            header[0] = -1L;
            header[1] = -1L;
            header[2] = -1L;
        }
    }
}
