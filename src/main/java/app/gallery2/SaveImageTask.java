/*
 * A ProgressListener that writes EXIF data into a saved image and records the image's path.
 * onStart turns the bitmap's dimensions into strings and passes them to
 * ImageHelper.writeExifToFile, together with the entity's source path, name and rating and a flag
 * for whether an edit exists. It then appends the target path to the shared paths list and asks
 * the host to collect existing files for the callback. onFinish repeats only the collection with
 * the same list.
 */
package app.gallery2;

import app.analytics.ImageHelper;
import app.analytics.ProgressListener;
import app.analytics.ThreadLock;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class SaveImageTask implements ProgressListener {
    public final FileCheckBatch host;
    public final Bitmap bitmap;
    public final String filePath;
    public final GalleryInfoEntity entity;
    public final EditInfoEntity editEntity;
    public final ArrayList paths;
    public final GalleryCallback fragment;

    public SaveImageTask(FileCheckBatch host, Bitmap bitmap, String filePath,
                         GalleryInfoEntity entity, EditInfoEntity editEntity,
                         ArrayList paths, GalleryCallback fragment) {
        this.host = host;
        this.bitmap = bitmap;
        this.filePath = filePath;
        this.entity = entity;
        this.editEntity = editEntity;
        this.paths = paths;
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        Bitmap bitmap = this.bitmap;
        // width ends up holding the bitmap height and width2 the width. Each stays null unless
        // that dimension is positive; e.g. a 4000x0 bitmap passes "4000" and null.
        String width = null;
        String width2 = bitmap.getWidth() > 0 ? String.valueOf(bitmap.getWidth()) : null;
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2.getHeight() > 0) {
            width = String.valueOf(bitmap2.getHeight());
        }

        ImageHelper instance = ImageHelper.getInstance();
        LlcApplication.getContext();
        String filePath = this.filePath;
        String filePath2 = this.entity.getFilePath();
        String fileName = this.entity.getFileName();
        this.entity.getFileType();
        // The edited flag is true whenever an edit entity was supplied, whatever that entity
        // contains.
        boolean z = this.editEntity != null;
        int fileRating = this.entity.getFileRating();
        instance.getClass();
        ImageHelper.writeExifToFile(filePath, filePath2, fileName,
                true, z, width2, width, fileRating);

        // The target path, not the entity's own file path, is the one added for collection.
        this.paths.add(this.filePath);
        synchronized (ThreadLock.class) {
        }
        GalleryCallback callback = this.fragment;
        this.host.collectExistingFiles(this.paths, callback);
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onFinish(boolean z) {
        // onFinish reuses the same paths list, so any path appended in onStart is included again.
        GalleryCallback callback = this.fragment;
        this.host.collectExistingFiles(this.paths, callback);
    }
}
