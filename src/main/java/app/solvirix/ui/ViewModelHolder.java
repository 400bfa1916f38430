/*
 * Holds one CameraTransferViewModel reference, fixed at construction.
 */
package app.solvirix.ui;

public final class ViewModelHolder {
    public final CameraTransferViewModel viewModel;

    public ViewModelHolder(CameraTransferViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
