/*
 * Fetches camera setting lists, status and command results over HTTP and publishes them into the
 * LiveData fields of CameraViewModelHolder.instance. Each request method builds a small JSON body
 * and runs the Retrofit call synchronously with execute(). It accepts the envelope only when body,
 * data and header are all present and the header's response code is 200. loadSettingList posts a
 * new list for each setting type, while updateSettingList refills a list that is already held
 * there, for example one that loadSettingList posted earlier. Exceptions are caught inside each
 * method, so callers learn of failure only through posted values or a -1 return.
 */
package app.camera.settings;

import app.network.ApiClientFactory;
import app.network.ApiService;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;

import app.listeners.FilterPredicate;

import com.zennolor.jp.lumixlab.LlcApplication;

import app.camera.ApiStatusEnvelope;
import app.camera.CameraViewModelHolder;
import app.camera.ExposureItem;
import app.camera.FocusResponseEnvelope;
import app.camera.ResponseEnvelope;
import app.camera.SelfTimerSetting;
import app.camera.SensitivityDbSetting;
import app.camera.SettingsResponse;
import app.camera.StatusResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of calls; all shared state lives in
 * CameraViewModelHolder.instance.
 */
public final class CameraParamUpdater
{
  /** Orders exposure settings by their numeric value (fractions are scaled by 100). */
  public static ArrayList sortByExposure(final List cameraParameters)
  {
    // array is the result; hashMap maps each item string to its ExposureItem; hashMap2 maps each
    // scaled number back to the item string; list collects the scaled numbers for sorting.
    final ArrayList array = new ArrayList();
    final HashMap hashMap = new HashMap<>();
    final HashMap hashMap2 = new HashMap();
    final ArrayList<Integer> list = new ArrayList<Integer>();
    for (ExposureItem setting : (List<ExposureItem>) cameraParameters) {
      hashMap.put(setting.getItem(), setting);
      String value = setting.getItem();

      // The parsed text is what AppUtilManager.getRemoteParamText returns for the item, not the
      // raw item. A text that is neither an integer nor an integer fraction throws
      // NumberFormatException out of this method.
      String data =  AppUtilManager.getRemoteParamText(CameraParam.exposure,value, 1);
      String[] parts = data.split("/");
      // A text that splits into more than two parts adds nothing to list, so that item is left out
      // of the result.
      if (parts.length == 1) {
        Integer val = Integer.parseInt(parts[0]) * 100;
        list.add(val);
        hashMap2.put(val, value);
      } else if (parts.length == 2) {
        // Integer division truncates. "3/2" gives 300 / 2 = 150, "1/3" gives 100 / 3 = 33, and a
        // plain "2" above gives 200, so the sorted order is 33, 150, 200. A zero denominator
        // throws ArithmeticException.
        Integer val = (Integer.parseInt(parts[0]) * 100) / Integer.parseInt(parts[1]);
        list.add(val);
        hashMap2.put(val, value);
      }
    }
    // Sorts ascending; each number is then mapped through hashMap2 to its item string and through
    // hashMap to the ExposureItem.
    Collections.sort(list);
    for (Integer key : list) {
      array.add((ExposureItem)hashMap.get(hashMap2.get(key)));
    }
    return array;
  }

