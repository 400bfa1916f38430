/*
 * Receives the bitmap that Glide loads for the notification detail screen and puts it in the icon
 * view, choosing the scale type from the image's shape. onLoadCleared does nothing, so the view
 * keeps the last bitmap it was given.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.binding.ItemDetailBinding2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;

public final class PushImageCallback extends CustomTarget {
    public final PushNotificationDetailActivity activity;

    public PushImageCallback(PushNotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition to) {
        Bitmap bitmap = (Bitmap) obj;
        // Only exact squares use FIT_CENTER and are shown whole; any other shape, such as 400x300,
        // uses CENTER_CROP, which fills the view and trims the longer side.
        if (bitmap.getWidth() == bitmap.getHeight()) {
            ((ItemDetailBinding2) this.activity.binding).iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ((ItemDetailBinding2) this.activity.binding).iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ((ItemDetailBinding2) this.activity.binding).iconView.setImageBitmap(bitmap);
    }
}
