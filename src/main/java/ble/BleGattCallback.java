/*
 * Receives Android GATT callbacks for one camera link and turns them into app state. Connection
 * changes drive a fixed setup chain: MTU request, then service discovery, then notification
 * subscription, posting operationStatus 40, 60 and 80 along the way. Notifications are dispatched
 * by characteristic UUID string; most read the first byte and update the shared
 * CameraTransferViewModel, its static deviceList, the application context or app-wide broadcasts.
 * Read and write completions hand bytes to session.readCallback or session.connectCallback and
 * advance session.writeQueue through processQueue. All state lives in the GattController given at
 * construction; onServicesDiscovered fills the characteristic fields that onCharacteristicRead
 * reads from, so reads depend on a completed discovery.
 */
package ble;

import app.analytics.AnalyticsTracker;
import app.analytics.BitFlags;
import app.analytics.GalleryItemMapper;
import app.analytics.ThreadLock;

import app.listeners.FirstOperandReducer;
import app.listeners.CollectionSupplier;
import app.listeners.GalleryItemFilter;

import app.solvirix.ui.BleScanStartTask;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.LocationCheckTask;
import app.solvirix.ui.LutDataCallback;
import app.solvirix.ui.ViewModelHolder;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ble.ConnectCallback;
import app.ble.GattController;
import app.wifi.connect.HexUtils;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.model.blecentral.util.BleLogService;

import app.camera.WifiConnectionState;
import app.camera.CameraConnection;
import app.camera.BleConnectionState;

import broadcast.BroadcastSender;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Adapter over one GattController. Every callback reads or writes fields of session, so one
 * instance belongs to one controller. Results reach the UI through LiveData postValue, the session
 * handler and broadcasts rather than direct view calls.
 */
public final class BleGattCallback extends BluetoothGattCallback {
    /**
     * Holds the discovered service and characteristics, the write queue, retry counter, handler,
     * timeout tasks and two listeners. stateListener is a ViewModelHolder. connectionListener is
     * of the app.solvirix.ui class also named BleGattCallback, not this class.
     */
    public final GattController session;

    /**
     * The controller is stored as given without checks, so a null session fails on the first
     * callback that reads it.
     */
    public BleGattCallback(GattController session) {
        this.session = session;
    }

