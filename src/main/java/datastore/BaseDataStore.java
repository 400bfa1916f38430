/*
 * data and update share one processor of snapshots, which load fills from the file on the first
 * call by either. update locks the instance, transforms the latest snapshot, writes it and then
 * publishes it, so updates run one at a time and data subscribers get the current snapshot
 * followed by each result.
 */
package datastore;

import app.preferences.PreferenceKey;
import app.preferences.PreferenceStore;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The preference data store on disk. Its file is read on first use; each update writes a whole new
 * file (through a temporary file) before the new snapshot is handed to the readers. The values
 * are stored with a type tag: 0 Integer, 1 String, 2 Boolean, 3 Double, 4 Float, 5 Long.
 */
public final class BaseDataStore {

    /**
     * Called once, on the first load; the file it gives is kept for every later write.
     */
    private final Callable<File> fileProducer;
    private final BehaviorProcessor<PreferenceStore> snapshots = BehaviorProcessor.create();
    private File file;

    public BaseDataStore(Callable<File> fileProducer) {
        this.fileProducer = fileProducer;
    }

    /**
     * The current snapshot first, then each one that an update writes.
     */
    public Flowable<PreferenceStore> data() {
        // defer postpones the file read until subscription, and an error from load reaches the
        // subscriber.
        return Flowable.defer(() -> {
            load();
            // A slow subscriber skips to the latest snapshot instead of buffering each one.
            return snapshots.onBackpressureLatest();
        });
    }

    /**
     * Runs transform on the current snapshot and writes what it gives, one update at a time.
     */
    public synchronized PreferenceStore update(Function<PreferenceStore, PreferenceStore> transform) throws Throwable {
        load();
        // getValue is set here because load ran first.
        PreferenceStore next = new PreferenceStore(transform.apply(snapshots.getValue()).asMap());
        // The file is written before subscribers are told; if writing throws, the old snapshot
        // stays current and the error goes to the caller.
        write(next);
        snapshots.onNext(next);
        return next;
    }

    private synchronized void load() throws Exception {
        // A snapshot present means the file was already read.
        if (snapshots.hasValue()) {
            return;
        }
        file = fileProducer.call();
        Map<PreferenceKey, Object> values = new LinkedHashMap<>();
        // A file that does not exist yet gives an empty store.
        if (file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                // File layout: an int entry count, then per entry the key name in modified UTF-8,
                // a type tag byte and the value. Example: one Boolean entry named k is count 1,
                // the name k, tag 2, then true.
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    PreferenceKey key = new PreferenceKey(in.readUTF());
                    values.put(key, readValue(in));
                }
            }
        }
        snapshots.onNext(new PreferenceStore(values));
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 0: return in.readInt();
            case 1: return in.readUTF();
            case 2: return in.readBoolean();
            case 3: return in.readDouble();
            case 4: return in.readFloat();
            case 5: return in.readLong();
            // An unknown tag makes load throw before anything is published, so the next call reads
            // the file again.
            default: throw new IOException("Unknown value type " + tag + " in the data store");
        }
    }

    private void write(PreferenceStore preferences) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot make " + parent);
        }
        // The full file is written to a .tmp file beside it and then renamed over it, so the old
        // file is replaced only by one that was written to the end.
        File temp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
            out.writeInt(preferences.asMap().size());
            for (Map.Entry<PreferenceKey, Object> entry : preferences.asMap().entrySet()) {
                out.writeUTF(entry.getKey().name);
                writeValue(out, entry.getValue());
            }
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Cannot replace " + file);
        }
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value instanceof Integer) {
            out.writeByte(0);
            out.writeInt((Integer) value);
        } else if (value instanceof String) {
            out.writeByte(1);
            out.writeUTF((String) value);
        } else if (value instanceof Boolean) {
            out.writeByte(2);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Double) {
            out.writeByte(3);
            out.writeDouble((Double) value);
        } else if (value instanceof Float) {
            out.writeByte(4);
            out.writeFloat((Float) value);
        } else if (value instanceof Long) {
            out.writeByte(5);
            out.writeLong((Long) value);
        } else {
            throw new IOException("Cannot store a " + value.getClass().getName());
        }
    }
}
