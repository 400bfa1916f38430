/*
 * A thumbnail loader callback tied to one FilterViewHolder and one filter bean. Mode 0 targets the
 * creator head icon, and any other mode targets the filter thumbnail. Each view's tag holds the id
 * it was last bound to. The image is applied only while that tag still equals the loaded id, so a
 * recycled holder keeps its newer content.
 */
package app.gallery;

import android.graphics.drawable.BitmapDrawable;


import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import thumbnail.ThumbnailCallback;

public final class FilterImageCallback implements ThumbnailCallback {
    public final FilterViewHolder owner;
    public final CommunityFilterBean.FilterBean bean;
    public final int mode;

    public FilterImageCallback(FilterViewHolder owner, CommunityFilterBean.FilterBean bean, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onImageLoaded(String id, int type, String format, BitmapDrawable bitmap) {
        // Only apply the image if the view still shows the requested code
        switch (mode) {
            case 0: {
                FilterViewHolder owner = this.owner;
                // The head icon's tag must be non-null here, because equals is called on it.
                if (owner.headIconView.getTag().equals(id)) {
                    FilterViewHolder.applyHeadIcon2(owner, bitmap, bean);
                }
                break;
            }
            default: {
                FilterViewHolder owner = this.owner;
                // The same tag rule applies to the thumbnail view, which must also carry a
                // non-null tag.
                if (owner.thumbnailView.getTag().equals(id)) {
                    FilterViewHolder.applyThumbnail2(owner, bitmap, bean);
                }
                break;
            }
        }
    }
}
