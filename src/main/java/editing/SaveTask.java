/*
 * Tracks the video transcode of one ExportStep. onProgress posts batch progress to the save
 * fragment. onStart inserts the video at the step's path into the gallery, stores the item's
 * rating and reports success only when the insert returned a URI. onFinish reports only failure.
 */
package editing;

import app.analytics.ImageHelper;
import app.analytics.ProgressListener;

import app.solvirix.ui.CyriNexSaveFragment;

import android.net.Uri;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class SaveTask implements ProgressListener {

    public final ExportStep owner;

    public SaveTask(ExportStep work) {
        this.owner = work;
    }

    @Override
    public void onStart() {
        ExportStep work = this.owner;
        ImageHelper helper1 = ImageHelper.getInstance();
        LlcApplication app1 = LlcApplication.getContext();
        String video_path1 = work.path;
        GalleryInfoEntity info1 = work.galleryInfo;
        String display_name1 = info1.getFileName();
        final Uri uri1 = helper1.insertVideoToGallery(app1, video_path1, display_name1);
        ImageHelper helper2 = ImageHelper.getInstance();
        LlcApplication app2 = LlcApplication.getContext();
        int rating1 = info1.getFileRating();
        helper2.saveVideoRating(app2, uri1, rating1);
        // Success depends only on the insert having produced a URI.
        boolean is_success1 = null != uri1;
        int x1 = work.originX;
        int y1 = work.originY;
        // Reported at the end of this item's share whether or not the insert worked.
        int progress1 = work.scaleProgress(100);
        EditSaveCallbacks target1 = work.target;
        CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) target1;
        fragment1.sendEditMessage(is_success1, x1, y1, progress1);
    }

    @Override
    public void onProgress(int percent) {
        // 99 % is reported as finished
        int adjusted = 99 == percent ? 100 : percent;
        ExportStep work1 = this.owner;
        int progress1 = work1.scaleProgress(adjusted);
        EditSaveCallbacks callbacks = work1.target;
        final CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) callbacks;
        // lastProgress is shared with EditTask, so only changed scaled values are posted. For item
        // 0 of 2, raw 98 gives 49, and raw 99, mapped to 100, gives 50.
        if (progress1 != fragment1.lastProgress) {
            fragment1.lastProgress = progress1;
            fragment1.postProgress(work1.index, work1.originY, progress1);
        }
    }

    /**
     * Success is reported from onStart, so only failures are handled here.
     */
    @Override
    public void onFinish(boolean is_success1) {
        if (is_success1) {
            return;
        }
        ExportStep work1 = this.owner;
        int x1 = work1.originX;
        int y1 = work1.originY;
        int progress1 = work1.scaleProgress(-1);
        EditSaveCallbacks target1 = work1.target;
        CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) target1;
        fragment1.sendEditMessage(false, x1, y1, progress1);
    }
}
