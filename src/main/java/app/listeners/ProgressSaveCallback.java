/*
 * Progress listener for saving one edited item. On start it applies the edits and tells the bitmap
 * loader that the item at this position is saved. Progress is scaled before it is passed on, and
 * finish is passed on unchanged.
 */
package app.listeners;

import app.analytics.ProgressListener;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class ProgressSaveCallback implements ProgressListener {
    public final EditingParams host;
    public final float ratio;
    public final EditInfoEntity editInfo;
    public final GalleryInfoEntity galleryInfo;
    public final int position;

    public ProgressSaveCallback(EditingParams host, float ratio, EditInfoEntity editInfo, GalleryInfoEntity galleryInfo, int position) {
        this.host = host;
        this.ratio = ratio;
        this.editInfo = editInfo;
        this.galleryInfo = galleryInfo;
        this.position = position;
    }

    @Override
    public final void onStart() {
        EditingParams p = host;
        EditingActivity a = p.activity;
        int i = EditingActivity.EDIT_REQUEST_CODE;
        a.applyEdits(editInfo, galleryInfo);
        p.activity.bitmapLoader.saveItem(position);
    }

    @Override
    public final void onProgress(int progress) {
        // Progress is scaled by (ratio - 1) / ratio. For example, a ratio of 4 turns 80 into 60,
        // and a ratio of 1 always reports 0.
        host.activity.bitmapLoader.reportProgress((int) (((((float) progress) * 1.0f) / ratio) * (ratio - 1.0f)));
    }

    @Override
    public final void onFinish(boolean z) {
        host.activity.bitmapLoader.finishSave();
    }
}
