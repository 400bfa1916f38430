/*
 * Inflates a check box row: a ConstraintLayout root with a check box, a title, a text layout, an
 * icon layout and seven images, published as final fields. inflate looks the children up one by
 * one in a fixed order, nesting each check inside the last. The first missing id therefore ends
 * the chain and is named in the thrown exception. Each image is published twice, as iconA..iconG
 * and under the alias fields. The root is published both as root and as contentLayout, so changes
 * made through either name reach the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class CheckBoxRowBinding implements ViewBinding
{

    /**
     * iconA..iconG hold image1..image7 in order; iconA..iconC are looked up before the
     * buttonLayout id and iconD..iconG after it.
     */
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ImageView iconD;
    public final ImageView iconE;
    public final ImageView iconF;
    public final ImageView iconG;
    // The seven images under the names the gallery grid cell uses, in lookup order (image1..image7).
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    public final ImageView iconImage;
    public final ImageView lockImage;
    public final ImageView frameImage;
    public final ImageView flagImage;
    public final ImageView markImage;
    public final ConstraintLayout root;
    public final TextView titleView;
    public final CheckBox checkBox;
    /**
     * detailsLayout holds the textLayout view and controlsLayout holds the buttonLayout view.
     */
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout controlsLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Takes views already checked non-null and only stores them; the alias fields are filled from
     * the same arguments, so no view is looked up here.
     */
    private CheckBoxRowBinding(
            ConstraintLayout root,
            CheckBox checkBox,
            ConstraintLayout contentLayout,
            TextView titleView,
            ConstraintLayout detailsLayout,
            ImageView iconA,
            ImageView iconB,
            ImageView iconC,
            ConstraintLayout controlsLayout,
            ImageView iconD,
            ImageView iconE,
            ImageView iconF,
            ImageView iconG
    ) {
        this.root = root;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.detailsLayout = detailsLayout;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.controlsLayout = controlsLayout;
        this.iconD = iconD;
        this.iconE = iconE;
        this.iconF = iconF;
        this.iconG = iconG;
        this.thumbnailImage = iconA;
        this.badgeImage = iconB;
        this.iconImage = iconC;
        this.lockImage = iconD;
        this.frameImage = iconE;
        this.flagImage = iconF;
        this.markImage = iconG;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CheckBoxRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup parent) {
        // The row is built detached from parent, which only supplies layout parameters; it is not
        // added to any container here.
        View root = inflater.inflate(R.layout.view_box_check, parent, false);
        // viewId holds the id of the latest lookup, so when a check fails it still names the
        // missing view for the exception at the end.
        int viewId;
        viewId = R.id.checkView;
        CheckBox checkView = ViewBindings.findChildViewById(root, viewId);
        if (checkView != null) {
            // The cast happens right after the check box is found; if the layout root is not a
            // ConstraintLayout, a ClassCastException is thrown before the remaining ids are
            // checked.
            ConstraintLayout contentLayout = (ConstraintLayout) root;
            viewId = R.id.checkTitleView;
            TextView titleView = ViewBindings.findChildViewById(root, viewId);
            // The title is checked before the text layout, so a layout missing both reports the
            // title's id.
            if (titleView != null) {
                viewId = R.id.textLayout;
                ConstraintLayout textLayout = ViewBindings.findChildViewById(root, viewId);
                if (textLayout != null) {
                    viewId = R.id.image1;
                    ImageView image1 = ViewBindings.findChildViewById(root, viewId);
                    if (image1 != null) {
                        viewId = R.id.image2;
                        ImageView image2 = ViewBindings.findChildViewById(root, viewId);
                        if (image2 != null) {
                            viewId = R.id.image3;
                            ImageView image3 = ViewBindings.findChildViewById(root, viewId);
                            if (image3 != null) {
                                viewId = R.id.buttonLayout;
                                ConstraintLayout iconLayout = ViewBindings.findChildViewById(root, viewId);
                                if (iconLayout != null) {
                                    viewId = R.id.image4;
                                    ImageView image4 = ViewBindings.findChildViewById(root, viewId);
                                    if (image4 != null) {
                                        viewId = R.id.image5;
                                        ImageView image5 = ViewBindings.findChildViewById(root, viewId);
                                        if (image5 != null) {
                                            viewId = R.id.image6;
                                            ImageView image6 = ViewBindings.findChildViewById(root, viewId);
                                            if (image6 != null) {
                                                viewId = R.id.image7;
                                                ImageView image7 = ViewBindings.findChildViewById(root, viewId);
                                                if (image7 != null) {
                                                    // contentLayout is passed for both root and
                                                    // contentLayout, so those two fields name one
                                                    // object.
                                                    return new CheckBoxRowBinding(
                                                            contentLayout,
                                                            checkView,
                                                            contentLayout,
                                                            titleView,
                                                            textLayout,
                                                            image1,
                                                            image2,
                                                            image3,
                                                            iconLayout,
                                                            image4,
                                                            image5,
                                                            image6,
                                                            image7
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/entry name, for example the name of image5 when only that image is absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                      .getResourceName(viewId))
        );
    }

}
