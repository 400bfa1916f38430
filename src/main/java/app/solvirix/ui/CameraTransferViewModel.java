/*
 * Keeps the list of known cameras and the selected index, connects to the selected camera over
 * BLE, and sends it the phone's time and location. It also turns transfer-mode bytes into app
 * broadcasts or network requests. Most instance methods act on the entry picked by selectedIndex
 * from the static deviceList, through getSelectedDevice or by indexing the list directly. The
 * constructor gives each callback helper a reference to this ViewModel and registers a BLE-data
 * broadcast receiver, which onCleared unregisters. For location, startLocationUpdates schedules
 * PollTask and cancelLocationTimers tears it down; sendLocationToDevice builds each 16-byte packet
 * and queues it on the GATT controller's write queue.
 */
package app.solvirix.ui;

import app.network.ApiClientFactory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import accelerometer.TransferRunnable;
import app.ble.CharacteristicWrite;
import app.ble.GattController;
import broadcast.BroadcastSender;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.GpsState;
import app.camera.WifiConnectionState;
import androidx.core.content.ContextCompat;
import app.dispatch2.AuthResponseCallback;
import app.dispatch2.TransferCountCallback;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.listeners.MainPermissionRequester;
import app.network.ApiService;
import app.util.StringUtils;
import app.wifi.connect.HexUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.service.LocationForegroundService;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.beans.PropertyChangeSupport;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;

public final class CameraTransferViewModel extends AndroidViewModel {
    /**
     * Static, yet the constructor replaces it with a fresh empty LiveData, so each new ViewModel
     * resets the list and observers must attach after construction.
     */
    public static MutableLiveData<ArrayList<CameraConnection>> deviceList = new MutableLiveData<>();
    // Cleared when a GATT callback finishes its step.
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Index into deviceList; getSelectedDevice returns null when it is at or past the end, but a
     * negative value is not checked.
     */
    public int selectedIndex;
    public LocationManager locationManager;
    public LocationUpdateListener locationListener;
    /**
     * Cleared by stopLocationUpdates.
     */
    public boolean locationUpdating;
    /**
     * Reset to 0 together with retryCount by cancelLocationTimers.
     */
    public long lastLocationTime;
    public String label;
    public int retryCount;
    public StateListener stateListener;
    public boolean flag;
    /** Run five seconds after a connection completes (DelayedCompletionTask), when set. */
    public Action completionAction;
    public Boolean cachedBoolean;
    public MainActivity mainActivity;

    /**
     * Created by startLocationUpdates and cancelled, purged and nulled by cancelLocationTimers.
     */
    public Timer locationTimer;
    public PollTask locationTask;
    public MainPermissionRequester permissionRequester;
    public boolean started;
    // Set while a camera is being paired; the camera screen then shows its pairing panel.
    public boolean pairingInProgress;
    public final MutableLiveData operationStatus;
    public final MutableLiveData scanResult;
    public final MutableLiveData transferProgress;
    public final MutableLiveData errorMessage;
    public final MutableLiveData wifiInfo;

    public LocationCheckTask listener = null;
    public byte state = 1;
    public final MutableLiveData updateLiveData = new MutableLiveData();
    /**
     * When true, runTransferChain hands its first task to scanCallback instead of running it at
     * once.
     */
    public boolean postToHandler = false;

    /**
     * Holds byte arrays; HashSet compares arrays by identity, so membership is checked with
     * isSeen, which compares contents.
     */
    public final HashSet seenKeys = new HashSet<>();

    public final ConnectCompleteAction scanCallback;
    public int mode = 1;
    public Byte lastByteValue = -1;
    /**
     * Set to the new list size after removeDevice.
     */
    public int lastIndex = -1;

    public final Handler handler = new Handler();
    public final ConnectedStateRunnable bleCallback;
    public final Handler retryHandler;
    public final ModeResultBroadcaster transferRunnable;
    public boolean wifiConnected = false;

    /**
     * Fires "isWifiInfoReadComplete" changes.
     */
    public final PropertyChangeSupport changeSupport;

