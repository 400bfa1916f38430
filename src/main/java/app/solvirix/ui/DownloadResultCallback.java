/*
 * Handles the Retrofit result for one page of a paged transfer in LutTransferDialog and decides
 * what happens next. A reply with a body does one of three things: it sends the next page through
 * uploadChunk, it reports the item with flag true after the last page, or it dismisses the dialog
 * once transferActive has been cleared. A missing body or a network failure clears transferActive
 * and reports the item with flag false, which stops later replies from sending more pages.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.io.File;

public final class DownloadResultCallback implements Callback {
    public final LutTransferDialog fragment;
    public final int pageIndex;

    public final long requestId;
    public final int pageCount;
    public final int itemIndex;
    public final int maxRetries;
    public final int itemId;
    public final long startTime;
    public final File targetFile;

    @Override
    public final void onResponse(Call call, Response response) {
        // A reply with no body starts no page and is reported as a failure.
        if (response.body() != null) {
            // Example with pageCount 3: pageIndex 1 gives nextPage 2, which is sent if the
            // transfer is still active. pageIndex 2 gives nextPage 3, which equals pageCount, so
            // the item is reported with flag true even when transferActive is false.
            int nextPage = pageIndex + 1;
            if (nextPage < pageCount && fragment.transferActive) {
                fragment.uploadChunk(itemId, itemIndex, requestId, maxRetries, pageCount, startTime, targetFile, nextPage);
            } else if (nextPage == pageCount) {
                fragment.reportFailure(itemId, itemIndex, requestId, true);
            } else if (!fragment.transferActive) {
                fragment.dismissAllowingStateLoss();
            }
        } else {
            fragment.transferActive = false;
            fragment.reportFailure(itemId, itemIndex, requestId, false);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        fragment.transferActive = false;
        t.getMessage();
        synchronized (ScopeLocks.class) {
        }
        fragment.reportFailure(itemId, itemIndex, requestId, false);
    }

    public DownloadResultCallback(
            LutTransferDialog fragment, int pageIndex, int pageCount, int itemId,
            int itemIndex, long requestId, int maxRetries, long startTime, File targetFile
    ) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.itemId = itemId;
        this.itemIndex = itemIndex;
        this.requestId = requestId;
        this.maxRetries = maxRetries;
        this.startTime = startTime;
        this.targetFile = targetFile;
    }
}
