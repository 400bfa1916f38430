/*
 * Draws an editable tone curve on a grid and lets a single finger add, drag and remove its control
 * points. It keeps a separate point list for the combined RGB channel and for each of red, green
 * and blue. curveType picks which list every draw, touch and update uses. Points are stored as
 * fractions of the inner drawing area with y growing downwards, and every edit goes through
 * updateCurve, which flips y back to bottom-up and reports the active channel's points to
 * touchEventCallback. Nothing is drawn until setMargin has been given a non-negative value.
 */
package com.zennolor.jp.lumixlab.widget;

import app.solvirix.ui.DispatchRunnable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.ControlPointFBean;

import java.util.Collections;
import java.util.Vector;

public class ToneCurveView extends View {
    public static final int DEFAULT_CURVE_INDEX;

    static {
        DEFAULT_CURVE_INDEX = 0;
    }

    public Context context;
    public Drawable handle;
    /**
     * Color resources in channel order RGB, red, green, blue; setCurveType picks index 0 to 3 from
     * this array.
     */
    public final int[] curveColorId = {
            R.color.color_Primary,
            R.color.color_Red,
            R.color.color_Green,
            R.color.color_Blue
    };
    // 現在のカーブ色のリソースID
    public int curveColor;
    /**
     * Side length in pixels of the square handle drawn over each point; onTouchEvent also uses 1.5
     * times this value as the grab distance.
     */
    public float handleSize;
    /**
     * Inset in pixels on all four sides of the chart. init sets it to -1, which makes onDraw skip
     * the chart, and setMargin ignores negative values, so drawing starts only once a non-negative
     * margin is set.
     */
    public float margin;

    /**
     * Shared by every drawing step; its color and width are changed step by step and fully reset
     * before the curve is stroked.
     */
    public final Paint paint = new Paint();

    // グラフを小線で描画するための線幅
    public float lineWidth;
    // カーブの描画に使う
    public float curveWidth;

    /**
     * Each list holds points with x and y from 0 to 1 in view orientation, where y = 0 is the top;
     * the first and last entries are never removed by a double tap.
     */
    public final Vector<ControlPointFBean> rgbPoints = new Vector<>();
    public final Vector<ControlPointFBean> redPoints = new Vector<>();
    public final Vector<ControlPointFBean> greenPoints = new Vector<>();
    public final Vector<ControlPointFBean> bluePoints = new Vector<>();
    public CurveChannel curveType;

    /**
     * Drag state: the grabbed point, its index and whether the current drag created it; ACTION_UP
     * clears all three.
     */
    public ControlPointFBean selectedPoint;
    public int selectedIndex = -1;
    public boolean pointAdded = false;

    /**
     * コンストラクタ
     */
    public ToneCurveView(Context context) {
        super(context);
        init(context);
    }

    public ToneCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToneCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Appends the point and re-sorts the whole list by ControlPointFBean's natural ordering, so
     * the order of calls does not decide where the point ends up.
     */
    public static void addSortedPoint(Vector<ControlPointFBean> pointList, float x, float y) {
        ControlPointFBean point = new ControlPointFBean(x, y);
        pointList.add(point);
        Collections.sort(pointList);
        pointList.indexOf(point);
    }

    public final void init(Context context) {

        this.context = context;
        margin = -1f;
        curveType = CurveChannel.RGB;
        this.curveColor = curveColorId[0];

        // Seeds every channel with the identity line: (0, 1) is bottom-left, (1, 0) is top-right
        // and (0.5, 0.5) is the middle in view orientation.
        addSortedPoint(rgbPoints, 0, 1);
        addSortedPoint(redPoints, 0, 1);
        addSortedPoint(greenPoints, 0, 1);
        addSortedPoint(bluePoints, 0, 1);

        addSortedPoint(rgbPoints, 1, 0);
        addSortedPoint(redPoints, 1, 0);
        addSortedPoint(greenPoints, 1, 0);
        addSortedPoint(bluePoints, 1, 0);

        addSortedPoint(rgbPoints, 0.5f, 0.5f);
        addSortedPoint(redPoints, 0.5f, 0.5f);
        addSortedPoint(greenPoints, 0.5f, 0.5f);
        addSortedPoint(bluePoints, 0.5f, 0.5f);

        lineWidth = context.getResources().getDimension(R.dimen.VIEW_LINE_WIDTH_SMALL);
        curveWidth = context.getResources().getDimension(R.dimen.VIEW_LINE_WIDTH_LARGE);
        // post queues the DispatchRunnable to run later on the UI thread, not inside init.
        post(new DispatchRunnable(12, this, context));
    }

