/*
 * Transfer settings screen. setupViews creates the presenter, setupData registers the result
 * launcher and click listeners, and setupListeners attaches and starts the presenter. It then
 * reads the "add RAW to gallery" switch and delivers the value on the main thread to
 * SettingsObserver. The label methods turn numeric codes into the format text shown in two fields.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.core.CallbackHandler;
import scope.ScopedSubscriber;

import app.analytics.PreferenceStore;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import app.listeners.TransferBaseActivity;
import app.listeners.SettingSwitchListener;
import app.listeners.SettingsClickListener;

import app.solvirix.ui.InfoDialogFragment;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.TransferSettingsBinding;


import settings.SettingsObserver;
import settings.SettingsPresenter;
import settings.SettingsView;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.viewbinding.ViewBinding;
import io.reactivex.rxjava3.core.Single;

public class ImageTransferSettingsActivity extends TransferBaseActivity implements SettingsView {
    public static final int DEFAULT_INDEX = 0;
    public SettingsPresenter presenter;
    public InfoDialogFragment infoDialog;
    public ActivityResultLauncher resultLauncher;

    /**
     * Writes to timeText: 1 gives "RAW", 7 gives "RAW+HEIF", and any other value, 0 included,
     * gives "HEIF".
     */
    public final void updateDeviceTypeLabel(int deviceType) {
        switch (deviceType) {
            case 1:
                ((TransferSettingsBinding) binding).timeText.setText("RAW");
                break;
            case 7:
                ((TransferSettingsBinding) binding).timeText.setText("RAW+HEIF");
                break;
            default:
                ((TransferSettingsBinding) binding).timeText.setText("HEIF");
                break;
        }
    }

    /**
     * Writes to titleText: 1 gives "RAW", 3 gives "RAW+JPEG", and any other value gives "JPEG".
     */
    public final void updateRawHeifLabel(int timeType) {
        switch (timeType) {
            case 1:
                ((TransferSettingsBinding) binding).titleText.setText("RAW");
                break;
            case 3:
                ((TransferSettingsBinding) binding).titleText.setText("RAW+JPEG");
                break;
            default:
                ((TransferSettingsBinding) binding).titleText.setText("JPEG");
                break;
        }
    }

    @Override
    public final void setupViews() {
        // Keeps an existing presenter if this runs again.
        if (presenter == null) {
            presenter = new SettingsPresenter();
        }
    }

    @Override
    public final void setupData() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so it happens here during setup.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 20)
        );
        ((TransferSettingsBinding) binding).playImage.setOnClickListener(new SettingsClickListener(this, 0));
        ((TransferSettingsBinding) binding).nextImage.setOnClickListener(new SettingsClickListener(this, 1));
        ((TransferSettingsBinding) binding).controlsLayout.setOnClickListener(new SettingsClickListener(this, 2));
        ((TransferSettingsBinding) binding).progressLayout.setOnClickListener(new SettingsClickListener(this, 3));
        ((TransferSettingsBinding) binding).toggleButton.setOnCheckedChangeListener(new SettingSwitchListener(2));
    }

    @Override
    public final ViewBinding createViewBinding() {
        return TransferSettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        presenter.attach(this, this);
        presenter.initialize(this, this);
        // Same object as the field.
        SettingsPresenter presenter = this.presenter;
        // Single.just reads the preference right away on the calling thread; subscribeOn only
        // moves the subscription to IO, and observeOn delivers the value on the main thread.
        Single rawSwitchState = Single.just(PreferenceStore.getInstance()
                        .getBoolean("DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is disposed on ON_DESTROY, so the observer is not called after the
        // activity is destroyed.
        Lifecycle.Event terminalEvent = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter subscriptionBinder =
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), terminalEvent));
        new ScopedSubscriber(subscriptionBinder, rawSwitchState)
                .subscribe(new SettingsObserver(presenter, this));

    }

    @Override
    public final void onBackgroundHook() {
        // Returns result code 202 with an empty intent before closing.
        setResult(202, new Intent());
        finish();
    }
}
