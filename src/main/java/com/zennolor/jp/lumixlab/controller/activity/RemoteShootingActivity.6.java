package com.zennolor.jp.lumixlab.controller.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.J_2;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.IndexPredicate;
import app.analytics.ThreadLock;
import app.binding.CameraFocusBinding;
import app.camera.CameraStateHolder;
import app.camera.CameraStatusPacket;
import app.camera.CameraViewModel;
import app.camera.CameraViewModelHolder;
import app.camera.CaptureMode;
import app.camera.ExposureItem;
import app.camera.IsoSetting;
import app.camera.RecMode2Setting;
import app.camera.SensitivityDbSetting;
import app.camera.SettingValue;
import app.camera.ShutterSpeedAngleSetting;
import app.camera.settings.CameraParamUpdater;
import app.gallery.LutCameraAdapter2;
import app.listeners.ActivityClickListener2;
import app.listeners.DefaultSelectionProvider;
import app.listeners.GridPopulateTask;
import app.listeners.IndexedUpdateRunnable;
import app.listeners.ListItemFilter;
import app.listeners.ListItemMatcher;
import app.listeners.LutPageListener;
import app.listeners.PayloadHolder;
import app.listeners.RemoteClickListener;
import app.listeners.RemoteCommandRunnable;
import app.listeners.RemoteShootingCallback;
import app.listeners.RemoteShootingHeightAnimator;
import app.listeners.RemoteShootingTimerTask;
import app.listeners.RemoteShootingTouchListener;
import app.listeners.RemoteSurfaceCallback;
import app.listeners.SeekBarChangeListener;
import app.listeners.ShootingClickListener;
import app.listeners.ShootingTouchListener;
import app.listeners.ToolbarSection;
import app.listeners.TransferBaseActivity;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.R;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import z.g_2;

/**
 * Remote shooting screen. It also registers as a SensorEventListener, and it holds the sensor
 * manager and orientation sensor that go with that.
 */
@SuppressLint("DiscouragedApi")
public class RemoteShootingActivity extends TransferBaseActivity<CameraFocusBinding> implements SensorEventListener {
    /**
     * Shared timer that runs the status overlay auto-hide tasks. Each call to showStatusMessage
     * schedules one task on it.
     */
    public final Timer timer;
    public final String cameraAddress;
    public final CameraStateHolder cameraSettings;
    public final SeekBarChangeListener zoomListener;
    public final RemoteSurfaceCallback touchListener;
    public final RemoteShootingTouchListener sensorListener;
    public final J_2 exposureLiveData;
    public DefaultSelectionProvider dialogHelper;
    public LutCameraAdapter2 connectionHelper;
    public CameraViewModel viewModel;
    public CameraParamUpdater client;
    public boolean focusing;
    public PayloadHolder resultHandler;
    public boolean isPolling;
    public CameraStatusPacket cameraStatus;
    public CameraParam currentMenu;
    public ShootingTouchListener bottomTouch;
    public RemoteClickListener bottomLower;
    public RemoteClickListener photoStyle;
    public ShootingTouchListener photoStyleModes;
    public RemoteClickListener aspectRatio;
    public RemoteClickListener driveMode;
    public RemoteClickListener selfTimer;
    public RemoteClickListener exposureMode;
    public RemoteClickListener isoMode;
    public RemoteClickListener whiteBalance;
    public RemoteClickListener meterMode;
    public RemoteClickListener afMode;
    public ShootingClickListener shtrSpeedLock;
    public ShootingClickListener apertureLock;
    public ActivityResultLauncher permissionLauncher;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    /**
     * The auto-hide task most recently scheduled by showStatusMessage.
     */
    public RemoteShootingTimerTask autoOffTimer;

