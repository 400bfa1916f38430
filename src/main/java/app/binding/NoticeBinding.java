/*
 * Inflates the notice dialog and resolves its title, message and button, failing at once if any is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Holds the views of R.layout.notice_dialog: an optional title, a message and one button.
 */
public final class NoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView button;

  /**
   * Private, so every instance comes from inflate with all three views already checked.
   */
  private NoticeBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView button) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Not attached to parent; parent may be null, and then it supplies no layout parameters.
    View rootView = inflater.inflate(R.layout.notice_dialog, parent, false);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
    TextView button = ViewBindings.findChildViewById(rootView, R.id.button);
    // The title view must exist in the layout even for a notice that shows no title, since a null
    // title fails the bind like the other two; the message names the layout, not the missing id.
    if (titleText == null || messageText == null || button == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.notice_dialog));
    }
    return new NoticeBinding((ConstraintLayout) rootView, titleText, messageText, button);
  }
}
