/*
 * Inflates split_tone_header and resolves its seven child views once in the constructor, giving
 * callers final fields for the two tabs and the covering overlay. The lookups go through
 * ViewBindings.findChildViewById, which searches below the root, and none of the results is
 * checked, so a field is null whenever the layout lacks its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Views of R.layout.split_tone_header: the shadow/highlight tabs (title, underline, button) above
 * the split-tone sliders, and an overlay that covers them.
 */
public final class SplitToneHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView shadowTitle;

  public final TextView highlightTitle;

  public final View shadowLine;

  public final View highlightLine;

  public final View shadowButton;

  public final View highlightButton;

  public final View overlay;

  private SplitToneHeaderBinding(ConstraintLayout root) {
    this.root = root;
    this.shadowTitle = ViewBindings.findChildViewById(root, R.id.split_tone_shadow_title);
    this.highlightTitle = ViewBindings.findChildViewById(root, R.id.split_tone_highlight_title);
    this.shadowLine = ViewBindings.findChildViewById(root, R.id.split_tone_shadow_line);
    this.highlightLine = ViewBindings.findChildViewById(root, R.id.split_tone_highlight_line);
    this.shadowButton = ViewBindings.findChildViewById(root, R.id.split_tone_shadow_button);
    this.highlightButton = ViewBindings.findChildViewById(root, R.id.split_tone_highlight_button);
    this.overlay = ViewBindings.findChildViewById(root, R.id.split_tone_header_overlay);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SplitToneHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The cast requires split_tone_header to have a ConstraintLayout at its top, or
    // ClassCastException follows; attachToRoot false leaves adding the view to the caller.
    return new SplitToneHeaderBinding((ConstraintLayout) inflater.inflate(R.layout.split_tone_header, parent, false));
  }
}
