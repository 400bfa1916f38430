package app.solvirix.ui;

/**
 * The last step of the pairing read chain (after SecondaryLutRequestTask): runs the auto-transfer
 * chain that CameraTransferViewModel.runTransferChain deferred while postToHandler was set.
 */
public final class CameraConnectRunnable implements Action {
    public final CameraTransferViewModel viewModel;
    public ArchiveQueueTask onFinished;

    public CameraConnectRunnable(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
