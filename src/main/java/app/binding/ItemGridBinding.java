package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Three cards, each bound as a ConstraintLayout with its own image and title; the one, two and
 * three suffixes tie each trio together.
 */
public final class ItemGridBinding implements K1.a_2 {
    public final LinearLayout rootView;
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardThree;
    public final ConstraintLayout cardTwo;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final TextView titleOne;
    public final TextView titleThree;
    public final TextView titleTwo;

    /**
     * Parameters come grouped per card (card, image, title) while fields are declared
     * alphabetically; keep call sites in parameter order.
     */
    private ItemGridBinding(LinearLayout rootView, ConstraintLayout cardOne, ImageView imageOne, TextView titleOne, ConstraintLayout cardTwo, ImageView imageTwo, TextView titleTwo, ConstraintLayout cardThree, ImageView imageThree, TextView titleThree) {
        this.rootView = rootView;
        this.cardOne = cardOne;
        this.imageOne = imageOne;
        this.titleOne = titleOne;
        this.cardTwo = cardTwo;
        this.imageTwo = imageTwo;
        this.titleTwo = titleTwo;
        this.cardThree = cardThree;
        this.imageThree = imageThree;
        this.titleThree = titleThree;
    }

    /**
     * Binds an existing root and never inflates. Lookups go card by card, so a gap in the first
     * card is reported even if later cards are also incomplete. The root must be a LinearLayout,
     * and that cast runs only after all nine lookups succeed.
     */
    public static ItemGridBinding bind(View root) {
        ConstraintLayout cardOne = (ConstraintLayout) K1.b_2.a(root, 2131363108);
        if (cardOne == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363108));
        }
        ImageView imageOne = (ImageView) K1.b_2.a(root, 2131363109);
        if (imageOne == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363109));
        }
        TextView titleOne = (TextView) K1.b_2.a(root, 2131363110);
        if (titleOne == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363110));
        }
        ConstraintLayout cardTwo = (ConstraintLayout) K1.b_2.a(root, 2131363111);
        if (cardTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363111));
        }
        ImageView imageTwo = (ImageView) K1.b_2.a(root, 2131363112);
        if (imageTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363112));
        }
        TextView titleTwo = (TextView) K1.b_2.a(root, 2131363113);
        if (titleTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363113));
        }
        ConstraintLayout cardThree = (ConstraintLayout) K1.b_2.a(root, 2131363114);
        if (cardThree == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363114));
        }
        ImageView imageThree = (ImageView) K1.b_2.a(root, 2131363115);
        if (imageThree == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363115));
        }
        TextView titleThree = (TextView) K1.b_2.a(root, 2131363116);
        if (titleThree == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363116));
        }
        return new ItemGridBinding((LinearLayout) root, cardOne, imageOne, titleOne, cardTwo, imageTwo, titleTwo, cardThree, imageThree, titleThree);
    }

    @Override
    public View b() {
        return rootView;
    }
}
