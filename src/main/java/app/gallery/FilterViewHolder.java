/*
 * Holds the views of one filter card and turns loaded bitmaps into what the card shows. Both
 * static apply methods check the drawable in the same order: a non-null drawable, then a non-null
 * bitmap, then a positive width and height. On success they cache the drawable on the filter item,
 * so a later bind can skip loading. On any failure they show a fallback and clear the cached
 * field, so a broken drawable is not reused.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AppUtilManager;
import app.binding.FilterItemBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;


public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView creatorNameView;
    public final ImageView thumbnailView;
    public final ImageView headIconView;
    public final ImageView downloadedBadge;
    public final ConstraintLayout creatorLayout;

    /**
     * Copies the binding's views into fields once, so each bind reads them directly.
     */
    public FilterViewHolder(FilterItemBinding binding) {
        super(binding.getRoot());
        container = binding.container;
        titleView = binding.titleView;
        creatorNameView = binding.creatorNameView;
        thumbnailView = binding.thumbnailView;
        headIconView = binding.headIconView;
        downloadedBadge = binding.downloadedBadge;
        creatorLayout = binding.creatorLayout;
    }

    /**
     * Shows a creator head icon as a rounded drawable built from the bitmap, with a corner radius
     * of half the larger side: a 120 by 80 bitmap gets radius 60. The item stores the original,
     * unrounded drawable, so each bind rebuilds the rounding.
     */
    public static void applyHeadIcon2(FilterViewHolder holder, BitmapDrawable headDrawable, CommunityFilterBean.FilterBean item) {
        if (headDrawable != null) {
            if (headDrawable.getBitmap() != null) {
                int width = headDrawable.getBitmap().getWidth();
                int height = headDrawable.getBitmap().getHeight();
                if (width > 0 && height > 0) {
                    Resources res = LlcApplication.getContext().getResources();
                    androidx.core.graphics.drawable.RoundedBitmapDrawable circularDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, headDrawable.getBitmap());
                    float radius = Math.max(width, height) / 2f;
                    circularDrawable.setCornerRadius(radius);
                    circularDrawable.setAntiAlias(true);
                    holder.headIconView.setImageDrawable(circularDrawable);
                    item.setBitmapDrawableHead(headDrawable);
                } else {
                    // Shows this placeholder when the bitmap has no area; the same fallback covers
                    // the two outer failure branches.
                    holder.headIconView.setImageResource(R.drawable.bg_lutdetail2);
                    item.setBitmapDrawableHead(null);
                }
            } else {
                holder.headIconView.setImageResource(R.drawable.bg_lutdetail2);
                item.setBitmapDrawableHead(null);
            }
        } else {
            holder.headIconView.setImageResource(R.drawable.bg_lutdetail2);
            item.setBitmapDrawableHead(null);
        }
    }

    /**
     * Shows a thumbnail and resizes the card container to the bitmap's actual aspect, replacing
     * the size set from metadata during binding. An invalid drawable leaves the view empty instead
     * of showing a placeholder.
     */
    public static void applyThumbnail2(FilterViewHolder holder, BitmapDrawable thumbDrawable, CommunityFilterBean.FilterBean item) {
        if (thumbDrawable != null) {
            if (thumbDrawable.getBitmap() != null) {
                int width = thumbDrawable.getBitmap().getWidth();
                int height = thumbDrawable.getBitmap().getHeight();
                if (width > 0 && height > 0) {
                    AppUtilManager.resizeLayoutByAspect(holder.container, width, height);
                    holder.thumbnailView.setImageDrawable(thumbDrawable);
                    item.setBitmapDrawableUrl(thumbDrawable);
                } else {
                    holder.thumbnailView.setImageDrawable(null);
                    item.setBitmapDrawableUrl(null);
                }
            } else {
                holder.thumbnailView.setImageDrawable(null);
                item.setBitmapDrawableUrl(null);
            }
        } else {
            holder.thumbnailView.setImageDrawable(null);
            item.setBitmapDrawableUrl(null);
        }
    }
}
