/*
 * Drives the height of the remote-shooting expand panel from a ValueAnimator. On each animation
 * frame it writes the animated integer into the panel's layout height and reapplies the layout
 * params. It makes the panel clickable when an expanding animation lands on its target height.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.binding.CameraFocusBinding;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class RemoteShootingHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final RemoteShootingActivity activity;
    public final int targetHeight;
    public final int expandFlag;

    public RemoteShootingHeightAnimator(RemoteShootingActivity activity, int targetHeight, int expandFlag) {
        this.activity = activity;
        this.targetHeight = targetHeight;
        this.expandFlag = expandFlag;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        TransferBaseActivity activity = this.activity;
        int targetHeight = this.targetHeight;
        int expandFlag = this.expandFlag;
        int[] keyCodes = RemoteShootingActivity.keyCodes;
        activity.getClass();
        // The animator must be an int animator. The cast expects an Integer, and any other value
        // type would fail with a ClassCastException on every frame.
        int animatedValue = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = ((CameraFocusBinding) activity.binding).expandPanel.getLayoutParams();
        // Changing the height field alone does not relayout the view; setLayoutParams below is
        // what triggers the new size.
        layoutParams.height = animatedValue;
        ((CameraFocusBinding) activity.binding).expandPanel.setLayoutParams(layoutParams);
        // The panel becomes clickable only on the frame that reaches exactly targetHeight with
        // expandFlag 1. For example, animating 0 to 300 enables clicks at 300. With any other
        // flag, clickability is left unchanged here.
        if (targetHeight == animatedValue && expandFlag == 1) {
            ((CameraFocusBinding) activity.binding).expandPanel.setClickable(true);
        }
    }
}
