/*
 * Groups many unrelated callback bodies into one class. Each instance carries three untyped values
 * and an int selector, and whichever interface method is called casts those values to the types
 * its body expects. accept, apply, onImageLoaded and onNetworkResponse branch on the selector; the
 * other methods ignore it, so callers must pair the right selector with the right value order. The
 * largest bodies form an SQLite-backed event store: selector 12 writes an event with its context,
 * chunked payload and metadata; 13 reads events back and rejoins chunks; the default apply builds
 * a dropped-event metrics report; storeEvent runs selector 12 inside a transaction. The rest
 * update gallery and burst thumbnails and LUT download state, publish shared state under a lock,
 * bridge an Rx emitter to a coroutine, and handle HTTP responses for identity hits and rules
 * downloads.
 */
package app.analytics;

import app.listeners.DatabaseTask;
import app.listeners.EditFilePredicate;

import app.solvirix.ui.CyriNexInfoApplier;
import app.solvirix.ui.LutCommunityFragment;

import app.gallery.BurstAdapter;
import app.gallery.BurstItemViewHolder;
import app.gallery.GalleryAdapter;
import app.gallery.GalleryItemViewHolder;

import app.dispatch.TaskRunner;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.ViewGroup;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implements every callback interface at once, so one instance can be handed to any of them. Each
 * method reads owner, second and third through casts, so a wrong pairing of selector and values
 * fails with ClassCastException only when that method runs.
 */
public final class CallbackDispatcher implements io.reactivex.rxjava3.functions.Consumer, reactive.Schedulable, services.ResponseCallback, thumbnail.ThumbnailCallback, AdobeCallback, imaging.BitmapCallback, sync.GuardedTask, eventstore.StoreFunction {

    // Chooses which callback body runs; the other fields hold the values it works on.
    public final int selector;

    /**
     * Cast differently by each body, for example to an adapter, fragment, event store, scheduler
     * or the entity whose thumbnail is saved.
     */
    public final Object owner;
    /**
     * second and third carry the remaining inputs of each body, and their order matters:
     * storeEvent passes the event as second and the target as third because selector 12 casts them
     * that way.
     */
    public final Object second;
    public final Object third;

    /**
     * Stores the values as given without checking them; the selector comes last here but only
     * decides branching in the methods that switch on it.
     */
    public CallbackDispatcher(Object owner, Object second, Object third, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.second = second;
        this.third = third;
    }

