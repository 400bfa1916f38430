package app.gallery;

import android.graphics.Bitmap;

import app.listeners.FrameComposer;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

import java.util.function.Consumer;

/**
 * Receives the blurred background of a frame being saved and hands it to the composer that draws
 * the picture and the bar over it.
 */
public final class BlurResultCallback implements Consumer {
    public final TemplateAddFrameActivity activity;
    public final FrameComposer composer;
    public final Bitmap background;
    public final int kind;

    public BlurResultCallback(TemplateAddFrameActivity activity, FrameComposer composer, Bitmap background, int kind) {
        this.activity = activity;
        this.composer = composer;
        this.background = background;
        this.kind = kind;
    }

    @Override
    public void accept(Object bitmap) {
        composer.composeFrame((Bitmap) bitmap);
    }
}
