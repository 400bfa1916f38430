/*
 * Binds an existing video_details_footer tree: bind finds the curve view and the four channel
 * buttons in order and builds the binding only when all five exist, so every field of an instance
 * is non-null. A missing view ends bind with an exception naming its id, instead of returning a
 * binding with gaps.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.OptionCircleView;
import com.zennolor.jp.lumixlab.widget.ToneCurveView;

/**
 * Binding of the editing screen's tone-curve footer (video_details_footer): the curve and its four channel buttons.
 */
public final class VideoDetailsFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToneCurveView toneCurveView;

    @NonNull
    public final OptionCircleView rgbButton;

    @NonNull
    public final OptionCircleView redButton;

    @NonNull
    public final OptionCircleView greenButton;

    @NonNull
    public final OptionCircleView blueButton;

    private VideoDetailsFooterBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToneCurveView toneCurveView, @NonNull OptionCircleView rgbButton, @NonNull OptionCircleView redButton, @NonNull OptionCircleView greenButton, @NonNull OptionCircleView blueButton) {
        this.rootLayout = rootLayout;
        this.toneCurveView = toneCurveView;
        this.rgbButton = rgbButton;
        this.redButton = redButton;
        this.greenButton = greenButton;
        this.blueButton = blueButton;
    }

    @NonNull
    public static VideoDetailsFooterBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        // id is reassigned before each search, so after a break it names the view just looked for;
        // the break skips the return and falls through to the throw.
        missingId: {
            id = R.id.footer_tone_curve_view;
            // The casts check the class: a view under the id that is not a ToneCurveView or
            // OptionCircleView throws ClassCastException.
            ToneCurveView toneCurveView = (ToneCurveView) ViewBindings.findChildViewById(rootView, id);
            if (toneCurveView == null) break missingId;

            id = R.id.footer_rgb_button;
            OptionCircleView rgbButton = (OptionCircleView) ViewBindings.findChildViewById(rootView, id);
            if (rgbButton == null) break missingId;

            id = R.id.footer_red_button;
            OptionCircleView redButton = (OptionCircleView) ViewBindings.findChildViewById(rootView, id);
            if (redButton == null) break missingId;

            id = R.id.footer_green_button;
            OptionCircleView greenButton = (OptionCircleView) ViewBindings.findChildViewById(rootView, id);
            if (greenButton == null) break missingId;

            id = R.id.footer_blue_button;
            OptionCircleView blueButton = (OptionCircleView) ViewBindings.findChildViewById(rootView, id);
            if (blueButton == null) break missingId;

            // Only reached with all five views found; rootView must itself be a ConstraintLayout.
            return new VideoDetailsFooterBinding((ConstraintLayout) rootView, toneCurveView, rgbButton, redButton, greenButton, blueButton);
        }
        // Example: if footer_green_button is missing, the curve, RGB and red lookups succeed, id
        // holds the green button's id, and its resource name ends up in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
