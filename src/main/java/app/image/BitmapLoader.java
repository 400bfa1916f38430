package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Loads one image by url or path through Glide, on the calling (background) thread. */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** Returns the bitmap, or null when it can't be loaded; position only names the caller's slot. */
    public static Object load(Context context, int position, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
