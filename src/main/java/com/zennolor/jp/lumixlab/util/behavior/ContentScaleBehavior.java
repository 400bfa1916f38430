/*
 * Links a child view to the player background view inside a CoordinatorLayout. As the background
 * grows relative to the parent, the child and two optional overlay containers slide upward along
 * an ease-out curve. When the background is removed, all three animate back to their rest position
 * over 200 ms.
 */
package com.zennolor.jp.lumixlab.util.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zennolor.jp.lumixlab.R;

public class ContentScaleBehavior extends CoordinatorLayout.Behavior<View> {

    public ContentScaleBehavior() {
        super();
    }

    public ContentScaleBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final View child, final View dependency) {
        // Only the view with this id triggers the dependent-view callbacks below.
        return dependency.getId() == R.id.main_player_fragment_background;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent,
                            final View child,
                            final View dependency) {
        boolean isChanged;

        // Skipping zero heights avoids dividing by a zero parent height. It also returns false, so
        // the layout is told nothing changed.
        if (dependency.getHeight() <= 0 || parent.getHeight() <= 0) {
            isChanged = false;
        } else {
            float dependencyHeight = dependency.getHeight();
            float parentHeight = parent.getHeight();

            // rate grows from 0.0f to 1.0f as the dependency's height approaches the parent's
            float rate = (float) (1 - Math.pow(1.0f - (dependencyHeight / parentHeight), 3));

            float scale = 1.0f - 0.0f * rate;
            // Example: a background half the parent's height gives a rate of 1 - 0.5^3 = 0.875, so
            // translationY is -437.5 px; at full height it reaches -500 px.
            float translationY = -500.0f * rate;

            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(translationY);

            // The overlay containers may not exist in the layout, so each lookup is null-checked.
            // They get the same offset as the child so they move with it.
            View frameStop = parent.findViewById(R.id.player_timelapse_stop_container);
            if (frameStop != null) {
                frameStop.setTranslationY(translationY);
            }
            View frameClip = parent.findViewById(R.id.player_movie_clipping_container);
            if (frameClip != null) {
                frameClip.setTranslationY(translationY);
            }
            isChanged = true;
        }
        return isChanged;
    }

    @Override
    public void onDependentViewRemoved(final CoordinatorLayout parent, final View child, final View layoutDependency) {
        // Resets scale as well as translation, so the child returns to its untransformed state.
        child.animate().scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(200).start();
        View frameStop = parent.findViewById(R.id.player_timelapse_stop_container);
        if (frameStop != null) {
            frameStop.animate().translationY(0.0f).setDuration(200).start();
        }
        View frameClip = parent.findViewById(R.id.player_movie_clipping_container);
        if (frameClip != null) {
            frameClip.animate().translationY(0.0f).setDuration(200).start();
        }
    }
}
