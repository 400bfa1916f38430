/*
 * Forwards checkbox changes in a gallery grid to the adapter's event listener, but only while the
 * adapter is in selection mode and the change came from a user press. The kind value picks the
 * callback: 0 reports the change through onLayoutChanged, and any other value reports it through
 * onItemToggled. Both pass the row position, the entity's parent id and the new checked state.
 */
package app.gallery;

import android.widget.CompoundButton;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

/**
 * All four fields are fixed at construction, so each bound checkbox needs its own instance
 * carrying its row's position and entity.
 */
public final class CheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final GalleryAdapter3 adapter;
    public final int position;
    public final GalleryInfoEntity entity;

    public CheckChangeListener2(GalleryAdapter3 galleryAdapter3, int i, GalleryInfoEntity galleryInfoEntity, int kind) {
        this.kind = kind;
        this.adapter = galleryAdapter3;
        this.position = i;
        this.entity = galleryInfoEntity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch(this.kind) {
            case 0 -> {
                // Requiring isPressed ignores setChecked calls made while rows are bound, so
                // restoring a row's state never reaches the listener.
                if (this.adapter.selectionMode && compoundButton.isPressed()) {
                    int i = this.position;
                    int parentId = this.entity.getParentId();
                    GalleryEventListener galleryEventListener = this.adapter.listener;
                    // With no listener attached, the change is dropped and nothing else happens.
                    if (galleryEventListener != null) {
                        galleryEventListener.onLayoutChanged(i, parentId, z);
                        return;
                    }
                    return;
                }
                return;
            }
            default -> {
                if (this.adapter.selectionMode && compoundButton.isPressed()) {
                    int i2 = this.position;
                    GalleryInfoEntity galleryInfoEntity = this.entity;
                    int parentId2 = galleryInfoEntity.getParentId();
                    galleryInfoEntity.getFileKeyId();
                    GalleryEventListener galleryEventListener2 = this.adapter.listener;
                    if (galleryEventListener2 != null) {
                        galleryEventListener2.onItemToggled(i2, parentId2, z);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
