/*
 * applyStyle takes the stroke widths from dimension resources and the coloured paint's colour from
 * the display state. onDraw then rebuilds two identical paths from the current frame size and
 * origin, and strokes the black one first and the coloured one over it. Each corner is a straight
 * arm along one side, a quadratic curve around the corner and an arm along the next side. Gaps are
 * left where a new subpath starts with moveTo.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import display.DisplayState;

/**
 * Draws four rounded corner brackets around the frame: a black outline path
 * under a path stroked in the display state's colour.
 */
public final class CornerBracketView extends PathPairView {

    public CornerBracketView(final Context context) {
        super(context);
    }

    @Override
    public final void applyStyle(final DisplayState displayState) {
        // Stroke width is read again on every applyStyle call, so it follows the current resource
        // values.
        strokeWidth = (int) getResources().getDimension(2131165328);
        frameStrokeWidth = (int) getResources().getDimension(2131165555);
        whitePaint.setColor(displayState.color);
        whitePaint.setStrokeCap(Paint.Cap.SQUARE);
        // The coloured stroke uses strokeWidth, while the black paint below is set to width 0,
        // which Android draws as a one-pixel hairline.
        whitePaint.setStrokeWidth(strokeWidth);
        blackPaint.setStrokeCap(Paint.Cap.SQUARE);
        blackPaint.setStrokeWidth(0.0f);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Both constants are percentages: the corner radius is 28.6% of the arm length, and the
        // arm is 31.9% of the shorter side.
        final float cornerRadius = 28.6f;
        final float armLength = 31.9f;
        final float radius;
        final float spacing;
        final float inset;
        final float verticalLineStart;
        final float verticalLineEndLower;
        final float verticalLineEnd;
        final float horizontalLineEnd;
        final float horizontalArmEnd;
        // Arm length comes from the shorter side; the gap between the arms is 5% of the longer side.
        if (height <= width) {
            // Example with width 400 and height 200: arm 63.8, radius 18.2468, gap 20, so the
            // top-left arm ends at 190 and the top-right arm starts at 210, leaving the gap
            // centred on x = 200.
            verticalLineStart = height * armLength / 100.0f;
            horizontalLineEnd = cornerRadius * verticalLineStart / 100.0f;
            spacing = width * 5 / 100.0f;
            horizontalArmEnd = (width - horizontalLineEnd * 2.0f - spacing) / 2.0f + horizontalLineEnd;
            verticalLineEnd = spacing + horizontalArmEnd;
            verticalLineEndLower = width - horizontalLineEnd;
            // This reduces to height - verticalLineStart, the y where the lower arm on each
            // vertical side starts, so each vertical side is split into two arms of equal length.
            radius = height - 2.0f * verticalLineStart + verticalLineStart;
            inset = height - horizontalLineEnd;
        } else {
            // In a portrait frame the roles swap: the horizontal arms are the fixed-length ones,
            // and the centred gap falls on the vertical sides.
            horizontalArmEnd = width * armLength / 100.0f;
            horizontalLineEnd = cornerRadius * horizontalArmEnd / 100.0f;
            spacing = height * 5 / 100.0f;
            verticalLineStart = (height - horizontalLineEnd * 2.0f - spacing) / 2.0f + horizontalLineEnd;
            // The lower vertical arms start one gap length below the end of the upper ones.
            radius = verticalLineStart + spacing;
            inset = height - horizontalLineEnd;
            verticalLineEndLower = width - horizontalLineEnd;
            verticalLineEnd = width - 2.0f * horizontalArmEnd + horizontalArmEnd;
        }
        // Both paths are fields reused on every frame, so without reset each draw would add
        // another set of segments to the old ones.
        blackPath.reset();
        whitePath.reset();
        // Top-left corner: up the left edge, then quadTo with the frame corner as control point
        // rounds it off, ending on the top edge.
        blackPath.moveTo(originX, originY + verticalLineStart);
        blackPath.lineTo(originX, originY + horizontalLineEnd);
        whitePath.moveTo(originX, originY + verticalLineStart);
        whitePath.lineTo(originX, originY + horizontalLineEnd);
        blackPath.quadTo(originX, originY, originX + horizontalLineEnd, originY);
        whitePath.quadTo(originX, originY, originX + horizontalLineEnd, originY);

        blackPath.lineTo(originX + horizontalArmEnd, originY);
        whitePath.lineTo(originX + horizontalArmEnd, originY);

        // moveTo starts a new subpath, which leaves the gap between the two top arms unstroked.
        blackPath.moveTo(originX + verticalLineEnd, originY);
        blackPath.lineTo(originX + verticalLineEndLower, originY);
        whitePath.moveTo(originX + verticalLineEnd, originY);
        whitePath.lineTo(originX + verticalLineEndLower, originY);

        blackPath.quadTo(originX + width, originY, originX + width, originY + horizontalLineEnd);
        whitePath.quadTo(originX + width, originY, originX + width, originY + horizontalLineEnd);
        blackPath.lineTo(originX + width, originY + verticalLineStart);
        whitePath.lineTo(originX + width, originY + verticalLineStart);

        // The bottom half mirrors the top, using the lower arm start and the inset in place of the
        // top values.
        blackPath.moveTo(originX, originY + radius);
        blackPath.lineTo(originX, originY + inset);
        whitePath.moveTo(originX, originY + radius);
        whitePath.lineTo(originX, originY + inset);
        blackPath.quadTo(originX, originY + height, originX + horizontalLineEnd,
 originY + height);
        whitePath.quadTo(originX, originY + height, originX + horizontalLineEnd,
 originY + height);

        blackPath.lineTo(originX + horizontalArmEnd, originY + height);
        whitePath.lineTo(originX + horizontalArmEnd, originY + height);

        blackPath.moveTo(originX + verticalLineEnd, originY + height);
        blackPath.lineTo(originX + verticalLineEndLower, originY + height);
        whitePath.moveTo(originX + verticalLineEnd, originY + height);
        whitePath.lineTo(originX + verticalLineEndLower, originY + height);

        blackPath.quadTo(originX + width, originY + height, originX + width, originY
 + inset);
        whitePath.quadTo(originX + width, originY + height, originX + width, originY
 + inset);

        blackPath.lineTo(originX + width, originY + radius);
        whitePath.lineTo(originX + width, originY + radius);

        // Drawing order matters: the coloured path goes last, so it lies on top of the black
        // hairline.
        canvas.drawPath(blackPath, blackPaint);
        canvas.drawPath(whitePath, whitePaint);
    }
}