    // マウス座標に一番近い点を見つけます。
    // 十分間隔が広い場合、新しく点を作ります。
    public final int findNearestPointIndex(float radius, float nodeRadius) {
        // radius is compared with each point's x, so it acts as a horizontal position from 0 to 1
        // and only x distance counts. Example: points at x 0, 0.5 and 1, radius 0.25, nodeRadius
        // 0.05: indexes 0 and 1 tie at 0.25 and the strict < keeps index 0; 0.25 exceeds 0.05 and
        // 3 points is fewer than 12, so -1 is returned.
        Vector<ControlPointFBean> pts = getLinePointFs();
        int i_nnearest = 0;
        // get(0) throws on an empty list, so the active channel must hold at least one point.
        double dist_nearest = Math.abs(pts.get(0).x - radius);
        for (int i = 1; i < getLinePointFs().size(); i++) {
            double dist = Math.abs(getLinePointFs().get(i).x - radius);
            if (dist < dist_nearest) {
                i_nnearest = i;
                dist_nearest = dist;
            }
        }

        // -1 is returned only while the current drag has not added a point, the touch is farther
        // than nodeRadius from every point and fewer than 12 points exist; with 12 or more the
        // nearest index comes back even when it is far away.
        if (!pointAdded && dist_nearest > nodeRadius) {
            // 新しく点を作ります。
            if (getLinePointFs().size() < 12) { // 12点まで
                return -1;
            }
        }

        return i_nnearest;
    }

    /**
     * カーブを設定します。
     * @param channel チャンネル指定
     * @param points X, Y共に0f-1fの値を持つ配列
     */
    public final void setCurvePoints(CurveChannel channel, final PointF points[]) {
        Vector<ControlPointFBean> pList = rgbPoints;

        switch (channel) {
            case RED:
                pList = redPoints;
                break;
            case GREEN:
                pList = greenPoints;
                break;
            case BLUE:
                pList = bluePoints;
                break;
            case RGB:
            default:
                pList = rgbPoints;
                break;

        }

        // 一旦クリア
        pList.clear();

        for (PointF point : points) {
            ControlPointFBean p;
            switch (channel) {
                case RED:
                    pList = redPoints;
                    break;
                case GREEN:
                    pList = greenPoints;
                    break;
                case BLUE:
                    pList = bluePoints;
                    break;
                case RGB:
                default:
                    pList = rgbPoints;
                    break;

            }

            // Incoming y counts from the bottom, so it is stored as 1 - y; for example (0.25, 0.8)
            // is stored as (0.25, 0.2). Points keep the array's order and are not sorted.
            p = new ControlPointFBean(point.x, 1.0f - point.y);
            pList.add(p);
        }

        updateCurve();
    }

    public final void updateCurve() {
        // postInvalidate schedules a redraw and may be called from any thread.
        postInvalidate();
        int size = getLinePointFs().size();
        PointF[] points = new PointF[size];

        for (int i = 0; i < size; i++) {
            PointF ptf = getLinePointFs().get(i).copy();
            points[i] = ptf;
            // Converts y back to bottom-up for the listener; a stored (0.5, 0.3) is reported as
            // (0.5, 0.7).
            ptf.y = 1.0f - ptf.y;
        }

        System.currentTimeMillis();
        // touchEventCallback is used without a null check, so setTouchEventCallback must not
        // receive null.
        touchEventCallback.onCurveChanged(curveType, points);
    }


    // b から a へ p の割合だけ進んだ点を返します。
    public static ControlPointFBean interpolatePoint(ControlPointFBean a, ControlPointFBean b,
                                              double p) {
        // Computes b + p * (a - b) on each axis: p = 0 gives b and p = 1 gives a; with a = (10,
        // 0), b = (0, 0) and p = 0.6 the result is (6, 0).
        ControlPointFBean r = new ControlPointFBean(0, 0);
        r.x = (float)((a.x - b.x) * p + b.x);
        r.y = (float)(p * (a.y - b.y) + b.y);
        return r;
    }

    /**
     * Reused on every frame and cleared before the curve is built.
     */
    public final Path curvePath = new Path();

