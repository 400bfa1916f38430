/*
 * Inflates the LUT transfer dialog and resolves its six children (icon, title, two lists, send and
 * close), failing at once if any is missing, so the dialog code that fills the two RecyclerViews
 * and wires the buttons can rely on each field being set. The two lists are separate views, and
 * nothing here links the LUT list to the number list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Holds the views of R.layout.lut_transfer_dialog: the camera's LUT slots to pick, their page
 * numbers, and the send and close buttons.
 */
public final class LutTransferDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView lutRecyclerView;

  @NonNull
  public final RecyclerView numberRecyclerView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final View closeButton;

  /**
   * Private, so the only way in is inflate, which passes views it has already checked for null.
   */
  private LutTransferDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull RecyclerView lutRecyclerView,
      @NonNull RecyclerView numberRecyclerView, @NonNull TextView sendButton, @NonNull View closeButton) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.lutRecyclerView = lutRecyclerView;
    this.numberRecyclerView = numberRecyclerView;
    this.sendButton = sendButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LutTransferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached to parent; with false, parent only supplies layout parameters and
    // may be null.
    View rootView = inflater.inflate(R.layout.lut_transfer_dialog, parent, false);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    RecyclerView lutRecyclerView = ViewBindings.findChildViewById(rootView, R.id.lut_recycler_view);
    RecyclerView numberRecyclerView = ViewBindings.findChildViewById(rootView, R.id.number_recycler_view);
    TextView sendButton = ViewBindings.findChildViewById(rootView, R.id.send_button);
    View closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    // One absent view fails the whole bind, and the message names the layout resource, not which
    // of the six ids was not found.
    if (iconImage == null || titleText == null || lutRecyclerView == null || numberRecyclerView == null
        || sendButton == null || closeButton == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.lut_transfer_dialog));
    }
    // The cast requires the layout's root to be a ConstraintLayout.
    return new LutTransferDialogBinding((ConstraintLayout) rootView, iconImage, titleText,
        lutRecyclerView, numberRecyclerView, sendButton, closeButton);
  }
}
