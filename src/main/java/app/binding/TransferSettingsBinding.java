/*
 * Inflates transfer_settings with no parent, finds its seven child views, and only then calls the
 * private constructor, so every field of a built instance is non-null. The constructor merely
 * stores what inflate passes, and inflate is the only path that creates an instance. A missing
 * view aborts with an exception instead of yielding a partly filled binding, and the root itself
 * must be a ConstraintLayout for the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the image transfer settings screen (transfer_settings): back and info buttons, the
 * RAW/JPEG row (controlsLayout, its value in titleText), the RAW/HEIF row (progressLayout, its
 * value in timeText) and the add-RAW-to-gallery switch.
 */
public final class TransferSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final SwitchCompat toggleButton;

    /**
     * Receives views that inflate has already checked, so it only assigns them.
     */
    private TransferSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView playImage, @NonNull ImageView nextImage, @NonNull LinearLayout controlsLayout, @NonNull TextView titleText, @NonNull LinearLayout progressLayout, @NonNull TextView timeText, @NonNull SwitchCompat toggleButton) {
        this.rootLayout = rootLayout;
        this.playImage = playImage;
        this.nextImage = nextImage;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.progressLayout = progressLayout;
        this.timeText = timeText;
        this.toggleButton = toggleButton;
    }

    @NonNull
    public static TransferSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are generated for the root at inflation; the
        // container that rootLayout is later added to supplies them.
        View rootView = inflater.inflate(R.layout.transfer_settings, null, false);
        // The first view not found is named in the NullPointerException.
        int id;
        // id is set before each search and kept after a break, so it holds the id whose search
        // just failed; a break skips the return and lands on the throw.
        missingId: {
            id = R.id.transfer_settings_play_image;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) break missingId;

            id = R.id.transfer_settings_next_image;
            ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
            if (nextImage == null) break missingId;

            id = R.id.transfer_settings_controls_layout;
            LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) break missingId;

            id = R.id.transfer_settings_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.transfer_settings_progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) break missingId;

            id = R.id.transfer_settings_time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;

            id = R.id.transfer_settings_toggle_button;
            SwitchCompat toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) break missingId;

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new TransferSettingsBinding((ConstraintLayout) rootView, playImage, nextImage, controlsLayout, titleText, progressLayout, timeText, toggleButton);
        }
        // Worked case: if transfer_settings_title_text is absent, the first three lookups succeed,
        // id holds the title id at the break, the found views are dropped, and getResourceName
        // turns that id into the name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
