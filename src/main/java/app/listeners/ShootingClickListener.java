/*
 * Handles clicks on the remote shooting screen, with the action fixed by the mode given at
 * construction. Modes 0, 1, 5 and 7 to 11, and the default, first ask activity.isClickThrottled
 * and do nothing when it returns true. Many modes queue a camera command with enqueueCommand,
 * keyed by a CameraParam and paired with a RemoteShooting task whose number selects what it does.
 * Other modes only change the screen, such as hiding the right panel, stepping the LUT pager or
 * flipping a display flag. All modes act on shared activity state: its binding, read as
 * CameraFocusBinding, and the observable values in cameraSettings.
 */
package app.listeners;

import app.network.ApiClientFactory;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiService;
import app.binding.CameraFocusBinding;
import app.camera.AspectRatioItem;
import app.camera.CameraConnection;
import app.camera.CameraStateHolder;
import app.camera.DriveModeItem;
import app.camera.ObservableValue;
import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;
import app.solvirix.ui.CameraTransferViewModel;

public final class ShootingClickListener implements View.OnClickListener
{
    public final int mode;

    public final RemoteShootingActivity activity;

    public ShootingClickListener(RemoteShootingActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        RemoteShootingActivity activity= this.activity;

        int param= mode;

        // Modes 0 and 1 read the chosen item from a PayloadHolder tag on the clicked view. Modes 2
        // and 3 do the same thing, and modes 8 and 9 step the LUT pager back and forward.
        switch(param)
        {
            case 0:
                int[] codes0= RemoteShootingActivity.keyCodes;

                if(!activity.isClickThrottled())
                {
                    Object tag = view.getTag();
                    // A view without a PayloadHolder tag is ignored. Tag data that is not an
                    // AspectRatioItem throws ClassCastException.
                    if(tag instanceof PayloadHolder)
                    {
                        AspectRatioItem aspectRatioItem= (AspectRatioItem)((PayloadHolder)tag).data;

                        String value= aspectRatioItem.getItem();
                        RemoteShootingRunnable command= new RemoteShootingRunnable(activity, value, 13);
                        // The mode 13 runnable is queued now under aspectratio. The mode 14
                        // runnable, which carries the same value, is only stored in postedTask
                        // here.
                        activity.enqueueCommand(CameraParam.aspectratio, command);

                        activity.postedTask = new RemoteShootingRunnable(activity, value, 14);
                    }
                }

                return;
            case 1:
                int[] codes1= RemoteShootingActivity.keyCodes;

                if(!activity.isClickThrottled())
                {
                    Object tag = view.getTag();
                    if(tag instanceof PayloadHolder)
                    {
                        // Same pattern as mode 0, but with a DriveModeItem payload.
                        DriveModeItem driveModeItem= (DriveModeItem)((PayloadHolder)tag).data;

                        String value= driveModeItem.getItem();
                        RemoteShootingRunnable command= new RemoteShootingRunnable(activity, value, 6);
                        activity.enqueueCommand(CameraParam.drivemode, command);

                        // The mode 6 runnable is queued under drivemode, and the mode 7 runnable
                        // is only stored in queuedTask.
                        activity.queuedTask = new RemoteShootingRunnable(activity, value, 7);
                    }
                }

                return;
            case 2:
                // The stale overlay is hidden only when processing is false. If processing.value
                // is null, the unboxing throws.
                if(!(Boolean)activity.cameraSettings.processing.value)
                    activity.hideStaleOverlay();

                return;
            case 3:
                if(!(Boolean)activity.cameraSettings.processing.value)
                    activity.hideStaleOverlay();

                return;
            case 4:
                int[] codes4= RemoteShootingActivity.keyCodes;

                CameraFocusBinding panelBinding= (CameraFocusBinding)activity.binding;
                // GONE rather than INVISIBLE, so the panel also gives up its layout space.
                panelBinding.rightPanel.setVisibility(View.GONE);
                return;
            case 5:
                int[] codes5= RemoteShootingActivity.keyCodes;

                if(!activity.isClickThrottled())
                    activity.toggleExpandPanel();

                return;
            case 6:
                CameraStateHolder cameraSettings= activity.cameraSettings;

                try
                {
                    // Nothing is sent while focusAssist is true.
                    if(!(Boolean)cameraSettings.focusAssist.value)
                    {
                        // ignore taps that follow the previous one within a second
                        Object lastTag = ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.getTag();
                        // The time of the last accepted tap is kept as a Long tag on
                        // rotatingMeteringIcon. A tap at 5000 ms after one at 4400 ms is dropped
                        // (600 < 1000), while one at 5400 ms is accepted and becomes the new
                        // stamp.
                        if(lastTag instanceof Long)
                        {
                            Long lastClick = (Long)lastTag;
                            if(Instant.now().toEpochMilli() - lastClick < 1000L)
                                return;
                        }

                        ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setTag(Long.valueOf(Instant.now().toEpochMilli()));

                        // A steadyShot value of true sends "0x00", and false or null sends "0x01".
                        String priority= Boolean.TRUE.equals(cameraSettings.steadyShot.value) ? "0x00" : "0x01";

                        RemoteShootingRunnable command = new RemoteShootingRunnable(activity, priority, 19);
                        activity.enqueueCommand(CameraParam.operatepriority, command);
                    }
                }
                catch (Throwable e)
                {
                    // Any exception thrown while reading settings or queuing the command ends
                    // here, and the click has no further effect.
                    synchronized (ThreadLock.class) {}
                }

                return;

            case 7:
                int[] codes7= RemoteShootingActivity.keyCodes;

                if (!activity.isClickThrottled())
                {
                    CameraFocusBinding focusBinding= (CameraFocusBinding)activity.binding;

                    // A GONE zoom panel opens the LUT selection. The side icon is marked selected,
                    // the LUT list is emptied, the dialog is shown, and the camera's LUT list is
                    // then requested. Otherwise the icon is only reset.
                    if (focusBinding.zoomPanel.getVisibility() == View.GONE)
                    {
                        // The photo style query is skipped when focalLengthText equals "0x0031" by
                        // hex comparison.
                        if (!AppUtilManager.isHexEqual((String)activity.cameraSettings.focalLengthText.value, "0x0031"))
                        {
                            RemoteShootingTask4 styleCallback= new RemoteShootingTask4(activity, 22);
                            activity.enqueueCommand(CameraParam.photostyle, styleCallback);
                        }

                        ((CameraFocusBinding)activity.binding).rotatingSideIcon.setSelected(true);
                        ((CameraFocusBinding)activity.binding).rotatingSideIcon.setImageResource(R.drawable.rotating_side_icon_push);

                        // The list is emptied before the request, so pager steps made in the
                        // meantime see an empty list and send no LUT command.
                        activity.connectionHelper.setItems(new ArrayList<>());

                        activity.secondDialog.show();

                        // With no camera host there is nothing to ask for, so the dialog that was
                        // just shown is closed at once.
                        if (TextUtils.isEmpty(activity.cameraHost))
                        {
                            Dialog dialog= activity.secondDialog;
                            if (dialog != null && dialog.isShowing())
                                activity.secondDialog.dismiss();
                        }
                        else
                        {
                            ApiService apiService = ApiClientFactory.getApiRetrofit().create(ApiService.class);

                            LutListCallback lutListCallback= new LutListCallback(activity);
                            // LutListCallback receives the response asynchronously, after this
                            // method has returned.
                            apiService.postLutCamera(activity.cameraHost, new LutCameraPostBean()).enqueue(lutListCallback);
                        }
                    }
                    else
                    {
                        ((CameraFocusBinding)activity.binding).rotatingSideIcon.setSelected(false);
                        ((CameraFocusBinding)activity.binding).rotatingSideIcon.setImageResource(R.drawable.rotating_side_icon);
                    }

                    // Called whether the selection was opened or closed.
                    activity.applyMenuState(ToolbarSection.LutSelect);
                }
                return;

            case 8:
                int[] codes8= RemoteShootingActivity.keyCodes;

                if(!activity.isClickThrottled())
                {
                    // Steps back one page but never below 0: from page 0 it stays at 0.
                    int previous = Math.max(0, ((CameraFocusBinding) activity.binding).viewPager.getCurrentItem() - 1);
                    ((CameraFocusBinding) activity.binding).viewPager.setCurrentItem(previous);

                    ArrayList lutDataList = activity.connectionHelper.items;
                    // With no LUTs loaded the page still moves, but no command is queued. This
                    // check also keeps the modulo below from dividing by zero.
                    if (lutDataList.isEmpty())
                        return;

                    // The page index is wrapped onto the list, so with 3 LUTs page 7 selects item
                    // 1 (7 % 3).
                    int lutId = ((LutCameraBean.DataBean.DataListBean) lutDataList.get(previous % lutDataList.size())).getLutId();

                    RemoteShootingTask3 lutSelectRunnable = new RemoteShootingTask3(activity, lutId, 2);
                    activity.enqueueCommand(CameraParam.realtimelut, lutSelectRunnable);
                }

                return;
            case 9:
                int[] codes9= RemoteShootingActivity.keyCodes;

                if(!activity.isClickThrottled())
                {
                    int currentItem = ((CameraFocusBinding) activity.binding).viewPager.getCurrentItem();

                    // From page 4 this moves to page 5, and with 3 LUTs it selects item 2 (5 % 3).
                    int next = Math.min(2147483646, currentItem + 1);

                    ((CameraFocusBinding) activity.binding).viewPager.setCurrentItem(next);

                    ArrayList lutDataList2 = activity.connectionHelper.items;
                    if (lutDataList2.isEmpty())
                        return;

                    int lutId2 = ((LutCameraBean.DataBean.DataListBean) lutDataList2.get(next % lutDataList2.size())).getLutId();

                    RemoteShootingTask3 lutSelectRunnable2 = new RemoteShootingTask3(activity, lutId2, 2);
                    activity.enqueueCommand(CameraParam.realtimelut, lutSelectRunnable2);
                }

                return;

            case 10:
                int[] codes10= RemoteShootingActivity.keyCodes;

                if(!activity.isClickThrottled())
                {
                    ObservableValue toggle= activity.cameraSettings.displayToggle;
                    // Publishes the flipped Boolean through setValue, so observers of
                    // displayToggle react. A null value throws on unboxing.
                    toggle.setValue(!(Boolean)toggle.value);
                }

                return;

            case 11:
                int[] codes11= RemoteShootingActivity.keyCodes;

                if (!activity.isClickThrottled())
                {
                    CameraStateHolder state= activity.cameraSettings;
                    // A switch to record or playback mode is tried only when the mirror is not
                    // locked, the settings are not dirty, the ISO text is not "auto" and focus
                    // assist is off.
                    if (!(Boolean)state.mirrorLocked.value
                            && (!(Boolean)state.dirty.value && (!"auto".equals(state.isoText.value) && !(Boolean)state.focusAssist.value)))
                    {
                        ObservableValue whiteBalanceMode= state.whiteBalanceText;
                        // White balance text must also be empty or "off", or Wi-Fi must not be
                        // true (null counts as not true). In every case the text must not be
                        // "rec", and the application must hold a camera view model.
                        if (("".equals(whiteBalanceMode.value) || "off".equals(whiteBalanceMode.value) || !Boolean.TRUE.equals(activity.cameraConnection.wifiEnabled))
                                && !"rec".equals(whiteBalanceMode.value) && LlcApplication.getContext().cameraViewModel != null)
                        {
                            if (CameraTransferViewModel.deviceList != null)
                            {
                                if (CameraTransferViewModel.deviceList.getValue() != null)
                                {
                                    int selectedIndex= LlcApplication.getContext().cameraViewModel.selectedIndex;
                                    List devices = (List) CameraTransferViewModel.deviceList.getValue();
                                    // The device at the view model's selected index is used only
                                    // if the list is non-empty and the index is below its size. A
                                    // null entry queues nothing.
                                    if (devices != null && !devices.isEmpty() && selectedIndex < devices.size())
                                    {
                                        CameraConnection connection = (CameraConnection) devices.get(selectedIndex);
                                        if (connection != null)
                                        {
                                            RemoteShootingTask2 recTask= new RemoteShootingTask2(activity, connection, 1);
                                            // RemoteShootingTask2 mode 1 receives the selected
                                            // connection and runs under recAndPlayMode.
                                            activity.enqueueCommand(CameraParam.recAndPlayMode, recTask);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return;

            // Any other mode queues a touch AF release through RemoteShootingTask4 mode 3.
            default:
                int[] codesDefault= RemoteShootingActivity.keyCodes;

                if (!activity.isClickThrottled())
                {
                    RemoteShootingTask4 releaseCallback= new RemoteShootingTask4(activity, 3);
                    activity.enqueueCommand(CameraParam.touchafrelease, releaseCallback);
                }
                return;
        }
    }
}
