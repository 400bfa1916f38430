/*
 * Clears the behavior's currentAnimation when its animator ends. This also happens after a cancel,
 * since Animator.cancel calls onAnimationEnd, so no finished animator stays referenced.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandableAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public ExpandableAnimatorListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        behavior.currentAnimation = null;
    }
}