    /**
     * Ignores the selector. owner must be a GalleryInfoEntity, second an EditingActivity and third
     * an EditInfoEntity.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap skips the JPEG write, but the database task below is still posted.
        if (bitmap != null) {
            ImageHelper.getInstance().saveJpeg(ImageHelper.getInstance().getThumbnailPath(((GalleryInfoEntity) this.owner).getFileEditId()), bitmap);
        }
        EditingActivity listener = (EditingActivity) (editing.EditingListener) this.second;
        Runnable task = new DatabaseTask(listener, true, (EditInfoEntity) this.third);
        // Posted through runOnUiThread so the DatabaseTask runs on the activity's main thread,
        // whichever thread delivered the bitmap.
        listener.runOnUiThread(task);
    }

    /**
     * Selectors 0, 5 and 6 have their own bodies, and every other value falls to the gallery
     * filter body at the end.
     */
    @Override
    public void accept(final Object value) throws IOException {
        switch (this.selector) {
            case 0:
                // Wraps the bitmap with the application's resources so the drawable takes their
                // density. A null bitmap is forwarded as a null drawable with the same ids, and
                // the index passed is always -1.
                final Bitmap bitmap = (Bitmap) value;
                thumbnail.ThumbnailCallback callback = (thumbnail.ThumbnailCallback) this.owner;
                String itemUuid = (String)this.second;
                String createdUuid = (String)this.third;
                if (bitmap == null) {
                    callback.onImageLoaded(itemUuid, -1, createdUuid, null);
                } else {
                    callback.onImageLoaded(itemUuid, -1, createdUuid, new BitmapDrawable(LlcApplication.getContext().getResources(), bitmap));
                }
                break;
            // The stream in third is closed after shareFile returns; an IOException from close
            // leaves this method through its throws clause.
            case 5:
                ((EditingActivity) this.owner).shareFile((File) this.second, false);
                ((FileOutputStream) this.third).close();
                break;
            case 6:
                final LutCommunityFragment fragment = (LutCommunityFragment)this.owner;
                // Whether the LUT file exists on disk decides both whether the entity is cached
                // and the downloaded flag set below.
                final boolean isExist = ImageHelper.getInstance().isExistingFile(((LutInfoEntity)this.second).getLutPath());
                if (isExist) {
                    fragment.cachedLuts.add((LutInfoEntity)this.second);
                }
                // downloadStarted selects the batch path; otherwise the result applies to the
                // single selectedLut at selectedIndex.
                if (fragment.downloadStarted) {
                    final CommunityLutsTopBean.LutsBean targetLutBean = (CommunityLutsTopBean.LutsBean)this.third;
                    targetLutBean.setDownloaded(isExist);
                    // indexOf relies on the bean's equals. A result of -1 means the bean is not in
                    // lutBeans, so no single row is refreshed.
                    final int index = fragment.lutBeans.indexOf(targetLutBean);
                    if (index >= 0) {
                        fragment.adapter.notifyItemChanged(index);
                    } else {
                        Objects.toString(targetLutBean);
                        synchronized (ThreadLock.class) {
                        }
                    }
                    // The batch summary runs only once initialized is set. tempList is cleared
                    // afterwards so the summary is not shown again for the same batch.
                    if (fragment.initialized) {
                        fragment.adapter.notifyDataSetChanged();
                        if (fragment.allDownloaded()) {
                            fragment.showDownloadedState();
                        } else {
                            fragment.showDownloadButton();
                        }
                        if (fragment.tempList != null) {
                            // Counts downloaded beans in tempList. Example: 5 beans with 3
                            // downloaded gives the partial-failure message; 0 downloaded gives the
                            // all-failed message, which also covers an empty list; 5 of 5 gives
                            // the success message and records 5 successes.
                            int successCount = 0;
                            for (final CommunityLutsTopBean.LutsBean bean : (ArrayList<CommunityLutsTopBean.LutsBean>) fragment.tempList) {
                                if (bean.isDownloaded()) {
                                    ++successCount;
                                }
                            }
                            if (successCount == 0) {
                                fragment.onDownloadFailed(fragment.context.getString(R.string.ts_download_all_fail));
                            } else if (successCount < fragment.tempList.size()) {
                                fragment.onDownloadFailed(fragment.context.getString(R.string.ts_download_partially_fail));
                            } else {
                                // onDownloadFailed is called with the success string too; only the
                                // string differs between the three outcomes.
                                fragment.onDownloadFailed(fragment.context.getString(R.string.ts_sucess_download));
                                ReviewFlowManager.getInstance2().addLutSuccess(successCount);
                            }
                        }
                        fragment.tempList = null;
                    }
                } else {
                    // Single-download path: shows the success string, sets the selected bean's
                    // flag from isExist, refreshes its row at selectedIndex and records one
                    // success.
                    fragment.onDownloadFailed(fragment.context.getString(R.string.ts_sucess_download));
                    fragment.selectedLut.setDownloaded(isExist);
                    fragment.adapter.notifyItemChanged(fragment.selectedIndex);
                    if (fragment.allDownloaded()) {
                        fragment.showDownloadedState();
                    }
                    ReviewFlowManager.getInstance2().addLutSuccess(1);
                }
                break;
            default:
                // value must be a list of EditInfoEntity. For each one, any match in allEntities
                // found with EditFilePredicate built with 4 is passed to CyriNexInfoApplier built
                // with 1, and an entity with no match is skipped.
                final GalleryFilterPopup overlay = (GalleryFilterPopup)this.owner;
                final List<EditInfoEntity> items = (List<EditInfoEntity>) value;
                for (final EditInfoEntity entity : items) {
                    overlay.allEntities.stream().filter(new EditFilePredicate(entity, 4)).findAny().ifPresent(new CyriNexInfoApplier(entity, 1));
                }
                // Posted to the main handler, so the TaskRunner with selector 11 runs on the main
                // thread after this loop has applied every entity. Third is passed as the gallery
                // entity and second as the list.
                LlcApplication.mainHandler.post(new TaskRunner(overlay, (GalleryInfoEntity)this.third, (List)this.second, 11));
                break;
        }
    }

