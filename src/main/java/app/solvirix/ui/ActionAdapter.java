/*
 * Turns one small class into many callbacks: each instance holds a kind code and a target object.
 * Each interface method casts the target to the type it needs and, where it switches on the kind,
 * picks one job. The jobs cover mapping a firmware list to an Rx stream, event-store database
 * work, forwarding player state, dialog confirm actions, a data-queue insert and a gzipped JSON
 * POST. They also cover sort selection in a gallery popup, thumbnail page events, LUT deletion and
 * accessibility of a dropdown icon. No state is shared between calls beyond the two final fields.
 */
package app.solvirix.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.widget.AutoCompleteTextView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.DeliveryWifiBean;
import com.zennolor.jp.lumixlab.bean.FirmListResponseBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.OnConnectedListener;
import com.zennolor.jp.lumixlab.widget.PositionCallback;
import com.zennolor.jp.lumixlab.widget.ThumbnailActionCallback;
import com.zennolor.jp.lumixlab.widget.ThumbnailDialog;

import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener;
import backend.SendRequest;
import backend.SendResult;
import backend.TransportBackend;
import checklist.CheckListener;
import combine.PairCombiner;
import cues.CueSet;
import app.binding.EditPanelBinding;
import app.binding.RecyclerPanelBinding;
import dataqueue.DataEntity;
import dataqueue.ServiceLog;
import app.popup.DropdownController;
import dropdown.DropdownUtils;
import encoders.EncodeException;
import encoding.DataEncoder;
import encoding.EncoderConfig;
import encoding.JsonWriterContext;
import eventstore.EventStore;
import update.FirmwareUpdateRepository;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import guard.GuardedWork;
import logging.TransportLog;
import logrequest.BatchedRequest;
import logrequest.LogResponse;
import lut.callback.LutRepository;
import metrics.DropReason;
import metrics.UploadMetrics;
import metrics.UploadMetricsBuilder;
import player.DeviceDetails;
import player.MetadataInfo;
import player.PlaybackParams;
import player.PlayerListener;
import playerevents.ListenerEvent;
import io.reactivex.rxjava3.core.Observable;
import retries.RequestFunction;
import scheduling.UploadTask;
import scheduling.WorkInitializer;
import storage.DatabaseOperation;
import tracks.TrackHolder;
import transport.TransportTarget;
import util.CursorRowReader;
import app.analytics.PreferenceStore;
import app.analytics.CallbackAdapter;
import app.analytics.ThreadLock;
import insets.ViewTags;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public final class ActionAdapter implements OnConnectedListener, ActionCallback, PositionCallback, TouchExplorationStateChangeListener, Function, GuardedWork, DatabaseOperation, CheckListener, RequestFunction, ListenerEvent {
    /**
     * Chooses the branch in execute, applyStateTo, onConnected and notifyItemChecked; methods with
     * no switch ignore it.
     */
    public final int kind;
    /**
     * The object each method casts and acts on; if its type does not match the method and kind
     * being called, that call fails with a ClassCastException.
     */
    public final Object target;

    public ActionAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns at once for every kind, including 2, so calling it has no effect.
     */
    public final void onFinished() {
        switch (this.kind) {
            case 2: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The target is always read as a FirmwareUpdateRepository and the argument as the firmware
        // list response, whatever the kind.
        FirmwareUpdateRepository firmwareUpdateRepository = (FirmwareUpdateRepository) this.target;
        FirmListResponseBean firmListResponseBean = (FirmListResponseBean) obj;
        // The new version code is stored on the application context first, so the check below
        // compares the saved previous code with this response's code.
        LlcApplication.getContext().setNewFwVersionCode(String.valueOf(firmListResponseBean.getVersionCode()));
        PreferenceStore.getInstance();
        Observable stream;
        // When the saved previous version equals the new one, no download happens and the stream
        // emits one list holding a single null element.
        if (PreferenceStore.getString("DATA_STORE_PREVIOUS_FW_VERSION_CODE").equals(LlcApplication.getContext().getNewFwVersionCode())) {
            ArrayList list = new ArrayList<>();
            list.add(null);
            stream = Observable.just(list);
        } else {
            ArrayList dscUrls = new ArrayList<>();
            for (FirmListResponseBean.DscBean dscBean : firmListResponseBean.getDscList()) {
                // Only a flag equal to Boolean.FALSE excludes an entry, so a null flag still
                // counts as enabled.
                if (dscBean.isEnabled() != Boolean.FALSE) {
                    String url = dscBean.getFirmware().getUrl();
                    // Strips one leading slash only, so "/fw/a.bin" becomes "fw/a.bin" and "//x"
                    // becomes "/x".
                    if (url.startsWith("/")) {
                        url = url.substring(1);
                    }
                    dscUrls.add(url);
                }
            }
            dscUrls.size();
            synchronized (ThreadLock.class) {
            }
            ArrayList lensUrls = new ArrayList<>();
            for (FirmListResponseBean.LensBean lensBean : firmListResponseBean.getLensList()) {
                if (lensBean.isEnabled() != Boolean.FALSE) {
                    String url = lensBean.getFirmware().getUrl();
                    if (url.startsWith("/")) {
                        url = url.substring(1);
                    }
                    lensUrls.add(url);
                }
            }
            lensUrls.size();
            synchronized (ThreadLock.class) {
            }
            // Camera body URLs and lens URLs are fetched as two separate streams, which are zipped
            // below.
            Observable dscStream = FirmwareUpdateRepository.fetchFirmwareResponses(dscUrls).toObservable();
            Observable lensStream = FirmwareUpdateRepository.fetchFirmwareResponses(lensUrls).toObservable();
            // The combiner gets the repository and the response, so it can build the result from
            // one body item and one lens item.
            PairCombiner combiner = new PairCombiner(20, firmwareUpdateRepository, firmListResponseBean);
            Function arrayCombiner = Functions.toFunction(combiner);
            int bufferSize = Observable.bufferSize();
            ObservableSource[] sources = {dscStream, lensStream};
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // zipArray pairs the n-th body emission with the n-th lens emission. With delayError
            // false, an error from either source ends the stream at once. bufferSize is the Rx
            // default and has just been checked to be positive.
            stream = Observable.zipArray(arrayCombiner, false, bufferSize, sources);
        }
        return stream;
    }

    @Override
    public final Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            // Reads every dropped-event row into UploadMetrics inside a transaction; the reader in
            // mode 14 fills the map and builder passed to it.
            case 21: {
                EventStore eventStore = (EventStore) obj;
                int defaultValue = UploadMetrics.defaultValue;
                UploadMetricsBuilder builder = new UploadMetricsBuilder();
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                UploadMetrics metrics;
                try {
                    metrics = (UploadMetrics) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorRowReader(eventStore, map, builder, 14));
                    // Reached only if the query and read succeed; if either throws, endTransaction
                    // rolls the transaction back and the exception goes to the caller.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            // Deletes events older than the cleanup age. For example, a clock of 1,000,000 ms and
            // an age of 600,000 give a cutoff of 400,000, and every row with timestamp_ms below
            // that is removed.
            case 22: {
                EventStore eventStore = (EventStore) obj;
                long cutoff = eventStore.wallClock.getTime() - eventStore.config.getCleanUpAge();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int delete;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        // Counts are taken per transport with the same cutoff before the delete,
                        // so the MESSAGE_TOO_OLD drops recorded match the rows removed in this
                        // transaction.
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    delete = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The result is the row count reported by SQLiteDatabase.delete.
                return delete;
            }
            // The target here is an UploadTask. Clearing the dropped-event table and stamping the
            // current wall-clock time happen in one transaction, so a failure leaves both
            // unchanged.
            case 23: {
                EventStore eventStore = (EventStore) ((UploadTask) obj).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            // Finds each transport context that has at least one stored event and schedules it.
            // Scheduling runs only after the transaction has ended.
            default: {
                WorkInitializer initializer = (WorkInitializer) obj;
                SQLiteDatabase database = ((EventStore) initializer.store).getDatabase();
                database.beginTransaction();
                Iterable iterable;
                try {
                    // Mode 16 of the reader, given no store, map or builder, yields the list of
                    // TransportTarget rows.
                    iterable = (List) EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new CursorRowReader(null, null, null, 16));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                for (TransportTarget transportTarget : (Iterable<TransportTarget>) iterable) {
                    initializer.scheduler.schedule(transportTarget, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final void applyStateTo(Object obj) {
        int i = this.kind;
        PlayerListener listener = (PlayerListener) obj;
        switch (i) {
            case 25:
                listener.onMetadataChanged((MetadataInfo) this.target);
                return;
            case 26:
                listener.onCuesChanged((CueSet) this.target);
                return;
            case 27:
                listener.onMetadataChanged(((TrackHolder) this.target).player.metadata);
                return;
            case 28:
                listener.onParametersChanged((PlaybackParams) this.target);
                return;
            default:
                listener.onDeviceChanged((DeviceDetails) this.target);
                return;
        }
    }

    @Override
    public final void onConnected() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) obj;
                LiveDeliveryCallback deliveryListener = shareDialogFragment.shareListener;
                if (deliveryListener != null) {
                    androidx.lifecycle.MutableLiveData unusedStatus = LiveDeliverySettingFragment.titleStatus;
                    LiveDeliverySettingFragment liveDeliverySettingFragment = deliveryListener.fragment;
                    androidx.lifecycle.LiveData liveStatus = LiveDeliverySettingFragment.titleStatus;
                    // titleStatus holds an Integer index into unusedQualities. With no value, or
                    // with a chosen network that has no password, delivery starts at once;
                    // otherwise a confirm dialog shows the network's name.
                    if (liveStatus.getValue() == null) {
                        liveDeliverySettingFragment.startDelivery();
                    } else if (((DeliveryWifiBean) liveDeliverySettingFragment.unusedQualities.get((Integer) liveStatus.getValue())).isHasPassword()) {
                        liveDeliverySettingFragment.showConfirmDialog(2, liveDeliverySettingFragment.getString(R.string.delivery_dialog_title_valid_password), ((DeliveryWifiBean) liveDeliverySettingFragment.unusedQualities.get((Integer) liveStatus.getValue())).getName());
                    } else {
                        liveDeliverySettingFragment.startDelivery();
                    }
                }
                shareDialogFragment.dismissNow();
                return;
            case 1:
                PasswordInputDialog passwordInputDialog = (PasswordInputDialog) obj;
                CallbackAdapter textInputListener = passwordInputDialog.listener;
                if (textInputListener != null) {
                    // Passes the current text of the input field to the listener before the dialog
                    // closes.
                    textInputListener.onTextEntered(((EditPanelBinding) passwordInputDialog.binding).input.getText().toString());
                }
                passwordInputDialog.dismissNow();
                return;
            default:
                SelectionDialog selectionDialog = (SelectionDialog) obj;
                LiveDeliveryCallback selectionListener = selectionDialog.optionsSource;
                if (selectionListener != null) {
                    LiveDeliverySettingFragment liveDeliverySettingFragment2 = selectionListener.fragment;
                    // connectionPending is set before the background thread starts, so it is
                    // already true when LiveDeliveryTask3 runs.
                    liveDeliverySettingFragment2.connectionPending = true;
                    new Thread(new LiveDeliveryTask3(liveDeliverySettingFragment2, 3)).start();
                }
                selectionDialog.dismissNow();
                return;
        }
    }

    @Override
    public final boolean insertRecord(SQLiteDatabase database) {
        DataEntity entity = (DataEntity) this.target;
        boolean inserted = false;
        if (database != null) {
            try {
                boolean result;
                try (SQLiteStatement statement = database.compileStatement("INSERT INTO TB_AEP_DATA_ENTITY (uniqueIdentifier, timestamp, data) VALUES (?, ?, ?)")) {
                    statement.bindString(1, entity.uniqueIdentifier);
                    statement.bindLong(2, entity.timestamp.getTime());
                    String data = entity.data;
                    // bindString rejects null, so missing data is stored as an empty string. A
                    // null uniqueIdentifier throws and ends in the catch, giving false.
                    statement.bindString(3, data == null ? "" : data);
                    result = statement.executeInsert() >= 0L;
                }
                inserted = result;
            } catch (Exception e) {
                ServiceLog.warning("Services", "SQLiteDataQueue", "add - Returning false: " + e.getLocalizedMessage());
            }
        }
        return inserted;
    }

    /**
     * POSTs the batched request as gzipped JSON and returns a SendResult of status code, redirect
     * URL and wait time in milliseconds.
     */
    public final SendResult sendRequest(Object obj) throws IOException {
        SendRequest request = (SendRequest) obj;
        TransportBackend backend = (TransportBackend) this.target;
        URL url = request.url;
        String tag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so a 301, 302 or 307 comes back to the caller with its
        // Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            // The API key header is sent only when the request carries a key.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Only writing the gzipped body is mapped to the 500/400 fallback responses
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            DataEncoder dataEncoder = backend.dataEncoder;
            BatchedRequest body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderConfig config = dataEncoder.config;
            // The context is built from the encoder's config. Encoding, finish and flush all
            // happen before the streams close, and closing the GZIPOutputStream writes the gzip
            // trailer.
            JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.encode(body);
            context.finish();
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new SendResult(500, null, 0L);
        } catch (EncodeException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new SendResult(400, null, 0L);
        }
        // Read only after the body is sent. Any IOException from here on is not mapped to a status
        // and propagates to the caller.
        int responseCode = connection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                "Content-Encoding: %s");
        // For example, a 503 returns 503 with no URL and wait 0, and its body is not read; only a
        // 200 has its body parsed.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new SendResult(responseCode, null, 0L);
            }
            // The body is decompressed only when Content-Encoding is exactly "gzip"; otherwise the
            // raw stream is parsed.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                return new SendResult(responseCode, null, waitMillis);
            }
        }
        String headerField = connection.getHeaderField("Location");
        // A 301, 302 or 307 returns the Location header as the new URL, with a wait of 0.
        return new SendResult(responseCode, new URL(headerField), 0L);
    }

    @Override
    public final void onValueChanged(int i) {
        GalleryFilterPopup galleryFilterPopup = (GalleryFilterPopup) this.target;
        int size = galleryFilterPopup.sortOptions.size();
        if (i < size) {
            PopupWindowBean popupWindowBean = (PopupWindowBean) galleryFilterPopup.sortOptions.get(i);
            ((RecyclerPanelBinding) galleryFilterPopup.binding).headerBinding.sortLabel.setText(popupWindowBean.getValue());
            // Only the first checked option is cleared, which is correct while at most one is
            // checked. For example, if option 2 was checked and i is 0, option 2 is cleared and
            // option 0 is checked.
            for (int i2 = 0; i2 < size; i2++) {
                PopupWindowBean popupWindowBean2 = (PopupWindowBean) galleryFilterPopup.sortOptions.get(i2);
                if (popupWindowBean2.isChecked()) {
                    popupWindowBean2.setChecked(false);
                    break;
                }
            }
            popupWindowBean.setChecked(true);
            galleryFilterPopup.listAdapter.setItems(galleryFilterPopup.sortOptions);
            galleryFilterPopup.sortEntities(popupWindowBean.getKey());
        }
        // This runs whether or not the index was in range.
        if (galleryFilterPopup.listAdapter.isShowing()) {
            galleryFilterPopup.listAdapter.dismiss();
        }
    }

    public final void notifyItemChecked(int i, boolean z) {
        // Kinds 7 and 8 (a list and a grid dialog that this app has not) drop the event; any other
        // kind goes to the single dialog. A null callback drops the event.
        switch (this.kind) {
            case 7:
                break;
            case 8:
                break;
            default:
                // The target is cast only in this branch, so kinds 7 and 8 do not need a
                // ThumbnailDialog as their target.
                ThumbnailActionCallback thumbnailActionCallback3 = ((ThumbnailDialog) this.target).actionCallback;
                if (thumbnailActionCallback3 != null) {
                    thumbnailActionCallback3.onPageSelected(i, z);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAction() {
        LutPhoneNoticeClickListener lutPhoneNoticeClickListener = (LutPhoneNoticeClickListener) this.target;
        LutFragment lutFragment = lutPhoneNoticeClickListener.fragment;
        if (lutFragment.selectedLuts.isEmpty()) {
            return;
        }
        lutFragment.showLoading();
        LutInfoEntity lutInfoEntity = (LutInfoEntity) lutFragment.selectedLuts.get(0);
        LutRepository lutController = lutFragment.repository;
        if (lutController == null) {
            lutFragment.loadLuts(false);
        } else {
            lutController.deleteLuts(lutFragment, true, 0, lutInfoEntity, lutFragment.lutItems, lutFragment);
        }
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        DropdownController dropdownController = (DropdownController) this.target;
        AutoCompleteTextView autoCompleteTextView = dropdownController.autoCompleteTextView;
        if (autoCompleteTextView == null || DropdownUtils.isEditable(autoCompleteTextView)) {
            return;
        }
        int i = z ? 2 : 1;
        WeakHashMap weakHashMap = ViewTags.tags;
        dropdownController.iconView.setImportantForAccessibility(i);
    }
}