    @Override
    public final void onDraw(Canvas canvas) {

        // margin is -1 until setMargin runs, so the chart is skipped until then while super.onDraw
        // still runs.
        if(margin >= 0) {

            canvas.save();

            final float divisions = 4.0f;

            // Size of the inner chart area; after translate, (0, 0) is its top-left corner.
            final float width = getWidth() - margin * 2;
            final float height = getHeight() - margin * 2;

            canvas.translate(margin, margin);

            /** チャート全体の背景を設定 * */
            // Background

            int colorId = getContext().getColor(R.color.color_on_Secondary);
            paint.setColor(colorId);
            canvas.drawRect(0, 0, width, height, paint);


            paint.setColor(getContext().getColor(R.color.color_Main_Theme_Transparent));
            paint.setStrokeWidth(lineWidth);
            // With 4 divisions, i runs from 1 to 3 and draws three horizontal and three vertical
            // lines, making a 4 by 4 grid.
            for (int i = 1; i < (int) divisions; ++i) {
                float y = i * (height / divisions);
                canvas.drawLine(0, y, width, y, paint);
                float x = i * (width / divisions);
                canvas.drawLine(x, 0, x, height, paint);
            }

            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(0, 0, 0, height, paint);
            canvas.drawLine(width, 0, width, height, paint);
            canvas.drawLine(0, 0, width, 0, paint);
            canvas.drawLine(0, height, width, height, paint);

            paint.setColor(getContext().getColor(R.color.color_Main_Theme_Transparent));
            paint.setStrokeWidth(lineWidth);
            // Diagonal from bottom-left to top-right marks the identity curve that the seeded
            // points lie on.
            canvas.drawLine(0, height, width, 0, paint);

            // Screen-space copy of the points with the first and last entries doubled at each end,
            // so 3 stored points give 5 entries; the doubled ends give the end points neighbours
            // for the control point math below.
            ControlPointFBean points[] = new ControlPointFBean[getLinePointFs().size() + 2];

            /** カーブ線と円の描画処理 * */
            points[0] = new ControlPointFBean(
                    width * getLinePointFs().get(0).x,
                    height * getLinePointFs().get(0).y
            );

            points[points.length - 1] = new ControlPointFBean(
                    width * getLinePointFs().get(getLinePointFs().size() - 1).x,
                    height * getLinePointFs().get(getLinePointFs().size() - 1).y
            );

            for (int i = 0; i < getLinePointFs().size(); i++) {

                points[i + 1] = new ControlPointFBean(
                        width * getLinePointFs().get(i).x,
                        height * getLinePointFs().get(i).y
                );
            }

            final int allPointSize = points.length;
            // interpolate next points on line segments between P(i) and p(i+1)
            ControlPointFBean[] nextPoints = new ControlPointFBean[allPointSize];
            // nextPoints[j] is the midpoint of points[j] and points[j + 1]; the modulo wraps the
            // last entry around to points[0].
            for (int j = 0; j < allPointSize; j++) {
                ControlPointFBean p = points[j];
                ControlPointFBean p2 = points[(j + 1) % allPointSize];

                ControlPointFBean i =
                        new ControlPointFBean(
                                (p.x + p2.x)/2,
                                (p.y + p2.y)/2
                        );
                nextPoints[j] = i;
            }

            // interpolate center points on line segments between Nxt(i) and Nxt(i+1),
            // weighted by the lengths of the segments P(i)-P(i+1) and P(i+1)-P(i+2)
            final double controlPointTension = 0.6;

            ControlPointFBean[] centerPoints = new ControlPointFBean[allPointSize];
            for (int j = 0; j < allPointSize; j++) {
                ControlPointFBean p = points[j];
                ControlPointFBean p1 = points[(j + 1) % allPointSize];
                ControlPointFBean p2 = points[(j + 2) % allPointSize];

                float dx1 = p.x - p1.x;
                float dy1 = p.y - p1.y;
                double dist1 = Math.sqrt(dy1 * dy1 + dx1 * dx1);
                float dx2 = p1.x - p2.x;
                float dy2 = p1.y - p2.y;

                // factor is the first segment's share of the two lengths; lengths 30 and 10 give
                // 0.75, placing centerPoints[j] three quarters of the way from nextPoints[j] to
                // nextPoints[j + 1].
                double factor = dist1 / (Math.sqrt(dy2 * dy2 + dx2 * dx2) + dist1);

                ControlPointFBean i = interpolatePoint(nextPoints[(j + 1) % allPointSize],
                        nextPoints[j], factor);
                centerPoints[j] = i;
            }

            ControlPointFBean controlPoints[] = new ControlPointFBean[allPointSize * 2];
            // For each point n = points[j + 1], both neighbouring midpoints are shifted by one
            // offset so that centerPoints[j] lands on n, then each is pulled to 60% of the way
            // from n toward the shifted midpoint. Entry 2j is n's incoming control point and 2j +
            // 1 its outgoing one.
            for (int j = 0; j < allPointSize; j++) {
                ControlPointFBean p =  centerPoints[j];
                ControlPointFBean n = points[(j + 1) % allPointSize];
                int pos = j * 2;
                float xOffset = p.x - n.x;
                float yOffset = p.y - n.y;

                ControlPointFBean c1 = new ControlPointFBean(
                        nextPoints[j].x - xOffset,
                        nextPoints[j].y - yOffset);

                ControlPointFBean c2 = new ControlPointFBean(
                        nextPoints[(j + 1)%allPointSize].x - xOffset,
                        nextPoints[(j + 1)%allPointSize].y - yOffset);

                controlPoints[pos] = interpolatePoint(c1, n, controlPointTension);
                controlPoints[pos + 1] = interpolatePoint(c2, n, controlPointTension);
            }

            /**
             * draw only after the path is filled
             */
            paint.reset();

            // Clears the path built on the previous frame before new segments are added.
            curvePath.reset();
            curvePath.rewind();

            // paint.reset dropped the grid color and width, so every curve setting is applied anew
            // here.
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(curveWidth);
            paint.setColor(getContext().getColor(curveColor));

            // Segment j runs from points[j] to points[j + 1]. It uses the outgoing control point
            // of points[j] at index 2j - 1, which wraps to the last entry for j = 0, and the
            // incoming control point of points[j + 1] at 2j. Stopping at allPointSize - 2 leaves
            // out the closing segment back to the start.
            for (int j = 0; j < allPointSize - 1; j++) {
                ControlPointFBean n = points[j];
                ControlPointFBean c2 = controlPoints[(j * 2) % controlPoints.length];
                ControlPointFBean c1 = controlPoints[(j * 2 + controlPoints.length - 1) % controlPoints.length];

                curvePath.moveTo(n.x, n.y);
                curvePath.cubicTo(c1.x, c1.y, c2.x, c2.y, points[(j + 1) % allPointSize].x, points[(j + 1) % allPointSize].y);
            }

            canvas.drawPath(curvePath, paint);

            // draw each handle
            for (int i = 0; i < getLinePointFs().size(); i++) {
                // Each handle is centered on a stored point; handle must be assigned before
                // drawing starts, because it is used here without a check.
                float cx = width * getLinePointFs().get(i).x;
                float cy = height * getLinePointFs().get(i).y;
                final float handleLeft = cx - handleSize / 2;
                final float handleTop = cy - handleSize / 2;
                handle.setBounds((int) handleLeft, (int) handleTop,
                        (int) (handleLeft + handleSize), (int) (handleTop + handleSize));
                handle.draw(canvas); // ハンドル描画

            }

        // Pairs with save above and undoes the margin translate.
        canvas.restore();

        }
        super.onDraw(canvas);
    }

