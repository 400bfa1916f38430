/*
 * Runs as a periodic check that switches the view model between the gps and network location
 * providers. When no fix is being received, it stops updates, advances a retry counter and flips
 * to the other provider. When updates are arriving on network, it goes back to gps. On gps, it
 * falls back to network after two minutes without a new location. Each switch registers the
 * listener again with a two-minute interval, unless checkLocationAndRequest returns true.
 */
package app.solvirix.ui;

import java.time.Instant;

public final class LocationUpdateTask implements Runnable {
    public final PollTask request;

    public LocationUpdateTask(PollTask request) {
        this.request = request;
    }

    @Override
    public final void run() {
        PollTask request = this.request;
        boolean locationUpdating = request.owner.locationUpdating;
        byte interval = request.interval;
        CameraTransferViewModel viewModel = request.owner;
        String provider = "gps";

        if (!locationUpdating) {
            viewModel.stopLocationUpdates();
            int retryCount = viewModel.retryCount;
            if (retryCount == 0 && "gps".equals(viewModel.label)) {
                viewModel.retryCount = 1;
            } else if (1 == retryCount && "network".equals(viewModel.label)) {
                // After gps has failed once and network has also failed, retryCount becomes 2 and
                // a null location is sent to the device.
                viewModel.retryCount = 2;
                viewModel.sendLocationToDevice(null);
            }

            String currentProvider = viewModel.label;

            // Switch to the other provider
            if ("gps".equals(currentProvider)) {
                provider = "network";
            }

            viewModel.label = provider;
            if (!CameraTransferViewModel.checkLocationAndRequest(viewModel, interval)) {
                // The arguments are a 120000 ms minimum time and a 0 m minimum distance, so
                // updates are limited by time only.
                viewModel.locationManager.requestLocationUpdates(provider, 120000L, 0.0f, viewModel.locationListener);
            }
        } else if ("network".equals(viewModel.label)) {
            viewModel.stopLocationUpdates();
            viewModel.label = "gps";
            if (!CameraTransferViewModel.checkLocationAndRequest(viewModel, interval)) {
                viewModel.locationManager.requestLocationUpdates(viewModel.label, 120000L, 0.0f, viewModel.locationListener);
            }
        } else {
            long currentTime = Instant.now().toEpochMilli();
            // No location for more than two minutes: fall back to the network provider
            if (currentTime - viewModel.lastLocationTime > 120000L) {
                viewModel.stopLocationUpdates();
                viewModel.label = "network";
                if (!CameraTransferViewModel.checkLocationAndRequest(viewModel, interval)) {
                    viewModel.locationManager.requestLocationUpdates(viewModel.label, 120000L, 0.0f, viewModel.locationListener);
                }
            }
        }
    }
}
