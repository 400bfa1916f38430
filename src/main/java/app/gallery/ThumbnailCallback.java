/*
 * Receives a finished image load for a community filter row and binds it only if the row still
 * shows the same image. Kind 0 targets the head image; every other kind targets the URL image. A
 * holder recycled for another filter while the load ran is left untouched.
 */
package app.gallery;

import android.graphics.drawable.BitmapDrawable;


import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;

public final class ThumbnailCallback implements thumbnail.ThumbnailCallback {
    public final int kind;
    public final CommunityFilterViewHolder owner;
    public final CommunityFilterBean.FilterBean filter;

    public ThumbnailCallback(CommunityFilterViewHolder holder, CommunityFilterBean.FilterBean filterBean, int kind) {
        this.kind = kind;
        owner = holder;
        filter = filterBean;
    }

    @Override
    public final void onImageLoaded(String url, int index, String requestedUrl, BitmapDrawable bitmapDrawable) {
        switch (kind) {
            default:
                CommunityFilterViewHolder holder = owner;
                // The view's tag must be non-null here. It is compared with the first url
                // argument, not requestedUrl, so that value must match what the adapter stored as
                // the tag.
                if (holder.urlImage.getTag().equals(url)) {
                    CommunityFilterViewHolder.bindUrlImage(holder, bitmapDrawable, filter);
                    return;
                }
                break;
            case 0:
                CommunityFilterViewHolder holder1 = owner;
                if (holder1.headImage.getTag().equals(url)) {
                    CommunityFilterViewHolder.bindHeadImage(holder1, bitmapDrawable, filter);
                    return;
                }
                break;
        }
    }
}
