package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.FilterPredicate2;
import app.analytics.ThreadLock;
import app.analytics.ValueRangePredicate;
import app.binding.CameraFocusBinding;
import app.binding.GridPanelBinding;
import app.binding.OverlayBinding;
import app.camera.ApiEnvelope;
import app.camera.CameraStateHolder;
import app.camera.CameraStatusPacket;
import app.camera.CameraViewModel;
import app.camera.CameraViewModelHolder;
import app.camera.FocusFrame;
import app.camera.settings.CameraParamUpdater;
import app.listeners.GridPopulateTask;
import app.listeners.OptionGridUpdater;
import app.listeners.RemoteClickListener;
import app.listeners.RemoteShootingDismissListener;
import app.listeners.RemoteUiTask;
import app.listeners.SettingLabelMap;
import app.listeners.TransferBaseActivity;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.state.AfAreaData;
import app.state.DisplayState;
import app.state.FrameTag;
import app.state.SettingsStore;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.J_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.stream.IntStream;
import java.util.stream.Stream;

@SuppressLint({"DiscouragedApi"})
public class RemoteShootingActivity extends TransferBaseActivity implements SensorEventListener {

    public final Timer timer;

    public final CameraStateHolder cameraState;

    public OverlayBinding overlayBinding;

    // info: option dialog view binding
    public GridPanelBinding binding3;

    public String fileServerUrl;

    public CameraStatusPacket cameraStatus;
    public final SettingsStore afData;
    // Collects fragment payloads for the frame being assembled. Its remaining capacity is the
    // largest frame that can be rebuilt.
    public final ByteBuffer byteBuffer;
    // Reassembly state: [0] last accepted sequence, [1] its control byte, [2] frame number. All -1
    // means idle.
    public final long[] eos;

    public CameraParamUpdater client;

    public boolean isConnected;

    public boolean polling;

    // info: currently selected camera menu
    public CameraParam currentMenu;

    // info: dialog for showing options
    public AlertDialog alertDialog;

    // info: timestamp of last accepted click
    public long lastClickTime;

    public CameraViewModel viewModel;

    // info: holds the latest reassembled frame
    public final LinkedBlockingDeque commandQueue2;

    public final J_2 exposureLiveData;

    public final SettingLabelMap labelMap;

