/*
 * Reacts to the Integer result of one asynchronous operation on a gallery item and reports that
 * item's position back to the gallery fragment. A positive count first rewrites the item's frame
 * record, if one exists. It then either regenerates the thumbnail directly for file type 3 or, for
 * any other type, loads a preview through TaskCallback. A zero or negative count, or an error,
 * reports the position with false.
 */
package app.gallery2;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;

import app.editinfo.FrameDao;

import app.listeners.TaskCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;

public final class DeleteCallback implements SingleObserver {
    public final GalleryInfoEntity galleryInfoEntity;
    public final int index;
    public final GalleryCallback fragment;

    public DeleteCallback(FileCheckBatch batch, GalleryInfoEntity galleryInfoEntity, GalleryCallback fragment2, int i) {
        this.galleryInfoEntity = galleryInfoEntity;
        this.fragment = fragment2;
        this.index = i;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
        ((GalleryFragment) this.fragment).sendEntityMessage(this.index, false);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Any count of zero or below falls through to the false report at the end, the same as
        // onError.
        if (((Integer) obj).intValue() > 0) {
            AppDatabase database = AppDatabase.getInstance(LlcApplication.getContext());
            FrameDao frameDao = database.frameDao();
            GalleryInfoEntity entity = this.galleryInfoEntity;
            FrameEntity frameByEditId = frameDao.getFrameByEditId(entity.getFileEditId());
            // getFrameByEditId may find no frame; replaceFrames is then skipped rather than given
            // a null element.
            if (frameByEditId != null) {
                frameDao.replaceFrames(Collections.singletonList(frameByEditId));
            }
            // Type 3 reports true right after the thumbnail is written; other types report later,
            // through a TaskCallback given the same index and fragment.
            if (3 == entity.getFileType()) {
                ImageHelper instance = ImageHelper.getInstance();
                long fileEditId = entity.getFileEditId();
                instance.getClass();
                String thumbnailPath = ImageHelper.getThumbnailPath(fileEditId);
                ImageHelper.getInstance().getClass();
                ImageHelper.createThumbnail(entity, thumbnailPath);
                ((GalleryFragment) this.fragment).sendEntityMessage(this.index, true);
                return;
            } else {
                // Resolution is read as width x height, e.g. "1920x1080" gives 1920 and 1080. A
                // missing part becomes 0, and a non-numeric part makes parseInt throw
                // NumberFormatException.
                String[] splitKeepEmpty = AppUtilManager.splitKeepEmpty(entity.getFileResolution(), "x");
                AppUtilManager.loadPreviewImage(splitKeepEmpty.length > 0 ? Integer.parseInt(splitKeepEmpty[0]) : 0, splitKeepEmpty.length > 1 ? Integer.parseInt(splitKeepEmpty[1]) : 0, entity.getFilePath(), entity.getFileType(), new TaskCallback(this.index, this.galleryInfoEntity, this.fragment));
                return;
            }
        }
        ((GalleryFragment) this.fragment).sendEntityMessage(this.index, false);
    }
}
