package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.CurveTables;
import app.analytics.ThreadLock;
import app.analytics.ValueRangePredicate;
import app.binding.CameraFocusBinding;
import app.binding.OverlayBinding;
import app.camera.CameraStateHolder;
import app.camera.CameraViewModel;
import app.camera.CaptureMode;
import app.camera.MenuItem;
import app.camera.RecMode1Setting;
import app.camera.VideoQualitySetting;
import app.gallery.LutCameraAdapter2;
import app.listeners.DeferredAction;
import app.listeners.IndexedUpdateRunnable;
import app.listeners.ModeSwitchMaps;
import app.listeners.PayloadHolder;
import app.listeners.RemoteClickListener;
import app.listeners.RemoteShootingTask;
import app.listeners.RemoteShootingTimerTask;
import app.listeners.ShootingTouchListener;
import app.listeners.TableRowPredicate;
import app.listeners.ToolbarSection;
import app.listeners.TransferBaseActivity;
import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.J_2;
import com.zennolor.jp.lumixlab.R;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * Remote shooting screen: camera settings are shown in two rows of menu slots, and camera commands
 * are deferred through a queue that holds one pending action per CameraParam.
 */
@SuppressLint("DiscouragedApi")
public class RemoteShootingActivity extends TransferBaseActivity implements SensorEventListener {

