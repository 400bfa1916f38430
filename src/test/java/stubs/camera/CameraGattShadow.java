/*
 * Test side of the camera's Bluetooth stand-in: a Robolectric shadow of BluetoothGatt that joins
 * the app's GATT client to CameraGattServer. Service discovery finds the camera's service, each
 * read is answered by the camera, each write reaches it, and its notifications come back through
 * the app's BluetoothGattCallback. Use with @Config(shadows = CameraGattShadow.class).
 */
package stubs.camera;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class CameraGattShadow extends ShadowBluetoothGatt {
    /** The camera that the next connection reaches. */
    public static CameraGattServer camera;

    @RealObject
    private BluetoothGatt realGatt;

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (camera != null && getServices().isEmpty()) {
            addDiscoverableService(camera.service);
            for (BluetoothGattCharacteristic characteristic : camera.service.getCharacteristics()) {
                allowCharacteristicNotification(characteristic);
            }
            camera.link = characteristic -> getGattCallback().onCharacteristicChanged(realGatt, characteristic);
        }
        return super.discoverServices();
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        camera.onCharacteristicReadRequest(realGatt.getDevice(), 0, 0, characteristic);
        return super.readCharacteristic(characteristic);
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        camera.onCharacteristicWriteRequest(realGatt.getDevice(), 0, characteristic, false, false, 0, characteristic.getValue());
        return super.writeCharacteristic(characteristic);
    }
}
