/*
 * Binds an already inflated information panel with a ConstraintLayout root. bind looks up fifteen
 * text views and two container views by id, in the order of the constructor's parameters. It
 * returns a binding only when all seventeen were found. Otherwise it throws a NullPointerException
 * naming the first missing id, and later ids are not looked up. Fields are final and set once, so
 * binding a new view tree needs a new call to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the editing screen's file information panel (exif_panel): the picture's EXIF values and its two LUTs.
 */
public final class ExifPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvLens;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvFNumber;

    @NonNull
    public final TextView tvExposureTime;

    @NonNull
    public final TextView tvIso;

    @NonNull
    public final TextView tvExposureBias;

    @NonNull
    public final TextView tvFocalLength;

    @NonNull
    public final TextView tvFocalLength35mm;

    @NonNull
    public final TextView tvPhotoStyle;

    @NonNull
    public final TextView tvLut1Name;

    @NonNull
    public final TextView tvLut1Value;

    @NonNull
    public final TextView tvLut2Name;

    @NonNull
    public final TextView tvLut2Value;

    /**
     * This is typed as a plain View, so no cast is made and any view class with this id is
     * accepted.
     */
    @NonNull
    public final View lut1Layout;

    @NonNull
    public final View lut2Layout;

    /**
     * Instances come only from bind, which passes views already checked non-null.
     */
    private ExifPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvModel, @NonNull TextView tvLens, @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView tvFNumber, @NonNull TextView tvExposureTime, @NonNull TextView tvIso, @NonNull TextView tvExposureBias, @NonNull TextView tvFocalLength, @NonNull TextView tvFocalLength35mm, @NonNull TextView tvPhotoStyle, @NonNull TextView tvLut1Name, @NonNull TextView tvLut1Value, @NonNull TextView tvLut2Name, @NonNull TextView tvLut2Value, @NonNull View lut1Layout, @NonNull View lut2Layout) {
        this.rootLayout = rootLayout;
        this.tvModel = tvModel;
        this.tvLens = tvLens;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvFNumber = tvFNumber;
        this.tvExposureTime = tvExposureTime;
        this.tvIso = tvIso;
        this.tvExposureBias = tvExposureBias;
        this.tvFocalLength = tvFocalLength;
        this.tvFocalLength35mm = tvFocalLength35mm;
        this.tvPhotoStyle = tvPhotoStyle;
        this.tvLut1Name = tvLut1Name;
        this.tvLut1Value = tvLut1Value;
        this.tvLut2Name = tvLut2Name;
        this.tvLut2Value = tvLut2Value;
        this.lut1Layout = lut1Layout;
        this.lut2Layout = lut2Layout;
    }

    /**
     * rootView must be the panel's root itself, not a parent of it. The final cast requires a
     * ConstraintLayout, and it throws ClassCastException only after all lookups have succeeded.
     */
    @NonNull
    public static ExifPanelBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        // Any break leaves this labelled block at the throw. id is reassigned before each lookup,
        // so it holds the one that returned null.
        missingId: {
            id = R.id.exif_panel_tv_model;
            // Each TextView cast runs on whatever view carries the id. A view of another class
            // throws ClassCastException, not the NullPointerException below. A null result passes
            // the cast and is caught by the check that follows.
            TextView tvModel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) break missingId;

            id = R.id.exif_panel_tv_lens;
            TextView tvLens = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLens == null) break missingId;

            id = R.id.exif_panel_tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;

            id = R.id.exif_panel_tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;

            id = R.id.exif_panel_tv_f_number;
            TextView tvFNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFNumber == null) break missingId;

            id = R.id.exif_panel_tv_exposure_time;
            TextView tvExposureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExposureTime == null) break missingId;

            id = R.id.exif_panel_tv_iso;
            TextView tvIso = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIso == null) break missingId;

            id = R.id.exif_panel_tv_exposure_bias;
            TextView tvExposureBias = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExposureBias == null) break missingId;

            id = R.id.exif_panel_tv_focal_length;
            TextView tvFocalLength = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocalLength == null) break missingId;

            id = R.id.exif_panel_tv_focal_length35mm;
            TextView tvFocalLength35mm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocalLength35mm == null) break missingId;

            id = R.id.exif_panel_tv_photo_style;
            TextView tvPhotoStyle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoStyle == null) break missingId;

            id = R.id.exif_panel_tv_lut1_name;
            TextView tvLut1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLut1Name == null) break missingId;

            id = R.id.exif_panel_tv_lut1_value;
            TextView tvLut1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLut1Value == null) break missingId;

            id = R.id.exif_panel_tv_lut2_name;
            TextView tvLut2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLut2Name == null) break missingId;

            id = R.id.exif_panel_tv_lut2_value;
            TextView tvLut2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLut2Value == null) break missingId;

            // The two LUT rows are looked up last, so a missing row is reported only when all
            // fifteen text views exist.
            id = R.id.exif_panel_lut1_layout;
            View lut1Layout = ViewBindings.findChildViewById(rootView, id);
            if (lut1Layout == null) break missingId;

            id = R.id.exif_panel_lut2_layout;
            View lut2Layout = ViewBindings.findChildViewById(rootView, id);
            if (lut2Layout == null) break missingId;

            // Argument order must match the constructor's parameter order. Most arguments share
            // the type TextView, so a swap between them would still compile.
            return new ExifPanelBinding((ConstraintLayout) rootView, tvModel, tvLens, tvDate, tvTime, tvFNumber, tvExposureTime, tvIso, tvExposureBias, tvFocalLength, tvFocalLength35mm, tvPhotoStyle, tvLut1Name, tvLut1Value, tvLut2Name, tvLut2Value, lut1Layout, lut2Layout);
        }
        // getResourceName renders the failing int id as a package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout that was passed to bind.
        return rootLayout;
    }
}