    public CameraViewModel viewModel;
    public RemoteClickListener primaryClickListener;
    public ShootingTouchListener primaryTouchListener;
    public RemoteClickListener secondaryClickListener;
    public ShootingTouchListener secondaryTouchListener;
    public RemoteShootingTimerTask autoOffTimer;
    public Dialog firstDialog;
    public OverlayBinding isBinding;
    public LutCameraAdapter2 connectionHelper;
    public Sensor magnetometer;
    public final String cameraIpAddress;
    public final CameraStateHolder cameraStateHolder;
    public final J_2 bitmapState;
    public CameraParam currentParam;
    /**
     * Holds at most one pending DeferredAction per CameraParam; see enqueueCommand.
     */
    public final LinkedBlockingDeque<DeferredAction> commandQueue;
    public boolean isPolling;
    public final J_2 flashState;
    /**
     * enqueueCommand increments this only when a new shutter-speed or focal command is added.
     */
    public int adjustCount;
    public final Timer timer;
    public long lastActionTime;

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
                // An unmapped category gives -1, so items.get throws and the catch below leaves
                // both the list and the view unchanged.
                slotIndex = -1;
                break;
        }
        try {
            // 2) Update item data list
            if (useMainGroup) {
                // The data slot is written before the view lookup, so a failure while updating the
                // view still leaves the new id, text, param and value in the list.
                ArrayList<MenuItem> items = (ArrayList<MenuItem>) Objects.requireNonNull(viewModel.menuItemsData.d());
                MenuItem slot = items.get(slotIndex);
                slot.id = selectedDrawableId;
                slot.text = updateText;
                slot.param = category;
                slot.value = updateValue;
            } else {
                ArrayList<MenuItem> items = (ArrayList<MenuItem>) Objects.requireNonNull(viewModel.exposureItemsData.d());
                MenuItem slot = items.get(slotIndex);
                slot.id = selectedDrawableId;
                slot.text = updateText;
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
                TextView textView = layout.findViewById(R.id.tv_item);
                textView.setText(updateText);
            } else if (AppUtilManager.isPackageResolvable(selectedDrawableId)) {
                // 3b) If the drawable id is usable → set image by resId
                ImageView iv = layout.findViewById(R.id.iv_item);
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
                ImageView iv = layout.findViewById(R.id.iv_item);
                String selName = "";
                if (!TextUtils.isEmpty(selectedDrawableName)) {
                    selName = AppUtilManager.getRemoteParamText(category, selectedDrawableName, 0);
                }
                if (iv != null && iv.getVisibility() == View.VISIBLE) {
                    // An empty resolved name leaves the current image untouched, and it does so
                    // only while the icon is visible.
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
                            // Selected items look for "<name>_select". If that drawable is
                            // missing, the current image stays and is tinted with the main base
                            // color. For example, "wb" looks up "wb_select".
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
                            // Non-clickable items look for "<name>_g". If that drawable is
                            // missing, the current image is tinted with the not-enabled color.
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
                ImageView iv = layout.findViewById(R.id.iv_item);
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
                            // Same suffix rules as the branch above, but the name is used as
                            // given, without going through getRemoteParamText.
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

    public final void updateIconByName(CameraParam category, String unSelectedDrawableName, Object updateValue) {
        // Image resolved from the drawable name, swapped by the item state
        updateSettingView(category, null, unSelectedDrawableName, -1, null, true, updateValue);
    }

    public final void updateIconById(int resDrawId, CameraParam category, Object updateValue) {
        // Image set from the drawable id
        updateSettingView(category, null, null, resDrawId, null, false, updateValue);
    }

    public final void updateTextValue(CameraParam category, String updateText, Object updateValue) {
        // updateText != null → only sets the text
        updateSettingView(category, updateText, null, -1, null, true, updateValue);
    }

    public final synchronized boolean applyMenuState(ToolbarSection type) {
        boolean isMovie = false;
        switch (type.ordinal()) {
            case 4:
                int bottomIndex = indexOfSelected(((CameraFocusBinding) binding).menuBottomLayout);
                int exposureIndex = indexOfSelected(((CameraFocusBinding) binding).menuExposureLayout);
                boolean isZoomVisible = ((CameraFocusBinding) binding).zoomLayout.getVisibility() == View.VISIBLE;
                boolean isFirstDialogVisible = firstDialog != null && firstDialog.isShowing();
                // All four states are read before any simulated click, because each click can
                // change the selection and visibility read by the later checks.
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
                    // The return value is true only here: the exposure menu is open and its panel
                    // replaces the shooting panel.
                    isMovie = true;
                } else {
                    ((CameraFocusBinding) binding).shootingPanel.setVisibility(View.VISIBLE);
                    ((CameraFocusBinding) binding).exposurePanel.setVisibility(View.GONE);
                }
                break;
            case 3:
                boolean isZoomShown = ((CameraFocusBinding) binding).zoomLayout.getVisibility() != View.VISIBLE;
                ((CameraFocusBinding) binding).zoomLayout.setVisibility(isZoomShown ? View.VISIBLE : View.GONE);
                // The panel visibilities are stored in their tags when zoom opens, and restored
                // from them when it closes. The close path depends on a prior open having set an
                // Integer tag.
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
        flashState.k(enabled);
    }

    public final void enqueueCommand(CameraParam newParam, Runnable newAction) {
        try {
            // A command for a CameraParam already waiting keeps its place in the queue, and only
            // the newest action is kept, so repeated changes collapse into one.
            for (DeferredAction existingCommand : commandQueue) {
                if (existingCommand.source == newParam) {
                    existingCommand.action = newAction;
                    return;
                }
            }
            if(newParam == CameraParam.shtrspeed || newParam == CameraParam.focal){
                // Only newly queued shutter-speed and focal commands are counted. Replacing an
                // action already in the queue does not count.
                adjustCount++;
            }
            // This may wait up to 15 seconds for space. If it times out, the result is ignored and
            // the command is not queued.
            commandQueue.offerLast(new DeferredAction(newParam, newAction), 15, TimeUnit.SECONDS);
        } catch (Throwable e) {
            // Failures while queueing are ignored
            synchronized (ThreadLock.class) {}
        }
    }

    public final void requestFinishIfIdle() {
        // Each guard returns without queuing. Once queued, further calls only replace the pending
        // finish action.
        if (!((CameraFocusBinding) binding).backButton.isClickable()) return;
        if (isClickThrottled()) return;
        if ((Boolean) cameraStateHolder.dirty.value) return;
        if ("auto".equals(cameraStateHolder.isoText.value)) return;
        if ((Boolean) cameraStateHolder.focusAssist.value) return;
        if ("rec".equals(cameraStateHolder.whiteBalanceText.value)) return;
        enqueueCommand(CameraParam.finish, new IndexedUpdateRunnable(this, 21));
    }

    public final void handleSettingEvent(PayloadHolder uiEvent) {
        // ISO changes are deferred through the queue unless exposure slot 3 is selected. In that
        // case the menu and the camera are updated at once.
        if (uiEvent.target == CameraParam.iso && indexOfSelected(((CameraFocusBinding) binding).menuExposureLayout) != 3) {
            enqueueCommand(CameraParam.iso, new RemoteShootingTask(this, uiEvent, 0));
            return;
        }
        updateMenuItem(ToolbarSection.BottomMenu, uiEvent.type, (MenuItem) uiEvent.data);
        dispatchSettingChange(uiEvent);
    }

    public final boolean isShootingBlocked() {
        // The order matters. The "ffff" timer value and focus assist both allow shooting before
        // any ssid is checked.
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.timerText.value, "ffff")) return false;
        if ((Boolean) cameraStateHolder.focusAssist.value) return false;
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.ssidText.value, "0x0007")) return true;
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.ssidText.value, "0x0000")) return true;
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.ssidText.value, "0x0001")) return true;
        // For 0x0002 and 0x0003, isExtendedKey selects which field is compared with the all-ones
        // values. For 0x0002, a missing lens also blocks.
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.ssidText.value, "0x0002")) {
            if (
                    cameraStateHolder.isExtendedKey() && AppUtilManager.isHexEqual((String) cameraStateHolder.recordTimeText.value, "0xFFFFFFFF") ||
                            !cameraStateHolder.isExtendedKey() && AppUtilManager.isHexEqual((String) cameraStateHolder.cameraModelId.value, "0xFFFF") ||
                            !cameraStateHolder.lensAttached) return true;
        } else if (AppUtilManager.isHexEqual((String) cameraStateHolder.ssidText.value, "0x0003")) {
            if (cameraStateHolder.isExtendedKey() && (AppUtilManager.isHexEqual((String) cameraStateHolder.recordTimeText.value, "0xFFFFFFFF")
                    || AppUtilManager.isHexEqual((String) cameraStateHolder.recordTimeText.value, "0xFFFFFFFD")) ||
                    !cameraStateHolder.isExtendedKey() && (AppUtilManager.isHexEqual((String) cameraStateHolder.cameraModelId.value, "0xFFFF")
                            || AppUtilManager.isHexEqual((String) cameraStateHolder.cameraModelId.value, "0xFFFE"))) return true;
        } else {
            // Any ssid not listed above blocks shooting.
            return true;
        }
        return false;
    }

    public final boolean isMeteringAvailable() {
        String ssid = (String) cameraStateHolder.ssidText.value;
        boolean stateFlag;
        if (Boolean.TRUE.equals(cameraStateHolder.powerOn.value)) {
            // The powered-on and powered-off tables differ only for ssids outside the listed ones:
            // true when powered on, false when powered off. sequenceNumber must hold a Boolean,
            // because unboxing null throws.
            if (AppUtilManager.isHexEqual(ssid, "0000"))
                stateFlag = (Boolean) cameraStateHolder.sequenceNumber.value;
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
                stateFlag = (Boolean) cameraStateHolder.sequenceNumber.value;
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
        // The ternary binds last, so this reads (touchAf || (PICTURE && ssid is 0x0000)) ?
        // stateFlag : false. touchAf alone passes stateFlag through in any capture mode.
        return cameraStateHolder.touchAf || CaptureMode.PICTURE == cameraStateHolder.captureMode.value
                && AppUtilManager.isHexEqual("0x0000", (String) cameraStateHolder.ssidText.value) ? stateFlag : false;
    }

    public final boolean isExposureEnabled() {
        String ssid = (String) cameraStateHolder.ssidText.value;
        boolean stateFlag;
        // Unlike metering, 0001 disables exposure here and 0002 enables it. When powered on, any
        // other ssid is enabled except 0007.
        if (Boolean.TRUE.equals(cameraStateHolder.powerOn.value)) {
            if (AppUtilManager.isHexEqual(ssid, "0000"))
                stateFlag = (Boolean) cameraStateHolder.sequenceNumber.value;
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
                stateFlag = (Boolean) cameraStateHolder.sequenceNumber.value;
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
        // Same precedence as in isMeteringAvailable: (exposureLockFlag || (PICTURE && ssid is
        // 0x0000)) ? stateFlag : false. exposureLockFlag alone passes stateFlag through in any
        // capture mode.
        return cameraStateHolder.exposureLockFlag || CaptureMode.PICTURE == cameraStateHolder.captureMode.value
                && AppUtilManager.isHexEqual("0x0000", (String) cameraStateHolder.ssidText.value) ? stateFlag : false;
    }

    public final boolean isSettingAllowed(PayloadHolder payload) {
        // currentParam is recorded before any check, so it is set even when the change is
        // rejected.
        currentParam = payload.target;
        if ((Boolean) cameraStateHolder.focusAssist.value) {
            return false;
        }
        boolean result = true;
        if (payload.target == CameraParam.shtrspeed || payload.target == CameraParam.shtrspeedAngle) {
            // The message is shown and the result cleared, but the mode check below still runs and
            // can return early.
            if ((Boolean) cameraStateHolder.shutterLimitExceeded.value) {
                showMessage(getString(R.string.strExceedMaxShutterSpeedKeycode));
                result = false;
            }
            // Shutter changes need exposureLockFlag, or else picture mode with ssid 0x0000. The
            // same rule gates isExposureEnabled.
            if (!cameraStateHolder.exposureLockFlag && (CaptureMode.PICTURE != cameraStateHolder.captureMode.value || !AppUtilManager.isHexEqual("0x0000", (String) cameraStateHolder.ssidText.value))) {
                return false;
            }
        } else if (payload.target == CameraParam.focal) {
            if (!cameraStateHolder.touchAf && (CaptureMode.PICTURE != cameraStateHolder.captureMode.value || !AppUtilManager.isHexEqual("0x0000", (String) cameraStateHolder.ssidText.value))) {
                return false;
            }
        } else if ((payload.target == CameraParam.quality || payload.target == CameraParam.videoquality) && !(Boolean) cameraStateHolder.powerOn.value) {
            // When powered off, quality changes are refused if main slot 1 holds a
            // VideoQualitySetting with an empty value.
            ArrayList<MenuItem> paramList = (ArrayList<MenuItem>) viewModel.menuItemsData.d();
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
                // Timer.purge removes cancelled tasks from the timer's queue once the task is
                // cancelled.
                autoOffTimer.cancel();
                timer.purge();
                if (binding != null) {
                    setOverlayVisible(false);
                }
            }
            // Also reached when the overlay is already hidden, so a hidden overlay counts as
            // success.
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
        // Equal bounds give no range, so the result is null rather than an empty array.
        if (bv1 == bv2) return null;
        int[][] sourceTable;
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.exposureValue.value, "0x0000")) {
            if (cameraStateHolder.paused) {
                sourceTable = CurveTables.luminanceBandTable;
            } else {
                sourceTable = CurveTables.ratioBandTable;
            }
        } else {
            sourceTable = CurveTables.luminanceBandAltTable;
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
        for (int i = 0; i < endIdx - startIdx + 1; i++) {
            int[] original = sourceTable[startIdx + i];
            // Each row is copied, so the change of column 3 below never writes into the shared
            // CurveTables arrays.
            int[] row = {original[0], original[1], original[2], original[3]};
            // The first row is always kept, and a -1 in its last column becomes div. Later rows
            // with -1 there are dropped. For example, {L,5,9,-1} with div 7 becomes {L,5,9,7}.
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
            // Boundary rows take the form {scaleToLevel(bv), bv, bv, div}. For example, bv1 = 3
            // with a first row starting at 5 prepends {scaleToLevel(3),3,3,div}.
            if (firstRow[1] > bv1) {
                rangeRows.add(0, new int[]{CurveTables.scaleToLevel(bv1), bv1, bv1, div});
            }
            // lastRow was taken before any row was prepended, so it still refers to the last table
            // row.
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
        List<RecMode1Setting> items = (List<RecMode1Setting>) viewModel.evData.d();
        // If the list is missing or empty, initialize it with default values
        if (items == null || items.isEmpty()) {
            // A list that is already non-empty is kept as it is, so a later change of
            // threeSlotMode does not resize it.
            items = new ArrayList<>();
            // Determine how many items to add based on `threeSlotMode` flag
            int count = cameraStateHolder.threeSlotMode ? 3 : 2;
            for (int i = 0; i < count; i++) {
                RecMode1Setting item = new RecMode1Setting();
                item.setValue("000" + i); // value like 0000, 0001, 0002
                items.add(item);
            }
            // Update the LiveData with the new default list
            viewModel.evData.l(items);
        }
    }

    public final int findStepValue(int bv) {
        int[][] sourceTable;
        // The table choice must match computeExposureRange, or step values and ranges will come
        // from different tables.
        if (AppUtilManager.isHexEqual((String) cameraStateHolder.exposureValue.value, "0x0000")) {
            if (cameraStateHolder.paused) {
                sourceTable = CurveTables.luminanceBandTable;
            } else {
                sourceTable = CurveTables.ratioBandTable;
            }
        } else {
            sourceTable = CurveTables.luminanceBandAltTable;
        }
        int tableSize = sourceTable.length;

        int startIdx = IntStream.range(0, tableSize)
                .filter(new ValueRangePredicate(bv, sourceTable, 2))
                .findFirst()
                .orElse(-1);
        // If no row matches, the value falls back to scaleToLevel(bv), the same value used for the
        // boundary rows in computeExposureRange.
        return startIdx != -1 ? sourceTable[startIdx][0] : CurveTables.scaleToLevel(bv);
    }
}
