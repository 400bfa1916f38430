/*
 * SurfaceView on a transparent surface that outlines the AF areas held in af0AData and darkens
 * everything outside a second list of areas passed to drawShadow. Area coordinates are in a
 * 0..1000 space and are scaled to the measured width and height. surfaceCreated sets running and
 * starts a thread running a TaskRunnable built with this view and the holder, and surfaceDestroyed
 * clears running and interrupts that thread. afShadowDataDeque holds at most one pending shadow
 * list at a time. drawShadow is synchronized, so calls to it never overlap.
 */
package com.zennolor.jp.lumixlab.widget.af;

import app.analytics.ThreadLock;

import app.editing.task.TaskRunnable;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.util.CollectionUtils;
import com.zennolor.jp.lumixlab.R;

import model.AfAreaData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * SurfaceView for the AF areas and the AF result shadow
 */
public class AFShadowView extends SurfaceView implements SurfaceHolder.Callback {
    public final String TAG = getClass().getSimpleName();
    public final ArrayList<AfAreaData> af0AData = new ArrayList<>();
    /**
     * With capacity 1, offer fails and put blocks while one list is already queued.
     */
    public LinkedBlockingDeque<List<AfAreaData>> afShadowDataDeque = new LinkedBlockingDeque<>(1);
    /**
     * Lifecycle flag that is true between surfaceCreated and surfaceDestroyed.
     */
    public boolean running = false;
    public Paint shadowPaint;
    public Paint rectPaint;
    public Thread drawThread;
    /**
     * Both regions are reused across drawShadow calls and are reset with setEmpty at the start of
     * each shadow pass.
     */
    public final Region afRegion = new Region();
    public final Region shadowRegion = new Region();

    public AFShadowView(Context context) {
        super(context);
        initPaints();
    }

    public AFShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AFShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public AFShadowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * Clears the canvas, strokes each af0AData area in its own RGB colour, then fills the view
     * minus the union of afNormalData areas with black. The alpha of that fill comes from the
     * first entry's weight. afNormalData must be non-null because the union loop iterates it even
     * after the empty check.
     */
    public final synchronized void drawShadow(Canvas canvas, List<AfAreaData> afNormalData) {
        int dw = getMeasuredWidth();
        int dh = getMeasuredHeight();

        //Draw AFAreas BEGIN ------>
        canvas.drawColor(0, BlendMode.CLEAR);
        // The outlines are drawn before the shadow, so with SRC_OVER the shadow fill is composited
        // on top of any outline that falls outside the clear areas.
        for (AfAreaData areaData : af0AData) {
            // Maps the 0..1000 space to pixels: area.left 250 on a 1080-wide view gives 250 * 1080
            // / 1000 = 270.
            float left = (areaData.area.left * dw) / 1000;
            float top = (areaData.area.top * dh) / 1000;
            float right = (int) ((areaData.area.right * dw) / 1000);
            float bottom = (int) ((areaData.area.bottom * dh) / 1000);
            int r = areaData.red;
            int g = areaData.green;
            int b = areaData.blue;
            int color = Color.rgb(r, g, b);
            rectPaint.setColor(color);
            canvas.drawRect((int) left, (int) top, (int) right, (int) bottom, rectPaint);
        }
        //<------Draw AFAreas END

        //Draw AFShadows BEGIN ---->
        afRegion.setEmpty();
        shadowRegion.setEmpty();
        if (!CollectionUtils.isEmpty(afNormalData)) {
            // The weight is read as a percentage, so weight 40 gives 40 / 100 * 255 = 102 alpha,
            // and only the first entry sets the alpha for the whole shadow.
            float alpha = afNormalData.get(0).weight;
            alpha = (alpha / 100) * 255;
            shadowPaint.setAlpha((int) alpha);
        }else{
            // With no shadow areas the fill is fully transparent, so the full-view path drawn
            // below leaves nothing visible.
            shadowPaint.setAlpha(0);
        }

        // Overlapping areas merge into one region through UNION, so a shared corner is not cut out
        // twice.
        for (AfAreaData areaData : afNormalData) {
            float left = (areaData.area.left * dw) / 1000;
            float top = (areaData.area.top * dh) / 1000;
            float right = (int) ((areaData.area.right * dw) / 1000);
            float bottom = (int) ((areaData.area.bottom * dh) / 1000);
            afRegion.op((int) left, (int) top, (int) right, (int) bottom, Region.Op.UNION);
        }
        // The shadow is the whole view rectangle minus the union, which keeps the AF areas clear
        // while darkening the rest.
        shadowRegion.set(0, 0, dw, dh);
        shadowRegion.op(afRegion, Region.Op.DIFFERENCE);
        canvas.drawPath(shadowRegion.getBoundaryPath(), shadowPaint);
        //<---- Draw AFShadows END
    }

    /**
     * Initialize the Paints for the AF Area and shadow, and register the surface callback.
     */
    public final void initPaints() {
        // SRC_OVER blends the black shadow over the outlines and the cleared background.
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        rectPaint = new Paint();
        // Starts transparent, and drawShadow sets a colour per area before each rectangle is
        // stroked.
        rectPaint.setColor(Color.TRANSPARENT);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dim0_5dp));
        // Registering here makes the surface lifecycle callbacks below start and stop the draw
        // thread.
        getHolder().addCallback(this);
        // The whole view starts at alpha 0, so it is hidden until its alpha is raised.
        setAlpha(0.0f);
    }

    public List<AfAreaData> getAf0AData() {
        return af0AData;
    }

    public LinkedBlockingDeque<List<AfAreaData>> getAfShadowDataDeque() {
        return afShadowDataDeque;
    }

    public void setAfShadowDataDeque(LinkedBlockingDeque<List<AfAreaData>> afShadowDataDeque) {
        // Replaces the single-slot default deque, and a deque passed in may have any capacity.
        this.afShadowDataDeque = afShadowDataDeque;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * running is set before the thread starts, so it is already true when the thread begins.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // A transparent pixel format lets content behind the surface show through pixels cleared
        // with BlendMode.CLEAR.
        holder.setFormat(PixelFormat.TRANSPARENT);
        drawThread = new Thread(new TaskRunnable(8, this, holder));
        drawThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared first, then the thread is interrupted and the reference dropped, so
        // the next surfaceCreated starts a fresh thread.
        running = false;
        try {
            if (null != drawThread) {
                drawThread.interrupt();
                drawThread = null;
            }
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
    }
}
