/*
 * Waits for one Boolean result, then uses the shared LlcService to transfer items startIndex to
 * endIndex from the fragment's file path, reporting to an ImageTransferListener. On success the
 * result is passed on both as the resolution flag and as the listener's count-suppression flag. On
 * error the same transfer runs with both flags false, so a failure never stops the transfer from
 * starting.
 */
package app.solvirix.ui;

import androidx.lifecycle.LifecycleOwner;

import app.analytics.ThreadLock;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import com.zennolor.jp.lumixlab.service.LlcService;

public final class GalleryTransferSubscriber implements SingleObserver {
    public final int endIndex;
    public final LifecycleOwner lifecycle;
    public final int startIndex;
    public final RawSaveProgressFragment transferFragment;

    public GalleryTransferSubscriber(RawSaveProgressFragment transferFragment, LifecycleOwner lifecycle, int startIndex, int endIndex) {
        this.transferFragment = transferFragment;
        this.lifecycle = lifecycle;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * The disposable is not kept, so this observer offers no way to cancel the upstream.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
        RawSaveProgressFragment fragment = this.transferFragment;
        synchronized (ThreadLock.class) {
        }
        LlcService llcService = LlcService.instance;
        LifecycleOwner lifecycle = this.lifecycle;
        llcService.expandRequests(lifecycle, fragment.filePath, this.startIndex, this.endIndex, false, false, 1, fragment.items, new ImageTransferListener(fragment, false));
    }

    @Override
    public void onSuccess(Object result) {
        // A null result fails on unboxing, and a result that is not a Boolean fails on the cast.
        boolean fullResolution = (Boolean) result;
        RawSaveProgressFragment fragment = this.transferFragment;
        synchronized (ThreadLock.class) {
        }
        LlcService llcService = LlcService.instance;
        LifecycleOwner lifecycle = this.lifecycle;
        llcService.expandRequests(lifecycle, fragment.filePath, this.startIndex, this.endIndex, false, fullResolution, 1, fragment.items, new ImageTransferListener(fragment, fullResolution));
    }
}
