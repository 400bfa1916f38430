/*
 * Holds a large set of state values as public fields that callers read and write directly, with no
 * getters or setters in between. Plain booleans and strings carry values with no change
 * notification, ObservableValue wrappers notify one registered listener on each setValue, and
 * MutableLiveData fields are for lifecycle-aware observers. Final fields without an initializer
 * get their starting values in the constructor, while the later fields are initialized inline;
 * both are done before any caller sees the object. The two methods derive flags from captureMode
 * and cameraModelId.
 */
package app.camera;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AppUtilManager;

/**
 * No field is guarded by a lock; ObservableValue.setValue moves listener calls to the main thread,
 * but reads and writes of the plain fields and of each stored value happen on whatever thread
 * makes them.
 */
public final class CameraStateHolder {
    public String title = "";
    public boolean ready = false;
    public boolean updating = false;
    /**
     * Starts true, unlike most plain boolean flags here, which start false.
     */
    public boolean shootingEnabled = true;
    /**
     * Raw ObservableValue, so getValue returns Object and readers must cast; like every final
     * field without an initializer, it is assigned in the constructor, here to false.
     */
    public final ObservableValue connectedState;
    public boolean busy;
    /**
     * Starts as the text "0x0000" rather than an empty string, as do apertureValue and
     * exposureValue, so a check for an empty string will not detect that no other value has been
     * stored yet.
     */
    public final ObservableValue shutterSpeedValue;
    public final ObservableValue apertureValue;
    public final ObservableValue exposureValue;
    public final ObservableValue hdrEnabled;
    public boolean movieRecording;
    public boolean liveViewReady;
    public boolean focusLocked;
    public boolean zoomActive;
    public boolean touchAf;
    public final ObservableValue steadyShot;
    /**
     * Starts true in the constructor, as does powerSaving.
     */
    public final ObservableValue powerOn;
    /**
     * Holds a CaptureMode constant, PICTURE at start, which isMovieMode tests.
     */
    public final ObservableValue captureMode;
    public final ObservableValue exposureLockFlag;
    public final ObservableValue focusAssist;
    public final ObservableValue sdCardStatus;
    public final ObservableValue mirrorLocked;
    public final ObservableValue whiteBalanceText;
    public final ObservableValue bulbEnabled;
    /**
     * Created without a value, so getValue returns null until a value is set; the same holds for
     * errorLiveData and progressLiveData.
     */
    public final MutableLiveData messageLiveData;
    public final MutableLiveData errorLiveData;
    public final MutableLiveData progressLiveData;
    public final ObservableValue focalLengthText;
    public final ObservableValue driveModeText;
    public final ObservableValue meteringText;
    public String wifiSsid;
    public final ObservableValue lensText;
    /**
     * Starts as "16:9", and the plain aspectRatio field does too; they are separate fields, so
     * updating one leaves the other unchanged.
     */
    public final ObservableValue aspectRatioText;
    public String aspectRatio;
    public final ObservableValue afFrameText;
    public final ObservableValue qualityText;
    public final ObservableValue batteryText;
    public final ObservableValue temperatureText;
    public final ObservableValue shutterCountText;
    public final ObservableValue timerText;
    public final ObservableValue afFrameSubText;
    public final ObservableValue modeText;
    public final ObservableValue flashText;
    public final ObservableValue exposureCompText;
    public final ObservableValue focusModeText;
    public final ObservableValue recordTimeText;
    public final ObservableValue movieTimeText;
    /**
     * Starts as an int[][] with zero rows, so a loop over its rows does nothing until a value is
     * set.
     */
    public final ObservableValue afAreaRects;
    public final ObservableValue firmwareVersion;
    public final ObservableValue modelNameText;
    /**
     * Expected to hold a String, since isFfffe casts its value; starts empty.
     */
    public final ObservableValue cameraModelId;
    public final ObservableValue isoText;
    public final ObservableValue infoText;
    public boolean lensAttached;
    public final ObservableValue remainText;
    public final ObservableValue recording;
    public final ObservableValue errorBufferText;
    /**
     * Holds a boxed Long starting at 0L, like fileSize, while batteryLevel holds an Integer; a
     * cast to the wrong box type throws ClassCastException.
     */
    public final ObservableValue elapsedTime;
    public final ObservableValue powerSaving;
    public final ObservableValue continuousShot;
    public final ObservableValue selfTimerOn;
    public final ObservableValue fpsText;
    public final ObservableValue frameSizeText;
    public final ObservableValue gpsState;
    public final ObservableValue gpsLocation;
    public final ObservableValue gpsEnabled;
    /**
     * Starts as the text "off", not an empty string.
     */
    public final ObservableValue wifiMode;
    public final ObservableValue fileSize;
    public final ObservableValue batteryLevel;
    public final ObservableValue connectionPending;
    public final ObservableValue dirty;
    public final ObservableValue busyFlag;
    public final ObservableValue warningFlag;
    public final ObservableValue connectionFlag;
    /**
     * Starts at -1, so 0 is a real count here rather than the starting value.
     */
    public final ObservableValue remainingShots;
    public boolean paused;
    public boolean liveViewActive;
    public String ipAddress;
    public String wifiKey;
    /**
     * Holds an int array of three entries, each -1 at start.
     */
    public final ObservableValue selectedIndices;
    public final ObservableValue liveViewVisible;
    public final ObservableValue helpEnabled;
    public boolean focusModeAf;
    /**
     * Starts true, as does notifyEnabled.
     */
    public boolean passwordFlag;
    public String wifiCode;
    public final ObservableValue isConnectedFlag;
    public boolean notifyEnabled;
    public final ObservableValue wifiName;
    public final ObservableValue wifiSecret;
    public final ObservableValue qrCodeText;

