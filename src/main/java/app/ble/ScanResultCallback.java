/*
 * Filters BLE advertisements down to supported cameras and routes each match. A result passes only
 * while scanning is allowed, and only when its name ends in the marker byte and a registered model
 * key, its service UUIDs include the expected one, and manufacturer entry 58 holds six bytes with
 * a state byte of 0 or 3. A match clears the shared scanning flag. State 3 queues a database check
 * of the id. State 0 without autoConnect is reported only if the id is in the owner's
 * scanDeviceSet.
 */
package app.ble;

import app.analytics.AppUtilManager;
import app.analytics.CameraModelRegistry;
import app.analytics.CameraModel;
import app.analytics.SyncLock;
import app.wifi.connect.HexUtils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ScanResultCallback extends ScanCallback {
    public final GattController owner;
    public final boolean fromScan;
    public final boolean autoConnect;

    /**
     * fromScan is passed through to every report. autoConnect only decides whether a state-0
     * device is checked against scanDeviceSet.
     */
    public ScanResultCallback(GattController owner, boolean fromScan, boolean autoConnect) {
        this.owner = owner;
        this.fromScan = fromScan;
        this.autoConnect = autoConnect;
    }

    @Override
    public final void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
        super.onScanResult(callbackType, result);
        // The time is stamped before any filtering, so every callback records the latest scan
        // activity, even one rejected below.
        LlcApplication.getContext().setBluetoothScanCallbackTimestamp(Instant.now().toEpochMilli());
        // The scanning flag is read here and again just before a match claims it, so results that
        // arrive after a match has switched it off are dropped.
        if (result != null && result.getDevice() != null && result.getScanRecord() != null && LlcApplication.getContext().isAllowBleScanning()) {
            String deviceName = result.getScanRecord().getDeviceName();
            if (TextUtils.isEmpty(deviceName)) {
                return;
            }
            synchronized (SyncLock.class) {
            }
            // The last two bytes of the default-charset name carry a marker and a model key. For a
            // 6-byte name, nameEnd is 4: byte 4 must be 10, byte 5 picks the model, and
            // bytes 0..3, decoded in the default charset, keep the display name.
            byte[] nameBytes = deviceName.getBytes();
            // Names shorter than two bytes are skipped. A 2-byte name gives nameEnd 0 and so an
            // empty display name.
            if (1 < nameBytes.length) {
                int nameEnd = nameBytes.length - 2;
                byte marker = nameBytes[nameEnd];
                byte currBT = nameBytes[nameBytes.length - 1];
                // A key with no registered model leaves modelCode empty, and the test below then
                // rejects the result.
                CameraModel modelInfo = (CameraModel) CameraModelRegistry.models.get(currBT);
                String modelCode = "";
                if (modelInfo != null) {
                    modelCode = modelInfo.modelCode;
                }
                if (10 == marker && !TextUtils.isEmpty(modelCode)) {
                    SparseArray<byte[]> manufacturerSpecificData = result.getScanRecord().getManufacturerSpecificData();
                    List<ParcelUuid> serviceUuids = result.getScanRecord().getServiceUuids();
                    Boolean shareUsage = AppUtilManager.shareUsageEnabled;
                    if (serviceUuids == null || serviceUuids.isEmpty()) {
                        return;
                    }
                    // Only devices advertising this service UUID are handled.
                    Iterator<ParcelUuid> iterator = serviceUuids.iterator();
                    ParcelUuid uuid;
                    // UUID.toString yields lowercase hex, so with dashes stripped it compares
                    // directly with the lowercase literal. Null entries are skipped, and an
                    // exhausted list returns.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        uuid = iterator.next();
                    } while (uuid == null || uuid.getUuid() == null || TextUtils.isEmpty(uuid.getUuid().toString())
                            || !"054ac620321411e6ac0d0002a5d5c51b".equals(uuid.getUuid().toString().replace("-", "")));
                    if (manufacturerSpecificData == null || manufacturerSpecificData.size() <= 0) {
                        return;
                    }
                    boolean found = false;
                    // Keys are manufacturer identifiers. Only the entry keyed 58 with exactly six
                    // bytes is examined.
                    for (int index = 0; index < manufacturerSpecificData.size(); index++) {
                        int keyAt = manufacturerSpecificData.keyAt(index);
                        if (58 == keyAt) {
                            byte[] data = manufacturerSpecificData.get(keyAt);
                            if (6 == data.length) {
                                byte state = -1;
                                // The first byte equal to 0 or 3 sets state. For data {7, 3, 0,
                                // ...}, byte 1 stops the loop and state is 3. With no such byte,
                                // found stays false, nothing below runs, and the next entry is
                                // tried.
                                for (int i = 0; i < data.length; i++) {
                                    state = data[i];
                                    if (state == 0 || 3 == state) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (found && (state == 0 || 3 == state) && LlcApplication.getContext().isAllowBleScanning()) {
                                    // Clearing the flag makes later callbacks stop at the top
                                    // until a path below, or the queued check for a known id, sets
                                    // it again.
                                    LlcApplication.getContext().setAllowBleScanning(false);
                                    GattController controller = owner;
                                    boolean paired = 3 == state;
                                    BluetoothDevice device = result.getDevice();
                                    HexUtils.bytesToHex(controller.publicAddress);
                                    controller.scanDeviceSet.size();
                                    synchronized (SyncLock.class) {
                                    }
                                    // State 3 overwrites the owner's publicAddress with the id
                                    // before queuing, and the queued task reads it from there when
                                    // it runs. paired is passed as that task's autoConnect value.
                                    if (paired) {
                                        String name = new String(nameBytes, 0, nameEnd);
                                        // Bytes 2..5 of the manufacturer data hold the device id.
                                        controller.publicAddress = new byte[4];
                                        System.arraycopy(data, 2, controller.publicAddress, 0, 4);
                                        LlcApplication.executor.execute(new DeviceCheckRunnable(controller, HexUtils.bytesToHex(controller.publicAddress), fromScan, paired, device, modelCode, name));
                                    } else if (!autoConnect) {
                                        byte[] idBytes = new byte[4];
                                        String name = new String(nameBytes, 0, nameEnd);
                                        System.arraycopy(data, 2, idBytes, 0, 4);
                                        // byte[] uses identity equals and hashCode, so
                                        // HashSet.contains would not match an equal id. The loop
                                        // compares contents with Arrays.equals instead.
                                        for (byte[] knownId : (HashSet<byte[]>) controller.scanDeviceSet) {
                                            if (!Arrays.equals(idBytes, knownId)) {
                                                continue;
                                            }
                                            if (controller.scanResultListener != null) {
                                                // On a match with a listener, the set is emptied and
                                                // the id is reported, and the method returns with
                                                // scanning still off.
                                                controller.scanDeviceSet.clear();
                                                controller.scanResultListener.onScanResult(fromScan, paired, idBytes, device, modelCode, name);
                                                return;
                                            }
                                            break;
                                        }
                                        // This is reached when no stored id matches, or when a
                                        // match finds no listener. Scanning resumes and nothing is
                                        // reported.
                                        LlcApplication.getContext().setAllowBleScanning(true);
                                    } else {
                                        synchronized (SyncLock.class) {
                                        }
                                        LlcApplication.getContext().setAllowBleScanning(true);
                                    }
                                }
                            }
                        }
                        // Once a state byte has matched, the remaining manufacturer entries are
                        // ignored, even when the flag check above stopped the branch.
                        if (found) {
                            return;
                        }
                    }
                }
            }
        }
    }
}
