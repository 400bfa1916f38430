/*
 * Continues a paste step for one gallery item once an Integer-returning operation finishes. For a
 * positive count it decodes the LUT image for the source edit, loads a preview of the item at its
 * stored resolution and passes both, with all the step state, to ThumbnailCallback. A zero or
 * negative count, or an error, instead calls sendNextEditMessage with false for the same edit,
 * index and list.
 */
package app.gallery2;

import app.util.StringUtils;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public final class LutLoadCallback implements SingleObserver {
    public final GalleryCallback fragment;
    public final EditInfoEntity editInfoEntity;
    public final EditInfoEntity editInfoEntity2;
    public final int index;
    public final GalleryInfoEntity galleryInfoEntity;
    /**
     * list and index are passed unchanged to each sendNextEditMessage call and to
     * ThumbnailCallback.
     */
    public final List list;

    public LutLoadCallback(EditInfoEntity editInfoEntity, GalleryInfoEntity galleryInfoEntity, EditInfoEntity editInfoEntity2, GalleryCallback fragment2, int i, List list) {
        this.editInfoEntity = editInfoEntity;
        this.galleryInfoEntity = galleryInfoEntity;
        this.editInfoEntity2 = editInfoEntity2;
        this.fragment = fragment2;
        this.index = i;
        this.list = list;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
        ((GalleryFragment) this.fragment).sendNextEditMessage(this.editInfoEntity, this.index, this.list, false);
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = 0;
        if (((Integer) obj).intValue() > 0) {
            EditInfoEntity editInfoEntity = this.editInfoEntity;
            ImageHelper instance = ImageHelper.getInstance();
            Long editLutId = editInfoEntity.getEditLutId();
            instance.getClass();
            // The LUT is decoded here, before the preview load starts, and this one Bitmap is
            // handed to ThumbnailCallback.
            Bitmap lutBitmap = StringUtils.decodeBitmap(ImageHelper.getLutBitmapPath(editLutId));
            String[] splitKeepEmpty = AppUtilManager.splitKeepEmpty(this.galleryInfoEntity.getFileResolution(), "x");
            // Width x height parsing: "4000x3000" gives 4000 and 3000. A missing height stays 0,
            // and a non-numeric part throws NumberFormatException.
            int parseInt = splitKeepEmpty.length > 0 ? Integer.parseInt(splitKeepEmpty[0]) : 0;
            if (splitKeepEmpty.length > 1) {
                i = Integer.parseInt(splitKeepEmpty[1]);
            }
            AppUtilManager.loadPreviewImage(parseInt, i, this.galleryInfoEntity.getFilePath(), this.galleryInfoEntity.getFileType(), new ThumbnailCallback(this.editInfoEntity, lutBitmap, this.editInfoEntity2, this.galleryInfoEntity, this.fragment, this.index, this.list));
            return;
        }
        ((GalleryFragment) this.fragment).sendNextEditMessage(this.editInfoEntity, this.index, this.list, false);
    }
}
