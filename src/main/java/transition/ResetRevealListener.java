/*
 * When the animation ends or is canceled, sets the widget's reveal radius to Float.MAX_VALUE.
 */
package transition;

import circularreveal.CircularRevealWidget;
import circularreveal.RevealInfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public final class ResetRevealListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealView;

    public ResetRevealListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The change goes through setRevealInfo rather than relying on the edited object alone.
        // That way it takes effect whether getRevealInfo returned the widget's own object or a
        // copy.
        RevealInfo revealInfo = revealView.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        revealView.setRevealInfo(revealInfo);
    }
}
