package app.listeners;

import android.graphics.drawable.LayerDrawable;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

import app.analytics.AspectFitDrawable;
import app.binding.PlaybackPanelBinding;

/**
 * Sets the overlay background to the drawable wrapped in AspectFitDrawable. The activity must be a
 * TransferBaseActivity whose binding is a PlaybackPanelBinding, or the casts throw.
 */
public final class BackgroundSetter implements Runnable {

    public final int mode;
    public final TemplateAddFrameActivity activity;
    public final LayerDrawable drawable;

    public BackgroundSetter(TemplateAddFrameActivity templateAddFrameActivity, LayerDrawable layerDrawable, int i) {
        this.mode = i;
        this.activity = templateAddFrameActivity;
        this.drawable = layerDrawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((PlaybackPanelBinding) ((TransferBaseActivity) this.activity).binding).overlayLayout.setBackground(new AspectFitDrawable(this.drawable));
                return;
            default:
                ((PlaybackPanelBinding) ((TransferBaseActivity) this.activity).binding).overlayLayout.setBackground(new AspectFitDrawable(this.drawable));
                return;
        }
    }
}
