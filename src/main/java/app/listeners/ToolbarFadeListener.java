/*
 * Completes the fade of MainActivity's top menu layout. When visible, the end of the animation
 * resumes the ExoPlayer, if there is one, and restores full background alpha. When hidden, the
 * start dims the background to 229, and the end hides the menu and removes all views from
 * layoutContent.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.binding.MainDrawerBinding;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class ToolbarFadeListener extends AnimatorListenerAdapter {

    public final MainActivity activity;
    public final boolean visible;

    public ToolbarFadeListener(MainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.visible) {
            player.ExoPlayerImpl player = activity.exoPlayer;
            // With no player, only the alpha is restored.
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            int alpha = 255;
            ((MainDrawerBinding)activity.binding).layoutMenuTop.getBackground().mutate().setAlpha(alpha);
        } else {
            ((MainDrawerBinding)activity.binding).layoutMenuTop.setVisibility(View.GONE);
            ((MainDrawerBinding)activity.binding).layoutContent.removeAllViews();
        }

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // super.onAnimationStart is not called here, but AnimatorListenerAdapter's version does
        // nothing, so the result is the same.
        if (!this.visible) {
            ((MainDrawerBinding)activity.binding).layoutMenuTop.getBackground().mutate().setAlpha(229);
        }

    }
}
