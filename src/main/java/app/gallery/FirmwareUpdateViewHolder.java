/*
 * Caches the views of one firmware update row for FirmwareUpdateAdapter and its click listener.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ImageButtonRowBinding;

public final class FirmwareUpdateViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView infoView;
    public final ImageButton menuButton;
    public final ImageView thumbnailView;

    /**
     * Binding names differ from the fields: secondText holds the update name, and firstText holds
     * the version, date and size lines.
     */
    public FirmwareUpdateViewHolder(ImageButtonRowBinding imageButtonRowBinding) {
        super(imageButtonRowBinding.getRoot());
        this.nameView = imageButtonRowBinding.secondText;
        this.infoView = imageButtonRowBinding.firstText;
        this.thumbnailView = imageButtonRowBinding.imageView;
        this.menuButton = imageButtonRowBinding.imageButton;
    }
}
