package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.ImageRowListBinding;

/**
 * Binding of the RAW/JPEG save format screen. It has the rows of the RAW/HEIF screen
 * (image_row_list: back button, then three option rows with a label and a selection indicator),
 * so it takes its views from ImageRowListBinding under this screen's names.
 */
public final class RawJpegBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ConstraintLayout rawJpegOption;

    @NonNull
    public final ConstraintLayout rawOption;

    @NonNull
    public final ConstraintLayout jpegOption;

    @NonNull
    public final TextView rawJpegLabel;

    @NonNull
    public final TextView rawLabel;

    @NonNull
    public final TextView jpegLabel;

    @NonNull
    public final ImageView rawJpegIndicator;

    @NonNull
    public final ImageView rawIndicator;

    @NonNull
    public final ImageView jpegIndicator;

    private RawJpegBinding(@NonNull ImageRowListBinding rows) {
        this.rootLayout = (ConstraintLayout) rows.getRoot();
        this.backButton = rows.imageOne;
        this.rawJpegOption = rows.containerOne;
        this.rawJpegLabel = rows.textOne;
        this.rawJpegIndicator = rows.imageTwo;
        this.jpegOption = rows.containerTwo;
        this.jpegLabel = rows.textTwo;
        this.jpegIndicator = rows.imageThree;
        this.rawOption = rows.containerThree;
        this.rawLabel = rows.textThree;
        this.rawIndicator = rows.imageFour;
    }

    @NonNull
    public static RawJpegBinding inflate(@NonNull LayoutInflater inflater) {
        return new RawJpegBinding(ImageRowListBinding.inflate(inflater));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
