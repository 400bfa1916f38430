/*
 * Views of one creator row, plus static helpers that put a loaded avatar or background into those
 * views and cache it on the creator bean. A drawable is accepted only if it has a bitmap with
 * positive width and height. An accepted drawable is stored on the bean for later binds. Anything
 * else resets the view and clears the bean's cache, so a bad image is not reused.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.CreatorItemBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;

public final class CreatorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView headImage;
    public final ImageView backgroundImage;
    public final TextView nameText;
    public final TextView introText;

    public CreatorViewHolder(CreatorItemBinding binding) {
        super(binding.root);
        headImage = binding.ivHead;
        backgroundImage = binding.ivBackground;
        nameText = binding.tvName;
        introText = binding.tvIntroduction;
    }

    /**
     * Shows the background drawable only if it is non-null and its bitmap is non-null with both
     * sides above zero. The empty branches clear the image and the bean, so a failed load leaves
     * no stale picture and no bad cache entry.
     */
    public static void bindBackground(CreatorViewHolder holder, BitmapDrawable sDrawable, CommunityCreatorListBean.CreatorsBean creator) {
        ImageView backgroundImage = holder.backgroundImage;
        if (sDrawable != null) {
            if (sDrawable.getBitmap() != null) {
                int bitmapWidth = sDrawable.getBitmap().getWidth();
                int bitmapHeight = sDrawable.getBitmap().getHeight();
                if (bitmapWidth > 0 && bitmapHeight > 0) {
                    backgroundImage.setImageDrawable(sDrawable);
                    creator.setBitmapDrawableBackground(sDrawable);
                } else {
                    backgroundImage.setImageDrawable(null);
                    creator.setBitmapDrawableBackground(null);
                }
            } else {
                backgroundImage.setImageDrawable(null);
                creator.setBitmapDrawableBackground(null);
            }
        } else {
            backgroundImage.setImageDrawable(null);
            creator.setBitmapDrawableBackground(null);
        }
    }

    /**
     * Draws the avatar as a RoundedBitmapDrawable with a corner radius of half the longer side.
     * For example, 200x200 gives radius 100, a full circle, and 200x100 also gives 100. The bean
     * caches the plain drawable, not the rounded one, so each later bind runs this rounding again.
     * A null drawable, a null bitmap or a zero-size bitmap falls back to the default user icon and
     * clears the cache.
     */
    public static void bindHead(CreatorViewHolder holder, BitmapDrawable bitmapDrawable, CommunityCreatorListBean.CreatorsBean creator) {
        ImageView headImage = holder.headImage;
        if (bitmapDrawable != null) {
            if (bitmapDrawable.getBitmap() != null) {
                int bitmapWidth = bitmapDrawable.getBitmap().getWidth();
                int bitmapHeight = bitmapDrawable.getBitmap().getHeight();
                if (bitmapWidth > 0 && bitmapHeight > 0) {
                    androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(LlcApplication.getContext().getResources(), bitmapDrawable.getBitmap());
                    roundedBitmapDrawable.setCornerRadius((float) Math.max(bitmapWidth, bitmapHeight) / 2.0f);
                    roundedBitmapDrawable.setAntiAlias(true);
                    headImage.setImageDrawable(roundedBitmapDrawable);
                    creator.setBitmapDrawableHead(bitmapDrawable);
                } else {
                    headImage.setImageResource(R.drawable.ic_default_user);
                    creator.setBitmapDrawableHead(null);
                }
            } else {
                headImage.setImageResource(R.drawable.ic_default_user);
                creator.setBitmapDrawableHead(null);
            }
        } else {
            headImage.setImageResource(R.drawable.ic_default_user);
            creator.setBitmapDrawableHead(null);
        }
    }
}
