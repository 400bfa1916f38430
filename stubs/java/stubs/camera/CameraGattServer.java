/*
 * Stand-in for the camera's Bluetooth LE side (no camera exists here): a GATT server with the
 * camera's service and the characteristics that the app's BLE code (ble.BleGattCallback,
 * app.ble.GattController) reads, writes and subscribes to, plus the advertisement that the app's
 * scan filter accepts. It keeps its own state: the camera's Wi-Fi credentials that the app reads
 * over BLE, the key it hands out, the app's name, UUID and friendly name that the app writes
 * (the UUID and name framed and XORed with that key, which the camera undoes), the action mode,
 * auto transfer on or off, and the Wi-Fi band.
 * Reads are answered from that state; each write is stored and answered with the notifications
 * that follow from it. Under Robolectric the server opens through ShadowBluetoothManager;
 * notifications go to the link that the test's Bluetooth shadow sets.
 */
package stubs.camera;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class CameraGattServer extends BluetoothGattServerCallback {
    public static final UUID SERVICE = UUID.fromString("1fe71b85-8344-4e6a-bf1a-ac7acdb3f8af");
    public static final UUID ADVERTISED_SERVICE = UUID.fromString("054ac620-3214-11e6-ac0d-0002a5d5c51b");
    public static final int MANUFACTURER_ID = 58;

    public static final UUID APP_INFO = UUID.fromString("ed8b1352-5aa7-4155-b7c9-521292dd1932");
    public static final UUID APP_UUID = UUID.fromString("bff12e7f-5944-4eb6-a90f-48d8786157ea");
    public static final UUID FRIENDLY_NAME = UUID.fromString("05a797b6-9c2f-4d18-99a7-fa61a3880bfe");
    public static final UUID WIFI_SSID = UUID.fromString("657edba2-5bc8-42dd-974f-21871d7dbcd1");
    public static final UUID WIFI_PASSWORD = UUID.fromString("42d509f7-f122-4816-92d1-5e402d9453cb");
    public static final UUID INITIAL_INFORM = UUID.fromString("239c7203-922f-43e9-bdf1-6d1fedf6f43f");
    public static final UUID ACTION_MODE = UUID.fromString("7644371c-1ddc-4b16-832f-f07c322e311b");
    public static final UUID ACTION_MODE_RESULT = UUID.fromString("6c875728-7636-425e-818a-f1d93a39e075");
    /** The shutter remote's answer to the action modes 1 and 2 (0: taken). */
    public static final UUID SHUTTER_ACTION_RESULT = UUID.fromString("21bd7079-2f9a-40ac-91fd-89871a4ac364");
    public static final UUID AP_STATE = UUID.fromString("dcba3a74-80bc-4919-8ef4-0c9f99cc20dd");
    public static final UUID AUTO_TRANSFER_START_CMD = UUID.fromString("09b2bddf-452b-48e8-96de-92954f48c21b");
    public static final UUID AUTO_TRANSFER_START_NOTIFY = UUID.fromString("52f8c131-dd62-4e34-9283-3086db261fad");
    /** Live delivery: the network the camera streams over, as the app read it from CURRENT_SSID. */
    public static final UUID SSID = UUID.fromString("1641e3dc-b07e-4028-b5dc-d09e591b576a");
    /** Notified on each new shot while auto transfer is on; the app then fetches api/transfer/auto/list. */
    public static final UUID AUTO_TRANSFER_OBJ = UUID.fromString("30185b4a-f18f-44c1-9b19-1bf787956185");
    public static final UUID AUTO_TRANSFER_GET_SETTING = UUID.fromString("79780bf7-897e-4a4f-a4f2-ae51fa3fa51b");
    public static final UUID SD_CARD_SLOTS_INFO = UUID.fromString("d6bbd828-eb91-4b00-acfc-b2c5821ff0f7");
    public static final UUID CAMERA_MODEL_NAME = UUID.fromString("c623f9bd-beae-443b-b5e6-af4652b81343");
    public static final UUID CAMERA_FM_VERSION = UUID.fromString("d2a2a363-16a4-43df-89f4-7817be9f0cde");
    public static final UUID CAMERA_SERIAL_NUMBER = UUID.fromString("f665a6cb-aac8-4c58-9601-3534a72f47c1");
    public static final UUID LENS_NAME = UUID.fromString("e416bfbd-2716-4976-be32-1bc28c5b6192");
    public static final UUID TIME_INFORMATION = UUID.fromString("39a02c41-c6e3-4b73-a3ea-537f23f0085a");
    public static final UUID READ_WIFI_FREQUENCY_BAND = UUID.fromString("419010c2-3a85-47d6-9e71-a1ea58ced881");
    public static final UUID SET_WIFI_FREQUENCY_BAND = UUID.fromString("e1e91dde-ad9b-4887-9cee-07a8284bdc16");
    public static final UUID CAMERA_INFO = UUID.fromString("943cc5aa-4abd-4b59-98f3-ce43f9e10a24");
    public static final UUID CURRENT_SSID = UUID.fromString("ad390b65-5607-4c01-9a9f-73e9006f9635");
    public static final UUID CER_FINGER_PRINT = UUID.fromString("1be8a9e3-178b-46c4-b6b3-43d4a5311fc1");
    public static final UUID GET_QUALITY = UUID.fromString("12be9f0b-1417-4b9b-85c7-87932213db4e");
    public static final UUID READ_FUNCTION_LEVEL = UUID.fromString("56e01cb5-9941-448c-a84f-671c7cf847b8");
    /** Written by the app with {2} when the phone cannot join a WPA3 network (GattController.writeToY). */
    public static final UUID WIFI_SECURITY = UUID.fromString("36f99090-e79b-4060-9ac7-89f3f8bf88d5");
    public static final UUID CAMERA_DESTINATION = UUID.fromString("e08508ea-b4f8-4a22-8025-b1f22748e8e4");
    public static final UUID LENS_FM_VERSION = UUID.fromString("799b5d87-e680-4ddf-bfd7-7b075830aff3");
    public static final UUID LENS_SERIAL_NUMBER = UUID.fromString("d4684037-9580-47e1-98c5-f9d766197e1c");
    /** Live delivery: stream key (framed), quality, stream address (448 bytes, zero padded), start/stop and its result. */
    public static final UUID AP_PASSWORD_APS = UUID.fromString("3a42969f-2c83-4a1f-a140-b8f4d08e6062");
    public static final UUID SET_QUALITY = UUID.fromString("3ee36c7f-0e48-4c47-8446-04b103b771c5");
    public static final UUID SERVER_URL = UUID.fromString("5c565e17-8fba-4aec-b863-32b9b318bfbd");
    public static final UUID LIVE_STREAMING_ACTION = UUID.fromString("ed38e89c-0a0c-4e0b-a3f5-ee0ef2e7fb68");
    public static final UUID LIVE_STREAMING_ACTION_RESULT = UUID.fromString("e3285094-b091-4883-8885-93ba7e621136");
    /** The camera asks for the phone's location (first byte 1: start, 2: stop); the phone writes it to GPS_DATA. */
    public static final UUID GPS_ACTION_NOTIFICATION = UUID.fromString("437e6512-321a-4a94-9281-fab1bff49a91");
    public static final UUID GPS_DATA = UUID.fromString("565b4253-8bac-46ae-8c5d-ec6f94fc8714");

    /** Delivers a notification of the camera to the connected app. */
    public interface Link {
        void notify(BluetoothGattCharacteristic characteristic);
    }

    public String name = "CAM01";
    /** Picks the model in the app's model table; follows the marker byte 10 in the name. */
    public byte modelKey = 1;
    public final byte[] deviceId = {0x12, 0x34, 0x56, 0x78};
    public boolean paired;
    public String ssid = "CAM01-AP";
    /** The network the camera is on, as CURRENT_SSID reports it (live delivery streams over it). */
    public String currentNetwork = "HOME-WIFI";
    public String password = "standin-pass";
    public String modelName = "CAM-01";
    /** The card slots and whether each holds a card, as CAMERA_INFO reports them. */
    public String slots = "SD1,1,SD2,0";
    /** The Wi-Fi band: 1 for 2.4 GHz, 2 for 5 GHz. */
    public byte band = 2;
    public String firmwareVersion = "1.0";
    /** What the app wrote, by characteristic. */
    public final Map<UUID, byte[]> written = new LinkedHashMap<>();
    public final ByteArrayOutputStream timeWrites = new ByteArrayOutputStream();
    public byte actionMode = -1;
    /** The key the camera hands out on INITIAL_INFORM; the app XORs its framed writes with it. */
    public final byte[] key = {0x5a, 0x13, 0x77, 0x2c};
    /** The app's UUID and friendly name, decoded from the framed writes. */
    public final Map<UUID, byte[]> decoded = new LinkedHashMap<>();
    public byte autoTransfer = 2;
    /** The HTTPS side's certificate fingerprint (CameraServer.fingerprint), handed out on CER_FINGER_PRINT. */
    public String certificateFingerprint = "";
    public byte quality = 1;
    /** The camera's destination region code (DestinationRegion). */
    public byte region = 1;
    /** Feature bits the camera reports (bit 0: feature 1, bit 1: feature 2, ...). */
    public byte functionLevel = 3;
    /** Live delivery: the stream address the app handed over, and the last streaming command (1 on, 2 off, 3 start, 4 stop). */
    public String serverUrl = "";
    public byte streaming = 2;
    public Link link;

    public final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public BluetoothGattServer server;

    public CameraGattServer() {
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        for (UUID uuid : new UUID[] {APP_INFO, APP_UUID, FRIENDLY_NAME, ACTION_MODE, AUTO_TRANSFER_START_CMD,
                SSID, SET_WIFI_FREQUENCY_BAND, TIME_INFORMATION, WIFI_SECURITY, AP_PASSWORD_APS, SET_QUALITY, SERVER_URL,
                LIVE_STREAMING_ACTION, GPS_DATA}) {
            add(uuid, write);
        }
        for (UUID uuid : new UUID[] {WIFI_SSID, WIFI_PASSWORD, INITIAL_INFORM, SD_CARD_SLOTS_INFO, CAMERA_MODEL_NAME,
                CAMERA_FM_VERSION, CAMERA_SERIAL_NUMBER, LENS_NAME, READ_WIFI_FREQUENCY_BAND, CAMERA_INFO,
                CURRENT_SSID, AUTO_TRANSFER_GET_SETTING, CER_FINGER_PRINT, GET_QUALITY, READ_FUNCTION_LEVEL,
                CAMERA_DESTINATION, LENS_FM_VERSION, LENS_SERIAL_NUMBER}) {
            add(uuid, read);
        }
        for (UUID uuid : new UUID[] {ACTION_MODE_RESULT, SHUTTER_ACTION_RESULT, AP_STATE, AUTO_TRANSFER_START_NOTIFY, LIVE_STREAMING_ACTION_RESULT, GPS_ACTION_NOTIFICATION, AUTO_TRANSFER_OBJ}) {
            add(uuid, notify | read);
        }
    }

    private void add(UUID uuid, int properties) {
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** Opens the GATT server on the phone's Bluetooth stack (Robolectric's shadow here). */
    public CameraGattServer open(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        server = manager.openGattServer(context, this);
        server.addService(service);
        return this;
    }

    /** The advertisement: name + marker 10 + model key, the service UUID, and 6 bytes of maker data. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The name in UTF-8, as the phone decodes it; marker and model key as single bytes.
        byte[] nameBytes = (new String(name.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)
                + (char) 10 + (char) modelKey).getBytes(StandardCharsets.ISO_8859_1);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        out.write(17);
        out.write(0x07);
        long lsb = ADVERTISED_SERVICE.getLeastSignificantBits();
        long msb = ADVERTISED_SERVICE.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            out.write((int) (lsb >>> (8 * i)));
        }
        for (int i = 0; i < 8; i++) {
            out.write((int) (msb >>> (8 * i)));
        }
        out.write(9);
        out.write(0xff);
        out.write(MANUFACTURER_ID);
        out.write(0);
        out.write(1);
        out.write(paired ? 3 : 0);
        out.write(deviceId, 0, 4);
        return out.toByteArray();
    }

    /** The value the camera holds for a characteristic, computed from its state. */
    public byte[] valueOf(UUID uuid) {
        if (WIFI_SSID.equals(uuid)) {
            return ssid.getBytes(StandardCharsets.UTF_8);
        } else if (CURRENT_SSID.equals(uuid)) {
            return currentNetwork.getBytes(StandardCharsets.UTF_8);
        } else if (WIFI_PASSWORD.equals(uuid)) {
            // The password leaves the camera framed and XORed with the key, as the app's writes do.
            return frame(password.getBytes(StandardCharsets.UTF_8));
        } else if (CAMERA_MODEL_NAME.equals(uuid)) {
            return modelName.getBytes(StandardCharsets.UTF_8);
        } else if (CAMERA_INFO.equals(uuid)) {
            return slots.getBytes(StandardCharsets.UTF_8);
        } else if (CAMERA_FM_VERSION.equals(uuid)) {
            return firmwareVersion.getBytes(StandardCharsets.UTF_8);
        } else if (CAMERA_SERIAL_NUMBER.equals(uuid)) {
            return String.format("%02X%02X%02X%02X", deviceId[0], deviceId[1], deviceId[2], deviceId[3]).getBytes(StandardCharsets.UTF_8);
        } else if (CAMERA_DESTINATION.equals(uuid)) {
            return new byte[] {region};
        } else if (LENS_FM_VERSION.equals(uuid)) {
            return "1.0".getBytes(StandardCharsets.UTF_8);
        } else if (LENS_SERIAL_NUMBER.equals(uuid)) {
            return "LENS0001".getBytes(StandardCharsets.UTF_8);
        } else if (LENS_NAME.equals(uuid)) {
            return "Standard Zoom".getBytes(StandardCharsets.UTF_8);
        } else if (INITIAL_INFORM.equals(uuid)) {
            return key.clone();
        } else if (SD_CARD_SLOTS_INFO.equals(uuid)) {
            return "1".getBytes(StandardCharsets.UTF_8);
        } else if (READ_WIFI_FREQUENCY_BAND.equals(uuid)) {
            return new byte[] {band};
        } else if (AUTO_TRANSFER_GET_SETTING.equals(uuid) || AUTO_TRANSFER_START_NOTIFY.equals(uuid)) {
            return new byte[] {autoTransfer};
        } else if (CER_FINGER_PRINT.equals(uuid)) {
            return certificateFingerprint.getBytes(StandardCharsets.US_ASCII);
        } else if (GET_QUALITY.equals(uuid)) {
            return new byte[] {quality};
        } else if (READ_FUNCTION_LEVEL.equals(uuid)) {
            return new byte[] {functionLevel};
        } else if (ACTION_MODE_RESULT.equals(uuid) || SHUTTER_ACTION_RESULT.equals(uuid)) {
            // 0: the mode was taken (1 would be a refusal).
            return new byte[] {0};
        } else if (AP_STATE.equals(uuid)) {
            // 1: the access point is up, once the app has asked for a mode.
            return new byte[] {(byte) (actionMode >= 0 ? 1 : 0)};
        } else if (LIVE_STREAMING_ACTION_RESULT.equals(uuid)) {
            // 0: done; 1: refused (no stream address to start).
            return new byte[] {(byte) (streaming == 3 && serverUrl.isEmpty() ? 1 : 0)};
        }
        byte[] value = written.get(uuid);
        return value == null ? new byte[0] : value;
    }

    /** Stores what the app wrote and sends what follows from it. */
    public void write(UUID uuid, byte[] value) {
        written.put(uuid, value);
        if (TIME_INFORMATION.equals(uuid)) {
            timeWrites.write(value, 0, value.length);
        } else if (APP_UUID.equals(uuid) || FRIENDLY_NAME.equals(uuid)) {
            decoded.put(uuid, unframe(value));
            paired |= APP_UUID.equals(uuid);
        } else if (ACTION_MODE.equals(uuid) && value.length > 0) {
            // The camera takes the mode, reports it done (the shutter remote's modes 1 and 2 also on
            // their own result), then reports its access point as up.
            actionMode = value[0];
            if (actionMode == 1 || actionMode == 2) {
                send(SHUTTER_ACTION_RESULT);
            }
            send(ACTION_MODE_RESULT);
            send(AP_STATE);
        } else if (AUTO_TRANSFER_START_CMD.equals(uuid) && value.length > 0) {
            autoTransfer = value[0];
            send(AUTO_TRANSFER_START_NOTIFY);
        } else if (SET_WIFI_FREQUENCY_BAND.equals(uuid) && value.length > 0) {
            band = value[0];
        } else if (SERVER_URL.equals(uuid)) {
            serverUrl = new String(value, StandardCharsets.UTF_8).replace("\0", "").trim();
        } else if (AP_PASSWORD_APS.equals(uuid)) {
            decoded.put(uuid, unframe(value));
        } else if (LIVE_STREAMING_ACTION.equals(uuid) && value.length > 0) {
            streaming = value[0];
            send(LIVE_STREAMING_ACTION_RESULT);
        }
    }

    /** Length byte, message, zero padding to 4 bytes, 0xFF to the next 4; each block reversed and XORed with the key. */
    public byte[] frame(byte[] message) {
        int padded = message.length + (4 - message.length % 4) % 4;
        byte[] plain = new byte[padded + 1 + (4 - (padded + 1) % 4) % 4];
        java.util.Arrays.fill(plain, padded + 1, plain.length, (byte) -1);
        plain[0] = (byte) message.length;
        System.arraycopy(message, 0, plain, 1, message.length);
        byte[] out = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            out[i] = (byte) (key[i % 4] ^ plain[i - i % 4 + 3 - i % 4]);
        }
        return out;
    }

    /** Undoes the app's framing: each 4-byte block reversed and XORed with the key, then length + message. */
    public byte[] unframe(byte[] value) {
        byte[] frame = new byte[value.length - value.length % 4];
        for (int i = 0; i < frame.length; i++) {
            int block = i - i % 4;
            frame[block + 3 - i % 4] = (byte) (value[i] ^ key[i % 4]);
        }
        int length = frame.length == 0 ? 0 : Math.min(frame[0] & 0xff, frame.length - 1);
        return java.util.Arrays.copyOfRange(frame, 1, 1 + length);
    }

    /** The camera asks the app for the phone's location (1) or stops asking (2). */
    public void requestLocation(byte mode) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(GPS_ACTION_NOTIFICATION);
        characteristic.setValue(new byte[] {mode});
        if (link != null) {
            link.notify(characteristic);
        }
    }

    void send(UUID uuid) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
        characteristic.setValue(valueOf(uuid));
        if (link != null) {
            link.notify(characteristic);
        }
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        byte[] value = valueOf(characteristic.getUuid());
        characteristic.setValue(value);
        if (server != null) {
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
            boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        write(characteristic.getUuid(), value);
        if (responseNeeded && server != null) {
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }
}
