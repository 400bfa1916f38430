package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zennolor.jp.lumixlab.LlcApplication;

/**
 * mode 0 always updates the view. Any other mode ignores a null bitmap.
 */
public final class BitmapConsumer implements W5.d_2 {

    public final int mode;
    public final Y2.j_2 options;
    public final ImageView imageView;

    public BitmapConsumer(Y2.j_2 options, ImageView imageView, int mode) {
        this.mode = mode;
        this.options = options;
        this.imageView = imageView;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        switch (mode) {
            case 0:
                ImageView iv = imageView;
                // Without options the bitmap is set directly. A null bitmap then clears the view.
                if (options != null) {
                    Context context = LlcApplication.getContext();

                    ((com.bumptech.glide.v_2) com.bumptech.glide.c_2.e(context).e().c())
                            .H(bitmap)
                            .a(options)
                            .G(iv);
                } else {
                    iv.setImageBitmap(bitmap);
                }

                break;
            default:
                // In this branch a null bitmap leaves the view's current image in place.
                if (bitmap != null) {
                    com.bumptech.glide.y_2 manager = com.bumptech.glide.c_2.e(LlcApplication.getContext());
                    com.bumptech.glide.v_2 builder = (com.bumptech.glide.v_2) new com.bumptech.glide.v_2(manager.q, manager,
                            (Class<Object>) (Class) Drawable.class, manager.x).H(bitmap).m();
                    // Attaches a transition to this request, which the mode 0 Glide path does not
                    // do.
                    S2.g_2 transition = new S2.g_2();
                    a3.a_2 factoryBuilder = new a3.a_2();
                    transition.q = new a3.b_2(factoryBuilder.a, false);
                    builder.K(transition)
                            .a(options)
                            .G(imageView);
                }
                break;
        }
    }
}
