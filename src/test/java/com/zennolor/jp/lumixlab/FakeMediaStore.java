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

    public static void install() {
        rows.clear();
        types.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // the import first checks that the phone has room (Robolectric reports no free blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
    }

    /** Writes a solid-colour JPEG and returns its media store uri. */
    public static Uri addPicture(String name, int color, long dateAddedSeconds) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return add(file, "image/jpeg", dateAddedSeconds, 64, 48, 0);
    }

    /** A short clip file (its bytes are not decoded by the gallery list) as a media store video. */
    public static Uri addVideo(String name, long dateAddedSeconds) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return add(file, "video/mp4", dateAddedSeconds, 1920, 1080, 3000);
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
            if (byId || byPath) {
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
