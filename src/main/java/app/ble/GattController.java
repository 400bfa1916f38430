/*
 * Drives one Bluetooth LE link. It checks and caches the adapter, scans for devices, opens a GATT
 * connection to the device in the device field, and sends reads and writes to characteristics kept
 * in public fields. Each read or write method wraps its request in a CharacteristicWrite and
 * appends it to writeQueue. It calls processQueue at once only when that request is the sole
 * entry, so a request added while others wait stays queued. processQueue removes the head, stores
 * its callback in connectCallback or readCallback and hands it to gatt. checkBluetoothEnabled must
 * run before startScan, since it is what sets adapter.
 */
package app.ble;

import app.analytics.AppUtilManager;
import app.analytics.SyncLock;

import app.solvirix.ui.ViewModelHolder;
import app.solvirix.ui.ResponseDispatcher;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.model.blecentral.BtBroadcastReceiver;

import app.wifi.connect.HexUtils;

import ble.BleGattCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;

public final class GattController {

    public BluetoothGattCharacteristic commandCharacteristic;
    public BluetoothGattCharacteristic characteristicB;
    public BluetoothGattCharacteristic characteristicC;
    public BluetoothGattCharacteristic characteristicD;
    public BluetoothGattCharacteristic characteristicE;
    public BluetoothGattCharacteristic characteristicF;
    public BluetoothGattCharacteristic characteristicG;
    public BluetoothGattCharacteristic characteristicH;
    public BluetoothGattCharacteristic characteristicI;
    public BluetoothGattCharacteristic characteristicJ;
    public BluetoothGattCharacteristic characteristicK;
    public BluetoothGattCharacteristic characteristicL;
    public BluetoothGattCharacteristic characteristicM;
    /**
     * Current connection. connect replaces it after closing any previous one, and disconnect
     * leaves the reference in place.
     */
    public BluetoothGatt gatt;
    public ConnectCallback connectCallback;
    public DataCallback readCallback;
    /**
     * Set just before connectGatt and cleared here only when opening throws; while it is true,
     * connect returns without doing anything.
     */
    public boolean connecting;
    public app.solvirix.ui.BleGattCallback connectionListener;
    public BluetoothDevice device;
    public BluetoothGattService service;
    public BluetoothAdapter adapter;
    public ScanResultListener scanResultListener;
    public MainActivity activity;
    public ViewModelHolder stateListener;
    public BtBroadcastReceiver receiver;
    public BleEventListener eventListener;
    public BluetoothGattCharacteristic characteristicLowerB;
    public BluetoothGattCharacteristic characteristicLowerC;
    public BluetoothGattCharacteristic characteristicLowerD;
    public BluetoothGattCharacteristic characteristicLowerE;
    public BluetoothGattCharacteristic characteristicLowerF;
    public BluetoothGattCharacteristic characteristicLowerG;
    public BluetoothGattCharacteristic characteristicLowerH;
    public BluetoothGattCharacteristic characteristicLowerI;
    public byte[] pendingBytes;
    public byte[] publicAddress;
    public boolean connected;
    public BluetoothGattCharacteristic characteristicLowerJ;
    public String deviceName;
    public String modelCode;
    public BluetoothGattCharacteristic characteristicLowerK;
    public String deviceAddress;
    public BluetoothGattCharacteristic characteristicLowerL;
    public ScanResultCallback scanCallback;
    public BluetoothGattCharacteristic characteristicLowerM;
    public BluetoothGattCharacteristic characteristicN;
    public BluetoothGattCharacteristic characteristicO;
    public BluetoothGattCharacteristic characteristicP;
    public BluetoothGattCharacteristic characteristicQ;
    public BluetoothGattCharacteristic characteristicR;
    public BluetoothGattCharacteristic characteristicS;
    public BluetoothGattCharacteristic characteristicT;
    public BluetoothGattCharacteristic characteristicU;
    public BluetoothGattCharacteristic characteristicV;
    public BluetoothGattCharacteristic characteristicW;
    public BluetoothGattCharacteristic characteristicX;
    public BluetoothGattCharacteristic characteristicY;
    /**
     * The only characteristic that read() queues requests for.
     */
    public BluetoothGattCharacteristic readCharacteristicZ;
    public final UuidNameMap uuidNameMap = new UuidNameMap(this);
    /**
     * Zero at construction and reset to zero by every connect call, including calls that return
     * early.
     */
    public int retryCount;
    /**
     * First byte of the latest writeToLowerI payload; -1 until one has been written.
     */
    public byte lastWrittenByte;
    /**
     * Filled by the constructor and checked by checkBluetoothEnabled before it asks the user to
     * enable Bluetooth.
     */
    public String[] requiredPermissions = new String[0];
    /**
     * Pending requests in order. processQueue removes each head as it sends it, so the entries
     * still here have not yet been handed to gatt.
     */
    public final LinkedList writeQueue;
    /**
     * Replaced by the nameFilter argument of each startScan call.
     */
    public HashSet scanDeviceSet;
    public final GattCloseRunnable bondStateCallback;
    public final BleGattCallback gattCallback;
    public final GattCloseScanRunnable connectTimeoutTask;
    /**
     * new Handler() binds to the looper of the constructing thread, so GattController must be
     * built on a thread that has one, such as the main thread.
     */
    public final Handler handler;

