/*
 * Routes each value from one observed source to a matching update of a RemoteShootingActivity,
 * with the integer kind fixed at construction choosing the branch. Most branches either turn a
 * camera parameter value into display text through AppUtilManager.getRemoteParamText, or enable
 * and label one tile of controlLayout or rightLayout through setViewState by child index. The kind
 * 8 branch applies a whole StatusData packet to the shared CameraStateHolder and the views,
 * comparing against the values already held. Several branches read flags in cameraSettings
 * (powerOn, exposureLockFlag, apertureValue, steadyShot) that other sources write, so the result
 * depends on which values arrived first. Views are changed directly inside onChanged, so calls
 * must come on the UI thread.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.binding.CameraFocusBinding;
import app.camera.CameraConnection;
import app.camera.CameraStateHolder;
import app.camera.CameraStatusPacket;
import app.camera.CameraViewModel;
import app.camera.CaptureMode;
import app.camera.Direction;
import app.camera.ObservableValue;
import app.camera.StatusData;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class RemoteShootingObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 through 27 each have their own case, and any other number
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Screen whose binding, view model and cameraSettings every branch reads or writes; the
     * observer keeps no state of its own.
     */
    public final RemoteShootingActivity activity;

    /**
     * One instance is registered per observed source. The kind must match the type that source
     * emits, because each case casts obj without a check and a mismatch throws ClassCastException.
     */
    public RemoteShootingObserver(RemoteShootingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Each kind observes a different value of the remote shooting screen.
    @Override
    public final void onChanged(Object obj) {
        // Scratch flags shared by the cases: enabled starts at 1 and is cleared for a null or
        // empty list, hasItems starts at 0 and is set for a non-empty list, and degrees starts at
        // -1, meaning no direction matched.
        int hasItems = 0;
        int degrees = -1;
        int enabled = 1;
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                remoteShootingActivity.getClass();
                // Text comes from the light metering parameter table. postValue defers the write,
                // so zoomLiveData observers see it on a later main-thread pass, not during this
                // call.
                String remoteParamText = AppUtilManager.getRemoteParamText(CameraParam.lightmetering, value, 0);
                remoteShootingActivity.zoomLiveData.postValue(remoteParamText);
                return;
            }
            case 1: {
                String value = (String) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                remoteShootingActivity.getClass();
                String remoteParamText = AppUtilManager.getRemoteParamText(CameraParam.liveviewsize, value, 0);
                // Unlike cases 0 and 2, this uses setValue, so exposureLiveData observers run
                // before this method returns.
                remoteShootingActivity.exposureLiveData.setValue(remoteParamText);
                return;
            }
            case 2: {
                String value = (String) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                remoteShootingActivity.getClass();
                String remoteParamText = AppUtilManager.getRemoteParamText(CameraParam.focusmode, value, 0);
                // The focus mode text is posted to recState, which delivers it later rather than
                // at once.
                remoteShootingActivity.recState.postValue(remoteParamText);
                return;
            }
            case 3: {
                Integer rotation = (Integer) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                // The emitted rotation is not read; the aspect ratio is reapplied and then
                // modePanel is counter-rotated from the battery data value, e.g. 90 gives
                // (360-90)%360 = 270 and 0 gives 0.
                remoteShootingActivity.applyAspectRatio(null);
                ((CameraFocusBinding) remoteShootingActivity.binding).modePanel.setRotation((360 - ((Integer) remoteShootingActivity.viewModel.batteryData.getValue()).intValue()) % 360);
                return;
            }
            case 4: {
                CameraStatusPacket cameraStatusPacket = (CameraStatusPacket) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                // The whole packet is handed on unchanged to the activity.
                this.activity.applyCameraStatus(cameraStatusPacket);
                return;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                TransferBaseActivity baseActivity = this.activity;
                // A null bitmap leaves the metering icon showing whatever image it had before.
                if (bitmap != null) {
                    ((CameraFocusBinding) baseActivity.binding).meteringIcon.setImageBitmap(bitmap);
                    return;
                } else {
                    baseActivity.getClass();
                    return;
                }
            }
            case 6: {
                ArrayList list = (ArrayList) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                // A null list keeps the existing control menu as it is.
                if (list == null) {
                    remoteShootingActivity.getClass();
                    return;
                } else {
                    ((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.post(new ShootingMenuBuilder(remoteShootingActivity, list, 0));
                    return;
                }
            }
            case 7: {
                ArrayList list = (ArrayList) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list == null) {
                    remoteShootingActivity.getClass();
                    return;
                } else {
                    ((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.post(new ShootingMenuBuilder(remoteShootingActivity, list, 1));
                    return;
                }
            }
            case 8: {
                StatusData statusData = (StatusData) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                String cameraAddress = remoteShootingActivity.tag;
                // A null packet skips every update below, yet focusing is still set to true at the
                // end.
                if (statusData != null) {
                    boolean equals = Boolean.TRUE.equals(remoteShootingActivity.cameraConnection.wifiEnabled);
                    // flashState is true unless btAutoTransfer is exactly "off" and Wi-Fi is not
                    // enabled; a null btAutoTransfer also counts as not "off", giving true.
                    remoteShootingActivity.flashState.setValue(!"off".equals(statusData.getBtAutoTransfer()) || equals);
                    // Null is mapped to "" so the String comparison below always has an argument
                    // and whiteBalanceText never receives null from here.
                    String intervalStatus = statusData.getIntervalStatus() == null ? "" : statusData.getIntervalStatus();
                    CameraStateHolder cameraStateHolder = remoteShootingActivity.cameraSettings;
                    ObservableValue whiteBalanceText = cameraStateHolder.whiteBalanceText;
                    ObservableValue elapsedTime = cameraStateHolder.elapsedTime;
                    ObservableValue lensVersion = cameraStateHolder.lensVersion;
                    ObservableValue mirrorLocked = cameraStateHolder.mirrorLocked;
                    ObservableValue selfTimerOn = cameraStateHolder.selfTimerOn;
                    // whiteBalanceText is written only when the interval text differs from what it
                    // already holds.
                    if (!((String) whiteBalanceText.value).equals(intervalStatus)) {
                        whiteBalanceText.setValue(intervalStatus);
                    }
                    // String.valueOf turns a null memory value into "null", so only the exact
                    // value "unset" sets focusLocked and null cannot throw.
                    cameraStateHolder.focusLocked = "unset".equals(String.valueOf(statusData.getSdMemory()));
                    "unset".equals(String.valueOf(statusData.getSd2Memory()));
                    // liveViewReady is true only when the current card is reported as "none".
                    cameraStateHolder.liveViewReady = "none".equals(statusData.getCurrentSd());
                    if (statusData.getLcState() != null && !"off".equals(statusData.getLcState())) {
                        if (!statusData.getLcState().equals(cameraStateHolder.modelCode)) {
                            // The first child of rightLayout exists only once the case 7 menu has
                            // been built; until then the icon update is skipped.
                            View childAt = ((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(0);
                            if (childAt != null) {
                                ((ImageView) childAt.findViewById(R.id.focus_lut)).setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity.currentActivity, R.drawable.ic_bmc_remote_lut_on_24_bmc));
                            }
                        }
                    } else if (!String.valueOf(cameraStateHolder.modelCode).equals(String.valueOf(statusData.getLcState()))) {
                        View childAt2 = ((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(0);
                        if (childAt2 != null) {
                            ((ImageView) childAt2.findViewById(R.id.focus_lut)).setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity.currentActivity, R.drawable.ic_bmc_remote_lut_off_24_bmc));
                        }
                    }
                    // This block runs only when the state changed, or when no state has been
                    // stored yet; a null modelCode enters it even if the new state is also null.
                    if (cameraStateHolder.modelCode == null || !cameraStateHolder.modelCode.equals(statusData.getLcState())) {
                        String lcState = cameraStateHolder.modelCode = statusData.getLcState();
                        // focusAssist mirrors whether the new state is "recording" and is written
                        // only when that flag changes.
                        boolean equals2 = "recording".equals(lcState);
                        ObservableValue focusAssist = cameraStateHolder.focusAssist;
                        if (((Boolean) focusAssist.value).booleanValue() != equals2) {
                            focusAssist.setValue(equals2);
                        }
                        // centerPanel is hidden (GONE) on entering recording; no line here shows
                        // it again.
                        if ("recording".equals(cameraStateHolder.modelCode)) {
                            ((CameraFocusBinding) remoteShootingActivity.binding).centerPanel.setVisibility(8);
                        }
                        // rotatingBottomIcon is GONE for "off" and VISIBLE for any other non-null
                        // state; a null state leaves its visibility unchanged.
                        if (cameraStateHolder.modelCode != null) {
                            if ("off".equals(cameraStateHolder.modelCode)) {
                                ((CameraFocusBinding) remoteShootingActivity.binding).rotatingBottomIcon.setVisibility(8);
                            } else {
                                ((CameraFocusBinding) remoteShootingActivity.binding).rotatingBottomIcon.setVisibility(0);
                            }
                        }
                        // In recording the photo icon becomes the stop image and the video icon is
                        // hidden; otherwise captureMode is given its own current value again,
                        // repeating whatever setValue does for the unchanged mode.
                        if ("recording".equals(cameraStateHolder.modelCode)) {
                            ((CameraFocusBinding) remoteShootingActivity.binding).photoIcon.setImageDrawable(ContextCompat.getDrawable(remoteShootingActivity.currentActivity, R.drawable.mc_remote_photo_icon_stop));
                            ((CameraFocusBinding) remoteShootingActivity.binding).videoIcon.setVisibility(8);
                        } else {
                            ObservableValue captureMode = cameraStateHolder.captureMode;
                            captureMode.setValue((CaptureMode) captureMode.value);
                        }
                    }
                    // Runs for every non-null packet, after modelCode has been updated, so the
                    // shutter button is drawn from the new state.
                    remoteShootingActivity.updateShutterButton();
                    // When stop motion is "auto" the video icon is greyed and disabled; any other
                    // value, including null, makes it light and enabled.
                    if ("auto".equals(statusData.getStopMotion())) {
                        ((CameraFocusBinding) remoteShootingActivity.binding).videoIcon.setColorFilter(remoteShootingActivity.currentActivity.getColor(R.color.mc_remote_color_6d6d72));
                        ((CameraFocusBinding) remoteShootingActivity.binding).videoIcon.setEnabled(false);
                    } else {
                        ((CameraFocusBinding) remoteShootingActivity.binding).videoIcon.setColorFilter(remoteShootingActivity.currentActivity.getColor(R.color.mc_remote_color_f9f9f9));
                        ((CameraFocusBinding) remoteShootingActivity.binding).videoIcon.setEnabled(true);
                    }
                    // Null is mapped to "" before comparing with isoText, which is then written
                    // only on change.
                    String stopMotion = statusData.getStopMotion() == null ? "" : statusData.getStopMotion();
                    ObservableValue isoText = cameraStateHolder.isoText;
                    if (!((String) isoText.value).equals(stopMotion)) {
                        isoText.setValue(stopMotion);
                    }
                    // Each remaining step sits in its own try block, so an exception in one, such
                    // as a null field reaching equals, skips only that step and the later ones
                    // still run.
                    try {
                        // selfTimerOn is true only when the sync mode is exactly "on"; a null sync
                        // mode throws here and leaves the flag unchanged.
                        selfTimerOn.setValue(statusData.getSyncroMode().equals("on"));
                        // When the flag is on and the second right-layout tile is selected,
                        // lastActionTime is cleared and that tile's click handler is invoked in
                        // code.
                        if ((Boolean) selfTimerOn.value && ((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(1).isSelected()) {
                            remoteShootingActivity.lastActionTime = 0L;
                            ((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(1).callOnClick();
                        }
                    } catch (Exception unused) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    try {
                        // An empty or null lens value skips all lens handling, leaving
                        // mirrorLocked and lensVersion as they were.
                        String lens = statusData.getLens();
                        if (!TextUtils.isEmpty(lens)) {
                            // mirrorLocked tracks whether the lens reports "retraction" and is
                            // written only when that differs from the held value.
                            boolean equals3 = lens.equals("retraction");
                            if (equals3 != ((Boolean) mirrorLocked.value).booleanValue()) {
                                mirrorLocked.setValue(equals3);
                            }
                            if (equals3) {
                                // Because this branch runs only for "retraction", the lookup is
                                // for that key; if the map has no entry, no message is shown.
                                Integer messageId = (Integer) remoteShootingActivity.retractionMessageMap.get(lens);
                                if (messageId != null) {
                                    remoteShootingActivity.showStatusMessageWithDefaultTimeout(remoteShootingActivity.currentActivity.getString(messageId.intValue()));
                                }
                            }
                            // lensVersion holds the raw lens string and is written only when it
                            // changes.
                            if (!lens.equals(lensVersion.value)) {
                                lensVersion.setValue(lens);
                            }
                        }
                    } catch (Exception unused2) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    try {
                        // The raw focus stacking value is stored in wifiKey before the test, so it
                        // is kept even when it is not "synthesis".
                        boolean equals4 = "synthesis".equals(cameraStateHolder.wifiKey = statusData.getFocusStacking());
                        ObservableValue firmwareVersion = cameraStateHolder.firmwareVersion;
                        // "synthesis" puts the sync text into firmwareVersion. Otherwise the sync
                        // text is replaced only if it is the text shown now: the normal text when
                        // gpsState is true, "" when false. Any other text is left alone.
                        if (equals4) {
                            String string = remoteShootingActivity.currentActivity.getString(R.string.bi_multi_sync_mode_sync);
                            if (!string.equals(firmwareVersion.value)) {
                                firmwareVersion.setValue(string);
                            }
                        } else if (remoteShootingActivity.currentActivity.getString(R.string.bi_multi_sync_mode_sync).equals(firmwareVersion.value)) {
                            firmwareVersion.setValue(((Boolean) cameraStateHolder.gpsState.value).booleanValue() ? remoteShootingActivity.currentActivity.getString(R.string.bi_multi_sync_mode_normal) : "");
                        }
                    } catch (Exception unused3) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    try {
                        // The warning display value is passed straight to updateDisplay; any
                        // exception it raises stops only this step.
                        remoteShootingActivity.updateDisplay(statusData.getWarnDisplay());
                    } catch (Exception unused4) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    try {
                        // Elapsed time arrives as a decimal string, e.g. "125" becomes 125L. A
                        // non-numeric string throws NumberFormatException and leaves elapsedTime
                        // unchanged; an empty one is skipped.
                        String progressTime = statusData.getProgressTime();
                        if (!TextUtils.isEmpty(progressTime)) {
                            long parseLong = Long.parseLong(progressTime);
                            // Boxing to Long lets the parsed number be compared with the Object
                            // held in elapsedTime.
                            if (!Long.valueOf(parseLong).equals(elapsedTime.value)) {
                                elapsedTime.setValue(parseLong);
                            }
                        }
                    } catch (Exception unused5) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    try {
                        // A missing or empty overlay value is stored as "off"; any other value is
                        // copied. Both writes happen only on change.
                        String overlayDisplay = statusData.getOverlayDisplay();
                        boolean empty = TextUtils.isEmpty(overlayDisplay);
                        ObservableValue overlayDisplayState = cameraStateHolder.overlayDisplayState;
                        if (!empty) {
                            if (!((String) overlayDisplayState.value).equals(overlayDisplay)) {
                                overlayDisplayState.setValue(overlayDisplay);
                            }
                        } else if (!((String) overlayDisplayState.value).equals("off")) {
                            overlayDisplayState.setValue("off");
                        }
                    } catch (Exception unused6) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                    try {
                        // gpsEnabled is set on every packet: true only for the exact string
                        // "true", and false for empty, null or any other text.
                        String cameraOperating = statusData.getCameraOperating();
                        boolean empty = TextUtils.isEmpty(cameraOperating);
                        ObservableValue gpsEnabled = cameraStateHolder.gpsEnabled;
                        if (!empty) {
                            gpsEnabled.setValue("true".equals(cameraOperating));
                        } else {
                            gpsEnabled.setValue(Boolean.FALSE);
                        }
                    } catch (Exception unused7) {
                        synchronized (ThreadLock.class) {
                        }
                    }
                }
                // Set on every kind 8 call, including a null packet.
                remoteShootingActivity.focusing = true;
                return;
            }
            case 9: {
                Collection collection = (List) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                remoteShootingActivity.getClass();
                // Items are filtered first, and then a "none" entry with LUT id -1 is put at index
                // 0, so the list always has at least one element and the divisions below never
                // divide by zero.
                List list = (List) collection.stream().filter(new GalleryItemFilter(0)).collect(Collectors.toList());
                LutCameraBean.DataBean.DataListBean dataListBean = new LutCameraBean.DataBean.DataListBean();
                dataListBean.setLutId(-1);
                dataListBean.setLutName(remoteShootingActivity.currentActivity.getString(R.string.remote_lut_none));
                list.add(0, dataListBean);
                int currentItem = ((CameraFocusBinding) remoteShootingActivity.binding).viewPager.getCurrentItem();
                // Without a position yet, start from the middle of the looping pager.
                if (currentItem == 0) {
                    currentItem = 1073741823;
                }
                // Index of the first entry matching ListItemFilter; with no match it falls back to
                // 0, the "none" entry.
                int orElse = IntStream.range(0, list.size()).filter(new ListItemFilter(remoteShootingActivity, list, 2)).findFirst().orElse(0);
                // Rounds the current position down to a multiple of the list size and adds the
                // chosen index, so the remainder by size equals that index, e.g. 1073741823 with
                // size 4 and index 2 gives 4*268435455+2 = 1073741822.
                int size = (list.size() * (currentItem / list.size())) + orElse;
                // Items are replaced before the position is set, so the new position refers to the
                // new list; false moves the pager without a smooth scroll.
                remoteShootingActivity.connectionHelper.setItems(list);
                ((CameraFocusBinding) remoteShootingActivity.binding).viewPager.setCurrentItem(size, false);
                return;
            }
            case 10: {
                RemoteShootingActivity remoteShootingActivity = this.activity;
                Direction direction = (Direction) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                remoteShootingActivity.getClass();
                // UP maps to 0, DWON to 180, RIGHT to 90 and LEFT to 270 degrees; any other
                // direction leaves -1.
                switch (direction) {
                    case UP:
                        degrees = 0;
                        break;
                    case DWON:
                        degrees = 180;
                        break;
                    case RIGHT:
                        degrees = 90;
                        break;
                    case LEFT:
                        degrees = 270;
                        break;
                    default:
                        break;
                }
                // The angle is posted even when it is -1; shotCountHolder is written only when it
                // differs.
                remoteShootingActivity.viewModel.cameraModeData.postValue(degrees);
                CameraViewModel cameraViewModel = remoteShootingActivity.viewModel;
                if (((Integer) cameraViewModel.shotCountHolder.value).intValue() != degrees) {
                    cameraViewModel.shotCountHolder.setValue(degrees);
                }
                // The aspect ratio is reapplied before the left panel is resized for the new
                // angle.
                remoteShootingActivity.applyAspectRatio(null);
                // The resize reads and writes the layout params while holding the activity's own
                // monitor.
                synchronized (remoteShootingActivity) {
                    ViewGroup.MarginLayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) ((CameraFocusBinding) remoteShootingActivity.binding).rotatingLeftPanel.getLayoutParams();
                    // With no matched direction the angle falls back to the value cameraModeData
                    // currently holds, or 0 when it holds none.
                    if (degrees < 0) {
                        Integer current = (Integer) remoteShootingActivity.viewModel.cameraModeData.getValue();
                        degrees = current != null ? current.intValue() : 0;
                    }
                    // For 90 or 270 the width and height are swapped: a 300x800 leftPanel with a
                    // 40 margin gives 760x300, while 0 or 180 gives 300x760. Measured sizes are 0
                    // before the first layout pass, and other angles keep the old size.
                    if (degrees == 90 || degrees == 270) {
                        constraintLayoutParams.width = (int) (((CameraFocusBinding) remoteShootingActivity.binding).leftPanel.getMeasuredHeight() - remoteShootingActivity.currentActivity.getResources().getDimension(R.dimen.mc_remote_control_left_rght_margin));
                        constraintLayoutParams.height = ((CameraFocusBinding) remoteShootingActivity.binding).leftPanel.getMeasuredWidth();
                    } else if (degrees == 0 || degrees == 180) {
                        constraintLayoutParams.width = ((CameraFocusBinding) remoteShootingActivity.binding).leftPanel.getMeasuredWidth();
                        constraintLayoutParams.height = (int) (((CameraFocusBinding) remoteShootingActivity.binding).leftPanel.getMeasuredHeight() - remoteShootingActivity.currentActivity.getResources().getDimension(R.dimen.mc_remote_control_left_rght_margin));
                    }
                    ((CameraFocusBinding) remoteShootingActivity.binding).rotatingLeftPanel.setLayoutParams(constraintLayoutParams);
                }
                return;
            }
            case 11: {
                List list = (List) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                // A non-empty list lights the ISO icon and tags it TRUE; null or empty greys it
                // and tags it FALSE, so other code can read the state from the tag.
                if (list != null) {
                    remoteShootingActivity.getClass();
                    if (!list.isEmpty()) {
                        ((CameraFocusBinding) remoteShootingActivity.binding).isoIcon.setColorFilter(remoteShootingActivity.getColor(R.color.mc_remote_color_f9f9f9));
                        ((CameraFocusBinding) remoteShootingActivity.binding).isoIcon.setTag(Boolean.TRUE);
                        return;
                    }
                }
                ((CameraFocusBinding) remoteShootingActivity.binding).isoIcon.setColorFilter(remoteShootingActivity.getColor(R.color.mc_remote_color_6d6d72));
                ((CameraFocusBinding) remoteShootingActivity.binding).isoIcon.setTag(Boolean.FALSE);
                return;
            }
            case 12: {
                List list = (List) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list == null || list.isEmpty()) {
                    enabled = 0;
                }
                // The first control tile is enabled only when the list is non-empty, with no
                // label.
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(0), enabled != 0, null, null);
                return;
            }
            case 13: {
                List list = (List) obj;
                Boolean bool = Boolean.TRUE;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                // This applies only while powerOn is TRUE; case 14 drives the same second tile
                // while powerOn is FALSE.
                if (bool.equals(remoteShootingActivity.cameraSettings.powerOn.value)) {
                    if (list == null || list.isEmpty()) {
                        enabled = 0;
                    }
                    remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(1), enabled != 0, null, null);
                    return;
                }
                return;
            }
            case 14: {
                List list = (List) obj;
                Boolean bool = Boolean.FALSE;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                CameraStateHolder cameraStateHolder = remoteShootingActivity.cameraSettings;
                if (bool.equals(cameraStateHolder.powerOn.value)) {
                    // The list is not read. With power off, the second tile is enabled unless
                    // shutterSpeedValue matches "0x0001" in hex.
                    boolean isHexEqual = AppUtilManager.isHexEqual((String) cameraStateHolder.shutterSpeedValue.value, "0x0001");
                    remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(1), !isHexEqual, null, null);
                    return;
                }
                return;
            }
            case 15: {
                List list = (List) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list == null || list.isEmpty()) {
                    enabled = 0;
                }
                String remoteParamText;
                // The third tile's label is the aspect ratio text; empty text becomes null, and a
                // disabled tile gets no label.
                if (enabled != 0) {
                    CameraViewModel viewModel = remoteShootingActivity.viewModel;
                    CameraParam cameraParam = CameraParam.aspectratio;
                    remoteParamText = AppUtilManager.getRemoteParamText(cameraParam, viewModel.describeValue(cameraParam), 0);
                    if (TextUtils.isEmpty(remoteParamText)) {
                        remoteParamText = null;
                    }
                } else {
                    remoteParamText = null;
                }
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(2), enabled != 0, remoteParamText, null);
                return;
            }
            case 16: {
                List list = (List) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list != null) {
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    if (!list.isEmpty()) {
                        hasItems = 1;
                    }
                }
                String remoteParamText = null;
                if (hasItems != 0) {
                    CameraViewModel viewModel = remoteShootingActivity.viewModel;
                    CameraParam cameraParam = CameraParam.drivemode;
                    String describeValue = viewModel.describeValue(cameraParam);
                    String driveModeText = AppUtilManager.getRemoteParamText(cameraParam, describeValue, 0);
                    remoteParamText = TextUtils.isEmpty(driveModeText) ? null : driveModeText;
                }
                // Even with items, the fourth tile is disabled when apertureValue matches "0x01"
                // in hex; its label is the drive mode text, or null when empty.
                int tabEnabled = !AppUtilManager.isHexEqual((String) remoteShootingActivity.cameraSettings.apertureValue.value, "0x01") ? hasItems : 0;
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(3), tabEnabled != 0, remoteParamText, null);
                return;
            }
            case 17: {
                List list = (List) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list != null) {
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    if (!list.isEmpty()) {
                        hasItems = 1;
                    }
                }
                CameraStateHolder cameraStateHolder = remoteShootingActivity.cameraSettings;
                String remoteParamText = null;
                if (hasItems != 0) {
                    CameraParam cameraParam = CameraParam.selftimer;
                    String describeValue = remoteShootingActivity.viewModel.describeValue(cameraParam);
                    remoteParamText = AppUtilManager.getRemoteParamText(cameraParam, describeValue, 0);
                    if (TextUtils.isEmpty(remoteParamText)) {
                        remoteParamText = null;
                    }
                    // When the self-timer value matches "0x0004" in hex, the shutter count parsed
                    // as hex is appended, defaulting to 3, e.g. text "t" with no count gives
                    // "t_3".
                    if (AppUtilManager.isHexEqual(describeValue, "0x0004")) {
                        remoteParamText = remoteParamText + "_" + ((Integer) AppUtilManager.parseOptionalHexInt((String) cameraStateHolder.shutterCountText.value).orElse(Integer.valueOf(3))).intValue();
                    }
                }
                // A tile that is already selected gets "_select" appended, e.g. "t_3_select", so
                // its selected look is kept.
                if (remoteParamText != null && ((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(4).isSelected()) {
                    remoteParamText = remoteParamText.concat("_select");
                }
                // As in case 16, apertureValue matching "0x01" disables the fifth tile whatever
                // the list holds.
                int tabEnabled = !AppUtilManager.isHexEqual((String) cameraStateHolder.apertureValue.value, "0x01") ? hasItems : 0;
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).controlLayout.getChildAt(4), tabEnabled != 0, remoteParamText, null);
                return;
            }
            case 18: {
                List list = (List) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list == null || list.isEmpty()) {
                    enabled = 0;
                }
                // The first right-layout tile is enabled only when the list is non-empty.
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(0), enabled != 0, null, null);
                return;
            }
            case 19: {
                String[][] values = (String[][]) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                // Cases 19 and 20 share the second right tile: this one acts only while
                // exposureLockFlag is false and judges the String[][] length, and case 20 acts
                // only while it is true and judges its list.
                if (!((Boolean) remoteShootingActivity.cameraSettings.exposureLockFlag.value).booleanValue()) {
                    if (values == null || values.length == 0) {
                        enabled = 0;
                    }
                    remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(1), enabled != 0, null, null);
                    return;
                }
                return;
            }
            case 20: {
                List list = (List) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (((Boolean) remoteShootingActivity.cameraSettings.exposureLockFlag.value).booleanValue()) {
                    if (list == null || list.isEmpty()) {
                        enabled = 0;
                    }
                    remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(1), enabled != 0, null, null);
                    return;
                }
                return;
            }
            case 21: {
                int[][] values = (int[][]) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (values == null || values.length == 0) {
                    enabled = 0;
                }
                // The third right tile is disabled for a null or zero-length array.
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(2), enabled != 0, null, null);
                return;
            }
            case 22: {
                List list = (List) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list != null) {
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    if (!list.isEmpty()) {
                        hasItems = 1;
                    }
                }
                // The fourth right tile stays enabled if either this list or sensitivityDbData is
                // non-empty. Case 24 mirrors this with isoData, so whichever source updates last
                // sees both.
                List otherList = (List) remoteShootingActivity.viewModel.sensitivityDbData.getValue();
                if ((otherList == null || otherList.isEmpty()) && hasItems == 0) {
                    enabled = 0;
                }
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(3), enabled != 0, null, null);
                return;
            }
            case 23: {
                ArrayList list = (ArrayList) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                remoteShootingActivity.getClass();
                // The connection at the app-wide selected index is looked up in the emitted list;
                // an index outside the list throws.
                boolean isEmpty = TextUtils.isEmpty(((CameraConnection) list.get(LlcApplication.getContext().cameraViewModel.selectedIndex)).location);
                CameraStateHolder cameraStateHolder = remoteShootingActivity.cameraSettings;
                if (!isEmpty) {
                    // With a location present, lensAttached is cleared and a focus mode command is
                    // queued; without one, lensAttached is set and focusData is posted an empty
                    // list.
                    cameraStateHolder.lensAttached = false;
                    remoteShootingActivity.enqueueCommand(CameraParam.focusmode, new RemoteUiTask(remoteShootingActivity, 21));
                    return;
                } else {
                    cameraStateHolder.lensAttached = true;
                    remoteShootingActivity.viewModel.focusData.postValue(new ArrayList<>());
                    return;
                }
            }
            case 24: {
                List list = (List) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list != null) {
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    if (!list.isEmpty()) {
                        hasItems = 1;
                    }
                }
                // Mirror of case 22: the tile is disabled only when both this list and isoData are
                // null or empty.
                List otherList = (List) remoteShootingActivity.viewModel.isoData.getValue();
                if ((otherList == null || otherList.isEmpty()) && hasItems == 0) {
                    enabled = 0;
                }
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(3), enabled != 0, null, null);
                return;
            }
            case 25: {
                List list = (List) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list == null || list.isEmpty()) {
                    enabled = 0;
                }
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(4), enabled != 0, null, null);
                return;
            }
            case 26: {
                List list = (List) obj;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                if (list != null) {
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    if (!list.isEmpty()) {
                        hasItems = 1;
                    }
                }
                CameraViewModel viewModel = remoteShootingActivity.viewModel;
                CameraParam cameraParam = CameraParam.recmode2;
                // Unlike cases 15 to 17, the label is computed even when the sixth tile is
                // disabled, and empty text falls back to "remote_recmode2_p".
                String remoteParamText = AppUtilManager.getRemoteParamText(cameraParam, viewModel.describeValue(cameraParam), 0);
                if (TextUtils.isEmpty(remoteParamText)) {
                    remoteParamText = "remote_recmode2_p";
                }
                remoteShootingActivity.setViewState(((CameraFocusBinding) remoteShootingActivity.binding).rightLayout.getChildAt(5), hasItems != 0, remoteParamText, null);
                return;
            }
            case 27: {
                Boolean bool = (Boolean) obj;
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                remoteShootingActivity.getClass();
                // Only true opens the photo style option dialog; false does nothing.
                if (bool.booleanValue()) {
                    remoteShootingActivity.showOptionDialog(CameraParam.photostyle);
                    return;
                }
                return;
            }
            default: {
                List list = (List) obj;
                Boolean bool = Boolean.FALSE;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                CameraStateHolder cameraStateHolder = remoteShootingActivity.cameraSettings;
                // The list is not read. focusData is cleared only when steadyShot holds FALSE and
                // the title does not contain "MC8259"; a null steadyShot value also returns early.
                if (!bool.equals(cameraStateHolder.steadyShot.value) || cameraStateHolder.title.contains("MC8259")) {
                    return;
                }
                remoteShootingActivity.viewModel.focusData.setValue(null);
                return;
            }
        }
    }
}
