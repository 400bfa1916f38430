/*
 * Shows the privacy notice and the license agreement in two web views, each inside a tappable
 * layout, with an agree button that stays off until both are accepted. setupListeners gives each
 * web view a client and loads its URL. setupData wires the two layouts and the button to one click
 * listener class with codes 0, 1 and 2. updateAgreeButton sets the button from the two agreement
 * flags.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;

import app.listeners.PrivacyTermsClickListener;
import app.listeners.PrivacyWebViewClient;
import app.listeners.TransferBaseActivity;

import android.os.Bundle;

import app.binding.WebPanelBinding;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

public class PrivacyTermsActivity extends TransferBaseActivity {
    public final static int initialState = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so the base class's creation code already sees it.
        useDefaultCutout = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ViewBinding createViewBinding() {
        return WebPanelBinding.inflate(getLayoutInflater());
    }

    /**
     * The button starts unselected. The left view gets the privacy notice URL and the right view
     * the license agreement URL, and both use the same client type and code.
     */
    @Override
    public final void setupListeners() {
        ((WebPanelBinding) this.binding).actionButton.setSelected(false);
        ((WebPanelBinding) this.binding).leftWebView.setWebViewClient(new PrivacyWebViewClient(this, 0));
        ((WebPanelBinding) this.binding).rightWebView.setWebViewClient(new PrivacyWebViewClient(this, 0));
        ((WebPanelBinding) this.binding).rightWebView.loadUrl(AppUtilManager.getLicenseAgreementUrl());
        ((WebPanelBinding) this.binding).leftWebView.loadUrl(AppUtilManager.getPrivacyNoticeUrl());
    }

    /**
     * Code 0, passed here as initialState, goes to rightLayout, code 1 to leftLayout and code 2 to
     * the agree button.
     */
    @Override
    public final void setupData() {
        ((WebPanelBinding) this.binding).rightLayout.setOnClickListener(new PrivacyTermsClickListener(this, initialState));
        ((WebPanelBinding) this.binding).leftLayout.setOnClickListener(new PrivacyTermsClickListener(this, 1));
        ((WebPanelBinding) this.binding).actionButton.setOnClickListener(new PrivacyTermsClickListener(this,2));
    }

    @Override
    public final void setupViews() {
        ((WebPanelBinding) this.binding).includedBar.iconImage.setSelected(true);
        ((WebPanelBinding) this.binding).includedBar.titleText.setSelected(false);
        ((WebPanelBinding) this.binding).includedBar.subtitleText.setSelected(false);
        ((WebPanelBinding) this.binding).includedBar.valueText.setSelected(false);
        ((WebPanelBinding) this.binding).includedBar.unitText.setTextColor(this.currentActivity.getColor(R.color.white));
    }

    /**
     * The button is enabled and selected only when both flags are true; (true, false) or (false,
     * true) leaves it off.
     */
    public final void updateAgreeButton(boolean privacyNoticeAgreed, boolean licenseAgreed) {
        ((WebPanelBinding) this.binding).actionButton.setEnabled(privacyNoticeAgreed && licenseAgreed);
        ((WebPanelBinding) this.binding).actionButton.setSelected((privacyNoticeAgreed && licenseAgreed));
    }


}
