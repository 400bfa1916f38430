/*
 * Receives the count from the LUT delete-all step and either hands the work to EditRenderTask or
 * ends the flow. Its fields carry the LUT list from before the delete, the edit list, and the
 * fragment's filter chain and pipeline into that task. The task then reads them on a worker
 * thread.
 */
package app.cyrinex;

import app.analytics.FilterChain;
import app.analytics.ThreadLock;

import filter.FilterPipeline;

import app.solvirix.ui.GalleryDialogFragment2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.List;

public final class LutEditObserver implements SingleObserver {
    public final List luts;
    public final List edits;
    public final FilterChain editor;
    public final FilterPipeline renderer;
    public final CyriNexListener target;

    public LutEditObserver(CyriNexPresenter self,
                           List luts,
                           List edits,
                           FilterChain tracker,
                           FilterPipeline disposable,
                           CyriNexListener presenter) {
        this.luts = luts;
        this.edits = edits;
        this.editor = tracker;
        this.renderer = disposable;
        this.target = presenter;
    }

    /**
     * An error from the delete step still ends the flow with completion, so the dialog is not left
     * waiting.
     */
    @Override
    public final void onError(Throwable t) {
        ((GalleryDialogFragment2) target).sendCompletion();
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        Integer num = (Integer) t;
        // Waits until no other thread holds the ThreadLock class monitor.
        synchronized (ThreadLock.class) {
        }
        // Rendering starts only when rows were deleted. A zero count ends here with no rendering
        // and signals completion directly.
        if (num.intValue() > 0) {
            // The render task runs on LlcApplication.executor, off the main thread on which this
            // callback is observed.
            LlcApplication.executor.execute(new EditRenderTask(this));
        } else {
            ((GalleryDialogFragment2) target).sendCompletion();
        }
    }
}
