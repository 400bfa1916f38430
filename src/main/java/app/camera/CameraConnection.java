/*
 * Mutable record of one camera: identity strings, transferred file data, and the flags for its
 * Bluetooth, Wi-Fi, GPS and recording state. Fields are public and are written either directly or
 * through the three setters; only setBleState derives one field from another.
 */
package app.camera;

import android.bluetooth.BluetoothDevice;

import app.analytics.ScopeLocks;
import java.util.Objects;

public final class CameraConnection {
    public BluetoothDevice bluetoothDevice;
    public byte[] payload;
    public byte[] preview;
    public byte[] thumbnail;
    public String[] fileNames;
    public int[] sizes;
    public String location;
    public String deviceId;
    public String deviceName;
    public String deviceModel;
    public String bodyName;

    public String macAddress;
    public String serialNumber;
    public String firmwareVersion;
    public String deviceAddress;

    public String wifiSsid;
    public String ssidPrefix;
    public String cameraName;
    public String wifiPassword;
    public String ipAddress;

    public Boolean wifiConnected;
    public Boolean bleConnected;
    public Boolean recording;
    public Boolean wifiEnabled;
    public QualityLevel pairingStatus;
    public DestinationRegion sessionState;
    public WifiConnectionState wifiState;
    public BleConnectionState bleState;
    public GpsState gpsState;
    public WifiBand wifiBand;
    public Boolean busy;
    /** Whether this camera still has to be paired before the gallery may import from it. */
    public boolean requiresPairing;

    /**
     * Starts every Boolean flag at false and wifiState, gpsState and bleState at unconnected, off
     * and unpaired, so those fields are non-null from construction; the string, byte and array
     * fields, pairingStatus, sessionState and wifiBand stay null until assigned.
     */
    public CameraConnection(String deviceId) {
        this.wifiConnected = Boolean.FALSE;
        this.recording = Boolean.FALSE;
        this.wifiEnabled = Boolean.FALSE;
        this.bleConnected = Boolean.FALSE;
        this.wifiState = WifiConnectionState.WIFI_UNCONNECTED;
        this.gpsState = GpsState.GPS_OFF;
        this.busy = Boolean.FALSE;
        this.deviceId = deviceId;
        this.bleState = BleConnectionState.BLE_STATE_UNPAIRED;
    }

    public final void setWifiConnected(Boolean connected) {
        synchronized (ScopeLocks.class) {
        }
        this.wifiConnected = connected;
    }

    /**
     * Keeps bleConnected in step with bleState: it is true only for BLE_STATE_CONNECTED, and false
     * for null or any other state, because equals is called on the constant.
     */
    public final void setBleState(BleConnectionState state) {
        this.bleState = state;
        this.bleConnected = BleConnectionState.BLE_STATE_CONNECTED.equals(state);
    }

    public final void setWifiState(WifiConnectionState state) {
        Objects.toString(state);
        synchronized (ScopeLocks.class) {
        }
        this.wifiState = state;
    }

}
