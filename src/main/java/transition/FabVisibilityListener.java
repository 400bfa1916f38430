/*
 * Swaps visibility between two views around a transform animation. When entering, view is shown
 * and revealedView hidden at the start. When leaving, view is hidden and revealedView restored at
 * the end.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public final class FabVisibilityListener extends AnimatorListenerAdapter {
    public final boolean entering;
    public final View view;
    public final View revealedView;

    public FabVisibilityListener(
            FabTransformationBehavior behavior,
            boolean entering,
            View view,
            View revealedView) {
        this.entering = entering;
        this.view = view;
        this.revealedView = revealedView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (entering) {
            view.setVisibility(View.VISIBLE);
            // Both alpha and visibility change here, and the leaving branch restores both, so
            // neither is left half reset.
            revealedView.setAlpha(0f);
            revealedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!entering) {
            view.setVisibility(View.INVISIBLE);
            revealedView.setAlpha(1f);
            revealedView.setVisibility(View.VISIBLE);
        }
    }
}
