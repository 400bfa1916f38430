/*
 * Sends the app's persistent UUID to the selected camera over BLE. It reads the stored UUID,
 * generating and saving a new one if blank, then turns its hex text into bytes. The bytes are
 * framed and XORed with the selected camera's stored payload, then queued as a
 * write-without-response on characteristic C. Responses are routed through a ResponseDispatcher
 * tagged 20.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.Objects;

import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.camera.CameraConnection;
import app.util.StringUtils;
import app.analytics.AppUtilManager;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.wifi.connect.HexUtils;

public final class UuidWriteTask implements Action {
    public final CameraTransferViewModel bleClient;
    public InitCommandTask session;

    public UuidWriteTask(CameraTransferViewModel o) {
        bleClient = o;
    }

    @Override public void run() {
        String uuid = StringUtils.getString("DATA_STORE_UUID");
        int length = uuid.length();
        // a blank stored UUID is replaced by a newly generated one
        for (int i2 = 0; ; i2 += Character.charCount(uuid.codePointAt(i2))) {
            if (i2 >= length) {
                uuid = AppUtilManager.randomUuidNoDash();
                // The new value is saved so later runs send the same UUID instead of generating
                // another.
                PreferenceStore.getInstance().putValue(uuid, "DATA_STORE_UUID");
                break;
            }
            if (!Character.isWhitespace(uuid.codePointAt(i2))) {
                break;
            }
        }
        synchronized (ThreadLock.class) {
        }
        CameraTransferViewModel cameraTransferViewModel = bleClient;
        // Each pair of hex characters becomes one byte. Example: "0aff" gives 0x0a and 0xff. With
        // odd length the last character is ignored, and a non-hex pair throws
        // NumberFormatException.
        int length2 = uuid.length() / 2;
        byte[] payload = new byte[length2];
        for (int i3 = 0; i3 < length2; i3++) {
            int index = i3 * 2;
            payload[i3] = Integer.valueOf(uuid.substring(index, index + 2), 16).byteValue();
        }
        byte[] sendData = CameraTransferViewModel.buildFramedPayload(cameraTransferViewModel, payload);
        CameraTransferViewModel cameraTransferViewModel2 = this.bleClient;
        ArrayList<CameraConnection> cameras = CameraTransferViewModel.deviceList.getValue();
        // Throws NullPointerException before anything is written if the camera list has no value.
        // selectedIndex must also be valid for it.
        Objects.requireNonNull(cameras);
        byte[] fullPayload = CameraTransferViewModel.xorWithKey(cameraTransferViewModel2, cameras.get(this.bleClient.selectedIndex).payload, sendData);
        GattController bleManager = this.bleClient.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 20);
        HexUtils.bytesToHex(fullPayload);
        synchronized (ThreadLock.class) {
        }
        BluetoothGattCharacteristic characteristic = bleManager.characteristicC;
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        CharacteristicWrite request = new CharacteristicWrite(fullPayload, 0, characteristic, dispatcher, null);
        bleManager.writeQueue.add(request);
        // Only a request that is alone in the queue triggers processQueue here, so appending
        // behind earlier writes does not trigger it.
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
