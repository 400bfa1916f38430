/*
 * Receives the preview bitmap for one gallery item and runs a BackgroundJob in an executor. The
 * job gets that bitmap, the LUT bitmap, both edit entities, the gallery item and the fragment. Its
 * result goes to a ResultConsumer built from the same edit, index and list.
 */
package app.gallery2;

import app.analytics.AppUtilManager;

import app.image.BitmapSink;

import app.solvirix.ui.BackgroundJob;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;

public final class ThumbnailCallback implements BitmapSink {
    public final EditInfoEntity editInfoEntity;
    public final int index;
    public final EditInfoEntity editInfoEntity2;
    public final GalleryCallback fragment;
    public final List list;
    public final Bitmap lutBitmap;
    public final GalleryInfoEntity galleryInfoEntity;

    public ThumbnailCallback(EditInfoEntity editInfoEntity, Bitmap bitmap, EditInfoEntity editInfoEntity2, GalleryInfoEntity galleryInfoEntity, GalleryCallback fragment, int i, List list) {
        this.editInfoEntity = editInfoEntity;
        this.lutBitmap = bitmap;
        this.editInfoEntity2 = editInfoEntity2;
        this.galleryInfoEntity = galleryInfoEntity;
        this.fragment = fragment;
        this.index = i;
        this.list = list;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // index and list go only to ResultConsumer; the job itself is not given them.
        AppUtilManager.runInExecutor(new BackgroundJob(bitmap, this.editInfoEntity, this.lutBitmap, this.editInfoEntity2, this.galleryInfoEntity, this.fragment, 1), new ResultConsumer(this.fragment, this.editInfoEntity, this.index, this.list));
    }
}
