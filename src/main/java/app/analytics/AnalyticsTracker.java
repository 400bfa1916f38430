/*
 * Builds string maps of app, locale, connected-camera and screen data and passes them to
 * MobileCore calls for screen views, actions, customer data, in-app triggers and push deliveries.
 * Screen, action and in-app trigger calls return early unless isTrackingEnabled is true;
 * trackCustomerData, trackDeliveryAction and sendPauseEvent run without that check. The static
 * fields are process-wide caches shared by every method: install and update dates, the connected
 * camera and lens lists (mirrored to PreferenceStore) and the GMT offset text. Most sending
 * methods wrap their work in a try/catch that discards the exception, so a failure simply means
 * nothing is sent.
 */
package app.analytics;

import app.camera.CameraConnection;
import app.camera.DestinationRegion;
import app.solvirix.ui.CameraTransferViewModel;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.MobileCore;
import com.zennolor.jp.lumixlab.LlcApplication;

import app.util.StringUtils;
import text.TextHelper;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * アクセス解析.
 */
public final class AnalyticsTracker {

    /**
     * アクション解析のイベント種別.
     */
    public static final int EVENT_TYPE_SEND = 1;
    /**
     * trackDeliveryAction sends action "7" for EVENT_TYPE_SEND and "2" then "1" for
     * EVENT_TYPE_RECEIVE; any other value sends nothing.
     */
    public static final int EVENT_TYPE_RECEIVE = 2;


    /**
     * 解析ログ出力の有効化 .
     */
    public static boolean enabled = false;


    /**
     * 初回インストール日.
     */
    public static String initialInstalledDate;

    /**
     * 最終アップデート日.
     */
    public static String lastUpdatedDate;

    /**
     * 最終アップデート日のアプリバージョン.
     */
    public static String lastUpdatedVersion;

    /**
     * 機種構成IDの最大登録数.
     */
    /** カメラ. */ private static final int MAX_CAMERA = 8;
    /** 交換レンズ. */ private static final int MAX_LENS = 12;


    /** 接続済みカメラの機種構成IDリスト. */
    public static String cameraInfo;

    /**
     * 接続済みレンズの機種構成IDリスト.
     */
    public static String lensInfo;

    /**
     * 撮影データの詳細情報を格納するリスト.
     */
    public static final ArrayList<String> captureMetaValues = new ArrayList<>();

    /**
     * GMT表記のオフセット.
     */
    public static String gmtOffset;

    /**
     * 解析ログを送信するか判定.
     *
     * @return true: 送信, false: 送信しない
     */
    public static boolean isTrackingEnabled() {
        // 解析ログを送信するかチェック
        if (!enabled) {
            // 未設定ならチェック
            if (PreferenceStore.getInstance().getInt("DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE") > 1) {
                // 指定番号より大きい場合は送信 (0, 1なら送信しない)
                enabled = true;
            }
        }

        // Once the stored counter exceeds 1, enabled latches to true and is not read again; values
        // 0 or 1 leave it false and cause a re-read on the next call. Share-usage is still checked
        // on every call, so opting out stops tracking at once.
        return enabled && AppUtilManager.isShareUsageEnabled();
    }

