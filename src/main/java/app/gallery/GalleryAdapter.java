/*
 * A flat list of camera items, with date headers and files mixed together, feeds a grid. Binding a
 * file cell shows its cached thumbnail when one has downloaded. Otherwise the cell is cleared and
 * the file's key is queued with the screen. setItemChecked keeps three things in step: the item's
 * checked flag, the screen's selectedItems, and the checked state of the header for that day.
 * Until presenter is set, thumbnail requests and checking do nothing.
 */
package app.gallery;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtilManager;
import app.binding.BurstItemBinding;
import app.binding.LabelCheckItemBinding;
import app.listeners.CameraGalleryRef;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the camera gallery: a date header (type 0, a whole row, its check box selects the day)
 * before the day's file cells (type 1). A cell whose thumbnail has not arrived yet queues it with
 * the screen (pendingImages, then message 25), as BurstAdapter does for burst pictures.
 */
public final class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Headers and files are linked by parentId, not by their order. setItemChecked searches the
     * whole list for a header with the same parentId.
     */
    public final ArrayList items = new ArrayList();
    public final int thumbnailWidth;
    /**
     * The screen is reached through presenter.activity; when it is null, requestThumbnail and
     * setItemChecked return at once.
     */
    public CameraGalleryRef presenter;

    /**
     * Applied as the container width of every file cell at bind time.
     */
    public GalleryAdapter(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    /**
     * Takes a copy of the list. The whole grid is redrawn when asked or when the count changes;
     * otherwise the caller refreshes the positions it changed.
     */
    public final void setItems(List newItems, boolean forceUpdate) {
        int oldSize = items.size();
        items.clear();
        items.addAll(newItems);
        // For example, swapping 12 items for 12 others with forceUpdate false redraws nothing,
        // while 12 becoming 13 redraws the whole grid.
        if (forceUpdate || oldSize != items.size()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder checks the same constant, so a header always gets a BurstHeaderHolder
        // and every other item gets a GalleryItemViewHolder.
        return ((GalleryInfoResponseBean.DataBean.DataChild) items.get(position)).isParent() ? BurstHeaderHolder.VIEW_TYPE_PARENT : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == BurstHeaderHolder.VIEW_TYPE_PARENT) {
            return new BurstHeaderHolder(LabelCheckItemBinding.inflate(inflater, parent));
        }
        return new GalleryItemViewHolder(BurstItemBinding.inflate(inflater, parent));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) items.get(position);
        if (vh instanceof BurstHeaderHolder) {
            BurstHeaderHolder header = (BurstHeaderHolder) vh;
            header.titleView.setText(child.getParentTime());
            // The old listener is detached first, so that setChecked on a recycled header cannot
            // fire the listener of the row it showed before.
            header.checkBox.setOnCheckedChangeListener(null);
            header.checkBox.setChecked(child.isChecked());
            header.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, child, 2));
            return;
        }
        GalleryItemViewHolder cell = (GalleryItemViewHolder) vh;
        ViewGroup.LayoutParams params = cell.container.getLayoutParams();
        params.width = thumbnailWidth;
        cell.container.setLayoutParams(params);
        // A null key leaves the cell empty, because requestThumbnail returns without queueing
        // anything.
        String key = child.getDataIdentification();
        cell.imageView.setTag(key);
        // The drawable is used only when the download is flagged successful and a drawable is
        // actually present. Otherwise the image is cleared, so a recycled cell does not keep
        // showing the previous file's picture while its own thumbnail is requested.
        if (Boolean.TRUE == child.isDownloadSuccess() && child.getBitmapDrawable() != null) {
            cell.imageView.setImageDrawable(child.getBitmapDrawable());
        } else {
            cell.imageView.setImageDrawable(null);
            requestThumbnail(key, child);
        }
        boolean isVideo = AppUtilManager.isVideoMode(child.getType());
        boolean restricted = AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution());
        cell.videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        cell.durationFrame.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        cell.durationText.setText(isVideo ? child.getTime() : "");
        // Restricted files and burst files get no check area. INVISIBLE keeps its space, so the
        // cell layout does not shift.
        cell.checkArea.setVisibility(restricted || child.isBurstType() ? View.INVISIBLE : View.VISIBLE);
        // The box is set without a listener; a click on the check area reaches ChildClickListener
        // instead.
        cell.checkBox.setChecked(child.isChecked());
        cell.restrictedIcon.setVisibility(restricted ? View.VISIBLE : View.GONE);
        // The forwarded icon is hidden on restricted files even when the item asks for it.
        cell.forwardedIcon.setVisibility(!restricted && child.isDisplayForwardedIcon() ? View.VISIBLE : View.GONE);
        // Click, long-click and check listeners are rebuilt on every bind, so each one carries the
        // current position and child.
        cell.container.setOnClickListener(new ActionClickListener2(this, position, child, 2));
        cell.container.setOnLongClickListener(new LongClickHandler(this, 1));
        cell.checkArea.setOnClickListener(new ChildClickListener(this, child, vh, position, 0));
    }

    /**
     * Each key is queued once in pendingImages. While isLoadingThumbnail is set, new keys only
     * join the queue. For example, three cells bound in a row with the handler ready and the flag
     * clear: the first key sets the flag and sends message 25, and the other two keys are just
     * added to the queue.
     */
    private void requestThumbnail(String key, GalleryInfoResponseBean.DataBean.DataChild child) {
        if (presenter == null || key == null) {
            return;
        }
        CameraGalleryActivity activity = presenter.activity;
        if (activity.pendingImages.containsKey(key)) {
            return;
        }
        activity.pendingImages.put(key, child);
        // If the handler is not ready, the key stays queued and the flag stays clear, so a later
        // request can still send the message.
        if (!activity.isLoadingThumbnail && activity.isHandlerReady()) {
            activity.isLoadingThumbnail = true;
            Message message = Message.obtain();
            message.what = 25;
            activity.handler.sendMessage(message);
        }
    }

    /**
     * Checks or unchecks one file: the screen's selection gets or loses its transfer request, and
     * the day's header is checked when all its files are.
     */
    public final void setItemChecked(int position, boolean checked) {
        // A position past the end of the list is ignored.
        if (presenter == null || position >= items.size()) {
            return;
        }
        CameraGalleryActivity activity = presenter.activity;
        GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) items.get(position);
        child.setChecked(checked);
        // Any entry that ChildFilter matches for this child is dropped first, and one new request
        // is added back only when the file is checked.
        activity.selectedItems.removeIf(new ChildFilter(child, 2));
        if (checked) {
            activity.selectedItems.add(new ImageRequestBean(child.getDataIdentification(), child.getSlotInfo(), child.getParentId(), child.getImageId(),
                    child.getOriginalFileName(), child.getType(), String.valueOf(-1), child.getWidth(), child.getHeight(), child.getSize(), child.getRawSize(),
                    child.getTime(), child.getDate(), child.getPhotoStyle(), child.getRating(), child.getOrientation(), false, false, false, child.getHiresoMode(), child.getSynthesis()));
        }
        notifyItemChanged(position);
        boolean allChecked = true;
        int headerIndex = -1;
        // The day's files are found by parentId. Burst files never block the header. For example,
        // a day with A checked, B unchecked and C a burst file leaves the header unchecked;
        // checking B then checks the header even though C is still unchecked.
        for (int i = 0; i < items.size(); i++) {
            GalleryInfoResponseBean.DataBean.DataChild other = (GalleryInfoResponseBean.DataBean.DataChild) items.get(i);
            if (other.getParentId() != child.getParentId()) {
                continue;
            }
            if (other.isParent()) {
                headerIndex = i;
            } else if (!other.isChecked() && !other.isBurstType()) {
                allChecked = false;
            }
        }
        // If no header shares the parentId, only the file's own row is refreshed.
        if (headerIndex >= 0) {
            ((GalleryInfoResponseBean.DataBean.DataChild) items.get(headerIndex)).setChecked(allChecked);
            notifyItemChanged(headerIndex);
        }
        // Runs after the item, the selection list and the header are all updated, so the screen
        // sees the final selection.
        activity.updateSelectionUi();
    }
}
