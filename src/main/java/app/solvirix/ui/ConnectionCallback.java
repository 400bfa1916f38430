/*
 * TransferCallback that sends the transfer-complete event and then calls onTransferFinished when
 * the fragment still has pending gallery items; it does this both on completion and on every
 * status report.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class ConnectionCallback implements TransferCallback {
    public final BaseCameraFragment fragment;

    public ConnectionCallback(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onComplete() {
        BaseCameraFragment fragment = this.fragment;
        BaseCameraFragment.sendTransferCompleteEvent(true);
        if (fragment.hasPendingGalleryItems(true)) {
            fragment.onTransferFinished();
        }
    }

    @Override public final void onStatus(int status) {
        BaseCameraFragment fragment = this.fragment;
        // Any status except 3 first shows a message for 5000 ms; status 3 goes straight to the
        // completion steps.
        if (3 != status) {
            String msg = fragment.getString(2132017294);
            LlcApplication.getContext().showMsg(msg, 5000L);
        }

        BaseCameraFragment.sendTransferCompleteEvent(true);
        if (fragment.hasPendingGalleryItems(true)) {
            fragment.onTransferFinished();
        }
    }
}
