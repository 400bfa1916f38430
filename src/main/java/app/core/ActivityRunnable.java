package app.core;

import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.CameraParam;
import app.analytics.DialogHelper;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.binding.CropScreenBinding;
import app.binding.VideoPageBinding;
import app.callback.DeviceStateListener;
import app.callback.MainHandlerTask;
import app.listeners.BurstCallback2;
import app.listeners.CameraGalleryCallback2;
import app.listeners.EditingDialogListener;
import app.listeners.FocusModeClickListener;
import app.listeners.FrameListViewModel;
import app.listeners.LiveviewSizeClickListener;
import app.listeners.RemoteShootingTimerTask;
import app.listeners.ShootingClickListener2;
import app.listeners.UiThreadCallback;
import app.solvirix.ui.BleAutoTransferReceiver;
import app.solvirix.ui.BlePairFailedRunnable;
import app.solvirix.ui.ImageTransferListener2;
import app.solvirix.ui.ViewerImageTransferListener;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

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
            case 15: {
                // The single-photo save dialog's choice (EditingDialogListener.onSelect, on its own
                // thread): the picture on screen, rendered with its edit, its filters and its frame
                // as the batch save renders each item, is written as a new picture; the dialog shows
                // the progress.
                EditingDialogListener listener = (EditingDialogListener) target;
                EditingActivity a = listener.activity;
                GalleryInfoEntity item = a.getCurrentGalleryInfo();
                EditInfoEntity info = a.editRepository.getEditInfo(item.getFileKeyId());
                // Cleared before the save that the dialog's cancel can stop by raising it again.
                ImageHelper.getInstance().cancelled = false;
                Bitmap edited = a.applyFilterGroup(ImageHelper.renderEditedBitmap(info, item.getFilePath(), item.getFileType()), a.filterApplier.gpuFilterGroup);
                ImageHelper.getInstance().saveImageWithFrame(item.getFileType(), item.getFilePath(), info, a, item.getFileName(), new UiThreadCallback(listener),
                        a.applyFrame(edited, item, a.buildFrameEntity()), item.getFileResolution(), true, null, null, null, item.getFileRating());
                return;
            }
            case 16: {
                // The new picture is written: the dialog shows it done and closes.
                EditingActivity a = ((UiThreadCallback) target).listener.activity;
                a.gestureHelper.updateProgress(100);
                LlcApplication.getContext().showMsg(a.getString(2132017409));
                return;
            }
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
