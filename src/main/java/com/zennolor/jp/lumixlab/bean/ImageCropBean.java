/*
 * Holds the crop state of one image and converts it between three forms: a live CropImageView, the
 * stored edit strings in EditInfoEntity (crop frame, crop offset, ratio), and the rate values the
 * editor methods work on. Bitmap placement is kept as translation, scale, free rotation degree,
 * quarter-turn count and a mirror flag. The crop box is kept as a centre in fractions of each view
 * axis and a size in units of view width. The constructors parse the stored strings, accept either
 * the 15-value offset form written by getCropOffset or a shorter plain-matrix form, and fall back
 * to fixed defaults when parsing gives null. copyFrame, rotateTo, reset and the is/get checks
 * depend on bitmapSize, which only the constructor taking an entity and one Size sets.
 */
package com.zennolor.jp.lumixlab.bean;

import app.analytics.AspectRatio;
import app.analytics.AppUtilManager;
import app.analytics.ImageCropUtils;

import crop.view.CropImageView;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;
import android.util.SizeF;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

public class ImageCropBean {
    public float bitmapDegree;
    public float bitmapScale;
    public Size bitmapSize;
    public RectF bitmapRectF;
    public float bitmapTransX;
    public float bitmapTransY;
    public boolean isMirror;
    public int rotate90times;
    public AspectRatio ratioType;
    public PointF centerPointRate;
    public SizeF cropBoxSizeRate;
    public RectF frameRectF;

    /**
     * Captures only the live view's placement. The bitmap size, ratio and crop box rates stay
     * null, so the methods that read them cannot be used on a bean built this way.
     */
    public ImageCropBean(CropImageView cropImageView){
        bitmapRectF = cropImageView.getBitmapOriginalRectF();
        bitmapTransX = cropImageView.getTransX();
        bitmapTransY = cropImageView.getTransY();
        bitmapScale = cropImageView.getBitmapScale();
        bitmapDegree = cropImageView.getBitmapRotateDegree();
        rotate90times = cropImageView.getRotate90times();
        isMirror = cropImageView.mirror;
    }

    /**
     * Builds an absolute frame rectangle in view pixels plus the bitmap placement. The frame
     * string is read in one of three layouts: eight or more values give centre rates at indices 4
     * and 5 and box rates at 6 and 7, which are scaled to pixels; four to seven values are read as
     * left, top, right, bottom; fewer values give a square box of full view width, centred in the
     * view.
     */
    public ImageCropBean(EditInfoEntity editInfoEntity,Size imageViewSize,Size bitmapSize){
        float[] cropFrameArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (cropFrameArray != null){
            PointF centerPointF;
            SizeF cropBoxSizeF;
            if (cropFrameArray.length >= 8){
                centerPointF = new PointF(cropFrameArray[4] * imageViewSize.getWidth(),cropFrameArray[5] * imageViewSize.getHeight());
                cropBoxSizeF = new SizeF(cropFrameArray[6] * imageViewSize.getWidth(),cropFrameArray[7] * imageViewSize.getWidth());
            }else if (cropFrameArray.length >= 4){
                // For example, values 10, 20, 110, 220 give a 100 by 200 box centred at 60, 120.
                cropBoxSizeF = new SizeF(cropFrameArray[2] - cropFrameArray[0], cropFrameArray[3] - cropFrameArray[1]);
                centerPointF = new PointF((cropFrameArray[0] + cropFrameArray[2]) / 2,
                        (cropFrameArray[1] + cropFrameArray[3]) / 2);
                centerPointF.offset(-0.0f,-0.0f);
            }else{
                centerPointF = new PointF(imageViewSize.getWidth() / 2f,imageViewSize.getHeight() / 2f);
                cropBoxSizeF = new SizeF(imageViewSize.getWidth(),imageViewSize.getWidth());
            }
            // Extends half the box each way from the centre. If the frame string parses to null,
            // frameRectF stays null.
            frameRectF = new RectF(centerPointF.x - cropBoxSizeF.getWidth() / 2,
                    centerPointF.y - cropBoxSizeF.getHeight() / 2,
                    centerPointF.x + cropBoxSizeF.getWidth() / 2,
                    centerPointF.y  + cropBoxSizeF.getHeight() / 2);
        }

        float[] cropOffsetArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        if (cropOffsetArray!= null){
            // Fifteen or more values is the form getCropOffset writes: nine matrix values, then
            // translation, scale, degree, quarter turns and a mirror flag at indices 9 to 14.
            if (cropOffsetArray.length >= 15) {
                bitmapTransX = cropOffsetArray[9];
                bitmapTransY = cropOffsetArray[10];
                bitmapScale = cropOffsetArray[11];
                bitmapDegree = cropOffsetArray[12];
                rotate90times = (int) cropOffsetArray[13];
                isMirror = cropOffsetArray[14] > 0;
            }else {
                // A shorter array is read as a plain 3 by 3 matrix, so setValues needs at least
                // nine values. Translation is picked according to the entity's rotation, scale
                // comes from the matrix, and the rotation becomes whole quarter turns, so 270
                // gives 3.
                int rotate = editInfoEntity.getEditRotate();
                getTransByRotate(cropOffsetArray, rotate, imageViewSize.getWidth(), imageViewSize.getHeight());
                Matrix matrix = new Matrix();
                matrix.setValues(cropOffsetArray);
                bitmapScale = ImageCropUtils.getMatrixScale(matrix);
                bitmapDegree = 0;
                rotate90times = (int) (rotate / 90f);
                isMirror = false;
            }
        }else{
            // These are the defaults used when the offset string gives no array.
            bitmapScale = 0.1f;
            bitmapTransX = 0;
            bitmapTransY = 0;
            rotate90times = 0;
            bitmapDegree = 0;
            isMirror = false;
        }
    }

