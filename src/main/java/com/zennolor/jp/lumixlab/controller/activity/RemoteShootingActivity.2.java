package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.CurveTables;
import analytics.EnumOrdinals;
import app.analytics.ThreadLock;
import analytics.ToolHelper;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.lifecycle.J_2;

import app.binding.CameraFocusBinding;
import app.binding.GridPanelBinding;
import app.binding.OverlayBinding;

import app.camera.AspectRatioItem;
import app.camera.CameraInfo;
import app.camera.CameraStateHolder;
import app.camera.CameraStatusPacket;
import app.camera.CameraViewModel;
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
import app.listeners.RemoteClickListener;
import app.listeners.RemoteUiTask;
import app.listeners.ShootingTouchListener;
import app.listeners.TransferBaseActivity;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Shooting screen for a remote camera. applyCameraStatus mirrors each status packet into
 * cameraSettings, the view model and the views.
 */
@SuppressLint("DiscouragedApi")
public class RemoteShootingActivity extends TransferBaseActivity implements SensorEventListener {
    public CameraViewModel viewModel;
    public RemoteClickListener primaryClickListener;
    public ShootingTouchListener touchListener;
    public RemoteClickListener secondaryClickListener;
    public GridPanelBinding gridPanelBinding;
    public OverlayBinding overlayBinding;
    public final CameraStateHolder cameraSettings;
    public final J_2 bitmapState;
    /**
     * Selects which seek bar follows the camera: shtrspeed for the shutter speed bar, focal for
     * the aperture bar.
     */
    public CameraParam currentMenu;
    public final LinkedBlockingDeque commandQueue;
    public final ByteBuffer frameBuffer;
    public final long[] frameState;
    public CameraStatusPacket cameraStatus;
    public boolean isPolling;
    public boolean connected;
    public final J_2 exposureLiveData;
    /**
     * While non-zero, camera values do not move the seek bar.
     */
    public int adjustCount;
    /**
     * Camera values move the seek bar only once more than 200 ms have passed since this time.
     */
    public long lastPollTime;
    /**
     * Shutter speed and angle are refreshed from packets only while this is true.
     */
    public boolean focusing;
    /**
     * Zeroed before a button is clicked through programmatically.
     */
    public long lastActionTime;

