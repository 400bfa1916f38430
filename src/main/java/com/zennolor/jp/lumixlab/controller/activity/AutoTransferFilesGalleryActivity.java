/*
 * Shows auto-transferred files in a three-column grid with the newest first, and returns a
 * selected index to the caller. setupViews sizes the cells and creates the adapter, and
 * setupListeners fills the list from application state. onGalleryInfoLoaded puts each new file at
 * the top. galleryItems and adapter.items hold the same entries in the same order. Back and the
 * background hook finish with result code 207 and an index of -1.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import android.content.Intent;
import android.util.DisplayMetrics;

import app.listeners.AutoTransferGalleryHolder;
import app.listeners.TransferBaseActivity;
import app.binding.GalleryBinding;
import app.callback.ClickDispatcher;
import app.dispatch2.ActionRunnable;
import app.gallery.GalleryPhotoAdapter;
import app.analytics.AppUtilManager;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CustomGridLayoutManager;
import com.zennolor.jp.lumixlab.widget.SmoothScroller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class AutoTransferFilesGalleryActivity extends TransferBaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Created in setupViews, so setupListeners and onGalleryInfoLoaded depend on setupViews having
     * run first.
     */
    public GalleryPhotoAdapter adapter;
    public List<GalleryInfoEntity> galleryItems = new ArrayList<>();

    @Override
    public final void onGalleryInfoLoaded(GalleryInfoEntity entity) {
        // With no binding the entity is dropped from both lists, not only from the view.
        if (binding == null) {
            return;
        }

        // Inserting at index 0 keeps the newest-first order that setupListeners sets up by
        // sorting.
        galleryItems.add(DEFAULT_POSITION, entity);

        adapter.items.add(DEFAULT_POSITION, entity);
        // Inserting at the front shifts every row, so each position from 0 to the end is
        // refreshed, one notifyItemChanged per row.
        IntStream.range(DEFAULT_POSITION, adapter.items.size()).forEach(i -> adapter.notifyItemChanged(i));
        ((GalleryBinding) binding).recyclerView.post(new ActionRunnable(3));
    }

    @Override
    public final ViewBinding createViewBinding() {
        return GalleryBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width minus 6 px of gaps is split over 3 columns, e.g. (1080 - 6) / 3 = 358
        // px.
        int cellWidth = (metrics.widthPixels - 3 * 2) / 3;
        // The height is two thirds of the width in integer steps, e.g. 358 / 3 = 119, times 2 =
        // 238 px.
        int cellHeight = (cellWidth / 3) * 2;
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(currentActivity, 3);
        float smoothScrollMaxPadding = 300000F;
        // A taller screen gives a smaller value, e.g. 300000 / 2400 = 125.
        float smoothScrollDistance = smoothScrollMaxPadding / AppUtilManager.getScreenSize().y;
        layoutManager.smoothScroller = new SmoothScroller(layoutManager, LlcApplication.getContext(), smoothScrollDistance);
        ((GalleryBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((GalleryBinding) binding).recyclerView.setHasFixedSize(true);
        ((GalleryBinding) binding).recyclerView.setItemAnimator(null);

        adapter = new GalleryPhotoAdapter(cellWidth, cellHeight);
        ((GalleryBinding) binding).recyclerView.setAdapter(adapter);
        adapter.galleryHolder = new AutoTransferGalleryHolder(this);
    }

    @Override
    public final void setupListeners() {
        // The stream builds a new sorted list and replaces galleryItems rather than sorting in
        // place.
        galleryItems.addAll(LlcApplication.getContext().getRemoteShootingModeAutoTransferGalleryInfoEntityList());
        // Newest files first
        galleryItems = galleryItems.stream()
                .sorted(Comparator.comparing(GalleryInfoEntity::getFileCreateTime)
                        .reversed())
                .collect(Collectors.toList());
        // The adapter's list is replaced with the sorted entries, so nothing left from earlier
        // stays.
        adapter.items.clear();
        adapter.items.addAll(galleryItems);
    }

    @Override
    public final void setupData() {
        ((GalleryBinding) binding).backButton.setOnClickListener(new ClickDispatcher(this, 4));
    }

    @Override
    public final void onBackgroundHook() {
        // -1 marks that no item was chosen.
        finishWithSelection(-1);
    }

    public final void finishWithSelection(int selectedIndex) {
        Intent result = new Intent();
        result.putExtra("INTENT_KEY_SELECTED_ITEM_INDEX", selectedIndex);
        // The caller reads the chosen position from the INTENT_KEY_SELECTED_ITEM_INDEX extra.
        setResult(207, result);
        finish();
    }
}
