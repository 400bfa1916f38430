/*
 * Inflates one split_tone_seek row and resolves its title, value text, seek bar and overlay, so
 * each binding made by inflate holds its own set of fields. The lookups are unchecked: a missing
 * id leaves that field null.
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

import com.zennolor.jp.lumixlab.R;

/**
 * Views of R.layout.split_tone_seek: one split-tone slider row (title, value, seek bar) and an
 * overlay that covers it.
 */
public final class SplitToneSeekBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView titleText;

  public final TextView valueText;

  public final SeekBar seekBar;

  public final View overlay;

  private SplitToneSeekBinding(ConstraintLayout root) {
    this.root = root;
    this.titleText = ViewBindings.findChildViewById(root, R.id.split_tone_seek_title);
    this.valueText = ViewBindings.findChildViewById(root, R.id.split_tone_seek_value);
    this.seekBar = ViewBindings.findChildViewById(root, R.id.split_tone_seek_bar);
    this.overlay = ViewBindings.findChildViewById(root, R.id.split_tone_seek_overlay);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SplitToneSeekBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Each call inflates a fresh row; the parent only supplies layout params, and the caller must
    // add the returned root itself.
    return new SplitToneSeekBinding((ConstraintLayout) inflater.inflate(R.layout.split_tone_seek, parent, false));
  }
}