    /**
     * True while no activity of the app is in the foreground.
     */
    public static boolean isAppInBackground() {
        // getMyMemoryState fills this object with the current process's importance.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        // Any importance other than IMPORTANCE_FOREGROUND, such as visible or cached, counts as
        // background.
        return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Sends the lifecycle pause event, with contextData when it is not null.
     */
    public static void sendPauseEvent(HashMap<String, String> contextData) {
        HashMap<String, Object> data = new HashMap<>();
        // "additionalcontextdata" is added only when contextData is not null, so a null argument
        // sends just the action.
        data.put("action", "pause");
        if (contextData != null) {
            data.put("additionalcontextdata", contextData);
        }
        MobileCore.dispatchEvent(new Event.Builder("LifecyclePause", "com.adobe.eventType.generic.lifecycle",
                "com.adobe.eventSource.requestContent").setEventData(data).build());
    }

    /**
     * 接続済みの機種構成IDを登録する.
     *
     * @param modelName  機種名
     * @param fwVer      ファームウェアバージョン
     * @param isOnCamera カメラの場合trueにする
     */
    public static void recordConnectedDevice(String modelName, String fwVer, boolean isOnCamera) {
        // Any exception, for example a non-numeric first element from a corrupted stored list,
        // ends the call without saving anything.
        try {
            // 空は登録しない
            if (TextUtils.isEmpty(modelName) || TextUtils.isEmpty(fwVer)) {
                return;
            }
            // "0"は除外
            if (fwVer.equals("0")) {
                return;
            }

            // Only the wrap-around of new models is bounded by these limits: 8 camera slots or 12
            // lens slots after the index element.
            int maxNum = isOnCamera ? MAX_CAMERA : MAX_LENS;
            // Entries take the form model:fw and are joined by commas, so the stored string looks
            // like "2,A:1.0,B:2.1" with the last-written slot first.
            final String modelDeviceId = modelName + ":" + fwVer;

            String savedInfo;
            // 先頭要素は最後に更新したインデックス
            int updateIdx = 1;
            String[] deviceIdList;
            boolean modelNameFound = false;

            // カメラ・レンズリスト取り出し||新しい機種データ追加にArrays.copyOfを使うので型はArrayListでなく配列にする
            if (isOnCamera) {
                // The static cache is loaded from preferences only once per process; later calls
                // reuse and update it in memory.
                if (cameraInfo == null) {
                    cameraInfo = PreferenceStore.getInstance().getString("DATA_STORE_CONNECTED_CAMERA_INFO_KEY");
                }
                savedInfo = cameraInfo;
            } else {
                if (lensInfo == null) {
                    lensInfo = PreferenceStore.getInstance().getString("DATA_STORE_CONNECTED_LENS_INFO_KEY");
                }
                savedInfo = lensInfo;
            }

            // An empty saved string means no device has been recorded yet.
            if (!savedInfo.isEmpty()) {
                deviceIdList = savedInfo.split(",");

                // 値チェック||登録済みに同じ機種・fwがあれば追加の必要なし
                // 同じ機種がすでにある場合はその位置の機種構成IDを更新
                for (int i = 1; i < deviceIdList.length; i++) {
                    // The exact model:fw pair is already stored, so there is nothing to change.
                    if (modelDeviceId.equals(deviceIdList[i])) {
                        return;
                    }
                    // The same model with another firmware replaces that slot in place; if several
                    // slots match, the last one wins.
                    if (deviceIdList[i].startsWith(modelName + ":")) {
                        modelNameFound = true;
                        updateIdx = i;
                    }
                }

                // 未登録の機種は前回更新位置の次に格納（最大数に達したらidx=1に戻る）
                if (!modelNameFound) {
                    // Example: a saved "2,A:1.0,B:2.1" gives lastIdx 2, so a new model goes to
                    // slot 3; with lastIdx at the maximum (8 for cameras) it wraps to slot 1 and
                    // overwrites that entry.
                    int lastIdx = Integer.parseInt(deviceIdList[0].trim());
                    if (lastIdx >= maxNum) {
                        updateIdx = 1;
                    } else {
                        updateIdx = lastIdx + 1;
                    }
                }
            } else {
                // A fresh list has room for the index element and slot 1; updateIdx is still 1, so
                // the result becomes "1,model:fw".
                deviceIdList = new String[2];
            }

            // 更新位置を先頭に記録
            if (!modelNameFound) {
                // The index element moves only for new models; replacing a firmware in place keeps
                // the previous write position.
                deviceIdList[0] = String.valueOf(updateIdx);
            }

            // 機種・fwデータ追加・変更
            if (deviceIdList.length > updateIdx) {
                // Slot already exists (either an in-place update or a wrapped write), so it is
                // overwritten.
                deviceIdList[updateIdx] = modelDeviceId;
            } else {
                // The target slot is one past the end (e.g. slot 3 in a three-element array), so
                // the array grows by exactly one.
                String [] tmpIdList = Arrays.copyOf(deviceIdList, deviceIdList.length + 1);
                tmpIdList[deviceIdList.length] = modelDeviceId;
                deviceIdList = tmpIdList;
            }

            // 文字列リストをカンマ区切りで連結
            StringBuilder sb = new StringBuilder();
            // len is the last index, so the comma goes between elements and not after the final
            // one.
            int len = deviceIdList.length - 1;
            for (int i = 0; i <= len; i++) {
                sb.append(deviceIdList[i]);
                if (i != len) {
                    sb.append(",");
                }
            }

            // 文字列リストとして保存
            if (isOnCamera) {
                // Cache and preference are written together so that putConnectedDevices sees the
                // same list without a reload.
                cameraInfo = sb.toString();
                PreferenceStore.getInstance().putValue(cameraInfo, "DATA_STORE_CONNECTED_CAMERA_INFO_KEY");
            } else {
                lensInfo = sb.toString();
                PreferenceStore.getInstance().putValue(lensInfo, "DATA_STORE_CONNECTED_LENS_INFO_KEY");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 画面遷移ログ.
     *
     * @param screenName 表示画面ID
     * @param targetData 対象データ
     */
    public static void trackScreen(String screenName, HashMap<String, String> targetData) {
        try {
            // Both the opt-in state and the launch counter gate every screen log.
            if (!isTrackingEnabled()) {
                return;
            }

            // 値チェック
            if (TextHelper.isNullOrEmpty(screenName)) {
                return;
            }

            // カメラ接続完了時はカスタマーデータを更新
            if (targetData != null && "ConnectCameraComplete".equalsIgnoreCase(targetData.get("ActionName"))) {
                // Customer data is refreshed before the screen log is built, since a new camera
                // may have changed the connected-device list.
                trackCustomerData(null);
            }

            // 初回データ設定
            HashMap<String, String> data = new HashMap<>();
            // These getters also create and store the install and update dates on first use.
            data.put("InitialInstalledDate", getInitialInstalledDate());
            data.put("LastUpdatedDate", getLastUpdatedDate());

            data.put("Country", Locale.getDefault().getCountry());
            data.put("OptInOptOut", AppUtilManager.isShareUsageEnabled() ? "Opt-in" : "Opt-out");
            Locale localeLogDefault = Locale.getDefault();
            String Lang = localeLogDefault.getLanguage();
            String Country = localeLogDefault.getCountry();
            // Yields "ja-JP" when the locale has a country, and "ja" alone when the country is
            // empty.
            data.put("Locale", TextHelper.isNullOrEmpty(Country) ? Lang : Lang + "-" + Country);
            // false reuses the cached offset text instead of recomputing it for each screen.
            data.put("TimeZone", getGmtOffset(false));

            // 画面名
            data.put("ScreenName", screenName);
            // 接続中カメラの情報
            CameraTransferViewModel ctvm = LlcApplication.getContext().cameraViewModel;
            // The size check guards selectedIndex against the current device list before get is
            // called.
            if (ctvm != null && CameraTransferViewModel.deviceList.getValue() != null
                    && ((List) CameraTransferViewModel.deviceList.getValue()).size() > ctvm.selectedIndex) {
                CameraConnection conn = (CameraConnection) ((List) CameraTransferViewModel.deviceList.getValue()).get(ctvm.selectedIndex);
                if (conn == null) {
                    // A null connection at the selected index ends the call, and no screen log is
                    // sent at all.
                    return;
                }
                // These keys are filled from the connection fields exactly as written here; any
                // change to the key-to-field pairing alters what is reported.
                data.put("CameraName", conn.ipAddress);
                data.put("CameraFW", conn.bodyName);
                data.put("LensName", conn.location);
                data.put("LensFW", conn.serialNumber);
                data.put("CameraSerialNo", conn.ssidPrefix);
                data.put("CameraDestination", destinationName(conn.sessionState));
                data.put("LensSerialNo", conn.macAddress);
            }

            if (targetData != null) {
                // Added last, so caller values override any common key of the same name, including
                // ScreenName.
                data.putAll(targetData);
            }

            // 辞退するキー
            data.entrySet().removeIf(new CheckListener(0));

            // 遷移先画面
            MobileCore.i(screenName, data);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 撮影データの詳細情報付き画面遷移ログ.
     *
     * @param screenName 表示画面ID
     * @param targetData 対象データ
     */
    public static void trackScreenWithCaptureMeta(String screenName, HashMap<String, String> targetData) {
        // 最初の送信は画面遷移ログ
        boolean isTrackScreen = true;

        // Position in captureMetaValues across all batches; it advances by 10 per pass, even past
        // the list's end.
        int captureInfoTotalIndex = 0;

        // do-while sends at least one batch, so an empty list still yields one screen log with all
        // ten keys set to the placeholder.
        do {
            // 10件ずつキーに格納
            for (int i = 0; i < 10; i++) {
                // The same ten key names are reused in every pass, so each batch overwrites the
                // previous batch's values in targetData, which the caller sees as well.
                String key = StringUtils.buildKey("CaptureMetaInfo", (i + 1) < 10 ? StringUtils.padLeft(i + 1, "0") : String.valueOf(i + 1));
                String value = "未指定";

                // Indices past the list's end, or null elements, keep the "未指定" placeholder.
                if (captureInfoTotalIndex < captureMetaValues.size() && captureMetaValues.get(captureInfoTotalIndex) != null) {
                    value = captureMetaValues.get(captureInfoTotalIndex);
                }
                captureInfoTotalIndex++;
                targetData.put(key, value);
            }

            // Example with 23 values: pass 1 sends 0–9 as a screen log, pass 2 sends 10–19 and
            // pass 3 sends 20–22 plus seven placeholders as action logs.
            if (isTrackScreen) {
                // 画面遷移Tracking通信
                trackScreen(screenName, targetData);

                // 以降はActionNameを変更してTracking通信
                targetData.put("ActionName", targetData.get("ActionName") + "Sub");
                // Carrying ScreenName in targetData lets the later action logs keep the screen
                // name, since trackAction adds no screen data.
                targetData.put("ScreenName", screenName);
                isTrackScreen = false;
            } else {
                // 残りはアクションログとして送信
                trackAction(targetData.get("ActionName"), targetData);
            }
        } while (captureInfoTotalIndex < captureMetaValues.size());

        // 撮影時データを次回のために初期化
        captureMetaValues.clear();
    }

    /**
     * アプリ内メッセージのトリガーを送信する.
     */
    public static void trackTriggerInApp() {
        try {
            if (!isTrackingEnabled()) {
                return;
            }

            HashMap<String, String> data = new HashMap<>();
            // An empty map is passed; only the event name matters here.
            MobileCore.h("TriggerInApp", data);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * カストマーデータ.
     *
     * @param data 個別送信データ||データ無の場合はアプリ、カメラ、タイムゾーン更新
     */
    public static void trackCustomerData(HashMap<String, String> data) {
        // This method has no isTrackingEnabled check, so callers that need gating must do it
        // themselves.
        try {
            // カスタムデータ格納
            HashMap<String, String> tmp = new HashMap<>();
            /**
             * アプリ情報
             */
            tmp.put("cusCountry", Locale.getDefault().getCountry());
            tmp.put("cusInitialInstalledDate", getInitialInstalledDate());
            tmp.put("cusLastUpdatedDate", getLastUpdatedDate());
            // Customer data uses "1"/"0" while screen logs report the same flag as
            // "Opt-in"/"Opt-out".
            tmp.put("cusOptIn", AppUtilManager.isShareUsageEnabled() ? "1" : "0");
            // This is a zone ID such as "Asia/Tokyo", unlike the "GMT+hh:mm name" text that screen
            // logs use.
            tmp.put("cusTimeZone", ZoneId.systemDefault().getId());

            // カメラ・レンズ機種構成ID
            putConnectedDevices(tmp, true);
            // Each call adds a fixed set of keys (8 camera or 12 lens model/FW pairs) even when no
            // device has been recorded.
            putConnectedDevices(tmp, false);
            // アンケート
            tmp.put("cusUserSegmentAnswer", "");

            if (data != null) {
                // Caller data is merged last, so a passed cusUserSegmentAnswer replaces the empty
                // default above.
                tmp.putAll(data);
            }
            // カストマーデータ送信
            MobileCore.b(tmp);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 機種構成ID カスタムデータ送信用メソッド
     *
     * @param data       送信データ先
     * @param isOnCamera カメラの場合trueにする
     */
    public static void putConnectedDevices(HashMap<String, String> data, boolean isOnCamera) {
        // 値取り出し
        int num;
        String ret;
        // Same cache as recordConnectedDevice, though an empty cache is filled here through
        // StringUtils.getString rather than PreferenceStore.
        if (isOnCamera) {
            if (cameraInfo == null) {
                cameraInfo = StringUtils.getString("DATA_STORE_CONNECTED_CAMERA_INFO_KEY");
            }
            ret = cameraInfo;
            num = MAX_CAMERA;
        }
        else {
            if (lensInfo == null) {
                lensInfo = StringUtils.getString("DATA_STORE_CONNECTED_LENS_INFO_KEY");
            }
            ret = lensInfo;
            num = MAX_LENS;
        }

        // カメラ・レンズそれぞれ個別のID||最大値まで送信
        String deviceType = isOnCamera ? "Camera" : "Lens";
        String[] tmpIdList;
        String key;

        if (ret.isEmpty()) {
            // ret.split処理のままだと要素数1つの空文字{""}として配列を生成するので空文字列の場合は要素数0の配列を設定
            tmpIdList = new String[0];
        }
        else {
            tmpIdList = ret.split(",");
        }

        // Starting at 1 skips element 0, which holds the last-write index and not a device.
        for (int i = 1; i <= num; i++) {
            String idx = i < 10 ? StringUtils.padLeft(i, "0") : String.valueOf(i);
            // Slots beyond the stored list get "" so every key is always sent and stale values are
            // blanked. Example: "2,A:1.0,B:2.1" gives slot 1 A/1.0, slot 2 B/2.1 and slots 3–8
            // empty.
            String modelStr = tmpIdList.length > i ? tmpIdList[i].split(":")[0] : "";  // 機種データ
            // Entries must be in model:fw form as recordConnectedDevice writes them; an entry
            // without a colon throws here, and trackCustomerData's catch absorbs it.
            String modelVer = tmpIdList.length > i ? tmpIdList[i].split(":")[1] : "";  // FWデータ

            // 機種
            key = StringUtils.joinKey("cus", deviceType, idx, "_Model");
            // カスタムデータ格納
            data.put(key, modelStr);

            // FW
            key = "cus" + deviceType + idx + "_FW";
            // カスタムデータ格納
            data.put(key, modelVer);
        }
    }

    /**
     * アプリ内動作のログ.
     *
     * @param actionName 動作名
     * @param targetData 対象データ
     */
    public static void trackAction(String actionName, HashMap<String, String> targetData) {
        try {
            // Both the opt-in state and the launch counter gate every action log.
            if (!isTrackingEnabled()) {
                return;
            }

            // 値チェック
            if (TextHelper.isNullOrEmpty(actionName)) {
                return;
            }

            // 一連の写真データ送信時、次回用にキャッシュ情報を消去
            if ("AddPhotoOperation".equalsIgnoreCase(actionName) || "SendFileOperation".equalsIgnoreCase(actionName)) {
                // Clearing on these actions starts a new capture batch; trackScreenWithCaptureMeta
                // also clears the list when it finishes.
                captureMetaValues.clear();
            }

            // アンケート回答
            if ("UserSegmentAnswerOperation".equalsIgnoreCase(actionName)) {
                HashMap<String, String> rs = new HashMap<>();
                // targetData must be non-null in this and the next branch; a null map throws and
                // the catch below drops the whole action.
                rs.put("cusUserSegmentAnswer", targetData.get("UserSegmentAnswer"));  // カスタムデータ
                trackCustomerData(rs);
            }

            // レンズ変更時はカストマーデータを更新
            if ("ChangeLensNotify".equalsIgnoreCase(actionName) && !TextUtils.isEmpty(targetData.get("LensName"))) {
                // Only a lens change that carries a non-empty LensName refreshes customer data.
                trackCustomerData(null);
            }

            // イベント送信||共通変数と個別変数のマージ
            HashMap<String, String> rs = new HashMap<>();
            // A copy is used so the key removal below does not change the caller's map, which
            // trackScreenWithCaptureMeta reuses across batches.
            rs.putAll(targetData);

            // 動作名のセット
            if (TextHelper.isNullOrEmpty(rs.get("ActionName"))) {
                // An ActionName already in targetData is kept, so actionName can serve as the
                // event name while a different ActionName, such as one ending in "Sub", is sent in
                // the data.
                rs.put("ActionName", actionName);
            }

            // 辞退するキー
            rs.entrySet().removeIf(new CheckListener(0));

            MobileCore.h(actionName, rs);
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /** A push notice's event (1: received), as trackDeliveryAction. */
    public static void trackPushEvent(int eventType, String deliveryId, String broadlogId) {
        // Forwards unchanged; the event types and ID rules are those of trackDeliveryAction.
        trackDeliveryAction(eventType, deliveryId, broadlogId);
    }

    /**
     * 配信アクションのログ .
     *
     * @param eventType  イベント種別
     * @param deliveryId ID1
     * @param broadlogId ID2
     */
    public static void trackDeliveryAction(int eventType, String deliveryId, String broadlogId) {
        // Both IDs are required; if either is null nothing is sent. This path has no
        // isTrackingEnabled check.
        if (deliveryId == null || broadlogId == null) {
            return;
        }
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("deliveryId", deliveryId);
            data.put("broadlogId", broadlogId);

            switch (eventType) {
                case EVENT_TYPE_SEND:
                    data.put("action", "7");
                    MobileCore.a(data);
                    break;
                case EVENT_TYPE_RECEIVE:
                    // The same map is reused: the first call carries action "2", then the value is
                    // replaced with "1" for a second call.
                    data.put("action", "2");
                    MobileCore.a(data);
                    data.put("action", "1");
                    MobileCore.a(data);
                    break;
                default: // Do nothing.
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * カメラのDestination名を返します.
     *
     * @param dest Destination値
     * @return Destination名
     */
    public static String destinationName(DestinationRegion dest) {
        String destName;
        if (dest == null) {
            destName = "";
        } else if (dest == DestinationRegion.DEST_UNKNOWN) {
            // DEST_UNKNOWN is checked first, because the underscore rule below would otherwise
            // turn it into "UNKNOWN".
            destName = "不明";
        } else {
            String name = dest.name();
            int pos = name.indexOf('_');
            // Only the first underscore splits the name: AB_CD gives "CD", AB_CD_EF gives "CD_EF",
            // and a name with no underscore or ending in one gives "".
            if (pos != -1 && pos < name.length() - 1) {
                destName = name.substring(pos + 1);
            } else {
                destName = "";
            }
        }
        return destName;
    }

    /**
     * GMTオフセットを取得する.
     */
    public static String getGmtOffset(boolean isRefresh) {
        try {
            // The text is computed once and reused unless isRefresh is true; on an exception the
            // previous value, possibly null, is returned.
            if (isRefresh || gmtOffset == null) {
                TimeZone tz = TimeZone.getDefault();
                // getRawOffset excludes daylight saving, so the text shows standard time all year.
                int offset = tz.getRawOffset();
                // Integer division truncates toward zero. Example: +19800000 ms gives 5 hours, and
                // −12600000 ms gives −3.
                int offsetHours = offset / (60 * 60 * 1000);
                // Example: 19800000 / 60000 = 330, and 330 % 60 = 30, which gives "GMT+05:30"
                // followed by the zone's display name.
                int offsetMinutes = Math.abs(offset / (60 * 1000) % 60);
                gmtOffset = "GMT" +
                        (offsetHours >= 0 ? "+" : "-") +
                        String.format(Locale.getDefault(), "%02d", Math.abs(offsetHours)) +
                        ":" +
                        String.format(Locale.getDefault(), "%02d", offsetMinutes) +
                        " " +
                        tz.getDisplayName();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return gmtOffset;
    }

    /**
     * 初回インストール日
     */
    public static String getInitialInstalledDate() {
        // The static cache makes the preference read and the install-flag check happen once per
        // process.
        if (initialInstalledDate != null) {
            return initialInstalledDate;
        }
        initialInstalledDate = StringUtils.getString("initialInstalledDate");
        // アプリ：インストールフラグ チェック
        if (TextHelper.isNullOrEmpty(initialInstalledDate)) {
            // An empty stored date means a first run; updateInstallInfo sets both dates to today.
            updateInstallInfo();
        }
        return initialInstalledDate;
    }

    /**
     * 最終アップデート日
     */
    public static String getLastUpdatedDate() {
        if (lastUpdatedDate != null) {
            return lastUpdatedDate;
        }
        lastUpdatedDate = StringUtils.getString("lastUpdatedDate");
        lastUpdatedVersion = StringUtils.getString("lastUpdatedVersion");

        // アプリ：バージョン チェック
        String currentVersion = AppUtilManager.getAppVersionName() + " (" + AppUtilManager.getAppVersionCode() + ")";
        // The stored "name (code)" string differs after an upgrade, so the update date is reset to
        // today and the new version is saved.
        if (!currentVersion.equals(lastUpdatedVersion)) {
            updateInstallInfo();
        }
        return lastUpdatedDate;
    }

    /**
     * インストール情報の更新.
     */
    public static void updateInstallInfo() {
        // アプリのバージョン更新日を保存
        lastUpdatedDate = AppUtilManager.formatDateYmd(System.currentTimeMillis(), true);
        // Must match the format built in getLastUpdatedDate, otherwise every launch would look
        // like an upgrade.
        lastUpdatedVersion = AppUtilManager.getAppVersionName() + " (" + AppUtilManager.getAppVersionCode() + ")";

        PreferenceStore.getInstance().putValue(lastUpdatedDate, "lastUpdatedDate");
        PreferenceStore.getInstance().putValue(lastUpdatedVersion, "lastUpdatedVersion");

        // 初回インストール日取得
        String first = PreferenceStore.getInstance().getString("initialInstalledDate");
        // 初回インストール日がすでにあれば処理を終了
        if (!TextHelper.isNullOrEmpty(first)) {
            // An existing install date is never overwritten, so only the very first update sets
            // it.
            return;
        }
        // 初回インストール日設定
        initialInstalledDate = lastUpdatedDate;
        // On first install the install date equals the update date just written.
        PreferenceStore.getInstance().putValue(initialInstalledDate, "initialInstalledDate");
    }
}
