/*
 * Keeps one LiveData per camera setting, plus the two menu lists the settings screen shows. The
 * constructor posts a six-item main menu and a six-item exposure bar. describeValue later reads a
 * setting's current value by fixed position in those lists, so the order of the add calls is a
 * contract between the two. liveDataFor maps a CameraParam to the LiveData holding that setting's
 * options. The static tables are built once when the class loads, and the shared instance lives in
 * CameraViewModelHolder, which createInstance replaces.
 */
package app.camera;

import androidx.lifecycle.MutableLiveData;
import app.analytics.CameraParam;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Live data for camera settings and the menu item lists.
 */
public final class CameraViewModel {

    /**
     * Mode and battery start at 0, so observers get a value on their first subscription; the
     * no-argument holders start without a value.
     */
    public final MutableLiveData cameraModeData = new MutableLiveData(0);
    public final MutableLiveData batteryData = new MutableLiveData(0);
    public final MutableLiveData connectionData = new MutableLiveData();
    public final MutableLiveData recordingData = new MutableLiveData();
    public long lastUpdateTime = 0;

    public final ObservableValue shotCountHolder = new ObservableValue(0);
    public final ObservableValue storageHolder = new ObservableValue(0);

    /**
     * Both hold the ArrayList<MenuItem> posted by the constructor; describeValue casts them back
     * to ArrayList, so anything posted here must stay an ArrayList with the same order.
     */
    public final MutableLiveData menuItemsData = new MutableLiveData();
    public final MutableLiveData exposureItemsData = new MutableLiveData();

    public final MutableLiveData photostyleData = new MutableLiveData();
    public final MutableLiveData qualityData = new MutableLiveData();
    public final MutableLiveData videoQualityData = new MutableLiveData();
    public final MutableLiveData aspectRatioData = new MutableLiveData();
    public final MutableLiveData driveModeData = new MutableLiveData();
    public final MutableLiveData selfTimerData = new MutableLiveData();
    public final MutableLiveData batteryLevelData = new MutableLiveData();
    public final MutableLiveData filesData = new MutableLiveData();
    public final MutableLiveData cameraLuts = new MutableLiveData();
    public final MutableLiveData focusData = new MutableLiveData();
    public final MutableLiveData<List<ExposureItem>> exposureData = new MutableLiveData<>();
    public final MutableLiveData shutterSpeedData = new MutableLiveData();
    public final MutableLiveData<String[][]> apertureData = new MutableLiveData<>();
    public final MutableLiveData<List<ShutterSpeedAngleSetting>> zoomData = new MutableLiveData<>();
    public final MutableLiveData focalData = new MutableLiveData();
    public final MutableLiveData<int[][]> modeData = new MutableLiveData<>();
    {
        new MutableLiveData();
    }
    public final MutableLiveData<List<IsoSetting>> isoData = new MutableLiveData<>();
    public final MutableLiveData whiteBalanceData = new MutableLiveData();
    public final MutableLiveData<List<RecMode2Setting>> recMode2Data = new MutableLiveData<>();
    public final MutableLiveData evData = new MutableLiveData();
    public final MutableLiveData stateData = new MutableLiveData();
    public final MutableLiveData gpsData = new MutableLiveData();
    public final MutableLiveData wifiData = new MutableLiveData();
    public final MutableLiveData<List<SensitivityDbSetting>> sensitivityDbData = new MutableLiveData<>();
    public final MutableLiveData bleData = new MutableLiveData();
    public final MutableLiveData cropData = new MutableLiveData();
    public final MutableLiveData focusModeData = new MutableLiveData();
    public final MutableLiveData stabilizerData = new MutableLiveData();
    public final MutableLiveData flashData = new MutableLiveData();
    public final MutableLiveData meteringData = new MutableLiveData();
    {
        new MutableLiveData();
    }
    public final MutableLiveData sceneData = new MutableLiveData();
    public final MutableLiveData timerData = new MutableLiveData();
    {
        new MutableLiveData();
    }
    public final MutableLiveData histogramData = new MutableLiveData();
    public final MutableLiveData liveViewData = new MutableLiveData();
    // The remaining setting lists and the results of the camera calls.
    public final MutableLiveData liveViewSizeData = new MutableLiveData();
    public final MutableLiveData operatePriorityData = new MutableLiveData();
    public final MutableLiveData realtimeLutData = new MutableLiveData();
    public final MutableLiveData videoFormatData = new MutableLiveData();
    public final MutableLiveData shutterSpeedSyncroData = new MutableLiveData();
    public final MutableLiveData pictureFormatData = new MutableLiveData();
    public final MutableLiveData jpegHeifData = new MutableLiveData();
    public final MutableLiveData jpegHeifQualityData = new MutableLiveData();
    public final MutableLiveData applySettingResult = new MutableLiveData();
    public final MutableLiveData changeSettingResult = new MutableLiveData();
    public final MutableLiveData photoStyleLoaded = new MutableLiveData();


