/*
 * Test side of the camera's Bluetooth stand-in: a Robolectric shadow of BluetoothGatt that joins
 * the app's GATT client to CameraGattServer. Service discovery finds the camera's service, each
 * read is answered by the camera, each write reaches it, and its notifications come back through
 * the app's BluetoothGattCallback. As on a phone, each answer arrives later on the stack's own
 * thread, not inside the call that asked. Use with @Config(shadows = CameraGattShadow.class).
 */
package stubs.camera;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(BluetoothGatt.class)
public class CameraGattShadow extends ShadowBluetoothGatt {
    /** The camera that the next connection reaches. */
    public static CameraGattServer camera;
    /** The Bluetooth stack's callback thread; a test's leftover events end with the test. */
    private static ExecutorService stack = Executors.newSingleThreadExecutor();

    @Resetter
    public static void reset() {
        stack.shutdownNow();
        stack = Executors.newSingleThreadExecutor();
        camera = null;
    }

    @RealObject
    private BluetoothGatt realGatt;

    @Implementation
    @Override
    protected boolean connect() {
        stack.execute(super::connect);
        return true;
    }

    @Implementation
    @Override
    protected boolean requestMtu(int mtu) {
        stack.execute(() -> super.requestMtu(mtu));
        return true;
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (camera != null && getServices().isEmpty()) {
            addDiscoverableService(camera.service);
            for (BluetoothGattCharacteristic characteristic : camera.service.getCharacteristics()) {
                allowCharacteristicNotification(characteristic);
            }
            camera.link = characteristic -> stack.execute(() -> getGattCallback().onCharacteristicChanged(realGatt, characteristic));
        }
        stack.execute(super::discoverServices);
        return true;
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        stack.execute(() -> {
            camera.onCharacteristicReadRequest(realGatt.getDevice(), 0, 0, characteristic);
            getGattCallback().onCharacteristicRead(realGatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        stack.execute(() -> {
            camera.onCharacteristicWriteRequest(realGatt.getDevice(), 0, characteristic, false, false, 0, value);
            getGattCallback().onCharacteristicWrite(realGatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }
}