    /**
     * Selector 13 reads events from a cursor, 12 inserts one event and returns its row id, and any
     * other value builds a metrics report from a dropped-event cursor.
     */
    @Override
    public Object apply(final Object o) {
        switch (this.selector) {
            case 13:
                // Columns read below: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4
                // encoding name, 5 inline payload, 6 code, 7 inline flag. Each row becomes a
                // PersistedEvent appended to the list in second, and the method returns null.
                final Cursor cursor = (Cursor) o;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // A non-zero column 7 means the payload is stored in the row itself; zero
                    // means it is held as chunks in event_payloads.
                    final boolean inline = cursor.getInt(7) != 0;
                    transport.TransportEventBuilder builder = new transport.TransportEventBuilder();
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A null transport name ends the whole read with NullPointerException, leaving
                    // the events already added in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the store's DEFAULT_ENCODING, here
                        // and in the chunked branch.
                        encoding.PayloadEncoding inlineEncoding = encodingName == null ? eventstore.LocalEventStore.DEFAULT_ENCODING : encoding.PayloadEncoding.of(encodingName);
                        builder.payload = new transport.EncodedData(inlineEncoding, cursor.getBlob(5));
                    } else {
                        String string = cursor.getString(4);
                        encoding.PayloadEncoding payloadEncoding = string == null ? eventstore.LocalEventStore.DEFAULT_ENCODING : encoding.PayloadEncoding.of(string);
                        eventstore.LocalEventStore sqLiteEventStore = (eventstore.LocalEventStore) this.owner;
                        // Chunks are ordered by sequence_num so they join in the order selector 12
                        // wrote them.
                        Cursor query = sqLiteEventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, (String)null, (String)null, "sequence_num");
                        try {
                            ArrayList list = new ArrayList();
                            // The first pass sums chunk lengths so the result array is allocated
                            // once. Example: chunks of 3, 3 and 2 bytes give an 8-byte array
                            // filled at offsets 0, 3 and 6.
                            int i = 0;
                            while (query.moveToNext()) {
                                byte[] out = query.getBlob(0);
                                list.add(out);
                                i += out.length;
                            }
                            byte[] bytes = new byte[i];
                            int size = 0;
                            for (int i1 = 0; i1 < list.size(); ++i1) {
                                byte[] out = (byte[])list.get(i1);
                                System.arraycopy(out, 0, bytes, size, out.length);
                                size += out.length;
                            }
                            builder.payload = new transport.EncodedData(payloadEncoding, bytes);
                        } finally {
                            // The payload cursor is closed even if reading a blob throws.
                            query.close();
                        }
                    }
                    // Column 6 may be null; in that case the builder's code is left unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    final transport.TransportTarget target = (transport.TransportTarget) this.third;
                    // third supplies the one target shared by every event in this cursor.
                    eventstore.PersistedEvent persistedEvent = new eventstore.PersistedEvent(id, target, builder.build());
                    ((ArrayList<eventstore.PersistedEvent>) this.second).add(persistedEvent);
                }
                return null;
            case 12:
                // Receives the database from runInTransaction in storeEvent. Returns -1 when the
                // store is full, otherwise the id of the new events row.
                final SQLiteDatabase database = (SQLiteDatabase)o;
                final eventstore.LocalEventStore sQLiteEventStore = (eventstore.LocalEventStore) this.owner;
                final long simpleQueryForLong = sQLiteEventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                final long simpleQueryForLong2 = sQLiteEventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Used size is page count times page size; for example 100 pages of 4096 bytes is
                // 409600 bytes. Reaching the configured maximum drops the event instead of writing
                // it.
                final long usedSize = simpleQueryForLong * simpleQueryForLong2;
                final eventstore.EventStoreConfig config = sQLiteEventStore.config;
                final long maxSize = config.getMaxStorageSize();
                final transport.TransportEvent event = (transport.TransportEvent) this.second;
                Long rowId;
                if (usedSize >= maxSize) {
                    // The drop is recorded with reason CACHE_FULL and a count of 1 for the event's
                    // transport name, and nothing is inserted.
                    sQLiteEventStore.recordLogEventDropped(1L, metrics.DropReason.CACHE_FULL, event.getTransportName());
                    rowId = -1L;
                } else {
                    final transport.TransportTarget target = (transport.TransportTarget) this.third;
                    // Reuses the transport_contexts row already stored for this target, or inserts
                    // a new one with next_request_ms 0. Extras, when present, are stored as Base64
                    // with default flags.
                    final Long existingId = eventstore.LocalEventStore.getTransportContextId(database, target);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    }
                    else {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", target.getBackendName());
                        contentValues.put("priority", priority.PriorityMapping.toValue(target.getPriority()));
                        contentValues.put("next_request_ms", 0);
                        if (target.getExtras() != null) {
                            contentValues.put("extras", Base64.encodeToString(target.getExtras(), 0));
                        }
                        contextId = database.insert("transport_contexts", (String)null, contentValues);
                    }
                    final int maxBlobSize = config.getMaxBlobSize();
                    final byte[] payloadBytes = event.getEncodedPayload().bytes;
                    // Payloads of up to maxBlobSize bytes are stored inline. Larger ones leave an
                    // empty payload in the events row and are written to event_payloads instead.
                    final boolean isInline = payloadBytes.length <= maxBlobSize;
                    final ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", contextId);
                    contentValues2.put("transport_name", event.getTransportName());
                    contentValues2.put("timestamp_ms", event.getEventMillis());
                    contentValues2.put("uptime_ms", event.getUptimeMillis());
                    contentValues2.put("payload_encoding", event.getEncodedPayload().encoding.name);
                    contentValues2.put("code", event.getCode());
                    contentValues2.put("num_attempts", 0);
                    contentValues2.put("inline", isInline);
                    contentValues2.put("payload", isInline ? payloadBytes : new byte[0]);
                    // The new row id becomes event_id for the chunk and metadata rows below;
                    // SQLiteDatabase.insert returns -1 on failure.
                    final long insert = database.insert("events", (String)null, contentValues2);
                    if (!isInline) {
                        // Payloads larger than one row are split into ordered chunks.
                        for (int chunkCount = (int)Math.ceil(payloadBytes.length / (double)maxBlobSize), j = 1; j <= chunkCount; ++j) {
                            // Chunk j covers bytes from (j-1)*max up to min(j*max, length).
                            // Example: 2500 bytes with max 1000 gives ceil(2.5)=3 chunks, 0-1000,
                            // 1000-2000 and 2000-2500, numbered 1 to 3.
                            final byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (j - 1) * maxBlobSize, Math.min(j * maxBlobSize, payloadBytes.length));
                            final ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", insert);
                            contentValues3.put("sequence_num", j);
                            contentValues3.put("bytes", copyOfRange);
                            database.insert("event_payloads", (String)null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes one event_metadata row. Keys and values are cast
                    // to String, so entries of other types fail here.
                    for (final Object item : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                        final Map.Entry entry = (Map.Entry) item;
                        final ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", insert);
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        database.insert("event_metadata", (String)null, contentValues4);
                    }
                    rowId = insert;
                }
                // Returned boxed; storeEvent unboxes it and treats values below 1 as not stored.
                return rowId;
            default:
                // Columns: 0 log source, 1 drop reason code, 2 dropped count. second is the map
                // that groups results by source, and third is the MetricsBuilder being filled.
                final Cursor metricsCursor = (Cursor) o;
                final HashMap<String, List<metrics.DroppedEvent>> hashMap = (HashMap<String, List<metrics.DroppedEvent>>)this.second;

                while (metricsCursor.moveToNext()) {
                    final String logSource = metricsCursor.getString(0);
                    final int reasonCode = metricsCursor.getInt(1);
                    metrics.DropReason reason = metrics.DropReason.REASON_UNKNOWN;
                    // Maps the stored number to its DropReason. A number that matches none of them
                    // is logged as a warning and treated as REASON_UNKNOWN.
                    if (reasonCode != reason.number) {
                        if (reasonCode == metrics.DropReason.MESSAGE_TOO_OLD.number) {
                            reason = metrics.DropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == metrics.DropReason.CACHE_FULL.number) {
                            reason = metrics.DropReason.CACHE_FULL;
                        } else if (reasonCode == metrics.DropReason.PAYLOAD_TOO_BIG.number) {
                            reason = metrics.DropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == metrics.DropReason.MAX_RETRIES_REACHED.number) {
                            reason = metrics.DropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == metrics.DropReason.INVALID_PAYLOD.number) {
                            reason = metrics.DropReason.INVALID_PAYLOD;
                        } else if (reasonCode == metrics.DropReason.SERVER_ERROR.number) {
                            reason = metrics.DropReason.SERVER_ERROR;
                        } else {
                            logging.Logger.warn(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                            reason = metrics.DropReason.REASON_UNKNOWN;
                        }
                    }
                    final long droppedCount = metricsCursor.getLong(2);
                    // Creates a source's list the first time that source appears, so each source
                    // ends with one list holding all its reason rows.
                    if (!hashMap.containsKey(logSource)) {
                        hashMap.put(logSource, new ArrayList<metrics.DroppedEvent>());
                    }
                    final metrics.DroppedEventBuilder droppedBuilder = new metrics.DroppedEventBuilder();
                    droppedBuilder.reason = reason;
                    droppedBuilder.eventsDroppedCount = droppedCount;
                    hashMap.get(logSource).add(new metrics.DroppedEvent(droppedBuilder.eventsDroppedCount, droppedBuilder.reason));
                }
                final metrics.MetricsBuilder metricsBuilder = (metrics.MetricsBuilder) this.third;
                // Adds one LogSourceMetrics per map entry, each with an unmodifiable view of that
                // source's list; the order follows HashMap iteration, not cursor order.
                for (final Map.Entry<String, List<metrics.DroppedEvent>> sourceEntry : hashMap.entrySet()) {
                    final metrics.LogSourceMetricsBuilder sourceBuilder = new metrics.LogSourceMetricsBuilder();
                    sourceBuilder.logSource = sourceEntry.getKey();
                    sourceBuilder.droppedEvents = sourceEntry.getValue();
                    metricsBuilder.logSourceMetrics.add(new metrics.LogSourceMetrics(sourceBuilder.logSource, Collections.unmodifiableList(sourceBuilder.droppedEvents)));
                }
                final eventstore.LocalEventStore sqLiteEventStore2 = (eventstore.LocalEventStore) this.owner;
                final long now = sqLiteEventStore2.clock.getTime();
                final SQLiteDatabase db = sqLiteEventStore2.getDatabase();
                // Reads last_metrics_upload_ms in a separate transaction, and IndexedFunction
                // built with now and 1 turns that cursor into the TimeWindow.
                db.beginTransaction();
                metrics.TimeWindow timeWindow;
                try {
                    timeWindow = (metrics.TimeWindow) eventstore.LocalEventStore.withCursor(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new callbacks.IndexedFunction(now, 1));
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached; an
                    // exception rolls the transaction back and propagates.
                    db.endTransaction();
                }
                metricsBuilder.timeWindow = timeWindow;
                final metrics.GlobalMetricsBuilder globalBuilder = new metrics.GlobalMetricsBuilder();
                final metrics.StorageMetricsBuilder storageBuilder = new metrics.StorageMetricsBuilder();
                final long simpleQueryForLong3 = sqLiteEventStore2.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                final long simpleQueryForLong4 = sqLiteEventStore2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Current cache size uses the same page_count times page_size formula as selector
                // 12.
                storageBuilder.currentCacheSize = simpleQueryForLong3 * simpleQueryForLong4;
                // The reported maximum is read from EventStoreConfig.DEFAULT.
                storageBuilder.maxCacheSize = eventstore.EventStoreConfig.DEFAULT.maxStorageSize;
                globalBuilder.storageMetrics = new metrics.StorageMetrics(storageBuilder.currentCacheSize, storageBuilder.maxCacheSize);
                metricsBuilder.globalMetrics = new metrics.GlobalMetrics(globalBuilder.storageMetrics);
                metricsBuilder.appNamespace = (String) sqLiteEventStore2.appNameProvider.get();
                // Both lists are wrapped as unmodifiable before the report is built.
                return new metrics.MetricsReport(metricsBuilder.timeWindow, Collections.unmodifiableList(metricsBuilder.logSourceMetrics), metricsBuilder.globalMetrics, metricsBuilder.appNamespace);
        }
    }

    /**
     * Ignores the selector. owner is the scheduler, whose eventStore must be a LocalEventStore;
     * second is the target and third the event.
     */
    @Override
    public Object storeEvent() {
        final scheduling.UploadScheduler scheduler = (scheduling.UploadScheduler) this.owner;
        final eventstore.LocalEventStore eventStore = (eventstore.LocalEventStore) scheduler.eventStore;
        final transport.TransportTarget target = (transport.TransportTarget) this.second;
        final transport.TransportEvent event = (transport.TransportEvent) this.third;
        logging.Logger.debug("SQLiteEventStore", "Storing event with priority=%s, name=%s for destination %s", new Object[]{target.getPriority(), event.getTransportName(), target.getBackendName()});
        // Runs a selector 12 dispatcher inside the store's transaction, built with the event as
        // second and the target as third to match the casts in that body.
        final long longValue = (long) eventStore.runInTransaction(new CallbackDispatcher((Object) eventStore, (Object) event, (Object) target, 12));
        if (longValue >= 1L) {
            new eventstore.PersistedEvent(longValue, target, event);
        }
        // Schedules upload work for the target with 1 whether or not the event was stored.
        scheduler.workScheduler.schedule(target, 1);
        return null;
    }

    /**
     * Ignores the selector. owner is the scope, second the extra context, and third the block the
     * coroutine runs.
     */
    @Override
    public void subscribeTo(final streams.Emitter emitter) {
        final scopes.ExecutionContext coroutineContext = coroutines.ContextUtils.newContext((coroutines.Scope) this.owner, (scopes.ExecutionContext) this.second);
        final coroutines.BaseCoroutine coroutine = new rxbridge.EmitterCoroutine(coroutineContext, emitter);
        final rxbridge.CoroutineCancellable cancellable = new rxbridge.CoroutineCancellable(coroutine);
        // The coroutine is wrapped twice so that the emitter can hold it as its disposable.
        final disposal.CancellingDisposable disposableHandle = new disposal.CancellingDisposable(cancellable);
        final disposal.DisposableState disposed = disposal.DisposableState.DISPOSED;
        // Installs the new disposable unless the emitter is already disposed, then starts the coroutine.
        while (true) {
            final lifecycle.Disposable current = (lifecycle.Disposable) emitter.get();
            // If the emitter already holds DISPOSED, the new handle is disposed at once, and the
            // coroutine is still launched after the loop.
            if (current == disposal.DisposableState.DISPOSED) {
                disposableHandle.dispose();
                break;
            }
            do {
                // The handle is swapped in only if the emitter still holds current; the replaced
                // disposable is then disposed and the coroutine started. If the swap fails and the
                // value has changed, the outer loop reads it again; if it is unchanged, the swap
                // is retried.
                if (emitter.compareAndSet(current, disposableHandle)) {
                    if (current != null) {
                        current.dispose();
                    }
                    coroutine.launchWith(coroutines.StartMode.DEFAULT, coroutine, (rxbridge.SuspendBlock) this.third);
                    return;
                }
            } while (emitter.get() == current);
        }
        coroutine.launchWith(coroutines.StartMode.DEFAULT, coroutine, (rxbridge.SuspendBlock) this.third);
    }

    /**
     * Ignores both the selector and its argument. Setting the state, releasing signal, calling the
     * wrapped callback with true and clearing pendingCallback all happen under holder.lock. So
     * another thread that locks on it never sees the new state while pendingCallback is still set.
     */
    @Override
    public void call(final Object o) {
        final pendingStateMap.StateHolder holder = (pendingStateMap.StateHolder) this.owner;
        final pendingStateMap.SharedState state = (pendingStateMap.SharedState) this.second;
        final AdobeCallback callback = (AdobeCallback) this.third;
        synchronized (holder.lock) {
            holder.currentState = state;
            holder.signal.release();
            callback.call(true);
            holder.pendingCallback = null;
        }
    }

    /**
     * Selector 3 updates a burst item and any other value updates a gallery item; both do nothing
     * when the drawable is null.
     */
    @Override
    public void onImageLoaded(final String anObject, final int index, final String desc, final BitmapDrawable bitmapDrawable) {
        switch (this.selector) {
            case 3:
                final BurstAdapter burstAdapter = (BurstAdapter) this.owner;
                if (bitmapDrawable != null) {
                    final BurstItemViewHolder holder = (BurstItemViewHolder) (RecyclerView.ViewHolder) this.second;
                    // The tag check skips layout changes when the recycled holder now shows a
                    // different item id; the bean still stores the drawable either way.
                    if (holder.overlay.getTag().equals(anObject)) {
                        final int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
                        final int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
                        final ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
                        // The container takes the adapter's fixed item width and the image's
                        // intrinsic height, while the image view takes the full intrinsic size.
                        // Example: a 300x200 drawable with itemWidth 320 gives a 320x200 container
                        // and a 300x200 image.
                        layoutParams.width = burstAdapter.itemWidth;
                        layoutParams.height = intrinsicHeight;
                        holder.container.setLayoutParams(layoutParams);
                        final ViewGroup.LayoutParams layoutParams2 = holder.overlay.getLayoutParams();
                        layoutParams2.width = intrinsicWidth;
                        layoutParams2.height = intrinsicHeight;
                        holder.overlay.setLayoutParams(layoutParams2);
                        holder.overlay.setTag(anObject);
                        holder.overlay.setImageDrawable(bitmapDrawable);
                    }
                    final BurstInfoResponseBean.DataBean.DataChild bean = (BurstInfoResponseBean.DataBean.DataChild) this.third;
                    bean.setBitmapDrawable(bitmapDrawable);
                    bean.setDownloadSuccess(true);
                    break;
                }
                break;
            default:
                final GalleryAdapter adapter = (GalleryAdapter) this.owner;
                if (bitmapDrawable != null) {
                    final GalleryItemViewHolder holder2 = (GalleryItemViewHolder) (RecyclerView.ViewHolder) this.second;
                    // Same rule as the burst branch, with thumbnailWidth as the container width.
                    if (holder2.imageView.getTag().equals(anObject)) {
                        final int intrinsicWidth2 = bitmapDrawable.getIntrinsicWidth();
                        final int intrinsicHeight2 = bitmapDrawable.getIntrinsicHeight();
                        final ViewGroup.LayoutParams layoutParams3 = holder2.container.getLayoutParams();
                        layoutParams3.width = adapter.thumbnailWidth;
                        layoutParams3.height = intrinsicHeight2;
                        holder2.container.setLayoutParams(layoutParams3);
                        final ViewGroup.LayoutParams layoutParams4 = holder2.imageView.getLayoutParams();
                        layoutParams4.width = intrinsicWidth2;
                        layoutParams4.height = intrinsicHeight2;
                        holder2.imageView.setLayoutParams(layoutParams4);
                        holder2.imageView.setTag(anObject);
                        holder2.imageView.setImageDrawable(bitmapDrawable);
                    }
                    final GalleryInfoResponseBean.DataBean.DataChild bean2 = (GalleryInfoResponseBean.DataBean.DataChild) this.third;
                    bean2.setBitmapDrawable(bitmapDrawable);
                    bean2.setDownloadSuccess(true);
                    break;
                }
                break;
        }
    }

    /**
     * Selector 2 handles an identity hit response and any other value a rules download.
     * handleRetry gets true on the paths logged as not retried and false on the paths logged as
     * retried.
     */
    @Override
    public void onNetworkResponse(final services.HttpConnection responseConnection) {
        switch (this.selector) {
            case 2:
                final identity.IdentityHitProcessor processor = (identity.IdentityHitProcessor) this.owner;
                final identity.IdentityHit hit = (identity.IdentityHit) this.second;
                final app.core.SwitchingCallback handler = (app.core.SwitchingCallback) this.third;
                final Event event = hit.event;
                // A null connection is final: extension.j gets a null response and the hit is not
                // retried.
                if (responseConnection == null) {
                    logging.AepLogger.warning("Identity", "IdentityHitsProcessing", "IdentityHitsDatabase.process : An unknown error occurred during the Identity network call, connection is null. Will not retry.");
                    processor.extension.j((identity.IdentityResponse)null, event);
                    handler.handleRetry(true);
                }
                else {
                    if (responseConnection.getResponseCode() == 200) {
                        try {
                            // Reads the whole body as text and parses it as a JSON object; invalid
                            // JSON goes to the catch below, which asks for a retry.
                            final identity.IdentityResponse response = identity.IdentityHitProcessor.parseResponse(new JSONObject(helpers.StreamUtils.readAsString(responseConnection.getInputStream())));
                            logging.AepLogger.debug("Identity", "IdentityHitsProcessing", "IdentityHitsDatabase.process : ECID Service response data was parsed successfully.");
                            processor.extension.j(response, event);
                            handler.handleRetry(true);
                        }
                        catch (JSONException ex) {
                            logging.AepLogger.warning("Identity", "IdentityHitsProcessing", "IdentityHitsDatabase.process : An unknown exception occurred while trying to process the response from the ECID Service: (%s).", ex);
                            handler.handleRetry(false);
                        }
                    }
                    else if (identity.NetworkErrorCodes.RECOVERABLE.contains(responseConnection.getResponseCode())) {
                        // Codes in RECOVERABLE ask for a retry without calling extension.j.
                        logging.AepLogger.warning("Identity", "IdentityHitsProcessing", "IdentityHitsDatabase.process : A recoverable network error occurred with response code %d while processing ECID Service requests.  Will retry in 30 seconds.", responseConnection.getResponseCode());
                        handler.handleRetry(false);
                    }
                    else {
                        // Any other code discards the hit: extension.j gets null and handleRetry
                        // gets true.
                        logging.AepLogger.warning("Identity", "IdentityHitsProcessing", "IdentityHitsDatabase.process : Discarding ECID Service request because of an un-recoverable network error with response code %d occurred while processing it.", responseConnection.getResponseCode());
                        processor.extension.j((identity.IdentityResponse)null, event);
                        handler.handleRetry(true);
                    }
                    // Closed after whichever branch ran, once any body read has finished.
                    responseConnection.close();
                }
                break;
            default:
                final rules.RulesDownloader downloader = (rules.RulesDownloader) this.owner;
                final String sourceName = downloader.name;
                rules.RulesLoadResult result;
                // A null connection yields NO_DATA and skips the close below.
                if (responseConnection == null) {
                    logging.AepLogger.debug("RulesLoader", sourceName, "Received null response.");
                    result = new rules.RulesLoadResult(null, rules.RulesLoadStatus.NO_DATA);
                }
                else {
                    switch (responseConnection.getResponseCode()) {
                        case 200:
                            final InputStream stream = responseConnection.getInputStream();
                            final HashMap<String, String> hashMap = new HashMap<>();
                            // Last-Modified is stored as epoch millis, with 0 when parsing returns
                            // null. A missing ETag is stored as an empty string, so both keys are
                            // always present.
                            final Date lastModified = helpers.DateUtils.parseDate(responseConnection.connection.getHeaderField("Last-Modified"), TimeZone.getTimeZone("GMT"), Locale.US);
                            hashMap.put("Last-Modified", (lastModified == null) ? String.valueOf(new Date(0L).getTime()) : String.valueOf(lastModified.getTime()));
                            final String headerField = responseConnection.connection.getHeaderField("ETag");
                            if (headerField == null) {
                                hashMap.put("ETag", "");
                            }
                            else {
                                hashMap.put("ETag", headerField);
                            }
                            // processContent consumes the stream before the connection is closed
                            // below; second supplies the string passed as its first argument.
                            result = downloader.processContent((String) this.second, stream, hashMap);
                            break;
                        case 304:
                            // 304 reports NOT_MODIFIED with no content; every other code is logged
                            // and reported as NO_DATA.
                            result = new rules.RulesLoadResult(null, rules.RulesLoadStatus.NOT_MODIFIED);
                            break;
                        default:
                            logging.AepLogger.debug("RulesLoader", sourceName, "Received download response: %s", responseConnection.getResponseCode());
                            result = new rules.RulesLoadResult(null, rules.RulesLoadStatus.NO_DATA);
                            break;
                    }
                }
                // The connection is closed before the result reaches the callback in third, which
                // is called on every path.
                if (responseConnection != null) {
                    responseConnection.close();
                }
                ((launch.RulesResultCallback) this.third).onResult(result);
                break;
        }
    }
}