    /**
     * Wires every view listener. The numeric argument passed to each listener class selects which
     * action that listener runs.
     */
    @Override
    public final void setupData() {
        // AndroidX only allows an activity result launcher to be registered before the activity is
        // started, so it is registered here during setup.
        permissionLauncher = registerForActivityResult(new c.t_2(), new RemoteShootingCallback(this, 5));
        binding.touchPanel.setOnTouchListener(new ShootingTouchListener(this, 1));
        binding.menuButton.setOnClickListener(new RemoteClickListener(this, 20));
        binding.settingButton.setOnClickListener(new ShootingClickListener(this, 4));
        // The top and bottom blockers get click listeners so that taps on them are consumed and do
        // not reach the views underneath.
        binding.topBlocker.setOnClickListener(new ActivityClickListener2(3));
        binding.bottomBlocker.setOnClickListener(new ActivityClickListener2(3));
        binding.expandArrow.setOnClickListener(new ShootingClickListener(this, 5));
        // Posted to the root view, so it runs after the current layout pass rather than right
        // away.
        binding.rootView.post(new IndexedUpdateRunnable(this, 18));
        binding.modeButton.setOnClickListener(new ShootingClickListener(this, 6));
        binding.lutButton.setOnClickListener(new ShootingClickListener(this, 7));
        binding.filterButton.setOnClickListener(new ShootingClickListener(this, 8));
        binding.gridButton.setOnClickListener(new ShootingClickListener(this, 9));
        binding.levelButton.setOnClickListener(new ShootingClickListener(this, 10));
        binding.lutPager.b(new LutPageListener(this));

        // The observer is tied to the lifecycle owner, so connection state updates stop when that
        // owner is destroyed.
        cameraSettings.connectedState.observe(context, new RemoteShootingCallback(this, 6));
        binding.focusButton.setOnClickListener(new ShootingClickListener(this, 11));
        binding.recordButton.setOnClickListener(new ShootingClickListener(this, 12));
        binding.photoButton.setOnClickListener(new RemoteClickListener(this, 0));
        binding.videoButton.setOnClickListener(new RemoteClickListener(this, 2));
        binding.shutterButton.setOnTouchListener(new ShootingTouchListener(this, 0));
        binding.playbackButton.setOnClickListener(new RemoteClickListener(this, 4));
        binding.disconnectButton.setOnClickListener(new RemoteClickListener(this, 5));
        binding.seekBar.setOnSeekBarChangeListener(zoomListener);

        // These listeners are only created and stored here, not attached to any view. They are
        // kept in fields so that other code can attach them later.
        bottomTouch = new ShootingTouchListener(this, 2);
        bottomLower = new RemoteClickListener(this, 6);
        photoStyle = new RemoteClickListener(this, 7);
        photoStyleModes = new ShootingTouchListener(this, 3);
        aspectRatio = new RemoteClickListener(this, 12);
        driveMode = new RemoteClickListener(this, 13);
        selfTimer = new RemoteClickListener(this, 17);
        exposureMode = new RemoteClickListener(this, 18);
        isoMode = new RemoteClickListener(this, 19);
        whiteBalance = new RemoteClickListener(this, 21);
        meterMode = new RemoteClickListener(this, 25);
        afMode = new RemoteClickListener(this, 29);
        shtrSpeedLock = new ShootingClickListener(this, 0);
        apertureLock = new ShootingClickListener(this, 1);
        // The preview surface callback is added to the holder, not set, so any other callbacks on
        // that holder stay in place.
        binding.previewSurface.getHolder().addCallback(touchListener);
        binding.statusView.setOnClickListener(new ShootingClickListener(this, 2));
        binding.lockButton.setOnClickListener(new ShootingClickListener(this, 3));
        binding.gestureArea.setOnTouchListener(sensorListener);
    }

    /**
     * Sets up the view model and the LUT pager. This must run before anything reads viewModel or
     * connectionHelper.
     */
    @Override
    public final void setupViews() {
        // createInstance runs before the holder is read, so the instance read on the next line is
        // already filled in.
        CameraViewModel.createInstance();
        viewModel = CameraViewModelHolder.instance;

        dialogHelper = new DefaultSelectionProvider(this, context);
        connectionHelper = new LutCameraAdapter2();
        binding.lutPager.setAdapter(connectionHelper);
        // The click listener is set on the adapter only after the adapter is attached to the
        // pager.
        connectionHelper.itemClickListener = new RemoteShootingCallback(this, 4);
    }