    /**
     * Reads translation from matrix slots 2 and 5, which Android's Matrix uses for x and y
     * translation, and remaps them for the stored rotation. For example, with rotate 90, view
     * width 1000, slot 2 = 200 and slot 5 = 50, transX becomes 50 and transY becomes 800. Any
     * other rotation than 0, 90, 180 or 270 leaves both fields unchanged.
     */
    private void getTransByRotate(float[]cropOffsetArray,int rotate,int viewWidth,int viewHeight){
        if (rotate == 0){
            bitmapTransX = cropOffsetArray[2];
            bitmapTransY = cropOffsetArray[5];
        }else if (rotate == 90){
            bitmapTransX = cropOffsetArray[5];
            bitmapTransY = viewWidth - cropOffsetArray[2];
        }else if (rotate == 180){
            bitmapTransX = viewWidth - cropOffsetArray[2];
            bitmapTransY = viewHeight - cropOffsetArray[5];
        }else if (rotate == 270){
            bitmapTransX = viewHeight - cropOffsetArray[5];
            bitmapTransY = cropOffsetArray[2];
        }
    }

    /**
     * Parses a raw offset string the same way the entity constructor parses its offset, using the
     * rotation and view size passed in. It sets no frame, ratio or bitmap size.
     */
    public ImageCropBean(String cropInfo,int rotate,int viewWidth,int viewHeight){
        Matrix matrix = new Matrix();
        //matrix
        float[] cropInfoArray = AppUtilManager.parseFloatArray(cropInfo);
        if (cropInfoArray != null){
            matrix.setValues(cropInfoArray);
            if (cropInfoArray.length >= 15){
                bitmapTransX = cropInfoArray[9];
                bitmapTransY = cropInfoArray[10];
                bitmapScale = cropInfoArray[11];
                bitmapDegree = cropInfoArray[12];
                rotate90times = (int) cropInfoArray[13];
                isMirror = cropInfoArray[14] > 0;
            }else{
                getTransByRotate(cropInfoArray, rotate, viewWidth, viewHeight);
                bitmapScale = ImageCropUtils.getMatrixScale(matrix);
                bitmapDegree = 0;
                rotate90times = (int) (rotate / 90f);
                isMirror = false;
            }
        }else{
            bitmapScale = 0.1f;
            bitmapTransX = 0;
            bitmapTransY = 0;
            rotate90times = 0;
            bitmapDegree = 0;
            isMirror = false;
        }
    }