    /**
     * 前回タッチアップした時刻
     */
    public long lastTouchTime = System.currentTimeMillis();

    /**
     * タッチイベントリスナを定義。
     */
    public CurveChangeListener touchEventCallback = new CurveChangeListener() ;

    /**
     * 端末のタッチイベントです。
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Multi-touch is consumed but does nothing.
        if (event.getPointerCount() != 1) {
            return true;
        }

        final float handleD = handleSize * 1.5f;

        float eventX = event.getX();

        // Clamps the touch to the inner chart area so Xf and Yf stay within 0 to 1.
        if(eventX < margin) {
            eventX = margin;
        }

        float eventY = event.getY();

        if(eventY < margin) {
            eventY = margin;
        }

        if(eventX > getWidth() - margin) {

            eventX = getWidth() - margin;
        }

        if(eventY > getHeight() - margin) {
            eventY = getHeight() - margin;
        }

        // Example: width 500, margin 50 and touch x 150 give (150 - 50) / 400 = 0.25.
        float Xf = (eventX - margin) / (getWidth() - (margin * 2));

        float Yf = (eventY- margin) / (getHeight() - (margin * 2));

        // Converts the grab distance to the 0 to 1 scale using the full view width; handleSize 20
        // and width 500 give 30 / 500 = 0.06.
        float nodeRadius = handleD / getWidth();

        final int action = event.getActionMasked();

        // アップなら初期化.
        if (action == MotionEvent.ACTION_UP) {
            // A release ends the drag, so the next MOVE picks a point again.
            selectedPoint = null;
            selectedIndex = -1;
            pointAdded = false;

            // 前回のアップから短い間隔でタップされた場合、点を削除
            if (System.currentTimeMillis() - lastTouchTime < 200) {
                // A release within 200 ms of the previous one counts as a double tap. pointAdded
                // was just cleared, so the lookup can return -1 when no point is near, and the
                // range check then removes nothing, as it does for either end point.
                int pos = findNearestPointIndex(Xf, nodeRadius);

                // 両端以外の点の場合、許可.
                if (pos > 0 && pos < getLinePointFs().size() - 1) {
                    getLinePointFs().remove(pos);
                }
                updateCurve();
            }
            // Updated on every release, including ones that removed a point.
            lastTouchTime = System.currentTimeMillis();
            return true;
        }

        if (action == MotionEvent.ACTION_MOVE) {

            // Only the first MOVE of a drag looks for a point; later MOVEs reuse selectedIndex.
            int idx = this.selectedIndex;

            if (selectedPoint == null) {
                idx = findNearestPointIndex(Xf, nodeRadius);

                if (idx == -1) {
                    // No point is near, so one is created at the touch, sorted into place, and its
                    // index is found again after sorting.
                    selectedPoint = new ControlPointFBean(Xf, Yf);
                    pointAdded = true;
                    getLinePointFs().add(selectedPoint);
                    Collections.sort(getLinePointFs());
                    idx = getLinePointFs().indexOf(selectedPoint);
                }
                else {
                    selectedPoint = getLinePointFs().get(idx);
                }

                this.selectedIndex = idx;
            }

            if (idx >= 0 && idx <= getLinePointFs().size() - 1) {
                ControlPointFBean point = getLinePointFs().get(idx);

                // y always follows the finger, while x changes only under the conditions below.
                point.y = Yf;

                // Clamped so both neighbour lookups stay inside the list for the end points.
                int prev_idx = Math.max(0, idx - 1);
                int next_idx = Math.min(getLinePointFs().size() - 1, idx + 1);

                // 両端以外で、前後の点から十分離れていればX方向の移動を許可
                if ((Xf - nodeRadius >= getLinePointFs().get(prev_idx).x)
                        && (Xf + nodeRadius <= getLinePointFs().get(next_idx).x)
                        && idx != 0 && idx != getLinePointFs().size() - 1
                        && Xf - getLinePointFs().get(idx - 1).x > nodeRadius
                        && getLinePointFs().get(idx + 1).x - Xf > nodeRadius) {
                    // x moves only for interior points and only while the touch is more than
                    // nodeRadius from both neighbours, so the point stays between them. With
                    // neighbours at 0.2 and 0.6 and nodeRadius 0.06, Xf 0.5 is accepted and Xf
                    // 0.58 is not.
                    point.x = Xf;
                }
                selectedPoint = point;
            }
            // Runs on every MOVE, so the listener gets each intermediate curve.
            updateCurve();
        }

        return true;
    }

    /**
     * Switches the active list and curve color, then reports the newly active channel's points.
     */
    public void setCurveType(CurveChannel curveType) {
        this.curveType = curveType;
        switch (curveType) {
            case RGB : this.curveColor = curveColorId[0]; break;
            case RED: this.curveColor = curveColorId[1];  break;
            case GREEN: this.curveColor = curveColorId[2]; break;
            case BLUE: this.curveColor = curveColorId[3]; break;
        }
        updateCurve();
    }

    /**
     * Any value other than RED, GREEN or BLUE maps to the RGB list; a null curveType throws in the
     * switch.
     */
    private Vector<ControlPointFBean> getLinePointFs() {
        Vector<ControlPointFBean> pList = null;
        switch (curveType) {
            case RED: pList = redPoints; break;
            case GREEN: pList = greenPoints; break;
            case BLUE: pList = bluePoints; break;
            case RGB:
            default: pList = rgbPoints; break;
        }
        return pList;
    }

    /**
     * Negative values are ignored, so once drawing is on it cannot be switched off this way.
     */
    public void setMargin(float margin) {
        if(margin < 0) {
            return;
        }
        this.margin = margin;
        updateCurve();
    }

    public void setTouchEventCallback(CurveChangeListener touchEventCallback) {
        this.touchEventCallback = touchEventCallback;
    }
}