    public GattController() {
        this.retryCount = 0;
        this.lastWrittenByte = -1;
        this.scanDeviceSet = new HashSet();
        this.writeQueue = new LinkedList();
        this.bondStateCallback = new GattCloseRunnable(this);
        this.gattCallback = new BleGattCallback(this);
        this.connectTimeoutTask = new GattCloseScanRunnable(this);
        this.handler = new Handler();
        synchronized (SyncLock.class) {
        }
        ArrayList permList = new ArrayList();
        // These three runtime permissions exist from API level 31; below that, requiredPermissions
        // stays an empty array.
        if (Build.VERSION.SDK_INT >= 31) {
            permList.add("android.permission.BLUETOOTH_SCAN");
            permList.add("android.permission.BLUETOOTH_ADVERTISE");
            permList.add("android.permission.BLUETOOTH_CONNECT");
        }
        String[] perms = (String[]) permList.toArray(new String[0]);
        this.requiredPermissions = perms;
    }

    // Calls BluetoothGatt's hidden refresh() method by reflection.
    public static boolean refreshGatt(BluetoothGatt gatt) {
        // Returns false for a null gatt and for any exception. That includes a missing refresh
        // method, or a null result whose unboxing throws inside the try.
        if (gatt != null) {
            try {
                Method refreshMethod = gatt.getClass().getMethod("refresh", new Class[0]);
                Boolean result = (Boolean) refreshMethod.invoke(gatt, new Object[0]);
                return result.booleanValue();
            } catch (Exception e) {
                synchronized (SyncLock.class) {
                    return false;
                }
            }
        }
        return false;
    }

    // Sends the next queued request: operation 0 writes the characteristic, 1 reads it.
    public final void processQueue() {
        // writeQueue must be non-empty, because request is dereferenced at once; every caller here
        // has just added an entry.
        CharacteristicWrite request = (CharacteristicWrite) this.writeQueue.poll();
        int operation = request.writeType;
        if (operation == 0) {
            // Overwritten by every write, so connectCallback belongs to the request sent most
            // recently.
            this.connectCallback = request.transport;
            byte[] value = request.value;
            // With a null value the characteristic keeps the value it already held, and that older
            // value is what gets written.
            if (value != null) {
                request.characteristic.setValue(value);
                HexUtils.bytesToHex(request.value);
                synchronized (SyncLock.class) {
                }
            }
            BluetoothGattCharacteristic characteristic = request.characteristic;
            // A null characteristic sends nothing, although the request has already been removed
            // from the queue.
            if (characteristic != null) {
                this.gatt.writeCharacteristic(characteristic);
            }
        } else if (operation == 1) {
            // Overwritten by every read, so readCallback belongs to the read sent most recently.
            this.readCallback = request.callback;
            byte[] value = request.value;
            // read() passes a null value, so its requests skip setValue.
            if (value != null) {
                request.characteristic.setValue(value);
            }
            BluetoothGattCharacteristic characteristic = request.characteristic;
            if (characteristic != null) {
                this.gatt.readCharacteristic(characteristic);
            }
        }
    }

