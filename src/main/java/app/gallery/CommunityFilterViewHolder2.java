/*
 * Holds the views of one community filter row and provides two static binders that apply a
 * downloaded BitmapDrawable to the avatar or to the thumbnail. Each binder writes the drawable
 * back to the FilterBean when it is usable, or null when it is not. The adapter's next bind of
 * that bean can then reuse it without waiting for a load.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AppUtilManager;
import app.binding.FilterItemBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

public final class CommunityFilterViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView creatorView;
    public final ImageView downloadBadge;
    public final ImageView headImage;
    public final ConstraintLayout footerLayout;
    public final TextView titleView;
    public final ImageView urlImage;
    public final ConstraintLayout thumbnailLayout;

    /**
     * Maps binding views to fields; thumbnailLayout is the container that both the binders and the
     * adapter resize by aspect ratio, and footerLayout is the creator layout.
     */
    public CommunityFilterViewHolder2(FilterItemBinding binding) {
        super(binding.root);
        this.thumbnailLayout = binding.container;
        this.titleView = binding.titleView;
        this.creatorView = binding.creatorNameView;
        this.urlImage = binding.thumbnailView;
        this.headImage = binding.headIconView;
        this.downloadBadge = binding.downloadedBadge;
        this.footerLayout = binding.creatorLayout;
    }

    /**
     * A null drawable, a drawable without a bitmap and a bitmap with a zero side all end the same
     * way: the default avatar is shown and the bean's cached head image is cleared.
     */
    public static void bindHeadImage(CommunityFilterViewHolder2 communityFilterViewHolder2, BitmapDrawable bitmapDrawable, CommunityFilterBean.FilterBean filterBean) {
        ImageView imageView = communityFilterViewHolder2.headImage;
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
            int width = bitmapDrawable.getBitmap().getWidth();
            int height = bitmapDrawable.getBitmap().getHeight();
            if (width > 0 && height > 0) {
                Resources resources = LlcApplication.getContext().getResources();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Round the avatar with a corner radius of half its larger side
                androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
                // For a 100x100 bitmap the radius is 50.0, so a square avatar is drawn as a
                // circle.
                roundedDrawable.setCornerRadius(Math.max(width, height) / 2.0f);
                roundedDrawable.setAntiAlias(true);
                imageView.setImageDrawable(roundedDrawable);
                // The bean caches the original drawable, not the rounded wrapper; the adapter
                // passes it back here on the next bind, so rounding is applied again each time.
                filterBean.setBitmapDrawableHead(bitmapDrawable);
                return;
            }
            imageView.setImageResource(R.drawable.ic_user_default);
            filterBean.setBitmapDrawableHead(null);
            return;
        }
        imageView.setImageResource(R.drawable.ic_user_default);
        filterBean.setBitmapDrawableHead(null);
    }

    /**
     * Uses the same validity checks as bindHeadImage, but an unusable drawable leaves the
     * thumbnail empty instead of showing a placeholder.
     */
    public static void bindUrlImage(CommunityFilterViewHolder2 communityFilterViewHolder2, BitmapDrawable bitmapDrawable, CommunityFilterBean.FilterBean filterBean) {
        ImageView imageView = communityFilterViewHolder2.urlImage;
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
            int width = bitmapDrawable.getBitmap().getWidth();
            int height = bitmapDrawable.getBitmap().getHeight();
            if (width > 0 && height > 0) {
                // Resizing from the real bitmap replaces the aspect ratio the adapter set from the
                // bean's declared thumbnail size.
                AppUtilManager.resizeLayoutByAspect(communityFilterViewHolder2.thumbnailLayout, width, height);
                imageView.setImageDrawable(bitmapDrawable);
                filterBean.setBitmapDrawableUrl(bitmapDrawable);
                return;
            }
            imageView.setImageDrawable(null);
            filterBean.setBitmapDrawableUrl(null);
            return;
        }
        imageView.setImageDrawable(null);
        filterBean.setBitmapDrawableUrl(null);
    }
}
