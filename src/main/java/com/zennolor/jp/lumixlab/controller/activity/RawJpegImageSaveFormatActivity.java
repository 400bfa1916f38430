/*
 * Screen for choosing one of three save formats: RAW+JPEG, RAW or JPEG. setupData routes the back
 * button and the three option rows to RawJpegFormatClickListener with indices 0 to 3, and
 * setupViews creates the presenter and sets the row labels. setupListeners records whether the
 * caller passed the image-transfer-settings flag. It then delivers the stored format int to
 * RawJpegObserver together with the presenter. The show*Indicator and select* pairs each mark
 * exactly one of the three rows. onSettingsChanged closes the screen with result 201 only when the
 * flag is set. Otherwise the screen stays open until back returns result 0.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.PreferenceStore;
import scope.ScopedSubscriber;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import app.listeners.TransferBaseActivity;
import app.listeners.RawJpegFormatClickListener;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import databinding.RawJpegBinding;


import io.reactivex.rxjava3.schedulers.Schedulers;

import rawjpeg.RawJpegObserver;
import rawjpeg.RawJpegPresenter;
import rawjpeg.RawJpegView;

import androidx.viewbinding.ViewBinding;
import io.reactivex.rxjava3.core.Single;

public class RawJpegImageSaveFormatActivity extends TransferBaseActivity implements RawJpegView {

    public static final int initialState = 0;
    /**
     * Created in setupViews. setupListeners hands it to RawJpegObserver, so setupViews must have
     * run before setupListeners.
     */
    public RawJpegPresenter presenter;
    /**
     * Defaults to false when there is no intent or no extra. onSettingsChanged reads it to decide
     * whether a format change should close the screen.
     */
    public boolean fromImageTransferSettings;

    @Override
    public final ViewBinding createViewBinding() {
        return RawJpegBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupData() {
        ((RawJpegBinding) binding).backButton.setOnClickListener(new RawJpegFormatClickListener(this, 0));
        ((RawJpegBinding) binding).rawJpegOption.setOnClickListener(new RawJpegFormatClickListener(this, 1));
        ((RawJpegBinding) binding).rawOption.setOnClickListener(new RawJpegFormatClickListener(this, 2));
        ((RawJpegBinding) binding).jpegOption.setOnClickListener(new RawJpegFormatClickListener(this, 3));
    }

    @Override
    public final void setupViews() {
        // An existing presenter is kept if setupViews runs again, so the observer and the click
        // listeners keep working with the same instance.
        if (presenter == null) {
            presenter = new RawJpegPresenter();
        }
        ((RawJpegBinding) binding).rawJpegLabel.setText("RAW+JPEG");
        ((RawJpegBinding) binding).rawLabel.setText("RAW");
        ((RawJpegBinding) binding).jpegLabel.setText("JPEG");
    }

    @Override
    public final void setupListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            fromImageTransferSettings = intent.getBooleanExtra("INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS", false);
        } else {
            fromImageTransferSettings = false;
        }
        // Read the saved format off the main thread and hand it to the presenter until the screen is destroyed
        PreferenceStore.getInstance();
        Single formatFlow = Single.just(PreferenceStore.getInt("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The converter ties the subscription to ON_DESTROY, so RawJpegObserver is not called
        // after the screen is destroyed.
        AutoDisposeConverter scopeProvider = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(scopeProvider, formatFlow).subscribe(new RawJpegObserver(presenter, this));
    }

    @Override
    public final void onBackgroundHook() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_FROM_DESTINATION_PAGE_RETURN", "raw_jpeg_image_save_format");
        // Result code 0 is Activity.RESULT_CANCELED. The extra names this page so the caller can
        // see which destination returned.
        setResult(0, intent);
        finish();
    }

    /**
     * Uses INVISIBLE rather than GONE for the other two indicators, so the rows keep their layout
     * size when the mark moves.
     */
    public final void showJpegIndicator() {
        ((RawJpegBinding) binding).rawJpegIndicator.setVisibility(View.INVISIBLE);
        ((RawJpegBinding) binding).rawIndicator.setVisibility(View.INVISIBLE);
        ((RawJpegBinding) binding).jpegIndicator.setVisibility(View.VISIBLE);
    }

    public final void showRawIndicator() {
        ((RawJpegBinding) binding).rawJpegIndicator.setVisibility(View.INVISIBLE);
        ((RawJpegBinding) binding).rawIndicator.setVisibility(View.VISIBLE);
        ((RawJpegBinding) binding).jpegIndicator.setVisibility(View.INVISIBLE);
    }

    public final void showRawAndJpegIndicator() {
        ((RawJpegBinding) binding).rawJpegIndicator.setVisibility(View.VISIBLE);
        ((RawJpegBinding) binding).rawIndicator.setVisibility(View.INVISIBLE);
        ((RawJpegBinding) binding).jpegIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the JPEG row ends up selected. Each select* method clears the other two, so no two rows
     * are ever selected together.
     */
    public final void selectJpeg() {
        ((RawJpegBinding) binding).rawJpegOption.setSelected(false);
        ((RawJpegBinding) binding).rawOption.setSelected(false);
        ((RawJpegBinding) binding).jpegOption.setSelected(true);
    }

    public final void selectRaw() {
        ((RawJpegBinding) binding).rawJpegOption.setSelected(false);
        ((RawJpegBinding) binding).rawOption.setSelected(true);
        ((RawJpegBinding) binding).jpegOption.setSelected(false);
    }

    public final void selectRawAndJpeg() {
        ((RawJpegBinding) binding).rawJpegOption.setSelected(true);
        ((RawJpegBinding) binding).rawOption.setSelected(false);
        ((RawJpegBinding) binding).jpegOption.setSelected(false);
    }

    @Override
    public final void onSettingsChanged() {
        // When the screen was opened from anywhere else, a format change leaves it open and sets
        // no result here.
        if (fromImageTransferSettings)  {
            setResult(201, (new Intent()));
            finish();
        }
    }
}
