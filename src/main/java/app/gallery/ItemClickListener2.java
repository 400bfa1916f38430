/*
 * Handles a click on a gallery cell with three exclusive branches, each forwarding to the
 * adapter's listener and doing nothing when that listener is null. In selection mode, the cell is
 * toggled unless its file type is in hiddenTypes. Otherwise, in edit mode, the entry's file
 * details are reported. Otherwise, its key and edit ids go to onRangeChanged.
 */
package app.gallery;

import android.view.View;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;

public final class ItemClickListener2 implements View.OnClickListener {
    public final GalleryAdapter3 adapter;
    public final boolean editMode;
    public final GalleryInfoEntity entity;
    public final int position;

    public ItemClickListener2(GalleryAdapter3 selectionAdapter, GalleryInfoEntity galleryInfoEntity, int position, boolean editMode) {
        this.adapter = selectionAdapter;
        this.entity = galleryInfoEntity;
        this.position = position;
        this.editMode = editMode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GalleryAdapter3 adapter = this.adapter;
        // selectionMode is read from the adapter at click time, while editMode was fixed when this
        // listener was built.
        boolean selectionMode = adapter.selectionMode;
        GalleryInfoEntity entity = this.entity;
        int position = this.position;
        if (selectionMode) {
            int fileType = entity.getFileType();
            List list = adapter.hiddenTypes;
            // File types listed in hiddenTypes cannot be toggled; a null list blocks nothing.
            if (!(list == null || !list.contains(Integer.valueOf(fileType)))) {
                return;
            }
            // The new state is the inverse of the view's current selected flag; this method does
            // not change the view's selected state itself.
            boolean selected = !view.isSelected();
            int parentId = entity.getParentId();
            long fileKeyId = entity.getFileKeyId();
            GalleryEventListener galleryEventListener = adapter.listener;
            if (galleryEventListener != null) {
                galleryEventListener.onItemToggled(position, parentId, selected);
                return;
            }
            return;
        }
        if (this.editMode) {
            long fileKeyId2 = entity.getFileEditId();
            String surface = entity.getFilePath();
            String filePath = entity.getFileResolution();
            String fileName = entity.getFileName();
            int fileType2 = entity.getFileType();
            GalleryEventListener galleryEventListener2 = adapter.listener;
            if (galleryEventListener2 != null) {
                // Arguments go in this order: edit id, path, resolution, position, name, file
                // type.
                galleryEventListener2.onPhotoInfo(fileKeyId2, surface, filePath, position, fileName, fileType2);
                return;
            }
            return;
        }
        long fileKeyId3 = entity.getFileKeyId();
        long fileEditId = entity.getFileEditId();
        GalleryEventListener galleryEventListener3 = adapter.listener;
        if (galleryEventListener3 != null) {
            galleryEventListener3.onRangeChanged(fileKeyId3, fileEditId);
        }
    }
}
