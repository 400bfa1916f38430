/*
 * Binds gallery entries into a grid of date headers and photo cells, and isParent chooses view
 * type 0 or 1. Each bind looks up or records a size Point for the entry in sizeCache and passes it
 * to ImageLoader with the holder's views. While fastScrolling is set, cells more than 15 positions
 * outside visibleRange get an empty placeholder instead of a load. selectionMode shows the
 * checkboxes, and file types listed in hiddenTypes get a disabled checkbox with no check
 * listeners. New lists go through applyItems, which diffs against the current list before
 * replacing it.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ImageLoader;
import app.binding.CheckBoxRowBinding;
import app.binding.LabelCheckItemBinding;
import app.util.StringUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

public final class GalleryAdapter3 extends RecyclerView.Adapter {
    public GalleryEventListener listener;
    public ViewGroup parentView;
    /**
     * File types whose cells cannot be selected. Null means every type can be selected.
     */
    public List hiddenTypes;
    public final int itemWidth;
    public final int itemHeight;
    public boolean selectionMode;
    /**
     * Size per entry, keyed by file key id. It is filled on first bind with the default cell size
     * and emptied by replaceItems.
     */
    public final HashMap sizeCache = new HashMap<>();
    public final ArrayList items = new ArrayList<>();
    public final boolean showEditBadge;
    public boolean fastScrolling = false;
    /**
     * First and last visible positions, set by the caller. They are read only while fastScrolling
     * is true.
     */
    public final int[] visibleRange = new int[2];
    public final RecyclerView.RecycledViewPool layoutTracker = new RecyclerView.RecycledViewPool();

    public GalleryAdapter3(int width, int height, boolean showBadge) {
        this.itemWidth = width;
        this.itemHeight = height;
        this.showEditBadge = showBadge;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((GalleryInfoEntity) items.get(position)).isParent() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryInfoEntity item = (GalleryInfoEntity) items.get(position);
        // On a miss, a Point of the default size is stored under the file key, so later binds of
        // the same entry share one Point object.
        Point sizes = (Point) StringUtils.findValue(item, sizeCache);
        if (sizes == null) {
            sizes = new Point(this.itemWidth, this.itemHeight);
            sizeCache.put(item.getFileKeyId(), sizes);
        }

        if (holder instanceof LabelCheckViewHolder) {
            LabelCheckViewHolder srs = (LabelCheckViewHolder) holder;
            boolean isSelection = selectionMode;
            int isFooter = LabelCheckViewHolder.DEFAULT_TYPE;

            srs.label.setText(item.getParentTime());
            // INVISIBLE rather than GONE keeps the checkbox's space in the header when selection
            // mode is off.
            int visibility = isSelection ? View.VISIBLE : View.INVISIBLE;
            srs.checkBox.setVisibility(visibility);

            // Detaching the listener before setChecked keeps the restored state from firing the
            // listener of a previously bound entry.
            srs.checkBox.setOnCheckedChangeListener(null);
            srs.checkBox.setChecked(item.isChecked());

            srs.checkBox.setOnTouchListener(new ThumbTouchListener(this, position, item, 0));

            srs.checkBox.setOnCheckedChangeListener(new CheckChangeListener2(this, position, item, 0));

            return;
        }

        PhotoGridViewHolder holder1 = (PhotoGridViewHolder) holder;
        int photoType = PhotoGridViewHolder.DEFAULT_TYPE;

        final boolean validPhoto = ImageHelper.getInstance().isExistingFile(item.getFilePath());

        // downX and downY are seeded once per holder from the default height and width. A holder
        // whose downX is already nonzero keeps its values.
        if (holder1.downX == 0) {
            holder1.downX = this.itemHeight;
            holder1.downY = this.itemWidth;
        }

        holder1.touchPoint = sizes;
        // A thumbnail with zero height has not been measured yet, so the container is given the
        // default height before any image arrives.
        if (holder1.thumbnail.getHeight() == 0) {
            ViewGroup.LayoutParams params = holder1.container.getLayoutParams();
            params.height = this.itemHeight;
            holder1.container.setLayoutParams(params);
        }

        // Window of 15 positions on either side of the visible range, clamped to the list. For
        // example, visibleRange 40 to 60 in a 100-item list gives 25 to 75, so while fastScrolling
        // position 80 gets a placeholder but 75 still loads.
        int start = Math.max(0, visibleRange[0] - 15);
        int end = Math.min(items.size(), visibleRange[1] + 15);
        boolean skipContent = fastScrolling && (position > end || position < start);
        boolean hiddenTypeExists = selectionMode;
        int badgeVisibility = item.getFileType();
        // True when the entry's file type is listed in hiddenTypes. Such entries get a disabled
        // checkbox below.
        boolean isVideo = hiddenTypes != null && hiddenTypes.contains(badgeVisibility);
        if (skipContent) {
            // Outside the visible window while scrolling fast: show an empty placeholder
            holder1.thumbnail.setImageBitmap(null);
            ViewGroup.LayoutParams gParams = holder1.thumbnail.getLayoutParams();

            // Integer division runs first: itemWidth 300 gives 200, and itemWidth 100 gives 66.
            int placeholderHeight = this.itemWidth / 3 * 2;
            gParams.height = placeholderHeight;

            holder1.thumbnail.setLayoutParams(gParams);

            ViewGroup.LayoutParams paramsx = holder1.container.getLayoutParams();
            paramsx.height = placeholderHeight;
            holder1.container.setLayoutParams(paramsx);
        } else {
            // The old bitmap is cleared before loading, so a recycled cell does not show another
            // entry's image while the new one loads.
            holder1.thumbnail.setImageBitmap(null);
            String thumbPath = ImageHelper.getInstance().getThumbnailPath(item.getFileEditId());
            ImageLoader.loadThumbnail(item.getFileEditId(), item.getFilePath(), item.getFileType(), thumbPath, holder1.thumbnail, holder1.container, holder1.downY, holder1.downX, holder1.touchPoint);

            // File type 3 is treated as video here, which shows the badge, the row and the
            // duration label.
            boolean validVideo = 3 == item.getFileType();
            holder1.badge.setVisibility(validVideo ? View.VISIBLE : View.GONE);
            int checkVisibility = hiddenTypeExists ? View.VISIBLE : View.GONE;
            holder1.checkBox.setVisibility(checkVisibility);

            // Detached before the check is restored so the old listener does not fire. The check
            // listener is reattached below only for selectable types.
            holder1.checkBox.setOnCheckedChangeListener(null);
            if (!isVideo) {
                holder1.checkBox.setEnabled(true);
                holder1.checkBox.setChecked(item.isChecked());
                holder1.overlay.setSelected(item.isChecked());
            } else {
                holder1.checkBox.setEnabled(false);
                holder1.checkBox.setChecked(item.isChecked());
                holder1.overlay.setSelected(item.isChecked());
            }

            int iconRes = AppUtilManager.getLutIconRes(item.getPhotoStyle());
            // -1 means the photo style has no icon, so the view is hidden and cleared.
            if (-1 == iconRes) {
                holder1.icon.setVisibility(View.GONE);
                holder1.icon.setImageDrawable(null);
            } else {
                holder1.icon.setVisibility(View.VISIBLE);
                holder1.icon.setImageResource(iconRes);
            }

            // The edit badge needs both the constructor flag and an edit status of 1.
            int editVisibility = showEditBadge && 1 == item.getEditStatus() ? 0 : 8;
            holder1.lockIcon.setVisibility(editVisibility);

            switch (item.getFileType()) {
                case 0:
                    holder1.frame.setImageResource(2131230951);
                    break;
                case 1:
                default:
                    holder1.frame.setImageDrawable(null);
                    break;
                case 9:
                    holder1.frame.setImageResource(2131230950);
            }

            // Hi-res mode takes precedence over synthesis when both are 1.
            if (1 == item.getFileHiresoMode()) {
                holder1.flag.setImageResource(2131231284);
            } else if (1 == item.getFileSynthesis()) {
                holder1.flag.setImageResource(2131231285);
            } else {
                holder1.flag.setImageDrawable(null);
            }

            // The frame is visible only for types 0 and 9, the types given a drawable above.
            holder1.frame.setVisibility(validVideo || item.getFileType() != 0 && 9 != item.getFileType() ? View.GONE : View.VISIBLE);

            holder1.flag.setVisibility(1 == item.getFileHiresoMode() || 1 == item.getFileSynthesis() ? View.VISIBLE : View.GONE);

            if (validVideo) {
                long durationMs = item.getCutTime();
                // Cut time is in milliseconds and is rounded to whole seconds; for example, 65400
                // gives 65. Without a cut time, the stored file time text is shown.
                String durationLabel = durationMs > 0L ? AppUtilManager.formatDuration(Math.round((float) durationMs * 1.0F / 1000.0F)) : item.getFileTime();
                holder1.label.setText(durationLabel);
            } else {
                holder1.label.setText("");
            }

            int rowVisibility = validVideo ? 0 : 8;
            holder1.row.setVisibility(rowVisibility);
            // validPhoto reflects whether the file exists. A missing file shows the mark, uses the
            // second overlay color and gets no long-click.
            int markVisibility = validPhoto ? 8 : 0;
            holder1.mark.setVisibility(markVisibility);
            int overlayColor = validPhoto ? LlcApplication.getContext().getColor(2131100509) : LlcApplication.getContext().getColor(2131099713);
            holder1.overlay.setBackgroundColor(overlayColor);
            holder1.overlay.setVisibility(View.VISIBLE);
        }

        // Touch and click listeners are attached even to placeholder cells, so they always capture
        // this bind's position and entry.
        holder1.overlay.setOnTouchListener(new ThumbTouchListener(this, position, item, 1));

        holder1.overlay.setOnClickListener(new ItemClickListener2(this, item, position, validPhoto));
        if (validPhoto) {
            holder1.overlay.setOnLongClickListener(new ItemLongClickListener(0, this, item));
        } else {
            holder1.overlay.setOnLongClickListener((View.OnLongClickListener) null);
        }

        int mediaType = item.getFileType();
        // Selectable types get touch and check listeners. Other types have both removed, so their
        // disabled checkbox triggers nothing.
        boolean canSelect = this.hiddenTypes == null
                ? true
                : !this.hiddenTypes.contains(mediaType);
        if (canSelect) {
            holder1.checkBox.setOnTouchListener(new ThumbTouchListener(this, position, item, 2));
            holder1.checkBox.setOnCheckedChangeListener(new CheckChangeListener2(this, position, item, 1));
        } else {
            holder1.checkBox.setOnTouchListener(null);
            holder1.checkBox.setOnCheckedChangeListener(null);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int style) {
        // The first parent group passed in is kept and is never replaced.
        if (parentView == null) {
            parentView = group;
        }

        if (style == 0) {
            LabelCheckItemBinding binding = LabelCheckItemBinding.inflate(LayoutInflater.from(group.getContext()), group);

            return new LabelCheckViewHolder(binding);
        } else {
            CheckBoxRowBinding binding = CheckBoxRowBinding.inflate(LayoutInflater.from(group.getContext()), group);

            return new PhotoGridViewHolder(binding);
        }
    }

    /**
     * Clears all cached sizes before diffing, then runs IndexedActionConsumer mode 6 for every new index.
     * clearSizes is forwarded as applyItems' reset flag.
     */
    public final void replaceItems(List newItems, boolean clearSizes) {
        sizeCache.clear();
        applyItems(newItems, clearSizes);
        // items.size() here is already the new list's size.
        IntStream.range(0, items.size()).forEach(new IndexedActionConsumer(this, 6));
    }

    public final void applyItems(List newItems, boolean reset) {
        // The diff must be computed while items still holds the old list. The list is replaced
        // before dispatching, so the adapter reports the new count when the updates arrive.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new GalleryDiffCallback2(items, newItems));
        items.clear();
        items.addAll(newItems);
        layoutTracker.getRecycledViewCount(newItems.size());
        result.dispatchUpdatesTo(this);
        // The listener is told of a reset only when asked, and only if a listener is set.
        if (reset) {
            GalleryEventListener evt = this.listener;
            if (evt != null) {
                evt.onReset();
            }
        }
    }
}
