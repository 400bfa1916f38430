/*
 * Holds the views of one community LUT row and provides the helper that puts a loaded thumbnail on
 * screen while caching it in the row's bean.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.CommunityLutItemBinding;

import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

public final class CommunityLutViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView downloadedToggle;
    public final TextView creatorText;
    public final TextView titleText;
    public final TextView indexText;

    public CommunityLutViewHolder(CommunityLutItemBinding binding) {
        super(binding.root);
        this.thumbnail = binding.thumbnailImage;
        this.downloadedToggle = binding.downloadImage;
        this.creatorText = binding.creatorText;
        this.titleText = binding.titleText;
        this.indexText = binding.indexText;
    }

    /**
     * Shows the drawable and stores it on the bean only when it wraps a bitmap with positive width
     * and height. A null drawable, a null bitmap or a zero-sized bitmap all clear both the image
     * view and the cached drawable, so a bad result is not reused on the next bind.
     */
    public static void applyThumbnail(CommunityLutViewHolder holder, BitmapDrawable bitmapDrawable, CommunityLutsTopBean.LutsBean bean) {
        if (bitmapDrawable != null) {
            if (bitmapDrawable.getBitmap() != null) {
                int width = bitmapDrawable.getBitmap().getWidth();
                int height = bitmapDrawable.getBitmap().getHeight();
                if (width > 0 && height > 0) {
                    holder.thumbnail.setImageDrawable(bitmapDrawable);
                    bean.setBitmapDrawableUrl(bitmapDrawable);
                } else {
                    holder.thumbnail.setImageDrawable(null);
                    bean.setBitmapDrawableUrl(null);
                }
            } else {
                holder.thumbnail.setImageDrawable(null);
                bean.setBitmapDrawableUrl(null);
            }
        } else {
            holder.thumbnail.setImageDrawable(null);
            bean.setBitmapDrawableUrl(null);
        }
    }
}
