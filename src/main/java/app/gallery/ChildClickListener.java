/*
 * Toggles the checked state of one gallery grid item on tap by asking the owning GalleryAdapter to
 * flip the row at the stored position. The holder must be a GalleryItemViewHolder, because its
 * check box supplies the current state that gets inverted.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;

import app.analytics.AppUtilManager;

public final class ChildClickListener implements View.OnClickListener {
    public final int mode;
    public final GalleryAdapter owner;
    public final GalleryInfoResponseBean.DataBean.DataChild child;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ChildClickListener(GalleryAdapter galleryAdapter, GalleryInfoResponseBean.DataBean.DataChild dataChild, RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.owner = galleryAdapter;
        this.child = dataChild;
        this.holder = holder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches run the same check, so the mode value does not change what a click does.
        switch (this.mode) {
            case 0:
                GalleryAdapter galleryAdapter = this.owner;
                GalleryInfoResponseBean.DataBean.DataChild dataChild = this.child;
                // Burst items, and items that AppUtilManager flags as restricted for their type,
                // size and resolution, ignore the tap and keep their state; for any other item the
                // new state is the inverse of what the check box shows now.
                if (!dataChild.isBurstType() && !AppUtilManager.isShootingModeRestricted(dataChild.getType(), dataChild.getSize(), dataChild.getResolution())) {
                    galleryAdapter.setItemChecked(this.position, !((GalleryItemViewHolder) this.holder).checkBox.isChecked());
                }
                break;
            default:
                GalleryAdapter galleryAdapter2 = this.owner;
                GalleryInfoResponseBean.DataBean.DataChild dataChild2 = this.child;
                if (!dataChild2.isBurstType() && !AppUtilManager.isShootingModeRestricted(dataChild2.getType(), dataChild2.getSize(), dataChild2.getResolution())) {
                    galleryAdapter2.setItemChecked(this.position, !((GalleryItemViewHolder) this.holder).checkBox.isChecked());
                }
                break;
        }
    }
}
