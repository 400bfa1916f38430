/*
 * Shows a bitmap that an RxJava stream emits in the ImageView given at construction. Mode 0 loads
 * it through Glide with the given RequestOptions, or sets it on the view directly when there are
 * no options. Any other mode loads it through Glide as a drawable with a cross-fade.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class BitmapConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public final int mode;
    public final RequestOptions options;
    public final ImageView imageView;

    public BitmapConsumer(RequestOptions options, ImageView imageView, int mode) {
        this.mode = mode;
        this.options = options;
        this.imageView = imageView;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // Only 0 picks the plain path. Every other mode value, for example 1 or -1, takes the
        // cross-fade branch.
        switch (mode) {
            case 0:
                ImageView iv = imageView;
                // Without options, Glide is skipped entirely, so the bitmap appears at once with
                // no transformation. A null bitmap is also passed straight to the view here.
                if (options != null) {
                    Context context = LlcApplication.getContext();

                    Glide.with(context).asBitmap()
                            .load(bitmap)
                            .apply(options)
                            .into(iv);
                } else {
                    iv.setImageBitmap(bitmap);
                }

                break;
            default:
                // Unlike mode 0, a null emission is ignored, so the view keeps whatever it showed
                // before.
                if (bitmap != null) {
                    RequestManager manager = Glide.with(LlcApplication.getContext());
                    RequestBuilder builder = manager.asDrawable().load(bitmap);
                    DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                    builder.transition(transition)
                            .apply(options)
                            .into(imageView);
                }
                break;
        }
    }
}