    // The remote shooting screen's state, mirrored from the camera's status packets.
    public final ObservableValue afAreas = new ObservableValue(new int[]{0});
    /**
     * Fields from here down are typed and initialized inline; Java runs these initializers before
     * the constructor body, so they already hold their values when it starts.
     */
    public final ObservableValue<String> afFrameText2 = new ObservableValue<>("ffff");
    public final ObservableValue<String> aspectRatioCode = new ObservableValue<>("ffff");
    public final ObservableValue<String> apertureMax = new ObservableValue<>("");
    public final ObservableValue<String> apertureMin = new ObservableValue<>("");
    /**
     * Starts null, so readers must check for null before use.
     */
    public final ObservableValue apertureRanges = new ObservableValue(null);
    public final ObservableValue<String> burstOption = new ObservableValue<>("");
    public final ObservableValue<String> burstSpeed = new ObservableValue<>("");
    public final ObservableValue<Boolean> cardAvailable = new ObservableValue<>(false);
    public final ObservableValue<Boolean> cardWarning = new ObservableValue<>(false);
    public final ObservableValue<String> connectionStatus = new ObservableValue<>("");
    /**
     * Two-entry int array, both entries -1 at start.
     */
    public final ObservableValue controlLocks = new ObservableValue(new int[]{-1, -1});
    /**
     * Holds a Long; starts at 0L.
     */
    public final ObservableValue<Long> countdownStart = new ObservableValue<>(0L);
    public final ObservableValue<String> customMode = new ObservableValue<>("ffff");
    public final ObservableValue<String> customRecMode = new ObservableValue<>("");
    public final ObservableValue<Boolean> displayToggle = new ObservableValue<>(false);
    public final ObservableValue<String> driveMode = new ObservableValue<>("ffff");
    public final ObservableValue<Boolean> driveStatusPaused = new ObservableValue<>(false);
    public final ObservableValue<String> exposure = new ObservableValue<>("");
    public final ObservableValue<Boolean> exposureFlagSet = new ObservableValue<>(false);
    public final ObservableValue<Integer> exposureFlags = new ObservableValue<>(0);
    public final ObservableValue<String> exposureMode = new ObservableValue<>("");
    public final ObservableValue<Boolean> exposureModeEnabled = new ObservableValue<>(false);
    public final ObservableValue<Boolean> gridOverlayShown = new ObservableValue<>(false);
    public final ObservableValue<String> hdmiRawOutput = new ObservableValue<>("");
    public final ObservableValue<String> imageFileType = new ObservableValue<>("");
    public final ObservableValue<String> imageSizeType = new ObservableValue<>("");
    public final ObservableValue<String> indicatorText = new ObservableValue<>("");
    public final ObservableValue<Boolean> intervalActive = new ObservableValue<>(false);
    public final ObservableValue<Boolean> intervalSetting = new ObservableValue<>(false);
    public final ObservableValue<String> intervalState = new ObservableValue<>("");
    public final ObservableValue<String> isoValueObject = new ObservableValue<>("");
    public final ObservableValue<String> lensVersion = new ObservableValue<>("");
    public final ObservableValue<Boolean> locked = new ObservableValue<>(false);
    public final ObservableValue<Boolean> longExposure = new ObservableValue<>(false);
    public final ObservableValue<Boolean> longExposureRequested = new ObservableValue<>(false);
    public final ObservableValue<Boolean> longExposureShown = new ObservableValue<>(false);
    /**
     * Starts at -1, as do sceneIndex and selectedLut.
     */
    public final ObservableValue<Integer> lutId = new ObservableValue<>(-1);
    public final ObservableValue<Boolean> manualFocus = new ObservableValue<>(false);
    public final ObservableValue<Boolean> manualFocusWhileShooting = new ObservableValue<>(false);
    public final ObservableValue<String> modeCode = new ObservableValue<>("");
    public final ObservableValue<String> monitorMode = new ObservableValue<>("");
    public final ObservableValue<String> movieBurstSpeed = new ObservableValue<>("");
    /**
     * Starts as "off", like wifiMode.
     */
    public final ObservableValue<String> overlayDisplayState = new ObservableValue<>("off");
    public final ObservableValue<String> passwordText = new ObservableValue<>("");
    public final ObservableValue<String> photoFormat = new ObservableValue<>("");
    public final ObservableValue<String> photoStyle = new ObservableValue<>("");
    public final ObservableValue<Boolean> pictureMode = new ObservableValue<>(false);
    public final ObservableValue<Boolean> processing = new ObservableValue<>(false);
    public final ObservableValue<String> quality = new ObservableValue<>("");
    public final ObservableValue<String> recFormat = new ObservableValue<>("");
    public final ObservableValue<Boolean> recMode1Setting = new ObservableValue<>(false);
    public final ObservableValue<String> recMode2 = new ObservableValue<>("");
    public final ObservableValue<Boolean> recordModeKnown = new ObservableValue<>(false);
    public final ObservableValue<Integer> sceneIndex = new ObservableValue<>(-1);
    public final ObservableValue<Integer> selectedLut = new ObservableValue<>(-1);
    /**
     * Starts as "ffff", as do afFrameText2, aspectRatioCode, customMode and driveMode.
     */
    public final ObservableValue<String> selfTimer = new ObservableValue<>("ffff");
    public final ObservableValue<String> selfTimerCount = new ObservableValue<>("");
    public final ObservableValue<Boolean> selfTimerLocked = new ObservableValue<>(false);
    public final ObservableValue<Boolean> sequenceNumber = new ObservableValue<>(false);
    public final ObservableValue<Boolean> shootingActive = new ObservableValue<>(false);
    public final ObservableValue<String> shutterAngle = new ObservableValue<>("");
    public final ObservableValue<String> shutterCode = new ObservableValue<>("");
    public final ObservableValue<Boolean> shutterLimitExceeded = new ObservableValue<>(false);
    public final ObservableValue<String> shutterSpeed = new ObservableValue<>("");
    public final ObservableValue<String> ssidText = new ObservableValue<>("");
    public final ObservableValue<String> stabilizerMode = new ObservableValue<>("");
    public final ObservableValue<String> statusMessage = new ObservableValue<>("");
    public final ObservableValue<Boolean> stillShootingBusy = new ObservableValue<>(false);
    public final ObservableValue<Boolean> synchroScan = new ObservableValue<>(false);
    public final ObservableValue<Boolean> useShutterAngle = new ObservableValue<>(false);
    public final ObservableValue<String> videoFormat = new ObservableValue<>("");
    public final ObservableValue<String> videoQuality = new ObservableValue<>("");
    public final ObservableValue<String> whiteBalance = new ObservableValue<>("");
    /**
     * Given an empty string at creation, so unlike the three LiveData fields set in the
     * constructor, getValue returns "" rather than null from the start; the same holds for
     * lensSerial and lensFirmware.
     */
    public final MutableLiveData lensModel = new MutableLiveData("");
    public final MutableLiveData lensSerial = new MutableLiveData("");
    public final MutableLiveData lensFirmware = new MutableLiveData("");
    /**
     * These plain fields have no initializer and are not set in the constructor, so they take
     * Java's defaults: false for each boolean.
     */
    public boolean autoFocusEnabled;
    public boolean countUnavailable;
    public boolean driveStatusActive;
    public boolean exposureCompensationAvailable;
    public boolean flashEnabled;
    public boolean focusAssistAvailable;
    public boolean formatReady;
    public boolean isIdleState;
    /**
     * Strings declared with an initializer start as empty strings, not null.
     */
    public String lastVideoQuality = "";
    public String messageKey = "";
    public String modelCode = "";
    public boolean recModeChanged;
    public boolean recordStateActive;
    public boolean settingsReady;
    public String shootingFunction = "";
    public boolean showInfo;
    public boolean threeSlotMode;
    public boolean touchEnabled;
    public boolean zoomAvailable;

