/*
 * Binds to a view the caller already has instead of inflating one. It exposes three action slots,
 * each made of a ConstraintLayout, an icon and a text view. bind looks up nine views slot by slot,
 * first, second, then third, taking each slot's layout before its icon and text. It stops at the
 * first missing ID with a NullPointerException naming that resource. The root itself must be a
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGridBinding implements ViewBinding {
    /**
     * Named root rather than rootView as in the other bindings; getRoot returns this field.
     */
    public final LinearLayout root;
    /**
     * Each action slot is typed as ConstraintLayout, not Button, so callers get the slot's
     * container layout rather than a button widget.
     */
    public final ConstraintLayout firstActionButton;
    public final ConstraintLayout thirdActionButton;
    public final ConstraintLayout secondActionButton;
    public final ImageView firstActionIcon;
    public final ImageView thirdActionIcon;
    public final ImageView secondActionIcon;
    public final TextView firstActionText;
    public final TextView thirdActionText;
    public final TextView secondActionText;

    /**
     * Fields are declared in the order first, third, second, but the constructor takes the slots
     * in order; bind passes them in this parameter order.
     */
    private ItemGridBinding(LinearLayout root, ConstraintLayout firstActionButton, ImageView firstActionIcon, TextView firstActionText, ConstraintLayout secondActionButton, ImageView secondActionIcon, TextView secondActionText, ConstraintLayout thirdActionButton, ImageView thirdActionIcon, TextView thirdActionText) {
        this.root = root;
        this.firstActionButton = firstActionButton;
        this.firstActionIcon = firstActionIcon;
        this.firstActionText = firstActionText;
        this.secondActionButton = secondActionButton;
        this.secondActionIcon = secondActionIcon;
        this.secondActionText = secondActionText;
        this.thirdActionButton = thirdActionButton;
        this.thirdActionIcon = thirdActionIcon;
        this.thirdActionText = thirdActionText;
    }

    /**
     * Nothing is inflated or attached here, so the caller keeps ownership of the view and of its
     * parent.
     */
    public static ItemGridBinding bind(View root) {
        // First slot: its layout, icon and text are checked in that order.
        ConstraintLayout firstActionButton = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131363108);
        if (firstActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363108));
        }
        ImageView firstActionIcon = (ImageView) ViewBindings.findChildViewById(root, 2131363109);
        if (firstActionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363109));
        }
        TextView firstActionText = (TextView) ViewBindings.findChildViewById(root, 2131363110);
        if (firstActionText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363110));
        }
        // Second slot, checked only after the whole first slot was found.
        ConstraintLayout secondActionButton = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131363111);
        if (secondActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363111));
        }
        ImageView secondActionIcon = (ImageView) ViewBindings.findChildViewById(root, 2131363112);
        if (secondActionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363112));
        }
        TextView secondActionText = (TextView) ViewBindings.findChildViewById(root, 2131363113);
        if (secondActionText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363113));
        }
        // Third slot, reached only when both earlier slots are complete.
        ConstraintLayout thirdActionButton = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131363114);
        if (thirdActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363114));
        }
        ImageView thirdActionIcon = (ImageView) ViewBindings.findChildViewById(root, 2131363115);
        if (thirdActionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363115));
        }
        TextView thirdActionText = (TextView) ViewBindings.findChildViewById(root, 2131363116);
        if (thirdActionText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363116));
        }
        // The cast requires the passed view to be a LinearLayout, otherwise it throws
        // ClassCastException; the arguments go in slot order.
        return new ItemGridBinding((LinearLayout) root, firstActionButton, firstActionIcon, firstActionText, secondActionButton, secondActionIcon, secondActionText, thirdActionButton, thirdActionIcon, thirdActionText);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
