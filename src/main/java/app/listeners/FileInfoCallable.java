/*
 * Returns ImageHelper.readExifByType for one gallery entry's creation time, file type and path
 * when called. Both switch branches run the same code, so mode does not change the result.
 */
package app.listeners;

import app.analytics.ImageHelper;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.Callable;

public final class FileInfoCallable implements Callable {
    public final int mode;
    /**
     * Read only when call runs, so changes made to the entity before then are seen.
     */
    public final GalleryInfoEntity entity;

    public FileInfoCallable(int mode, GalleryInfoEntity entity) {
        this.mode = mode;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                {
                    // The returned instance is discarded; readExifByType is a static call.
                    ImageHelper.getInstance();
                    int fileType = entity.getFileType();
                    String filePath = entity.getFilePath();
                    long fileCreateTime = entity.getFileCreateTime();
                    return ImageHelper.readExifByType(fileCreateTime, fileType, filePath);
                }
            default:
                {
                    ImageHelper.getInstance();
                    int fileType = entity.getFileType();
                    String filePath = entity.getFilePath();
                    long fileCreateTime = entity.getFileCreateTime();
                    return ImageHelper.readExifByType(fileCreateTime, fileType, filePath);
                }
        }
    }
}
