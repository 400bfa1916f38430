package app.gallery2;

import app.analytics.ProgressListener;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

/**
 * Reports one exported video of a gallery export: when the transcode has written filePath, the
 * path joins paths; either way the host then counts the item.
 */
public final class SaveVideoTask implements ProgressListener {
    public final FileCheckBatch host;
    public final String filePath;
    public final GalleryInfoEntity entity;
    public final ArrayList paths;
    public final GalleryCallback fragment;

    public SaveVideoTask(FileCheckBatch host, String filePath, GalleryInfoEntity entity, ArrayList paths,
                         GalleryCallback fragment) {
        this.host = host;
        this.filePath = filePath;
        this.entity = entity;
        this.paths = paths;
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        this.paths.add(this.filePath);
        this.host.collectExistingFiles(this.paths, this.fragment);
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onFinish(boolean z) {
        this.host.collectExistingFiles(this.paths, this.fragment);
    }
}
