/*
 * Shows one of three documents in a WebView, chosen by the required "type" extra: privacy_policy,
 * agreement or license_information. Network validation is checked once; the result goes to
 * SettingWebViewClient and also steers the URL choice. With a validated network, a relative path
 * is looked up by language code ("en" for licenses) and joined to a fixed support prefix. An empty
 * lookup falls back to an AppUtilManager URL, or for licenses to the bundled English asset page.
 * Offline always uses that fallback. Back closes with result 202 and a slide-down exit.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.util.StringUtils;

import app.analytics.AppUtilManager;
import app.analytics.NetworkUtils;

import app.callback.ClickDispatcher;

import app.listeners.TransferBaseActivity;
import app.listeners.SettingWebViewClient;

import android.content.Intent;
import android.text.TextUtils;

import app.binding.WebPageBinding3;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public class SettingWebViewActivity extends TransferBaseActivity {

    public static final int DEFAULT_RESULT = 0;

    @Override
    public final ViewBinding createViewBinding() {
        return WebPageBinding3.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {
        ((WebPageBinding3) binding).imageView.setOnClickListener(new ClickDispatcher(this, 7));
    }

    @Override
    public final void setupViews() {
        // Evaluated once. A network change while the page is open does not change the chosen URL.
        final boolean connectivity = NetworkUtils.isNetworkValidated();
        final Intent intent = getIntent();

        ((WebPageBinding3) binding).webView.setWebViewClient(new SettingWebViewClient(this, connectivity));
        // requireNonNull throws NullPointerException when the intent carries no extras. A missing
        // or empty "type" skips loading entirely.
        final String type = Objects.requireNonNull(intent.getExtras()).getString("type");
        if (!TextUtils.isEmpty(type)) {
            String url = null;
            switch (type) {
                case "privacy_policy":
                    ((WebPageBinding3) binding).titleText.setText(R.string.setting_privacy_policy_title);
                    if (connectivity) {
                        String code = AppUtilManager.getLanguageCode();
                        // The map value is a relative path. For example, a language code with no
                        // entry yields null, so the support prefix is skipped.
                        url = (String) LlcApplication.getContext().getPrivacyNoticeMap().get(code);
                        if (!TextUtils.isEmpty(url)) {
                            url = StringUtils.concat("https://vendor.example/support/software/app/", url);
                        }
                        // Reached only when the lookup was null or empty, because a found path has
                        // already been prefixed and is non-empty.
                        if (TextUtils.isEmpty(url)) {
                            url = AppUtilManager.getPrivacyNoticeUrl();
                        }
                    } else {
                        url = AppUtilManager.getPrivacyNoticeUrl();
                    }
                    break;
                case "agreement":
                    ((WebPageBinding3) binding).titleText.setText(R.string.setting_agreement_title);
                    if (connectivity) {
                        String code = AppUtilManager.getLanguageCode();
                        url = (String) LlcApplication.getContext().getLicenseAgreementMap().get(code);
                        if (!TextUtils.isEmpty(url)) {
                            url = StringUtils.concat("https://vendor.example/support/software/app/", url);
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = AppUtilManager.getLicenseAgreementUrl();
                        }
                    } else {
                        url = AppUtilManager.getLicenseAgreementUrl();
                    }
                    break;
                case "license_information":
                    ((WebPageBinding3) binding).titleText.setText(R.string.setting_license_information_title);
                    if (connectivity) {
                        // License pages are always looked up under "en", whatever the device
                        // language.
                        String code = "en";
                        url = (String) LlcApplication.getContext().getLicenseMap().get(code);
                        if (!TextUtils.isEmpty(url)) {
                            url = StringUtils.concat("https://vendor.example/support/software/app/", url);
                        }
                        if (TextUtils.isEmpty(url)) {
                            // Default to English
                            url = "file:///android_asset/license-oss/license_android_en.html";
                        }
                    } else {
                        url = "file:///android_asset/license-oss/license_android_en.html";
                    }
                    break;
            }
            ((WebPageBinding3) binding).webView.loadUrl(url);
        }
    }

    @Override
    public final void onBackgroundHook() {
        // Same result code as SettingActivity uses when closing, followed by a slide-down exit
        // with no enter animation.
        setResult(202, (new Intent()));
        finish();
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    @Override
    public final void setupListeners() {

    }
}
