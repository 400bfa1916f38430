/*
 * Finishes the fade of MainActivity's top background image. When visible is true, the end of the
 * animation restores the background to full opacity (alpha 255). When it is false, the start sets
 * alpha 229 and the end hides the view with GONE.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.binding.MainDrawerBinding;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

public final class ProgressFadeListener extends AnimatorListenerAdapter {

    public final MainActivity activity;
    public final boolean visible;

    public ProgressFadeListener(MainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.visible) {
            ((MainDrawerBinding)activity.binding).imageBackgroundTop.getBackground().mutate().setAlpha(255);
        } else {
            ((MainDrawerBinding)activity.binding).imageBackgroundTop.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (!this.visible) {
            ((MainDrawerBinding)activity.binding).imageBackgroundTop.getBackground().mutate().setAlpha(229);
        }

    }
}
