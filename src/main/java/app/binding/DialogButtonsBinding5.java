/*
 * Binds a small dialog layout: inflate inflates it under an optional parent without attaching,
 * requires four children by id in a fixed order, and throws a NullPointerException naming the
 * first missing one; otherwise the root and both buttons end up in public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding5 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final Button firstButton;
   @NonNull
   public final Button secondButton;

   private DialogButtonsBinding5(@NonNull ConstraintLayout rootLayout, @NonNull Button firstButton,
           @NonNull Button secondButton, @NonNull TextView stochFirst,
           @NonNull TextView stochSecond) {
      this.rootLayout = rootLayout;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
   }

   @NonNull
   public static DialogButtonsBinding5 inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent) {
      // parent only lends layout parameters to the root; false keeps the view detached, so the
      // caller adds getRoot() itself.
      View rootView = inflater.inflate(2131558522, parent, false);
      int id = 2131362735;
      Button firstButton = (Button)ViewBindings.findChildViewById(rootView, 2131362735);
      if (firstButton != null) {
         id = 2131362736;
         Button secondButton = (Button)ViewBindings.findChildViewById(rootView, 2131362736);
         if (secondButton != null) {
            id = 2131362737;
            // Both TextViews are required too: inflate fails if either is absent.
            TextView stochFirst = (TextView)ViewBindings.findChildViewById(rootView, 2131362737);
            if (stochFirst != null) {
               id = 2131362738;
               TextView stochSecond = (TextView)ViewBindings.findChildViewById(rootView, 2131362738);
               if (stochSecond != null) {
                  return new DialogButtonsBinding5((ConstraintLayout)rootView, firstButton, secondButton, stochFirst, stochSecond);
               }
            }
         }
      }
      // id still holds the last attempted lookup, so the message names the first missing child.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootLayout;
   }
}