    /**
     * Builds the rate-based state that the editor methods use and records the view size as
     * bitmapSize.
     */
    public ImageCropBean(EditInfoEntity editInfoEntity,Size imageViewSize){
        bitmapSize = imageViewSize;
        //ratio
        float[] cropRatioArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditRatio());
        if (cropRatioArray != null){
            ratioType = ImageCropUtils.ratioTypeOf(cropRatioArray);
        }else{
            // With no ratio string, the ratio falls back to FREE.
            ratioType = AspectRatio.FREE;
        }
        // This is height over width of the view; a 1000 by 750 view gives 0.75.
        float rate = imageViewSize.getHeight() / (float)imageViewSize.getWidth();
        //frame
        float[] cropFrameArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (cropFrameArray != null && cropFrameArray.length >= 8){
            centerPointRate = new PointF(cropFrameArray[4],cropFrameArray[5]);
            cropBoxSizeRate = new SizeF(cropFrameArray[6],cropFrameArray[7]);
        }else{
            // The default box spans the full view: width rate 1 and height rate 0.75 in that
            // example. This shows that size rates are in units of view width, while centre rates
            // are fractions of each axis.
            centerPointRate = new PointF(0.5f,0.5f);
            cropBoxSizeRate = new SizeF(1,rate);
        }
        //matrix
        float[] cropOffsetArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        if (cropOffsetArray!= null){
            if (cropOffsetArray.length >= 15) {
                bitmapTransX = cropOffsetArray[9];
                bitmapTransY = cropOffsetArray[10];
                bitmapScale = cropOffsetArray[11];
                bitmapDegree = cropOffsetArray[12];
                rotate90times = (int) cropOffsetArray[13];
                isMirror = cropOffsetArray[14] > 0;
            }else{
                // This fallback placement is used both for a short offset array and for none.
                bitmapTransX = 0.5f;
                bitmapTransY = 0.5f;
                bitmapScale = 0.01f;
                bitmapDegree = 0;
                rotate90times = 0;
                isMirror = false;
            }
        }else{
            bitmapTransX = 0.5f;
            bitmapTransY = 0.5f;
            bitmapScale = 0.01f;
            bitmapDegree = 0;
            rotate90times = 0;
            isMirror = false;
        }
    }

    /** 复制其他图片的裁图范围信息 */
    public void copyFrame(ImageCropBean fromBean){
        // Keeps this bean's own quarter-turn count and bitmapSize, takes only the ratio type and
        // box shape from fromBean, and resets centre, placement and mirror. fromBean's
        // cropBoxSizeRate must be set.
        centerPointRate = new PointF(0.5f,0.5f);
        ratioType = fromBean.ratioType;
        bitmapTransX = 0;
        bitmapTransY = 0;
        bitmapScale = 0.01f;
        bitmapDegree = 0;
        isMirror = false;
        float rate = (float)bitmapSize.getHeight() / bitmapSize.getWidth();
        // The full-image box is used when the ratio is ORIGINAL, or when the source is FREE and
        // still the untouched full rectangle. For a sideways quarter turn the two rates swap.
        if (ratioType == AspectRatio.ORIGINAL || (ratioType == AspectRatio.FREE && fromBean.isOriginalRect())){
            if (rotate90times == 0 || rotate90times == 2)
                cropBoxSizeRate = new SizeF(1,rate);
            else
                cropBoxSizeRate = new SizeF(rate,1);
        }else{
            // Otherwise the source's height-to-width ratio is fitted as large as possible. For
            // example, with this bitmap at 1000 by 750 (rate 0.75), unrotated, and a square source
            // box (minRate 1), 1 is not below 0.75, so the box becomes 0.75 by 0.75 and touches
            // top and bottom.
            float minRate = fromBean.cropBoxSizeRate.getHeight() / fromBean.cropBoxSizeRate.getWidth();
            if (rotate90times == 0 || rotate90times == 2){
                if (minRate < rate){
                    cropBoxSizeRate = new SizeF(1,minRate);
                }else{
                    cropBoxSizeRate = new SizeF(rate / minRate,rate);
                }
            }else{
                if (minRate < 1f / rate){
                    cropBoxSizeRate = new SizeF(rate,rate*minRate);
                }else{
                    cropBoxSizeRate = new SizeF(1f / minRate,1);
                }
            }
        }

    }

    /**
     * rotate is the target quarter-turn count. When its parity differs from the current count, the
     * box turns sideways: its ratio is taken as width over height and the ratio type goes through
     * normalizeRatio. Otherwise the height-to-width ratio is kept.
     */
    public void rotateTo(float rotate){
        SizeF sizeF;
        float ratio;
        if (Math.abs(rotate - rotate90times) % 2 == 1){
            ratioType = ImageCropUtils.normalizeRatio(ratioType);
            sizeF = cropBoxSizeRate;
            ratio = cropBoxSizeRate.getWidth() / cropBoxSizeRate.getHeight();
        }else{
            sizeF = cropBoxSizeRate;
            ratio = sizeF.getHeight() / sizeF.getWidth();
        }
        rotate90times = (int) rotate;
        // Fits the kept ratio into the view as copyFrame does. For example, with view rate 0.75
        // and a full 1 by 0.75 box turned from 0 to 1, the ratio is 1/0.75, which is not greater
        // than 1/rate, so the box becomes 0.75 by 1.
        float rate = bitmapSize.getHeight() / (float) bitmapSize.getWidth();
        if (rotate == 0 || rotate == 2){
            if (ratio < rate) {
                cropBoxSizeRate = new SizeF(1, ratio);
            } else {
                cropBoxSizeRate = new SizeF(rate / ratio, rate);
            }
        }else{
            if (ratio > 1 / rate){
                cropBoxSizeRate = new SizeF(1 / ratio,1);
            }else{
                cropBoxSizeRate = new SizeF(rate,ratio * rate);
            }
        }
        // Resets centre, scale, degree and mirror, but leaves translation as it was.
        centerPointRate = new PointF(0.5f,0.5f);
        bitmapScale = 0.01f;
        bitmapDegree = 0;
        isMirror = false;
    }

    /** 判断是否为原尺寸 */
    private boolean isOriginalRatio(){
        return cropBoxSizeRate == null || (float)bitmapSize.getHeight() / bitmapSize.getWidth() - cropBoxSizeRate.getHeight() / cropBoxSizeRate.getWidth() < 0.01f;
    }

    /**
     * True only with no quarter turn, no free rotation and no mirror, and with a box within 0.01
     * of the full 1 by rate size.
     */
    private boolean isOriginalRect(){
        float rate = (float)bitmapSize.getHeight() / bitmapSize.getWidth();
        return rotate90times == 0 && bitmapDegree == 0 && !isMirror && Math.abs(cropBoxSizeRate.getWidth() - 1) < 0.01 && Math.abs(cropBoxSizeRate.getHeight() - rate) < 0.01;
    }

    /**
     * Writes into centerPointRate in place, so that object must already exist. Scale and
     * translation are left untouched.
     */
    public void reset(){
        ratioType = AspectRatio.FREE;
        isMirror = false;
        centerPointRate.x = 0.5f;
        centerPointRate.y = 0.5f;
        bitmapDegree = 0;
        rotate90times = 0;
        float rate = (float)bitmapSize.getHeight() / bitmapSize.getWidth();
        cropBoxSizeRate = new SizeF(1,rate);
    }

    /**
     * Writes the 15-value form that the constructors read back. The first nine values come from
     * getMatrix, which is the identity when bitmapRectF is null, followed by the placement fields.
     */
    public String getCropOffset() {
        float[] values = new float[15];
        Matrix matrix = getMatrix();
        matrix.getValues(values);
        values[9] = bitmapTransX;
        values[10] = bitmapTransY;
        values[11] = bitmapScale;
        values[12] = bitmapDegree;
        values[13] = rotate90times;
        values[14] = isMirror ? 1 : 0;
        return AppUtilManager.joinFloats(values);
    }

    /**
     * Only indices 4 to 7 are filled and 0 to 3 stay zero. Eight values send the entity
     * constructors into their rate branch, not the left-top-right-bottom branch.
     */
    public String getCropFrame(){
        float[] frame = new float[8];
        frame[4] = centerPointRate.x;
        frame[5] = centerPointRate.y;
        frame[6] = cropBoxSizeRate.getWidth();
        frame[7] = cropBoxSizeRate.getHeight();
        return AppUtilManager.joinFloats(frame);
    }

    public String getRatio(){
        // ratioTable is indexed by the enum ordinal, so its rows must follow the declaration order
        // of AspectRatio.
        return AppUtilManager.joinFloats(ImageCropUtils.ratioTable[ratioType.ordinal()]);
    }

    /**
     * The order of steps matters: rotation turns about the bitmap's own centre, then scale and
     * translation act about the origin, so the scale also scales the rotated position before the
     * shift.
     */
    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        if (bitmapRectF == null){
            return matrix;
        }
        // Combines both rotations; for example, one quarter turn plus bitmapDegree 5 turns by 95
        // degrees.
        matrix.postRotate(rotate90times * 90 + bitmapDegree, bitmapRectF.centerX(), bitmapRectF.centerY());
        matrix.postScale(bitmapScale, bitmapScale);
        matrix.postTranslate(bitmapTransX, bitmapTransY);
        return matrix;
    }

    /**
     * Serializes only the quarter-turn count and bitmap width through Gson, and needs bitmapSize
     * to be set.
     */
    public String getCropBean(){
        EditCropBean bean = new EditCropBean();
        bean.setCropRotate(rotate90times);
        bean.setImageWidth(bitmapSize.getWidth());
        return new Gson().toJson(bean);
    }

    /**
     * Stricter than isOriginalRect: it also requires the FREE ratio and a centre within 0.01 of
     * the middle.
     */
    public boolean isOriginal(){
        float rate = (float)bitmapSize.getHeight() / bitmapSize.getWidth();
        return ratioType == AspectRatio.FREE && Math.abs(centerPointRate.x - 0.5f) < 0.01
                && Math.abs(centerPointRate.y - 0.5f) < 0.01 && bitmapDegree == 0 && rotate90times == 0
                && Math.abs(cropBoxSizeRate.getWidth() - 1) < 0.01 && Math.abs(cropBoxSizeRate.getHeight() - rate) < 0.01 && !isMirror;
    }

    @Override
    public String toString() {
        // Lists only the placement fields; frame, ratio and sizes are left out.
        return "ImageCropBean{" +
                "bitmapRectF=" + bitmapRectF +
                ", bitmapTransX=" + bitmapTransX +
                ", bitmapTransY=" + bitmapTransY +
                ", bitmapScale=" + bitmapScale +
                ", bitmapDegree=" + bitmapDegree +
                ", rotate90times=" + rotate90times +
                ", isMirror=" + isMirror +
                '}';
    }
}
