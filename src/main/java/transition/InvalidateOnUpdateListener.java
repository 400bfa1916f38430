/*
 * Forces a redraw of the view on every animator frame, so drawing that follows animated values
 * stays in step with them.
 */
package transition;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public InvalidateOnUpdateListener(FabTransformationBehavior behavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
