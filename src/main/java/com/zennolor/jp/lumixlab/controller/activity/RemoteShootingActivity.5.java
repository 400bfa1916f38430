package com.zennolor.jp.lumixlab.controller.activity;

import androidx.viewbinding.ViewBinding;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.CameraModel;
import app.analytics.CameraModelRegistry;
import app.analytics.CameraParam;
import app.analytics.DialogHelper;
import app.analytics.ThreadLock;

import app.listeners.IndexedUpdateRunnable;
import app.listeners.ToolbarSection;
import app.listeners.TransferBaseActivity;

import app.solvirix.ui.CameraTransferViewModel;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.J_2;
import app.binding.CameraFocusBinding;
import app.binding.GridPanelBinding;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import app.camera.SelfTimerSetting;
import app.camera.CameraStateHolder;
import app.camera.CameraConnection;
import app.camera.Direction;
import camera.CameraViewModel;
import app.camera.MenuItem;
import app.wifi.connect.WifiConnector;
import app.camera.settings.CameraParamUpdater;
import app.util.StringUtils;
import z.g_2;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * Remote shooting screen: menu and icon state, sensor-driven orientation and live view layout.
 */
@SuppressLint("DiscouragedApi")
public class RemoteShootingActivity extends TransferBaseActivity implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public long lastActionTime;
    public J_2 liveState;
    public CameraConnection controller;
    public GridPanelBinding binding3;
    public boolean enabled;
    public boolean busy;
    public boolean connected;
    public final ScheduledExecutorService scheduler;
    public final Timer timer;
    public final LinkedBlockingDeque commandQueue2;
    public CameraParamUpdater client;
    public String cameraHost;
    public final CameraStateHolder cameraSettings;
    public Dialog secondDialog;
    public final ByteBuffer frameBuffer;
    public Thread sensorThread;
    public Thread pollThread;
    public Thread timerThread;
    public CameraViewModel viewModel;

    /**
     * The side icon is black and clickable only when neither field matches its hex value and the
     * status is "off" or "waiting". In every other case it is greyed and not clickable.
     */
    public final void updateShutterButton() {
        boolean isFocalLengthValid = AppUtilManager.isHexEqual("ffff", (String) cameraSettings.focalLengthText.value);
        boolean isLensNameValid = AppUtilManager.isHexEqual("0x0007", (String) cameraSettings.ssidText.value);
        boolean isShootingMode = "off".equals(cameraSettings.statusText) || "waiting".equals(cameraSettings.statusText);

        if (!isFocalLengthValid && !isLensNameValid && isShootingMode) {
            ((CameraFocusBinding) binding).rotatingSideIcon.setColorFilter(currentActivity.getColor(R.color.blackcolor));
            ((CameraFocusBinding) binding).rotatingSideIcon.setClickable(true);
        } else {
            ((CameraFocusBinding) binding).rotatingSideIcon.setColorFilter(currentActivity.getColor(R.color.cameskipbutton));
            ((CameraFocusBinding) binding).rotatingSideIcon.setClickable(false);
        }
    }

    /**
     * Refreshes one toolbar entry after a tap, and restores the previously selected entry when a
     * different one is picked. Sections other than TopMenu and BottomMenu leave every view
     * untouched.
     */
    public final void updateMenuItem(ToolbarSection section, int index, MenuItem item) {
        ConstraintLayout selectedITem = null;
        TextView label = null;
        ImageView modeIcon = null;
        boolean dimmed = true;
        int selIndex = -1;
        if (section == ToolbarSection.TopMenu) {
            selIndex = indexOfSelected(((CameraFocusBinding) binding).topMenuLayout);
            // dimmed is true when this entry becomes the selected one, either because no entry was
            // selected (selIndex -1) or because a different one was. It is false only when the
            // tapped entry was already selected, which toggles it off.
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
                ArrayList<MenuItem> items = (ArrayList<MenuItem>) (section == ToolbarSection.TopMenu
                        ? viewModel.menuItemsData.d() : viewModel.exposureItemsData.d());
                // A missing list or a failed lookup falls back to CameraParam.unknow, so the
                // restored icon is derived from that parameter instead.
                svName = items != null ? items.get(selIndex).param : CameraParam.unknow;
            } catch (Throwable e) {
                e.printStackTrace();
                svName = CameraParam.unknow;
            }
            MenuItem selItem = null;
            TextView selLabel = null;
            ImageView selIcon = null;
            if (section == ToolbarSection.TopMenu) {
                selItem = ((ArrayList<MenuItem>) viewModel.menuItemsData.d()).get(selIndex);
                selectedITem = (ConstraintLayout) ((CameraFocusBinding) binding).topMenuLayout.getChildAt(selIndex);
                selectedITem.setSelected(false);
                selLabel = selectedITem.findViewById(R.id.optionMenuName);
                selIcon = selectedITem.findViewById(R.id.optionTypeImage);
            } else {
                selItem = ((ArrayList<MenuItem>) viewModel.exposureItemsData.d()).get(selIndex);
                selectedITem = (ConstraintLayout) ((CameraFocusBinding) binding).rightLayout.getChildAt(selIndex);
                selectedITem.setSelected(false);
                selLabel = selectedITem.findViewById(R.id.optionMenuName);
                selIcon = selectedITem.findViewById(R.id.optionTypeImage);
            }
            if (selLabel != null && selLabel.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(selItem.title)) {
                    selLabel.setText(selItem.title);
                }
                selLabel.setTextColor(getColor(R.color.malacca));
            }

            if (selIcon != null && selIcon.getVisibility() == View.VISIBLE) {
                String paramText = viewModel.describeValue(svName);
                String iconName = "";
                if (!TextUtils.isEmpty(paramText)) {
                    iconName = AppUtilManager.getRemoteParamText(svName, paramText, 0);
                }

                // An empty name only sets the tint. The lookup below still runs and replaces the
                // image only if the id resolves.
                if (TextUtils.isEmpty(iconName)) {
                    selIcon.setColorFilter(getColor(R.color.blackcolor));
                }

                int iconId = currentActivity.getResources().getIdentifier(iconName, "drawable", currentActivity.getPackageName());

                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
                    selIcon.setImageDrawable(drawable);
                } else {
                    selIcon.setColorFilter(getColor(R.color.blackcolor));
                }
            }
        }

        if (label != null && label.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(item.title)) {
                label.setText(item.title);
            }
            label.setTextColor(getColor(dimmed ? R.color.cyclamen : R.color.malacca));
        }

        if (modeIcon != null && modeIcon.getVisibility() == View.VISIBLE) {
            String iconName = "";

            if (!TextUtils.isEmpty(value)) {
                // The JPEGHEIF value takes its icon name from getQualityKey rather than from the
                // parameter table.
                if (value.equals("JPEGHEIF")) {
                    iconName = getQualityKey();
                } else {
                    iconName = AppUtilManager.getRemoteParamText(item.param, value, 0);
                }
            }

            // Custom self-timer icons get a suffix built from shutterCountText parsed as hex. Only
            // counts 2 to 10 reach StringUtils.repeat. A missing, unparsable (-1) or out-of-range
            // count, such as 11, leaves a single underscore, which then becomes "_2".
            if (iconName.contains("remote_selftimer_custom")) {
                List<SelfTimerSetting> timerSettings = (List<SelfTimerSetting>) viewModel.selfTimerData.d();
                if (timerSettings != null) {
                    String suffix = "_";
                    SelfTimerSetting timerSetting = timerSettings.stream().filter(setting -> setting.isEnabled).findFirst().orElse(null);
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

            // The selected entry uses the "<name>_select" drawable with a cyclamen fallback tint,
            // and an unselected one uses the plain name with a black fallback tint. An empty name
            // or an unresolved id returns early with only the tint changed.
            if (dimmed) {
                if (TextUtils.isEmpty(iconName)) {
                    modeIcon.setColorFilter(getColor(R.color.cyclamen));
                    return;
                }

                String selectedName = StringUtils.append(iconName, "_select");
                int iconId = currentActivity.getResources().getIdentifier(selectedName, "drawable", currentActivity.getPackageName());

                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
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
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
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

    /**
     * busy is set before the workers are stopped. Each stop sits in its own try, so one failure
     * cannot skip the rest or super.onDestroy(). Threads are interrupted only while still alive.
     */
    @Override
    public final void onDestroy() {
        busy = true;
        viewModel.lastUpdateTime = Instant.now().toEpochMilli();
        try {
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
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops sensor callbacks while paused.
        sensorManager.unregisterListener(this);
        enabled = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            IndexedUpdateRunnable task = new IndexedUpdateRunnable(this, 19);
            // Task 19 first runs after 3000 ms, then every 33 ms, about 30 times a second. A
            // scheduling failure is swallowed so the rest of onResume still runs.
            scheduler.scheduleAtFixedRate(task, 3000, 33, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }

        if (secondDialog != null) {
            secondDialog.show();
        }

        // Registered on every resume to match the unregister in onPause.
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        IndexedUpdateRunnable task = new IndexedUpdateRunnable(this, 20);
        // Streaming is requested through the command queue with task 20 attached.
        enqueueCommand(CameraParam.startStream, task);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int autoRotate = 0;

        // With auto-rotate off, the direction is pinned to UP and the sensor values are ignored.
        // If the setting cannot be read, the exception is swallowed and the event is still judged
        // from the sensor values below.
        try {
            ContentResolver resolver = this.getContentResolver();
            autoRotate = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION);
            if (autoRotate == 0) {
                if (viewModel.connectionData.d() != Direction.UP) {
                    viewModel.connectionData.l(Direction.UP);
                }
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            synchronized (ThreadLock.class) {
            }
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The in-plane threshold further down is 48.02 = 2 × 4.9², a magnitude of about 6.93.
            // Below it the result is UP whatever the signs are.
            float x = event.values[0];
            // values[1] is positive when the device stands upright, so after negation upright
            // gives y <= 0 and maps to UP, while upside down maps to DWON.
            float y = -event.values[1];
            float z = event.values[2];
            // A z reading above 7 means the screen faces mostly up or down. The event is dropped
            // and the last direction stays.
            if (Math.abs(z) > 7.0f) {
                return;
            }

            // Tilt too small to tell the orientation: treat as upright.
            if (x * x + y * y < 48.02000000000001) {
                if (viewModel.connectionData.d() != Direction.UP) {
                    viewModel.connectionData.l(Direction.UP);
                }
            } else if (Math.abs(y) > Math.abs(x)) {
                if (y <= 0.0f) {
                    if (viewModel.connectionData.d() != Direction.UP) {
                        viewModel.connectionData.l(Direction.UP);
                    }
                } else if (viewModel.connectionData.d() != Direction.DWON) {
                    viewModel.connectionData.l(Direction.DWON);
                }
            } else if (x > 0.0f) {
                if (viewModel.connectionData.d() != Direction.RIGHT) {
                    viewModel.connectionData.l(Direction.RIGHT);
                }
            } else if (viewModel.connectionData.d() != Direction.LEFT) {
                viewModel.connectionData.l(Direction.LEFT);
            }
        }
    }

    /**
     * Sizes leftPanel from infoPanel's measured size and an aspect ratio string. A null rawValue
     * reuses the ratio last stored in the layout params' G field, and a non-null one replaces it.
     * A missing angle counts as 0, and angles other than 0, 90, 180 and 270 leave the layout
     * unchanged. Synchronized so concurrent calls cannot interleave writes to the shared layout
     * params.
     */
    public final synchronized void applyAspectRatio(String rawValue) {
        Integer degreesData = (Integer) viewModel.batteryData.d();
        if (degreesData == null) {
            degreesData = 0;
        }

        g_2 cl = (g_2) ((CameraFocusBinding) binding).leftPanel.getLayoutParams();
        if (rawValue == null) {
            rawValue = cl.G;
        } else {
            cl.G = rawValue;
        }

        if (degreesData.intValue() == 90 || degreesData.intValue() == 270) {
            int measuredWidth = ((CameraFocusBinding) binding).infoPanel.getMeasuredWidth();
            int measuredHeight = ((CameraFocusBinding) binding).infoPanel.getMeasuredHeight();
            // Rotated: the available width and height swap.
            int[] dimens = computeSize(measuredHeight, measuredWidth, rawValue);
            cl.width = dimens[0];
            cl.height = dimens[1];
            ((CameraFocusBinding) binding).leftPanel.setLayoutParams(cl);

            if (!rawValue.equals("1:1") && (Boolean) cameraSettings.connectedState.value) {
                // Shifts the panel by half the gap between its new width and the container height,
                // e.g. width 1200 and height 800 give 200. A 1:1 ratio or a disconnected camera
                // resets the shift to 0.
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
        // binding3 is inflated here too, but only the CameraFocusBinding is returned as the
        // screen's binding.
        secondDialog = DialogHelper.showLoadingDialog(currentActivity, 30000L);
        WifiConnector.enabled = true;
        binding3 = GridPanelBinding.inflate(getLayoutInflater());
        return CameraFocusBinding.inflate(getLayoutInflater());
    }

    /**
     * Enables or disables one control and recolours it: cyclamen when enabled and selected,
     * malacca when enabled, cameskipbutton when disabled. A disabled icon uses the "<imgName>_g"
     * drawable. A null view does nothing.
     */
    public final void setViewState(View view, boolean show, String imgName, String msg) {
        if (view == null) {
            return;
        }
        try {
            // Disabling a selected view first runs its click handler with lastActionTime cleared
            // to 0. An exception from that is swallowed and the state update continues.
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

                int iconId = currentActivity.getResources().getIdentifier(imgName, "drawable", currentActivity.getPackageName());
                if (AppUtilManager.isPackageResolvable(iconId)) {
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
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
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
                    imgView.setImageDrawable(drawable);
                } else {
                    // Unlike the plain ImageView branch, a missing grey drawable here leaves a
                    // black tint rather than cameskipbutton.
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
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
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
                    Drawable drawable = f.a_2.a(currentActivity, iconId);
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
        // The updater is created once and kept across later calls.
        if (client == null) {
            client = new CameraParamUpdater();
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        try {
            liveState = CameraTransferViewModel.deviceList;
            List<CameraConnection> connections = (List<CameraConnection>) liveState.d();
            if (!CollectionUtils.isEmpty(connections)) {
                // The controller is picked by the application's selectedIndex. Any exception in
                // this block leaves the camera fields as they were.
                controller = connections.get(LlcApplication.getContext().cameraViewModel.selectedIndex);
                cameraSettings.title = controller.deviceId;
                HashMap<Byte, CameraModel> models = CameraModelRegistry.cameraModelEntries;
                // autoFocusEnabled comes from the first model whose name contains the device id,
                // and is FALSE if none matches. liveViewVisible is true only when the registry
                // entry under key 8 has that id as its model code; a missing entry compares
                // against "" instead.
                cameraSettings.autoFocusEnabled = models.values().stream().filter(model -> model.modelName.contains(cameraSettings.title)).findFirst().map(model -> model.afMode).orElse(Boolean.FALSE);
                CameraModel modelEntry = models.get((byte) 8);
                cameraSettings.liveViewVisible = (modelEntry != null ? modelEntry.modelCode : "").equals(cameraSettings.title);
                // flashEnabled is true for body versions below 1.10.
                cameraSettings.flashEnabled = AppUtilManager.compareVersionStrings(controller.bodyName, "1.10") < 0;
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }

        // Nothing below runs without a token. The dialog is dismissed again if wrapping yields an
        // empty value. Otherwise any earlier timerThread is interrupted and replaced, so each call
        // leaves one task 22 thread started.
        this.cameraHost = LlcApplication.getContext().getAuthToken();
        if (!TextUtils.isEmpty(this.cameraHost)) {
            this.cameraHost = AppUtilManager.wrapBearerHeader(this.cameraHost);
            secondDialog.show();
            if (TextUtils.isEmpty(this.cameraHost)) {
                if (secondDialog.isShowing()) {
                    secondDialog.dismiss();
                }
            } else {
                if (timerThread != null) {
                    timerThread.interrupt();
                    timerThread = null;
                }
                IndexedUpdateRunnable task = new IndexedUpdateRunnable(this, 22);
                timerThread = new Thread(task);
                timerThread.start();
            }
        }

        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("ActionName", "RemoteShooting");
            String screenName = "リモート撮影画面";
            AnalyticsTracker.trackScreen(screenName, params);
        }
    }
}
