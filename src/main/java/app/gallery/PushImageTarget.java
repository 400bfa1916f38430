package app.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

public final class PushImageTarget extends CustomTarget {
    public final PushViewHolder holder;
    public final PushInfoEntity pushInfo;

    public PushImageTarget(PushInfoAdapter adapter, PushInfoEntity pushInfo, PushViewHolder holder) {
        this.pushInfo = pushInfo;
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Object image, Transition transition) {
        Bitmap bitmap = (Bitmap) image;
        // Skip the result if the view was rebound to another push entry
        if (pushInfo.getPushId() == ((Long) holder.imageView.getTag(R.id.preloadedBitmap)).longValue()) {
            // A square bitmap is shown whole, e.g. 500×500. Any other shape is cropped to fill,
            // e.g. 800×600.
            if (bitmap.getWidth() == bitmap.getHeight()) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The bitmap is kept on the view, where the adapter shows it again on a rebind.
            holder.imageView.setTag(2131363048, bitmap);


            holder.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onLoadCleared(Drawable d) {
    }
}
