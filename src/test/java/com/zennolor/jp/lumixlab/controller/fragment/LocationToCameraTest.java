package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zennolor.jp.lumixlab.service.LocationForegroundService;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

/**
 * With a camera connected over Bluetooth, the camera asks for the phone's location and the
 * position that the phone's location service gives reaches the camera, while LocationForegroundService
 * runs until the camera stops asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class LocationToCameraTest {

    /**
     * Keeps actions across calls, because each getNextStartedService call takes the intent off the
     * queue, so later calls would otherwise lose earlier starts.
     */
    private final List<String> started = new ArrayList<>();

    /** What the last start of LocationForegroundService so far asked: "start", "ACTION_STOP" ("" before any). */
    private String locationService() {
        Intent intent;
        // Empties the queue of started services and records only those aimed at
        // LocationForegroundService; an intent with no action counts as "start".
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LocationForegroundService.class.getName().equals(intent.getComponent().getClassName())) {
                started.add(intent.getAction() == null ? "start" : intent.getAction());
            }
        }
        return started.isEmpty() ? "" : started.get(started.size() - 1);
    }

    @Test
    public void phoneLocationReachesTheConnectedCamera() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CameraGattServer camera = new CameraGattServer();
        ConnectedCamera.register(camera);

        // Request byte 1 leads to the service being started, as the "start" check below shows.
        camera.requestLocation((byte) 1);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.0);
        here.setLongitude(135.0);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated again on each poll, so a listener registered after the request
        // still receives one; polling ends once the camera has a GPS_DATA write.
        ConnectedCamera.waitFor(() -> {
            shadowOf(locations).simulateLocation(here);
            return camera.written.containsKey(CameraGattServer.GPS_DATA);
        });
        byte[] packet = camera.written.get(CameraGattServer.GPS_DATA);
        assertEquals(16, packet.length);
        // Coordinates are read as little-endian ints scaled by ten million: 35.0 gives 350000000
        // at offset 4, and 135.0 gives 1350000000 at offset 8.
        ByteBuffer position = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(350000000, position.getInt(4));
        assertEquals(1350000000, position.getInt(8));
        // Meanwhile the location service keeps the app running; the camera's stop ends it.
        assertEquals("start", locationService());
        camera.requestLocation((byte) 2);
        // Polls until the latest start of the service carries ACTION_STOP.
        ConnectedCamera.waitFor(() -> "ACTION_STOP".equals(locationService()));
    }
}
