/*
 * Settings panel. setupData registers a result launcher and attaches SettingClickListener indices
 * 0 to 8 plus two toggle listeners to the panel rows. setupViews creates the presenter and a
 * main-looper SettingHandler. setupListeners attaches and binds the presenter, then delivers two
 * stored switches to their observers: add-RAW-to-gallery (default false) and share-usage (default
 * true). Both subscriptions are scoped to ON_DESTROY. The SettingsView callbacks relabel the
 * format rows through updateSubtitleText and updateCaptionText. Leaving returns result 202 with
 * the LUT flag, and onDestroy clears the handler queue.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import settings.SettingsPresenter;
import scope.ScopedSubscriber;
import settings.SettingsView;
import settings.RawGallerySwitchObserver;
import settings.ShareUsageObserver;

import app.analytics.PreferenceStore;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import app.listeners.TransferBaseActivity;
import app.listeners.SettingResultCallback;
import app.listeners.SettingClickListener;
import app.listeners.SettingHandler;
import app.listeners.SettingSwitchListener;

import app.solvirix.ui.LiveDeliveryItemFragment;
import app.solvirix.ui.InfoDialogFragment;
import app.solvirix.ui.GalleryDialogFragment2;
import app.solvirix.ui.InfoOnlyDialog;

import android.content.Intent;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ShootingPanelBinding;


import toggle.SettingToggleListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;
import io.reactivex.rxjava3.core.Single;

public class SettingActivity extends TransferBaseActivity implements SettingsView {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered in setupData, before the activity starts, because registerForActivityResult must
     * be called before the STARTED state.
     */
    public ActivityResultLauncher<Intent> settingLauncher;
    public SettingsPresenter settingPresenter;
    /**
     * Returned to the caller under INTENT_KEY_LUT_LIBRARY_INITIALIZED when the panel closes.
     */
    public boolean lutLibraryInitialized;
    /**
     * Created in setupViews. onDestroy uses it without a null check, so setupViews must have run
     * first.
     */
    public SettingHandler handler;
    public InfoDialogFragment infoDialog;
    public InfoOnlyDialog infoOnlyDialog;
    public LiveDeliveryItemFragment liveDeliveryFragment;
    /**
     * Created once and then reused. showConfirmDialog returns early while it is still added.
     */
    public GalleryDialogFragment2 galleryDialog;

    @Override
    public final ViewBinding createViewBinding() {
        return ShootingPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {
        settingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingResultCallback(this));
        ((ShootingPanelBinding) binding).primaryIcon.setOnClickListener(new SettingClickListener(this, 4));
        ((ShootingPanelBinding) binding).iconView.setOnClickListener(new SettingClickListener(this, 5));
        ((ShootingPanelBinding) binding).contentLayout.setOnClickListener(new SettingClickListener(this, 6));
        ((ShootingPanelBinding) binding).headerLayout.setOnClickListener(new SettingClickListener(this, 7));
        ((ShootingPanelBinding) binding).primaryToggle.setOnCheckedChangeListener(new SettingSwitchListener(3));
        ((ShootingPanelBinding) binding).detailLayout.setOnClickListener(new SettingClickListener(this, 8));
        ((ShootingPanelBinding) binding).statusLayout.setOnClickListener(new SettingClickListener(this, 0));
        ((ShootingPanelBinding) binding).chipLayout.setOnClickListener(new SettingClickListener(this, 1));
        ((ShootingPanelBinding) binding).footerLayout.setOnClickListener(new SettingClickListener(this, 2));
        ((ShootingPanelBinding) binding).badgeIcon.setOnClickListener(new SettingClickListener(this, 3));
        ((ShootingPanelBinding) binding).secondaryToggle.setOnCheckedChangeListener(new SettingToggleListener(this,1));
    }

    @Override
    public final void setupViews() {
        // Both objects are built only if absent, so repeated setup calls keep the same presenter
        // and handler.
        if (settingPresenter == null) {
            settingPresenter = new SettingsPresenter();
        }
        if (handler == null) {
            // The main looper makes handled messages run on the UI thread. Results go to the same
            // SettingResultCallback type as the launcher uses.
            handler = new SettingHandler(Looper.getMainLooper(), context, new SettingResultCallback(this));
        }
    }

    @Override
    public final void setupListeners() {
        // The presenter is attached and bound before the stored switch values are delivered to it
        // below.
        settingPresenter.attach(this, this);
        settingPresenter.bind(this, this);
        SettingsPresenter presenter = this.settingPresenter;
        // Read both switches off the main thread and hand them to the presenter until the screen is destroyed
        PreferenceStore.getInstance();
        // Falls back to false when the key has never been stored.
        Single rawSwitchSource = Single.just(
                PreferenceStore.getBoolean("DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY", false));
        Scheduler background = Schedulers.io();
        Single rawSwitchFlow = rawSwitchSource.subscribeOn(background).observeOn(AndroidSchedulers.mainThread());
        // One destroy event serves both scopes, so both subscriptions end with the screen.
        Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter rawSwitchScope = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(getLifecycle(), destroyEvent));
        new ScopedSubscriber(rawSwitchScope, rawSwitchFlow).subscribe(new RawGallerySwitchObserver(presenter, this));
        SettingsPresenter shareUsagePresenter = this.settingPresenter;
        PreferenceStore.getInstance();
        // Unlike the RAW switch, share usage defaults to true when nothing is stored.
        Single shareUsageFlow = Single.just(PreferenceStore.getBoolean("shareUsage", true))
                .subscribeOn(background)
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter shareUsageScope = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(getLifecycle(), destroyEvent));
        new ScopedSubscriber(shareUsageScope, shareUsageFlow).subscribe(new ShareUsageObserver(shareUsagePresenter, this));
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message. This runs before
        // super.onDestroy, so none can fire into a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onBackgroundHook() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_LUT_LIBRARY_INITIALIZED", lutLibraryInitialized);
        setResult(202, intent);
        finish();
        // No enter animation (0); the leaving panel slides down.
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    @Override
    public final void updateRawHeifLabel(int format) {
        // Delegates, so the view callback and direct callers share one mapping.
        updateSubtitleText(format);
    }

    @Override
    public final void updateDeviceTypeLabel(int format) {
        updateCaptionText(format);
    }

    // Update subtitle text for the given JPEG save format
    public final void updateSubtitleText(int format) {
        // Example: format 1 shows RAW and 3 shows RAW+JPEG. Any other value, including 0 or an
        // unknown code, shows JPEG.
        switch (format) {
            case 1:
                ((ShootingPanelBinding) binding).subtitleText.setText("RAW");
                break;
            case 3:
                ((ShootingPanelBinding) binding).subtitleText.setText("RAW+JPEG");
                break;
            default:
                ((ShootingPanelBinding) binding).subtitleText.setText("JPEG");
                break;
        }
    }

    public final void updateCaptionText(int format) {
        // Example: 1 shows RAW and 7 shows RAW+HEIF. Every other value falls back to HEIF.
        switch (format) {
            case 1:
                ((ShootingPanelBinding) binding).captionText.setText("RAW");
                break;
            case 7:
                ((ShootingPanelBinding) binding).captionText.setText("RAW+HEIF");
                break;
            default:
                ((ShootingPanelBinding) binding).captionText.setText("HEIF");
                break;
        }
    }

    /**
     * Reuses a single dialog. While it is still added, a second call returns without changing its
     * labels, so repeated taps cannot stack dialogs.
     */
    public final void showConfirmDialog(String title, String subtitle, String caption, int index) {
        if (galleryDialog == null) {
            galleryDialog = new GalleryDialogFragment2();
        } else if (galleryDialog.isAdded()) {
            return;
        }
        // Fields are set before showNow, which commits the fragment synchronously. The title also
        // serves as the fragment tag.
        galleryDialog.loading = true;
        galleryDialog.sourceIndex = index;
        galleryDialog.firstLabel = title;
        galleryDialog.secondLabel = subtitle;
        galleryDialog.thirdLabel = caption;
        galleryDialog.showNow(this.getSupportFragmentManager(), title);
        galleryDialog.listener = new SettingResultCallback(this);
    }
}
