/*
 * Decodes the gallery entity's file at the given width and height with the given Glide request
 * options through the shared ImageHelper, and returns the bitmap to whoever runs the Callable.
 * Mode 0 and every other mode take the same steps, so mode only chooses the switch branch.
 */
package app.listeners;

import app.analytics.ImageHelper;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.Callable;

public final class ThumbnailTask implements Callable {
    public final int height;
    public final int width;
    public final int mode;
    public final GalleryInfoEntity entity;
    public final com.bumptech.glide.request.RequestOptions requestOptions;

    /**
     * The constructor takes width before height, and loadBitmapWithRequest receives the file type,
     * width, height, path and options in that order.
     */
    public ThumbnailTask(GalleryInfoEntity entity, int w, int h, com.bumptech.glide.request.RequestOptions opts, int mode) {
        this.mode = mode;
        this.entity = entity;
        this.width = w;
        this.height = h;
        this.requestOptions = opts;
    }

    @Override
    public final Object call() {
        int n = mode;
        switch (n) {
            case 0:
                ImageHelper helper = ImageHelper.getInstance();
                int fileType = entity.getFileType();
                String filePath = entity.getFilePath();
                com.bumptech.glide.request.RequestOptions req = requestOptions;
                int h = height;
                int w = width;
                return helper.loadBitmapWithRequest(fileType, w, h, filePath, req);
            default:
                int defaultIndex = AutoTransferFilesPreviewActivity.DEFAULT_POSITION;
                ImageHelper helper1 = ImageHelper.getInstance();
                int fileType1 = entity.getFileType();
                String filePath1 = entity.getFilePath();
                com.bumptech.glide.request.RequestOptions req1 = requestOptions;
                int h1 = height;
                int w1 = width;
                return helper1.loadBitmapWithRequest(fileType1, w1, h1, filePath1, req1);
        }
    }
}
