/*
 * Holds the views of one community filter card and provides the two static binders the adapter
 * uses for its images. Each binder checks the drawable: it must be non-null and have a bitmap with
 * positive width and height. A valid drawable is shown and cached on the bean. An invalid one is
 * replaced by a fallback, and the cache is set to null, so the bean never keeps a drawable that
 * failed these checks.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CommunityFilterItemBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

public final class CommunityFilterViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout containerLayout;

    public final ImageView downloadedIcon;

    public final ImageView headImage;

    public final ImageView urlImage;

    public final TextView creatorText;

    public final TextView titleText;

    /**
     * Copies the views out of the inflated binding once, so each bind sets them without further
     * lookups.
     */
    public CommunityFilterViewHolder(CommunityFilterItemBinding binding) {
        super(binding.root);
        this.titleText = binding.titleText;
        this.creatorText = binding.creatorText;
        this.urlImage = binding.urlImage;
        this.headImage = binding.headImage;
        this.downloadedIcon = binding.downloadedIcon;
        this.containerLayout = binding.containerLayout;
    }

    /**
     * Shows a creator icon rounded with a radius of half its larger side. Null input, a missing
     * bitmap or a zero or negative size each show the default head and clear the bean's cached
     * drawable.
     */
    public static void bindHeadImage(CommunityFilterViewHolder viewHolder, BitmapDrawable bitmapDrawable, CommunityFilterBean.FilterBean filterBean) {
        ImageView imageView = viewHolder.headImage;
        if (bitmapDrawable != null) {
            if (bitmapDrawable.getBitmap() != null) {
                int viewWidth = bitmapDrawable.getBitmap().getWidth();
                int viewHeight = bitmapDrawable.getBitmap().getHeight();
                if (viewWidth <= 0 || viewHeight <= 0) {
                    imageView.setImageResource(R.drawable.ic_default_head2);
                    filterBean.setBitmapDrawableHead(null);
                } else {
                    // Round the creator icon into a circle
                    androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(LlcApplication.getContext().getResources(), bitmapDrawable.getBitmap());
                    // For a 120x120 bitmap the radius is 60, which turns the square into a full
                    // circle.
                    roundedDrawable.setCornerRadius(Math.max(viewWidth, viewHeight) / 2.0f);
                    roundedDrawable.setAntiAlias(true);
                    imageView.setImageDrawable(roundedDrawable);
                    // The original drawable is cached, not the rounded one, so every later bind
                    // rounds it again.
                    filterBean.setBitmapDrawableHead(bitmapDrawable);
                }
            } else {
                imageView.setImageResource(R.drawable.ic_default_head2);
                filterBean.setBitmapDrawableHead(null);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_default_head2);
            filterBean.setBitmapDrawableHead(null);
        }
    }

    /**
     * Applies the same checks as bindHeadImage but without rounding; invalid input leaves the view
     * empty rather than showing a placeholder, and clears the bean's cached thumbnail.
     */
    public static void bindUrlImage(CommunityFilterViewHolder viewHolder, BitmapDrawable sourceDrawable, CommunityFilterBean.FilterBean filterBean) {
        ImageView imageView = viewHolder.urlImage;
        if (sourceDrawable != null) {
            if (sourceDrawable.getBitmap() != null) {
                int viewWidth = sourceDrawable.getBitmap().getWidth();
                int viewHeight = sourceDrawable.getBitmap().getHeight();
                if (viewWidth <= 0 || viewHeight <= 0) {
                    imageView.setImageDrawable(null);
                    filterBean.setBitmapDrawableUrl(null);
                } else {
                    imageView.setImageDrawable(sourceDrawable);
                    filterBean.setBitmapDrawableUrl(sourceDrawable);
                }
            } else {
                imageView.setImageDrawable(null);
                filterBean.setBitmapDrawableUrl(null);
            }
        } else {
            imageView.setImageDrawable(null);
            filterBean.setBitmapDrawableUrl(null);
        }
    }
}