    /**
     * Assigns every final field declared above without an initializer; Java rejects the class if
     * any is left unassigned, so a new field of that kind needs a line here.
     */
    public CameraStateHolder() {
        new ObservableValue(null);
        connectedState = new ObservableValue(false);
        busy = false;
        shutterSpeedValue = new ObservableValue("0x0000");
        apertureValue = new ObservableValue("0x0000");
        exposureValue = new ObservableValue("0x0000");
        hdrEnabled = new ObservableValue(false);
        movieRecording = false;
        liveViewReady = false;
        focusLocked = false;
        zoomActive = false;
        touchAf = false;
        steadyShot = new ObservableValue(false);
        powerOn = new ObservableValue(true);
        captureMode = new ObservableValue(CaptureMode.PICTURE);    // 静止画・動画・S&Q
        exposureLockFlag = new ObservableValue(false);
        focusAssist = new ObservableValue(false);
        sdCardStatus = new ObservableValue("");
        mirrorLocked = new ObservableValue(false);
        whiteBalanceText = new ObservableValue("");
        bulbEnabled = new ObservableValue(false);
        messageLiveData = new MutableLiveData();
        errorLiveData = new MutableLiveData();
        progressLiveData = new MutableLiveData();
        focalLengthText = new ObservableValue("");
        driveModeText = new ObservableValue("");
        meteringText = new ObservableValue("");
        wifiSsid = "";
        lensText = new ObservableValue("");
        aspectRatioText = new ObservableValue("16:9");
        aspectRatio = "16:9";
        afFrameText = new ObservableValue("ffff");
        qualityText = new ObservableValue("");
        batteryText = new ObservableValue("");
        temperatureText = new ObservableValue("");
        shutterCountText = new ObservableValue("");
        timerText = new ObservableValue("");
        afFrameSubText = new ObservableValue("ffff");
        modeText = new ObservableValue("");
        flashText = new ObservableValue("");
        exposureCompText = new ObservableValue("");
        focusModeText = new ObservableValue("");
        recordTimeText = new ObservableValue("");
        movieTimeText = new ObservableValue("");
        afAreaRects = new ObservableValue(new int[0][]);
        firmwareVersion = new ObservableValue("");
        modelNameText = new ObservableValue("");
        cameraModelId = new ObservableValue("");
        new ObservableValue("");
        new ObservableValue("");
        isoText = new ObservableValue("");
        infoText = new ObservableValue("");
        lensAttached = false;
        remainText = new ObservableValue("");
        recording = new ObservableValue(false);
        errorBufferText = new ObservableValue("");
        elapsedTime = new ObservableValue(0L);
        // Starts true, unlike most flags set near it.
        powerSaving = new ObservableValue(true);
        continuousShot = new ObservableValue(false);
        selfTimerOn = new ObservableValue(false);
        fpsText = new ObservableValue("");
        frameSizeText = new ObservableValue("");
        gpsState = new ObservableValue(false);
        gpsLocation = new ObservableValue(false);
        gpsEnabled = new ObservableValue(false);
        wifiMode = new ObservableValue("off");
        fileSize = new ObservableValue(0L);
        batteryLevel = new ObservableValue(0);
        connectionPending = new ObservableValue(false);
        dirty = new ObservableValue(false);
        busyFlag = new ObservableValue(false);
        warningFlag = new ObservableValue(false);
        connectionFlag = new ObservableValue(false);
        remainingShots = new ObservableValue(-1);
        paused = false;
        liveViewActive = false;
        ipAddress = "";
        wifiKey = "";
        selectedIndices = new ObservableValue(new int[]{-1, -1, -1});
        liveViewVisible = new ObservableValue(false);
        helpEnabled = new ObservableValue(false);
        new ObservableValue(false);
        focusModeAf = false;
        passwordFlag = true;
        wifiCode = "";
        isConnectedFlag = new ObservableValue(false);
        notifyEnabled = true;
        wifiName = new ObservableValue("");
        wifiSecret = new ObservableValue("");
        qrCodeText = new ObservableValue("");
    }

    /**
     * モデルコードが FFFE かどうかを判定します。
     */
    /**
     * True while the camera is in movie mode.
     */
    public final boolean isMovieMode() {
        // Compares by identity with the enum constant, so PICTURE, SQ and a null value all give
        // false, and no cast is needed.
        return CaptureMode.MOVIE == captureMode.getValue();
    }

    public final boolean isFfffe() {
        // Casts the raw value to String, so a non-String stored in cameraModelId throws
        // ClassCastException here; the comparison itself is left to AppUtilManager.isHexEqual.
        return AppUtilManager.isHexEqual((String) cameraModelId.getValue(), "FFFE");
    }
}
