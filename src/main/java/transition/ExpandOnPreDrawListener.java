/*
 * One-shot pre-draw hook. On the first draw after it is added, it unregisters itself. If the
 * behavior's current state equals expandedState, it then calls onExpandedStateChange with the
 * container's expansion flag.
 */
package transition;

import camera.CameraControlFragment;
import expandable.ExpandableView;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedState;
    public final ExpandableView container;

    public ExpandOnPreDrawListener(
            ExpandableBehavior behavior, View view, int expandedState, ExpandableView container) {
        this.behavior = behavior;
        this.view = view;
        this.expandedState = expandedState;
        this.container = container;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (behavior.currentState == expandedState) {
            // The cast throws unless container is a CameraControlFragment.
            CameraControlFragment captureActivity = (CameraControlFragment) container;
            behavior.onExpandedStateChange(
                    (View) container, view, captureActivity.expansionHelper.expanded, false);
        }
        // Returning false cancels this frame's draw, so the view isn't drawn before the state
        // change is applied.
        return false;
    }
}