  /** Refreshes the contents of the already held setting list in place; exposure posts a new list. */
  public final void updateSettingList(final String url, final String type)
  {
    try
    {
      // The request body is {"Type": type}, and the same type string picks the switch branch
      // through CameraParam.fromValue.
      final JSONObject json = new JSONObject();
      json.put("Type", (Object)type);
      // execute() blocks the calling thread until the response arrives or the call fails; a
      // transport failure throws and lands in the catch below.
      final SettingsResponse settingsResponse = (SettingsResponse) (ApiClientFactory.getApiRetrofit().create(ApiService.class)).getSettingList(url, json.toString()).execute().body();
      // A missing body, data or header, or a code other than 200, skips the switch and leaves
      // every held list untouched.
      if (settingsResponse != null && settingsResponse.getData() != null && settingsResponse.getHeader() != null && 200 == settingsResponse.getHeader().getResponseCode()) {
        switch (CameraParam.fromValue(type)) {
          case exposure -> {
            // A new sorted list is posted rather than changing the held one, so LiveData observers
            // are notified. A null held value means there is nothing to refresh.
            List list = (List)CameraViewModelHolder.instance.exposureData.getValue();
            if (list != null) {
              // If the getter returns null, sorting throws. The held list is then left as it was
              // and the exception is swallowed below.
              CameraViewModelHolder.instance.exposureData.postValue(sortByExposure(settingsResponse.getData().getExposures()));
            }
          }
          // This branch and those like it refill the held list object instead of posting, so
          // LiveData notifies no observer; observers see the new items only when they next read
          // the value. A null held value leaves the response unused.
          case shtrspeed -> {
            List list = (List)CameraViewModelHolder.instance.shutterSpeedData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getShutterSpeeds());
            }
          }
          case focal -> {
            List list = (List)CameraViewModelHolder.instance.focalData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getFocalLengths());
            }
          }
          case iso -> {
            List list = (List)CameraViewModelHolder.instance.isoData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getIsoValues());
            }
          }
          case whitebalance -> {
            List list = (List)CameraViewModelHolder.instance.whiteBalanceData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getWhiteBalances());
            }
          }
          case recmode1 -> {
            List list = (List)CameraViewModelHolder.instance.evData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getRecMode1s());
            }
          }
          case recmode2 -> {
            List list = (List)CameraViewModelHolder.instance.recMode2Data.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getRecMode2s());
            }
          }
          case photostyle -> {
            List list = (List)CameraViewModelHolder.instance.photostyleData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getPhotoStyles());
            }
          }
          case focusmode -> {
            List list = (List)CameraViewModelHolder.instance.focusModeData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getFocusModes());
            }
          }
          case quality -> {
            List list = (List)CameraViewModelHolder.instance.qualityData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getQualities());
            }
          }
          case aspectratio -> {
            List list = (List)CameraViewModelHolder.instance.aspectRatioData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getAspectRatios());
            }
          }
          case drivemode -> {
            List list = (List)CameraViewModelHolder.instance.driveModeData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getDriveModes());
            }
          }
          case selftimer -> {
            // A null or empty response list leaves the held self-timer list exactly as it was.
            final List selfTimers = settingsResponse.getData().getSelfTimers();
            if (selfTimers != null && !selfTimers.isEmpty()) {
              // Make sure an "off" (0x0000) entry is present
              final int intValue = IntStream.range(0, selfTimers.size()).filter(new ZeroValueFilter(selfTimers, 1)).findFirst().orElse(-1);
              if (intValue < 0) {
                final SelfTimerSetting setting = new SelfTimerSetting();
                setting.setValue("0x0000");
                // The entry is inserted at index 0 of the response list itself, so it becomes the
                // first item copied into the held list.
                selfTimers.add(0, setting);
              }
              final List<SelfTimerSetting> list = (List<SelfTimerSetting>)(List)CameraViewModelHolder.instance.selfTimerData.getValue();
              if (list != null) {
                list.clear();
                list.addAll(selfTimers);
              }
            }
          }
          case lightmetering -> {
            List list = (List)CameraViewModelHolder.instance.meteringData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getLightMeterings());
            }
          }
          case liveviewsize -> {
            List list = (List)CameraViewModelHolder.instance.liveViewSizeData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getLiveViewSizes());
            }
          }
          case realtimelut -> {
            List list = (List)CameraViewModelHolder.instance.realtimeLutData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getRealTimeLuts());
            }
          }
          case operatepriority -> {
            List list = (List)CameraViewModelHolder.instance.operatePriorityData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getOperatePriorities());
            }
          }
          case videoformat -> {
            List list = (List)CameraViewModelHolder.instance.videoFormatData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getVideoFormats());
            }
          }
          case videoquality -> {
            List list = (List)CameraViewModelHolder.instance.videoQualityData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getVideoQualities());
            }
          }
          case sensitivityDb -> {
            final List items = settingsResponse.getData().getSensitivityDbs();
            // The sensitivityDb entry of the remote shooting parameter map decides which items
            // survive. If that entry is absent, the empty map filters out every item and the held
            // list ends up empty.
            Map map = (Map) LlcApplication.getContext().getRemoteShootingParamMap().get(CameraParam.sensitivityDb.value);
            if (map == null) {
              map = new HashMap();
            }
            // Keep only the values the remote parameter map knows about
            final ArrayList<SensitivityDbSetting> filtered = new ArrayList<SensitivityDbSetting>();
            // A null items list throws here, and the catch swallows it before the held list is
            // touched.
            for (final SensitivityDbSetting next : (List<SensitivityDbSetting>) items) {
              // The value is looked up without its "0x" prefix, so "0x0010" is looked up as
              // "0010". A null value throws, and the catch swallows it.
              if (map.get(next.getValue().replace("0x", "")) != null) {
                filtered.add(next);
              }
            }
            List list = (List)CameraViewModelHolder.instance.sensitivityDbData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(filtered);
            }
          }
          case shtrspeedSyncro -> {
            List list = (List)CameraViewModelHolder.instance.shutterSpeedSyncroData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getShutterSpeedSyncros());
            }
          }
          case shtrspeedAngle -> {
            // The shutter-angle items are held in zoomData.
            List list = (List)CameraViewModelHolder.instance.zoomData.getValue();
            if (list != null) {
              list.clear();
              list.addAll(settingsResponse.getData().getShutterSpeedAngles());
            }
          }
          // Types that have no branch here, such as pictureFormat, jpegHeif and jpegHeifQuality,
          // change nothing in this method.
          default -> {
          }
        }
      }

    }
    catch (Exception e) {
      // Every failure ends here, including a parse error from sortByExposure, and nothing is
      // posted. The empty synchronized block only takes and releases the ThreadLock class monitor.
      synchronized (ThreadLock.class){}
    }
  }

  /**
   * Posts the response's photo-style list whatever type was sent, replacing the value of
   * photostyleData rather than refilling the held list.
   */
  public final void loadPhotoStyleList(final String url, final String type, final boolean notifyLoaded)
  {
    try
    {
      final JSONObject json = new JSONObject();
      json.put("Type", (Object)type);
      final SettingsResponse settingsResponse = (SettingsResponse) (ApiClientFactory.getApiRetrofit().create(ApiService.class)).getSettingList(url, json.toString()).execute().body();
      if (settingsResponse != null && settingsResponse.getData() != null && settingsResponse.getHeader() != null && 200 == settingsResponse.getHeader().getResponseCode()) {
        CameraViewModelHolder.instance.photostyleData.postValue(settingsResponse.getData().getPhotoStyles());
      }

    }
    catch (Exception e) {
      synchronized (ThreadLock.class){}
    }
    // Runs after the try, so when notifyLoaded is set, photoStyleLoaded gets true even if the
    // request threw or returned a non-200 code.
    if (notifyLoaded) {
      CameraViewModelHolder.instance.photoStyleLoaded.postValue(true);
    }
  }

  /** Publishes a freshly loaded setting list. */
  public final void loadSettingList(final String url, final String type)
  {
    try
    {
      final JSONObject json = new JSONObject();
      json.put("Type", (Object)type);
      final SettingsResponse settingsResponse = (SettingsResponse) (ApiClientFactory.getApiRetrofit().create(ApiService.class)).getSettingList(url, json.toString()).execute().body();
      if (settingsResponse != null && settingsResponse.getData() != null && settingsResponse.getHeader() != null && 200 == settingsResponse.getHeader().getResponseCode()) {
        // Each branch posts the response list as a new value, so observers are notified. A null
        // list from the response is posted as null.
        switch (CameraParam.fromValue(type)) {
          case exposure -> {
            // A parse error inside sortByExposure throws before anything is posted, and
            // exposureData keeps its old value.
            CameraViewModelHolder.instance.exposureData.postValue(sortByExposure(settingsResponse.getData().getExposures()));
          }
          case shtrspeed -> {
            CameraViewModelHolder.instance.shutterSpeedData.postValue(settingsResponse.getData().getShutterSpeeds());
          }
          case focal -> {
            CameraViewModelHolder.instance.focalData.postValue(settingsResponse.getData().getFocalLengths());
          }
          case iso -> {
            CameraViewModelHolder.instance.isoData.postValue(settingsResponse.getData().getIsoValues());
          }
          case whitebalance -> {
            CameraViewModelHolder.instance.whiteBalanceData.postValue(settingsResponse.getData().getWhiteBalances());
          }
          case recmode1 -> {
            CameraViewModelHolder.instance.evData.postValue(settingsResponse.getData().getRecMode1s());
          }
          case recmode2 -> {
            CameraViewModelHolder.instance.recMode2Data.postValue(settingsResponse.getData().getRecMode2s());
          }
          case photostyle -> {
            CameraViewModelHolder.instance.photostyleData.postValue(settingsResponse.getData().getPhotoStyles());
          }
          case focusmode -> {
            CameraViewModelHolder.instance.focusModeData.postValue(settingsResponse.getData().getFocusModes());
          }
          case quality -> {
            CameraViewModelHolder.instance.qualityData.postValue(settingsResponse.getData().getQualities());
          }
          case aspectratio -> {
            CameraViewModelHolder.instance.aspectRatioData.postValue(settingsResponse.getData().getAspectRatios());
          }
          case drivemode -> {
            CameraViewModelHolder.instance.driveModeData.postValue(settingsResponse.getData().getDriveModes());
          }
          case selftimer -> {
            final List selfTimers = settingsResponse.getData().getSelfTimers();
            // Make sure an "off" (0x0000) entry is present
            if (selfTimers != null && !selfTimers.isEmpty() && IntStream.range(0, selfTimers.size()).filter(new ZeroValueFilter(selfTimers, 0)).findFirst().orElse(-1) < 0) {
              final SelfTimerSetting setting = new SelfTimerSetting();
              setting.setValue("0x0000");
              selfTimers.add(0, setting);
            }
            // Posted even when null or empty, whereas updateSettingList keeps its held list in
            // that case.
            CameraViewModelHolder.instance.selfTimerData.postValue(selfTimers);
          }
          case lightmetering -> {
            CameraViewModelHolder.instance.meteringData.postValue(settingsResponse.getData().getLightMeterings());
          }
          case liveviewsize -> {
            CameraViewModelHolder.instance.liveViewSizeData.postValue(settingsResponse.getData().getLiveViewSizes());
          }
          case realtimelut -> {
            CameraViewModelHolder.instance.realtimeLutData.postValue(settingsResponse.getData().getRealTimeLuts());
          }
          case operatepriority -> {
            CameraViewModelHolder.instance.operatePriorityData.postValue(settingsResponse.getData().getOperatePriorities());
          }
          case videoformat -> {
            CameraViewModelHolder.instance.videoFormatData.postValue(settingsResponse.getData().getVideoFormats());
          }
          case videoquality -> {
            CameraViewModelHolder.instance.videoQualityData.postValue(settingsResponse.getData().getVideoQualities());
          }
          case sensitivityDb -> {
            final List items = settingsResponse.getData().getSensitivityDbs();
            // A missing map entry falls back to an empty map, which FilterPredicate then receives
            // together with mode 2.
            Object paramMap = LlcApplication.getContext().getRemoteShootingParamMap().get(CameraParam.sensitivityDb.value);
            Map map;
            if (paramMap == null) {
              map = new HashMap();
            }
            else {
              map = (Map)paramMap;
            }
            // items.stream() throws on a null list; the catch swallows it, and sensitivityDbData
            // keeps its previous value.
            final List collected = (List) items.stream().filter(new FilterPredicate(map, 2)).collect( Collectors.toList());
            CameraViewModelHolder.instance.sensitivityDbData.postValue(collected);
          }
          case shtrspeedSyncro -> {
            CameraViewModelHolder.instance.shutterSpeedSyncroData.postValue(settingsResponse.getData().getShutterSpeedSyncros());
          }
          case shtrspeedAngle -> {
            CameraViewModelHolder.instance.zoomData.postValue(settingsResponse.getData().getShutterSpeedAngles());
          }
          // pictureFormat, jpegHeif and jpegHeifQuality are handled only by this method.
          case pictureFormat -> {
            CameraViewModelHolder.instance.pictureFormatData.postValue(settingsResponse.getData().getPictureFormats());
          }
          case jpegHeif -> {
            CameraViewModelHolder.instance.jpegHeifData.postValue(settingsResponse.getData().getJpegHeifs());
          }
          case jpegHeifQuality -> {
            CameraViewModelHolder.instance.jpegHeifQualityData.postValue(settingsResponse.getData().getJpegHeifQualities());
          }
          default -> {
          }
        }
      }

    }
    catch (Exception e) {
      synchronized (ThreadLock.class){}
    }
  }

  /**
   * Posts the camera state into stateData, or posts null when no usable response comes back.
   */
  public final void loadStatus(final String url)
  {
    try
    {
      final StatusResponse statusResponse = (StatusResponse) (ApiClientFactory.getApiRetrofit().create(ApiService.class)).getStatus(url).execute().body();
      // When the envelope is complete, stateData is posted only for code 200, and the method
      // returns either way. A non-200 status therefore leaves the previous state in place.
      if (statusResponse != null && statusResponse.getData() != null && statusResponse.getHeader() != null) {
        if (200 == statusResponse.getHeader().getResponseCode()) {
          CameraViewModelHolder.instance.stateData.postValue(statusResponse.getData());
        }
        return;
      }
    }
    catch (Exception e)
    {
      synchronized (ThreadLock.class){}
    }
    // Reached only when the body, data or header is missing or the call threw; observers then
    // receive null.
    CameraViewModelHolder.instance.stateData.postValue(null);
  }

  public final int sendCommand(final String url, final String command)
  {
    try
    {
      final JSONObject json = new JSONObject();
      json.put("Command", (Object)command);
      // The body is {"Command": command}, sent through getShortTimeoutRetrofit rather than
      // getApiRetrofit.
      final ResponseEnvelope responseEnvelope = (ResponseEnvelope) (ApiClientFactory.getShortTimeoutRetrofit().create(ApiService.class)).sendCommand(url, json.toString()).execute().body();
      if (responseEnvelope != null && responseEnvelope.getData() != null && responseEnvelope.getHeader() != null && 200 == responseEnvelope.getHeader().getResponseCode()) {
        return responseEnvelope.getData().getResult();
      }
    }
    catch (Exception e)
    {
      synchronized (ThreadLock.class){}    }
    // Returned for a missing envelope part, a non-200 code or any exception.
    return -1;
  }

  public final void changeSetting(final String url, final String type, final String value, final String value2)
  {
    try
    {
      final JSONObject json = new JSONObject();
      json.put("Type", (Object)type);
      json.put("Value", (Object)value);
      // Value2 is sent only when it is not null, so the body holds either Type and Value, or Type,
      // Value and Value2.
      if (value2 != null) {
        json.put("Value2", (Object)value2);
      }
      final FocusResponseEnvelope focusResponseEnvelope = (FocusResponseEnvelope) (ApiClientFactory.getApiRetrofit().create(ApiService.class)).changeSetting(url, json.toString()).execute().body();
      if (focusResponseEnvelope != null && focusResponseEnvelope.getData() != null && focusResponseEnvelope.getHeader() != null && 200 == focusResponseEnvelope.getHeader().getResponseCode()) {
        // Only a successful response is posted. After a failure, changeSettingResult keeps its old
        // value and observers receive nothing.
        CameraViewModelHolder.instance.changeSettingResult.postValue(focusResponseEnvelope.getData());
      }

    }
    catch (Exception e) {
      synchronized (ThreadLock.class){}
    }
  }

  public final void applySetting(final String url, final String type, final String value, final String value2)
  {
    try
    {
      final JSONObject json = new JSONObject();
      json.put("Type", (Object)type);
      json.put("Value", (Object)value);
      if (value2 != null) {
        json.put("Value2", (Object)value2);
      }
      final ApiStatusEnvelope apiStatusEnvelope = (ApiStatusEnvelope) (ApiClientFactory.getApiRetrofit().create(ApiService.class)).applySetting(url, json.toString()).execute().body();
      if (apiStatusEnvelope != null && apiStatusEnvelope.getData() != null && apiStatusEnvelope.getHeader() != null && 200 == apiStatusEnvelope.getHeader().getResponseCode()) {
        CameraViewModelHolder.instance.applySettingResult.postValue(apiStatusEnvelope.getData().getResult());
      }
      else {
        // Unlike changeSetting, this method reports failure: a missing part or a non-200 code
        // posts -1, and so does an exception below.
        CameraViewModelHolder.instance.applySettingResult.postValue(-1);
      }
    }
    catch (Exception e)
    {
      CameraViewModelHolder.instance.applySettingResult.postValue(-1);
      synchronized (ThreadLock.class){}
    }
  }
}
