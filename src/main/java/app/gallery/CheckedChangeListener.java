/*
 * Shared checkbox listener for several recycler adapters. The type chosen at construction decides
 * which adapter the owner is cast to and what kind of object the data is. Every branch acts only
 * when the button is pressed, so setChecked calls made during binding do not re-enter it. The
 * segment branches (0, 4, 5 and default) write the bean's checked flag, then edit the owning
 * activity's item list and position-keyed selection map. Branches 1 and 2 push a check to all
 * children that share the parent id and rebuild the activity's list of image requests.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CompoundButton;

import app.analytics.AppUtilManager;
import app.listeners.BurstMatchPredicate;
import app.listeners.ImageRequestPredicate;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 to 5 pick specific adapters, and any other value
     * falls to the default SegmentAdapter branch.
     */
    public final int type;
    /**
     * Adapter that created this listener; it is cast according to type, so a type that does not
     * match the owner fails with ClassCastException.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Adapter position of the bound item, used as the key in selection maps and as an index into
     * the activity's item lists.
     */
    public final int position;
    /**
     * Item bound at that position; its runtime class must match the branch that type selects.
     */
    public final Object data;

    public CheckedChangeListener(RecyclerView.Adapter owner, int position, Object data, int type) {
        this.type = type;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    /**
     * Same result as the other constructor, with the bean given before the position; both set the
     * four fields the same way.
     */
    public CheckedChangeListener(RecyclerView.Adapter owner, UserSegmentsBean bean, int position, int type) {
        this.type = type;
        this.owner = owner;
        this.data = bean;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                UserSegmentAdapter adapter = (UserSegmentAdapter) owner;
                if (buttonView.isPressed()) {
                    UserSegmentsBean bean = (UserSegmentsBean) data;
                    boolean checked = isChecked;
                    bean.setChecked(checked);
                    // Without a listener the bean still records the new state, but the activity's
                    // selection is left untouched.
                    if (adapter.listener != null) {
                        String title = bean.getName();
                        UserSegmentsActivity activity = (UserSegmentsActivity) adapter.listener.target;
                        // Checking enforces a single choice: every other checked row is unchecked,
                        // dropped from selectedItems3 and redrawn, then this position is stored
                        // with its name. For example, with row 1 checked and row 3 newly checked,
                        // row 1 is cleared and the map ends up holding only key 3.
                        if (checked) {
                            for (int i = 0; i < activity.segmentItems3.size(); i++) {
                                UserSegmentsBean itemBean = (UserSegmentsBean) activity.segmentItems3.get(i);
                                if (i != position && itemBean.isChecked()) {
                                    itemBean.setChecked(false);
                                    activity.selectedItems3.remove(i);
                                    activity.adapterThree.notifyItemChanged(i);
                                }
                            }
                            activity.selectedItems3.put(position, title);
                        } else {
                            // Unchecking only drops this position's key; the other rows are
                            // already unchecked under the single-choice rule.
                            activity.selectedItems3.remove(position);
                        }
                    }
                }
                break;
            }
            case 1: {
                BurstAdapter adapter = (BurstAdapter) owner;
                if (buttonView.isPressed()) {
                    BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) data;
                    // The parent id of the tapped child groups its siblings, and all matching
                    // siblings follow the new state.
                    int parentId = child.getParentId();
                    if (adapter.callback != null) {
                        BurstActivity activity = adapter.callback.activity;
                        // Skips the update when the position no longer fits the pending list.
                        if (position < activity.pendingItems.size()) {
                            ArrayList<BurstInfoResponseBean.DataBean.DataChild> children = activity.pendingItems;
                            // Because the tapped entry is updated before the loop, the add and
                            // remove tests below see it as already changed and leave it out of
                            // selectedItems.
                            children.get(position).setChecked(isChecked);
                            for (int i = 0; i < children.size(); i++) {
                                BurstInfoResponseBean.DataBean.DataChild currentChild = children.get(i);
                                boolean isParent = currentChild.isParent();
                                ArrayList<ImageRequestBean> selected = activity.selectedItems;
                                // Only non-parent children of the same parent whose shooting mode
                                // is not restricted are touched; the resolution string is built as
                                // width, "x", height, for example 6000x4000.
                                if (!isParent && currentChild.getParentId() == parentId &&
                                        !AppUtilManager.isShootingModeRestricted(currentChild.getType(), currentChild.getSize(), currentChild.getWidth() + "x" + currentChild.getHeight())) {
                                    // Adding only on an unchecked-to-checked change and removing
                                    // only on a checked-to-unchecked change keeps selectedItems
                                    // free of duplicates when some siblings were already in the
                                    // target state.
                                    if (isChecked && !currentChild.isChecked()) {
                                        // Compared with the gallery branch, this request carries
                                        // the activity's dataIdentification and the burst id, "-1"
                                        // where the gallery passes the time, null and 0 where it
                                        // passes photo style and rating, and true for the first
                                        // flag.
                                        selected.add(new ImageRequestBean(activity.dataIdentification, currentChild.getSlotInfo(), currentChild.getParentId(), currentChild.getImageId(),
                                                currentChild.getOriginalFileName(), currentChild.getType(), currentChild.getBurstId(), currentChild.getWidth(), currentChild.getHeight(),
                                                currentChild.getSize(), currentChild.getRawSize(), String.valueOf(-1), currentChild.getDate(), null, 0, currentChild.getOrientation(), true, false, false, 0, 0));
                                    } else if (!isChecked && currentChild.isChecked()) {
                                        // Removal goes through a BurstMatchPredicate built from
                                        // the adapter callback and this child.
                                        selected.removeIf(new BurstMatchPredicate(adapter.callback, currentChild, 0));
                                    }
                                    // Each matching sibling is flagged and redrawn, whether or not
                                    // its entry in selectedItems changed.
                                    currentChild.setChecked(isChecked);
                                    activity.gridAdapter.notifyItemChanged(i);
                                }
                                int currentParentId = currentChild.getParentId();
                                String imageId = currentChild.getImageId();
                                // On the last pass of an uncheck, requests matching the last list
                                // entry's parent id and image id are removed as well.
                                if (i == children.size() - 1 && !isChecked) {
                                    selected.removeIf(new ImageRequestPredicate(activity, currentParentId, imageId));
                                }
                            }
                            // The tapped row is redrawn and the selection count refreshed once,
                            // after the loop rather than for each sibling.
                            activity.gridAdapter.notifyItemChanged(position);
                            activity.updateSelectionCount();
                        }
                    }
                }
                break;
            }
            case 2: {
                GalleryAdapter adapter = (GalleryAdapter) owner;
                if (buttonView.isPressed()) {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) data;
                    child.getSlotInfo();
                    int parentId = child.getParentId();
                    if (adapter.presenter != null) {
                        CameraGalleryActivity activity = adapter.presenter.activity;
                        // Skips the update when the position no longer fits the displayed list.
                        if (position < activity.displayItems.size()) {
                            GalleryInfoResponseBean.DataBean.DataChild item = (GalleryInfoResponseBean.DataBean.DataChild) activity.displayItems.get(position);
                            item.setChecked(isChecked);
                            // The tapped item's new state is also kept in fileKeyMap under its
                            // data identification, in addition to the flag on the item.
                            activity.fileKeyMap.put(item.getDataIdentification(), isChecked);
                            for (int i = 0; i < activity.displayItems.size(); i++) {
                                GalleryInfoResponseBean.DataBean.DataChild child2 = (GalleryInfoResponseBean.DataBean.DataChild) activity.displayItems.get(i);
                                // Siblings here exclude parents, burst-type items and items with a
                                // restricted shooting mode, and must share the tapped item's
                                // parent id.
                                if (!child2.isParent() && !child2.isBurstType() &&
                                        !AppUtilManager.isShootingModeRestricted(child2.getType(), child2.getSize(), child2.getResolution()) &&
                                        child2.getParentId() == parentId) {
                                    child2.setChecked(isChecked);
                                    ArrayList<ImageRequestBean> selected = activity.selectedItems;
                                    // Removing ChildFilter matches before the conditional add
                                    // means a check replaces the sibling's request, while an
                                    // uncheck only removes it.
                                    selected.removeIf(new ChildFilter(child2, 2));
                                    if (isChecked) {
                                        selected.add(new ImageRequestBean(child2.getDataIdentification(), child2.getSlotInfo(), child2.getParentId(), child2.getImageId(),
                                                child2.getOriginalFileName(), child2.getType(), String.valueOf(-1), child2.getWidth(), child2.getHeight(), child2.getSize(), child2.getRawSize(),
                                                child2.getTime(), child2.getDate(), child2.getPhotoStyle(), child2.getRating(), child2.getOrientation(), false, false, false, child2.getHiresoMode(), child2.getSynthesis()));
                                    }
                                    activity.gridAdapter.notifyItemChanged(i);
                                }
                            }
                            activity.gridAdapter.notifyItemChanged(position);
                            // The tapped row is redrawn and the selection UI refreshed once, after
                            // all siblings are updated.
                            activity.updateSelectionUi();
                        }
                    }
                }
                break;
            }
            case 3: {
                GalleryAdapter2 adapter = (GalleryAdapter2) owner;
                if (buttonView.isPressed()) {
                    GalleryInfoEntity entity = (GalleryInfoEntity) data;
                    entity.getParentId();
                    entity.getFileKeyId();
                    // Gallery entity rows hand the whole state change to the adapter by position.
                    adapter.setItemChecked(position, isChecked);
                }
                break;
            }
            case 4: {
                SegmentAdapter2 adapter = (SegmentAdapter2) owner;
                if (buttonView.isPressed()) {
                    UserSegmentsBean bean = (UserSegmentsBean) data;
                    boolean checked = isChecked;
                    bean.setChecked(checked);
                    if (adapter.listener != null) {
                        String title = bean.getName();
                        UserSegmentsActivity activity = (UserSegmentsActivity) adapter.listener.target;
                        if (checked) {
                            // one special entry excludes every other selection
                            if (activity.getResources().getString(2132018143).equals(title)) {
                                // Checking the exclusive entry empties the map first, so the loop
                                // below only unchecks and redraws the other rows without editing
                                // the map row by row.
                                activity.selectedItems4.clear();
                                for (int i = 0; i < activity.segmentItems4.size(); i++) {
                                    UserSegmentsBean itemBean = (UserSegmentsBean) activity.segmentItems4.get(i);
                                    if (i != position && itemBean.isChecked()) {
                                        itemBean.setChecked(false);
                                        activity.adapterFour.notifyItemChanged(i);
                                    }
                                }
                            } else {
                                // Checking any other entry only releases the exclusive entry if it
                                // is checked; other checked rows stay, so this list allows several
                                // choices at once.
                                for (int i = 0; i < activity.segmentItems4.size(); i++) {
                                    UserSegmentsBean itemBean = (UserSegmentsBean) activity.segmentItems4.get(i);
                                    if (activity.getResources().getString(2132018143).equals(itemBean.getName()) && itemBean.isChecked()) {
                                        itemBean.setChecked(false);
                                        activity.selectedItems4.remove(i);
                                        activity.adapterFour.notifyItemChanged(i);
                                        // The loop stops at the first checked exclusive row, so at
                                        // most one row is released.
                                        break;
                                    }
                                }
                            }
                            // In both paths the tapped position is stored last, so it survives the
                            // clearing above.
                            activity.selectedItems4.put(position, title);
                        } else {
                            activity.selectedItems4.remove(position);
                        }
                    }
                }
                break;
            }
            case 5: {
                SegmentAdapter3 adapter = (SegmentAdapter3) owner;
                if (buttonView.isPressed()) {
                    UserSegmentsBean bean = (UserSegmentsBean) data;
                    boolean checked = isChecked;
                    bean.setChecked(checked);
                    if (adapter.clickListener != null) {
                        String title = bean.getName();
                        UserSegmentsActivity activity = (UserSegmentsActivity) adapter.clickListener.target;
                        if (checked) {
                            // Same single-choice rule as type 0, applied to the first segment list
                            // and its map.
                            for (int i = 0; i < activity.segmentItems1.size(); i++) {
                                UserSegmentsBean itemBean = (UserSegmentsBean) activity.segmentItems1.get(i);
                                if (i != position && itemBean.isChecked()) {
                                    itemBean.setChecked(false);
                                    activity.selectedItems1.remove(i);
                                    activity.adapterOne.notifyItemChanged(i);
                                }
                            }
                            activity.selectedItems1.put(position, title);
                        } else {
                            activity.selectedItems1.remove(position);
                        }
                        // Runs after both check and uncheck, so the next button reflects the map
                        // after this change; branches 0 and 4 do not call it.
                        activity.updateNextButton();
                    }
                }
                break;
            }
            default: {
                // Any type other than 0 to 5 lands here and applies the same single-choice rule to
                // the second segment list.
                SegmentAdapter adapter = (SegmentAdapter) owner;
                if (buttonView.isPressed()) {
                    UserSegmentsBean bean = (UserSegmentsBean) data;
                    boolean checked = isChecked;
                    bean.setChecked(checked);
                    if (adapter.listener != null) {
                        String title = bean.getName();
                        UserSegmentsActivity activity = (UserSegmentsActivity) adapter.listener.target;
                        if (checked) {
                            for (int i = 0; i < activity.segmentItems2.size(); i++) {
                                UserSegmentsBean itemBean = (UserSegmentsBean) activity.segmentItems2.get(i);
                                if (i != position && itemBean.isChecked()) {
                                    itemBean.setChecked(false);
                                    activity.selectedItems2.remove(i);
                                    activity.adapterTwo.notifyItemChanged(i);
                                }
                            }
                            activity.selectedItems2.put(position, title);
                        } else {
                            activity.selectedItems2.remove(position);
                        }
                        activity.updateNextButton();
                    }
                }
                break;
            }
        }
    }
}