    public final BleGattCallback bleStateCallback;

    /**
     * Starts at 7, is reset to 7 by setAutoTransferSwitch, and is sent in that method's broadcast.
     */
    public int autoTransferSwitchStatus;

    public final ViewModelHolder gpsCallback;
    public final BleDeviceMatcher connectCallback;

    /**
     * connectSelectedDevice sets its device and pendingBytes before connecting;
     * sendLocationToDevice adds location packets to its writeQueue.
     */
    public final GattController bleManager;

    public Boolean wifiInfoReadComplete;

    /**
     * The next step after the SSID, password or SD-slot read that ResponseDispatcher finishes.
     */
    public Action2 stepAction;

    public final BleAutoTransferReceiver bleAutoTransferReceiver;

    @SuppressLint("MissingPermission")
    public CameraTransferViewModel(Application application) {
        super(application);

        this.scanCallback = new ConnectCompleteAction(this);
        this.bleCallback = new ConnectedStateRunnable(this);
        this.retryHandler = new Handler();
        this.transferRunnable = new ModeResultBroadcaster(this);
        this.changeSupport = new PropertyChangeSupport(this);
        this.bleStateCallback = new BleGattCallback(this);
        this.autoTransferSwitchStatus = 7;
        this.gpsCallback = new ViewModelHolder(this);
        this.connectCallback = new BleDeviceMatcher(this);
        this.bleManager = new GattController();

        // Replaces the static list so this instance starts from an empty, non-null list;
        // setDeviceGpsState relies on the value being non-null.
        deviceList = new MutableLiveData<>();
        deviceList.setValue(new ArrayList<>());

        this.operationStatus = new MutableLiveData();
        this.scanResult = new MutableLiveData();
        this.transferProgress = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.wifiInfo = new MutableLiveData();
        synchronized (ThreadLock.class) {
        }

        // The old value passed is the field before assignment (null here), so the event goes out
        // before the field is set to false.
        changeSupport.firePropertyChange("isWifiInfoReadComplete", this.wifiInfoReadComplete, Boolean.FALSE);
        this.wifiInfoReadComplete = false;

        this.bleAutoTransferReceiver = new BleAutoTransferReceiver(this);
        // Only intents with this action reach the receiver; onCleared unregisters it through the
        // same application context.
        IntentFilter intentFilter = new IntentFilter("BROADCAST_ACTION_SEND_BLE_DATA");
        BroadcastSender.from(LlcApplication.getContext()).register(intentFilter, bleAutoTransferReceiver);
    }

    @Override
    public final void onCleared() {
        BroadcastSender.from(LlcApplication.getContext()).unregister(bleAutoTransferReceiver);
    }


    public final void logDeviceDetails() {
        CameraConnection device = getSelectedDevice();
        if (device != null) {

            HexUtils.bytesToHex(device.payload);
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }

            Objects.toString(device.wifiBand);
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }

