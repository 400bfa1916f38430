package app.listeners;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

import java.util.function.Predicate;

/**
 * Predicate checking whether an image request corresponds
 * to a given
 * photo entry within the burst gallery.
 */
public final class BurstMatchPredicate implements Predicate<ImageRequestBean> {

    // Type identifier, parent activity reference and target photo entry
    public final int mode;
    public final BurstActivityRef parent;
    public final BurstInfoResponseBean.DataBean.DataChild child;

    // Construct - store type identifier, parent reference, and photo entry
    public BurstMatchPredicate(
            BurstActivityRef parent,
            BurstInfoResponseBean.DataBean.DataChild child,
            int mode) {
        this.mode = mode;
        this.parent = parent;
        this.child = child;
    }

    // Both modes match the request's identification, parent, image and burst ids against the stored entry
    @Override
    public boolean test(ImageRequestBean bean) {
        // Both branches run the same check, so mode does not change the result.
        return switch (this.mode) {
            case 0 -> {
                BurstActivityRef parent = this.parent;
                // All four must match. The request's identification is compared with the
                // activity's filterAdapter value, and the ids with the stored entry.
                boolean result = bean.getDataIdentification().equals(parent.activity.dataIdentification) && bean.getParentId() == this.child.getParentId() && bean.getImageId().equals(this.child.getImageId()) && bean.getBurstId().equals(this.child.getBurstId());
                yield result;
            }
            default -> {
                BurstActivityRef parent2 = this.parent;
                boolean result2 = bean.getDataIdentification().equals(parent2.activity.dataIdentification) && bean.getParentId() == this.child.getParentId() && bean.getImageId().equals(this.child.getImageId()) && bean.getBurstId().equals(this.child.getBurstId());
                yield result2;
            }
        };
    }
}
