/*
 * Observer that handles each AppVersionResponseBean from onNext and acts on two optional lists.
 * From the version list it takes the first entry accepted by LutFilterPredicate(20). If that
 * entry's version code is above the installed one and osVersion is inside its OS range, it stores
 * a reachable market URL in PreferenceStore and sends a local broadcast carrying it. From the
 * license list it builds per-language text maps and hands them to the application object by
 * document type. The disposable saved in onSubscribe is disposed on completion or error.
 */
package update;

import app.analytics.AppUtilManager;
import app.analytics.PreferenceStore;

import io.reactivex.rxjava3.core.Observer;

import app.solvirix.ui.LutFilterPredicate;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AppVersionResponseBean;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

public final class UpdateResponseHandler implements Observer {

    /**
     * Set in onSubscribe. onError and onComplete dispose it, which relies on the Observer contract
     * that onSubscribe is called first.
     */
    public Disposable disposable;

    public UpdateResponseHandler(final FirmwareUpdateRepository repository) {
    }

    @Override
    public void onSubscribe(final Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(final Object o) {
        // The cast is unchecked, so an item of another type throws ClassCastException.
        final AppVersionResponseBean response = (AppVersionResponseBean) o;
        if (response != null) {
            // check if there's new app to install
            if (response.getAppVersionList() != null && !response.getAppVersionList().isEmpty()) {

                final AppVersionResponseBean.AppVersionDataBean appVersionDataBean = (AppVersionResponseBean.AppVersionDataBean) response.getAppVersionList().stream()
                        .filter(new LutFilterPredicate(20)).findFirst().orElse(null);

                // Entries with a version code of zero or less are ignored.
                if (appVersionDataBean != null && appVersionDataBean.getVersionCode() > 0) {
                    final long appVersionCode = AppUtilManager.getAppVersionCode();
                    // A negative installed code also skips the update. For example, installed 41
                    // with offered 42 continues, while offered 41 stops.
                    if (appVersionCode >= 0 && appVersionDataBean.getVersionCode() > appVersionCode) {
                        // there's new version (version number bigger than the installed one)
                        final int currentApiLevel = osVersion();
                        // Inclusive check on the release number from osVersion. For example, 13
                        // passes for osMin 12 and osMax 14. An unmapped SDK gives 0, which passes
                        // only when osMin is 0 or less.
                        if (currentApiLevel >= appVersionDataBean.getOsMin() && currentApiLevel <= appVersionDataBean.getOsMax()) {
                            // the new version supports this OS
                            final String marketUrlPrimary = appVersionDataBean.getUrl();
                            final String marketUrlAlternative = appVersionDataBean.getUrlCn();
                            String marketUrl = "";

                            // The first host decides the primary URL. The second host is pinged
                            // only if the first ping fails, and only its success selects the
                            // alternative URL.
                            final boolean isPingDefaultSuccess = AppUtilManager.pingHost(
                                    "ping -c 3 -w 5 www.google.com");
                            if (isPingDefaultSuccess) {
                                marketUrl = marketUrlPrimary;
                            } else {
                                final boolean isPingAlternativeSuccess = AppUtilManager.pingHost(
                                        "ping -c 3 -w 5 www.baidu.com");

                                if (isPingAlternativeSuccess) {
                                    marketUrl = marketUrlAlternative;
                                }
                            }

                            // The URL stays empty when both pings fail or the chosen URL is empty
                            // or null. In that case nothing is stored or broadcast.
                            if (!TextUtils.isEmpty(marketUrl)) {
                                // The URL is persisted before the broadcast, so it is already in
                                // the store when the intent is sent.
                                PreferenceStore.getInstance().putValue(marketUrl, "DATA_STORE_UPDATE_MARKET_URL_KEY");
                                final Intent intent = new Intent(
                                        "BROADCAST_ACTION_VERSION_UPDATE");
                                intent.putExtra("INTENT_KEY_VERSION_UPDATE_MARKET_URL", marketUrl);
                                LocalBroadcastManager.getInstance(LlcApplication.getContext())
                                        .sendBroadcast(intent);
                            }
                        }
                    }
                }
            }

            if (response.getAppLicenseList() != null && !response.getAppLicenseList().isEmpty()) {
                for (final AppVersionResponseBean.AppLicenseDataBean dataBean : response.getAppLicenseList()) {
                    final String type = dataBean.getType();
                    HashMap<String, String> langMap;
                    // A null type throws NullPointerException here, because a string switch
                    // dereferences its value. Each recognized type replaces the matching
                    // application map with a fresh one.
                    switch (type) {
                        case "License":
                            if (dataBean.getAppLicenseLangAndroidList() != null) {
                                langMap = new HashMap<>();

                                putLanguages(dataBean.getAppLicenseLangAndroidList(), langMap);

                                LlcApplication.getContext().setLicenseMap(langMap);
                            }
                            break;

                        case "PrivacyNotice":
                            // PrivacyNotice reads getAppLicenseLangList, while the other two types
                            // read getAppLicenseLangAndroidList.
                            if (dataBean.getAppLicenseLangList() != null) {
                                langMap = new HashMap<>();

                                putLanguages(dataBean.getAppLicenseLangList(), langMap);

                                LlcApplication.getContext().setPrivacyNoticeMap(langMap);
                            }
                            break;

                        case "LicenseAgreement":
                            if (dataBean.getAppLicenseLangAndroidList() != null) {
                                langMap = new HashMap<>();

                                putLanguages(dataBean.getAppLicenseLangAndroidList(), langMap);

                                LlcApplication.getContext().setLicenseAgreementMap(langMap);
                            }
                            break;

                        // Types other than the three above leave the application maps unchanged.
                        default:
                            // Unhandled cases
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        disposable.dispose();
    }

    @Override
    public void onComplete() {
        disposable.dispose();
    }

    /**
     * Maps SDK_INT to the Android major release number so it can be compared with osMin and osMax.
     * S and S_V2 both give 12. Any SDK not listed, older or newer, gives 0.
     */
    private static int osVersion() {
        int apiLevel = 0;
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.R:
                apiLevel = 11;
                break;
            case Build.VERSION_CODES.S:
            case Build.VERSION_CODES.S_V2:
                apiLevel = 12;
                break;
            case Build.VERSION_CODES.TIRAMISU:
                apiLevel = 13;
                break;
            case Build.VERSION_CODES.UPSIDE_DOWN_CAKE:
                apiLevel = 14;
                break;
            case Build.VERSION_CODES.VANILLA_ICE_CREAM:
                apiLevel = 15;
                break;
        }

        return apiLevel;
    }

    /**
     * Writes eleven fixed language keys from the bean's getters into langMap and overwrites any
     * existing entries. HashMap accepts null values, so a missing translation is stored as null.
     */
    public static void putLanguages(final AppVersionResponseBean.AppListLangDataBean appLicenseLangAndroidList,
                              final HashMap<String, String> langMap) {
        langMap.put("en",
                appLicenseLangAndroidList.getEn());
        langMap.put("ja",
                appLicenseLangAndroidList.getJa());
        langMap.put("de",
                appLicenseLangAndroidList.getDe());
        langMap.put("fr",
                appLicenseLangAndroidList.getFr());
        langMap.put("it",
                appLicenseLangAndroidList.getIt());
        langMap.put("es",
                appLicenseLangAndroidList.getEs());
        langMap.put("zh-CN",
                appLicenseLangAndroidList.getZhCn());
        langMap.put("zh-TW",
                appLicenseLangAndroidList.getZhTw());
        langMap.put("nl",
                appLicenseLangAndroidList.getNl());
        langMap.put("ru",
                appLicenseLangAndroidList.getRu());
        langMap.put("ko",
                appLicenseLangAndroidList.getKo());
    }
}
