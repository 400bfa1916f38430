/*
 * applyStyle sets stroke widths and colour as for the rounded brackets. onDraw rebuilds two
 * identical paths each frame and strokes the black one, then the coloured one over it. Each corner
 * is drawn as a short straight piece, a diagonal cut across the corner and an arm along the next
 * edge. Subpaths begin with moveTo, so every side keeps an open gap in the middle.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import display.DisplayState;

/**
 * Draws four corner brackets whose corners are cut off diagonally: a black
 * outline path under a path stroked in the display state's colour.
 */
public final class CutCornerBracketView extends PathPairView {

    public CutCornerBracketView(final Context context) {
        super(context);
    }

    @Override
    public final void applyStyle(final DisplayState displayState) {
        // Stroke widths come from dimension resources on each call; the black paint is set to
        // width 0, which Android draws as a hairline.
        strokeWidth = (int) getResources().getDimension(2131165328);
        frameStrokeWidth = (int) getResources().getDimension(2131165555);
        whitePaint.setColor(displayState.color);
        whitePaint.setStrokeCap(Paint.Cap.SQUARE);
        whitePaint.setStrokeWidth(strokeWidth);
        blackPaint.setStrokeCap(Paint.Cap.SQUARE);
        blackPaint.setStrokeWidth(0.0f);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 30 is a percentage: the diagonal cut reaches 70% of the arm length in from the corner
        // along each side.
        final float cutHeight = 30.0f;
        final float verticalWidth;
        final float horizontalHeight;
        final float cutWidth;
        final float horizontalGap;
        final float horizontalWidthInv;
        final float verticalHeightInv;
        final float verticalGap;
        final float verticalWidthInv;
        // Arm length is 23% of the shorter side; the cut takes 30% of the arm.
        if (height <= width) {
            // Example with width 400 and height 200: arm 46, cut 32.2, side gap 108, so the
            // top-left arm ends at 146 and the top-right starts at 254. That gives a 108-wide gap
            // centred on x = 200, the same as the gap on the sides.
            verticalWidth = height * 23 / 100.0f;
            horizontalHeight = verticalWidth - cutHeight * verticalWidth / 100.0f;
            // Whatever the shorter side leaves after its two arms becomes the gap, and the longer
            // side is then split so its gap has the same length.
            verticalGap = height - verticalWidth * 2.0f;
            cutWidth = (width - horizontalHeight * 2.0f - verticalGap) / 2.0f + horizontalHeight;
            horizontalGap = cutWidth + verticalGap;
            verticalHeightInv = width - horizontalHeight;
            // This equals height - verticalWidth, the y where the lower arm on each vertical side
            // begins.
            horizontalWidthInv = verticalGap + verticalWidth;
            verticalWidthInv = height - horizontalHeight;
        } else {
            // In a portrait frame the fixed 23% arm is measured along the top edge, and the
            // vertical sides are split around a gap of the same length.
            cutWidth = width * 23 / 100.0f;
            horizontalHeight = cutWidth - cutHeight * cutWidth / 100.0f;

            verticalGap = width - cutWidth * 2.0f;
            verticalWidth = (height - horizontalHeight * 2.0f - verticalGap) / 2.0f + horizontalHeight;
            verticalWidthInv = height - horizontalHeight;
            verticalHeightInv = width - horizontalHeight;
            horizontalGap = verticalGap + cutWidth;
            horizontalWidthInv = verticalWidth + verticalGap;
        }
        // Both paths are reused fields; without reset each frame would stack new segments onto the
        // previous ones.
        blackPath.reset();
        whitePath.reset();
        // Top-left corner: straight up the left edge, diagonally to the top edge, then along the
        // top to the end of the arm.
        blackPath.moveTo(originX, originY + verticalWidth);
        blackPath.lineTo(originX, originY + horizontalHeight);
        whitePath.moveTo(originX, originY + verticalWidth);
        whitePath.lineTo(originX, originY + horizontalHeight);
        blackPath.lineTo(originX + horizontalHeight, originY);
        whitePath.lineTo(originX + horizontalHeight, originY);

        blackPath.lineTo(originX + cutWidth, originY);
        whitePath.lineTo(originX + cutWidth, originY);

        // moveTo leaves the gap in the top edge unstroked before the right-hand arm begins.
        blackPath.moveTo(originX + horizontalGap, originY);
        blackPath.lineTo(originX + verticalHeightInv, originY);
        whitePath.moveTo(originX + horizontalGap, originY);
        whitePath.lineTo(originX + verticalHeightInv, originY);

        // The diagonal on the right mirrors the left one, dropping by the same cut length from the
        // top edge.
        blackPath.lineTo(originX + width, originY + horizontalHeight);
        whitePath.lineTo(originX + width, originY + horizontalHeight);

        blackPath.lineTo(originX + width, originY + verticalWidth);
        whitePath.lineTo(originX + width, originY + verticalWidth);

        // The bottom half mirrors the top, starting each lower side arm at horizontalWidthInv and
        // cutting at verticalWidthInv.
        blackPath.moveTo(originX, originY + horizontalWidthInv);
        blackPath.lineTo(originX, originY + verticalWidthInv);
        whitePath.moveTo(originX, originY + horizontalWidthInv);
        whitePath.lineTo(originX, originY + verticalWidthInv);

        blackPath.lineTo(originX + horizontalHeight, originY + height);
        whitePath.lineTo(originX + horizontalHeight, originY + height);

        blackPath.lineTo(originX + cutWidth, originY + height);
        whitePath.lineTo(originX + cutWidth, originY + height);

        blackPath.moveTo(originX + horizontalGap, originY + height);
        blackPath.lineTo(originX + verticalHeightInv, originY + height);
        whitePath.moveTo(originX + horizontalGap, originY + height);
        whitePath.lineTo(originX + verticalHeightInv, originY + height);

        blackPath.lineTo(originX + width, originY + verticalWidthInv);
        whitePath.lineTo(originX + width, originY + verticalWidthInv);

        blackPath.lineTo(originX + width, originY + horizontalWidthInv);
        whitePath.lineTo(originX + width, originY + horizontalWidthInv);

        // The coloured path is drawn last so it covers the black hairline.
        canvas.drawPath(blackPath, blackPaint);
        canvas.drawPath(whitePath, whitePaint);
    }
}
