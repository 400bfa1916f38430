/*
 * Image-load callback for a community filter row. Mode 0 targets the head image and any other mode
 * targets the URL image. The loaded drawable is bound only if that view's tag still equals the
 * request tag, so a recycled row ignores results meant for an earlier item.
 */
package app.gallery;

import android.graphics.drawable.BitmapDrawable;


import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import thumbnail.ThumbnailCallback;

public final class FilterImageCallback2 implements ThumbnailCallback {
    public final int mode;
    public final CommunityFilterViewHolder2 owner;
    public final CommunityFilterBean.FilterBean filter;

    public FilterImageCallback2(CommunityFilterViewHolder2 holder, CommunityFilterBean.FilterBean bean, int mode) {
        this.mode = mode;
        this.owner = holder;
        this.filter = bean;
    }

    @Override
    public final void onImageLoaded(String tag, int position, String url, BitmapDrawable drawable) {
        switch (mode) {
            case 0: {
                CommunityFilterViewHolder2 holder = owner;
                // The view's tag must be non-null here, or the equals call throws.
                if (holder.headImage.getTag().equals(tag)) {
                    CommunityFilterViewHolder2.bindHeadImage(holder, drawable, filter);
                }
                return;
            }
            default: {
                CommunityFilterViewHolder2 holder2 = owner;
                if (holder2.urlImage.getTag().equals(tag)) {
                    CommunityFilterViewHolder2.bindUrlImage(holder2, drawable, filter);
                }
                return;
            }
        }
    }
}
