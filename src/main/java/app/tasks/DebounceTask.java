package app.tasks;

import app.binding.DetailPanelBinding2;
import app.listeners.BlurSeekDelayListener;
import app.listeners.EditSaveCallback;
import app.listeners.UiThreadCallback;
import app.solvirix.ui.CommunityDownloadFragment2;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;
import com.zennolor.jp.lumixlab.widget.GalleryEventListener;
import com.zennolor.jp.lumixlab.widget.GalleryView;
import com.zennolor.jp.lumixlab.widget.GalleryListener;

/**
 * A deferred step with one int value (a progress, position, page or count), run later on a view
 * or a handler; the mode picks what it does with the target.
 */
public final class DebounceTask implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;

    public DebounceTask(Object target, int value, int mode) {
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
                // Save progress goes to the progress dialog.
                ((EditSaveCallback) target).outer.activity.gestureHelper.updateProgress(value);
                return;
            case 3:
                // Single-photo save progress goes to the save dialog.
                ((UiThreadCallback) target).listener.activity.gestureHelper.updateProgress(value);
                return;
            case 5: {
                // Only the last density of a quick run of changes is applied.
                TemplateAddFrameActivity activity = ((BlurSeekDelayListener) target).activity;
                activity.frame.setBlurDensity(value);
                activity.templateLive.setValue(activity.frame);
                return;
            }
            case 6: {
                // value is the number of LUTs; the ones before selectedIndex are done.
                CommunityDownloadFragment2 fragment = (CommunityDownloadFragment2) target;
                if (!fragment.isRemoving() && fragment.isVisible()) {
                    fragment.updateProgress(fragment.completedCount, fragment.selectedIndex, value);
                }
                return;
            }
            case 7:
                // The row at this position shows the new cut time.
                ((GalleryFragment) target).galleryAdapter.notifyItemChanged(value);
                return;
            case 8:
                ((ShutterRemoteControlFragment) target).handleOperation(value);
                return;
            case 10:
                ((GalleryView) target).filterPopup.galleryAdapter.notifyItemChanged(value);
                return;
            case 11: {
                GalleryListener callback = ((GalleryEventListener) target).host.callback;
                if (callback != null) {
                    callback.onPageSelected(value);
                }
                return;
            }
            default:
                return;
        }
    }
}