    // info: returns quality icon resource id based on current settings
    public final int getQualityIcon() {
        // Returns -1 when no combination matches. The branches mirror getQualityKey, so keep the
        // two in step.
        int i10 = -1;
        if (AppUtilManager.isHexEqual((String) this.cameraState.wifiName.value, "0x0002")) {
            i10 = 2131232815;
        } else {
            if (AppUtilManager.isHexEqual((String) this.cameraState.wifiName.value, "0x0000")) {
                if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0000")) {
                    return AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? 2131232809 : 2131232812;
                }
                if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0001")) {
                    return AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? 2131232803 : 2131232806;
                }
            } else if (AppUtilManager.isHexEqual((String) this.cameraState.wifiName.value, "0x0001")) {
                if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0000")) {
                    return AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? 2131232823 : 2131232826;
                }
                if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0001")) {
                    return AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? 2131232817 : 2131232820;
                }
            }
        }
        return i10;
    }

    // info: returns quality key string based on current settings
    public final String getQualityKey() {
        // Returns an empty string when no combination matches.
        String result = "";
        // This value decides the result alone, and the other two fields are not read.
        if (AppUtilManager.isHexEqual((String) this.cameraState.wifiName.value, "0x0002")) {
            result = "remote_quality_v2_raw";
        } else if (AppUtilManager.isHexEqual((String) this.cameraState.wifiName.value, "0x0000")) {
            if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0000")) {
                result = AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? "remote_quality_v2_jpeg_fine" : "remote_quality_v2_jpeg_standard";
            } else if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0001")) {
                result = AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? "remote_quality_v2_heif_fine" : "remote_quality_v2_heif_standard";
            }
        } else if (AppUtilManager.isHexEqual((String) this.cameraState.wifiName.value, "0x0001")) {
            if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0000")) {
                result = AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? "remote_quality_v2_raw_jpeg_fine" : "remote_quality_v2_raw_jpeg_standard";
            } else if (AppUtilManager.isHexEqual((String) this.cameraState.wifiSecret.value, "0x0001")) {
                result = AppUtilManager.isHexEqual((String) this.cameraState.wifiCode.value, "0x0000") ? "remote_quality_v2_raw_heif_fine" : "remote_quality_v2_raw_heif_standard";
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
        String str = this.fileServerUrl;
        // Throws if client is not set, before any request is made.
        Objects.requireNonNull(loadAnchor);
        request:
        {
            try {
                ApiService service = ApiClientFactory.getApiRetrofit().create(ApiService.class);
                ApiEnvelope system = (ApiEnvelope) service.fetchPort(str).b().b;
                if (system != null && system.getData() != null && system.getActionStatus() != null && 200 == system.getActionStatus().getCode()) {
                    int port = system.getData().getPort();
                    // The port is published before the range check, so an out-of-range port is
                    // briefly visible to observers until the retry overwrites it.
                    CameraViewModelHolder.instance.portData.l(port);
                    i11 = port;
                    break request;
                }
            } catch (Exception identity) {
                synchronized (ThreadLock.class) {
                    // Ignore error
                }
            }
            // Every failed or rejected request publishes -1, so observers see the failure on each
            // attempt.
            CameraViewModelHolder.instance.portData.l(-1);
        }
        if (i11 <= 0 || i11 >= 65535) {
            return loadProduct(i10 - 1);
        }
        return i11;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            float f10 = event.getRawX();
            float f11 = event.getRawY();
            Rect rect = new Rect();
            // While idle, touches on the zoom panel are consumed here and never reach its
            // children. Only ACTION_DOWN sends the lcdOn command.
            if (this.cameraState.isIdleState) {
                ((CameraFocusBinding) this.binding).rotatingZoomPanel.getGlobalVisibleRect(rect);
                if (rect.contains((int) f10, (int) f11)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        enqueueCommand(CameraParam.lcdOn, new RemoteUiTask(this, 7));
                    }
                    return true;
                }
            }
            // When a menu is open, a tap outside both the menu area and the right-side buttons
            // closes it by clicking the selected button again. If neither bottom panel nor scroll
            // view is visible, rect stays empty and only the button column counts as inside.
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
                            // Resetting the click time keeps isClickThrottled from swallowing this
                            // programmatic click.
                            this.lastClickTime = 0L;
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
                        this.lastClickTime = 0L;
                        ((CameraFocusBinding) this.binding).rotatingSideIcon.callOnClick();
                    }
                }
            }
        } catch (Throwable unused) {
            synchronized (ThreadLock.class) {
                // Ignore errors
            }
        }
        // Errors above are swallowed, so the event is still dispatched normally.
        return super.dispatchTouchEvent(event);
    }

    // info: displays drive mode options in the UI
    public final void showDriveModeList(List arrayList) {
        // A null list leaves the dialog title and grid as they were.
        if (arrayList == null) {
            return;
        }
        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.drivemode.value));
        this.binding3.firstImage.setVisibility(View.GONE);
        this.binding3.gridLayout.removeAllViews();
        // Population is posted so it runs on the grid's message queue after the removal.
        this.binding3.gridLayout.post(new GridPopulateTask(this, arrayList, 6));
    }

    // info: updates the seekbar and displays focus values
    public final boolean updateSeekBar(int[][] zoomPositions) {
        // Returns false for any menu other than focal. It also returns false when zoomPositions is
        // null or updating the bar throws.
        if (this.currentMenu == CameraParam.focal) {
            ((CameraFocusBinding) this.binding).divider4.setVisibility(View.GONE);
            boolean result = false;
            if (zoomPositions != null) {
                try {
                    if (((CameraFocusBinding) this.binding).seekBar.dashed) {
                        ((CameraFocusBinding) this.binding).seekBar.setDashPart(false);
                        ((CameraFocusBinding) this.binding).valueText.setVisibility(View.GONE);
                    }
                    // The bar is disabled and drawn in the other color only when both state values
                    // hold. powerOn must be non-null here, or the cast throws and the update is
                    // skipped.
                    if (AppUtilManager.isHexEqual((String) this.cameraState.ssidText.value, "0x0000") && (Boolean) this.cameraState.powerOn.value) {
                        ((CameraFocusBinding) this.binding).seekBar.setThumbColor(this.currentActivity.getColor(2131099836));
                        ((CameraFocusBinding) this.binding).seekBar.setTrackerColor(this.currentActivity.getColor(2131099836));
                        ((CameraFocusBinding) this.binding).seekBar.setEnabled(false);
                    } else {
                        ((CameraFocusBinding) this.binding).seekBar.setThumbColor(this.currentActivity.getColor(2131100511));
                        ((CameraFocusBinding) this.binding).seekBar.setTrackerColor(this.currentActivity.getColor(2131100511));
                        ((CameraFocusBinding) this.binding).seekBar.setEnabled(true);
                    }
                    ((CameraFocusBinding) this.binding).seekBar.setMax(zoomPositions.length);
                    int i10 = ((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.focusValue).orElse(-1)).intValue();
                    int i11 = (int) shortToInt(i10);
                    // Progress is the first index accepted by the predicate. When none matches, it
                    // falls back to 0, the start of the bar.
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
        this.binding3.title.setText((CharSequence) this.labelMap.get(CameraParam.setting.value));
        this.binding3.gridLayout.removeAllViews();
        this.binding3.gridLayout.post(new OptionGridUpdater(this, i, 2));
    }

    // info: displays quality options in the UI
    public final void showQualityList(CameraParam i10) {
        // Boolean.TRUE.equals treats a null powerOn as off. A null qualityData with power on
        // leaves the grid unchanged.
        if (Boolean.TRUE.equals(this.cameraState.powerOn.value)) {
            if (AppUtilManager.isHexEqual("0x0000", (String) this.cameraState.wifiSecret.value) || AppUtilManager.isHexEqual("0x0001", (String) this.cameraState.wifiSecret.value)) {
                this.binding3.title.setText(this.currentActivity.getString(2132018034));
                this.binding3.gridLayout.post(new OptionGridUpdater(this, i10, 0));
                return;
            }
            List arrayList = (List) this.viewModel.qualityData.d();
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
        this.binding3.secondImage.setOnClickListener(new RemoteClickListener(this, 3));
        Dialog dialog = this.alertDialog;
        // Calling this while the dialog is showing closes it. Otherwise it fills the grid for i10
        // and opens the dialog.
        if (dialog == null || !dialog.isShowing()) {
            switch (i10) {
                case aspectratio:
                    List list = (List) this.viewModel.aspectRatioData.d();
                    // A null option list skips filling the grid, but the dialog still opens below.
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
                    showDriveModeList((List) this.viewModel.driveModeData.d());
                    break;
                case quality:
                    showQualityList(null);
                    break;
                case selftimer:
                    List list2 = (List) this.viewModel.selfTimerData.d();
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
                    List list3 = (List) this.viewModel.photostyleData.d();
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
            // The dialog is built once and reused. The dismiss listener and the live rotation
            // binding are attached only then.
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
            // The current mode is applied on each show, and 0 is used while it is unset.
            Integer num2 = (Integer) this.viewModel.cameraModeData.d();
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
        // 1301 ms, the first and third pass and the second is rejected. Setting lastClickTime to 0
        // lets the next click through.
        if (Instant.now().toEpochMilli() - this.lastClickTime < 300L) {
            return true;
        }
        this.lastClickTime = Instant.now().toEpochMilli();
        return false;
    }

    // info: appends the payload of a fragment to the frame buffer, dropping the frame if it does not fit
    private boolean appendFramePayload(byte[] dataSegment) {
        // A null payload or one larger than the space left resets the whole reassembly state, not
        // just this fragment. The false return tells the last-fragment path to stop.
        byte[] payload = this.cameraStatus.stripHeader(dataSegment);
        if (payload == null || payload.length > this.byteBuffer.remaining()) {
            ((Buffer) this.byteBuffer).clear();
            this.eos[0] = -1L;
            this.eos[1] = -1L;
            this.eos[2] = -1L;
            return false;
        }
        this.byteBuffer.put(payload);
        return true;
    }

    // info: reassembles fragmented video frame packets and queues each complete frame
    public final synchronized void onFrameData(byte[] dataSegment) {
        long frameLength;
        try {
            String ackTime = this.cameraStatus.extractHex(4, 4, dataSegment);
            String seq = this.cameraStatus.extractHex(8, 1, dataSegment);
            String frameNumber = this.cameraStatus.extractHex(18, 4, dataSegment);
            String ctrl = seq;
            // An all-ones sequence field with a zero control byte marks a packet that is not
            // fragmented. It is queued whole, and any frame still being assembled is discarded.
            if (AppUtilManager.isHexEqual(ackTime, "ffffffff") && AppUtilManager.isHexEqual(ctrl, "00")) {
                ((Buffer) byteBuffer).clear();
                eos[0] = -1L;
                eos[1] = -1L;
                eos[2] = -1L;
                AbstractCollection queue = this.commandQueue2;
                if (queue != null) {
                    if (!queue.isEmpty()) {
                        commandQueue2.clear();
                    }
                    // The queue is cleared before each offer, so it holds at most one frame and a
                    // slow consumer always gets the newest one.
                    commandQueue2.offer(dataSegment);
                }
            } else {
                long seqval = Long.parseLong(ackTime, 16);
                long ctrlval = Long.parseLong(ctrl, 16);
                long frameNum = Long.parseLong(frameNumber, 16);
                // All three eos slots at -1 means no frame is being assembled. Only a fragment
                // with sequence 0 and bit 0 of the control byte set (more fragments follow) can
                // start a frame. Any other fragment is ignored here.
                if (eos[0] == -1 && eos[1] == -1 && eos[2] == -1) {
                    if (seqval == 0 && (ctrlval & 0x01) == 0x01) {
                        eos[0] = seqval;
                        eos[1] = ctrlval;
                        eos[2] = frameNum;
                        appendFramePayload(dataSegment);
                    }
                } else if (eos[2] > 0 && eos[2] == frameNum) {
                    if (seqval > 0 && eos[0] == seqval - 1) {
                        // Bit 0 of the control byte set means more fragments follow. Clear means
                        // this is the last fragment.
                        if ((ctrlval & 0x01) == 0x01) {
                            // if this is not last fragment packet
                            eos[0] = seqval;
                            eos[1] = ctrlval;
                            // If the payload does not fit, appendFramePayload resets eos to idle.
                            // The next fragment then fails the frame-number check and is dropped.
                            appendFramePayload(dataSegment);
                        } else {
                            // if this is last fragment packet
                            if (!appendFramePayload(dataSegment)) {
                                return;
                            }
                            // position() is the total payload length gathered so far. flip() makes
                            // exactly those bytes readable.
                            frameLength = byteBuffer.position();
                            byte[] fullFrameSegment = new byte[(int) frameLength];
                            ((Buffer) byteBuffer).flip();
                            byteBuffer.get(fullFrameSegment);
                            ((Buffer) byteBuffer).clear();
                            // State is reset before the header is parsed, so a bad header drops
                            // only this frame.
                            eos[0] = -1L;
                            eos[1] = -1L;
                            eos[2] = -1L;
                            // header of the last packet, its length read at offset 30 plus 32 fixed bytes
                            byte[] header = null;
                            try {
                                // Example: a field value of 0x0010 at offset 30 gives 16 + 32 = 48
                                // header bytes, copied from the start of the last packet.
                                int headerLength = Integer.parseInt(this.cameraStatus.extractHex(30, 2, dataSegment), 16) + 32;
                                // A declared header longer than the packet drops the frame instead
                                // of reading past the array.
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
                            // The queued frame is the last packet's header followed by the
                            // payloads of all fragments, in sequence order.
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
                        ((Buffer) this.byteBuffer).clear();
                        this.eos[0] = -1L;
                        this.eos[1] = -1L;
                        this.eos[2] = -1L;
                    }
                } else {
                    ((Buffer) this.byteBuffer).clear();
                    this.eos[0] = -1L;
                    this.eos[1] = -1L;
                    this.eos[2] = -1L;
                }
            }
        } catch (Throwable unused) {
            synchronized (ThreadLock.class) {
            }
            ((Buffer) this.byteBuffer).clear();
            this.eos[0] = -1L;
            this.eos[1] = -1L;
            this.eos[2] = -1L;
        }
    }

    // info: updates AF shadow data for the camera view
    public final void updateAfShadowData() {
        // Frames are walked from last to first, so the lists hold them in reverse order. With
        // hdrEnabled set, all lists stay empty and every AF overlay is cleared.
        ArrayList focusFrames = this.cameraStatus.focusFrames;
        ArrayList displayStates = new ArrayList<>();
        ArrayList areaDataList0A = new ArrayList<>();
        ArrayList<AfAreaData> areaDataListOF = new ArrayList<>();
        if (!(Boolean) this.cameraState.hdrEnabled.value) {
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
                    // A missing percent parses as -1, which gives a weight of 101.
                    float alpha = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.percent).orElse(-1)).intValue();
                    AfAreaData areaData = new AfAreaData();
                    RectF rect = new RectF(x1, y1, x2, y2);
                    CameraViewModel cameraMode = this.viewModel;
                    // A non-zero batteryData value rotates the rect about its own center, and
                    // mapRect keeps the axis-aligned bounds. For example, (0,0,100,50) rotated 90
                    // becomes (25,-25,75,75).
                    Integer cameraModeItems = (Integer) cameraMode.batteryData.d();
                    if (cameraModeItems != null && cameraModeItems.intValue() != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(cameraModeItems.intValue(), rect.centerX(), rect.centerY());
                        RectF rectF2 = new RectF(rect);
                        matrix.mapRect(rectF2);
                        rect = rectF2;
                    }
                    areaData.rect = rect;
                    areaData.red = color1;
                    areaData.green = color2;
                    areaData.blue = color3;
                    // Weight is the inverse of the percent. For example, percent 30 gives weight
                    // 70.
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
                    Integer f0ACameraModeItems = (Integer) f0ACameraMode.batteryData.d();
                    if (f0ACameraModeItems != null && f0ACameraModeItems.intValue() != 0) {
                        Matrix matrix0A = new Matrix();
                        matrix0A.postRotate(f0ACameraModeItems.intValue(), rect0A.centerX(), rect0A.centerY());
                        RectF f0AFrame2 = new RectF(rect0A);
                        matrix0A.mapRect(f0AFrame2);
                        rect0A = f0AFrame2;
                    }
                    a0AData.rect = rect0A;

                    a0AData.red = red0A;
                    a0AData.green = green0A;
                    a0AData.blue = blue0A;
                    a0AData.weight = (float) 0.0;
                    areaDataList0A.add(a0AData);
                } else {
                    // Kinds other than 0F and 0A are kept only if they match a FrameTag. Unknown
                    // kinds are dropped.
                    FrameTag region = (FrameTag) Stream.of(FrameTag.values()).filter(new FilterPredicate2(afFrameData.kind, 16)).findAny().orElse(null);
                    if (null != region) {
                        displayState.tag = region;
                        int left = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.left).orElse(-1)).intValue();
                        int top = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.top).orElse(-1)).intValue();
                        int right = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.right).orElse(-1)).intValue();
                        int bottom = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.bottom).orElse(-1)).intValue();
                        int color1 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.red).orElse(-1)).intValue();
                        int color2 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.green).orElse(-1)).intValue();
                        int color3 = ((Integer) AppUtilManager.parseOptionalHexInt(afFrameData.blue).orElse(-1)).intValue();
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
        // The old list is cleared before being replaced, so anyone still holding it sees it empty.
        store.displayStates.clear();
        store.displayStates = displayStates;
        // The shadow deque is emptied before the offer, so the view draws only the newest 0F set.
        // The 0A list is replaced in place.
        if (((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque() != null) {
            if (!((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque().isEmpty()) {
                ((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque().clear();
            }
            ((CameraFocusBinding) this.binding).shadowView.getAf0AData().clear();
            ((CameraFocusBinding) this.binding).shadowView.getAf0AData().addAll(areaDataList0A);
            ((CameraFocusBinding) this.binding).shadowView.getAfShadowDataDeque().offer(areaDataListOF);
        }
        // The redraw is posted to the UI thread because this method may run elsewhere.
        runOnUiThread(new RemoteUiTask(this, 1));
    }
}
