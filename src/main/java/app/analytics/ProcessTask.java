/*
 * Loads a bitmap on a worker thread by forwarding index, target size, path and Glide options to
 * ImageHelper.loadBitmapWithRequest. It is the sized counterpart of ImageTask kind 0, which passes
 * -1 for both.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class ProcessTask implements Callable {

    public final ImageHelper processor;
    public final int index, width, height;
    public final String path;
    public final com.bumptech.glide.request.RequestOptions options;

    public ProcessTask(ImageHelper processor, int index, int width, int height, String path, com.bumptech.glide.request.RequestOptions options) {
        this.processor = processor;
        this.index = index;
        this.width = width;
        this.height = height;
        this.path = path;
        this.options = options;
    }

    @Override
    public Object call() {
        return processor.loadBitmapWithRequest(index, width, height, path, options);
    }
}
