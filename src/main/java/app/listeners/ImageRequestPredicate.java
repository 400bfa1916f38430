/*
 * Matches an ImageRequestBean against one image on the burst screen. test returns true only when
 * three things hold: the request's data identification equals the activity's dataIdentification,
 * its parent id equals parentId, and its image id equals imageId.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import java.util.function.Predicate;

public final class ImageRequestPredicate implements Predicate {
    public final BurstActivity activity;
    public final String imageId;
    public final int parentId;

    public ImageRequestPredicate(BurstActivity activity, int parentId, String imageId) {
        this.activity = activity;
        this.parentId = parentId;
        this.imageId = imageId;
    }

    @Override
    public final boolean test(Object t) {
        ImageRequestBean request = (ImageRequestBean) t;

        int flag = BurstActivity.DEFAULT_FLAG;

        BurstActivity activity = this.activity;

        activity.getClass();

        // The activity's dataIdentification is read at test time, not at construction, so a later
        // change on the activity affects which requests match.
        if (!request.getDataIdentification().equals(activity.dataIdentification) ||
                request.getParentId() != this.parentId || 
                !request.getImageId().equals(this.imageId)
        ) {
            return false;
        }

        return true;
    }
}
