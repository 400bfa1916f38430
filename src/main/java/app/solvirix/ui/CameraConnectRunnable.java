package app.solvirix.ui;

/**
 * Holds the auto-transfer chain that CameraTransferViewModel.runTransferChain defers while
 * postToHandler is set.
 */
public final class CameraConnectRunnable {
    public final CameraTransferViewModel viewModel;
    public ArchiveQueueTask onFinished;

    public CameraConnectRunnable(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
