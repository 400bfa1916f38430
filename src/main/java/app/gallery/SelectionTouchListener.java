/*
 * Caps the gallery filter popup's selection at five entries. Once five or more are selected, any
 * touch on an unselected item is consumed and a hint is shown. Mode 0 reads the selected state of
 * the touched view itself, and any other mode reads the checked state of a CheckBox.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.GalleryView;

public final class SelectionTouchListener implements View.OnTouchListener {
    public final GalleryAdapter2 owner;
    public final int mode;

    public SelectionTouchListener(GalleryAdapter2 galleryAdapter2, int i, GalleryInfoEntity galleryInfoEntity, int i2) {
        this.mode = i2;
        this.owner = galleryAdapter2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                GalleryView galleryView = this.owner.galleryView;
                // Returning true consumes the touch, so the view never gets the press that would
                // select it; false lets normal handling go on. Touches on an already selected view
                // always pass, so deselecting still works at the limit.
                if (!view.isSelected()) {
                    GalleryFilterPopup galleryFilterPopup = galleryView.filterPopup;
                    if (galleryFilterPopup.selectedEntities.size() >= 5) {
                        GalleryFilterPopup.showHintTemporarily(galleryFilterPopup);
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                GalleryView galleryView2 = this.owner.galleryView;
                // The same rule, keyed on the checkbox: with five entries selected, touching an
                // unchecked box is blocked and the hint shows, while unchecking any box still
                // works.
                if (!((CheckBox) view).isChecked()) {
                    GalleryFilterPopup galleryFilterPopup2 = galleryView2.filterPopup;
                    if (galleryFilterPopup2.selectedEntities.size() >= 5) {
                        GalleryFilterPopup.showHintTemporarily(galleryFilterPopup2);
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
