/*
 * Builds the loading dialog's view holder either by inflating loading_dialog or from a view
 * already inflated; both paths end in bind, which checks that each of the four children the dialog
 * uses is present before any caller touches it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the loading dialog (loading_dialog): spinner, message, dimming overlay and the Lottie animation that the editing screen plays.
 */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View overlay;

    @NonNull
    public final LottieAnimationView lottieView;

    private LoadingDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull TextView messageText, @NonNull View overlay, @NonNull LottieAnimationView lottieView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.overlay = overlay;
        this.lottieView = lottieView;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.loading_dialog, parent, false));
    }

    /**
     * Looks the children up in a fixed order and stores each id in id before its lookup, so a
     * break leaves id holding the id that failed. For example, if the message text is absent, id
     * is R.id.loading_dialog_message_text and the exception carries that resource name; when
     * several are missing, the order decides which one is reported.
     */
    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        missingId: {
            id = R.id.loading_dialog_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.loading_dialog_message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) break missingId;

            id = R.id.loading_dialog_overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) break missingId;

            id = R.id.loading_dialog_lottie_view;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) break missingId;

            // Reached only when all four lookups returned views; the root must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new LoadingDialogBinding((ConstraintLayout) rootView, progressBar, messageText, overlay, lottieView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
