/*
 * Handles the five buttons of the crop screen, chosen by the type given at construction: 0 back, 1
 * reset, 2 mirror, 3 rotate, and any other value crop. Each branch works on ImageCropActivity
 * state and its AutoRotateView. The frame view holds the crop rectangle, and the bitmap view holds
 * scale, pan, quarter turns, fine rotation degree and mirror. Reset and rotate keep the
 * aspect-ratio list selection in step with cropRatio, where the list index is one less than the
 * ratio's ordinal. The crop branch maps the frame back onto the source bitmap, stores the cut-out
 * in CropBitmapHolder, writes the crop settings into editInfo and returns them through the result
 * intent.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import app.binding.CropScreenBinding;
import app.ruler.RulerScrollTask;
import app.analytics.AppUtilManager;
import app.analytics.AspectRatio;
import app.analytics.CropBitmapHolder;
import app.analytics.GeometryUtils;
import app.analytics.ImageCropUtils;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.ImageCropBean;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;
import com.zennolor.jp.lumixlab.widget.crop.RulerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ImageCropClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value other than 0 to 3 takes the crop branch.
     */
    public final int type;
    public final ImageCropActivity imageCropActivity;

    public ImageCropClickListener(ImageCropActivity imageCropActivity, int type) {
        this.type = type;
        this.imageCropActivity = imageCropActivity;
    }

    /**
     * Where:
     * Back button.
     * Reset button.
     * Mirror button.
     * Rotate button.
     * Crop button.
     *
     * @param view The view that user's clicked.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            /* Where: Back button. */
            case 0:
                ImageCropActivity imageCropActivity = this.imageCropActivity;
                imageCropActivity.finish();
                // Passing 0 and 0 closes the screen without a transition animation.
                imageCropActivity.overridePendingTransition(0, 0);
                break;
            /* Where: Reset button.
             * */
            case 1:
                ImageCropActivity imageCropActivity1 = this.imageCropActivity;
                imageCropActivity1.getClass();
                CropBitmapHolder.getInstance().getClass();
                CropBitmapHolder.getInstance().getClass();
                /* Compute the crop rect for the original bitmap. */
                Bitmap originalBitmap = ((CropScreenBinding) imageCropActivity1.binding).rotateView.getOriginalBitmap();
                // The reset frame is recomputed from the original bitmap rather than taken from
                // the current frame.
                RectF computeFixedCropRectFroWidthMax = imageCropActivity1.computeCropRect(originalBitmap);
                AutoRotateView autoRotateView = ((CropScreenBinding) imageCropActivity1.binding).rotateView;
                /* Where: Reset frame. */
                autoRotateView.frameView.setFrameRectF(computeFixedCropRectFroWidthMax);
                autoRotateView.frameView.refresh(true);
                /* Where: Reset bitmap. */
                autoRotateView.bitmapView.setBitmapScale(0.1F);
                autoRotateView.bitmapView.setFrameRectF(computeFixedCropRectFroWidthMax);
                autoRotateView.bitmapView.setRotate90times(0);
                autoRotateView.bitmapView.setBitmapRotateDegree(0.0F);
                autoRotateView.bitmapView.setTransX(0.0f);
                autoRotateView.bitmapView.setTransY(0.0f);
                autoRotateView.bitmapView.setMirror(false);
                autoRotateView.bitmapView.updateBitmapLayout(1.0F, true);
                // Reapplies a fine rotation of 0 degrees after the new layout.
                autoRotateView.rotateBitmap(0.0F);
                /* Where: Reset ruler. */
                RulerView rulerView = ((CropScreenBinding) imageCropActivity1.binding).ruler;
                rulerView.getClass();
                // The ruler scrolls back to 0 only 100 ms later, posted rather than run at once;
                // the title then shows 0.00, formatted with a Japanese locale.
                rulerView.postDelayed(new RulerScrollTask(rulerView, 0.0f, false), 100L);
                ((CropScreenBinding) imageCropActivity1.binding).title.setText(String.format(Locale.JAPAN, "%.02f", 0.0F));
                /* Where: Reset ratio. */
                if (imageCropActivity1.selectedPosition >= 0) {
                    ArrayList arrayList = imageCropActivity1.thumbnails;
                    // The old selection is cleared only when it is a valid index into thumbnails.
                    if (arrayList != null && arrayList.size() > imageCropActivity1.selectedPosition) {
                        ((EditingToolCropListBean) imageCropActivity1.thumbnails.get(imageCropActivity1.selectedPosition)).setSelect(false);
                        imageCropActivity1.adapter.notifyItemChanged(imageCropActivity1.selectedPosition);
                    }
                }
                // -1 together with FREE means no ratio is selected in the list.
                imageCropActivity1.selectedPosition = -1;
                imageCropActivity1.cropRatio = AspectRatio.FREE;
                /* Where: Reset mirror. */
                imageCropActivity1.isZoomed = false;
                ((CropScreenBinding) imageCropActivity1.binding).image3.setSelected(false);
                // isZoomed, cleared above, is the mirror flag that the mirror button toggles;
                // isLocked is sent back as EDITING_CROP_RESET by the crop branch.
                imageCropActivity1.isLocked = true;
                break;
            /* Where: Mirror button.
             * */
            case 2:
                ImageCropActivity imageCropActivity2 = this.imageCropActivity;
                // Reads the view's current mirror flag and stores its inverse in isZoomed, which
                // the crop branch later uses to decide whether anything changed.
                imageCropActivity2.isZoomed = !((CropScreenBinding) imageCropActivity2.binding).rotateView.getBitmapPaintView().mirror;
                ((CropScreenBinding) imageCropActivity2.binding).rotateView.getBitmapPaintView().setMirror(imageCropActivity2.isZoomed);
                ((CropScreenBinding) imageCropActivity2.binding).rotateView.getBitmapPaintView().updateCurrentBitmap(false);
                // After the bitmap is redrawn, the ruler is scrolled 100 ms later to the current
                // fine rotation, passing true where reset passes false.
                float bitmapRotateDegree = ((CropScreenBinding) imageCropActivity2.binding).rotateView.getBitmapPaintView().getBitmapRotateDegree();
                RulerView rulerView1 = ((CropScreenBinding) imageCropActivity2.binding).ruler;
                rulerView1.getClass();
                rulerView1.postDelayed(new RulerScrollTask(rulerView1, bitmapRotateDegree, true), 100L);
                /* Set mirror button selected.
                 * */
                ((CropScreenBinding) imageCropActivity2.binding).image3.setSelected(imageCropActivity2.isZoomed);
                break;
            /* Where: Set rotation. */
            case 3:
                ImageCropActivity imageCropActivity3 = this.imageCropActivity;
                /* Where: Rotate image. */
                AutoRotateView autoRotateView1 = ((CropScreenBinding) imageCropActivity3.binding).rotateView;
                // Holds the view's monitor so the frame and bitmap state change together for any
                // other code that locks the same view.
                synchronized (autoRotateView1) {
                    /* Calculate for rotated frame. */
                    RectF rectF = new RectF(autoRotateView1.frameView.getFrameRectF());
                    int rotate90times = autoRotateView1.bitmapView.getRotate90times();
                    // Quarter turns cycle through 0, 1, 2 and 3, then back to 0.
                    int i4 = (rotate90times + 1) % 4;
                    autoRotateView1.bitmapView.setRotate90times(i4);
                    autoRotateView1.workMatrix.reset();
                    // Turns the frame 90 degrees about its own centre; mapRect writes the turned
                    // rectangle back into the rect it is given, so a 400 by 300 frame becomes 300
                    // by 400 with the same centre.
                    autoRotateView1.workMatrix.preRotate(90, autoRotateView1.frameView.getFrameRectF().centerX(), autoRotateView1.frameView.getFrameRectF().centerY());
                    autoRotateView1.workMatrix.mapRect(autoRotateView1.frameView.getFrameRectF());
                    autoRotateView1.workMatrix.reset();
                    /* Where: Set frame. */
                    autoRotateView1.clampFrame();
                    autoRotateView1.bitmapView.setFrameRectF(autoRotateView1.frameView.getFrameRectF());
                    /* Where: Set bitmap scale after rotation. */
                    RectF frameRectF = autoRotateView1.frameView.getFrameRectF();
                    // The factor is new width over old height, because the old height became the
                    // new width: it is 1 when nothing is clamped, and 0.8 if clamping shrinks a
                    // 300 px side to 240 px.
                    float width = frameRectF.width() / rectF.height();
                    autoRotateView1.bitmapView.updateBitmapLayout(width, false);
                    // Reapplies the fine rotation degree on top of the new layout.
                    autoRotateView1.rotateBitmap(autoRotateView1.bitmapView.getBitmapRotateDegree());
                }
                /* Where: Rotation ratio. */
                AspectRatio l = ImageCropUtils.normalizeRatio(imageCropActivity3.cropRatio);
                // The list selection moves only when normalizeRatio returns a different ratio.
                if (l != imageCropActivity3.cropRatio) {
                    ((EditingToolCropListBean) imageCropActivity3.thumbnails.get(imageCropActivity3.selectedPosition)).setSelect(false);
                    imageCropActivity3.adapter.notifyItemChanged(imageCropActivity3.selectedPosition);
                    imageCropActivity3.cropRatio = l;
                    // The list index is one less than the ratio's ordinal; an ordinal of 0 gives
                    // -1, the value reset uses for no selection.
                    imageCropActivity3.selectedPosition = l.ordinal() - 1;
                    if (imageCropActivity3.selectedPosition >= 0) {
                        ((EditingToolCropListBean) imageCropActivity3.thumbnails.get(imageCropActivity3.selectedPosition)).setSelect(true);
                        imageCropActivity3.adapter.notifyItemChanged(imageCropActivity3.selectedPosition);
                    }
                    // i6 equals the new ratio's ordinal, so the proportion comes from that ratio's
                    // row of ratioTable; null is set only when that index falls out of range.
                    int i6 = imageCropActivity3.selectedPosition + 1;
                    if (i6 >= 0 && i6 < AspectRatio.values().length) {
                        float[] fArr = ImageCropUtils.ratioTable[i6];
                        ((CropScreenBinding) imageCropActivity3.binding).rotateView.setProportion(fArr);
                    } else {
                        ((CropScreenBinding) imageCropActivity3.binding).rotateView.setProportion(null);
                    }
                }
                break;
            /* Where: Crop button.
             * */
            default:
                ImageCropActivity imageCropActivity4 = this.imageCropActivity;
                imageCropActivity4.getClass();
                /* Where: Get the rotated source bitmap. */
                CropBitmapHolder cropBitmapHolder = CropBitmapHolder.getInstance();
                // The original bitmap from CropBitmapHolder first gets the view's quarter turns
                // and mirror applied; the fine rotation is handled separately below.
                Bitmap originalBitmap1 = cropBitmapHolder.originalBitmap;
                boolean mirror = ((CropScreenBinding) imageCropActivity4.binding).rotateView.getBitmapPaintView().mirror;
                int rotate90times1 = ((CropScreenBinding) imageCropActivity4.binding).rotateView.getBitmapPaintView().getRotate90times();
                Bitmap rotateBitmap = ImageCropUtils.rotateBitmap(rotate90times1, originalBitmap1, mirror);
                /* Where: Crop the bitmap. */
                AutoRotateView autoRotateView2 = ((CropScreenBinding) imageCropActivity4.binding).rotateView;
                autoRotateView2.getClass();
                Bitmap cropBitmap;
                /* Where: Build cropBitmap. */
                try {
                    Matrix matrix = new Matrix();

                    /* Get frame RectF.*/
                    RectF rectF2 = new RectF();
                    rectF2.set(autoRotateView2.frameView.getFrameRectF());

                    /* Get info of bitmap. */
                    float bitmapScale = autoRotateView2.bitmapView.getBitmapScale();
                    float transX = autoRotateView2.bitmapView.getTransX();
                    float transY = autoRotateView2.bitmapView.getTransY();
                    RectF bitmapOriginalRectF = autoRotateView2.bitmapView.getBitmapOriginalRectF();
                    RectF notRotateTransRectF = autoRotateView2.bitmapView.getNotRotateTransRectF();
                    // centerX and centerY are the offset of the laid-out bitmap's centre from the
                    // original rect's centre; width2 is the laid-out width over the original
                    // width.
                    float centerX = notRotateTransRectF.centerX() - bitmapOriginalRectF.centerX();
                    float centerY = notRotateTransRectF.centerY() - bitmapOriginalRectF.centerY();
                    float width2 = notRotateTransRectF.width() / bitmapOriginalRectF.width();
                    // f converts view distances into source pixels: with width2 at 0.5 and
                    // bitmapScale at 1, f is 2, so a 200 px wide frame covers 400 source pixels;
                    // with bitmapScale at 2, f is 1.
                    float f = 1 / (bitmapScale * width2);
                    // The frame is shifted by the layout offset, then by the user's pan converted
                    // with width2, then scaled by f about its own centre; each step maps rectF2 in
                    // place, and the matrix is reset between steps so the steps do not stack.
                    matrix.postTranslate(-centerX, -centerY);
                    matrix.mapRect(rectF2);
                    matrix.reset();
                    matrix.postTranslate(-(transX / width2), -(transY / width2));
                    matrix.mapRect(rectF2);
                    matrix.reset();
                    matrix.postScale(f, f, rectF2.centerX(), rectF2.centerY());
                    matrix.mapRect(rectF2);
                    matrix.reset();
                    float bitmapRotateDegree2 = autoRotateView2.bitmapView.getBitmapRotateDegree();
                    matrix.reset();
                    // Rotating the four corners by the negative fine degree about the frame centre
                    // gives the crop region as a quadrilateral in the upright bitmap.
                    matrix.setRotate(-bitmapRotateDegree2, rectF2.centerX(), rectF2.centerY());
                    float[] rectCorners = new float[8];
                    GeometryUtils.rectToCorners(rectF2, rectCorners);
                    matrix.mapPoints(rectCorners);
                    // The path follows the corners in order and closes back to the first.
                    Path path = new Path();
                    path.moveTo(rectCorners[0], rectCorners[1]);
                    path.lineTo(rectCorners[2], rectCorners[3]);
                    path.lineTo(rectCorners[4], rectCorners[5]);
                    path.lineTo(rectCorners[6], rectCorners[7]);
                    path.close();
                    // Corners 0 and 4 are opposite, so their midpoint is the region's centre;
                    // normalizeTouch records it, and the unchanged check below compares the result
                    // with 0.5.
                    float f3 = (rectCorners[0] + rectCorners[4]) / 2.0F;
                    float f4 = (rectCorners[1] + rectCorners[5]) / 2.0F;
                    autoRotateView2.normalizeTouch(f3, f4);
                    /* Where: Crop and save the bitmap. */
                    int width3 = rotateBitmap.getWidth();
                    int height = rotateBitmap.getHeight();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    // The scratch bitmap has the rotated bitmap's size. It is filled with a colour
                    // resource, then clipped to the path, so only pixels inside the region come
                    // from the image.
                    Bitmap bitmapTmp = Bitmap.createBitmap(width3, height, config);
                    Canvas canvas = new Canvas(bitmapTmp);
                    canvas.drawColor(autoRotateView2.context.getColor(2131100490));
                    canvas.clipPath(path);
                    canvas.drawBitmap(rotateBitmap, 0.0F, 0.0F, null);
                    matrix.reset();
                    matrix.setRotate(bitmapRotateDegree2, f3, f4);
                    // bitmapOriginalRectF is turned by the fine degree about the region centre
                    // here, and its left and top feed the final drawing offset.
                    matrix.mapPoints(new float[]{(rectCorners[0] + rectCorners[4]) / 2.0F,
                            (rectCorners[1] + rectCorners[5]) / 2.0F});
                    matrix.mapRect(bitmapOriginalRectF);
                    matrix.reset();
                    // Rotating the scratch bitmap by the fine degree turns the region upright;
                    // createBitmap with a matrix returns a new bitmap, filtered because the last
                    // argument is true.
                    matrix.setRotate(bitmapRotateDegree2, rectCorners[0], rectCorners[1]);
                    bitmapTmp = Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapTmp.getWidth(), bitmapTmp.getHeight(), matrix, true);
                    // Integer division followed by doubling rounds each side down to an even
                    // number: 301.7 becomes 301, then 150, then 300.
                    int width4 = (int) rectF2.width() / 2 * 2;
                    int height2 = (int) rectF2.height() / 2 * 2;
                    cropBitmap = Bitmap.createBitmap(width4, height2, config);
                    // The scratch bitmap is drawn shifted so that the region's centre, less the
                    // rotated rect's left and top, lands at the centre of cropBitmap.
                    new Canvas(cropBitmap).drawBitmap(bitmapTmp, -((rectCorners[0] + rectCorners[4]) / 2.0F - bitmapOriginalRectF.left - (width4 / 2.0F)), -((rectCorners[1] + rectCorners[5]) / 2.0F - bitmapOriginalRectF.top - (height2 / 2.0F)), null);
                } catch (Exception e) {
                    // Any failure in the steps above falls back to the view's original bitmap as
                    // the crop result.
                    cropBitmap = autoRotateView2.originalBitmap;
                    synchronized (ThreadLock.class) {
                    }
                }

                /* Where: Save cropped bitmap. */
                CropBitmapHolder.getInstance().cropBitmap = cropBitmap;

                /* Where: Check whether the crop is left unchanged. */
                AutoRotateView autoRotateView3 = ((CropScreenBinding) imageCropActivity4.binding).rotateView;
                float bitmapRotateDegree3 = autoRotateView3.bitmapView.getBitmapRotateDegree();
                int rotate90times2 = autoRotateView3.bitmapView.getRotate90times();
                float bitmapScale2 = autoRotateView3.bitmapView.getBitmapScale();
                // z is true only when the fine rotation is within 1 degree of 0, there are no
                // quarter turns, scale is at most 0.93 and the normalized centre is within 0.03 of
                // 0.5 on both axes. For example, scale 0.92, 0.5 degrees and a centre of (0.51,
                // 0.49) count as unchanged. Scale is bounded only from above.
                boolean z = (Math.abs(bitmapRotateDegree3 - 0.0f) > 1.0f || rotate90times2 > 0 || bitmapScale2 - 0.9d > 0.03d || Math.abs(autoRotateView3.normalizedTouch.x - 0.5d) > 0.03d || Math.abs(autoRotateView3.normalizedTouch.y - 0.5d) > 0.03d) ? false : true;

                /* Where: Set ratio and matrix into editInfo. */
                if (imageCropActivity4.cropRatio == AspectRatio.FREE && !imageCropActivity4.isZoomed && z) {
                    // With a free ratio, no mirror and no change, the crop fields are cleared,
                    // rotation is set to 0 and the ratio is stored as "-1,-1".
                    imageCropActivity4.editInfo.setEditCropFrame("");
                    imageCropActivity4.editInfo.setEditCropOffSet("");
                    imageCropActivity4.editInfo.setEditRotate(0);
                    imageCropActivity4.editInfo.setEditRatio("-1,-1");
                    imageCropActivity4.editInfo.setEditCropBean("");
                } else {
                    AutoRotateView autoRotateView4 = ((CropScreenBinding) imageCropActivity4.binding).rotateView;

                    /* Where: Set frame. */
                    RectF frameRectF2 = autoRotateView4.frameView.getFrameRectF();
                    float f5 = frameRectF2.left;
                    float f6 = frameRectF2.top;
                    float f7 = frameRectF2.right;
                    float f8 = frameRectF2.bottom;
                    PointF pointF = autoRotateView4.normalizedTouch;
                    float f9 = pointF.x;
                    float f10 = pointF.y;
                    float width5 = frameRectF2.width();
                    float width6;
                    // For one or three quarter turns the bitmap's axes are swapped, so the
                    // unrotated height serves as its on-screen width.
                    if (autoRotateView4.bitmapView.getRotate90times() != 0 && autoRotateView4.bitmapView.getRotate90times() != 2) {
                        width6 = autoRotateView4.bitmapView.getNotRotateTransRectF().height();
                    } else {
                        width6 = autoRotateView4.bitmapView.getNotRotateTransRectF().width();
                    }

                    float height3 = frameRectF2.height();
                    float bitmapScale3 = width6 * autoRotateView4.bitmapView.getBitmapScale();
                    // For example, a 300 px frame over a 600 px wide bitmap at scale 1 gives 0.5,
                    // the frame's share of the bitmap width.
                    float width7 = width5 / bitmapScale3;
                    float height4 = height3 / bitmapScale3;
                    // Eight values are joined: the frame's left, top, right and bottom, the
                    // normalized centre x and y, and the relative frame width and height.
                    String joinFloats = AppUtilManager.joinFloats(
                            new float[]{f5, f6, f7, f8, f9, f10, width7, height4});
                    imageCropActivity4.editInfo.setEditCropFrame(joinFloats);
                    Objects.toString(((CropScreenBinding) imageCropActivity4.binding).rotateView.getFramePaintView().getFrameRectF());
                    synchronized (ThreadLock.class) {
                    }

                    /* Where: Set offset matrix. */
                    ImageCropBean imageCropBean = new ImageCropBean(((CropScreenBinding) imageCropActivity4.binding).rotateView.getBitmapPaintView());
                    imageCropBean.toString();
                    synchronized (ThreadLock.class) {
                    }
                    String cropOffset = imageCropBean.getCropOffset();
                    imageCropActivity4.editInfo.setEditCropOffSet(cropOffset);

                    /* Where: Set ratio. */
                    String joinFloats2 = AppUtilManager.joinFloats(
                            ImageCropUtils.ratioTable[imageCropActivity4.cropRatio.ordinal()]
                    );
                    synchronized (ThreadLock.class) {
                    }
                    // The ratio is saved as the joined ratioTable row for cropRatio's ordinal, the
                    // same row that rotate uses for the proportion.
                    imageCropActivity4.editInfo.setEditRatio(joinFloats2);
                }

                /* Where: Exchanging data. */
                Intent intent = new Intent();
                // The result intent carries the three strings just written to editInfo, plus the
                // reset flag.
                intent.putExtra("EDITING_CROP_FRAME", imageCropActivity4.editInfo.getEditCropFrame());
                intent.putExtra("EDITING_CROP_MATRIX", imageCropActivity4.editInfo.getEditCropOffSet());
                intent.putExtra("EDITING_CROP_RATIO", imageCropActivity4.editInfo.getEditRatio());
                intent.putExtra("EDITING_CROP_RESET", imageCropActivity4.isLocked);
                imageCropActivity4.setResult(Activity.RESULT_OK, intent);

                /* Where: Close the screen. */
                imageCropActivity4.finish();
                // Closes without an animation, like the back button.
                imageCropActivity4.overridePendingTransition(0, 0);
        }
    }
}
