/*
 * Inflates a labelled seek bar layout and exposes its ConstraintLayout root, the SeekBar and two
 * text views. inflate casts the root first, then looks up the seek bar and the two texts by ID. It
 * throws a NullPointerException naming the first one absent; otherwise it builds the binding
 * through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: inflate passes the cast root twice, so changes made through either
   * field act on one view.
   */
  public final ConstraintLayout contentLayout;

  public final SeekBar seekBar;

  public final TextView titleText;

  public final TextView valueText;

  private SeekBarBinding(ConstraintLayout constraintLayout, ConstraintLayout contentLayout, SeekBar seekBar, TextView titleText, TextView valueText) {
    this.rootView = constraintLayout;
    this.contentLayout = contentLayout;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
    View view = inflater.inflate(2131558637, parent, false);
    // The root is cast before any child lookup, so a layout with another root type fails with
    // ClassCastException before the seek bar is even checked.
    ConstraintLayout constraintLayout = (ConstraintLayout) view;
    // Casting null is legal in Java, so an absent seek bar reaches the null check, while a
    // different widget under this ID throws ClassCastException here.
    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362908);
    if(seekBar == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362908));
      throw new NullPointerException(nonNull);
    }

    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362909);
    if(titleText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362909));
      throw new NullPointerException(nonNull);
    }

    TextView valueText = (TextView) ViewBindings.findChildViewById(view, 2131362910);
    if(valueText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362910));
      throw new NullPointerException(nonNull);
    }

    // The constructor call passes constraintLayout in both of its first two positions, which is
    // why rootView and contentLayout are the same view.
    return new SeekBarBinding(constraintLayout, constraintLayout, seekBar, titleText, valueText);
  }
}
