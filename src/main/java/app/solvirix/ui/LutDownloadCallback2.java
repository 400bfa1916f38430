/*
 * Handles events of a LUT download started from the LUT fragment. onStart queues BackgroundTask2
 * mode 10 on the UI thread and closes the transfer dialog. onProgress is ignored. onFinish shows a
 * completion toast and, when analytics tracking is on, logs a screen event with action
 * DownloadLutComplete. onCancel closes the dialog and shows a notice under tag
 * LUT_PHONE_DIALOG_FRAGMENT.
 */
package app.solvirix.ui;

import app.analytics.AnalyticsTracker;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.HashMap;

public final class LutDownloadCallback2 implements ProgressCallback {

    public final LutFragment fragment;
    public final LutTransferDialog dialog;

    public LutDownloadCallback2(LutFragment lutFragment, LutTransferDialog lutTransferDialog) {
        this.fragment = lutFragment;
        this.dialog = lutTransferDialog;
    }

    @Override
    public final void onStart() {
        // runOnUiThread runs the task at once if already on the UI thread; otherwise it queues the
        // task, and the dialog is dismissed right after.
        fragment.getActivity().runOnUiThread(new BackgroundTask2(this, 10));
        dialog.dismiss();
    }

    @Override
    public final void onProgress(long n, boolean isSuccessful, boolean shouldCancel) {
        // 不处理
    }

    @Override
    public final void onFinish() {
        LutFragment.showToast(fragment.getString(2132017766));
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap param = new HashMap<>();
            param.put("ActionName", "DownloadLutComplete");
            //noinspection SpellCheckingInspection
            AnalyticsTracker.trackScreen("LUTダウンロード完了画面", param);
        }
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
        // The new notice replaces any earlier one in the fragment's noticeDialog field. showNow
        // then attaches it synchronously through the child fragment manager.
        fragment.noticeDialog = new NoticeFragment();
        fragment.noticeDialog.setContent(fragment.getResources().getString(2132017810),
                fragment.getResources().getString(2132017808),
                new util.ByteConverter(27));
        fragment.noticeDialog.showNow(fragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
    }
}
