/*
 * Reacts to SD card status broadcasts only while its fragment is the one the application records
 * as current. It maps the status to a slot name and drops the cached gallery data and paging
 * parameters for that slot. It sets the auto-transfer card-removed flag for statuses 1, 3 and 5.
 * When that flag is set and a progress dialog exists, it cancels transfers and closes the dialog.
 */
package app.solvirix.ui;

public final class SdCardStatusReceiver2 extends android.content.BroadcastReceiver {
    public final BaseCameraFragment fragment;

    public SdCardStatusReceiver2(BaseCameraFragment baseCameraFragment) {
        this.fragment = baseCameraFragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(android.content.Context context, android.content.Intent intent) {
        BaseCameraFragment baseCameraFragment = this.fragment;
        if (baseCameraFragment.getClass().getSimpleName().equals(com.zennolor.jp.lumixlab.LlcApplication.getContext().getFragmentSimpleName()) && "BROADCAST_ACTION_SD_CARD_STATUS".equals(intent.getAction())) {
            int intExtra = intent.getIntExtra("INTENT_KEY_SD_CARD_STATUS", -1);
            boolean z = true;
            // Statuses 1, 3 and 5 set the flag to true; every other value, including the -1
            // default for a missing extra, sets it to false, so a later broadcast can clear it.
            if (1 != intExtra && 3 != intExtra && 5 != intExtra) {
                z = false;
            }
            com.zennolor.jp.lumixlab.LlcApplication.getContext().setAutoTransferSdCardRemoved(z);
            Boolean flag = app.analytics.AppUtilManager.shareUsageEnabled;
            // 1 maps to SD1, 3 to SD2, 5 to SSD and anything else to an empty key; for example,
            // status 3 removes the SD2 entries from both maps below.
            String str = intExtra != 1 ? intExtra != 3 ? intExtra != 5 ? "" : "SSD" : "SD2" : "SD1";
            com.zennolor.jp.lumixlab.LlcApplication.getContext().getCameraGalleryInfoMap().remove(str);
            com.zennolor.jp.lumixlab.LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().remove(str);
            if (5 == intExtra) {
                // Only status 5 sends the single byte 2 through writeToLowerI on the application's
                // camera BLE manager.
                com.zennolor.jp.lumixlab.LlcApplication.getContext().cameraViewModel.bleManager.writeToLowerI(new byte[]{2});
            }
            // The flag is read back from the application, so it reflects the value just set.
            // Transfers are cancelled whenever the dialog exists, but it is dismissed only while
            // visible.
            if (com.zennolor.jp.lumixlab.LlcApplication.getContext().isAutoTransferSdCardRemoved() && baseCameraFragment.autoTransferProgressDialog != null) {
                com.zennolor.jp.lumixlab.LlcApplication.getContext().setCancelTransferFiles(true);
                if (baseCameraFragment.autoTransferProgressDialog.isVisible()) {
                    baseCameraFragment.autoTransferProgressDialog.dismissAllowingStateLoss();
                }
            }
        }
    }
}