    /**
     * Dispatches one notification by comparing the characteristic UUID string with each known
     * value in turn. The strings all differ, so at most one block acts per call, and no block
     * depends on another. Most blocks read data[0], so a notification with an empty value throws
     * ArrayIndexOutOfBoundsException inside that block.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        BleLogService logService = session.activity.bleLogService;
        String characteristicName = (String) session.uuidNameMap.get(characteristic.getUuid().toString());
        HexUtils.bytesToHex(characteristic.getValue());
        String logName = (String) session.uuidNameMap.get(characteristic.getUuid().toString());
        HexUtils.bytesToHex(characteristic.getValue());
        synchronized (ThreadLock.class) {}
        byte[] value = characteristic.getValue();
        HexUtils.formatHex(value.length, value);
        synchronized (ThreadLock.class) {}
        gatt.getDevice().getAddress();
        synchronized (ThreadLock.class) {}
        characteristic.getUuid().toString();
        synchronized (ThreadLock.class) {}
        // Scan-result notification: the first byte is posted to scanResult. deviceList must
        // already hold a list, since requireNonNull throws on null. selectedIndex must lie inside
        // that list, or get throws IndexOutOfBoundsException before anything is posted.
        if (characteristic.getUuid().toString().equals("dcba3a74-80bc-4919-8ef4-0c9f99cc20dd")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            HexUtils.bytesToHex(data);
            synchronized (ThreadLock.class) {}
            // deviceList is a static LiveData shared with the view model; the casts assume its
            // value is an ArrayList of CameraConnection.
            ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
            Objects.requireNonNull(list);
            CameraConnection selected = (CameraConnection) list.get(holder.viewModel.selectedIndex);
            holder.viewModel.scanResult.postValue(data[0]);
            if (data[0] == 1) {
                String address = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(holder.viewModel.selectedIndex)).deviceAddress;
                String model = ((CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(holder.viewModel.selectedIndex)).deviceModel;
                synchronized (ThreadLock.class) {}
            }
        }

        // Progress notification: each one posts its first byte to transferProgress and then
        // restarts a one-second timer.
        if (characteristic.getUuid().toString().equals("6c875728-7636-425e-818a-f1d93a39e075")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            HexUtils.bytesToHex(data);
            synchronized (ThreadLock.class) {}
            byte progress = data[0];
            synchronized (ThreadLock.class) {}
            holder.viewModel.transferProgress.postValue(data[0]);
            CameraTransferViewModel viewModel = holder.viewModel;
            // Removing before re-posting debounces transferRunnable: it runs only once 1000 ms
            // pass with no further progress notification. A stream arriving every 500 ms keeps
            // pushing it back.
            viewModel.handler.removeCallbacks(viewModel.transferRunnable);
            viewModel = holder.viewModel;
            viewModel.handler.postDelayed(viewModel.transferRunnable, 1000L);
            // The completion analytics event is sent on every progress notification while tracking
            // is enabled, carrying the fixed screen-name parameter below.
            if (AnalyticsTracker.isTrackingEnabled()) {
                HashMap params = new HashMap();
                params.put("ScreenName", "カメラ接続完了画面");
                AnalyticsTracker.trackAction("SettingAutoSendPhotoComplete", params);
            }
        }

        // Auto-transfer start/stop notification. The first byte is stored in
        // viewModel.lastByteValue and compared with the previous stored value and with the byte
        // the controller last wrote. It then drives Wi-Fi and switch handling through the switch
        // below.
        if (characteristic.getUuid().toString().equals("52f8c131-dd62-4e34-9283-3086db261fad")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            HexUtils.bytesToHex(data);
            byte notifyValue = data[0];
            synchronized (ThreadLock.class) {}
            GattController bleManager = holder.viewModel.bleManager;
            // lastWrittenByte is read and reset to -1 together, so a written byte is compared only
            // with the first notification after it. -1 means no write is pending.
            byte lastWritten = bleManager.lastWrittenByte;
            bleManager.lastWrittenByte = -1;
            // Guards the lookup: deviceList and its value must be non-null and selectedIndex below
            // the size. When the guard fails the notification is dropped and lastByteValue keeps
            // its old value, though lastWrittenByte has already been cleared.
            if (CameraTransferViewModel.deviceList != null && CameraTransferViewModel.deviceList.getValue() != null
                    && holder.viewModel.selectedIndex < ((ArrayList) CameraTransferViewModel.deviceList.getValue()).size()) {
                CameraConnection device = (CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(holder.viewModel.selectedIndex);
                if (device != null) {
                    CameraTransferViewModel viewModel = holder.viewModel;
                    // previous is the stored byte before this notification and current the new
                    // one. Autoboxing a byte always returns the cached Byte for that value. So
                    // previous == current holds for a repeat of the same byte when both were
                    // boxed, and fails when previous is null.
                    Byte previous = viewModel.lastByteValue;
                    viewModel.lastByteValue = data[0];
                    Byte current = viewModel.lastByteValue;
                    // A repeated value counts as already handled, except a repeated 1 while
                    // wifiState is WIFI_UNCONNECTED and a repeated 3. Example: 2 then 2 takes this
                    // branch. 1 then 1 with an unconnected device, or 3 then 3, goes to the else
                    // branch and runs again.
                    if (previous == current && (1 == current.byteValue()
                            ? !WifiConnectionState.WIFI_UNCONNECTED.equals(device.wifiState)
                            : 3 != viewModel.lastByteValue.byteValue())) {
                        // Handled repeat: switch status becomes 7 and the stored value is reset to
                        // -1, and listeners and wifiInfo see -1. The next notification then counts
                        // as a repeat only if its own byte is -1.
                        viewModel.autoTransferSwitchStatus = 7;
                        viewModel.lastByteValue = (byte) -1;
                        Byte updated = viewModel.lastByteValue;
                        synchronized (ThreadLock.class) {}
                        viewModel.changeSupport.firePropertyChange("onNotifyAutoTransferStartStopNotify", previous, updated);
                        viewModel.wifiInfo.postValue(viewModel.lastByteValue);
                    } else {
                        // New value, or a repeat that must run again. Listeners get the old and
                        // new bytes, and wifiInfo gets the new one, before the reconciliation
                        // below.
                        Byte updated = viewModel.lastByteValue;
                        synchronized (ThreadLock.class) {}
                        viewModel.changeSupport.firePropertyChange("onNotifyAutoTransferStartStopNotify", previous, updated);
                        viewModel.wifiInfo.postValue(viewModel.lastByteValue);
                        // Reconciliation runs when the camera reports 1 or 2, a write is pending,
                        // and the written byte differs from the report. enable comes from the
                        // reported byte, and setAutoTransferSwitch is called with tag 3. Example:
                        // wrote 2, notified 1 gives enable true. Resetting lastByteValue to -1
                        // first makes the switch below match no case.
                        if ((viewModel.lastByteValue.byteValue() == 1 || viewModel.lastByteValue.byteValue() == 2)
                                && lastWritten != -1 && lastWritten != viewModel.lastByteValue.byteValue()) {
                            boolean enable = 1 == viewModel.lastByteValue.byteValue();
                            viewModel.lastByteValue = (byte) -1;
                            CameraTransferViewModel.setAutoTransferSwitch(viewModel, true, enable, device, (byte) 3);
                        }

                        // Unboxes the stored byte. Only 1 to 5 act; any other value, including the
                        // -1 set above, passes through with no effect.
                        switch (viewModel.lastByteValue) {
                            case 1:
                                WifiConnectionState unconnected = WifiConnectionState.WIFI_UNCONNECTED;
                                // Value 1 with the device unconnected depends on
                                // autoTransferSwitchStatus. 0 broadcasts a camera Wi-Fi connect
                                // request, 7 asks the auto-transfer flow to connect, 8 only moves
                                // to 7, and other statuses do nothing.
                                if (unconnected.equals(device.wifiState)) {
                                    int switchStatus = viewModel.autoTransferSwitchStatus;
                                    if (switchStatus == 0) {
                                        Intent intent = new Intent("BROADCAST_ACTION_CAMERA_TO_CAMERA_WIFI_CONNECT");
                                        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                                    } else if (7 == switchStatus) {
                                        Intent intent = new Intent("BROADCAST_ACTION_AUTO_TRANSFER_OPERATE_WIFI_CONNECTION");
                                        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                                    } else if (8 == switchStatus) {
                                        viewModel.autoTransferSwitchStatus = 7;
                                    }
                                } else {
                                    // Value 1 with the device in any other Wi-Fi state. Statuses 0
                                    // and 3 mark the device Wi-Fi connected and move to 7, and 3
                                    // also tells the remote shooting screen the switch is on.
                                    // Re-posting the same deviceList object is how observers learn
                                    // that an element changed in place.
                                    int switchStatus = viewModel.autoTransferSwitchStatus;
                                    if (switchStatus == 0) {
                                        viewModel.autoTransferSwitchStatus = 7;
                                        device.setWifiConnected(Boolean.TRUE);
                                        CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                    } else if (3 == switchStatus) {
                                        viewModel.autoTransferSwitchStatus = 7;
                                        device.setWifiConnected(Boolean.TRUE);
                                        CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                        Intent intent = new Intent("BROADCAST_ACTION_UPDATE_REMOTE_SHOOTING_AUTO_TRANSFER_SWITCH");
                                        intent.putExtra("INTENT_KEY_AUTO_TRANSFER_SWITCH_STATUS", true);
                                        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                                    } else if (7 == switchStatus) {
                                        // Status 7 toggles. An already connected device is
                                        // disconnected and its Wi-Fi network released. Otherwise
                                        // the device is marked connected, and the shutter remote
                                        // screen, if it is current, is asked to close.
                                        if (device.wifiConnected) {
                                            LlcApplication.getContext().setCameraCutOffImageTransferWifi(true);
                                            // getSelectedDevice is looked up separately from the
                                            // deviceList entry used above. The flags are cleared
                                            // on it only when it is non-null, but both release
                                            // calls below run either way.
                                            CameraConnection selected = viewModel.getSelectedDevice();
                                            if (selected != null) {
                                                // The chained assignment sets both
                                                // wifiEnabled and wifiConnected to FALSE.
                                                selected.wifiEnabled = selected.wifiConnected = Boolean.FALSE;
                                                selected.setWifiState(unconnected);
                                                CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                            }
                                            WifiConnector.releaseNetwork();
                                            WifiSessionManager.releaseWifi();
                                        } else {
                                            device.setWifiConnected(Boolean.TRUE);
                                            CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                            // Compared as a string with getFragmentSimpleName(),
                                            // so the close broadcast is sent only when that call
                                            // returns exactly this name.
                                            if ("ShutterRemoteControlFragment".equals(LlcApplication.getContext().getFragmentSimpleName())) {
                                                Intent intent = new Intent("BROADCAST_ACTION_CLOSE_SHUTTER_REMOTE_CONTROL");
                                                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 2:
                                // Values 2 and 3 start a read through the controller. The
                                // LutDataCallback receives the holder, the device and index 0 or 1
                                // to handle the result.
                                viewModel.bleManager.read(new LutDataCallback(holder, device, 0));
                                break;
                            case 3:
                                viewModel.bleManager.read(new LutDataCallback(holder, device, 1));
                                break;
                            case 4:
                                // Values 4 and 5 call setAutoTransferSwitch with false and the
                                // device's current wifiEnabled, passing the notified byte as the
                                // last argument.
                                CameraTransferViewModel.setAutoTransferSwitch(viewModel, false, device.wifiEnabled, device, (byte) 4);
                                break;
                            case 5:
                                CameraTransferViewModel.setAutoTransferSwitch(viewModel, false, device.wifiEnabled, device, (byte) 5);
                        }
                    }
                }
            }
        }

        // The value bytes are not used in this block; a null selected device ends the handling
        // with nothing changed.
        if (characteristic.getUuid().toString().equals("30185b4a-f18f-44c1-9b19-1bf787956185")) {
            ViewModelHolder holder = session.stateListener;
            characteristic.getValue();
            synchronized (ThreadLock.class) {}
            CameraConnection device = holder.viewModel.getSelectedDevice();
            if (device != null) {
                synchronized (ThreadLock.class) {}
                // wifiState is only dereferenced when auto transfer is on (wifiConnected, which the
                // auto-transfer join of action mode 5 sets), and then it must be non-null or equals
                // throws. A connected device gets the broadcast; otherwise only started is set.
                if (device.wifiConnected && device.wifiState.equals(WifiConnectionState.WIFI_CONNECTED)) {
                    Intent intent = new Intent("BROADCAST_ACTION_AUTO_TRANSFER");
                    BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                } else {
                    holder.viewModel.started = true;
                }
            }
        }

        // Card-status notification: the first byte updates one flag inside device.deviceName,
        // which holds comma-separated key,value pairs, and is then broadcast. Example: the name
        // "A,1,B,0,SSD,1" parses to A=1, B=0 and SSD=1.
        if (characteristic.getUuid().toString().equals("ca1b02cb-0cdd-42fb-aba4-a4212e019ffb")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            synchronized (ThreadLock.class) {}
            byte cardStatus = data[0];
            synchronized (ThreadLock.class) {}
            // Same guard as the auto-transfer block. A missing list, a missing value or an
            // out-of-range index drops the notification with no broadcast.
            if (CameraTransferViewModel.deviceList != null && CameraTransferViewModel.deviceList.getValue() != null
                    && holder.viewModel.selectedIndex < ((ArrayList) CameraTransferViewModel.deviceList.getValue()).size()) {
                CameraConnection device = (CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(holder.viewModel.selectedIndex);
                if (device != null) {
                    String deviceName = device.deviceName;
                    if (deviceName != null) {
                        int length = deviceName.length();
                        int codePoint;
                        // Only rewrite the name when it contains a non-blank character
                        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                            codePoint = deviceName.codePointAt(i);
                            if (!Character.isWhitespace(codePoint)) {
                                synchronized (ThreadLock.class) {}
                                // Pairs are read two parts at a time, and an odd trailing part is
                                // dropped. Example: "A,1,B" gives only A=1. A repeated key keeps
                                // its first position with the later value, because re-putting into
                                // a LinkedHashMap keeps insertion order.
                                String[] parts = device.deviceName.split(",");
                                LinkedHashMap map = new LinkedHashMap<>();
                                // Example: "A,1,B,0" has four parts, so pair runs 0 and 1 and
                                // reads parts 0 and 1, then parts 2 and 3.
                                for (int pair = 0; pair < parts.length / 2; pair++) {
                                    int keyIndex = pair * 2;
                                    map.put(parts[keyIndex], parts[keyIndex + 1]);
                                }
                                // The loop walks the map built by the stream, whose keys and order
                                // come from GalleryItemFilter, GalleryItemMapper and the supplier,
                                // counting entries in position. On the first entry, byte 1 sets
                                // its value to 0 and byte 2 to 1. On the second entry, byte 3 sets
                                // 0 and byte 4 sets 1. Each break stops after one change, and
                                // replace alters the original map only if the key already exists
                                // there.
                                int position = 0;
                                for (Map.Entry entry : (Set<Map.Entry>) ((Map) map.entrySet().stream()
                                        .filter(new GalleryItemFilter(5))
                                        .collect(Collectors.toMap(new GalleryItemMapper(11), new GalleryItemMapper(18),
                                                new FirstOperandReducer(2), new CollectionSupplier(0))))
                                        .entrySet()) {
                                    if (position == 0) {
                                        byte status = data[0];
                                        if (1 == status) {
                                            map.replace((String) entry.getKey(), "0");
                                            break;
                                        }
                                        if (2 == status) {
                                            map.replace((String) entry.getKey(), "1");
                                            break;
                                        }
                                    } else if (1 == position) {
                                        byte status = data[0];
                                        if (3 == status) {
                                            map.replace((String) entry.getKey(), "0");
                                            break;
                                        }
                                        if (4 == status) {
                                            map.replace((String) entry.getKey(), "1");
                                            break;
                                        }
                                    }
                                    position++;
                                }
                                // Bytes 5 and 6 set the SSD entry to 0 and 1, and other bytes
                                // leave it. Bytes 1 to 4 change nothing in the loop-free part.
                                // Example: "A,1,B,0,SSD,1" with byte 5 becomes "A,1,B,0,SSD,0".
                                byte status = data[0];
                                if (status != 5) {
                                    if (status == 6) {
                                        map.replace("SSD", "1");
                                    }
                                } else {
                                    map.replace("SSD", "0");
                                }
                                // The raw byte is widened to an Integer extra, so a byte of 0xFF
                                // reaches receivers as -1.
                                Intent intent = new Intent("BROADCAST_ACTION_SD_CARD_STATUS");
                                intent.putExtra("INTENT_KEY_SD_CARD_STATUS", Integer.valueOf(data[0]));
                                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                                // Rebuilds the name as key,value, for every entry in map order.
                                // With no pairs the builder stays empty and substring(0, -1)
                                // throws StringIndexOutOfBoundsException. Example: A=1 and SSD=0
                                // give "A,1,SSD,0".
                                StringBuilder builder = new StringBuilder();
                                for (String key : (Set<String>) map.keySet()) {
                                    builder.append(key);
                                    builder.append(",");
                                    builder.append((String) map.get(key));
                                    builder.append(",");
                                }
                                device.deviceName = new StringBuilder(builder.substring(0, builder.length() - 1)).toString();
                                CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                                synchronized (ThreadLock.class) {}
                                // Leaves the code-point scan after the first non-blank character,
                                // so the name is rewritten once per notification.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Location-check notification: a LocationCheckTask built from the holder and the raw bytes
        // replaces any earlier one. It runs at once only while viewModel.flag is set; otherwise it
        // waits in viewModel.listener. onServicesDiscovered clears both flag and listener,
        // dropping any task stored before discovery.
        if (characteristic.getUuid().toString().equals("437e6512-321a-4a94-9281-fab1bff49a91")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            synchronized (ThreadLock.class) {}
            holder.viewModel.listener = new LocationCheckTask(holder, data);
            CameraTransferViewModel viewModel = holder.viewModel;
            if (viewModel.flag) {
                LocationCheckTask task = viewModel.listener;
                if (task != null) {
                    task.run();
                }
            }
        }

        // Clock-sync completion: only the analytics event is sent, with the same screen-name
        // parameter as the progress block.
        if (characteristic.getUuid().toString().equals("289270d6-c07d-46de-bf70-70f5120234d1")) {
            ViewModelHolder holder = session.stateListener;
            characteristic.getValue();
            synchronized (ThreadLock.class) {}
            if (AnalyticsTracker.isTrackingEnabled()) {
                HashMap params = new HashMap();
                params.put("ScreenName", "カメラ接続完了画面");
                AnalyticsTracker.trackAction("SettingClockSyncComplete", params);
            }
        }

        // Command notification. Byte 1 runs the transfer chain only when the firmware operation
        // state is 0, moves state 1 to 2, and leaves other states alone. Byte 2 posts TRUE to
        // errorMessage, byte 3 broadcasts a shooting action, and other bytes are ignored.
        if (characteristic.getUuid().toString().equals("16726c35-52ef-4d00-868d-099549a90d9b")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            synchronized (ThreadLock.class) {}
            byte command = data[0];
            if (command == 1) {
                if (LlcApplication.getContext().getFirmwareOperationState() == 0) {
                    holder.viewModel.runTransferChain();
                } else if (1 == LlcApplication.getContext().getFirmwareOperationState()) {
                    LlcApplication.getContext().setFirmwareOperationState(2);
                }
            } else if (command == 2) {
                holder.viewModel.errorMessage.postValue(Boolean.TRUE);
            } else if (command == 3) {
                Intent intent = new Intent("BROADCAST_ACTION_SHOOTING");
                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
            }
        }

        // Shutter-result notification. Result 0 counts only while viewModel.state is 1 or 2,
        // results 1 to 4 always count, and any other result is ignored. Where a result counts,
        // cachedBoolean picks the route.
        if (characteristic.getUuid().toString().equals("21bd7079-2f9a-40ac-91fd-89871a4ac364")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            synchronized (ThreadLock.class) {}
            byte result = data[0];
            if (result == 0) {
                CameraTransferViewModel viewModel = holder.viewModel;
                byte state = viewModel.state;
                if (1 == state || 2 == state) {
                    // Identity comparisons: a cachedBoolean of TRUE posts the result to
                    // updateLiveData, FALSE broadcasts it, and null does neither. Booleans from
                    // autoboxing or Boolean.valueOf are the shared TRUE and FALSE objects, so ==
                    // acts as a value test for them.
                    Boolean expected = Boolean.TRUE;
                    Boolean cached = viewModel.cachedBoolean;
                    if (expected == cached) {
                        viewModel.updateLiveData.postValue(result);
                    } else if (Boolean.FALSE == cached) {
                        Intent intent = new Intent("BROADCAST_ACTION_SHUTTER_ACTION_RESULT");
                        intent.putExtra("INTENT_KEY_SHUTTER_ACTION_RESULT", data[0]);
                        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                    }
                }
            } else if (1 == result || 2 == result || 3 == result || 4 == result) {
                Boolean expected = Boolean.TRUE;
                CameraTransferViewModel viewModel = holder.viewModel;
                Boolean cached = viewModel.cachedBoolean;
                if (expected == cached) {
                    viewModel.updateLiveData.postValue(result);
                } else if (Boolean.FALSE == cached) {
                    Intent intent = new Intent("BROADCAST_ACTION_SHUTTER_ACTION_RESULT");
                    intent.putExtra("INTENT_KEY_SHUTTER_ACTION_RESULT", data[0]);
                    BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                }
            }
        }

        // Transfer-action notification, checked in order. With bit flag 2 set, the byte goes to
        // handleTransferAction. Otherwise a pending read-function-level flag is cleared and the
        // message set to -1, consuming exactly this notification. Otherwise bytes 1 to 3 are
        // stored and any other byte stores -1.
        if (characteristic.getUuid().toString().equals("0b29969b-a89a-4636-8e63-575d416663d6")) {
            ViewModelHolder holder = session.stateListener;
            byte[] data = characteristic.getValue();
            synchronized (ThreadLock.class) {}
            if (BitFlags.isFlagSet(2)) {
                CameraTransferViewModel.handleTransferAction(holder.viewModel, data[0]);
            } else if (LlcApplication.getContext().isReadFunctionLevelCallback()) {
                LlcApplication.getContext().setReadFunctionLevelCallback(false);
                LlcApplication.getContext().setImageTransferNotificationMessage((byte) -1);
            } else {
                byte message = data[0];
                if (1 != message && 2 != message && 3 != message) {
                    LlcApplication.getContext().setImageTransferNotificationMessage((byte) -1);
                } else {
                    LlcApplication.getContext().setImageTransferNotificationMessage(data[0]);
                }
            }
        }

        // The label lets the screen check below leave the whole block without sending a broadcast.
        liveStreaming:
        if (characteristic.getUuid().toString().equals("e3285094-b091-4883-8885-93ba7e621136")) {
            // Live-streaming result, handled only while bit flag 3 is set.
            if (BitFlags.isFlagSet(3)) {
                ViewModelHolder holder = session.stateListener;
                byte[] data = characteristic.getValue();
                synchronized (ThreadLock.class) {}
                MainActivity mainActivity = holder.viewModel.mainActivity;
                // With no MainActivity attached, the screen check is skipped and the result is
                // still broadcast.
                if (mainActivity != null) {
                    Fragment current = mainActivity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                    // Only forward the result while a camera or live delivery screen is shown
                    if (current == null || !(current instanceof CameraFragment)
                            && !current.getClass().getSimpleName().startsWith("LiveDelivery")) {
                        break liveStreaming;
                    }
                }

                Intent intent = new Intent();
                // Byte 2 gets its own action. Every other byte, including 0 and negative values,
                // goes out on the generic action, always with the byte widened to int as the
                // extra.
                if (data[0] == 2) {
                    intent.setAction("BROADCAST_LIVE_STREAMING_ACTION_RESULT_CAMERA_START");
                } else {
                    intent.setAction("BROADCAST_LIVE_STREAMING_ACTION_RESULT");
                }

                intent.putExtra("BROADCAST_LIVE_STREAMING_ACTION_RESULT_EXTRA", (int) data[0]);
                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
            }
        }

        if (session.connectionListener != null) {
            gatt.getDevice();
            HexUtils.bytesToHex(characteristic.getValue());
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Read completion. Only status 0, BluetoothGatt.GATT_SUCCESS, is handled. On any other status
     * readCallback is not called, so the caller of the read receives nothing for it.
     */
    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        synchronized (ThreadLock.class) {}
        BleLogService logService = session.activity.bleLogService;
        String characteristicName = (String) session.uuidNameMap.get(characteristic.getUuid().toString());
        HexUtils.bytesToHex(characteristic.getValue());
        if (status == 0) {
            try {
                // processQueue is called before readCallback.onData, so the next queued operation
                // is started before the caller sees this result.
                if (!session.writeQueue.isEmpty()) {
                    session.processQueue();
                }
                HexUtils.bytesToHex(characteristic.getValue());
                synchronized (ThreadLock.class) {}
                // Each block below takes the value from the session field filled in
                // onServicesDiscovered, not from the callback argument, and hands the raw bytes to
                // the single readCallback. If discovery left that field null, or readCallback is
                // null, the exception goes to the catch below and the read is dropped.
                if (characteristic.getUuid().toString().equals("42d509f7-f122-4816-92d1-5e402d9453cb")) {
                    HexUtils.bytesToHex(session.characteristicF.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicF.getValue());
                }
                if (characteristic.getUuid().toString().equals("657edba2-5bc8-42dd-974f-21871d7dbcd1")) {
                    "read wifi ssid: ".concat(new String(session.characteristicE.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicE.getValue());
                }
                if (characteristic.getUuid().toString().equals("239c7203-922f-43e9-bdf1-6d1fedf6f43f")) {
                    HexUtils.bytesToHex(session.characteristicG.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicG.getValue());
                }
                if (characteristic.getUuid().toString().equals("d6bbd828-eb91-4b00-acfc-b2c5821ff0f7")) {
                    "read slot info: ".concat(new String(session.characteristicJ.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicJ.getValue());
                }
                if (characteristic.getUuid().toString().equals("c623f9bd-beae-443b-b5e6-af4652b81343")) {
                    "read camera model name: ".concat(new String(session.characteristicN.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicN.getValue());
                }
                if (characteristic.getUuid().toString().equals("d2a2a363-16a4-43df-89f4-7817be9f0cde")) {
                    "read camera fm version: ".concat(new String(session.characteristicO.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicO.getValue());
                }
                if (characteristic.getUuid().toString().equals("f665a6cb-aac8-4c58-9601-3534a72f47c1")) {
                    "read camera serial number: ".concat(new String(session.characteristicP.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicP.getValue());
                }
                if (characteristic.getUuid().toString().equals("e416bfbd-2716-4976-be32-1bc28c5b6192")) {
                    "read lens name: ".concat(new String(session.characteristicQ.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicQ.getValue());
                }
                if (characteristic.getUuid().toString().equals("799b5d87-e680-4ddf-bfd7-7b075830aff3")) {
                    "read lens fm version: ".concat(new String(session.characteristicR.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicR.getValue());
                }
                if (characteristic.getUuid().toString().equals("d4684037-9580-47e1-98c5-f9d766197e1c")) {
                    "read lens serial number: ".concat(new String(session.characteristicS.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicS.getValue());
                }
                if (characteristic.getUuid().toString().equals("e92bd99a-723a-092c-fbc3-bc09b9eb5985")) {
                    HexUtils.bytesToHex(session.characteristicT.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicT.getValue());
                }
                if (characteristic.getUuid().toString().equals("419010c2-3a85-47d6-9e71-a1ea58ced881")) {
                    HexUtils.bytesToHex(session.characteristicU.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicU.getValue());
                }
                if (characteristic.getUuid().toString().equals("e08508ea-b4f8-4a22-8025-b1f22748e8e4")) {
                    HexUtils.bytesToHex(session.characteristicW.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicW.getValue());
                }
                if (characteristic.getUuid().toString().equals("1be8a9e3-178b-46c4-b6b3-43d4a5311fc1")) {
                    HexUtils.bytesToHex(session.characteristicX.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicX.getValue());
                }
                if (characteristic.getUuid().toString().equals("79780bf7-897e-4a4f-a4f2-ae51fa3fa51b")) {
                    HexUtils.bytesToHex(session.readCharacteristicZ.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.readCharacteristicZ.getValue());
                }
                if (characteristic.getUuid().toString().equals("56e01cb5-9941-448c-a84f-671c7cf847b8")) {
                    HexUtils.bytesToHex(session.characteristicLowerC.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicLowerC.getValue());
                }
                if (characteristic.getUuid().toString().equals("943cc5aa-4abd-4b59-98f3-ce43f9e10a24")) {
                    "read camera info: ".concat(new String(session.characteristicLowerD.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicLowerD.getValue());
                }
                if (characteristic.getUuid().toString().equals("12be9f0b-1417-4b9b-85c7-87932213db4e")) {
                    HexUtils.bytesToHex(session.characteristicLowerE.getValue());
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicLowerE.getValue());
                }
                if (characteristic.getUuid().toString().equals("ad390b65-5607-4c01-9a9f-73e9006f9635")) {
                    "read current ssid: ".concat(new String(session.characteristicLowerF.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicLowerF.getValue());
                }
                if (characteristic.getUuid().toString().equals("702cc3cf-92b2-476c-ae3c-ee9bb9d9aeee")) {
                    "read connected ssid block: ".concat(new String(session.characteristicLowerG.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicLowerG.getValue());
                }
                if (characteristic.getUuid().toString().equals("46fd7afd-e068-4223-9474-062bb373007d")) {
                    "read ssid block: ".concat(new String(session.characteristicLowerH.getValue(), StandardCharsets.UTF_8));
                    synchronized (ThreadLock.class) {}
                    session.readCallback.onData(session.characteristicLowerH.getValue());
                }
            } catch (Exception e) {
                // Any exception here ends handling for this read, including one thrown by
                // processQueue or inside readCallback.onData. The remaining UUID checks are
                // skipped, which loses nothing since only one can match.
                e.getMessage();
                synchronized (ThreadLock.class) {}
            }
        }
    }

    /**
     * Write completion. A null value returns at once and leaves the queue untouched. Only status 0
     * calls connectCallback and advances writeQueue. Status 257 (BluetoothGatt.GATT_FAILURE), 3
     * and any other status leave the queue as it is until another successful completion.
     */
    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        BleLogService logService = session.activity.bleLogService;
        String characteristicName = (String) session.uuidNameMap.get(characteristic.getUuid().toString());
        HexUtils.bytesToHex(characteristic.getValue());
        // Checked before formatting because formatHex needs the value's length.
        if (characteristic.getValue() == null) {
            synchronized (ThreadLock.class) {}
            return;
        }
        byte[] value = characteristic.getValue();
        HexUtils.formatHex(characteristic.getValue().length, value);
        if (status == 0) {
            synchronized (ThreadLock.class) {}
            if (session.connectionListener != null) {
                gatt.getDevice();
                characteristic.getValue();
                synchronized (ThreadLock.class) {}
            }
            ConnectCallback callback = session.connectCallback;
            // The queue is advanced only while connectCallback is set, and only after
            // onConnected has run.
            if (callback != null) {
                // onConnected runs after every successful write, not only the first one.
                callback.onConnected();
                if (!session.writeQueue.isEmpty()) {
                    session.processQueue();
                }
            }
        } else if (status == 257) {
            synchronized (ThreadLock.class) {}
            if (session.connectionListener != null) {
                gatt.getDevice();
                characteristic.getValue();
                synchronized (ThreadLock.class) {}
            }
        } else if (status == 3) {
            synchronized (ThreadLock.class) {}
        }
    }

    /**
     * Connection state change. Lens and device names in the application context are cleared on
     * every call, whatever the new state. The work is keyed by newState: 2 and 0 are
     * BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED, and 1 and 3 are STATE_CONNECTING
     * and STATE_DISCONNECTING.
     */
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        synchronized (ThreadLock.class) {}
        synchronized (ThreadLock.class) {}
        synchronized (ThreadLock.class) {}
        LlcApplication.getContext().setLensName("");
        LlcApplication.getContext().setDeviceName("");
        if (status == 0) {
            synchronized (ThreadLock.class) {}
        } else if (status == 2) {
            synchronized (ThreadLock.class) {}
        } else if (status == 15) {
            synchronized (ThreadLock.class) {}
        } else if (status == 143) {
            synchronized (ThreadLock.class) {}
        } else if (status == 257) {
            synchronized (ThreadLock.class) {}
        } else if (status == 5) {
            synchronized (ThreadLock.class) {}
        } else if (status == 6) {
            synchronized (ThreadLock.class) {}
        } else if (status == 7) {
            synchronized (ThreadLock.class) {}
        }

        BluetoothDevice device = gatt.getDevice();
        device.getName();
        synchronized (ThreadLock.class) {}
        // Any state callback ends the pending connect attempt: connecting is cleared and the
        // connect timeout is cancelled, so it cannot fire after this point.
        session.connecting = false;
        session.handler.removeCallbacks(session.connectTimeoutTask);
        if (newState == 2) {
            gatt.getDevice().getAddress();
            synchronized (ThreadLock.class) {}

            try {
                // Waits one second on the callback thread before the MTU request; an interrupt is
                // rethrown as a RuntimeException.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            int previousState = session.retryCount;
            synchronized (ThreadLock.class) {}
            // retryCount acts as a once-per-connection guard. The first STATE_CONNECTED sets it to
            // 2 and requests an MTU of 57; a repeated connected callback sees 2 and skips the
            // request. The request goes through session.gatt, which must already hold this
            // connection.
            if (session.retryCount != 2) {
                session.retryCount = 2;
                synchronized (ThreadLock.class) {}
                session.gatt.requestMtu(57);
            }
        } else if (newState == 0) {
            // On disconnect, the GATT cache refresh runs before close. Resetting retryCount to 0
            // lets the next connection request its MTU again.
            GattController.refreshGatt(gatt);
            synchronized (ThreadLock.class) {}
            gatt.close();
            session.retryCount = 0;
            // Statuses 133 and 62 are reported to the listener through handleConnectionStatus with
            // the code. Every other status, including 0, 8 and 34, goes to handleDisconnect. With
            // no listener set, nothing is reported.
            if (status == 133) {
                if (session.connectionListener != null) {
                    gatt.close();
                    session.connectionListener.handleConnectionStatus(status);
                    device.getAddress();
                    synchronized (ThreadLock.class) {}
                }
            } else if (status == 62) {
                if (session.connectionListener != null) {
                    gatt.close();
                    session.connectionListener.handleConnectionStatus(status);
                    synchronized (ThreadLock.class) {}
                }
            } else if (status == 0) {
                app.solvirix.ui.BleGattCallback listener = session.connectionListener;
                if (listener != null) {
                    listener.handleDisconnect();
                }
            } else if (status == 8) {
                app.solvirix.ui.BleGattCallback listener = session.connectionListener;
                if (listener != null) {
                    listener.handleDisconnect();
                }
            } else if (status == 34) {
                app.solvirix.ui.BleGattCallback listener = session.connectionListener;
                if (listener != null) {
                    listener.handleDisconnect();
                }
            } else {
                app.solvirix.ui.BleGattCallback listener = session.connectionListener;
                if (listener != null) {
                    listener.handleDisconnect();
                }
            }
        } else if (newState == 1) {
            // Connecting posts progress 40, the first of the 40, 60 and 80 steps this class posts.
            synchronized (ThreadLock.class) {}
            app.solvirix.ui.BleGattCallback listener = session.connectionListener;
            if (listener != null) {
                synchronized (ThreadLock.class) {}
                listener.viewModel.operationStatus.postValue(40);
            }
        } else if (newState == 3) {
            // Disconnecting clears started. When a device is selected, it is marked BLE
            // disconnected and Wi-Fi unconnected, the list is re-posted, and FALSE goes to
            // errorMessage.
            synchronized (ThreadLock.class) {}
            app.solvirix.ui.BleGattCallback listener = session.connectionListener;
            if (listener != null) {
                synchronized (ThreadLock.class) {}
                CameraTransferViewModel viewModel = listener.viewModel;
                viewModel.started = false;
                CameraConnection selected = viewModel.getSelectedDevice();
                if (selected != null) {
                    selected.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
                    Boolean disconnected = Boolean.FALSE;
                    selected.setWifiConnected(disconnected);
                    CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                    listener.viewModel.errorMessage.postValue(disconnected);
                }
            }
        }
    }

    /**
     * MTU result. A 10-second bondStateCallback is scheduled on every call and is cancelled only
     * by onServicesDiscovered, so it fires when discovery does not finish in time. The selected
     * device is marked BLE connected and progress 60 is posted whatever the status.
     */
    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        synchronized (ThreadLock.class) {}
        session.handler.postDelayed(session.bondStateCallback, 10000L);
        app.solvirix.ui.BleGattCallback listener = session.connectionListener;
        if (listener != null) {
            synchronized (ThreadLock.class) {}
            CameraConnection selected = listener.viewModel.getSelectedDevice();
            if (selected != null) {
                selected.setBleState(BleConnectionState.BLE_STATE_CONNECTED);
                Objects.toString(selected.bleState);
                synchronized (ThreadLock.class) {}
            }
            listener.viewModel.operationStatus.postValue(60);
        }

        // Only status 0 starts service discovery. On 257 or any other status discoverServices is
        // not called, so the scheduled bondStateCallback is left to run.
        if (status == 0) {
            gatt.discoverServices();
            synchronized (ThreadLock.class) {}
            if (session.connectionListener != null) {
                synchronized (ThreadLock.class) {}
            }
        } else if (status == 257) {
            synchronized (ThreadLock.class) {}
            app.solvirix.ui.BleGattCallback currentListener = session.connectionListener;
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        if (status == 0) {
            synchronized (ThreadLock.class) {}
            app.solvirix.ui.BleGattCallback listener = session.connectionListener;
            if (listener != null) {
                synchronized (ThreadLock.class) {}
            }
        } else if (status == 257) {
            synchronized (ThreadLock.class) {}
        }
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        synchronized (ThreadLock.class) {}
    }

    /**
     * Discovery result. Cancels the 10-second bondStateCallback, then picks the service with the
     * matching UUID and resets and refills every characteristic field while enabling
     * notifications. Finally posts progress 80 and starts BleScanStartTask on the application
     * executor. The status argument is not checked, so a failed discovery with no services takes
     * the missing-service path.
     */
    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        synchronized (ThreadLock.class) {}
        session.handler.removeCallbacks(session.bondStateCallback);
        synchronized (ThreadLock.class) {}
        if (gatt == null) {
            synchronized (ThreadLock.class) {}
        } else {
            // session.service is not cleared first. A matching service replaces it, and the last
            // one wins if several match. With no match, a service from an earlier discovery is
            // kept and used below.
            for (BluetoothGattService gattService : gatt.getServices()) {
                gattService.getUuid().toString();
                synchronized (ThreadLock.class) {}
                if (gattService.getUuid().toString().equals("1fe71b85-8344-4e6a-bf1a-ac7acdb3f8af")) {
                    session.service = gattService;
                }
            }
            BluetoothGattService service = session.service;
            if (service != null) {
                Objects.toString(service.getUuid());
                synchronized (ThreadLock.class) {}
                // Clearing before the loop leaves null any field whose characteristic is absent
                // from this service. The matching read block in onCharacteristicRead then fails
                // into its catch.
                session.characteristicB = null;
                session.characteristicC = null;
                session.characteristicD = null;
                session.characteristicE = null;
                session.characteristicF = null;
                session.characteristicG = null;
                session.characteristicH = null;
                session.characteristicI = null;
                session.characteristicJ = null;
                session.characteristicK = null;
                session.characteristicL = null;
                session.characteristicM = null;
                session.characteristicN = null;
                session.characteristicO = null;
                session.characteristicP = null;
                session.characteristicQ = null;
                session.characteristicR = null;
                session.characteristicS = null;
                session.characteristicT = null;
                session.characteristicU = null;
                session.characteristicV = null;
                session.characteristicW = null;
                session.characteristicX = null;
                session.characteristicY = null;
                session.readCharacteristicZ = null;
                session.commandCharacteristic = null;
                session.characteristicLowerB = null;
                session.characteristicLowerC = null;
                session.characteristicLowerD = null;
                session.characteristicLowerE = null;
                session.characteristicLowerF = null;
                session.characteristicLowerG = null;
                session.characteristicLowerH = null;
                session.characteristicLowerI = null;
                session.characteristicLowerJ = null;
                session.characteristicLowerK = null;
                session.characteristicLowerL = null;
                session.characteristicLowerM = null;
                for (BluetoothGattCharacteristic characteristic : session.service.getCharacteristics()) {
                    characteristic.getUuid().toString();
                    synchronized (ThreadLock.class) {}
                    // Subscribe to every characteristic that supports notifications
                    if ((characteristic.getProperties() & 0x10) > 0) {
                        // 0x10 is BluetoothGattCharacteristic.PROPERTY_NOTIFY. A characteristic
                        // offering only indications, 0x20, is not subscribed here.
                        gatt.setCharacteristicNotification(characteristic, true);
                    }
                    "dcba3a74-80bc-4919-8ef4-0c9f99cc20dd".equals(characteristic.getUuid().toString());
                    "437e6512-321a-4a94-9281-fab1bff49a91".equals(characteristic.getUuid().toString());
                    // Each UUID match stores the characteristic in its own session field. UUIDs
                    // that are only notified and handled in onCharacteristicChanged get no field.
                    if ("ed8b1352-5aa7-4155-b7c9-521292dd1932".equals(characteristic.getUuid().toString())) {
                        session.characteristicB = characteristic;
                    }
                    if ("bff12e7f-5944-4eb6-a90f-48d8786157ea".equals(characteristic.getUuid().toString())) {
                        session.characteristicC = characteristic;
                    }
                    if ("05a797b6-9c2f-4d18-99a7-fa61a3880bfe".equals(characteristic.getUuid().toString())) {
                        session.characteristicD = characteristic;
                    }
                    if ("657edba2-5bc8-42dd-974f-21871d7dbcd1".equals(characteristic.getUuid().toString())) {
                        session.characteristicE = characteristic;
                    }
                    if ("42d509f7-f122-4816-92d1-5e402d9453cb".equals(characteristic.getUuid().toString())) {
                        session.characteristicF = characteristic;
                    }
                    if ("239c7203-922f-43e9-bdf1-6d1fedf6f43f".equals(characteristic.getUuid().toString())) {
                        session.characteristicG = characteristic;
                    }
                    if ("7644371c-1ddc-4b16-832f-f07c322e311b".equals(characteristic.getUuid().toString())) {
                        session.characteristicH = characteristic;
                    }
                    "289270d6-c07d-46de-bf70-70f5120234d1".equals(characteristic.getUuid().toString());
                    "6c875728-7636-425e-818a-f1d93a39e075".equals(characteristic.getUuid().toString());
                    if ("09b2bddf-452b-48e8-96de-92954f48c21b".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerI = characteristic;
                    }
                    "52f8c131-dd62-4e34-9283-3086db261fad".equals(characteristic.getUuid().toString());
                    "30185b4a-f18f-44c1-9b19-1bf787956185".equals(characteristic.getUuid().toString());
                    if ("d6bbd828-eb91-4b00-acfc-b2c5821ff0f7".equals(characteristic.getUuid().toString())) {
                        session.characteristicJ = characteristic;
                    }
                    "ca1b02cb-0cdd-42fb-aba4-a4212e019ffb".equals(characteristic.getUuid().toString());
                    if ("565b4253-8bac-46ae-8c5d-ec6f94fc8714".equals(characteristic.getUuid().toString())) {
                        session.characteristicK = characteristic;
                    }
                    if ("c289b6a4-b9ee-49ab-ab06-7099bb5edaa8".equals(characteristic.getUuid().toString())) {
                        session.characteristicL = characteristic;
                    }
                    if ("39a02c41-c6e3-4b73-a3ea-537f23f0085a".equals(characteristic.getUuid().toString())) {
                        session.characteristicM = characteristic;
                    }
                    if ("c623f9bd-beae-443b-b5e6-af4652b81343".equals(characteristic.getUuid().toString())) {
                        session.characteristicN = characteristic;
                    }
                    if ("d2a2a363-16a4-43df-89f4-7817be9f0cde".equals(characteristic.getUuid().toString())) {
                        session.characteristicO = characteristic;
                    }
                    if ("f665a6cb-aac8-4c58-9601-3534a72f47c1".equals(characteristic.getUuid().toString())) {
                        session.characteristicP = characteristic;
                    }
                    if ("e416bfbd-2716-4976-be32-1bc28c5b6192".equals(characteristic.getUuid().toString())) {
                        session.characteristicQ = characteristic;
                    }
                    if ("799b5d87-e680-4ddf-bfd7-7b075830aff3".equals(characteristic.getUuid().toString())) {
                        session.characteristicR = characteristic;
                    }
                    if ("d4684037-9580-47e1-98c5-f9d766197e1c".equals(characteristic.getUuid().toString())) {
                        session.characteristicS = characteristic;
                    }
                    "16726c35-52ef-4d00-868d-099549a90d9b".equals(characteristic.getUuid().toString());
                    if ("e92bd99a-723a-092c-fbc3-bc09b9eb5985".equals(characteristic.getUuid().toString())) {
                        session.characteristicT = characteristic;
                    }
                    if ("419010c2-3a85-47d6-9e71-a1ea58ced881".equals(characteristic.getUuid().toString())) {
                        session.characteristicU = characteristic;
                    }
                    if ("e1e91dde-ad9b-4887-9cee-07a8284bdc16".equals(characteristic.getUuid().toString())) {
                        session.characteristicV = characteristic;
                    }
                    if ("e08508ea-b4f8-4a22-8025-b1f22748e8e4".equals(characteristic.getUuid().toString())) {
                        session.characteristicW = characteristic;
                    }
                    if ("1be8a9e3-178b-46c4-b6b3-43d4a5311fc1".equals(characteristic.getUuid().toString())) {
                        session.characteristicX = characteristic;
                    }
                    if ("36f99090-e79b-4060-9ac7-89f3f8bf88d5".equals(characteristic.getUuid().toString())) {
                        session.characteristicY = characteristic;
                    }
                    if ("79780bf7-897e-4a4f-a4f2-ae51fa3fa51b".equals(characteristic.getUuid().toString())) {
                        session.readCharacteristicZ = characteristic;
                    }
                    if ("bd2014d1-be15-4fab-9f47-4d10437f3a89".equals(characteristic.getUuid().toString())) {
                        session.commandCharacteristic = characteristic;
                    }
                    "21bd7079-2f9a-40ac-91fd-89871a4ac364".equals(characteristic.getUuid().toString());
                    "0b29969b-a89a-4636-8e63-575d416663d6".equals(characteristic.getUuid().toString());
                    if ("72ef8930-887b-47b2-bab0-a2cbbd657300".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerB = characteristic;
                    }
                    if ("56e01cb5-9941-448c-a84f-671c7cf847b8".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerC = characteristic;
                    }
                    if ("943cc5aa-4abd-4b59-98f3-ce43f9e10a24".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerD = characteristic;
                    }
                    if ("12be9f0b-1417-4b9b-85c7-87932213db4e".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerE = characteristic;
                    }
                    if ("ad390b65-5607-4c01-9a9f-73e9006f9635".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerF = characteristic;
                    }
                    if ("702cc3cf-92b2-476c-ae3c-ee9bb9d9aeee".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerG = characteristic;
                    }
                    if ("46fd7afd-e068-4223-9474-062bb373007d".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerH = characteristic;
                    }
                    if ("1641e3dc-b07e-4028-b5dc-d09e591b576a".equals(characteristic.getUuid().toString())) {
                        session.characteristicI = characteristic;
                    }
                    if ("3a42969f-2c83-4a1f-a140-b8f4d08e6062".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerJ = characteristic;
                    }
                    if ("3ee36c7f-0e48-4c47-8446-04b103b771c5".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerK = characteristic;
                    }
                    if ("5c565e17-8fba-4aec-b863-32b9b318bfbd".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerL = characteristic;
                    }
                    if ("ed38e89c-0a0c-4e0b-a3f5-ee0ef2e7fb68".equals(characteristic.getUuid().toString())) {
                        session.characteristicLowerM = characteristic;
                    }
                    "e3285094-b091-4883-8885-93ba7e621136".equals(characteristic.getUuid().toString());
                }
                // With a connection listener, progress 80 is posted and the pending location check
                // and its flag are cleared before BleScanStartTask is queued. Without a listener
                // the fields are still filled but nothing further starts.
                app.solvirix.ui.BleGattCallback listener = session.connectionListener;
                if (listener != null) {
                    gatt.getDevice();
                    synchronized (ThreadLock.class) {}
                    listener.viewModel.operationStatus.postValue(80);
                    CameraTransferViewModel viewModel = listener.viewModel;
                    viewModel.flag = false;
                    viewModel.listener = null;
                    LlcApplication.executor.execute(new BleScanStartTask(listener));
                }
                // Returning here skips the final block, which runs only for a null gatt or when no
                // matching service is known.
                return;
            }
            synchronized (ThreadLock.class) {}
        }
        if (session.connectionListener != null) {
            gatt.getDevice();
        }
    }
}
