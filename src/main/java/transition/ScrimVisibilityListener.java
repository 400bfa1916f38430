/*
 * Shows the scrim at the start of an entering animation and hides it at the end of a leaving one,
 * so it stays visible for the whole of either animation.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationScrimBehavior;

public final class ScrimVisibilityListener extends AnimatorListenerAdapter {
    public final boolean entering;
    public final View scrimView;

    public ScrimVisibilityListener(
            FabTransformationScrimBehavior behavior,
            boolean entering,
            View scrimView) {
        this.entering = entering;
        this.scrimView = scrimView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (entering) {
            scrimView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!entering) {
            // INVISIBLE rather than GONE keeps the scrim's layout space, so hiding it causes no
            // relayout.
            scrimView.setVisibility(View.INVISIBLE);
        }
    }
}
