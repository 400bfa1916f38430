/*
 * Tracks a multi-item save on the editing screen. After each item it records analytics for that
 * item, advances the next index, increments a shared counter and takes one task from the
 * activity's queue. It posts a completion task once the last index is reached. Progress reaches
 * the UI thread only while items remain, and video items also have their length read from metadata
 * for the analytics record.
 */
package app.listeners;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ScopeLocks;
import app.tasks.DebounceTask;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.io.IOException;
import java.util.HashMap;

public final class MediaSaveTask extends UtilityHolder {
    public final EditingParams host;
    /**
     * A single-element array, so the count is shared with whoever passed it in.
     */
    public final int[] progressCounter;
    /**
     * Index of the item after the last one saved; it starts at 0.
     */
    public int nextIndex = 0;

    public MediaSaveTask(EditingParams host, int[] counter) {
        super(0);
        this.host = host;
        this.progressCounter = counter;
    }

    public final void saveItem(int index) {
        EditInfoEntity info = host.activity.editRepository.getEditInfo(
                host.list.get(index).getFileKeyId());
        info.getEditId();
        synchronized (ScopeLocks.class) {
        }
        float[] aspectRatio = AppUtilManager.parseFloatArray(info.getEditRatio());
        // File type 3 also reports its playback length
        if (host.list.get(index).getFileType() == 3) {
            String videoDuration = getVideoDuration(host.activity,
                    host.list.get(index).getFileEditPath());
            trackSaveComplete(host.activity, aspectRatio, videoDuration);
        } else {
            trackSaveComplete(host.activity, aspectRatio, null);
        }
        nextIndex = index + 1;
        // Example: with host.index 3, saving index 2 sets nextIndex to 3 and posts the completion
        // task; earlier indices do not.
        if (nextIndex == host.index) {
            host.activity.runOnUiThread(new DebounceTask(this, host.index, 4));
        }
        progressCounter[0]++;
        // Each saved item and each finish removes the head of the activity's task queue.
        host.activity.taskQueue.poll();
    }

    public final void finishSave() {
        host.activity.taskQueue.poll();
        synchronized (ScopeLocks.class) {
        }
    }

    public final void reportProgress(int progress) {
        // Once nextIndex goes past host.index, later progress reports are dropped.
        if (nextIndex <= host.index) {
            host.activity.runOnUiThread(
                    new DeferredActionRunnable(host.index, progress, 1, this));
        }
    }

    // Returns the duration in whole seconds, or "" when it cannot be read
    private static String getVideoDuration(TransferBaseActivity activity, String fileEditPath) {
        String duration = "";
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.currentActivity, Uri.parse(fileEditPath));
            // Key 9 is the duration in milliseconds
            String durationMs = retriever.extractMetadata(9);
            // A missing duration counts as 0. Whole-number division drops the remainder, so 61500
            // ms becomes "61".
            duration = String.valueOf(Long.parseLong(durationMs == null ? "0" : durationMs) / 1000L);
            retriever.release();
            retriever.close();
        } catch (Exception e) {
            synchronized (ScopeLocks.class) {
            }
            if (retriever != null) {
                try {
                    retriever.release();
                    retriever.close();
                } catch (IOException e1) {
                    synchronized (ScopeLocks.class) {
                    }
                }
            }
        } catch (Throwable t) {
            if (retriever != null) {
                try {
                    retriever.release();
                    retriever.close();
                } catch (IOException e1) {
                    synchronized (ScopeLocks.class) {
                    }
                }
            }
            // Errors that are not Exceptions still release the retriever and are then rethrown.
            throw t;
        }
        return duration;
    }

    // A null duration records "MovieTimeSec" as null; an empty one leaves it out
    private static void trackSaveComplete(EditingActivity activity, float[] aspectRatio, String videoDuration) {
        // With tracking turned off, the activity's shared parameter map is left as it is.
        if (!AnalyticsTracker.isTrackingEnabled()) {
            return;
        }
        HashMap params = activity.analyticsParams;
        // The shared map is cleared first, so each event carries only this save's values.
        params.clear();
        params.put("ActionName", "SaveComplete");
        params.put("PhotoStyle", activity.editInfo.getEditPhotoStyleId());
        EditLutListBean lut = (EditLutListBean) activity.lutList.stream()
                .filter(new FilterPredicate(27)).findFirst().orElse(null);
        if (lut != null) {
            if (!TextUtils.isEmpty(lut.getCubeTitle())) {
                params.put("ApplyLutName", lut.getCubeTitle());
            }
            if (!TextUtils.isEmpty(lut.getLutSource())) {
                params.put("ApplyLutSource", lut.getLutSource());
            }
        }
        // Trimming is recorded only when both ratio values exist and neither is negative. If both
        // are zero a fixed label is used; otherwise their whole parts are joined with a colon, so
        // 16.0 and 9.0 give "16:9".
        if (aspectRatio != null && aspectRatio.length >= 2) {
            float width = aspectRatio[0];
            if (width >= 0.0F) {
                float height = aspectRatio[1];
                if (height >= 0.0F) {
                    params.put("Trimming",
                            width == 0.0F && height == 0.0F ? "\u30aa\u30ea\u30b8\u30ca\u30eb"
                            : (int) aspectRatio[0] + ":" + (int) aspectRatio[1]);
                }
            }
        }
        if (videoDuration == null) {
            params.put("MovieTimeSec", null);
        } else if (!TextUtils.isEmpty(videoDuration)) {
            params.put("MovieTimeSec", videoDuration);
        }
        AnalyticsTracker.trackScreen("\u4fdd\u5b58\u5b8c\u4e86\u753b\u9762", params);
    }
}
