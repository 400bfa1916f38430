/*
 * Writes the device model name to the selected camera over BLE. It frames the name, XORs the frame
 * with the selected camera's stored payload, then queues the result as a write-without-response on
 * characteristic D. Responses are routed through a ResponseDispatcher tagged 21. deviceList must
 * hold a value and selectedIndex must be a valid index into it.
 */
package app.solvirix.ui;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.ble.CharacteristicWrite;
import app.ble.GattController;
import app.camera.CameraConnection;
import app.analytics.CameraConstants;
import app.analytics.ThreadLock;
import app.wifi.connect.HexUtils;

public final class ModelNameWriteTask implements Action {
    public final CameraTransferViewModel bleClient;
    public BleStateRefreshTask session;

    public ModelNameWriteTask(CameraTransferViewModel o) {
        bleClient = o;
    }

    @Override public void run() {
        int padding;
        String model = CameraConstants.DEVICE_MODEL;
        synchronized (ThreadLock.class) {
        }
        CameraTransferViewModel cameraTransferViewModel = bleClient;
        MutableLiveData<ArrayList<CameraConnection>> mutableLiveData = CameraTransferViewModel.deviceList;
        // padding brings the name up to a multiple of four. Example: a 5-character name gets 3
        // zero bytes, and an 8-character one gets 0.
        if (model.length() % 4 == 0) {
            padding = 0;
        } else {
            padding = 4 - model.length() % 4;
        }
        // length byte + name + zero padding, rounded up to a multiple of 4 and filled with 0xFF
        byte[] totalBytes = new byte[model.length() + padding + 1 + ((model.length() + padding + 1) % 4 == 0 ? 0 : 4 - ((model.length() + padding + 1) % 4))];
        byte[] paddingBytes = new byte[padding];
        Arrays.fill(paddingBytes, (byte) 0);
        // Every byte starts as 0xFF, then the length, name and zero padding overwrite the front.
        // Example: a 5-character name yields 12 bytes: the length byte 5, the 5 name bytes, 3
        // zeros and 3 bytes of 0xFF.
        Arrays.fill(totalBytes, (byte) -1);
        totalBytes[0] = (byte) model.length();
        System.arraycopy(model.getBytes(), 0, totalBytes, 1, model.length());
        System.arraycopy(paddingBytes, 0, totalBytes, model.length() + 1, padding);
        CameraTransferViewModel cameraTransferViewModel2 = this.bleClient;
        ArrayList<CameraConnection> cameras = CameraTransferViewModel.deviceList.getValue();
        // Throws NullPointerException before anything is written if the camera list has no value.
        Objects.requireNonNull(cameras);
        byte[] fullPayload = CameraTransferViewModel.xorWithKey(cameraTransferViewModel2, cameras.get(this.bleClient.selectedIndex).payload, totalBytes);
        GattController bleManager = this.bleClient.bleManager;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 21);
        HexUtils.bytesToHex(fullPayload);
        synchronized (ThreadLock.class) {
        }
        BluetoothGattCharacteristic characteristic = bleManager.characteristicD;
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        CharacteristicWrite request = new CharacteristicWrite(fullPayload, 0, characteristic, dispatcher, null);
        bleManager.writeQueue.add(request);
        // processQueue is called only when this request is the sole entry, so appending to a
        // non-empty queue does not trigger it here.
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }
}
