/*
 * Receives a finished thumbnail for one creator row and passes it to the view holder, using the
 * head image when kind is 0 and the background image for any other kind.
 */
package app.gallery;

import android.graphics.drawable.BitmapDrawable;


import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import thumbnail.ThumbnailCallback;

public final class CreatorAvatarCallback implements ThumbnailCallback {
    public final int kind;
    public final CreatorViewHolder owner;
    public final CommunityCreatorListBean.CreatorsBean creator;

    public CreatorAvatarCallback(CreatorViewHolder owner, CommunityCreatorListBean.CreatorsBean creator, int type) {
        this.kind = type;
        this.owner = owner;
        this.creator = creator;
    }
    /**
     * Called when a thumbnail is loaded.
     *
     * @param cacheKey  key compared with the tag of the target image view.
     * @param thumbnail Generated thumbnail.
     */
    @Override
    public void onImageLoaded(String cacheKey, int size, String thumbnailUri, BitmapDrawable thumbnail) {
        switch (kind) {
            case 0:
                // The view's tag must still equal the cache key; if the holder has been rebound to
                // another creator in the meantime, the late bitmap is dropped instead of being
                // drawn on the wrong row.
                if (owner.headImage.getTag().equals(cacheKey)) {
                    CreatorViewHolder.bindHead(owner, thumbnail, creator);
                }
                break;
            default:
                if (owner.backgroundImage.getTag().equals(cacheKey)) {
                    CreatorViewHolder.bindBackground(owner, thumbnail, creator);
                }
                break;
        }
    }
}
