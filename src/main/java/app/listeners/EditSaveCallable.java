/*
 * Writes EXIF metadata for an edited image into the file named fileName, as a Callable that a
 * caller can run off the UI thread. It collects the bitmap's width and height as strings, the
 * entity's file path and rating, and the activity's cacheKey, then hands them to
 * ImageHelper.writeExifToFile. It returns an empty string once the write call has returned.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.Callable;

import app.analytics.ImageHelper;

public final class EditSaveCallable implements Callable
{
    public final GalleryInfoEntity entity;

    public final EditingActivity activity;

    public final Bitmap bitmap;

    public final String fileName;

    public EditSaveCallable(EditingActivity activity, Bitmap bitmap, String fileName, GalleryInfoEntity entity)
    {
        this.activity= activity;
        this.bitmap= bitmap;
        this.fileName= fileName;
        this.entity = entity;
    }

    @Override
    public final Object call()
    {
        EditingActivity activity = this.activity;

        int requestCode= EditingActivity.EDIT_REQUEST_CODE;

        Bitmap bitmap= this.bitmap;

        String heightStr= null;
        String widthStr= null;

        // sizes that are not positive are passed on as null
        int size = bitmap.getWidth();
        if(size > 0)
            widthStr= String.valueOf(bitmap.getWidth());

        // For example, a 4000x3000 bitmap gives "4000" and "3000", while a zero height leaves
        // heightStr null.
        size= bitmap.getHeight();
        if (size > 0)
            heightStr= String.valueOf(bitmap.getHeight());

        ImageHelper.getInstance();

        GalleryInfoEntity entity = this.entity;

        String filePath = entity.getFilePath();
        String cacheKey= activity.cacheKey;

        int fileType = entity.getFileType();
        int rating = entity.getFileRating();

        // The false and true flags are passed as they stand. The entity supplies only its path and
        // rating here.
        ImageHelper.writeExifToFile(this.fileName, filePath, cacheKey, false, true, widthStr, heightStr, rating);

        return "";
    }
}
