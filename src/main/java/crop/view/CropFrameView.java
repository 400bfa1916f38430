package crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.zennolor.jp.lumixlab.R;

/**
 * The crop frame that the crop screen (AutoRotateView) draws over the picture: the area it may use
 * (base rect), the frame itself, the shade outside the frame, and the one-third or one-ninth guide
 * lines while the frame or the rotation ruler is being dragged.
 */
public class CropFrameView extends View {
    private final RectF baseRectF = new RectF();
    private final RectF frameRectF = new RectF();
    private final float marginTotal;
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawOneThird;
    private boolean drawOneNinth;
    private boolean shaded = true;

    public CropFrameView(Context context) {
        super(context);
        marginTotal = getResources().getDimension(R.dimen.crop_box_frame_border);
        shadePaint.setColor(Color.argb(160, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
    }

    public RectF getBaseRectF() {
        return baseRectF;
    }

    public void setBaseRectF(Rect rect) {
        baseRectF.set(rect);
    }

    /** The frame itself, not a copy: callers move it and then call updateFrame. */
    public RectF getFrameRectF() {
        return frameRectF;
    }

    public void setFrameRectF(RectF rect) {
        frameRectF.set(rect);
    }

    public void setFrameRectF(Rect rect) {
        frameRectF.set(rect);
    }

    /** The space kept between the usable area and the frame on each side. */
    public float getMarginTotal() {
        return marginTotal;
    }

    public void setDrawOneThird(boolean drawOneThird) {
        this.drawOneThird = drawOneThird;
    }

    public void setDrawOneNinth(boolean drawOneNinth) {
        this.drawOneNinth = drawOneNinth;
    }

    /** Redraws; shaded darkens the picture outside the frame (off while a finger is down). */
    public void refresh(boolean shaded) {
        this.shaded = shaded;
        invalidate();
    }

    public void updateFrame(boolean shaded) {
        refresh(shaded);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameRectF.isEmpty()) {
            return;
        }
        if (shaded) {
            float width = getWidth();
            float height = getHeight();
            canvas.drawRect(0, 0, width, frameRectF.top, shadePaint);
            canvas.drawRect(0, frameRectF.bottom, width, height, shadePaint);
            canvas.drawRect(0, frameRectF.top, frameRectF.left, frameRectF.bottom, shadePaint);
            canvas.drawRect(frameRectF.right, frameRectF.top, width, frameRectF.bottom, shadePaint);
        }
        canvas.drawRect(frameRectF, linePaint);
        int parts = drawOneNinth ? 9 : drawOneThird ? 3 : 0;
        for (int i = 1; i < parts; i++) {
            float x = frameRectF.left + frameRectF.width() * i / parts;
            float y = frameRectF.top + frameRectF.height() * i / parts;
            canvas.drawLine(x, frameRectF.top, x, frameRectF.bottom, linePaint);
            canvas.drawLine(frameRectF.left, y, frameRectF.right, y, linePaint);
        }
    }
}
