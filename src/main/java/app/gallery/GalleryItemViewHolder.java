package app.gallery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BurstItemBinding;

/**
 * A file cell of the camera gallery grid: the thumbnail (imageView) in its container, the check
 * box with its touch area, the video and file type icons and the video duration.
 */
public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout container;
    public final ImageView imageView;
    public final CheckBox checkBox;
    public final ConstraintLayout checkArea;
    public final ImageView videoIcon;
    public final ImageView typeIcon;
    public final ConstraintLayout durationFrame;
    public final TextView durationText;
    public final ImageView restrictedIcon;
    public final ImageView forwardedIcon;

    public GalleryItemViewHolder(BurstItemBinding binding) {
        super(binding.root);
        this.container = binding.container;
        this.imageView = binding.overlay;
        this.checkBox = binding.checkBox;
        this.checkArea = binding.row;
        this.videoIcon = binding.icon;
        this.typeIcon = binding.lockIcon;
        this.durationFrame = binding.frame;
        this.durationText = binding.label;
        this.restrictedIcon = binding.flag;
        this.forwardedIcon = binding.mark;
    }
}