    public static final ErrorCodeMessages ERROR_CODE_MESSAGES;
    public static final ResourceIdMap RESOURCE_IDS;
    public static final ModeIconMap MODE_ICONS;
    public static final ExposureIconMap EXPOSURE_ICONS;
    public static final AfIconMap AF_ICONS;
    public static final FocusIconMap FOCUS_ICONS_ALT;
    public static final HashMap aspectRatioMapper, focusIconMapper;

    static {
        ERROR_CODE_MESSAGES = new ErrorCodeMessages();
        RESOURCE_IDS = new ResourceIdMap();
        MODE_ICONS = new ModeIconMap();
        EXPOSURE_ICONS = new ExposureIconMap();
        aspectRatioMapper = new FocusIconMap();
        AF_ICONS = new AfIconMap();
        new ExposureIconAltMap();
        FOCUS_ICONS_ALT = new FocusIconMap();
        focusIconMapper = new DriveIconMap();
    }

    /**
     * Package-private, so outside code reaches the model through CameraViewModelHolder.instance.
     */
    CameraViewModel() {
        // Positions 0 to 5 are photostyle, quality, aspectratio, drivemode, selftimer and setting;
        // describeValue reads indexes 0 to 4 from this list.
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(2131231343, null, CameraParam.photostyle, null));
        menuItems.add(new MenuItem(2131231343, null, CameraParam.quality, null));
        menuItems.add(new MenuItem(2131231343, null, CameraParam.aspectratio, null));
        menuItems.add(new MenuItem(2131232770, null, CameraParam.drivemode, null));
        menuItems.add(new MenuItem(2131231343, null, CameraParam.selftimer, null));
        menuItems.add(new MenuItem(2131231374, null, CameraParam.setting, null));
        // postValue hands the list to the main thread, so getValue can still return null right
        // after construction, which describeValue reports as "data is null".
        menuItemsData.postValue(menuItems);
        // Positions are 0 exposure, 1 shutter speed, 2 focal, 3 ISO, 4 white balance and 5
        // recmode2; describeValue reads all six by these indexes.
        ArrayList<MenuItem> exposureItems = new ArrayList<>();
        exposureItems.add(new MenuItem(2131232988, "", CameraParam.exposure, null));
        exposureItems.add(new MenuItem(-1, "SS\n", CameraParam.shtrspeed, null));
        exposureItems.add(new MenuItem(-1, "F\n", CameraParam.focal, null));
        exposureItems.add(new MenuItem(-1, "ISO\n", CameraParam.iso, null));
        exposureItems.add(new MenuItem(2131231343, "WB", CameraParam.whitebalance, null));
        exposureItems.add(new MenuItem(2131231343, null, CameraParam.recmode2, null));
        exposureItemsData.postValue(exposureItems);
    }

    /**
     * Replaces the shared instance with a fresh one whose menu lists are newly posted; observers
     * attached to the old instance's LiveData keep watching the old object.
     */
    public static void createInstance() {
        CameraViewModelHolder.instance = new CameraViewModel();
    }

    /**
     * Returns the option-list holder for a parameter. For example, CameraParam.iso returns
     * isoData, while setting, shtrspeedAngle and any other unlisted constant fall through to the
     * default.
     */
    public final MutableLiveData liveDataFor(CameraParam vec) {
        switch (vec) {
            case photostyle: return photostyleData;
            case recmode2:  return recMode2Data;
            case focal: return focalData;
            case shtrspeed: return shutterSpeedData;
            case quality: return qualityData;
            case whitebalance: return whiteBalanceData;
            case sensitivityDb: return sensitivityDbData;
            case iso: return isoData;
            case drivemode: return driveModeData;
            case aspectratio: return aspectRatioData;
            case exposure: return exposureData;
            case videoquality: return videoQualityData;
            case selftimer: return selfTimerData;
            // Callers must handle null for parameters without an option list.
            default:
                return null;
        }
    }

    /**
     * Returns the string form of the value stored on the menu item for the given parameter, or a
     * fixed marker. It returns "data is null" while either list is unset, and "no pair" when the
     * parameter has no case, the stored value has neither expected type, or reading it throws.
     */
    public final String describeValue(CameraParam vec) {
        try {
            if (this.menuItemsData.getValue() == null) {
                return "data is null";
            }
            if (this.exposureItemsData.getValue() == null) {
                return "data is null";
            }
            ArrayList<MenuItem> mainList = (ArrayList<MenuItem>) this.menuItemsData.getValue();
            ArrayList<MenuItem> subList = (ArrayList<MenuItem>) this.exposureItemsData.getValue();
            switch (vec) {
                // Each case reads a fixed index and casts. For example, aspectratio reads
                // mainList.get(2), casts its value to AspectRatioItem and returns getItem(); a
                // null value or a different type throws and ends in the catch below.
                case aspectratio:     { Object v = mainList.get(2).value; return ((AspectRatioItem) v).getItem(); }
                case photostyle:      { Object v = mainList.get(0).value; return ((PhotoStyleSetting) v).getValue(); }
                case recmode2:        { Object v = subList.get(5).value;  return ((RecMode2Setting) v).getValue(); }
                case focal:           { Object v = subList.get(2).value;  return ((FocalSetting) v).getValue(); }
                case selftimer:       { Object v = mainList.get(4).value; return ((SelfTimerSetting) v).getValue(); }
                case exposure:        { Object v = subList.get(0).value;  return ((ExposureItem) v).getItem(); }
                // Shutter speed and its angle variant share index 1. The slot may hold either
                // setting type, which is checked with instanceof so a mismatch does not throw; if
                // neither type matches, "no pair" is returned.
                case shtrspeed:
                case shtrspeedAngle: {
                    Object v = subList.get(1).value;
                    if (v instanceof ShutterSpeedSetting) return ((ShutterSpeedSetting) v).getValue();
                    v = subList.get(1).value;
                    if (v instanceof ShutterSpeedAngleSetting) return ((ShutterSpeedAngleSetting) v).getValue();
                    return "no pair";
                }
                // The same two-type check, at exposure index 3, for ISO and sensitivity in dB.
                case iso:
                case sensitivityDb: {
                    Object v = subList.get(3).value;
                    if (v instanceof IsoSetting) return ((IsoSetting) v).getValue();
                    v = subList.get(3).value;
                    if (v instanceof SensitivityDbSetting) return ((SensitivityDbSetting) v).getValue();
                    return "no pair";
                }
                case whitebalance: { Object v = subList.get(4).value; return ((WhiteBalanceSetting) v).getValue(); }
                // The same two-type check, at main-list index 1, for photo and video quality.
                case videoquality:
                case quality: {
                    Object v = mainList.get(1).value;
                    if (v instanceof QualitySetting) return ((QualitySetting) v).getValue();
                    v = mainList.get(1).value;
                    if (v instanceof VideoQualitySetting) return ((VideoQualitySetting) v).getValue();
                    return "no pair";
                }
                case drivemode:    { Object v = mainList.get(3).value; return ((DriveModeItem) v).getItem(); }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "no pair";
    }
}
