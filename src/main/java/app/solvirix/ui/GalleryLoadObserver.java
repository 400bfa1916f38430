/*
 * Rx observer that receives indices into two parallel lists, fileKeyIds and entities. For each
 * index whose key is zero or greater, it stores the key on the entity, creates the entity's
 * thumbnail and appends its EXIF data to a CSV file. When the stream ends, by error or by
 * completion, it sends the fragment one filter-result message carrying its index.
 */
package app.solvirix.ui;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class GalleryLoadObserver implements Observer<Integer> {
    public final GalleryFragment fragment;
    /**
     * fileKeyIds and entities are read at the same position, so every emitted index must be valid
     * for both lists.
     */
    public final List fileKeyIds, entities, fallbackEntities;
    public final int index;

    public GalleryLoadObserver(GalleryFragment fragment, List fileKeyIds, List entities, int index, List fallbackEntities) {
        this.fragment = fragment;
        this.fileKeyIds = fileKeyIds;
        this.entities = entities;
        this.index = index;
        this.fallbackEntities = fallbackEntities;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Integer i) {
        Long fileKeyId = (Long) fileKeyIds.get(i);
        // Negative keys are skipped; for example, a key of -1 leaves its entity unchanged and
        // creates no thumbnail.
        if (fileKeyId > -1) {
            GalleryInfoEntity entity = (GalleryInfoEntity) entities.get(i);
            entity.setFileKeyId(fileKeyId);
            ImageHelper imageHelper = ImageHelper.getInstance();
            // The thumbnail path comes from the entity's file edit id.
            String thumbnailPath = imageHelper.getThumbnailPath(entity.getFileEditId());
            ImageHelper.getInstance().createThumbnail(entity, thumbnailPath);
            AppUtilManager.appendExifToCsv(entity);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // An error and a normal completion send the same result: an empty list when no keys were
        // given, otherwise the fallback entities.
        List result = fileKeyIds.isEmpty() ? new ArrayList<>() : fallbackEntities;
        GalleryFragment.sendFilterResultMessage(fragment, index, result);
    }

    @Override
    public final void onComplete() {
        List result = fileKeyIds.isEmpty() ? new ArrayList<>() : fallbackEntities;
        GalleryFragment.sendFilterResultMessage(fragment, index, result);
    }
}
