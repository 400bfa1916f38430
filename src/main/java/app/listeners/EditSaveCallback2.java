/*
 * Progress listener for saving one edited video. On start it applies the edits, inserts the file
 * into the device gallery, writes its rating to the new gallery entry and tells the bitmap loader
 * that the item at this position is saved. Progress and finish are passed straight on to the same
 * loader.
 */
package app.listeners;

import android.content.Context;
import android.net.Uri;

import app.analytics.ImageHelper;
import app.analytics.ProgressListener;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class EditSaveCallback2
        implements ProgressListener {
    public final EditingParams host;
    public final EditInfoEntity editInfo;
    public final GalleryInfoEntity galleryInfo;
    public final int position;
    public final String filePath;

    public EditSaveCallback2(EditingParams host, EditInfoEntity editInfo, GalleryInfoEntity galleryInfo, String filePath, int position) {
        this.host = host;
        this.editInfo = editInfo;
        this.galleryInfo = galleryInfo;
        this.filePath = filePath;
        this.position = position;
    }

    @Override
    public final void onStart() {
        EditingParams p = host;
        EditingActivity a = p.activity;
        int i = EditingActivity.EDIT_REQUEST_CODE;
        a.applyEdits(editInfo, galleryInfo);
        ImageHelper imageHelper = ImageHelper.getInstance();
        Context context = (Context) a.contextRef.get();
        String name = galleryInfo.getFileName();
        imageHelper.getClass();
        // The URI returned here is the one the rating is written to, so the insert must come
        // before the rating is saved.
        Uri videoUri = ImageHelper.insertVideoToGallery(context, filePath, name);
        ImageHelper ratingHelper = ImageHelper.getInstance();
        TransferBaseActivity currentActivity = a.currentActivity;
        int rating = galleryInfo.getFileRating();
        ratingHelper.getClass();
        ImageHelper.saveVideoRating(currentActivity, videoUri, rating);
        // saveItem advances the loader's next index and posts the completion task when this
        // position is the last one.
        a.bitmapLoader.saveItem(position);
    }

    @Override
    public final void onProgress(int progress) {
        host.activity.bitmapLoader.reportProgress(progress);
    }

    @Override
    public final void onFinish(boolean z) {
        host.activity.bitmapLoader.finishSave();
    }
}
