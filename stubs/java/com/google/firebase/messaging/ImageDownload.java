/* Stand-in for Firebase Cloud Messaging's notification image download (firebase-messaging is not
 * served here): reads the image at the URL into a Bitmap on the given executor. */
package com.google.firebase.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

public final class ImageDownload {
    private final String url;
    private final TaskCompletionSource<Bitmap> source = new TaskCompletionSource<>();

    private ImageDownload(String url) {
        this.url = url;
    }

    public static ImageDownload create(String url) {
        return TextUtils.isEmpty(url) ? null : new ImageDownload(url);
    }

    public void start(Executor executor) {
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                source.trySetResult(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                source.trySetException(e);
            }
        });
    }

    public Task<Bitmap> getTask() {
        return source.getTask();
    }

    public void close() {
    }
}
