/*
 * Inflates the lottie_card layout and checks that nine child ids are present, yet keeps only the
 * root, the close image, the relative_layout container and the message text. inflate looks the ids
 * up in a fixed order and throws a NullPointerException naming the first missing one. The
 * constructor drops the other views it is handed.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bottom is the root itself, so rootView and bottom hold the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ImageView close;

  /**
   * Holds the ConstraintLayout found under the id relative_layout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Comes from the id message, not messageOnCard; both are looked up, but only this one is kept.
   */
  @NonNull
  public final AppCompatTextView message;

  /**
   * ok, lottieAnimeView, constraintLayout, messageOnCard, vector and vectorTop are accepted but
   * not stored, so they can be reached only by looking them up again from getRoot.
   */
  private LottieCardBinding(@NonNull RelativeLayout rootView, @NonNull Button ok,
      @NonNull LottieAnimationView lottieAnimeView, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView messageOnCard,
      @NonNull ConstraintLayout relativeLayout, @NonNull RelativeLayout bottom,
      @NonNull ImageView vector, @NonNull ImageView vectorTop, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.close = close;
    this.relativeLayout = relativeLayout;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.lottie_card, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.lottie_anime_view;
      LottieAnimationView lottieAnimeView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimeView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.messageOnCard;
      AppCompatTextView messageOnCard = ViewBindings.findChildViewById(rootView, id);
      if (messageOnCard == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The cast comes after six lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only when ok through relative_layout are all present; a missing earlier
      // id is reported first.
      RelativeLayout bottom = (RelativeLayout) rootView;

      id = R.id.vector;
      ImageView vector = ViewBindings.findChildViewById(rootView, id);
      if (vector == null) {
        break missingId;
      }

      id = R.id.vector_top;
      ImageView vectorTop = ViewBindings.findChildViewById(rootView, id);
      if (vectorTop == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as bottom.
      return new LottieCardBinding(bottom, ok, lottieAnimeView, close,
          constraintLayout, messageOnCard, relativeLayout, bottom, vector, vectorTop, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
