package app.core;

import android.app.Dialog;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.CameraParam;
import app.analytics.DialogHelper;
import app.analytics.PreferenceStore;
import app.binding.CropScreenBinding;
import app.binding.VideoPageBinding;
import app.callback.DeviceStateListener;
import app.callback.MainHandlerTask;
import app.listeners.BurstCallback2;
import app.listeners.CameraGalleryCallback2;
import app.listeners.FocusModeClickListener;
import app.listeners.FrameListViewModel;
import app.listeners.LiveviewSizeClickListener;
import app.listeners.RemoteShootingTimerTask;
import app.listeners.ShootingClickListener2;
import app.solvirix.ui.BleAutoTransferReceiver;
import app.solvirix.ui.BlePairFailedRunnable;
import app.solvirix.ui.ImageTransferListener2;
import app.solvirix.ui.ViewerImageTransferListener;

import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;

/**
 * One deferred action, picked by mode, on the object its caller hands in (posted to a view or a
 * handler, or run on an executor or a thread).
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public ActivityRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 5:
                // The timed dialog closes once its delay is over.
                DialogHelper.dismissDialog((Dialog) target);
                return;
            case 6:
                // A video export (ImageHelper.transcodeVideo) runs on the composer's executor.
                ((media.FileTransfer) target).compose();
                return;
            case 9:
                // The probe player got ready: this device plays MP4 Lite.
                ((DeviceStateListener) target).getClass();
                PreferenceStore.putValue("DEVICE_MP4LITE_SUPPORT_STATE_ENABLE", "DEVICE_MP4LITE_SUPPORT_STATE");
                return;
            case 10:
                // The message window's time is up.
                ((MainHandlerTask) target).app.dismissMsgWindow();
                return;
            case 11: {
                // The burst list reached its end: the next page is requested.
                BurstActivity a = (BurstActivity) target;
                a.presenter.loadBurstList(a, a.slotInfo, a.imageId, a.imageWidth, a.imageHeight, a.pagingParams, a);
                return;
            }
            case 12:
                ((BurstCallback2) target).activity.updateSelectionCount();
                return;
            case 13: {
                // The gallery list reached its end: the next page is requested.
                CameraGalleryActivity a = (CameraGalleryActivity) target;
                a.requestGalleryInfo(a.pagingRequestParam);
                return;
            }
            case 14:
                ((CameraGalleryCallback2) target).activity.updateSelectionUi();
                return;
            case 18:
                // The crop frame follows the proportion that was just set.
                ((CropScreenBinding) ((ImageCropActivity) target).binding).rotateView.getFramePaintView().updateFrame(true);
                return;
            case 19:
                // The tip video plays again.
                ((VideoPageBinding) ((MagicLutTipActivity) target).binding).videoView.start();
                return;
            case 20:
                // The status message's time is up.
                ((RemoteShootingTimerTask) target).activity.hideStaleOverlay();
                return;
            case 21: {
                ShootingClickListener2 l = (ShootingClickListener2) target;
                RemoteShootingActivity a = l.activity;
                a.client.changeSetting(a.cameraHost, CameraParam.lightmetering.value, l.key, null);
                return;
            }
            case 22: {
                LiveviewSizeClickListener l = (LiveviewSizeClickListener) target;
                RemoteShootingActivity a = l.activity;
                a.client.changeSetting(a.cameraHost, CameraParam.liveviewsize.value, l.key, null);
                return;
            }
            case 23: {
                FocusModeClickListener l = (FocusModeClickListener) target;
                RemoteShootingActivity a = l.activity;
                a.client.changeSetting(a.cameraHost, CameraParam.focusmode.value, l.key, null);
                return;
            }
            case 24:
                ((FrameListViewModel) target).loadFrames();
                return;
            case 25: {
                // After the pair-failed dialog: scanning is allowed again and the connecting
                // screen is left.
                CameraConnectingFragment fragment = ((BlePairFailedRunnable) target).fragment;
                CameraConnectingFragment.enableBleScanning();
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            case 26:
                ((ViewerImageTransferListener) target).fragment.dismiss();
                return;
            case 27:
                ((ImageTransferListener2) target).fragment.dismiss();
                return;
            case 29:
                // Ten seconds after the camera dropped BLE for its transfer, it is reconnected.
                ((BleAutoTransferReceiver) target).viewModel.connectSelectedDevice();
                return;
            default:
                return;
        }
    }
}