    /**
     * Returns true only when the context, the Bluetooth system service, an adapter and an enabled
     * adapter all exist. On the way it caches the adapter that startScan and stopScan use.
     */
    public final boolean checkBluetoothEnabled(Context context) {
        if (context == null) {
            synchronized (SyncLock.class) {
            }
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService("bluetooth");
        if (manager == null) {
            return false;
        }
        this.adapter = manager.getAdapter();
        if (this.adapter == null) {
            return false;
        }
        synchronized (SyncLock.class) {
        }
        // A disabled adapter always yields false. The system enable prompt is started only when
        // all requiredPermissions are held, and the method returns without waiting for its
        // outcome.
        if (!this.adapter.isEnabled()) {
            synchronized (SyncLock.class) {
            }
            if (AppUtilManager.hasAllPermissions(this.requiredPermissions)) {
                Intent enableIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                context.startActivity(enableIntent);
            }
            return false;
        }
        return true;
    }

    /**
     * Starts a connection to device unless device is null or connecting is already true.
     * retryCount is reset even in those early-return cases.
     */
    public final void connect(Application app, app.solvirix.ui.BleGattCallback listener, ViewModelHolder state) {
        this.retryCount = 0;
        synchronized (SyncLock.class) {
        }
        if (this.device == null) {
            synchronized (SyncLock.class) {
            }
        } else if (this.connecting) {
            synchronized (SyncLock.class) {
            }
        } else {
            this.connectionListener = listener;
            Objects.toString(state);
            synchronized (SyncLock.class) {
            }
            this.stateListener = state;
            String deviceName = this.device.getName();
            String deviceAddr = this.device.getAddress();
            synchronized (SyncLock.class) {
            }
            // Posted before opening, and even when opening fails, so connectTimeoutTask runs 5000 ms
            // later in every case and a connection that comes back at once can still remove it.
            this.handler.postDelayed(this.connectTimeoutTask, 5000L);
            try {
                // Any earlier gatt is refreshed and closed before a new one is opened, so only one
                // connection object is held at a time.
                if (this.gatt != null) {
                    synchronized (SyncLock.class) {
                    }
                    refreshGatt(this.gatt);
                    this.gatt.close();
                    this.gatt.disconnect();
                    this.gatt = null;
                }
                // Set before opening, since the stack's first answer clears it; cleared again only
                // when connectGatt or connect throws.
                this.connecting = true;
                // autoConnect false asks for a direct connection now, and 2 is
                // BluetoothDevice.TRANSPORT_LE. The stack's answers arrive through gattCallback.
                this.gatt = this.device.connectGatt(app, false, this.gattCallback, 2);
                this.gatt.connect();
            } catch (Exception e) {
                // Clearing the flag lets a later connect try again. gatt is null if connectGatt
                // threw, or holds the new object if connect() threw.
                this.connecting = false;
                String msg = e.getMessage();
                synchronized (SyncLock.class) {
                }
            }
        }
    }

    /**
     * Closes and disconnects but keeps the gatt reference. The next connect therefore still sees
     * it as non-null and refreshes and closes it again before opening a new one.
     */
    public final void disconnect() {
        synchronized (SyncLock.class) {
        }
        if (this.gatt != null) {
            this.gatt.close();
            this.gatt.disconnect();
        }
    }

    /**
     * Queues a read of readCharacteristicZ with no value; callback becomes readCallback when
     * processQueue sends the request.
     */
    public final void read(DataCallback callback) {
        synchronized (SyncLock.class) {
        }
        CharacteristicWrite request = new CharacteristicWrite(null, 1, this.readCharacteristicZ, null, callback);
        this.writeQueue.add(request);
        // A size of exactly 1 means no earlier request was waiting, so this one is sent now;
        // otherwise it waits until processQueue runs again.
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    public final void setListener(BleEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Adds listener to the receiver's set and does nothing if the receiver or its set is null. As
     * a HashSet, the set holds an equal listener only once.
     */
    public final void registerReceiverListener(ConnectionCallback listener) {
        synchronized (SyncLock.class) {
        }
        BtBroadcastReceiver receiver = this.receiver;
        if (receiver != null) {
            HashSet listeners = receiver.listeners;
            if (listeners != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Needs the adapter cached by checkBluetoothEnabled. Without it, or without a scanner, it
     * returns with no scan started and the old listener kept.
     */
    public final void startScan(boolean typeFilter, HashSet nameFilter, ScanResultListener callback) {
        if (this.adapter == null) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        BluetoothLeScanner scanner = this.adapter.getBluetoothLeScanner();
        if (scanner == null) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        if (this.scanResultListener != null) {
            this.scanResultListener = null;
        }
        // Stops the scan tied to the previous scanCallback before that field is replaced, since
        // stopping a scan needs the same callback object that started it.
        this.stopScan();
        this.scanDeviceSet = nameFilter;
        this.scanResultListener = callback;
        this.scanCallback = new ScanResultCallback(this, true, typeFilter);
        // Callback type 1 is CALLBACK_TYPE_ALL_MATCHES, scan mode 1 is SCAN_MODE_BALANCED and
        // match mode 2 is MATCH_MODE_STICKY.
        ScanSettings settings = new ScanSettings.Builder().setCallbackType(1).setScanMode(1).setMatchMode(2).build();
        // The filter list stays empty, so the scanner applies no filter of its own.
        ArrayList<ScanFilter> filters = new ArrayList<>();
        synchronized (SyncLock.class) {
        }
        this.adapter.getBluetoothLeScanner().startScan(filters, settings, this.scanCallback);
    }

    /**
     * Does nothing unless an adapter is cached and a scan has been started. scanCallback is kept
     * afterwards, so a second call stops the same callback again.
     */
    public final void stopScan() {
        if (this.adapter != null && this.scanCallback != null) {
            BluetoothLeScanner scanner = this.adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner = this.adapter.getBluetoothLeScanner();
                scanner.stopScan(this.scanCallback);
            }
        }
    }

    /**
     * characteristicJ must already be set, since it is used without a null check. Write type 1 is
     * WRITE_TYPE_NO_RESPONSE.
     */
    public final void writeToJ(byte[] data, ResponseDispatcher callback) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicJ.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicJ, callback, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    /**
     * Unlike the other writes, it returns without queuing when characteristicLowerI is null. data
     * must hold at least one byte, because data[0] is saved in lastWrittenByte.
     */
    public final void writeToLowerI(byte[] data) {
        String hexStr = HexUtils.bytesToHex(data);
        Objects.toString(this.characteristicLowerI);
        synchronized (SyncLock.class) {
        }
        if (this.characteristicLowerI == null) {
            return;
        }
        this.lastWrittenByte = data[0];
        this.characteristicLowerI.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicLowerI, null, null);
        this.writeQueue.add(request);
        this.writeQueue.size();
        synchronized (SyncLock.class) {
        }
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    /**
     * characteristicB must already be set; the request carries no callback.
     */
    public final void writeToB(byte[] data) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicB.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicB, null, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    public final void writeToM(byte[] data) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicM.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicM, null, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    /**
     * Write type 2 is WRITE_TYPE_DEFAULT, so unlike the other writes here this one asks the device
     * to acknowledge it.
     */
    public final void writeToL(byte[] data, ResponseDispatcher callback) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicL.setWriteType(2);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicL, callback, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    public final void writeToK(byte[] data, ResponseDispatcher callback) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicK.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicK, callback, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    public final void writeToY(byte[] data, ResponseDispatcher callback) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicY.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicY, callback, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    /**
     * Sends the action mode to characteristicH, the camera's action-mode characteristic.
     */
    public final void writeToH(byte[] data) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicH.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicH, null, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    /**
     * Queues a no-response write of data to commandCharacteristic with no callback;
     * commandCharacteristic must already be set.
     */
    public final void writeToA(byte[] data) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.commandCharacteristic.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.commandCharacteristic, null, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    public final void writeToCharI(byte[] data, ResponseDispatcher callback) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicI.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicI, callback, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    public final void writeToLowerM(byte[] data) {
        HexUtils.bytesToHex(data);
        synchronized (SyncLock.class) {
        }
        this.characteristicLowerM.setWriteType(1);
        CharacteristicWrite request = new CharacteristicWrite(data, 0, this.characteristicLowerM, null, null);
        this.writeQueue.add(request);
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }

    /** Live delivery: the stream key (AP_PASSWORD_APS), quality (SET_QUALITY) and stream address (SERVER_URL). */
    public final void writeToLowerJ(byte[] data, ResponseDispatcher callback) {
        queueLiveWrite(data, this.characteristicLowerJ, callback);
    }

    public final void writeToLowerK(byte[] data, ResponseDispatcher callback) {
        queueLiveWrite(data, this.characteristicLowerK, callback);
    }

    public final void writeToLowerL(byte[] data, ResponseDispatcher callback) {
        queueLiveWrite(data, this.characteristicLowerL, callback);
    }

    /**
     * Shared by writeToLowerJ, writeToLowerK and writeToLowerL. It uses a no-response write, does
     * no null check on characteristic, and applies the same size-1 start rule as the other writes.
     */
    private void queueLiveWrite(byte[] data, BluetoothGattCharacteristic characteristic, ResponseDispatcher callback) {
        characteristic.setWriteType(1);
        this.writeQueue.add(new CharacteristicWrite(data, 0, characteristic, callback, null));
        if (this.writeQueue.size() == 1) {
            this.processQueue();
        }
    }
}
