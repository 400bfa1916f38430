package com.zennolor.jp.lumixlab;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store for the gallery tests: rows for pictures and videos that a test makes,
 * answered by _ID the way the gallery queries them (content://media/external/...).
 */
public final class FakeMediaStore extends ContentProvider {
    private static final List<Object[]> rows = new ArrayList<>();
    private static final List<String> types = new ArrayList<>();
    private static final String DOCUMENTS = "com.android.externalstorage.documents";

    public static void install() {
        rows.clear();
        types.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // the import first checks that the phone has room (Robolectric reports no free blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
    }

    /** Writes a solid-colour JPEG and returns its media store uri. */
    public static Uri addPicture(String name, int color, long dateAddedSeconds) throws IOException {
        return addPicture(name, color, dateAddedSeconds, 64, 48);
    }

    /** Writes a solid-colour JPEG of that size and returns its media store uri. */
    public static Uri addPicture(String name, int color, long dateAddedSeconds, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return addJpeg(name, bitmap, dateAddedSeconds);
    }

    /** Writes a JPEG of width x height random pixels (about a byte a pixel, as a photo's detail) and returns its media store uri. */
    public static Uri addPhoto(String name, int width, int height, long dateAddedSeconds) throws IOException {
        return addJpeg(name, Bitmap.createBitmap(new java.util.Random(dateAddedSeconds).ints(width * height).toArray(), width, height, Bitmap.Config.ARGB_8888), dateAddedSeconds);
    }

    private static Uri addJpeg(String name, Bitmap bitmap, long dateAddedSeconds) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return add(file, "image/jpeg", dateAddedSeconds, bitmap.getWidth(), bitmap.getHeight(), 0);
    }

    /**
     * Writes a 3 s MP4 clip and returns its media store uri: the file type, the media data, then the movie box
     * (movie time in ms) with one 1920x1080 video track of three 1 s samples (media time at 90 kHz); the
     * samples hold no encoded pictures.
     */
    public static Uri addVideo(String name, long dateAddedSeconds) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0x200), "isommp42".getBytes());
        byte[] stbl = box("stbl", box("stsd", ints(0, 0)), box("stts", ints(0, 1, 3, 90000)), box("stsc", ints(0, 1, 1, 3, 1)),
                box("stsz", ints(0, 16, 3)), box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 90000, 270000, 0x55c40000)),
                box("hdlr", ints(0, 0), "vide".getBytes(), ints(0, 0, 0), new byte[1]), minf);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, 3000, 0, 0, 0, 0), ints(matrix), ints(1920 << 16, 1080 << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 3000, 0x10000, 0x1000000, 0, 0), ints(matrix), ints(0, 0, 0, 0, 0, 0, 2));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            out.write(box("mdat", new byte[3 * 16]));
            out.write(box("moov", mvhd, box("trak", tkhd, mdia)));
        }
        return add(file, "video/mp4", dateAddedSeconds, 1920, 1080, 3000);
    }

    /** A file as the phone's document picker hands it over: a document uri that answers its name, type and bytes. */
    public static Uri addDocument(File file, String mime) {
        Robolectric.setupContentProvider(FakeMediaStore.class, DOCUMENTS);
        Uri document = Uri.parse("content://" + DOCUMENTS + "/document/" + add(file, mime, 0, 0, 0, 0).getLastPathSegment());
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(document, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (IOException e) {
                return null;
            }
        });
        return document;
    }

    private static byte[] box(String type, byte[]... parts) {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.writeBytes(part);
        }
        return java.nio.ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.getBytes()).put(body.toByteArray()).array();
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    private static Uri add(File file, String mime, long dateAdded, int width, int height, long duration) {
        long id = rows.size() + 1;
        rows.add(new Object[] {id, file.getName(), dateAdded, mime, file.getPath(), file.length(), width, height, duration, 0});
        types.add(mime);
        Uri base = mime.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return Uri.withAppendedPath(base, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = {"_id", "_display_name", "date_added", "mime_type", "_data", "_size", "width", "height", "duration", "orientation"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            boolean byId = selection != null && selection.startsWith("_id") && String.valueOf(row[0]).equals(args[0]);
            boolean byPath = selection != null && selection.startsWith("_data") && row[4].equals(args[0]);
            boolean byDocument = DOCUMENTS.equals(uri.getAuthority()) && String.valueOf(row[0]).equals(uri.getLastPathSegment());
            if (byId || byPath || byDocument) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
        return index >= 0 && index < types.size() ? types.get(index) : null;
    }

    /** A new item as the import writes it: a file named by its display name, which each output stream of its uri appends to and each input stream reads. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        if (!name.contains(".")) {
            name += "image/jpeg".equals(mime) ? ".jpg" : "video/mp4".equals(mime) ? ".mp4" : "";
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        Uri item = add(file, mime, System.currentTimeMillis() / 1000, 0, 0, 0);
        org.robolectric.shadows.ShadowContentResolver resolver =
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file, true);
            } catch (IOException e) {
                return null;
            }
        });
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (IOException e) {
                return null;
            }
        });
        return item;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
