package app.solvirix.ui;

import app.core.CallbackHandler;

/**
 * Posts a callback to the view model's BLE manager.
 */
public final class ViewModelTask implements Action {
    public ReadFunctionLevelTask callback;
    public final CameraTransferViewModel viewModel;

    public ViewModelTask(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Hands itself to bleManager wrapped with code 28; bleManager must be set before run.
        viewModel.bleManager.read(new CallbackHandler(this, 28));
    }
}
