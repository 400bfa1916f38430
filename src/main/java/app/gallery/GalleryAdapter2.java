/*
 * Backs a RecyclerView of selectable gallery thumbnails, binding each GalleryInfoEntity into a
 * checkbox row. Binding loads the thumbnail and sets badges for file type, photo style and edit
 * status. It shows a duration for type 3 entries and enables the checkbox only when the entity's
 * file type is not listed in disabledFileTypes. setItemChecked writes a check through to the
 * attached GalleryView's filter popup, then updates the popup's selected set and count and posts a
 * refresh. updateList replaces the items through a DiffUtil pass, scrolls to the top and runs an
 * action for every index.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.GalleryView;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ImageLoader;
import app.binding.CheckBoxRowBinding;
import app.callback.LutIndexPredicate;
import app.tasks.DebounceTask;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public final class GalleryAdapter2 extends RecyclerView.Adapter {
    /**
     * Holds GalleryInfoEntity objects. The diff in updateList reads this same list object as its
     * old list.
     */
    public final ArrayList items = new ArrayList();
    public final int itemWidth;
    public final int itemHeight;
    public GalleryView galleryView;
    /**
     * When this is null, every file type is selectable.
     */
    public List disabledFileTypes;

    public GalleryAdapter2(int i, int i2) {
        this.itemWidth = i;
        this.itemHeight = i2;
    }

    /**
     * Does nothing until galleryView is set. The index refers to the item list of the popup's own
     * adapter.
     */
    public final void setItemChecked(int i, boolean z) {
        GalleryView galleryView = this.galleryView;
        if (galleryView != null) {
            GalleryFilterPopup galleryFilterPopup = galleryView.filterPopup;
            ((GalleryInfoEntity) galleryFilterPopup.galleryAdapter.items.get(i)).setChecked(z);
            if (z) {
                galleryFilterPopup.selectedEntities.add((GalleryInfoEntity) galleryFilterPopup.galleryAdapter.items.get(i));
            } else {
                // Unchecking removes entries with a predicate built from the view and the index,
                // not by matching the entity object.
                galleryFilterPopup.selectedEntities.removeIf(new LutIndexPredicate(galleryView, i, 2));
            }
            // post queues the refresh on the recycler's message queue, so it runs after the
            // current event has finished.
            galleryView.recyclerView.post(new DebounceTask(galleryView, i, 10));
            galleryFilterPopup.updateSelectedCount();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Parents get type 0 and all other entries get type 1, but onCreateViewHolder ignores the
        // type, so every row uses the same layout.
        return ((GalleryInfoEntity) this.items.get(i)).isParent() ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectableItemViewHolder(CheckBoxRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        boolean z;
        SelectableItemViewHolder selectableItemViewHolder = (SelectableItemViewHolder) itemViewHolder;
        ArrayList arrayList = this.items;
        // Positions beyond the list leave the holder exactly as it was.
        if (i < arrayList.size()) {
            GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) arrayList.get(i);
            int i4 = this.itemWidth;
            // The holder fields are crossed: offsetX takes the height and offsetY takes the width.
            // loadThumbnail receives offsetY and then offsetX.
            selectableItemViewHolder.offsetX = this.itemHeight;
            selectableItemViewHolder.offsetY = i4;
            selectableItemViewHolder.touchPoint = new Point(selectableItemViewHolder.offsetX, selectableItemViewHolder.offsetY);
            int fileType = galleryInfoEntity.getFileType();
            List list = this.disabledFileTypes;
            // The row is selectable when no list is set or when its file type is not in the list.
            boolean contains = list == null ? true : !list.contains(Integer.valueOf(fileType));
            // Clearing the bitmap first stops a recycled row from showing the previous thumbnail
            // while the new one loads.
            selectableItemViewHolder.previewImage.setImageBitmap(null);
            ImageHelper.getInstance();
            String thumbnailPath = ImageHelper.getThumbnailPath(galleryInfoEntity.getFileEditId());
            ImageLoader.loadThumbnail(galleryInfoEntity.getFileEditId(), galleryInfoEntity.getFilePath(), galleryInfoEntity.getFileType(), thumbnailPath, selectableItemViewHolder.previewImage, selectableItemViewHolder.rootLayout, selectableItemViewHolder.offsetY, selectableItemViewHolder.offsetX, selectableItemViewHolder.touchPoint);
            boolean z5 = 3 == galleryInfoEntity.getFileType();
            View statusImage = selectableItemViewHolder.statusImage;
            int i5 = z5 ? 0 : 8;
            statusImage.setVisibility(i5);
            CheckBox selectCheckBox = selectableItemViewHolder.selectCheckBox;
            selectCheckBox.setVisibility(0);
            View bottomLayout = selectableItemViewHolder.contentLayout;
            // The old listener is detached before setChecked, so restoring this row's state cannot
            // fire the listener left over from a previous binding.
            selectCheckBox.setOnCheckedChangeListener(null);
            // Both branches restore the checked and selected state; only the enabled flag differs.
            if (contains) {
                selectCheckBox.setEnabled(true);
                selectCheckBox.setChecked(galleryInfoEntity.isChecked());
                bottomLayout.setSelected(galleryInfoEntity.isChecked());
            } else {
                selectCheckBox.setEnabled(false);
                selectCheckBox.setChecked(galleryInfoEntity.isChecked());
                bottomLayout.setSelected(galleryInfoEntity.isChecked());
            }
            int lutIconRes = AppUtilManager.getLutIconRes(galleryInfoEntity.getPhotoStyle());
            ImageView iconImage = selectableItemViewHolder.iconImage;
            // A result of -1 means the photo style has no icon, so the icon is hidden and cleared.
            if (-1 == lutIconRes) {
                iconImage.setVisibility(8);
                iconImage.setImageDrawable(null);
            } else {
                iconImage.setVisibility(0);
                iconImage.setImageResource(lutIconRes);
            }
            if (1 == galleryInfoEntity.getEditStatus()) {
                z = true;
            } else {
                z = false;
            }
            int i7 = z ? 0 : 8;
            View statusImage2 = selectableItemViewHolder.overlayImage;
            statusImage2.setVisibility(i7);
            // The camera badge shows only for types 0 and 9, and never for type 3.
            int i8 = (!z5 && (galleryInfoEntity.getFileType() == 0 || 9 == galleryInfoEntity.getFileType())) ? 0 : 8;
            ImageView statusImage3 = selectableItemViewHolder.statusImage;
            statusImage3.setVisibility(i8);
            int fileType2 = galleryInfoEntity.getFileType();
            if (fileType2 == 0) {
                statusImage3.setImageResource(R.drawable.camera1_badge);
            } else if (9 != fileType2) {
                statusImage3.setImageDrawable(null);
            } else {
                statusImage3.setImageResource(R.drawable.camera2_badge);
            }
            TextView titleView = selectableItemViewHolder.titleView;
            if (3 == galleryInfoEntity.getFileType()) {
                long cutTime = galleryInfoEntity.getCutTime();
                if (cutTime > 0) {
                    // cutTime is in milliseconds and is rounded to whole seconds, so 61500 becomes
                    // 61.5 and then 62.
                    titleView.setText(AppUtilManager.formatDuration(Math.round((((float) cutTime) * 1.0f) / 1000.0f)));
                } else {
                    titleView.setText(galleryInfoEntity.getFileTime());
                }
            } else {
                // Other types get empty text, which clears a recycled row's old title.
                titleView.setText("");
            }
            int i9 = z5 ? 0 : 8;
            View durationLayout = selectableItemViewHolder.bottomLayout;
            durationLayout.setVisibility(i9);
            bottomLayout.setVisibility(0);
            bottomLayout.setOnTouchListener(new SelectionTouchListener(this, i, galleryInfoEntity, 0));
            bottomLayout.setOnClickListener(new ItemClickListener(this, galleryInfoEntity, i, 4));
            int fileType3 = galleryInfoEntity.getFileType();
            List list2 = this.disabledFileTypes;
            // This repeats the selectability test. Rows that are not selectable keep the null
            // listener set earlier and get no checkbox touch listener.
            if (list2 != null ? !list2.contains(Integer.valueOf(fileType3)) : true) {
                selectCheckBox.setOnTouchListener(new SelectionTouchListener(this, i, galleryInfoEntity, 1));
                selectCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, i, galleryInfoEntity, 3));
            }
        }
    }

    public final void updateList(List list, boolean z) {
        // The diff runs before the clear because the callback reads this.items by reference.
        // Clearing first would make the old list appear empty.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GalleryDiffCallback(this.items, list));
        this.items.clear();
        this.items.addAll(list);
        // Updates are dispatched after the replacement, so the adapter's count already matches the
        // new list when RecyclerView asks for it.
        diffResult.dispatchUpdatesTo(this);
        GalleryView galleryView = this.galleryView;
        if (galleryView != null) {
            galleryView.recyclerView.scrollToPosition(0);
        }
        // Runs the kind-11 action once for each index of the new list, after the scroll.
        IntStream.range(0, this.items.size()).forEach(new IndexedActionConsumer(this, 11));
    }
}
