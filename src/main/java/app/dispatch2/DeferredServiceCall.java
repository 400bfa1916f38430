/*
 * Holds every argument of one LlcService.transferImageAt call so the call can be handed over as a
 * Runnable and made later; run passes the fields back in the same order they were given to the
 * constructor.
 */
package app.dispatch2;

import com.zennolor.jp.lumixlab.service.LlcService;

import java.util.List;

import transfer.TransferCallback;

public final class DeferredServiceCall implements Runnable {
    public final LlcService service;

    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public final String developmentCode;

    public final int page;

    public final int pageSize;

    public final boolean includeRaw;

    public final boolean fromCache;

    public final int sortOrder;

    /**
     * Only the reference is stored, so later changes to this list by its owner are seen when run
     * executes.
     */
    public final List items;

    public final int count;

    public final TransferCallback listener;
    public DeferredServiceCall(LlcService service, androidx.lifecycle.LifecycleOwner lifecycleOwner, String developmentCode, int page, int pageSize, boolean includeRaw, boolean fromCache, int sortOrder, List items, int count, TransferCallback listener) {
        this.service = service;
        this.lifecycleOwner = lifecycleOwner;
        this.developmentCode = developmentCode;
        this.page = page;
        this.pageSize = pageSize;
        this.includeRaw = includeRaw;
        this.fromCache = fromCache;
        this.sortOrder = sortOrder;
        this.items = items;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public void run() {
        // There are no checks or catch here, so any exception from transferImageAt reaches whoever
        // runs this task.
        service.transferImageAt(lifecycleOwner, developmentCode, page, pageSize,
                includeRaw, fromCache, sortOrder, items, count, listener);
    }
}
