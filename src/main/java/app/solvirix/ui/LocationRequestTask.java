/*
 * Installs a LocationUpdateListener owned by this task on the view model. It then requests updates
 * from viewModel.label every 120000 ms with no minimum distance, unless checkLocationAndRequest
 * returns true.
 */
package app.solvirix.ui;

import androidx.annotation.NonNull;

public final class LocationRequestTask implements Runnable {
    public final CameraTransferViewModel viewModel;
    public final byte provider;

    public LocationRequestTask(@NonNull final CameraTransferViewModel viewModel, final byte provider) {
        this.viewModel = viewModel;
        this.provider = provider;
    }

    @Override
    public void run() {
        // Stored even when no request follows.
        viewModel.locationListener = new LocationUpdateListener(this);

        if (!CameraTransferViewModel.checkLocationAndRequest(viewModel, provider)) {
            viewModel.locationManager.requestLocationUpdates(viewModel.label, 120000L, 0f, viewModel.locationListener);
        }
    }
}
