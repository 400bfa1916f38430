/*
 * Binds an existing ConstraintLayout view in which five grid images and a mode caption are
 * required; the select mode's action buttons and labels are picked up as well. bind checks the
 * required children in order and throws naming the first missing id. The constructor then finds
 * the action views without any check. Several fields alias one another: root, innerLayout and
 * panel are the same object. Each of buttonOne..buttonThree shares its view with the action button
 * assigned in the same statement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class IconGridBinding implements ViewBinding
{

    /**
     * imageA..imageE hold gridImage1..gridImage5 in that order.
     */
    public final ImageView imageA;
    public final ImageView imageB;
    public final ConstraintLayout root;
    public final ImageView imageC;
    public final ImageView imageD;
    /**
     * caption holds the view with the id mode.
     */
    public final TextView caption;
    public final ImageView imageE;
    public final ConstraintLayout innerLayout;
    /**
     * The action bar of the frame list's select mode: rename and copy take exactly one selected
     * frame, delete one or more. buttonOne..buttonThree are the same buttons in that order.
     */
    public final View singleActionButton;
    public final View multiActionButton;
    public final View otherSingleActionButton;
    public final TextView singleActionLabel;
    public final TextView multiActionLabel;
    public final TextView otherSingleActionLabel;
    public final View buttonOne;
    public final View buttonTwo;
    public final View buttonThree;
    public final ConstraintLayout panel;

    /**
     * The action lookups use findViewById on root, which returns null for an id the layout lacks.
     * Those six fields may therefore be null, while the images and caption are always non-null
     * when built through bind.
     */
    private IconGridBinding(ConstraintLayout root, ConstraintLayout contentLayout, ImageView imageA, ImageView imageB, ImageView imageC,
            ImageView imageD, TextView caption, ImageView imageE) {
        this.root = root;
        this.innerLayout = contentLayout;
        this.panel = contentLayout;
        // The chained assignment stores one view in both fields, so a listener set through
        // buttonOne is the one on singleActionButton.
        this.buttonOne = this.singleActionButton = root.findViewById(R.id.select_action_rename_button);
        this.buttonTwo = this.multiActionButton = root.findViewById(R.id.select_action_delete_button);
        this.buttonThree = this.otherSingleActionButton = root.findViewById(R.id.select_action_copy_button);
        this.singleActionLabel = root.findViewById(R.id.select_action_rename_label);
        this.multiActionLabel = root.findViewById(R.id.select_action_delete_label);
        this.otherSingleActionLabel = root.findViewById(R.id.select_action_copy_label);
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.caption = caption;
        this.imageE = imageE;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static IconGridBinding bind(@androidx.annotation.NonNull View root) {
        int viewId;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view exception.
        ConstraintLayout contentLayout = (ConstraintLayout) root;
        viewId = R.id.gridImage1;
        ImageView image1 = ViewBindings.findChildViewById(root, viewId);
        if (image1 != null) {
            viewId = R.id.gridImage2;
            ImageView image2 = ViewBindings.findChildViewById(root, viewId);
            if (image2 != null) {
                viewId = R.id.gridImage3;
                ImageView image3 = ViewBindings.findChildViewById(root, viewId);
                if (image3 != null) {
                    viewId = R.id.gridImage4;
                    ImageView image4 = ViewBindings.findChildViewById(root, viewId);
                    if (image4 != null) {
                        viewId = R.id.mode;
                        TextView modeView = ViewBindings.findChildViewById(root, viewId);
                        if (modeView != null) {
                            viewId = R.id.gridImage5;
                            ImageView image5 = ViewBindings.findChildViewById(root, viewId);
                            if (image5 != null) {
                                return new IconGridBinding(
                                        contentLayout,
                                        contentLayout,
                                        image1,
                                        image2,
                                        image3,
                                        image4,
                                        modeView,
                                        image5
                                );
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                        .getResourceName(viewId))
        );
    }

}
