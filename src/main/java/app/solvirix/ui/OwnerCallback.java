package app.solvirix.ui;

/**
 * Handles the result of a state check for a camera fragment's auto transfer. onResult always
 * restarts auto transfer with the stored tag. onCancel resets the transfer timer, reports an
 * unsuccessful completion, and finishes the transfer when gallery items are pending.
 */
public final class OwnerCallback implements StateListener {
    public final BaseCameraFragment owner;
    public final String tag;

    public OwnerCallback(BaseCameraFragment o, String t) {
        owner = o;
        tag = t;
    }

    @Override public void onResult(boolean success) {
        // A success always leaves autoTransferStopped true. A failure leaves it unchanged.
        if (success && !owner.autoTransferStopped) {
            owner.autoTransferStopped = true;
        }
        // Runs on both success and failure, so auto transfer is restarted in either case.
        owner.startAutoTransfer(tag);
    }

    @Override public void onCancel() {
        owner.transferStartNanos = 0L;
        BaseCameraFragment.sendTransferCompleteEvent(false);
        if (owner.hasPendingGalleryItems(false)) {
            owner.onTransferFinished();
        }
    }
}
