/*
 * Inflates progress_row without attaching it and binds a progress bar and three text views under a
 * LinearLayout root. inflate finds each one by ID in a fixed order. It returns the binding only
 * when all four are present; otherwise it throws with the first missing ID's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ProgressRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * progressBar comes before firstText here to match the lookup order in inflate. The TextView
   * parameters are matched by position, so updText0, updText1 and updText2 land in firstText,
   * secondText and thirdText respectively.
   */
  private ProgressRowBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.progress_row, parent, false);
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The bar is checked first, so a layout missing both the bar and a text reports
      // updProgressBar1.
      id = R.id.updProgressBar1;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.updText0;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.updText1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.updText2;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Throws ClassCastException if progress_row's root is not a LinearLayout.
      return new ProgressRowBinding((LinearLayout) rootView, progressBar, firstText, secondText,
          thirdText);
    }
    // For example, if the bar and updText0 exist but updText1 does not, the message names updText1
    // and updText2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