    /**
     * Rewrites the first setting value from the mode number in passwordText. The new values depend
     * on whether that record's code equals "ffff".
     */
    public final void applyQualityParams() {
        // Any failure leaves the record unchanged, for example an empty settingValues list or a
        // missing status packet, because the new values are only assigned after the parse
        // succeeds.
        try {
            SettingValue record = cameraStatus.settingValues.get(0);
            boolean isWorld = AppUtilManager.isHexEqual(record.code, "ffff");

            // The mode is parsed as hex. If it is missing or cannot be parsed, it becomes -1, no
            // case below matches, and the record is left as it was.
            int mode = AppUtilManager.parseOptionalHexInt(cameraSettings.passwordText.value).orElse(-1);

            // When the code is "ffff", the code itself is kept and only subCode and extraCode
            // change.
            if (isWorld) {
                switch (mode) {
                    // Modes 0 to 3 set subCode alone, and whatever extraCode was there before is
                    // left in place.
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
                    // Modes 4 to 7 use subCode 0x0005, with extraCode = mode % 4 + 1. For example,
                    // mode 6 gives extraCode 0x0003.
                    case 4:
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
                    // Modes 8 to 11 use subCode 0x000c with the same extraCode pattern. For
                    // example, mode 9 gives extraCode 0x0002.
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
                // For any other code, code = mode / 4 and subCode = mode % 4, and extraCode is not
                // touched. For example, mode 6 gives code 0x0001 and subCode 0x0002.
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
     * Sends the entry at index from the list for the current menu. The index must be within that
     * list, because only an empty or null list is guarded against.
     */
    public final void sendSelectedItem(int index) {
        CameraParam key = currentMenu;
        String value = currentMenu.value;
        String resolved;
        // The command key can move away from currentMenu: still ISO is sent as sensitivityDb, and
        // angle shutter is sent as shtrspeedAngle.
        switch (key) {
            case iso:
                if (cameraSettings.isMovieMode()) {
                    List<IsoSetting> movieIso = viewModel.isoData.getValue();
                    if (!CollectionUtils.isEmpty(movieIso)) {
                        resolved = movieIso.get(index).getCode();
                    } else resolved = "";
                } else {
                    // Outside movie mode, the ISO menu sends a sensitivityDb value and not an iso
                    // value.
                    value = CameraParam.sensitivityDb.value;
                    List<SensitivityDbSetting> stillIso = viewModel.sensitivityDbData.getValue();
                    if (!CollectionUtils.isEmpty(stillIso)) {
                        resolved = stillIso.get(index).getCode();
                    } else resolved = "";
                }
                break;

            case aperture:
                int[][] apertures = viewModel.modeData.getValue();
                if (apertures != null && apertures.length > 0) {
                    // The value is sent as a fraction over 256, built from column 3. For example,
                    // a value of 1024 is sent as "1024/256".
                    resolved = String.valueOf(apertures[index][3]) + "/" + String.valueOf(256);
                } else resolved = "";
                break;

            case shtrspeed:
                if ((boolean) cameraSettings.exposureLockFlag.value) {
                    // When exposureLockFlag is set, the shutter is sent as an angle, using the
                    // shtrspeedAngle key.
                    value = CameraParam.shtrspeedAngle.value;
                    List<ShutterSpeedAngleSetting> angleShutter = viewModel.zoomData.getValue();
                    if (!CollectionUtils.isEmpty(angleShutter)) {
                        resolved = angleShutter.get(index).getCode();
                    } else resolved = "";
                } else {
                    String[][] mecShutter = viewModel.apertureData.getValue();
                    if (mecShutter != null && mecShutter.length > 0) {
                        // The mechanical shutter value comes from column 1 and is sent over 256,
                        // like the aperture value.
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

        // If nothing was resolved, because the menu is unsupported or the list is empty, no
        // command is sent.
        if (!TextUtils.isEmpty(resolved)) {
            String finalValue = new String(value.toCharArray());
            String finalSubValue = new String(resolved.toCharArray());
            // The test is on an empty literal, so the extra value here is always null.
            String finalExtraValue = !TextUtils.isEmpty("") ? new String("".toCharArray()) : null;
            // The command is keyed by the possibly replaced value, so the same key goes to both
            // enqueueCommand and the runnable.
            enqueueCommand(CameraParam.fromValue(finalValue), new RemoteCommandRunnable(this, finalValue, finalSubValue, finalExtraValue, 1));
        }
    }

    /**
     * Opens the UI for the chosen menu. Each case decides whether the seek bar, the option grid,
     * or neither is shown.
     */
    public final void showMenuSection(PayloadHolder payload) {
        // Stored before the switch, because sendSelectedItem later reads it to know which list an
        // index refers to.
        currentMenu = payload.param;
        switch (payload.param) {
            case photostyle:
                enqueueCommand(CameraParam.photostyle, new IndexedUpdateRunnable(this, 25));
                break;

            case recmode2:
                // If applyMenuState returns false, the method returns at once and visibility is
                // left unchanged.
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                // Checked again after applyMenuState. If it no longer matches, the grid is shown
                // without being populated.
                if (currentMenu != CameraParam.recmode2) {
                    binding.seekBarLayout.setVisibility(View.GONE);
                    binding.optionGrid.setVisibility(View.VISIBLE);
                    break;
                }

                binding.menuHint.setVisibility(View.GONE);
                List<RecMode2Setting> settings;
                // When bulb is off and the capture mode is not PICTURE, the grid shows the four
                // fixed codes 0x0000 to 0x0003 instead of recMode2Data.
                if (!((boolean) cameraSettings.bulbEnabled.value)) {
                    settings = cameraSettings.captureMode.value == CaptureMode.PICTURE ? viewModel.recMode2Data.getValue() :
                            Arrays.asList("0x0000", "0x0001", "0x0002", "0x0003").stream().map(n -> {
                                RecMode2Setting setting = new RecMode2Setting();
                                setting.setValue(n);
                                return setting;
                            }).collect(Collectors.toList());
                } else settings = viewModel.recMode2Data.getValue();
                // A null list skips populating the grid, but the grid is still made visible below.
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
                // The shutter bar is always solid, so any dashed style left over from movie ISO is
                // cleared.
                if (binding.seekBar.dashPart) {
                    binding.seekBar.setDashPart(false);
                    binding.dashIndicator.setVisibility(View.GONE);
                }
                // The bar is greyed out and disabled when modeCode is 0x0000 and power is on. It
                // is still shown in that state.
                if (AppUtilManager.isHexEqual(cameraSettings.modeCode.value, "0x0000") && (boolean) cameraSettings.powerOn.value) {
                    binding.seekBar.setThumbColor(context.getColor(R.color.gray));
                    binding.seekBar.setTrackerColor(context.getColor(R.color.gray));
                    binding.seekBar.setEnabled(false);
                } else {
                    binding.seekBar.setThumbColor(context.getColor(R.color.theme_color_dark));
                    binding.seekBar.setTrackerColor(context.getColor(R.color.theme_color_dark));
                    binding.seekBar.setEnabled(true);
                }
                // Leaving this block through a break, on an exception or a null list, falls
                // through and hides both the seek bar and the grid.
                shutterSeekBar:
                if (!(boolean) (cameraSettings.exposureLockFlag.value)) {
                    String[][] mecShutter = viewModel.apertureData.getValue();
                    if (mecShutter != null) {
                        try {
                            binding.seekBar.setMax(mecShutter.length);
                            // The hex shutter code becomes a decimal string to match column 1. If
                            // it cannot be parsed, it becomes "0".
                            String code = String.valueOf(AppUtilManager.parseOptionalHexInt(cameraSettings.shutterCode.value)
                                    .orElse(0));
                            // If no entry matches, the position falls back to 0. The max is the
                            // list length, so the progress range is one step past the last index.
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

                        // The seek bar is shown only after max and progress were both set without
                        // an exception.
                        binding.seekBarLayout.setVisibility(View.VISIBLE);
                        binding.optionGrid.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    List<ShutterSpeedAngleSetting> angleShtr = viewModel.zoomData.getValue();
                    if (!CollectionUtils.isEmpty(angleShtr)) {
                        try {
                            binding.seekBar.setMax(angleShtr.size());
                            String code = viewModel.describeValue(CameraParam.shtrspeedAngle);
                            int position = IntStream.range(0, angleShtr.size())
                                    .filter(new ListItemFilter(angleShtr, code, 0))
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

                // Reached when the shutter list is null or empty, or when setting up the bar
                // failed.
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

            case aperture:
                if (!applyMenuState(ToolbarSection.BottomMenu))
                    return;
                // updateSeekBar returning true means the bar was filled from modeData, so the bar
                // is shown. Otherwise both views are hidden.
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
                // Still mode uses a solid bar over sensitivityDb values. Movie mode uses a dashed
                // bar over ISO values.
                isoSeekBar:
                {
                    try {
                        // In both modes, a disabled bar is re-enabled and recoloured, because the
                        // shutter menu may have disabled it.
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
                            // If the current value is not found, the bar starts at the middle
                            // entry. For example, 10 entries give position 5.
                            int position = IntStream.range(0, sensitivityDbSettings.size())
                                    .filter(new ListItemMatcher(this, sensitivityDbSettings, 1))
                                    .findFirst().orElse(sensitivityDbSettings.size() / 2);
                            binding.seekBar.setProgress(position);
                        } else {
                            // The dashed style and its indicator are switched on together, so that
                            // the two always agree.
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
                                    .filter(new ListItemMatcher(this, isoSettings, 0))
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

            // For menus that have no handling here, the default menu view is shown in place of the
            // settings view.
            default:
                binding.defaultMenuView.setVisibility(View.VISIBLE);
                binding.settingMenuView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Back handling, in order of priority: a pending setting event, then an open LUT panel, and
     * only after those, finishing.
     */
    @Override
    public final void onBackgroundHook() {
        // The pending handler is cleared after it is used, so the next back press moves on to the
        // next step.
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
        // Reached only when nothing is pending and the LUT panel is not visible.
        requestFinishIfIdle();
    }

    /**
     * Animates the expand panel over 150 ms. Its clickable state marks it as expanded, and
     * collapsing clears that state.
     */
    public final void toggleExpandPanel() {
        ValueAnimator animator;
        boolean flag = binding.expandPanel.isClickable();
        int startValue, endValue;
        // Collapses the panel down to 1 px.
        if (flag) {
            binding.expandPanel.setClickable(false);
            // The full height is saved in the view tag on the first collapse only, so later
            // collapses keep the original height.
            if (binding.expandPanel.getTag() == null)
                binding.expandPanel.setTag(binding.expandPanel.getHeight());
            startValue = (int) binding.expandPanel.getTag();
            binding.expandContent.setVisibility(View.GONE);
            binding.expandArrow.setRotation(0F);
            binding.expandArrow.setColorFilter(context.getColor(R.color.theme_color));
            // The end value is 1 rather than 0.
            endValue = 1;

            ViewGroup.MarginLayoutParams params = (g_2) binding.expandArrow.getLayoutParams();
            params.topMargin = (int) (context.getResources().getDimension(R.dimen.dp_6_84));
            binding.expandArrow.setLayoutParams(params);
            animator = ValueAnimator.ofInt(startValue, endValue);
        } else {
            // Expanding reads the height saved in the tag by an earlier collapse, so a collapse
            // must happen before any expand.
            endValue = (int) binding.expandPanel.getTag();
            binding.expandContent.setVisibility(View.VISIBLE);
            binding.expandArrow.setRotation(180F);
            binding.expandArrow.setColorFilter(context.getColor(R.color.idle_icon));
            startValue = 1;
            ViewGroup.MarginLayoutParams params = (g_2) binding.expandArrow.getLayoutParams();
            params.topMargin = (int) (context.getResources().getDimension(R.dimen.dp_15_81));
            binding.expandArrow.setLayoutParams(params);
            animator = ValueAnimator.ofInt(startValue, endValue);
        }

        // The update listener is given the end and start values, so it can tell which direction
        // the panel is moving.
        animator.addUpdateListener(new RemoteShootingHeightAnimator(this, endValue, startValue));
        animator.setDuration(150L);
        animator.start();
    }

    /**
     * Shows a status message and schedules it to be hidden after timeout ms. The method is
     * synchronized, so calls from different threads do not interleave.
     */
    public final synchronized void showStatusMessage(String message, long timeout) {
        if (binding == null)
            return;

        // The tag is reset to 0 first and only set to a timestamp once the message is shown, so a
        // return in between leaves it at 0.
        binding.statusView.setTag(0);
        hideStaleOverlay();
        if (binding != null) {
            // The shutter status string is not shown as text. The limiter layout is shown instead.
            if (context.getString(R.string.shutter_status).equals(message)) {
                // When steadyShot is true, the method returns without showing anything and without
                // scheduling a hide task.
                if (Boolean.TRUE.equals(cameraSettings.steadyShot.value))
                    return;

                try {
                    String rawMessage = context.getString(R.string.limiter);
                    String taggedMessage = context.getString(R.string.available);

                    SpannableString finalText = new SpannableString(rawMessage + " - " + taggedMessage);
                    Drawable icon = f.a_2.a(context, R.drawable.superscript_1);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    // The span covers the single character at rawMessage.length() + 1, which is
                    // the "-". For example, "AB - C" puts the icon at index 3.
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

            // The overlay is shown before the timestamp is recorded in the tag.
            setOverlayVisible(true);
            // The tag holds the time the message was shown, in epoch milliseconds.
            binding.statusView.setTag(Instant.now().toEpochMilli());
        }
        // A new task is scheduled on every call that gets this far.
        autoOffTimer = new RemoteShootingTimerTask(this);
        timer.schedule(autoOffTimer, timeout);
    }

    /**
     * Uses a timeout of 5000 ms.
     */
    public final synchronized void showStatusMessageWithDefaultTimeout(String message) {
        showStatusMessage(message, 5000L);
    }
}