    /**
     * Mirrors one status packet into cameraSettings, the view model and the views. The first three
     * fields come from the data argument. Every later step reads this.cameraStatus, so that field
     * must already hold the same packet. Each step has its own try, so one unreadable field still
     * leaves the others applied. A step outside a try aborts everything after it through the outer
     * catch. Held values are written only when they differ from the packet, unless a comment says
     * otherwise.
     */
    public final void applyCameraStatus(CameraStatusPacket data) {
        CameraStateHolder settings = cameraSettings;
        try {
            try {
                String monitorMode = ((SettingValue) data.getSettings().get(0)).getMonitorMode();
                if (!AppUtilManager.isHexEqual((String) settings.monitorMode.getValue(), monitorMode)) {
                    settings.monitorMode.setValue(monitorMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String hdmiRawOutput = ((SettingValue) data.getSettings().get(0)).hdmiRawOutput;
                if (!AppUtilManager.isHexEqual((String) settings.hdmiRawOutput.getValue(), hdmiRawOutput)) {
                    settings.hdmiRawOutput.setValue(hdmiRawOutput);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String stabilizerMode = ((SettingValue) data.getSettings().get(0)).getStabilizerMode();
                if (!AppUtilManager.isHexEqual((String) settings.stabilizerMode.getValue(), stabilizerMode)) {
                    settings.stabilizerMode.setValue(stabilizerMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ArrayList items = data.getSettings();
                SettingValue camState = (SettingValue) items.get(0);
                boolean locked = !AppUtilManager.isHexEqual("0x00", camState.getLockState());
                if (locked != ((Boolean) settings.locked.getValue()).booleanValue()) {
                    settings.locked.setValue(locked);
                }
                String recMode = camState.recMode.toLowerCase();
                String customMode;
                // contains is a substring test on the lowercased code, so "0x0008" and "0x000A"
                // both match. For any code not listed, the custom mode is forced to "ffff".
                if (!recMode.contains("0008") && !recMode.contains("0009") && !recMode.contains("000a")
                        && !recMode.contains("000d") && !recMode.contains("000e") && !recMode.contains("000f")
                        && !recMode.contains("0010") && !recMode.contains("0011") && !recMode.contains("0012")
                        && !recMode.contains("0013") && !recMode.contains("0014") && !recMode.contains("0015")) {
                    customMode = "ffff";
                } else {
                    customMode = camState.getCustomMode();
                    // A listed rec mode that reports custom mode "ffff" is reset on the packet
                    // object and treated as custom index 0.
                    if (AppUtilManager.isHexEqual("ffff", customMode)) {
                        camState.resetCustomMode();
                        customMode = "0x0000";
                    }
                }
                // Only indexes 0 to 11 count as a custom mode. Anything else resets the held
                // custom mode to "ffff". That includes an unparseable value (-1) and the "ffff"
                // forced above, which is 65535 in hex.
                int customIndex = (Integer) AppUtilManager.parseOptionalHexInt(customMode).orElse(-1);
                if (customIndex >= 0 && customIndex <= 11) {
                    if (!AppUtilManager.isHexEqual(customMode, (String) settings.customMode.getValue())) {
                        settings.customMode.setValue(customMode);
                        // recModeChanged makes the recMode2 step further down redraw its icon even
                        // when recMode2 itself is unchanged. That step clears the flag once it has
                        // applied it.
                        settings.recModeChanged = true;
                    }
                    String currentRecMode = camState.recMode;
                    String customRecMode;
                    // For rec modes "0005" and "000c", the same two that map to MOVIE and SQ
                    // further down, the custom rec mode is taken from subRecMode instead.
                    if (!AppUtilManager.isHexEqual(currentRecMode, "0005") && !AppUtilManager.isHexEqual(currentRecMode, "000c")) {
                        customRecMode = camState.recMode;
                    } else {
                        customRecMode = camState.subRecMode;
                    }
                    if (!AppUtilManager.isHexEqual(customRecMode, (String) settings.customRecMode.getValue())) {
                        settings.customRecMode.setValue(customRecMode);
                        settings.recModeChanged = true;
                    }
                    // Runs on every packet with a valid custom index, whether anything changed or
                    // not.
                    refreshRecModeUi();
                } else if (!AppUtilManager.isHexEqual("ffff", (String) settings.customMode.getValue())) {
                    settings.customMode.setValue("ffff");
                    settings.recModeChanged = true;
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Written on every packet, from this.cameraStatus rather than the data argument.
                settings.lensAttached = AppUtilManager.isHexEqual(this.cameraStatus.getLensStatus(), "0x00");
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // An unparseable orientation is passed on to exifOrientationToDegrees as -1.
                int cameraOrientation = AppUtilManager.exifOrientationToDegrees(
                        (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.getOrientation()).orElse(-1));
                if (((Integer) viewModel.storageHolder.getValue()).intValue() != cameraOrientation) {
                    viewModel.storageHolder.setValue(cameraOrientation);
                }
                Integer deviceOrientation = (Integer) viewModel.cameraModeData.d();
                // A missing device orientation counts as 0.
                int orientation = deviceOrientation == null ? 0 : deviceOrientation.intValue();
                if (!"1:1".equals(settings.aspectRatioLabel.getValue()) && !"3:2".equals(settings.aspectRatioLabel.getValue())
                        && !"4:3".equals(settings.aspectRatioLabel.getValue())) {
                    // For ratios other than 1:1, 3:2 and 4:3, the hint shows when device and
                    // camera orientation differ by a quarter turn. Worked: device 90 and camera 0
                    // give 90 and 0 mod 180, so it shows. Device 180 and camera 0 both give 0, so
                    // it hides.
                    if (orientation % 180 == cameraOrientation % 180) {
                        ((CameraFocusBinding) binding).orientationHint.setVisibility(8);
                    } else {
                        ((CameraFocusBinding) binding).orientationHint.setVisibility(0);
                    }
                } else {
                    ((CameraFocusBinding) binding).orientationHint.setVisibility(8);
                    // For 1:1, 3:2 and 4:3 the hint is always hidden and the grid overlay is
                    // switched off.
                    if ((Boolean) settings.gridOverlayShown.getValue()) {
                        settings.gridOverlayShown.setValue(Boolean.FALSE);
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                settings.recordStateActive = AppUtilManager.isHexEqual(
                        ((SettingValue) this.cameraStatus.getSettings().get(0)).getRecordState(), "0x0003");
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                settings.touchEnabled = AppUtilManager.isHexEqual(
                        ((SettingValue) this.cameraStatus.getSettings().get(0)).getTouchState(), "0x0001");
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            // Copied only until both settingsReady and formatReady are set. This step has no try
            // of its own: an exception here, such as one from an empty settings list, lands in the
            // outer catch and skips every step below.
            if (!settings.settingsReady || !settings.formatReady) {
                SettingValue current = (SettingValue) this.cameraStatus.getSettings().get(0);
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
                // Checks the held file type just updated above. For "0x0000" and "0x0001",
                // applyFileTypeQuality is called on the packet's settings entry.
                if (AppUtilManager.isHexEqual("0x0000", (String) settings.imageFileType.getValue())
                        || AppUtilManager.isHexEqual("0x0001", (String) settings.imageFileType.getValue())) {
                    current.applyFileTypeQuality();
                }
            }

            try {
                // Seconds left of a 3 s countdown started when the shooting state turns to "06"
                if (AppUtilManager.isHexEqual(this.cameraStatus.getShootingState(), "06")) {
                    if (((Long) settings.countdownStart.getValue()).longValue() == 0L) {
                        settings.countdownStart.setValue(Instant.now().toEpochMilli());
                    }
                    // Integer division truncates. Worked: 500 ms elapsed gives 2500 / 1000 = 2,
                    // and 1500 ms gives 1. Exactly 0 ms gives 3, and beyond 2000 ms the result is
                    // 0 or less. Both fall outside 1..2, so the text is blank then.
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
                // Stored as an int for the busy-state and focus steps at the end, which read this
                // stored value. Unparseable flags are stored as -1.
                Integer status = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exposureFlags).orElse(-1);
                if (status.intValue() != ((Integer) settings.exposureFlags.getValue()).intValue()) {
                    settings.exposureFlags.setValue(status);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // True only when the first frame's recordingState parses to 1. An empty frame list
                // throws here and leaves the stored value as it was.
                boolean shootingActive = ((Integer) AppUtilManager.parseOptionalHexInt(
                        ((FocusFrame2) this.cameraStatus.frames.get(0)).recordingState).orElse(Integer.valueOf(-1)))
                        .intValue() == 1;
                if (shootingActive != ((Boolean) settings.shootingActive.getValue()).booleanValue()) {
                    settings.shootingActive.setValue(shootingActive);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                int controlFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.getControlFlags()).orElse(-1);
                // An unparseable value (-1) leaves the locks and the exposure-mode state
                // unchanged.
                if (controlFlags > -1) {
                    // Worked: 0x19 sets bits 0x1, 0x8 and 0x10, giving locks [1, 1, 1] with
                    // exposure mode enabled. 0x2 alone gives [0, 0, 0] with exposure mode
                    // disabled. Slot 1 reads bit 0x10 and slot 2 reads bit 0x8.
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
                        // controlLocks was changed in place, so old and new are the same array.
                        // The same instance is passed to setValue once, however many of the three
                        // slots changed.
                        controlLocks.setValue((int[]) controlLocks.getValue());
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                int extraFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.getExtraFlags()).orElse(-1);
                if (extraFlags > -1) {
                    // Bit 0x8 set turns useShutterAngle off. For example, 0x08 gives false and
                    // 0x00 gives true; unparseable flags leave it unchanged.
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

            // The frame steps run only when the frame list is non-empty.
            ArrayList frames = this.cameraStatus.frames;
            if (!CollectionUtils.isEmpty(frames)) {
                FocusFrame2 frame = (FocusFrame2) frames.get(0);
                try {
                    // countUnavailable shows "-----". While recordingBusy is set, the count is
                    // left as it is.
                    if (settings.countUnavailable) {
                        ((CameraFocusBinding) binding).remainingText.setText("-----");
                    } else if (!(Boolean) settings.recordingBusy.getValue()) {
                        // Picture mode shows a shot count; every other capture mode shows a
                        // duration formatted from seconds.
                        if (settings.captureMode.getValue() == CaptureMode.PICTURE) {
                            String remainingShots = frame.getRemainingShots();
                            // "ffffffff" leaves the shown value unchanged, and an unparseable one
                            // shows 0.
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
                    // Codes other than "00" and "ff" select one icon from aspectRatioMapper and
                    // hide the sub icon and badge. A code missing from the map falls back to a
                    // fixed drawable id.
                    if (!AppUtilManager.isHexEqual(iconCode, "00") && !AppUtilManager.isHexEqual(iconCode, "ff")) {
                        ((CameraFocusBinding) binding).frameSubIcon.setVisibility(8);
                        ((CameraFocusBinding) binding).frameBadge.setVisibility(8);
                        Integer iconKey = (Integer) AppUtilManager.parseOptionalHexInt(iconCode).orElse(-1);
                        Integer iconRes = (Integer) CameraViewModel.aspectRatioMapper.get(iconKey);
                        Integer drawableRes = iconRes == null ? Integer.valueOf(2131233396) : iconRes;
                        ((CameraFocusBinding) binding).frameMainIcon.setImageDrawable(
                                ContextCompat.getDrawable(currentActivity, drawableRes));
                    } else {
                        // For "00" or "ff", the main and sub codes are looked up in
                        // focusIconMapper. If only one is mapped, it is shown in the main slot. If
                        // neither is mapped, the icons keep whatever an earlier packet set.
                        String mainCode = frame.getMainIconCode();
                        String subCode = frame.getSubIconCode();
                        // The badge shows only when the first camera info's model equals "01". An
                        // empty info list throws and skips this step.
                        String model = ((CameraInfo) this.cameraStatus.getCameraInfos().get(0)).getModel();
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
                        if (mainIcon != null && subIcon != null) {
                            ((CameraFocusBinding) binding).frameMainIcon.setVisibility(0);
                            ((CameraFocusBinding) binding).frameSubIcon.setVisibility(0);
                            ((CameraFocusBinding) binding).frameMainIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, mainIcon));
                            ((CameraFocusBinding) binding).frameSubIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, subIcon));
                            // Only these main and sub code pairs get the offset; other pairs with
                            // both icons shown keep none.
                            if ((mainValue == 9 || mainValue == 10 || mainValue == 12
                                    || mainValue == 25 || mainValue == 26 || mainValue == 28
                                    || mainValue == 31 || mainValue == 32 || mainValue == 34)
                                    && (subValue == 13 || subValue == 14 || subValue == 16
                                    || subValue == 25 || subValue == 26 || subValue == 28)) {
                                // Both icons shown side by side: shift them apart
                                if (((CameraFocusBinding) binding).frameMainIcon.getTranslationX() == 0.0F) {
                                    // Applied only while the offset is 0, so repeated packets do
                                    // not add up. Worked: a measured width of 100 px moves the
                                    // main icon +21 px and the sub icon -21 px. Before layout the
                                    // width is 0, so the offset stays 0 and is tried again on the
                                    // next packet.
                                    float width = ((CameraFocusBinding) binding).frameMainIcon.getMeasuredWidth();
                                    ((CameraFocusBinding) binding).frameMainIcon.setTranslationX(0.21F * width);
                                    ((CameraFocusBinding) binding).frameSubIcon.setTranslationX(width * -0.21F);
                                }
                                // Keeps this offset from being undone by the reset below.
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
                    // Any other icon state, including the single-icon branches above, clears an
                    // offset left from an earlier packet.
                    if (resetOffset && ((CameraFocusBinding) binding).frameMainIcon.getTranslationX() != 0.0F) {
                        ((CameraFocusBinding) binding).frameMainIcon.setTranslationX(0.0F);
                        ((CameraFocusBinding) binding).frameSubIcon.setTranslationX(0.0F);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }
            }

            try {
                String indicatorValue = this.cameraStatus.getIndicatorValue();
                // "ffff" clears the indicator. Any other value is shown in decimal, and an
                // unparseable one as "-1".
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
                int statusFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.statusFlags).orElse(-1);
                // Bit 0x40 clear means a card is available, and bit 0x20 set means a warning. An
                // unparseable value becomes -1, all bits set, so it reads as no card and a
                // warning.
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
                // Bit 0x10 of statusFlags on its own also counts as a long exposure.
                boolean statusExposure = (((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.statusFlags)
                        .orElse(Integer.valueOf(-1))).intValue() & 0x10) != 0;
                int exposureFlags = (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.exposureFlags).orElse(-1);
                boolean exposureFlagSet = (exposureFlags & 1) != 0;
                boolean secondFlagSet = (exposureFlags & 4) != 0;
                boolean frameRecording = ((Integer) AppUtilManager.parseOptionalHexInt(
                        ((FocusFrame2) this.cameraStatus.frames.get(0)).recordingState).orElse(Integer.valueOf(-1)))
                        .intValue() == 1;
                // A long shutter needs exposure bit 0x1 set, bit 0x4 clear, the first frame
                // recording, a shutter speed other than "0x4000" and a shooting function other
                // than "synthesis". An empty frame list throws and skips this whole step.
                boolean longShutter = exposureFlagSet && !secondFlagSet && frameRecording
                        && !AppUtilManager.isHexEqual("0x4000", (String) settings.shutterSpeed.getValue())
                        && !"synthesis".equals(settings.shootingFunction);
                boolean longExposure = statusExposure || longShutter;
                // longExposure, exposureFlagSet and longExposureShown are written on every packet,
                // not only on change.
                settings.longExposure.setValue(longExposure);
                boolean requested = (Boolean) settings.longExposureRequested.getValue();
                settings.exposureFlagSet.setValue(exposureFlagSet);
                settings.longExposureShown.setValue(longExposure || requested);
                // When a long exposure is neither active nor requested, the message is cleared
                // only if it is one of the two long-exposure messages. When one is active or
                // requested, the message is written only if it is empty, so another message
                // already shown is kept. longShutter picks the "isLongTimeSS" marker over the
                // string resource.
                if (!longExposure && !requested || !TextUtils.isEmpty((CharSequence) settings.statusMessage.getValue())) {
                    if (!longExposure && !requested
                            && (currentActivity.getString(2132018010).equals(settings.statusMessage.getValue())
                            || "isLongTimeSS".equals(settings.statusMessage.getValue()))) {
                        settings.statusMessage.setValue("");
                    }
                } else {
                    settings.statusMessage.setValue(longShutter ? "isLongTimeSS" : currentActivity.getString(2132018010));
                }
            } catch (Exception e) {
                ThreadLock.waitLock();
            }

            try {
                String driveStatus = this.cameraStatus.getDriveStatus();
                // "0x07" sets driveStatusActive, "0x14" shows the preCapture message and "0x09"
                // sets driveStatusPaused; any other status clears all three.
                settings.driveStatusActive = AppUtilManager.isHexEqual(driveStatus, "0x07");
                boolean preCapture = AppUtilManager.isHexEqual(driveStatus, "0x14");
                boolean paused = AppUtilManager.isHexEqual(driveStatus, "0x09");
                if (paused != ((Boolean) settings.driveStatusPaused.getValue()).booleanValue()) {
                    settings.driveStatusPaused.setValue(paused);
                }
                // Runs after longExposureShown is set above. When the preCapture message ends, the
                // long-exposure message comes back if one is shown; otherwise the message is
                // cleared.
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
                // Same pattern for the "synthesis" function. It runs last, so its message is the
                // one left when it and the preCapture message both apply to one packet.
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

            // Everything in this block needs a settings entry. zoomAvailable and
            // focusAssistAvailable are set outside a try, so a failure there skips the rest of the
            // method.
            if (!this.cameraStatus.getSettings().isEmpty()) {
                SettingValue camState = (SettingValue) this.cameraStatus.getSettings().get(0);
                settings.zoomAvailable = !AppUtilManager.isHexEqual(camState.getZoomState(), "00");
                settings.focusAssistAvailable = !AppUtilManager.isHexEqual(camState.getFocusAssistState(), "00");

                try {
                    String captureSwitch = camState.getCaptureSwitch();
                    // A reported capture switch sets recordModeKnown and picks the mode directly:
                    // "0000" for PICTURE, "0001" for MOVIE, "0002" for SQ. Any other code clears
                    // pictureMode but leaves captureMode as it was.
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
                        // "ffff" means no switch is reported, so recordModeKnown is cleared. The
                        // mode then comes from recMode: "0005" gives MOVIE, "000c" gives SQ, and
                        // everything else gives PICTURE.
                        if (Boolean.TRUE.equals(settings.recordModeKnown.getValue())) {
                            settings.recordModeKnown.setValue(Boolean.FALSE);
                        }
                        String recMode = camState.recMode;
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
                    String recMode = camState.recMode;
                    if (!AppUtilManager.isHexEqual("0005", recMode) && !AppUtilManager.isHexEqual("000c", recMode)) {
                        // Applied when recMode2 changes or when recModeChanged was flagged.
                        // recMode2 always stores the camera's rec mode. With a custom mode active,
                        // and either the record mode known or picture mode set, the icon is drawn
                        // for customRecMode instead.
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
                            // A code with no recmode2 text gets no icon update, although recMode2
                            // has already been stored and the flag cleared.
                            if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(recMode2Param, recMode, 0))) {
                                RecMode2Setting recModeSetting = new RecMode2Setting();
                                recModeSetting.setValue(recMode);
                                updateIconByName(recMode2Param, recMode, recModeSetting);
                            }
                        }
                    } else {
                        String subRecMode = camState.subRecMode;
                        if (!AppUtilManager.isHexEqual(subRecMode, "ffff")) {
                            Optional subOptional = AppUtilManager.parseOptionalHexInt(subRecMode);
                            int subIndex = (Integer) subOptional.orElse(-1);
                            // Only subRecMode 1 to 4 are used, shifted down by one. Worked:
                            // subRecMode "0003" gives 3, and recMode2 becomes "0x" followed by the
                            // hex of 2. Values outside 1..4 change nothing and leave
                            // recModeChanged set.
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
                            // subRecMode "ffff" resets recMode2 to "0000" with the
                            // remote_recmode2_p drawable, once, until recMode2 changes again.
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
                    // Only "00" and "01" are applied; any other code keeps the previous lock
                    // state.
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
                    if (!AppUtilManager.isHexEqual((String) settings.photoStyle.getValue(), photoStyle)) {
                        settings.photoStyle.setValue(photoStyle);
                        // On a change, "ffff" empties the style list, and any other value requests
                        // the list when none is held.
                        if (AppUtilManager.isHexEqual("ffff", photoStyle)) {
                            viewModel.photostyleData.l(new ArrayList<>());
                        } else if (CollectionUtils.isEmpty((Collection) viewModel.photostyleData.d())) {
                            enqueueCommand(CameraParam.photostyle, new RemoteUiTask(this, 27));
                        }
                    }
                    if (!(Boolean) settings.stillShootingBusy.getValue()) {
                        String videoQuality = camState.videoQuality;
                        // The icon is forced to "0x0028", while the held value is not, in two
                        // cases. One is when the video quality text contains "RAW" in any case.
                        // The other is when the style is "ffff" while HDMI raw output is "0x0001".
                        // The icon is left alone while still shooting is busy.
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
                    // Quality, video quality and format are frozen while recording or still
                    // shooting is busy.
                    if (!(Boolean) settings.recordingBusy.getValue() && !(Boolean) settings.stillShootingBusy.getValue()) {
                        if (!AppUtilManager.isHexEqual(camState.videoFormat, (String) settings.videoFormat.getValue())) {
                            settings.videoFormat.setValue(camState.videoFormat);
                        }
                        if (!AppUtilManager.isHexEqual(camState.videoQuality, (String) settings.videoQuality.getValue())) {
                            settings.videoQuality.setValue(camState.videoQuality);
                        }
                        if (!AppUtilManager.isHexEqual(camState.quality, (String) settings.quality.getValue())) {
                            settings.quality.setValue(camState.quality);
                        }
                        if (!Boolean.TRUE.equals(settings.pictureMode.getValue())) {
                            String videoQuality = camState.videoQuality;
                            CameraParam videoParam = CameraParam.videoquality;
                            String qualityName = AppUtilManager.getRemoteParamText(videoParam, videoQuality, 0);
                            // With HDMI raw output "0x0001", the video quality icon is fixed to
                            // mnu_hdmi_raw_g and "0x77777777" is used to look up the label.
                            if (AppUtilManager.isHexEqual((String) settings.hdmiRawOutput.getValue(), "0x0001")) {
                                videoQuality = "0x77777777";
                                qualityName = "mnu_hdmi_raw_g";
                                VideoQualitySetting videoSetting = new VideoQualitySetting();
                                videoSetting.setValue("0x77777777");
                                updateIconById(currentActivity.getResources()
                                        .getIdentifier("mnu_hdmi_raw_g", "drawable", currentActivity.getPackageName()),
                                        videoParam, videoSetting);
                            } else if (!TextUtils.isEmpty(qualityName)) {
                                // lastVideoQuality remembers the last quality that had text. While
                                // it is set, an unknown quality keeps the current icon and label
                                // instead of switching to the fixed drawable id and a blank label.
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
                            if (!TextUtils.isEmpty(qualityName)) {
                                String label = AppUtilManager.getRemoteParamText(videoParam, videoQuality, 1);
                                // In HDMI raw mode the label is shown as read, with commas turned
                                // into spaces.
                                if (!AppUtilManager.isHexEqual((String) settings.hdmiRawOutput.getValue(), "0x0001")) {
                                    if (!TextUtils.isEmpty((String) settings.videoFormat.getValue())) {
                                        label = AppUtilManager.getRemoteParamText(CameraParam.videoformat,
                                                (String) settings.videoFormat.getValue(), 0) + " " + label;
                                    }
                                    // Frame rates 0 and 65535 are left out of the label.
                                    int frameRate = (Integer) AppUtilManager.parseOptionalHexInt(camState.getFrameRate()).orElse(0);
                                    int commaIndex = label.indexOf(",");
                                    // The first comma becomes a line break with the frame rate put
                                    // after it, and any remaining commas become spaces below.
                                    // Worked: format text "F", label "A,B" and rate 30 give "F
                                    // A\n30/B". With no comma, indexOf returns -1 and substring
                                    // throws, which ends this step.
                                    label = label.substring(0, commaIndex) + "\n"
                                            + (frameRate != 0 && frameRate != 65535 ? frameRate + "/" : "")
                                            + label.substring(commaIndex + 1);
                                }
                                ((CameraFocusBinding) binding).videoQualityText.setText(label.replace(",", " "));
                            } else if (TextUtils.isEmpty(settings.lastVideoQuality)) {
                                ((CameraFocusBinding) binding).videoQualityText.setText("");
                            }
                        } else {
                            // Picture mode forgets lastVideoQuality and always clears the video
                            // quality text.
                            if (!TextUtils.isEmpty(settings.lastVideoQuality)) {
                                settings.lastVideoQuality = "";
                            }
                            String quality = camState.quality;
                            if (!AppUtilManager.isHexEqual("0x0000", (String) settings.imageFileType.getValue())
                                    && !AppUtilManager.isHexEqual("0x0001", (String) settings.imageFileType.getValue())) {
                                CameraParam qualityParam = CameraParam.quality;
                                if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(qualityParam, quality, 0))) {
                                    QualitySetting qualitySetting = new QualitySetting();
                                    qualitySetting.setValue(quality);
                                    updateIconByName(qualityParam, quality, qualitySetting);
                                } else {
                                    String recordingStatus = settings.recordingStatus;
                                    // An unknown quality shows the fixed drawable id only when
                                    // recordingStatus is null or "off".
                                    if (recordingStatus == null || "off".equals(recordingStatus)) {
                                        QualitySetting qualitySetting = new QualitySetting();
                                        qualitySetting.setValue("");
                                        updateIconById(2131231343, qualityParam, qualitySetting);
                                    }
                                }
                            } else {
                                // JPEG/HEIF file types use a combined quality icon
                                int qualityIcon = getQualityIcon();
                                // A non-positive id means there is no combined icon, so the fixed
                                // drawable id is shown instead.
                                if (qualityIcon > 0) {
                                    QualitySetting qualitySetting = new QualitySetting();
                                    qualitySetting.setValue("JPEGHEIF");
                                    // While the settings bar's second button is selected, the
                                    // drawable named getQualityKey() plus "_select" is used. The
                                    // button is made clickable again if it was not.
                                    if (((CameraFocusBinding) binding).settingsBar.getChildAt(1).isSelected()) {
                                        String iconName = getQualityKey().concat("_select");
                                        Resources resources = currentActivity.getResources();
                                        String packageName = currentActivity.getPackageName();
                                        updateIconById(resources.getIdentifier(iconName, "drawable", packageName),
                                                CameraParam.quality, qualitySetting);
                                    } else {
                                        updateIconById(qualityIcon, CameraParam.quality, qualitySetting);
                                    }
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
                    // Outside picture mode, on every packet, the ratio is held as "ffff", the list
                    // is emptied and the button is shown with ic_trans.
                    if (!Boolean.TRUE.equals(settings.pictureMode.getValue())) {
                        if (!AppUtilManager.isHexEqual("ffff", (String) settings.aspectRatio.getValue())) {
                            settings.aspectRatio.setValue("ffff");
                        }
                        viewModel.aspectRatioData.k(new ArrayList<>());
                        AspectRatioItem aspectItem = new AspectRatioItem();
                        aspectItem.setValue("ffff");
                        Resources resources = currentActivity.getResources();
                        String packageName = currentActivity.getPackageName();
                        int identifier = resources.getIdentifier("ic_trans", "drawable", packageName);
                        updateSettingView(CameraParam.aspectratio, null, null, identifier, null, false, aspectItem);
                    } else {
                        // The list is requested when the ratio moves from "ffff" to a real value
                        // and no list is held.
                        if (AppUtilManager.isHexEqual("ffff", (String) settings.aspectRatio.getValue())
                                && !AppUtilManager.isHexEqual("ffff", aspectRatio)
                                && CollectionUtils.isEmpty((Collection) viewModel.aspectRatioData.d())) {
                            enqueueCommand(CameraParam.aspectratio, new RemoteUiTask(this, 28));
                        }
                        if (!AppUtilManager.isHexEqual(aspectRatio, (String) settings.aspectRatio.getValue())) {
                            settings.aspectRatio.setValue(aspectRatio);
                            CameraParam aspectParam = CameraParam.aspectratio;
                            if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(aspectParam, aspectRatio, 0))) {
                                AspectRatioItem aspectItem = new AspectRatioItem();
                                aspectItem.setValue(aspectRatio);
                                updateIconByName(aspectParam, aspectRatio, aspectItem);
                            }
                        }
                        // While recordingStatus is "off" or "waiting", the list is fetched when
                        // absent.
                        if ("off".equals(settings.recordingStatus) || "waiting".equals(settings.recordingStatus)) {
                            if (viewModel.aspectRatioData.d() == null) {
                                // An empty list is stored before the request is queued. The null
                                // check then fails on later packets, so the request is queued once
                                // until the list is set back to null.
                                viewModel.aspectRatioData.k(new ArrayList<>());
                                enqueueCommand(CameraParam.aspectratio, new RemoteUiTask(this, 29));
                            }
                        } else if (((CameraFocusBinding) binding).settingsBar.getChildAt(2).isClickable()) {
                            // In any other recording status the list is dropped, but only while
                            // the settings bar's third button is clickable.
                            viewModel.aspectRatioData.k(null);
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
                        // Drive mode "0x0004" marks interval shooting. With intervalState "0001",
                        // the local code becomes "0x10005", so the held value and the icon use
                        // that code rather than the camera's.
                        if (AppUtilManager.isHexEqual(driveMode, "0x0004")) {
                            settings.intervalActive.setValue(Boolean.TRUE);
                            String intervalState = (String) settings.intervalState.getValue();
                            if (AppUtilManager.isHexEqual(intervalState, "0001")) {
                                driveMode = "0x10005";
                            }
                        } else {
                            settings.intervalActive.setValue(Boolean.FALSE);
                            // Outside interval shooting, an "intervalStatusRec" marker is removed
                            // from the button tag and its colour filter is reset; a tag without
                            // the marker is left alone.
                            Object tag = ((CameraFocusBinding) binding).driveModeButton.getTag();
                            if (tag instanceof String) {
                                String tagText = (String) tag;
                                if (tagText.contains("intervalStatusRec")) {
                                    ((CameraFocusBinding) binding).driveModeButton.setColorFilter(currentActivity.getColor(2131100509));
                                    ((CameraFocusBinding) binding).driveModeButton.setTag(tagText.replace("intervalStatusRec", ""));
                                }
                            }
                        }
                        // A self-timer other than "0000" drops the drive mode list. Otherwise the
                        // list is requested when absent, unless the drive mode is "ffff".
                        if (!AppUtilManager.isHexEqual(camState.selfTimer, "0000")) {
                            if (!CollectionUtils.isEmpty((Collection) viewModel.driveModeData.d())) {
                                viewModel.driveModeData.k(null);
                            }
                        } else if (!AppUtilManager.isHexEqual("ffff", driveMode) && viewModel.driveModeData.d() == null) {
                            enqueueCommand(CameraParam.drivemode, new IndexedUpdateRunnable(this, 0));
                        }
                        if (!AppUtilManager.isHexEqual((String) settings.driveMode.getValue(), driveMode)) {
                            settings.driveMode.setValue(driveMode);
                            CameraParam driveParam = CameraParam.drivemode;
                            if (!TextUtils.isEmpty(AppUtilManager.getRemoteParamText(driveParam, driveMode, 0))) {
                                DriveModeItem driveItem = new DriveModeItem();
                                driveItem.setValue(driveMode);
                                // "0003" uses the remote_drivemode_normal drawable. "0001" is
                                // skipped here because its icon is drawn from the burst speed
                                // below.
                                if (AppUtilManager.isHexEqual(driveMode, "0003")) {
                                    updateSettingView(driveParam, null, null,
                                            currentActivity.getResources().getIdentifier("remote_drivemode_normal",
                                                    "drawable", currentActivity.getPackageName()), null, true, driveItem);
                                } else if (!AppUtilManager.isHexEqual(driveMode, "0001")) {
                                    updateIconByName(driveParam, driveMode, driveItem);
                                }
                            }
                        }
                        // Burst speeds are the camera value with "1" in front, so "0002" becomes
                        // "10002". A zero burst speed becomes "0x0001" in drive mode "0001" and
                        // "0x0007" otherwise; a zero movie burst speed becomes "0x0008".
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
                        // Unlike the update above, these icons are redrawn on every packet for
                        // drive modes "0001", "0007", "0008" and "0009".
                        if (AppUtilManager.isHexEqual(driveMode, "0001")) {
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setValue(burstSpeed);
                            updateIconByName(CameraParam.drivemode, burstSpeed, driveItem);
                        } else if (AppUtilManager.isHexEqual(driveMode, "0007")) {
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setValue(burstSpeed);
                            updateIconByName(CameraParam.drivemode, burstSpeed, driveItem);
                        } else if (AppUtilManager.isHexEqual(driveMode, "0008")) {
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setValue(movieBurstSpeed);
                            updateIconByName(CameraParam.drivemode, movieBurstSpeed, driveItem);
                        } else if (AppUtilManager.isHexEqual(driveMode, "0009")) {
                            // For "0009", burstOption "0x0001" appends "1" to the code used for
                            // the icon, so "0009" becomes "00091".
                            if (AppUtilManager.isHexEqual((String) settings.burstOption.getValue(), "0x0001")) {
                                driveMode = driveMode + "1";
                            }
                            DriveModeItem driveItem = new DriveModeItem();
                            driveItem.setValue(driveMode);
                            updateIconByName(CameraParam.drivemode, driveMode, driveItem);
                        }
                    } else {
                        // Outside picture mode, on every packet, the drive mode is held as "ffff",
                        // its list is dropped and the button is shown with ic_trans.
                        if (!AppUtilManager.isHexEqual((String) settings.driveMode.getValue(), "ffff")) {
                            settings.driveMode.setValue("ffff");
                        }
                        if (viewModel.driveModeData.d() != null) {
                            viewModel.driveModeData.k(null);
                        }
                        DriveModeItem driveItem = new DriveModeItem();
                        driveItem.setValue("ffff");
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
                    // Reads the camera's drive mode, not the local copy rewritten for interval
                    // shooting. "ffff" hides the self-timer the same way the drive mode step does.
                    if (AppUtilManager.isHexEqual(camState.driveMode, "ffff")) {
                        if (!AppUtilManager.isHexEqual((String) settings.selfTimer.getValue(), "ffff")) {
                            settings.selfTimer.setValue("ffff");
                        }
                        if (viewModel.selfTimerData.d() != null) {
                            viewModel.selfTimerData.k(null);
                        }
                        SelfTimerSetting timerSetting = new SelfTimerSetting();
                        timerSetting.setValue("ffff");
                        int identifier = currentActivity.getResources()
                                .getIdentifier("ic_trans", "drawable", currentActivity.getPackageName());
                        updateSettingView(CameraParam.selftimer, null, null, identifier, null, false, timerSetting);
                    } else {
                        // True whenever the ordinal of connectionType is not 1.
                        boolean otherConnection = EnumOrdinals.ordinalOf(settings.connectionType) != 1;
                        boolean unlocked = Boolean.FALSE.equals(settings.selfTimerLocked.getValue());
                        boolean driveModeNormal = AppUtilManager.isHexEqual(camState.driveMode, "0003");
                        // With that connection, the timer unlocked and a drive mode other than
                        // "0003", the list is dropped and the "_g" drawable is used.
                        if (otherConnection && unlocked && !driveModeNormal) {
                            if (viewModel.selfTimerData.d() != null) {
                                viewModel.selfTimerData.k(null);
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
                            // A count change on its own also redraws, looking up the icon name if
                            // the self-timer itself did not change.
                            if (!AppUtilManager.isHexEqual((String) settings.selfTimerCount.getValue(), selfTimerCount)) {
                                settings.selfTimerCount.setValue(selfTimerCount);
                                if (TextUtils.isEmpty(iconName)) {
                                    iconName = AppUtilManager.getRemoteParamText(CameraParam.selftimer, selfTimer, 0);
                                }
                                changed = true;
                            }
                            if (changed && !TextUtils.isEmpty(iconName)) {
                                // For self-timer "0x0004" the count is appended, defaulting to 3
                                // when unparseable. Worked: count "0x0005" gives iconName +
                                // "_5_g".
                                String drawableName = (AppUtilManager.isHexEqual(selfTimer, "0x0004")
                                        ? iconName + "_" + ((Integer) AppUtilManager.parseOptionalHexInt(selfTimerCount)
                                        .orElse(Integer.valueOf(3))).intValue() : iconName) + "_g";
                                SelfTimerSetting timerSetting = new SelfTimerSetting();
                                timerSetting.setValue(selfTimer);
                                updateSettingView(CameraParam.selftimer, null, null, -1, drawableName, false, timerSetting);
                            }
                        } else if (!(Boolean) settings.stillShootingBusy.getValue()) {
                            // Not still shooting: the plain drawable is used, and the list is
                            // requested when absent. While still shooting, only the list is
                            // dropped.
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
                                    && viewModel.selfTimerData.d() == null) {
                                enqueueCommand(CameraParam.selftimer, new IndexedUpdateRunnable(this, 1));
                            }
                        } else if (!CollectionUtils.isEmpty((Collection) viewModel.selfTimerData.d())) {
                            viewModel.selfTimerData.k(null);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String lensModel = camState.getLensModel();
                    if (!AppUtilManager.isHexEqual(lensModel, (String) settings.lensModel.d())) {
                        settings.lensModel.l(lensModel);
                    }
                    String lensSerial = camState.getLensSerial();
                    if (!AppUtilManager.isHexEqual(lensSerial, (String) settings.lensSerial.d())) {
                        settings.lensSerial.l(lensSerial);
                    }
                    String lensFirmware = camState.getLensFirmware();
                    if (!AppUtilManager.isHexEqual(lensFirmware, (String) settings.lensFirmware.d())) {
                        settings.lensFirmware.l(lensFirmware);
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String exposure = camState.getExposureValue();
                    // "ffff" falls back to getExposureFallback before the comparison.
                    if (AppUtilManager.isHexEqual(exposure, "ffff")) {
                        exposure = camState.getExposureFallback();
                    }
                    if (!AppUtilManager.isHexEqual((String) settings.exposure.getValue(), exposure)) {
                        settings.exposure.setValue(exposure);
                        CameraParam exposureParam = CameraParam.exposure;
                        String exposureText = AppUtilManager.getRemoteParamText(exposureParam, exposure, 0);
                        if (!TextUtils.isEmpty(exposureText)) {
                            ExposureItem exposureItem = new ExposureItem();
                            exposureItem.setValue(exposure);
                            updateTextValue(exposureParam, exposureText, exposureItem);
                        }
                    }
                } catch (Throwable e) {
                    ThreadLock.waitLock();
                }

                try {
                    String iso = camState.getIso();
                    // An ISO of "FFFFFFFD" means the dB value is shown instead.
                    boolean sensitivityMode = AppUtilManager.isHexEqual("FFFFFFFD", iso);
                    if (!sensitivityMode) {
                        boolean bothAuto = AppUtilManager.isHexEqual(iso, "0xFFFFFFFF")
                                && AppUtilManager.isHexEqual((String) settings.iso.getValue(), "0xFFFFFFFF");
                        // Updates on a change, and also on every packet while both the held and
                        // new ISO are "0xFFFFFFFF". In that case the L or H suffix comes from
                        // isoExtension, which can change while the ISO value stays the same. In
                        // that repeat case the held values are left alone and only the label is
                        // redrawn.
                        if (!AppUtilManager.isHexEqual((String) settings.iso.getValue(), iso) || bothAuto) {
                            if (!bothAuto) {
                                // ISO and dB modes exclude each other. Entering ISO mode sets
                                // sensitivityDb to "FFFE", and entering dB mode sets iso to
                                // "FFFFFFFD", so switching back to either one registers as a
                                // change.
                                settings.sensitivityDb.setValue("FFFE");
                                settings.iso.setValue(iso);
                            }
                            CameraParam isoParam = CameraParam.iso;
                            String isoText = AppUtilManager.getRemoteParamText(isoParam, iso, 0);
                            if (!TextUtils.isEmpty(isoText)) {
                                String suffix;
                                // Worked: iso "0xFFFFFFFF" with isoExtension "0002" and text T
                                // shows "ISOH\nT". "0001" gives "ISOL\nT", and anything else gives
                                // "ISO\nT".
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
                        // A dB value of "FFFE" shows "ISO\nAUTO" and sets the held iso and
                        // sensitivityDb to "FFFFFFFD" and "FFFE".
                        if (!AppUtilManager.isHexEqual("FFFE", sensitivityDb)) {
                            if (!AppUtilManager.isHexEqual((String) settings.sensitivityDb.getValue(), sensitivityDb)) {
                                settings.iso.setValue("FFFFFFFD");
                                settings.sensitivityDb.setValue(sensitivityDb);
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
                            if (!((String) settings.iso.getValue()).equals("FFFFFFFD")) {
                                settings.iso.setValue("FFFFFFFD");
                            }
                            if (!((String) settings.sensitivityDb.getValue()).equals("FFFE")) {
                                settings.sensitivityDb.setValue("FFFE");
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
                    if (AppUtilManager.isHexEqual("FFFF", whiteBalance)) {
                        // "FFFF" shows the icon for "0x0002" and requests the list again only when
                        // one is held. Any other value requests the list only when none is held.
                        if (viewModel.whiteBalanceData.d() != null) {
                            enqueueCommand(CameraParam.whitebalance, new IndexedUpdateRunnable(this, 2));
                        }
                        WhiteBalanceSetting balanceSetting = new WhiteBalanceSetting();
                        balanceSetting.setValue("0x0002");
                        updateIconByName(CameraParam.whitebalance, "0x0002", balanceSetting);
                    } else {
                        if (viewModel.whiteBalanceData.d() == null) {
                            enqueueCommand(CameraParam.whitebalance, new IndexedUpdateRunnable(this, 3));
                        }
                        // Written on every packet, not only on change.
                        settings.whiteBalance.setValue(whiteBalance);
                        CameraParam balanceParam = CameraParam.whitebalance;
                        String iconName = AppUtilManager.getRemoteParamText(balanceParam, whiteBalance, 0);
                        if (!TextUtils.isEmpty(iconName)) {
                            WhiteBalanceSetting balanceSetting = new WhiteBalanceSetting();
                            balanceSetting.setValue(whiteBalance);
                            // While still shooting, the "_g" variant of the icon name is used.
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
                    // Indexes above 40 and unparseable ones are both stored as -1.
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
                // Shutter speed and angle are refreshed only while focusing is set and the packet
                // has a settings entry.
                if (!this.cameraStatus.getSettings().isEmpty() && this.focusing) {
                    SettingValue camState = (SettingValue) this.cameraStatus.getSettings().get(0);
                    boolean useShutterAngle = (Boolean) settings.useShutterAngle.getValue();
                    // Leaving shutter-angle mode: a stored angle is cleared along with its list. A
                    // selected shutter button is clicked through first, with lastActionTime zeroed
                    // beforehand. Because the angle is emptied, this runs once per switch.
                    if (!useShutterAngle) {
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
                            viewModel.shutterAngleData.k(null);
                        }
                        if ((Boolean) settings.synchroScan.getValue()) {
                            CameraStatusPacket status = this.cameraStatus;
                            // The packet's shutterSpeed and shutterAngle strings are joined and
                            // parsed as one hex number, then divided by ten. Worked: "0x01" and
                            // "F4" form "0x01F4", which is 500 and is shown as 50.0. An
                            // unparseable result gives -0.1 and is skipped by the check below.
                            float synchroValue = ((Integer) AppUtilManager.parseOptionalHexInt(status.shutterSpeed + status.shutterAngle)
                                    .orElse(-1)).intValue() / 10.0F;
                            if (synchroValue >= 0.0F) {
                                ShutterSpeedSetting shutterSetting = new ShutterSpeedSetting();
                                shutterSetting.setValue("" + synchroValue);
                                updateTextValue(CameraParam.shtrspeedAngle, "SS\n" + synchroValue, shutterSetting);
                                settings.shutterSpeed.setValue("");
                                if (((CameraFocusBinding) binding).exposureBar.getChildAt(1).isClickable()) {
                                    updateMenuButton(((CameraFocusBinding) binding).exposureBar.getChildAt(1), false, null,
                                            "SS\n" + synchroValue);
                                }
                            }
                        } else {
                            String[][] speeds = (String[][]) viewModel.shutterSpeedData.d();
                            long speedValue = (Long) AppUtilManager.parseOptionalHexLong(this.cameraStatus.shutterSpeed).orElse(-1L);
                            if (speeds == null) {
                                // With no list published yet, one is sliced from the packet's min
                                // and max for the lookup below; missing bounds become 0.
                                speeds = sliceRange((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.shutterSpeedMin).orElse(0),
                                        (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.shutterSpeedMax).orElse(0));
                                String recMode2 = (String) settings.recMode2.getValue();
                                // In picture mode with recMode2 "0x0003", a row carrying 16384 is
                                // put in front. Worked: a slice of 10 rows becomes 11 with the
                                // added row at index 0, so every seek bar position shifts by one.
                                if (AppUtilManager.isHexEqual("0x0003", recMode2) && (Boolean) settings.pictureMode.getValue()
                                        && speeds != null && speeds.length > 0) {
                                    String[][] extended = new String[speeds.length + 1][];
                                    extended[0] = new String[]{CurveTables.shutterSpeedTable[0][0], "16384"};
                                    System.arraycopy(speeds, 0, extended, 1, speeds.length);
                                    speeds = extended;
                                }
                            }
                            // With exposure control enabled the list is always rebuilt and
                            // published. Otherwise null is published, but the local list is still
                            // used for the label lookup below.
                            if (isExposureEnabled()) {
                                speeds = sliceRange((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.shutterSpeedMin).orElse(0),
                                        (Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.shutterSpeedMax).orElse(0));
                                if (AppUtilManager.isHexEqual("0x0003", (String) settings.recMode2.getValue())
                                        && (Boolean) settings.pictureMode.getValue() && speeds != null && speeds.length > 0) {
                                    String[][] extended = new String[speeds.length + 1][];
                                    extended[0] = new String[]{CurveTables.shutterSpeedTable[0][0], "16384"};
                                    System.arraycopy(speeds, 0, extended, 1, speeds.length);
                                    speeds = extended;
                                }
                                viewModel.shutterSpeedData.k(speeds);
                            } else {
                                viewModel.shutterSpeedData.k(null);
                            }
                            if (speeds != null) {
                                // Only positions below 32767 after toSignedShort are looked up;
                                // larger ones leave the label and seek bar as they are.
                                long position = toSignedShort(speedValue);
                                if (position < 32767L) {
                                    int tableIndex;
                                    // Position 16384 maps to row 0 of shutterSpeedTable; every
                                    // other position is shifted up by one, so row 0 is reserved
                                    // for it. This matches the extra first row carrying "16384"
                                    // that is put in front of the list for recMode2 "0x0003" in
                                    // picture mode.
                                    if (16384L == position) {
                                        tableIndex = 0;
                                    } else {
                                        tableIndex = ToolHelper.getFocusIndexFromPosition((int) position) + 1;
                                    }
                                    if (tableIndex >= 0) {
                                        String[][] table = CurveTables.shutterSpeedTable;
                                        // Rows 0 to 67 are valid; a larger index leaves everything
                                        // unchanged. Column 0 is the label shown, and column 1 is
                                        // a decimal number turned into the hex value held in
                                        // shutterSpeed. 16384, for example, is 4000 in hex, the
                                        // value the long-exposure step compares against.
                                        if (tableIndex < 68) {
                                            String speedLabel = table[tableIndex][0];
                                            String speedHex = "0x" + AppUtilManager.toHexMinLength(Long.parseLong(table[tableIndex][1]));
                                            // The seek bar follows the camera only while the
                                            // shutter menu is open, adjustCount is 0 and more than
                                            // 200 ms have passed since lastPollTime. A label
                                            // missing from the current list puts the bar at 0.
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
                                            // The label is redrawn only when the hex value
                                            // changes. It prefers the matching label from the
                                            // current list and falls back to the table's label
                                            // when the list has none.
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
                        String shutterAngle = camState.getShutterAngle();
                        // Falls back to the packet-level angle when the settings entry reports
                        // "ffff"; if both are "ffff", nothing in this mode is updated.
                        if (AppUtilManager.isHexEqual(shutterAngle, "ffff")) {
                            shutterAngle = this.cameraStatus.shutterAngle;
                        }
                        if (!AppUtilManager.isHexEqual(shutterAngle, "ffff")) {
                            // Entering shutter-angle mode is detected by an empty stored angle.
                            // The speed list is dropped, and a selected shutter button is clicked
                            // through with lastActionTime zeroed first. Later packets only update
                            // the stored angle.
                            if (TextUtils.isEmpty((CharSequence) settings.shutterAngle.getValue())) {
                                settings.shutterAngle.setValue(shutterAngle);
                                viewModel.shutterSpeedData.k(null);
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
                            // The angle list is requested only when none is held, synchro scan is
                            // off and exposure control is enabled.
                            if (CollectionUtils.isEmpty((Collection) viewModel.shutterAngleData.d())
                                    && !(Boolean) settings.synchroScan.getValue() && isExposureEnabled()) {
                                enqueueCommand(CameraParam.shtrspeedAngle, new IndexedUpdateRunnable(this, 4));
                            }
                            // Angles are held in hundredths of a degree. Worked: 18000 gives 180,
                            // shown as "SS\n180°"; integer division drops any fraction.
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
                        // While still shooting, the shutter label text is recoloured.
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
                int aperture = (int) toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(this.cameraStatus.aperture)
                        .orElse(-1)).intValue());
                CameraStatusPacket status = this.cameraStatus;
                String apertureMin = status.apertureMin;
                String apertureMax = status.apertureMax;
                // Compares against the previous packet's min and max, because the held copies are
                // only brought up to date further down. Moving those updates above this check
                // would stop the ranges from being rebuilt when the range changes. The ranges are
                // also built when none are stored yet.
                if (!AppUtilManager.isHexEqual(apertureMin, (String) settings.apertureMin.getValue())
                        || !AppUtilManager.isHexEqual(apertureMax, (String) settings.apertureMax.getValue())
                        || settings.apertureRanges.getValue() == null) {
                    int minValue = (int) toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(apertureMin).orElse(0)).intValue());
                    int maxValue = (int) toSignedShort(((Integer) AppUtilManager.parseOptionalHexInt(apertureMax).orElse(0)).intValue());
                    // The current aperture is passed in only when the ranges are rebuilt; later
                    // aperture changes within the same min and max reuse the stored ranges.
                    settings.apertureRanges.setValue(computeExposureRange(minValue, maxValue, aperture));
                }
                if (isMeteringAvailable()) {
                    // Published ranges follow isMeteringAvailable. The seek bar follows the camera
                    // only in the focal menu, with adjustCount 0 and more than 200 ms since
                    // lastPollTime.
                    viewModel.exposureMapper.k((int[][]) settings.apertureRanges.getValue());
                    if (currentMenu == CameraParam.focal && adjustCount == 0
                            && Instant.now().toEpochMilli() - lastPollTime > 200L) {
                        int row = CurveTables.findRowIndex(aperture, (int[][]) viewModel.exposureMapper.d());
                        if (((CameraFocusBinding) binding).valueSeekBar.getProgress() != row) {
                            ((CameraFocusBinding) binding).valueSeekBar.setProgress(row);
                        }
                    }
                } else {
                    viewModel.exposureMapper.k(null);
                }
                if (!AppUtilManager.isHexEqual(this.cameraStatus.apertureMin, (String) settings.apertureMin.getValue())) {
                    settings.apertureMin.setValue(this.cameraStatus.apertureMin);
                }
                if (!AppUtilManager.isHexEqual(this.cameraStatus.apertureMax, (String) settings.apertureMax.getValue())) {
                    settings.apertureMax.setValue(this.cameraStatus.apertureMax);
                }
                FocalSetting focalSetting = new FocalSetting();
                focalSetting.setValue(this.cameraStatus.aperture);
                // The aperture label is redrawn on every packet from CurveTables.helper at
                // getApertureIndex(aperture).
                updateTextValue(CameraParam.focal, "F\n" + (String) CurveTables.helper.get(getApertureIndex(aperture)), focalSetting);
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
                boolean compensationAvailable = isExposureCompensationAvailable();
                if (settings.exposureCompensationAvailable != compensationAvailable) {
                    settings.exposureCompensationAvailable = compensationAvailable;
                    // When compensation becomes unavailable, a selected compensation button is
                    // clicked through, with lastActionTime zeroed first, and the list is set
                    // empty. When it becomes available, the list is requested if empty. Nothing
                    // happens while availability stays the same.
                    if (!compensationAvailable) {
                        try {
                            if (((CameraFocusBinding) binding).exposureBar.getChildAt(0).isSelected()) {
                                lastActionTime = 0L;
                                ((CameraFocusBinding) binding).exposureBar.getChildAt(0).callOnClick();
                            }
                        } catch (Exception e) {
                            ThreadLock.waitLock();
                        }
                        viewModel.exposureData.l(new ArrayList<>());
                    } else if (CollectionUtils.isEmpty((Collection) viewModel.exposureData.d())) {
                        enqueueCommand(CameraParam.exposure, new IndexedUpdateRunnable(this, 5));
                    }
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                // Reads the flags stored by the exposureFlags step above, not the packet, so that
                // step must stay earlier. Earlier steps in this pass read recordingBusy and
                // stillShootingBusy before they are recomputed here. Those are the remaining
                // count, photo style, quality, self-timer, white balance and label colour steps,
                // so they act on the previous packet's busy state.
                int exposureFlags = (Integer) settings.exposureFlags.getValue();
                // An unparseable flags value is stored as -1, which has every bit set, so both
                // flags read as set.
                boolean firstFlag = (exposureFlags & 1) != 0;
                boolean secondFlag = (exposureFlags & 4) != 0;
                // Worked: 0x1 gives shootingBusy only; 0x4 gives shootingBusy and recordingBusy;
                // 0x5 gives shootingBusy but not recordingBusy, since recordingBusy needs bit 0x4
                // without bit 0x1. All three also need shootingActive.
                boolean shootingBusy = (Boolean) settings.shootingActive.getValue() && (firstFlag || secondFlag);
                if (shootingBusy != ((Boolean) settings.shootingBusy.getValue()).booleanValue()) {
                    settings.shootingBusy.setValue(shootingBusy);
                }
                boolean recordingBusy = (Boolean) settings.shootingActive.getValue() && secondFlag && !firstFlag;
                if (recordingBusy != ((Boolean) settings.recordingBusy.getValue()).booleanValue()) {
                    settings.recordingBusy.setValue(recordingBusy);
                }
                String driveMode = ((SettingValue) this.cameraStatus.getSettings().get(0)).driveMode;
                // Still shooting needs bit 0x1, an active shoot, a drive mode other than "0x0003"
                // and a recordingStatus other than "recording".
                boolean stillShootingBusy = firstFlag && !AppUtilManager.isHexEqual(driveMode, "0x0003")
                        && (Boolean) settings.shootingActive.getValue() && !"recording".equals(settings.recordingStatus);
                if (stillShootingBusy != ((Boolean) settings.stillShootingBusy.getValue()).booleanValue()) {
                    settings.stillShootingBusy.setValue(stillShootingBusy);
                }
            } catch (Throwable e) {
                ThreadLock.waitLock();
            }

            try {
                String focusState = this.cameraStatus.getFocusState();
                // Uses bit 0x1 of the stored exposureFlags. manualFocusWhileShooting is written
                // true on every packet while manual focus ("0x03") and that bit both hold.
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
}
