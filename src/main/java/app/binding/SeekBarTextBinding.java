/*
 * Binds an already inflated ConstraintLayout to a SeekBar and two text views. root, rootLayout and
 * contentLayout all point at that same layout. The other children are checked in bind, but marker
 * is looked up in the constructor and never null-checked.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * root is assigned from rootLayout in the constructor, so it names the same view, not a
     * separate one.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final SeekBar seekBar;
    public final TextView titleText;
    public final TextView valueText;
    // The start marker EffectAdapter hides when the seek bar starts at its minimum.
    public final View marker;

    private SeekBarTextBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, SeekBar seekBar, TextView titleText, TextView valueText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.root = rootLayout;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.valueText = valueText;
        // ViewBindings.findChildViewById returns null when no child has this id, so marker may be
        // null and any use of it needs a null check.
        this.marker = ViewBindings.findChildViewById(rootLayout, com.zennolor.jp.lumixlab.R.id.seek_bar_text_marker);
    }

    /**
     * bind inflates nothing; the caller owns inflation and attachment, and rootView must be a
     * ConstraintLayout or the first line throws ClassCastException.
     */
    public static SeekBarTextBinding bind(View rootView) {
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // missingId follows the lookups; e.g. if the SeekBar is found but 2131362917 is not, the
        // error names 2131362917.
        int missingId = 2131362916;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, 2131362916);
        if (seekBar != null) {
            missingId = 2131362917;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362917);
            if (titleText != null) {
                missingId = 2131362918;
                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131362918);
                if (valueText != null) {
                    return new SeekBarTextBinding(rootLayout, rootLayout, seekBar, titleText, valueText);
                }
            }
        }
        // Reached only after a null lookup; the resource name of missingId goes into the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
