package app.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.LlcApplication;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import app.gallery.CommunityPostViewHolder;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Thumbnail callbacks of GalleryPhotoAdapter's cells. Mode 13 takes the bitmap loaded for payload
 * (the cell's GalleryInfoEntity) and hands it to target, a mode-10 instance. Mode 10 (target the
 * adapter, payload the cell's holder) stores it under "gallery" + the file key id, the key the
 * adapter reads, and rebinds the cell when it still shows that file.
 */
public final class ShootingModeLiveView implements Consumer {
    public final int mode;
    public final Object target;
    public final Object payload;

    public ShootingModeLiveView(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        GalleryInfoEntity entity = (GalleryInfoEntity) payload;
        Bitmap bitmap = (Bitmap) value;
        if (bitmap != null) {
            ((ShootingModeLiveView) target).onImageLoaded(String.valueOf(entity.getFileKeyId()),
                    new BitmapDrawable(LlcApplication.getContext().getResources(), bitmap));
        }
    }

    public final void onImageLoaded(String key, BitmapDrawable drawable) {
        LlcApplication.getContext().setRemoteShootingModeAutoTransferBitmapDrawableMap("gallery" + key, drawable);
        CommunityPostViewHolder holder = (CommunityPostViewHolder) payload;
        int position = holder.getAdapterPosition();
        if (key.equals(holder.iconView.getTag()) && position != RecyclerView.NO_POSITION) {
            ((RecyclerView.Adapter) target).notifyItemChanged(position);
        }
    }
}