            Arrays.toString(device.thumbnail);
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }

            Objects.toString(device.gpsState);
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }

            Objects.toString(device.sessionState);
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Links three tasks through their listener fields (A to B, B to C); only the head task is
     * started here or handed off.
     */
    public final void runTransferChain() {
        ArchiveQueueTask taskA = new ArchiveQueueTask(this);
        QueueRunTask taskB = new QueueRunTask(this);
        LensChangeNotifier taskC = new LensChangeNotifier(this);

        taskA.listener = taskB;
        taskB.listener = taskC;

        if (postToHandler) {
            // Deferred: scanCallback is left to run the chain later instead of it starting now.
            scanCallback.postToHandlerTarget = taskA;
        } else {
            taskA.run();
        }
    }

    /**
     * Linear scan over seenKeys comparing contents with Arrays.equals; an empty set gives false.
     */
    public final Boolean isSeen(byte[] thumb) {

        HexUtils.bytesToHex(thumb);
        synchronized (ThreadLock.class) {
        }

        boolean found = false;
        for (Object item : seenKeys) {
            byte[] key = (byte[]) item;

            HexUtils.bytesToHex(key);
            synchronized (ThreadLock.class) {
            }

            if (Arrays.equals(key, thumb)) {
                found = true;
                break;
            }
        }
        synchronized (ThreadLock.class) {
        }

        return found;
    }

    /**
     * Returns null when the list is missing, empty, or selectedIndex is at or past its end.
     */
    public final CameraConnection getSelectedDevice() {
        int index = selectedIndex;
        if (deviceList.getValue() == null) return null;
        List<CameraConnection> list = (List<CameraConnection>) deviceList.getValue();
        if (list == null || list.isEmpty() || index >= list.size()) return null;
        return list.get(index);
    }

    /**
     * Requires mainActivity to be set when locationManager has not been obtained yet.
     */
    public final void stopLocationUpdates() {
        synchronized (ThreadLock.class) {
        }

        locationUpdating = false;
        if (locationManager == null) {
            locationManager = (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * When no device is selected or it has no Bluetooth device, BLE scanning is re-enabled and
     * nothing connects.
     */
    public final void connectSelectedDevice() {
        synchronized (ThreadLock.class) {
        }
        CameraConnection device = getSelectedDevice();

        if (device == null) {
            synchronized (ThreadLock.class) {
            }
            LlcApplication.getContext().setAllowBleScanning(true);
            return;
        }
        if (device.bluetoothDevice == null) {
            synchronized (ThreadLock.class) {
            }
            LlcApplication.getContext().setAllowBleScanning(true);
            return;
        }
        operationStatus.postValue(20);
        // Re-reads the same selected entry as device and copies its Bluetooth device and thumbnail
        // into the controller before connect uses them.
        bleManager.device = ((CameraConnection) ((ArrayList) deviceList.getValue()).get(selectedIndex)).bluetoothDevice;
        bleManager.pendingBytes = ((CameraConnection) ((ArrayList) deviceList.getValue()).get(selectedIndex)).thumbnail;
        bleManager.connect(getApplication(), bleStateCallback, gpsCallback);
    }

    /**
     * Disconnects the device first if it is connected, starts cache clearing for it in the
     * background, removes it, then clamps selectedIndex.
     */
    public final void removeDevice(int index) {
        synchronized (ThreadLock.class) {
        }

        if (deviceList.getValue() == null) return;
        List<CameraConnection> list = (List<CameraConnection>) deviceList.getValue();
        if (list == null || list.isEmpty() || index >= list.size()) return;
        CameraConnection device = list.get(index);
        if (device == null) {
            return;
        }
        if (BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)) {
            // The flag is set before disconnect so it is already in place when the disconnect is
            // handled.
            LlcApplication.getContext().setRemovePairedWifiDisconnect(true);
            bleManager.disconnect();
            device.bluetoothDevice = null;
            device.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
        }
        // Captured before removal so the background cache clear still has the device's thumbnail
        // hex and firmware version.
        String hexString = HexUtils.bytesToHex(device.thumbnail);
        String fw = device.firmwareVersion;
        LlcApplication.executor.execute(new ClearCacheTask(this, hexString, fw));
        ((ArrayList) deviceList.getValue()).remove(index);
        // Clamps to the new last entry, e.g. three devices with index 2 selected: removing entry 2
        // leaves size 2, so selectedIndex becomes 1; an emptied list leaves the index unchanged.
        if (selectedIndex >= ((ArrayList) deviceList.getValue()).size() && ((ArrayList) deviceList.getValue()).size() != 0) {
            selectedIndex = ((ArrayList) deviceList.getValue()).size() - 1;
        }
        lastIndex = ((ArrayList) deviceList.getValue()).size();

        // The list was changed in place, so the same reference is posted again to notify
        // observers.
        deviceList.postValue(deviceList.getValue());
    }

    /**
     * Builds the clock-setting bytes from the current UTC date and time, followed by the local
     * zone's raw offset in minutes and a daylight-saving flag. Returns null if either hex helper
     * gives an empty string.
     */
    public static byte[] buildTimestampPayload() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));


        int year = now.get(Calendar.YEAR);
        // Year goes out as two bytes, taken from the first and second hex pairs of the swapped
        // 4-digit string.
        String yearHex = AppUtilManager.toUpperHexPadded(year, 4);
        yearHex = AppUtilManager.swapHexPairs(yearHex);
        if (TextUtils.isEmpty(yearHex)) {
            synchronized (ThreadLock.class) {
            }
            return null;
        }
        String high = yearHex.substring(0, 2);
        String low = yearHex.substring(2);

        byte[] yearByte = {(byte) Integer.parseInt(high, 16)}, unusedByte = {(byte) Integer.parseInt(low, 16)};


        int month = now.get(Calendar.MONTH) + 1;
        month = Integer.parseInt(AppUtilManager.toUpperHexPadded(month, 2), 16);
        byte[] monthByte = HexUtils.intToBytes(month);


        int day = now.get(Calendar.DAY_OF_MONTH);
        day = Integer.parseInt(AppUtilManager.toUpperHexPadded(day, 2), 16);
        byte[] dayByte = HexUtils.intToBytes(day);


        int hour = now.get(Calendar.HOUR_OF_DAY);
        hour = Integer.parseInt(AppUtilManager.toUpperHexPadded(hour, 2), 16);
        byte[] hourByte = HexUtils.intToBytes(hour);


        int minute = now.get(Calendar.MINUTE);
        minute = Integer.parseInt(AppUtilManager.toUpperHexPadded(minute, 2), 16);
        byte[] minuteByte = HexUtils.intToBytes(minute);


        int second = now.get(Calendar.SECOND);
        second = Integer.parseInt(AppUtilManager.toUpperHexPadded(second, 2), 16);
        byte[] secondByte = HexUtils.intToBytes(second);


        // The raw offset excludes daylight saving, e.g. 9 hours gives 540 minutes, so DST is sent
        // as its own flag byte from the current instant.
        TimeZone tz = TimeZone.getDefault();
        boolean inDst = tz.useDaylightTime() && tz.inDaylightTime(Calendar.getInstance().getTime());

        String offsetHex = AppUtilManager.toUpperHexPadded(tz.getRawOffset() / 60000, 4);
        offsetHex = AppUtilManager.swapHexPairs(offsetHex);
        if (TextUtils.isEmpty(offsetHex)) {
            synchronized (ThreadLock.class) {
            }
            return null;
        }
        String offsetHigh = offsetHex.substring(0, 2);
        String offsetLow = offsetHex.substring(2);

        byte[] ambiguousByte = {(byte) Integer.parseInt(offsetHigh, 16)};
        byte[] offsetByte = {(byte) Integer.parseInt(offsetLow, 16)};

        int dst = (inDst) ? 1 : 0;
        dst = Integer.parseInt(AppUtilManager.toUpperHexPadded(dst, 1), 16);
        byte[] dstByte = HexUtils.intToBytes(dst);


        byte[][] parts = {
                yearByte, unusedByte, monthByte, dayByte,
                hourByte, minuteByte, secondByte,
                ambiguousByte, offsetByte, dstByte
        };

        // Length is summed from the parts because intToBytes decides how many bytes each field
        // takes.
        int totalLength = 0;
        for (byte[] part : parts) totalLength += part.length;

        byte[] payload = new byte[totalLength];
        int position = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, payload, position, part.length);
            position += part.length;
        }
        return payload;
    }

    /**
     * Needs at least five buffers, one per task, in order; fewer throws
     * ArrayIndexOutOfBoundsException. Each task gets the next through its own field, and only the
     * first is run here.
     */
    public final void runSequence(byte[]... bufs) {
        WriteCommandTask tA = new WriteCommandTask(this, bufs[0]);
        WriteBytesTask tB = new WriteBytesTask(this, bufs[1]);
        RawPacketTask tC = new RawPacketTask(this, bufs[2]);
        PaddedPacketTask tD = new PaddedPacketTask(this, bufs[3]);
        WriteBytesTask2 tE = new WriteBytesTask2(this, bufs[4]);

        tA.callback = tB;
        tB.fallback = tC;
        tC.paddedTask = tD;
        tD.sendCallback = tE;


        tA.run();
    }

    /**
     * Without a stored auth token it authenticates first, creating and saving a dashless UUID if
     * none is stored. With a token it asks for the transfer count using a bearer header. Both
     * calls are asynchronous, and their callbacks get the service and device id.
     */
    public static void startAuthenticatedRequest(CameraConnection device) {
        String address = device.deviceId;
        LlcService service = LlcService.instance;
        String token = LlcApplication.getContext().getAuthToken();

        if (TextUtils.isEmpty(token)) {
            String store = StringUtils.getString("DATA_STORE_UUID");
            boolean blank = true;
            int idx = 0;
            // Walks by code point so surrogate pairs advance two chars; an empty or
            // whitespace-only store counts as blank.
            while (idx < store.length()) {
                int cp = store.codePointAt(idx);
                if (!Character.isWhitespace(cp)) {
                    blank = false;
                    break;
                }
                idx += Character.charCount(cp);
            }
            if (blank) {
                store = AppUtilManager.randomUuidNoDash();
                PreferenceStore.getInstance().putValue(store, "DATA_STORE_UUID");
            }
            AuthRequestBean body = new AuthRequestBean("SOLVIRIX LUT Creators APP", store, CameraConstants.DEVICE_MODEL);
            (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .authenticateCall(body)
                    .enqueue(new AuthResponseCallback(service, address));
        } else {
            token = AppUtilManager.wrapBearerHeader(token);
            (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .getTransferCount(token)
                    .enqueue(new TransferCountCallback(service, token, address));
        }

    }

    /**
     * Only for a connected selected device. It marks GPS on, which also clears the last sent
     * packet so the first new one is always written. Polling starts only with GPS enabled and both
     * permissions not denied; otherwise a single packet is sent with a null location.
     */
    public final void startLocationUpdates(byte b) {
        CameraConnection device = getSelectedDevice();
        if (device == null) return;
        if (!BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)) return;
        setDeviceGpsState(GpsState.GPS_ON);
        // The location service keeps the app running while the camera takes the phone's position.
        ContextCompat.startForegroundService(LlcApplication.getContext(), new Intent(LlcApplication.getContext(), LocationForegroundService.class));

        deviceList.postValue(deviceList.getValue());

        synchronized (ThreadLock.class) {
        }

        if (locationManager == null) {
            locationManager = (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
        }


        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && ContextCompat.checkSelfPermission(LlcApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED
                && ContextCompat.checkSelfPermission(LlcApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) {
            // An immediate request is posted to the main thread, then PollTask runs first after
            // 5000 ms and every 7000 ms after that.
            LlcApplication.mainHandler.post(new LocationRequestTask(this, b));
            long delay = 5000L;
            long period = 7000L;

            locationTimer = new Timer();
            PollTask task = new PollTask(this, b);
            locationTask = task;
            locationTimer.schedule(task, delay, period);
        } else {
            cancelLocationTimers();
            // With no live fix, sendLocationToDevice falls back to a last known location or zero
            // coordinates.
            sendLocationToDevice(null);
        }
    }

    /**
     * Stops polling and location updates and resets lastLocationTime and retryCount, so a later
     * startLocationUpdates begins from zero.
     */
    public final void cancelLocationTimers() {
        if (locationTask != null) {
            locationTask.cancel();
            locationTask = null;
        }
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer.purge();
            locationTimer = null;
        }
        stopLocationUpdates();
        lastLocationTime = 0;
        retryCount = 0;
    }

    /**
     * Sends only while the selected device has GPS on, is BLE-connected and the firmware operation
     * state is 0. A null location needs locationManager to be set already.
     */
    public final void sendLocationToDevice(Location location) {
        CameraConnection device = getSelectedDevice();
        if (device == null) return;
        if (!GpsState.GPS_ON.equals(device.gpsState)) return;
        if (!BleConnectionState.BLE_STATE_CONNECTED.equals(device.bleState)) return;
        if (LlcApplication.getContext().getFirmwareOperationState() != 0) return;

        if (location == null) {
            Location temp;
            // false lists every provider, including disabled ones; the first last-known fix from
            // the passive, GPS or network provider is used.
            List<String> providers = locationManager.getProviders(false);
            providerLoop:
            for (int i = 0; i < providers.size(); i++) {
                String provider = providers.get(i);
                temp = locationManager.getLastKnownLocation(provider);
                if (temp != null) {
                    switch (provider) {
                        case LocationManager.PASSIVE_PROVIDER:
                        case LocationManager.GPS_PROVIDER:
                        case LocationManager.NETWORK_PROVIDER:
                            location = temp;
                            break providerLoop;
                        default:
                            break;
                    }
                }
            }
        }


        // Packet layout: GPS time (4), latitude (4), longitude (4), altitude (2), then 0x41, 0x00.
        byte[] buffer = new byte[16];

        if (location == null) {
            synchronized (ThreadLock.class) {
            }

            // With no fix at all, a zero-coordinate location stamped with the current time is
            // sent.
            location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setTime(Instant.now().toEpochMilli());
            location.setLatitude(0.0);
            location.setLongitude(0.0);
            location.setAltitude(0.0);
        }

        // GPS time counts from 1980-01-06 instead of the Unix epoch.
        Date gpsEpoch = new Date(location.getTime() - 315964800000L);
        gpsEpoch.toString();
        synchronized (ThreadLock.class) {
        }

        Date actualDate = new Date(location.getTime());
        actualDate.toString();
        synchronized (ThreadLock.class) {
        }

        double lat = location.getLatitude();
        synchronized (ThreadLock.class) {
        }
        double lon = location.getLongitude();
        synchronized (ThreadLock.class) {
        }
        double alt = location.getAltitude();
        synchronized (ThreadLock.class) {
        }

        // Seconds since the Unix epoch minus 315964800 gives seconds since the GPS epoch, stored
        // little-endian.
        byte[] gpsTime = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) ((location.getTime() / 1000) - 315964800L)).array();
        // Degrees are scaled by 1e7, e.g. 35.6812 becomes 356812000; ±180 degrees scales to
        // ±1.8e9, which fits in an int.
        byte[] latitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) (lat * 10000000.0)).array();
        byte[] longitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) (lon * 10000000.0)).array();
        // Altitude is cut to a whole-unit short.
        byte[] altitude = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) alt).array();

        System.arraycopy(gpsTime, 0, buffer, 0, 4);
        // Latitude lands in bytes 4 to 7 and longitude in bytes 8 to 11; altitude follows in bytes
        // 12 and 13.
        System.arraycopy(latitude, 0, buffer, 8 - latitude.length, latitude.length);
        System.arraycopy(longitude, 0, buffer, 12 - longitude.length, longitude.length);
        System.arraycopy(altitude, 0, buffer, 12, altitude.length);

        buffer[14] = 65;
        buffer[15] = 0;
        HexUtils.bytesToHex(buffer);
        synchronized (ThreadLock.class) {
        }


        // The time bytes are skipped; an unchanged position is not sent again.
        if (device.preview != null && device.preview.length > 0) {
            boolean changed = false;
            for (int i = 4; i < 16; i++) {
                byte old = device.preview[i];
                byte now = buffer[i];
                if (old != now) {
                    synchronized (ThreadLock.class) {
                    }
                    changed = true;
                    break;
                }
            }
            if (!changed) return;
        }

        HexUtils.bytesToHex(buffer);
        synchronized (ThreadLock.class) {
        }
        // Stored only when the packet is actually queued, so the next comparison is made against
        // what was last sent.
        device.preview = buffer;
        HexUtils.bytesToHex(buffer);
        synchronized (ThreadLock.class) {
        }
        // Write type 1 is BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE.
        bleManager.characteristicK.setWriteType(1);
        CharacteristicWrite write = new CharacteristicWrite(buffer, 0, bleManager.characteristicK, null, null);
        bleManager.writeQueue.add(write);
        // Processing is started only when this write is alone in the queue; otherwise the queue is
        // already being drained.
        if (bleManager.writeQueue.size() == 1) {
            bleManager.processQueue();
        }
    }

    /**
     * Requires deviceList to hold a non-null list; clearing preview forces the next location
     * packet to be sent even if the position is unchanged.
     */
    public final void setDeviceGpsState(GpsState state) {
        if (((ArrayList) deviceList.getValue()).isEmpty()) return;
        if (selectedIndex >= ((ArrayList) deviceList.getValue()).size()) return;
        CameraConnection device = (CameraConnection) ((ArrayList) deviceList.getValue()).get(selectedIndex);
        if (device == null) return;
        device.preview = null;
        device.gpsState = state;
    }


    /**
     * Mode 1 asks for a Wi-Fi connection when the camera is unconnected. Mode 2 starts the
     * authenticated request when Wi-Fi is enabled, or otherwise records that data was requested.
     * Mode 3 broadcasts a transfer stop; other values do nothing.
     */
    public static void handleTransferAction(CameraTransferViewModel vm, byte modeByte) {

        if (deviceList == null || deviceList.getValue() == null) return;
        List<CameraConnection> list = (List<CameraConnection>) deviceList.getValue();
        int index = vm.selectedIndex;
        if (list == null || list.isEmpty() || index >= list.size()) return;
        CameraConnection conn = list.get(index);
        if (conn == null) return;

        if (1 == modeByte) {
            if (WifiConnectionState.WIFI_UNCONNECTED.equals(conn.wifiState)) {
                Intent transferWifiActivity = new Intent("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_OPERATE_WIFI_CONNECTION");
                BroadcastSender.from(LlcApplication.getContext()).send(transferWifiActivity);
            }
        } else if (2 == modeByte) {
            if (conn.wifiEnabled) {
                Boolean reqObj = LlcApplication.getContext().isRequestCameraTransferData();
                // Reference comparison, so a null flag also proceeds; only the Boolean.FALSE
                // instance blocks the request.
                if (Boolean.FALSE != reqObj) {
                    startAuthenticatedRequest(conn);
                }
            } else {
                LlcApplication.getContext().setRequestCameraTransferData(Boolean.TRUE);
            }
        } else if (3 == modeByte) {
            Intent transferWifiActivity = new Intent("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER_STOP");
            BroadcastSender.from(LlcApplication.getContext()).send(transferWifiActivity);
        }
    }


    /**
     * Each call starts a new thread running TransferRunnable with mode 1.
     */
    public static void startTransferThread(CameraTransferViewModel vm, CameraConnection deviceConn) {
        Thread t = new Thread(new TransferRunnable(1, vm, deviceConn));
        t.start();
    }

    /**
     * The broadcast is always sent; only with autoTransfer set are the status reset to 7 and the
     * device's Wi-Fi state updated and posted.
     */
    public static void setAutoTransferSwitch(CameraTransferViewModel vm, boolean autoTransfer, boolean wifiConnected, CameraConnection device, byte TRANSFER_MODE) {

        if (autoTransfer) {
            vm.autoTransferSwitchStatus = 7;
            device.setWifiConnected(wifiConnected);

            deviceList.postValue(deviceList.getValue());
        }
        Intent bleTransferIntent = new Intent("BROADCAST_ACTION_TURN_OFF_AUTO_IMAGE_TRANSFER");
        bleTransferIntent.putExtra("INTENT_KEY_BYTE_VALUE", TRANSFER_MODE);
        bleTransferIntent.putExtra("INTENT_KEY_AUTO_TRANSFER_SWITCH_STATUS", vm.autoTransferSwitchStatus);
        BroadcastSender.from(LlcApplication.getContext()).send(bleTransferIntent);
    }

    /**
     * Returns true when a permission request or the location settings screen was handed to the
     * requester, and false when everything is already allowed or no requester is set. Requires
     * vm.locationManager to be non-null.
     */
    public static boolean checkLocationAndRequest(CameraTransferViewModel vm, byte TRANSFER_MODE) {
        boolean gpsEnabled = vm.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean fineLocation = ContextCompat.checkSelfPermission(LlcApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED;
        // Evaluated only when fine location is granted, so the check below covers both
        // permissions.
        boolean coarseLocation = fineLocation
                && ContextCompat.checkSelfPermission(LlcApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED;

        if (!fineLocation || !coarseLocation) {
            vm.cancelLocationTimers();
            MainPermissionRequester requester = vm.permissionRequester;
            if (requester != null) {
                requester.requestPermissions(TRANSFER_MODE);
                return true;
            }
        } else if (!gpsEnabled) {
            vm.cancelLocationTimers();
            MainPermissionRequester requester = vm.permissionRequester;
            if (requester != null) {
                // The settings screen is opened only once per activity flag, but true is still
                // returned on later calls while a requester exists.
                if (!requester.activity.bluetoothPermissionAsked) {
                    requester.activity.bluetoothPermissionAsked = true;
                    requester.activity.lastActionMode = TRANSFER_MODE;
                    Intent locIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    requester.activity.thirdPermissionLauncher.launch(locIntent, null);
                }
                return true;
            }

        }
        return false;
    }

    // Each 4-byte block is reversed and XORed with the 4-byte key.
    public static byte[] xorWithKey(CameraTransferViewModel vm, byte[] key, byte[] source) {
        int arraySize = source.length;
        int blocks = arraySize / 4;
        int remainderOffset = arraySize - blocks * 4;

        HexUtils.bytesToHex(key);
        synchronized (ThreadLock.class) {
        }
        HexUtils.bytesToHex(source);
        synchronized (ThreadLock.class) {
        }

        byte[] result = new byte[source.length + remainderOffset];

        for (int block = 0; block < source.length / 4; ++block) {
            int base = block * 4;
            result[base + 0] = (byte) (key[0] ^ source[base + 3]);
            result[base + 1] = (byte) (key[1] ^ source[base + 2]);
            result[base + 2] = (byte) (key[2] ^ source[base + 1]);
            result[base + 3] = (byte) (key[3] ^ source[base + 0]);
        }
        HexUtils.bytesToHex(result);
        synchronized (ThreadLock.class) {
        }

        return result;
    }


    /**
     * vm is not read; the result depends only on the two version strings.
     */
    public static boolean isFirmwareUpdateNeeded(CameraTransferViewModel vm, String oldFirmwreVersion, UpdateInfoEntity resource) {
        return 0 <= AppUtilManager.compareVersionStrings(oldFirmwreVersion, resource.getUpdateRequiredVersion());
    }


    // Frame: length byte, message, zero padding to a multiple of 4, then 0xFF up to a 4-byte boundary.
    public static byte[] buildFramedPayload(CameraTransferViewModel vm, byte[] message) {
        int messageLength = message.length;

        int bufferSize = message.length % 4 == 0 ? 0 : 4 - message.length % 4;
        int frameSize = message.length + bufferSize + 1;

        int alignedFrameLength = frameSize;

        int trailingPadding = frameSize % 4 == 0 ? 0 : 4 - frameSize % 4;
        alignedFrameLength = frameSize + trailingPadding;

        byte[] rawBuffer = new byte[bufferSize];
        for (int i = 0; i < rawBuffer.length; i++) {
            rawBuffer[i] = (byte) 0;
        }
        byte[] postPadding = rawBuffer;

        byte[] finalBuffer = new byte[alignedFrameLength];
        Arrays.fill(finalBuffer, (byte) -1);

        finalBuffer[0] = (byte) messageLength;
        int writePos = 0 + 1;
        System.arraycopy(message, 0, finalBuffer, writePos, message.length);
        writePos += message.length;
        System.arraycopy(postPadding, 0, finalBuffer, writePos, postPadding.length);

        return finalBuffer;
    }
}
