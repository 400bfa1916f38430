/*
 * Holds the title, subtitle and image views of a genre card and offers a static binder that shows
 * a genre image only when it is usable. The binder writes its result back to the bean. A drawable
 * with a bitmap of positive width and height is shown and cached. Anything else empties the view
 * and clears the cache.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.GenreItemBinding;

import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;

public final class GenreThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public GenreThumbViewHolder(GenreItemBinding binding) {
        super(binding.root);
        this.titleText = binding.titleText;
        this.subtitleText = binding.subtitleText;
        this.avatarImage = binding.avatarImage;
    }

    /**
     * A null drawable, a missing bitmap and a zero or negative size all end the same way, so the
     * bean never keeps a drawable that failed these checks.
     */
    public static void bindImageUrl(GenreThumbViewHolder viewHolder, BitmapDrawable sourceDrawable, CommunityGenresBean.GenreBean genreBean) {
        ImageView imageView = viewHolder.avatarImage;
        if (sourceDrawable != null) {
            if (sourceDrawable.getBitmap() != null) {
                int viewWidth = sourceDrawable.getBitmap().getWidth();
                int viewHeight = sourceDrawable.getBitmap().getHeight();
                if (viewWidth <= 0 || viewHeight <= 0) {
                    imageView.setImageDrawable(null);
                    genreBean.setBitmapDrawableUrl(null);
                } else {
                    imageView.setImageDrawable(sourceDrawable);
                    genreBean.setBitmapDrawableUrl(sourceDrawable);
                }
            } else {
                imageView.setImageDrawable(null);
                genreBean.setBitmapDrawableUrl(null);
            }
        } else {
            imageView.setImageDrawable(null);
            genreBean.setBitmapDrawableUrl(null);
        }
    }
}
