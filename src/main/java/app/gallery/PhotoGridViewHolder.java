/*
 * Holds references to the views of one photo grid cell, copied from the binding once, together
 * with mutable touch fields that start empty. touchPoint starts null and downX and downY start at
 * 0; nothing here writes them after construction.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Point;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CheckBoxRowBinding;

public final class PhotoGridViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;

    public final ConstraintLayout container;
    public final ConstraintLayout overlay;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final CheckBox checkBox;
    public final ImageView icon;
    public final ImageView lockIcon;
    public final ImageView frame;
    public final ImageView flag;
    public final ConstraintLayout row;
    public final TextView label;
    public final ImageView mark;

    /**
     * Not set in the constructor, so it stays null until other code assigns it.
     */
    public Point touchPoint;
    /**
     * downX and downY start at 0 and are not updated anywhere in this class.
     */
    public int downX = 0;
    public int downY = 0;

    public PhotoGridViewHolder(CheckBoxRowBinding binding) {
        super(binding.root);
        this.container = binding.contentLayout;
        this.overlay = binding.controlsLayout;
        this.thumbnail = binding.thumbnailImage;
        this.badge = binding.badgeImage;
        this.checkBox = binding.checkBox;
        this.icon = binding.iconImage;
        this.lockIcon = binding.lockImage;
        this.frame = binding.frameImage;
        this.flag = binding.flagImage;
        this.row = binding.detailsLayout;
        this.label = binding.titleView;
        this.mark = binding.markImage;
    }
}
