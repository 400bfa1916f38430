/*
 * Inflates the edit_field layout without attaching it and requires seven children: a header row, a
 * content area, several texts and an input field. inflate looks the children up in a fixed order
 * and builds the binding only when all are present; otherwise it throws with the first missing ID.
 * The caller attaches getRoot to a parent itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class EditFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView hintText;

  /**
   * The four TextView parameters are matched purely by position with the call at the end of
   * inflate. Swapping two would compile and could put, for example, the counter into titleText.
   */
  private EditFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView labelText, @NonNull TextView titleText, @NonNull EditText inputText,
      @NonNull TextView counterText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.counterText = counterText;
    this.titleText = titleText;
    this.inputText = inputText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, when non-null, only supplies layout params, and the
    // returned root is not yet in any hierarchy.
    View rootView = inflater.inflate(R.layout.edit_field, parent, false);
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.inputText;
      // Assigning to an EditText makes the generic lookup cast its result, so a view of another
      // type with this ID fails with ClassCastException rather than the missing-view error.
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Throws ClassCastException if edit_field's root is not a ConstraintLayout.
      return new EditFieldBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
          labelText, titleText, inputText, counterText, hintText);
    }
    // For example, if only hintText is absent, all six earlier lookups succeed and the message
    // names hintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
