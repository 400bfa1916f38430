package com.zennolor.jp.lumixlab.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.camera.CameraGattServer;

/**
 * Job 20 (draft, unverified: nothing of the start path compiled when it was written). Needs the
 * camera-link helper's way to reach a BLE-connected camera from the program's start (the pairing
 * test's setup): then the camera asks for the location, Robolectric's location shadow gives one,
 * and the GPS packet reaches the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationToCameraTest {

    private static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void phoneLocationReachesTheConnectedCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.0);
        here.setLongitude(135.0);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        CameraGattServer camera = ConnectedCamera.start(app);   // the pairing test's setup, to be shared
        camera.requestLocation((byte) 1);
        idle();
        shadowOf(locations).simulateLocation(here);
        idle();
        byte[] packet = camera.written.get(CameraGattServer.GPS_DATA);
        assertNotNull(packet);
        assertEquals(16, packet.length);
    }
}
