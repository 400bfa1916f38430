/*
 * A ProgressListener that writes a rating into a file and records the file's path. onStart writes
 * the entity's rating through the application's native video-rating call, appends the path to the
 * shared paths list and asks the host to collect existing files for the callback. onFinish repeats
 * only the collection step with the same list.
 */
package app.gallery2;

import app.analytics.ImageHelper;
import app.analytics.ProgressListener;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class RatingWriteTask implements ProgressListener {
    public final FileCheckBatch host;
    public final String filePath;
    public final GalleryInfoEntity entity;
    public final ArrayList paths;
    public final GalleryCallback fragment;

    public RatingWriteTask(FileCheckBatch host, String filePath, GalleryInfoEntity entity,
                           ArrayList paths, GalleryCallback fragment) {
        this.host = host;
        this.filePath = filePath;
        this.entity = entity;
        this.paths = paths;
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        ImageHelper instance = ImageHelper.getInstance();
        LlcApplication.getContext();
        String filePath = this.filePath;
        int fileRating = this.entity.getFileRating();
        instance.getClass();
        // A null or empty path skips the rating write, but the path is still appended to paths
        // below.
        if (!TextUtils.isEmpty(filePath)) {
            LlcApplication.getContext().writeVideoRatingJni(filePath, fileRating);
        }
        ArrayList arrayList = this.paths;
        // Appending here makes the path part of the list that both onStart and onFinish pass to
        // the host.
        arrayList.add(filePath);
        GalleryCallback callback = this.fragment;
        this.host.collectExistingFiles(arrayList, callback);
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onFinish(boolean z) {
        GalleryCallback callback = this.fragment;
        this.host.collectExistingFiles(this.paths, callback);
    }
}
