/*
 * Continues a folder transfer once a single boolean check completes. On success or error, it asks
 * LlcService to expand requests for the host's session over the stored offset and limit, passing
 * the host's pending files. The boolean result becomes both the hasMore argument and the
 * listener's flag, and an error is treated as false.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.service.LlcService;

import io.reactivex.rxjava3.core.SingleObserver;

import java.util.ArrayList;

public final class ServiceResultCallback implements SingleObserver {

    public final FolderTransferFragment host;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final int offset;
    public final int limit;

    public ServiceResultCallback(FolderTransferFragment host, androidx.lifecycle.LifecycleOwner lifecycleOwner, int offset, int limit) {
        this.host = host;
        this.lifecycleOwner = lifecycleOwner;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
    }

    @Override
    public final void onError(Throwable throwable) {
        LlcService.instance.expandRequests(lifecycleOwner, host.sessionId, offset, limit, false, false,
                2, host.pendingFiles, new ImageTransferListener2(host, false));
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a non-null Boolean, because the cast and unboxing fail otherwise.
        boolean hasMore = (boolean) result;
        LlcService.instance.expandRequests(lifecycleOwner, host.sessionId, offset, limit, false, hasMore,
                2, host.pendingFiles, new ImageTransferListener2(host, hasMore));
    }
}
