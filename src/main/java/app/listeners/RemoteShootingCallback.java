/*
 * Reacts to camera-state values observed by a remote shooting screen and to results of activities
 * that screen launched; the mode fixed at construction picks which onChanged branch runs. The
 * branches resync a looping view pager to the selected item, tint and tag icons by recording
 * status, request missing option lists from the camera through enqueueCommand or clear them, and
 * move an info panel between two constraint anchors. onActivityResult ignores the mode and only
 * queues a finish command for result codes 201 and 209.
 */
package app.listeners;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.analytics.CameraParam;
import app.analytics.IndexPredicate;
import app.binding.CameraFocusBinding;
import app.camera.ValueListener;
import androidx.core.content.ContextCompat;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public final class RemoteShootingCallback implements ValueListener, ActivityResultCallback {
    /**
     * Selects the onChanged branch: 0 pager position, 1 recording status, 2 and 3 option lists,
     * any other value the info panel layout.
     */
    public final int mode;
    public final RemoteShootingActivity activity;

    public RemoteShootingCallback(RemoteShootingActivity remote, int mode) {
        this.mode = mode;
        this.activity = remote;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        RemoteShootingActivity remote = this.activity;
        int[] iArr = RemoteShootingActivity.keyCodes;
        remote.getClass();
        // A null result, or one with any other code, does nothing.
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == 201 || resultCode == 209) {
                remote.enqueueCommand(CameraParam.finish, new ShootingActivityTask(remote, result, 1));
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        RemoteShootingActivity remote = this.activity;
        switch (this.mode) {
            case 0:
                Integer num = (Integer) obj;
                int[] iArr = RemoteShootingActivity.keyCodes;
                // Resyncing happens only while the rotating side icon is selected; the emitted
                // Integer is not read.
                if (((CameraFocusBinding) remote.binding).rotatingSideIcon.isSelected()) {
                    int currentItem = ((CameraFocusBinding) remote.binding).viewPager.getCurrentItem();
                    ArrayList list = remote.connectionHelper.items;
                    // The first index accepted by IndexPredicate mode 3, or 0 when none is.
                    int findFirst = IntStream.range(0, list.size()).filter(new IndexPredicate(3, remote, list)).findFirst()
                            .orElse(0);
                    // Shifts the target into a far copy of the list so the pager can scroll both
                    // ways. With 4 items and index 1: loops = 268435455, target = 1 + 1073741820 =
                    // 1073741821. An empty list throws ArithmeticException here.
                    int loops = 1073741823 / list.size();
                    int i = findFirst + (loops * list.size());
                    // Jumps without animation only when the current page shows a different item. A
                    // current page of 1073741825 against that target differs by 4, a multiple of
                    // 4, so it stays.
                    if ((currentItem - i) % list.size() != 0 && currentItem != i) {
                        ((CameraFocusBinding) remote.binding).viewPager.setCurrentItem(i, false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                String str = (String) obj;
                int[] iArr2 = RemoteShootingActivity.keyCodes;
                remote.getClass();

                // The tag on each icon carries the marker "intervalStatusRec" to record that the
                // icon has the recording tint, so a later status can restore the normal colour and
                // remove the marker.
                if (TextUtils.isEmpty(str) || "off".equals(str)) {
                    // With no status, the metering icon is restored only while the interval
                    // setting is off.
                    if (!(Boolean) remote.cameraSettings.intervalSetting.value) {
                        Object tag = ((CameraFocusBinding) remote.binding).meteringIcon.getTag();
                        if ((tag instanceof String) && ((String) tag).contains("intervalStatusRec")) {
                            ((CameraFocusBinding) remote.binding).meteringIcon.setColorFilter(remote.context.getColor(2131100509));
                            String str2 = (String) tag;
                            ((CameraFocusBinding) remote.binding).meteringIcon.setTag(str2.replace("intervalStatusRec", ""));
                        }
                    }
                } else if ("rec".equals(str) || Boolean.TRUE.equals(remote.cameraConnection.recording)) {
                    ((CameraFocusBinding) remote.binding).meteringIcon.setColorFilter(remote.context.getColor(2131099718));
                    ((CameraFocusBinding) remote.binding).meteringIcon.setTag(((CameraFocusBinding) remote.binding).meteringIcon.getTag() + "intervalStatusRec");
                } else {
                    Object tag = ((CameraFocusBinding) remote.binding).meteringIcon.getTag();
                    if ((tag instanceof String) && ((String) tag).contains("intervalStatusRec")) {
                        ((CameraFocusBinding) remote.binding).meteringIcon.setColorFilter(remote.context.getColor(2131100509));
                        String str2 = (String) tag;
                        ((CameraFocusBinding) remote.binding).meteringIcon.setTag(str2.replace("intervalStatusRec", ""));
                    }
                }
                // The top icon follows the status string alone, ignoring the interval setting and
                // the connection's recording flag.
                if (TextUtils.isEmpty(str) || "off".equals(str)) {
                    Object tag = ((CameraFocusBinding) remote.binding).topIcon.getTag();
                    if ((tag instanceof String) && ((String) tag).contains("intervalStatusRec")) {
                        ((CameraFocusBinding) remote.binding).topIcon.setColorFilter(remote.context.getColor(2131100509));
                        String str2 = (String) tag;
                        ((CameraFocusBinding) remote.binding).topIcon.setTag(str2.replace("intervalStatusRec", ""));
                        return;
                    }
                    return;
                } else if ("rec".equals(str)) {
                    ((CameraFocusBinding) remote.binding).topIcon.setColorFilter(remote.context.getColor(2131099833));
                    ((CameraFocusBinding) remote.binding).topIcon.setTag(((CameraFocusBinding) remote.binding).topIcon.getTag() + "intervalStatusRec");
                    return;
                } else {
                    Object tag = ((CameraFocusBinding) remote.binding).topIcon.getTag();
                    if ((tag instanceof String) && ((String) tag).contains("intervalStatusRec")) {
                        ((CameraFocusBinding) remote.binding).topIcon.setColorFilter(remote.context.getColor(2131100509));
                        String str2 = (String) tag;
                        ((CameraFocusBinding) remote.binding).topIcon.setTag(str2.replace("intervalStatusRec", ""));
                        return;
                    }
                    return;
                }
            case 2:
                Boolean bool = (Boolean) obj;
                int[] iArr3 = RemoteShootingActivity.keyCodes;
                remote.getClass();
                // When true, each of the aspect ratio, drive mode and self-timer lists is
                // requested only if it is null or empty, so lists already loaded are not fetched
                // again.
                if (bool) {
                    List list2 = (List) remote.viewModel.aspectRatioData.getValue();
                    if (list2 == null || list2.isEmpty()) {
                        remote.enqueueCommand(CameraParam.aspectratio, new IndexedUpdateRunnable(remote, 11));
                    }
                    List list3 = (List) remote.viewModel.driveModeData.getValue();
                    if (list3 == null || list3.isEmpty()) {
                        remote.enqueueCommand(CameraParam.drivemode, new IndexedUpdateRunnable(remote, 12));
                    }
                    List list4 = (List) remote.viewModel.selfTimerData.getValue();
                    if (list4 == null || list4.isEmpty()) {
                        remote.enqueueCommand(CameraParam.selftimer, new IndexedUpdateRunnable(remote, 13));
                    }
                } else {
                    // setValue applies the clears at once, so observers see null lists before the
                    // steps below run.
                    remote.viewModel.aspectRatioData.setValue(null);
                    remote.viewModel.driveModeData.setValue(null);
                    remote.viewModel.selfTimerData.setValue(null);
                }
                ((CameraFocusBinding) remote.binding).rootLayout.postDelayed(new IndexedUpdateRunnable(remote, 16), 200L);
                remote.enqueueCommand(CameraParam.exposure, new IndexedUpdateRunnable(remote, 14));
                Dialog dialog = remote.alertDialog;
                // An open quality or video-quality menu is rebuilt so it reflects the new state.
                if (dialog != null && dialog.isShowing()) {
                    CameraParam camera = remote.currentMenu;
                    if (camera == CameraParam.quality || camera == CameraParam.videoquality) {
                        remote.showQualityList(null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Boolean bool2 = (Boolean) obj;
                int[] iArr4 = RemoteShootingActivity.keyCodes;
                remote.getClass();
                if (bool2.booleanValue()) {
                    ((CameraFocusBinding) remote.binding).rotatingMeteringIcon.setImageDrawable(ContextCompat.getDrawable(remote.context, 2131232776));
                    // The EV list is filled either by a recmode1 command, when that setting is on,
                    // or by ensureItemList.
                    List list5 = (List) remote.viewModel.evData.getValue();
                    if (list5 == null || list5.isEmpty()) {
                        if ((Boolean) remote.cameraSettings.recMode1Setting.value) {
                            remote.enqueueCommand(CameraParam.recmode1, new RemoteUiTask(remote, 22));
                        } else {
                            remote.ensureItemList();
                        }
                    }
                    List list6 = (List) remote.viewModel.recMode2Data.getValue();
                    if (list6 == null || list6.isEmpty()) {
                        remote.enqueueCommand(CameraParam.recmode2, new RemoteUiTask(remote, 23));
                    }
                    List list7 = (List) remote.viewModel.driveModeData.getValue();
                    if (list7 == null || list7.isEmpty()) {
                        remote.enqueueCommand(CameraParam.drivemode, new RemoteUiTask(remote, 24));
                    }
                    List list8 = (List) remote.viewModel.selfTimerData.getValue();
                    if (list8 == null || list8.isEmpty()) {
                        remote.enqueueCommand(CameraParam.selftimer, new RemoteUiTask(remote, 25));
                    }
                    List list9 = (List) remote.viewModel.focusModeData.getValue();
                    if (list9 == null || list9.isEmpty()) {
                        remote.enqueueCommand(CameraParam.focusmode, new RemoteUiTask(remote, 26));
                        return;
                    }
                    return;
                }
                ((CameraFocusBinding) remote.binding).rotatingMeteringIcon.setImageDrawable(ContextCompat.getDrawable(remote.context, 2131232774));
                // postValue delivers the nulls later on the main thread, and only the EV and
                // recMode2 lists are cleared; drive mode, self timer and focus mode keep their
                // values.
                remote.viewModel.evData.postValue(null);
                remote.viewModel.recMode2Data.postValue(null);
                return;
            default:
                Boolean bool3 = (Boolean) obj;
                int[] iArr5 = RemoteShootingActivity.keyCodes;
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) ((CameraFocusBinding) remote.binding).infoPanel.getLayoutParams();
                if (bool3.booleanValue()) {
                    // -1 unsets the constraint and 0 is the parent id, so the panel's bottom is
                    // pinned to the parent's bottom with no margin.
                    layoutParams.bottomToTop = -1;
                    layoutParams.bottomToBottom = 0;
                    layoutParams.bottomMargin = 0;
                    ((CameraFocusBinding) remote.binding).infoPanel.setLayoutParams(layoutParams);
                    ((CameraFocusBinding) remote.binding).afModeIcon.setImageResource(2131231353);
                } else {
                    // Otherwise the panel sits above rightLayout, with a margin read from a
                    // dimension resource.
                    layoutParams.bottomToBottom = -1;
                    layoutParams.bottomToTop = ((CameraFocusBinding) remote.binding).rightLayout.getId();
                    layoutParams.bottomMargin = (int) remote.context.getResources().getDimension(2131165556);
                    ((CameraFocusBinding) remote.binding).infoPanel.setLayoutParams(layoutParams);
                    ((CameraFocusBinding) remote.binding).afModeIcon.setImageResource(2131231354);
                }
                ((CameraFocusBinding) remote.binding).infoPanel.post(new RemoteUiTask(remote, 6));
                return;
        }
    }
}
