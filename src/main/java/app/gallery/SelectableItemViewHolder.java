/*
 * Caches the views of one selectable row with a checkbox. The public mutable offsetX, offsetY and
 * touchPoint fields start as 0, 0 and null and may be written by other code.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Point;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CheckBoxRowBinding;

public final class SelectableItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconImage;
    public final ImageView statusImage;
    public int offsetX;
    public int offsetY;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView overlayImage;
    public final CheckBox selectCheckBox;
    public final ImageView thumbnailImage;
    public final TextView titleView;
    public Point touchPoint;
    public final ImageView previewImage;

    /**
     * Field names do not follow the binding's: rootLayout comes from contentLayout, contentLayout
     * from controlsLayout and bottomLayout from detailsLayout. The lettered icons map to
     * differently named image fields, so check the binding name before changing a field.
     */
    public SelectableItemViewHolder(CheckBoxRowBinding checkBoxRowBinding) {
        super(checkBoxRowBinding.root);
        this.offsetX = 0;
        this.offsetY = 0;
        this.rootLayout = checkBoxRowBinding.contentLayout;
        this.contentLayout = checkBoxRowBinding.controlsLayout;
        this.previewImage = checkBoxRowBinding.iconE;
        this.thumbnailImage = checkBoxRowBinding.iconD;
        this.selectCheckBox = checkBoxRowBinding.checkBox;
        this.iconImage = checkBoxRowBinding.iconF;
        this.overlayImage = checkBoxRowBinding.iconA;
        this.statusImage = checkBoxRowBinding.iconC;
        this.bottomLayout = checkBoxRowBinding.detailsLayout;
        this.titleView = checkBoxRowBinding.titleView;
    }
}
