/*
 * Lets the user pick one of three save formats, RAW+HEIF, HEIF or RAW, each shown as a selectable
 * container with its own indicator image. setupViews creates the presenter and labels the rows.
 * setupListeners reads the stored format number and hands it, on the main thread, to a callback
 * holding the presenter and this view. The select and show methods each mark exactly one row.
 * onSettingsChanged returns result 201 only when the screen was opened from image transfer
 * settings, and the back hook returns result 0 with an extra naming this page.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.PreferenceStore;
import scope.ScopedSubscriber;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.listeners.RawHeifFormatClickListener;
import app.listeners.TransferBaseActivity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.binding.ImageRowListBinding;
import androidx.viewbinding.ViewBinding;



import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.format.FormatPresenter;
import app.format.FormatResultCallback;
import app.format.FormatView;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;

public class RawHeifImageSaveFormatActivity extends TransferBaseActivity implements FormatView {
    /**
     * True only when the launch intent carries INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS set to
     * true; a missing intent or extra leaves it false.
     */
    public boolean fromImageTransferSettings;
    public FormatPresenter presenter;
    public final static int initialState = 0;

    /**
     * The row mapping is fixed by the labels in setupViews: containerOne is RAW+HEIF, containerTwo
     * is HEIF and containerThree is RAW.
     */
    public final void selectRawAndHeif() {
        ((ImageRowListBinding) this.binding).containerOne.setSelected(true);
        ((ImageRowListBinding) this.binding).containerThree.setSelected(false);
        ((ImageRowListBinding) this.binding).containerTwo.setSelected(false);
    }

    /**
     * Indicator mapping: imageTwo is for RAW+HEIF, imageThree for HEIF and imageFour for RAW.
     * Hidden indicators use INVISIBLE, so they keep their space in the rows.
     */
    public final void showRawAndHeifIndicator() {
        ((ImageRowListBinding) this.binding).imageTwo.setVisibility(View.VISIBLE);
        ((ImageRowListBinding) this.binding).imageFour.setVisibility(View.INVISIBLE);
        ((ImageRowListBinding) this.binding).imageThree.setVisibility(View.INVISIBLE);
    }

    public final void selectHeif() {
        ((ImageRowListBinding) this.binding).containerOne.setSelected(false);
        ((ImageRowListBinding) this.binding).containerThree.setSelected(false);
        ((ImageRowListBinding) this.binding).containerTwo.setSelected(true);
    }

    public final void showHeifIndicator() {
        ((ImageRowListBinding) this.binding).imageTwo.setVisibility(View.INVISIBLE);
        ((ImageRowListBinding) this.binding).imageFour.setVisibility(View.INVISIBLE);
        ((ImageRowListBinding) this.binding).imageThree.setVisibility(View.VISIBLE);
    }

    public final void selectRaw() {
        ((ImageRowListBinding) this.binding).containerOne.setSelected(false);
        ((ImageRowListBinding) this.binding).containerThree.setSelected(true);
        ((ImageRowListBinding) this.binding).containerTwo.setSelected(false);
    }

    public final void showRawIndicator() {
        ((ImageRowListBinding) this.binding).imageTwo.setVisibility(View.INVISIBLE);
        ((ImageRowListBinding) this.binding).imageFour.setVisibility(View.VISIBLE);
        ((ImageRowListBinding) this.binding).imageThree.setVisibility(View.INVISIBLE);
    }

    @Override
    public final ViewBinding createViewBinding() {
        return ImageRowListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        Intent streamFilter = this.getIntent();
        this.fromImageTransferSettings = streamFilter != null && streamFilter.getBooleanExtra("INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS", false);
        // Obtains the shared data store instance before reading from it.
        PreferenceStore.getInstance();
        // Single.just takes an already computed value, so the stored int is read right here on the
        // calling thread. subscribeOn(io) only moves the emission, and observeOn delivers it on
        // the main thread.
        Single single = Single.just(PreferenceStore.getInt("DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), destroyEvent));
        // Passes this.presenter, which setupViews creates; if setupListeners ran first, the
        // callback would receive null.
        new ScopedSubscriber(converter, single).subscribe(new FormatResultCallback(this.presenter, this));
    }

    /**
     * Codes are 0 for imageOne, 1 for the RAW+HEIF container, 2 for RAW and 3 for HEIF.
     */
    @Override
    public final void setupData() {
        ((ImageRowListBinding) this.binding).imageOne.setOnClickListener(new RawHeifFormatClickListener(this, 0));
        ((ImageRowListBinding) this.binding).containerOne.setOnClickListener(new RawHeifFormatClickListener(this, 1));
        ((ImageRowListBinding) this.binding).containerThree.setOnClickListener(new RawHeifFormatClickListener(this, 2));
        ((ImageRowListBinding) this.binding).containerTwo.setOnClickListener(new RawHeifFormatClickListener(this, 3));
    }

    @Override
    public final void setupViews() {
        // The presenter is created only once, so a repeated setupViews keeps the same instance.
        if (this.presenter == null) {
            this.presenter = new FormatPresenter();
        }
        ((ImageRowListBinding) this.binding).textOne.setText("RAW+HEIF");
        ((ImageRowListBinding) this.binding).textThree.setText("RAW");
        ((ImageRowListBinding) this.binding).textTwo.setText("HEIF");
    }

    @Override
    public final void onSettingsChanged() {
        // When the screen was not opened from image transfer settings, it stays open after a
        // change.
        if (this.fromImageTransferSettings) {
            Intent intent = new Intent();
            // Result code 201 with an empty intent is what the caller receives in that case.
            this.setResult(201, intent);
            this.finish();
        }

    }

    @Override
    public final void onBackgroundHook() {
        Intent intent = new Intent();
        // Result code 0, which is Activity.RESULT_CANCELED, carries this extra naming the page
        // being left.
        intent.putExtra("INTENT_KEY_FROM_DESTINATION_PAGE_RETURN", "raw_heif_image_save_format");
        this.setResult(0, intent);
        this.finish();
    }
}
