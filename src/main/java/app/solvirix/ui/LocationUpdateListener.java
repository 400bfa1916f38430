/*
 * Receives location fixes for LocationRequestTask and forwards at most one every 120000 ms to the
 * device through the owner's view model. The time of the last send is kept in the view model's
 * lastLocationTime.
 */
package app.solvirix.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.time.Instant;
import java.util.List;

public final class LocationUpdateListener implements LocationListener {
    public final LocationRequestTask owner;

    public LocationUpdateListener(@NonNull final LocationRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFlushComplete(int requestCode) {

    }

    @Override
    public void onLocationChanged(@NonNull final List<Location> locations) {
        // A batch goes through the single-fix method one fix at a time, so the throttle also
        // applies inside a batch.
        for (final Location location : locations) {
            onLocationChanged(location);
        }
    }

    @Override
    public void onLocationChanged(@NonNull final Location location) {
        owner.viewModel.locationUpdating = true;
        // Every fix sets locationUpdating, but one is sent only after more than 2 minutes. For
        // example, a fix 90 s after the last send is dropped, while one at 121 s is sent.
        if (Instant.now().toEpochMilli() - owner.viewModel.lastLocationTime > 120000L) {
            owner.viewModel.lastLocationTime = Instant.now().toEpochMilli();
            owner.viewModel.sendLocationToDevice(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
