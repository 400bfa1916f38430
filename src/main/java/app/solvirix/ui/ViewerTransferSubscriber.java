/*
 * Waits for one Boolean result, then uses the shared LlcService to transfer items startIndex to
 * endIndex from the fragment's source path, reporting to a ViewerImageTransferListener.
 * forceRefresh is passed through unchanged. On success the result becomes both the resolution flag
 * and the listener's own flag; on error both are false, so a failed lookup still starts the
 * transfer.
 */
package app.solvirix.ui;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import com.zennolor.jp.lumixlab.service.LlcService;

import java.util.ArrayList;

public final class ViewerTransferSubscriber implements SingleObserver {
    public final RawTransferFragment fragment;
    public final int startIndex;
    public final int endIndex;
    public final boolean forceRefresh;

    public ViewerTransferSubscriber(RawTransferFragment fragment, int startIndex, int endIndex, boolean forceRefresh) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.forceRefresh = forceRefresh;
    }

    /**
     * The disposable is dropped, so the upstream cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
        LlcService llcService = LlcService.instance;
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // this callback depends on the view still existing.
        LifecycleOwner lifecycle = this.fragment.getViewLifecycleOwner();
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        boolean forceRefresh = this.forceRefresh;
        RawTransferFragment fragment = this.fragment;
        ArrayList arrayList = fragment.items;
        ViewerImageTransferListener viewerImageTransferListener = new ViewerImageTransferListener(fragment, false);
        llcService.expandRequests(lifecycle, fragment.sourcePath, startIndex, endIndex, forceRefresh, false, 0, arrayList, viewerImageTransferListener);
    }

    @Override
    public void onSuccess(Object result) {
        // A null result, or one that is not a Boolean, fails here before any transfer starts.
        boolean fullResolution = (Boolean) result;
        LlcService llcService = LlcService.instance;
        LifecycleOwner lifecycle = this.fragment.getViewLifecycleOwner();
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        boolean forceRefresh = this.forceRefresh;
        RawTransferFragment fragment = this.fragment;
        ArrayList arrayList = fragment.items;
        ViewerImageTransferListener viewerImageTransferListener = new ViewerImageTransferListener(fragment, fullResolution);
        // Passes 0 as the seventh argument, where the gallery subscriber passes 1.
        llcService.expandRequests(lifecycle, fragment.sourcePath, startIndex, endIndex, forceRefresh, fullResolution, 0, arrayList, viewerImageTransferListener);
    }
}
