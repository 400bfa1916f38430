/*
 * Inflates a single seek bar item and exposes its root, seek bar and two text views. inflate
 * checks three child IDs in order and throws, naming the first absent one. Otherwise it builds the
 * binding through the private constructor.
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

import com.zennolor.jp.lumixlab.R;

public final class SeekBarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout seekBarPanel;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private SeekBarItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout seekBarPanel,
      @NonNull SeekBar seekBar, @NonNull TextView text1, @NonNull TextView text2) {
    this.root = root;
    this.seekBarPanel = seekBarPanel;
    this.seekBar = seekBar;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SeekBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.seek_bar_item, parent, false);
    int id;
    missingId: {
      // seekBarPanel is the root itself cast to ConstraintLayout, so it and root always refer to
      // the same view. The cast runs before any lookup, so a wrong root type fails first, with
      // ClassCastException.
      ConstraintLayout seekBarPanel = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new SeekBarItemBinding((ConstraintLayout) rootView, seekBarPanel, seekBar, text1,
          text2);
    }
    // If text1 is missing, id still holds that ID, so the message ends in id/text1 and text2 is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
