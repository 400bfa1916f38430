package com.zennolor.jp.lumixlab.widget;

import androidx.lifecycle.LifecycleOwner;

import app.listeners.FrameTaskRunnable;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Receives the gallery rows loaded by GalleryFilterPopup.setupAndLoad, keeps them as the popup's
 * entities and goes on to read the edit records (FrameTaskRunnable's default mode), which fill
 * the popup's lists.
 */
public final class GalleryPopupLoadConsumer implements Consumer {
    public final GalleryFilterPopup popup;
    public final List entities;
    public final GalleryInfoEntity selectedEntity;
    public final LifecycleOwner lifecycleOwner;

    public GalleryPopupLoadConsumer(GalleryFilterPopup popup, List entities, GalleryInfoEntity selectedEntity, LifecycleOwner lifecycleOwner) {
        this.popup = popup;
        this.entities = entities;
        this.selectedEntity = selectedEntity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void accept(Object result) {
        popup.allEntities = (List) result;
        new FrameTaskRunnable(popup, lifecycleOwner, entities, selectedEntity, 2).run();
    }
}
