/*
 * Inflates a seek-bar panel and binds a SeekBar and two text views. Its ConstraintLayout root is
 * also exposed as contentLayout. If a child is missing, inflation stops with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarPanelBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final SeekBar seekBar;
    public final TextView titleText;
    public final TextView valueText;

    private SeekBarPanelBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
                                SeekBar seekBar, TextView titleText, TextView valueText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static SeekBarPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must attach getRoot() to a container.
        View rootView = inflater.inflate(2131558642, parent, false);
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists; rootLayout and contentLayout become the
        // same object.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // missingId tracks the lookup in progress; e.g. a found SeekBar with 2131362921 absent
        // reports 2131362921 and skips the last lookup.
        int missingId = 2131362920;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, 2131362920);
        if (seekBar != null) {
            missingId = 2131362921;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362921);
            if (titleText != null) {
                missingId = 2131362922;
                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131362922);
                if (valueText != null) {
                    return new SeekBarPanelBinding(contentLayout, contentLayout, seekBar, titleText, valueText);
                }
            }
        }
        // Reached only after a null lookup, with missingId naming that view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
