/*
 * Composes a framed picture. composeFrame scales the frame bitmap to the frame layout's size and
 * draws it at the canvas origin, then draws the display image and the bar at their layout
 * positions on top. It then passes resultBitmap to resultCallback.startBlur. Every input except
 * the frame bitmap is fixed at construction.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

public final class FrameComposer {
    
    public final TemplateAddFrameActivity activity;
    
    public final Canvas canvas;
    
    public final Bitmap displayBitmap;
    
    public final Bitmap barBitmap;
    
    public final FrameBlurTask resultCallback;
    
    public final Bitmap resultBitmap;
    
    public FrameComposer(TemplateAddFrameActivity activity, Canvas canvas, Bitmap displayBitmap, Bitmap barBitmap, FrameBlurTask resultCallback, Bitmap resultBitmap) {
        this.activity = activity;
        this.canvas = canvas;
        this.displayBitmap = displayBitmap;
        this.barBitmap = barBitmap;
        this.resultCallback = resultCallback;
        this.resultBitmap = resultBitmap;
    }
    
    // Draws the scaled frame, then the displayed image and the bar on top, and hands the result on.
    public final void composeFrame(Bitmap frameBitmap) {
        TemplateAddFrameActivity activity = this.activity;
        Bitmap scaled = Bitmap.createScaledBitmap(frameBitmap, activity.layoutSetting.getWidthFrameLayout(), activity.layoutSetting.getHeightFrameLayout(), true);
        Canvas canvas = this.canvas;
        // Draw order sets the stacking: the frame is the background, the image covers it, and the
        // bar is drawn last, so it is topmost.
        canvas.drawBitmap(scaled, 0, 0, null);
        float xImg = activity.layoutSetting.getX_ImgDisplay();
        float yImg = activity.layoutSetting.getY_ImgDisplay();
        canvas.drawBitmap(this.displayBitmap, xImg, yImg, null);
        float xBar = activity.layoutSetting.getX_Bar();
        float yBar = activity.layoutSetting.getY_Bar();
        canvas.drawBitmap(this.barBitmap, xBar, yBar, null);
        // displayBitmap is recycled once drawn, so each instance supports a single composeFrame
        // call.
        this.displayBitmap.recycle();
        this.resultCallback.startBlur(this.resultBitmap);
    }
}
