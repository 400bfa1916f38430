/*
 * Binds a flat list of burst entries into a grid of group headers and image cells, and each
 * entry's isParent flag picks the view type. Cells whose thumbnail has not downloaded yet are
 * shown at the default size. They queue a RequestThumbnailBean in the owning activity's
 * pendingDownloads map and wake its UI handler only when no loading run is in progress. Checkbox
 * changes come back through toggleChild, which works on the activity's pendingItems list, keeps
 * the matching header's check in step and adds or removes ImageRequestBean entries in the
 * activity's selectedItems. The callback field must be set for thumbnail requests and selection to
 * take effect.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.analytics.AppUtilManager;
import app.analytics.CallbackDispatcher;
import app.analytics.FilterPredicate;
import app.binding.BurstItemBinding;
import app.binding.LabelCheckItemBinding;
import app.listeners.BurstActivityRef;
import app.listeners.BurstMatchPredicate;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.RequestThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import java.util.ArrayList;

public final class BurstAdapter extends RecyclerView.Adapter {

    public final RecyclerView.RecycledViewPool helper = new RecyclerView.RecycledViewPool();
    /**
     * Default cell size. The container always takes this width, and the whole cell takes this size
     * while no thumbnail is available.
     */
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Link to the owning activity. While it is null, no thumbnail requests are queued and
     * toggleChild does nothing.
     */
    public BurstActivityRef callback;
    /**
     * Entries backing the list, in display order. Headers and cells are mixed and cast to
     * DataChild on each access.
     */
    public final ArrayList children;
    public boolean selecting = false;

    public BurstAdapter(int width, int height) {
        this.children = new ArrayList<>();
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    public final int getItemCount() {
        return children.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Headers map to BurstHeaderHolder.VIEW_TYPE_PARENT (0) and all other entries to 1.
        // onCreateViewHolder relies on the same split.
        BurstInfoResponseBean.DataBean.DataChild item = (BurstInfoResponseBean.DataBean.DataChild) children.get(position);
        return item.isParent() ? BurstHeaderHolder.VIEW_TYPE_PARENT : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ArrayList items = this.children;
        BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) items.get(position);
        if (vh instanceof BurstHeaderHolder) {
            // The header checkbox is enabled only when some entry in the list, filtered with this
            // header entry, satisfies the predicate. Otherwise the user cannot toggle the group.
            boolean anyMatch = items.stream().filter(new BurstChildFilter(child, 0)).anyMatch(new FilterPredicate(3));
            BurstHeaderHolder holder = (BurstHeaderHolder) vh;
            int headerType = BurstHeaderHolder.VIEW_TYPE_PARENT;
            String title = child.getParentContent();
            holder.titleView.setText(title);
            CheckBox cb = holder.checkBox;
            cb.setVisibility(View.VISIBLE);
            cb.setEnabled(anyMatch);

            // Clearing the listener first keeps setChecked from firing a listener left over from
            // the entry this holder showed before it was recycled.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(child.isChecked());

            // The new listener captures this bind's position and entry, so it must be reattached
            // on every bind.
            cb.setOnCheckedChangeListener(new CheckedChangeListener(this, position, child, 1));
        } else {
            Boolean downloadSuccess = child.isDownloadSuccess();
            // A thumbnail is drawn only when the download flag is exactly TRUE and a drawable is
            // present. A null flag takes the placeholder path.
            if (Boolean.TRUE == downloadSuccess && child.getBitmapDrawable() != null) {
                BitmapDrawable view = child.getBitmapDrawable();
                int width = view.getIntrinsicWidth();

                view = child.getBitmapDrawable();
                int height = view.getIntrinsicHeight();
                BurstItemViewHolder item = (BurstItemViewHolder) vh;

                // The cell keeps the adapter width but takes the bitmap's height, while the image
                // view takes the bitmap's own size. For example, a 320x240 bitmap with itemWidth
                // 360 gives a 360x240 container holding a 320x240 image.
                ViewGroup.LayoutParams layoutParams = item.container.getLayoutParams();
                layoutParams.width = this.itemWidth;
                layoutParams.height = height;
                item.container.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams p2 = item.overlay.getLayoutParams();
                p2.width = width;
                p2.height = height;
                item.overlay.setLayoutParams(p2);
                item.overlay.setTag(child.getDataIdentification());
                item.overlay.setImageDrawable(child.getBitmapDrawable());
            } else {
                BurstItemViewHolder h = (BurstItemViewHolder) vh;
                // Placeholder path: the container and image view both take the full default size
                // and the old drawable is cleared, so a recycled view never shows another entry's
                // image.
                ViewGroup.LayoutParams p3 = h.container.getLayoutParams();
                p3.width = this.itemWidth;
                int containerHeight = this.itemHeight;
                p3.height = containerHeight;
                h.container.setLayoutParams(p3);
                ViewGroup.LayoutParams p4 = h.overlay.getLayoutParams();
                p4.width = this.itemWidth;
                p4.height = containerHeight;
                h.overlay.setLayoutParams(p4);
                ImageView overlay = h.overlay;
                overlay.setTag(child.getDataIdentification());
                overlay.setImageDrawable(null);

                String authToken = child.getAuthToken();
                String imageId = child.getImageId();
                int orientation = child.getOrientation();
                String burstId = child.getBurstId();
                String dataIdentification = child.getDataIdentification();
                int currentPage = child.getCurrentPage();
                // Receives the thumbnail result for this holder and entry, and is stored in the
                // request bean below.
                CallbackDispatcher thumbnailCallback = new CallbackDispatcher(this, vh, child, 3);
                BurstActivityRef callback = this.callback;
                if (callback != null) {
                    BurstActivity activity = callback.activity;
                    // Queue a thumbnail request only once per item
                    if ((RequestThumbnailBean) activity.pendingDownloads.get(dataIdentification) == null) {
                        RequestThumbnailBean bean = new RequestThumbnailBean();
                        bean.setAuthToken(authToken);
                        bean.setImageId(imageId);
                        bean.setBurstId(burstId);
                        bean.setThumbnailCategory(1);
                        // The request carries the activity's own cell size, not this adapter's
                        // itemWidth and itemHeight.
                        bean.setItemContainerWidth(activity.itemWidth);
                        bean.setItemContainerHeight(activity.itemHeight);
                        bean.setOrientation(orientation);
                        bean.setDataIdentification(dataIdentification);
                        bean.setCurrentPage(currentPage);
                        bean.setRequestThumbnailCallback(thumbnailCallback);

                        // Storing the request before sending the message is what makes a later
                        // rebind of the same entry skip the block above.
                        activity.pendingDownloads.put(dataIdentification, bean);
                        // isLoadingImages keeps another message from being sent while a loading
                        // run is in progress. Without a handler, the request simply stays queued
                        // in the map.
                        if (!activity.isLoadingImages && activity.hasHandler()) {
                            activity.isLoadingImages = true;
                            activity.isDownloading = true;
                            Message message = Message.obtain();
                            message.what = 25;
                            activity.uiHandler.sendMessage(message);
                        }
                    }
                }
            }

            BurstItemViewHolder binder = (BurstItemViewHolder) vh;

            // Video entries show the icon and frame and hide the lock icon. Restricted entries
            // hide the row and checkbox with INVISIBLE, which keeps their space, and show the
            // flag.
            boolean isVideo = AppUtilManager.isVideoMode(child.getType());
            // The restriction check receives the size as a "WxH" string; for example, width 4000
            // and height 3000 give "4000x3000".
            boolean restricted = AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight());
            boolean forwarded = child.isDisplayForwardedIcon();
            binder.icon.setVisibility(isVideo ? 0 : 8);
            binder.row.setVisibility(restricted ? 4 : 0);
            binder.checkBox.setVisibility(!restricted ? 0 : 4);
            binder.checkBox.setChecked(child.isChecked());
            binder.footer.setSelected(child.isChecked());
            ImageView binder1 = binder.lockIcon;
            binder1.setVisibility(isVideo ? 8 : 0);
            // Non-video entries of types 1, 3, 6 and 7 each get their own drawable. Any other type
            // clears it, so a recycled view keeps no stale icon.
            switch (child.getType()) {
                case 1:
                    binder1.setImageResource(2131230951);
                    break;
                case 3:
                    binder1.setImageResource(2131230953);
                    break;
                case 6:
                    binder1.setImageResource(2131230950);
                    break;
                case 7:
                    binder1.setImageResource(2131230952);
                    break;
                default:
                    binder1.setImageDrawable(null);
            }

            String durationLabel = isVideo ? AppUtilManager.formatDuration(AppUtilManager.parseDurationSeconds("")) : "";
            binder.label.setText(durationLabel);
            binder.frame.setVisibility(isVideo ? 0 : 8);

            // Same flag test as above: a null or FALSE download state selects the second color.
            int overlayColor = Boolean.TRUE == downloadSuccess ? LlcApplication.getContext().getColor(2131100509) : LlcApplication.getContext().getColor(2131099829);
            binder.overlay.setBackgroundColor(overlayColor);

            binder.flag.setVisibility(restricted ? 0 : 8);

            // The mark shows only for entries that are forwarded and not restricted. The thumbnail
            // background below uses its first color only when neither applies.
            int markVisibility = 8;
            if (!restricted && forwarded) {
                markVisibility = 0;
            }
            binder.mark.setVisibility(markVisibility);

            int thumbnailColor = !restricted && !forwarded ? LlcApplication.getContext().getColor(2131100509) : LlcApplication.getContext().getColor(2131099713);
            binder.thumbnail.setBackgroundColor(thumbnailColor);

            // Each listener captures the bind-time position, so these listeners are replaced on
            // every bind rather than reused.
            ActionClickListener2 clickListener = new ActionClickListener2(this, position, child, 0);
            View container = binder.container;
            container.setOnClickListener(clickListener);

            container.setOnLongClickListener(new LongClickHandler(this, 0));

            // Row and footer share one listener class, told apart by the last argument.
            binder.row.setOnClickListener(new ItemClickListener3(this, child, vh, position, 0));
            binder.footer.setOnClickListener(new ItemClickListener3(this, child, vh, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BurstHeaderHolder.VIEW_TYPE_PARENT) {
            LabelCheckItemBinding binding = LabelCheckItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

            return new BurstHeaderHolder(binding);
        } else {
            BurstItemBinding binding = BurstItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

            return new BurstItemViewHolder(binding);
        }
    }

    /**
     * Applies a checkbox change to the entry at position in the activity's pendingItems list, not
     * in children. It does nothing when callback is null or position is past the end. The entry
     * first takes the new state so the stream check sees it, and that check decides the group
     * header's state. The old state is then restored so the selection list changes only on a real
     * transition, which means checking an already checked entry adds no duplicate
     * ImageRequestBean. Finally the new state is stored, the row is refreshed and the activity
     * recounts the selection.
     */
    public final void toggleChild(int position, boolean checked) {
        BurstActivityRef callback = this.callback;
        if (callback != null) {
            BurstActivity activity = callback.activity;
            if (position < activity.pendingItems.size()) {
                ArrayList pendingItems = activity.pendingItems;
                BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) pendingItems.get(position);
                boolean wasChecked = child.isChecked();
                child.setChecked(checked);
                // anyMatch is computed while this entry already holds the new state, so the header
                // reflects the change being made.
                boolean anyMatch = pendingItems.stream().filter(new BurstChildFilter(child, 1)).anyMatch(new FilterPredicate(9));
                // Update the group header's check state
                for (int index = 0; index < pendingItems.size(); index++) {
                    BurstInfoResponseBean.DataBean.DataChild parent = (BurstInfoResponseBean.DataBean.DataChild) pendingItems.get(index);
                    // Only the first header with the same parent id is updated, and its check is
                    // the inverse of anyMatch.
                    if (parent.isParent() && parent.getParentId() == child.getParentId()) {
                        parent.setChecked(!anyMatch);
                        activity.gridAdapter.notifyItemChanged(index);
                        break;
                    }
                }
                child.setChecked(wasChecked);
                ArrayList selectedItems = activity.selectedItems;
                if (checked && !child.isChecked()) {
                    // Unchecked to checked: append a request carrying the entry's file details and
                    // the activity's dataIdentification.
                    selectedItems.add(new ImageRequestBean(activity.dataIdentification, child.getSlotInfo(), child.getParentId(), child.getImageId(),
                            child.getOriginalFileName(), child.getType(), child.getBurstId(), child.getWidth(),
                            child.getHeight(), child.getSize(), child.getRawSize(), String.valueOf(-1), child.getDate(),
                            null, 0, child.getOrientation(), true, false, false, 0, 0));
                } else if (!checked && child.isChecked()) {
                    // Checked to unchecked: drop every selected request the predicate matches for
                    // this entry.
                    selectedItems.removeIf(new BurstMatchPredicate(callback, child, 1));
                }
                child.setChecked(checked);
                activity.gridAdapter.notifyItemChanged(position);
                activity.updateSelectionCount();
            }
        }
    }

}
