/*
 * Keeps the crop and orientation state of one photo or video edit: a crop rectangle, an optional
 * crop centre and box size as fractions, a ratio choice, quarter-turn and fine rotation, mirror,
 * scale and translation. State is read from the float arrays that AppUtilManager.parseFloatArray
 * returns for an EditInfoEntity's crop frame, ratio and offset fields. It can also be reset for a
 * new viewport, or rebuilt from another item's ratio. Offsets come either as a 9-value Android
 * Matrix or as 15 values with fine-tuning entries, and getCropBox and getCropMatrix write them
 * back in those layouts. Most geometry runs through getMatchRect, which returns null until both
 * the bitmap size and the viewport size have been given, so setOriginalBitmapSize and setView or a
 * viewport update must come before the rect-based methods.
 */
package com.zennolor.jp.lumixlab.bean;

import app.analytics.AppUtilManager;
import app.analytics.ImageCropUtils;
import app.analytics.SyncLock;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.util.SizeF;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.Objects;

public class ImageCropInfo {

    private static final String TAG = "ImageCropInfo";

    /**
     * The declaration order is significant: each constant's ordinal indexes the matching row of
     * radioArray, so a new constant needs a row at the same position.
     */
    public enum RatioType {
        FREE,
        ORIGINAL,
        RATIO_1TO1,
        RATIO_9TO16,
        RATIO_16TO9,
        RATIO_2TO3,
        RATIO_3TO2,
        RATIO_3TO4,
        RATIO_4TO3,
        RATIO_4TO5,
        RATIO_5TO4,
        RATIO_6TO7,
        RATIO_7TO6
    }

    /**
     * Built by getMatrix, which getCropMatrix calls first; the single-argument constructor instead
     * loads it straight from a 9-or-more value offset.
     */
    Matrix currentMatrix;
    /**
     * Width divided by height of the crop box; 0 means not yet known, and getRectByRatio then
     * takes the ratio from the full fitted image or bitmap.
     */
    float aspectRatio;
    RatioType ratioType;
    /**
     * Quarter-turn angle in degrees, one of 0, 90, 180 or 270 as the code sets it; for 90 and 270
     * the image width and height are swapped when fitting.
     */
    int rotate;
    /**
     * Offset applied last in getMatrix; for photos it is a corner of the fitted image rect in view
     * coordinates, and for video it is reset to the origin.
     */
    PointF translation;

    float scale;
    /**
     * The three-argument constructor treats the value 3 as video.
     */
    int fileType;
    Size originalBitmapSize;
    String cropInfoTag = "";

    /**
     * For photos this is in viewport coordinates; for video getRectByRatio builds it in original
     * bitmap pixels.
     */
    RectF cropRect;
    boolean isVideo =false;
    boolean isBase =false;
    /**
     * Set from slot 14 of the 15-value offset when that value is positive, and written back as 1
     * or 0.
     */
    private boolean isMirror;
    /**
     * True when the fine-tuning format with fractional centre and box size is in use; photos
     * default to it and video does not.
     */
    private boolean isMicro;
    /**
     * Crop centre as a fraction of the fitted image rect, so 0.5, 0.5 is centred.
     */
    private PointF centerPointRate;
    /**
     * Crop width and height divided by a base width, which is the fitted rect's width for an even
     * number of quarter turns and its height for an odd number; an uncropped 4000x3000 photo gives
     * 1 and 0.75.
     */
    private SizeF cropBoxSizeRate;
    private float scaleBaseMargin;
    /**
     * Fine rotation in degrees, added to the quarter turns by getTotalRotate.
     */
    private float microRotate;
    private int rotate90Times;

    /**
     * 按RatioType顺序排列的宽高比例
     * free:-1,-1
     * original:0,0
     * ratio:a,b
     */
    float[][] radioArray = new float[][]{
            {-1,-1},//无比例
            {0, 0},
            {1, 1},
            {9, 16},
            {16, 9},
            {2, 3},
            {3, 2},
            {3, 4},
            {4, 3},
            {4, 5},
            {5, 4},
            {6, 7},
            {7, 6}
    };
    /**
     * Cleared whenever an entity supplies a crop frame, a non-FREE ratio or an applied offset;
     * isOriginal() recomputes from the current state instead of reading this flag.
     */
    boolean isOriginal = true;

    /**
     * Loads state in the order frame, ratio, offset, because the aspect-ratio fallback needs the
     * frame's rates or rect, and offsets are applied only when isBase is true.
     */
    public ImageCropInfo(EditInfoEntity editInfoEntity, int fileType, boolean isBase) {
        this.fileType =fileType;
        this.isBase =isBase;
        this.isVideo =(fileType == 3);

        //根据Entity 初始化裁剪参数
        float[] editCropFrame = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        // The first four values are left, top, right, bottom; with eight or more values, slots 4
        // to 7 hold the centre rate and the box size rate.
        if (editCropFrame!=null){
            cropRect = new RectF(editCropFrame[0], editCropFrame[1], editCropFrame[2], editCropFrame[3]);//left,top,right,bottom
            isOriginal =false;
            if (editCropFrame.length>=8){//裁剪百分比记录
                centerPointRate = new PointF(editCropFrame[4],editCropFrame[5]);
                cropBoxSizeRate = new SizeF(editCropFrame[6],editCropFrame[7]);
            }
        }
        // A photo without stored rates starts with a centred crop.
        if (!isVideo&&centerPointRate==null){
            centerPointRate=new PointF(0.5f,0.5f);
        }

        float[] editRatio = AppUtilManager.parseFloatArray(editInfoEntity.getEditRatio());
        if (editRatio!=null){
            // An unmatched pair yields FREE. Because originalBitmapSize is still null here,
            // getAspectRatio returns 0 for both FREE and ORIGINAL.
            ratioType = getRatioTypeByProportion(editRatio);
            aspectRatio = getAspectRatio(ratioType);
            if (ratioType!=RatioType.FREE){
                isOriginal =false;
            }
        }else {
            ratioType =RatioType.FREE;
        }
        // Fallback when the ratio left 0: a box size rate of 1 by 0.75 gives 1.333, otherwise the
        // stored rect's own width over height is used.
        if (aspectRatio == 0 && cropBoxSizeRate != null) {
            this.aspectRatio = cropBoxSizeRate.getWidth() / cropBoxSizeRate.getHeight();
        } else if (aspectRatio == 0 && cropRect != null) {
            this.aspectRatio = cropRect.width() / cropRect.height();
        }
        float[] editCropOffSet = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        if (editCropOffSet != null&&isBase) {
            // In the 15-value layout the nine matrix entries are skipped. Slots 9 and 10 are read
            // as translation, 11 as the margin, 12 as the fine rotation, 13 as the quarter-turn
            // count and 14 as the mirror flag.
            if (editCropOffSet.length>=15){//包含微调参数的格式
                translation = new PointF(editCropOffSet[9],editCropOffSet[10]);
                scaleBaseMargin = editCropOffSet[11];
                microRotate = editCropOffSet[12];
                rotate90Times = (int)editCropOffSet[13];
                // The angle is derived from the count, so a count of 3 gives 270.
                rotate = rotate90Times*90;
                isMirror = editCropOffSet[14]>0;
                isMicro =true;
            }else {
                // In the 9-value layout the Matrix is decoded into translation, a quarter-turn
                // angle and scale; the fine-tuning fields keep their defaults.
                Matrix matrix = new Matrix();
                matrix.setValues(editCropOffSet);
                translation = getTranslation(matrix);
                rotate = getRotate(matrix);
                scale = getScale(editCropOffSet);
            }
            isOriginal =false;
        }else {
            // Without an applied offset, photos switch to the fine-tuning format with no rotation,
            // while video keeps the plain rect format; rotate stays at its default of 0 either
            // way.
            if (!isVideo){
                rotate =0;
                scale =1;
                isMicro =true;
            }else {
                scale =1;
                isMicro =false;
            }

        }
    }


    /**
     * Values 0 and 3 are MSCALE_X and MSKEW_Y, which are s·cos and s·sin for a scaled rotation, so
     * atan2 gives the angle in −π..π. Dividing by π/2 and truncating toward zero picks a quadrant:
     * at 90° the values are 0 and s, giving π/2, then 1, then 90; at −90° the result is −1 and
     * maps to 270. Angles between quarter turns truncate toward 0, so 45° gives 0, and any result
     * outside −1..2 leaves 0.
     */
    private int getRotate(Matrix matrix) {
        float[] degreeValues = new float[9];
        matrix.getValues(degreeValues);
        double sin = degreeValues[3];
        double cos = degreeValues[0];
        double rotation = Math.atan2(sin, cos % (2 * Math.PI));
        int absoluteOrientation = (int) (rotation / (Math.PI / 2.0));
        int rotate = 0;
        switch (absoluteOrientation) {
            case -1:
                rotate = 270;
                break;
            case 0:
                rotate = 0;
                break;
            case 1:
                rotate = 90;
                break;
            case 2:
                rotate = 180;
                break;

        }
        return rotate;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Reloads state from an entity. Unlike the constructor, it applies offsets whether or not this
     * is the base item, and it resets fields to defaults when an entity value is absent.
     */
    public void updateCropInfo(EditInfoEntity editInfoEntity) {

        //根据Entity 初始化裁剪参数
        float[] editCropFrame = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (editCropFrame!=null){
            cropRect = new RectF(editCropFrame[0], editCropFrame[1], editCropFrame[2], editCropFrame[3]);//left,top,right,bottom
            if (editCropFrame.length>=8){//裁剪百分比记录
                centerPointRate = new PointF(editCropFrame[4],editCropFrame[5]);
                cropBoxSizeRate = new SizeF(editCropFrame[6],editCropFrame[7]);
            }
        }else {
            // With no stored frame, a fine-tuning item returns to a centred full-width box, for
            // example 1 by 0.75 for 4000x3000. A plain item takes the fitted rect instead, which
            // is null until both sizes are known.
            if (isMicro){
                centerPointRate=new PointF(0.5f,0.5f);
                if (originalBitmapSize!=null){
                    cropBoxSizeRate = new SizeF(1, (float)originalBitmapSize.getHeight()/originalBitmapSize.getWidth());
                }
            }else {
                cropBoxSizeRate =null;
                cropRect = getMatchRect();
            }
        }
        float[] editCropOffSet = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        if (editCropOffSet != null) {
            if (editCropOffSet.length>=15){//包含微调参数的格式
                translation = new PointF(editCropOffSet[9],editCropOffSet[10]);
                scaleBaseMargin = editCropOffSet[11];
                microRotate = editCropOffSet[12];
                rotate90Times = (int)editCropOffSet[13];
                rotate = rotate90Times*90;
                isMirror = editCropOffSet[14]>0;
                isMicro =true;
            }else {
                //矩阵格式
                Matrix matrix = new Matrix();
                matrix.setValues(editCropOffSet);
                translation = getTranslation(matrix);
                rotate = getRotate(matrix);
                scale = getScale(editCropOffSet);
            }

        } else {
            // An absent offset clears every transform; the format follows the media type,
            // fine-tuning for photos and plain for video.
            translation = new PointF();
            rotate = 0;
            scale = 1;
            isMirror =false;
            rotate90Times =0;
            isMicro =!isVideo;
        }
        float[] editRatio = AppUtilManager.parseFloatArray(editInfoEntity.getEditRatio());
        if (editRatio!=null){
            RatioType type = getRatioTypeByProportion(editRatio);
            ratioType = type;
            // FREE takes its ratio from the current crop rect, or 0 without one; a fixed type
            // takes a over b from the table.
            if (type==RatioType.FREE){
                if (cropRect!=null){
                    this.aspectRatio = cropRect.width() / cropRect.height();
                }else {
                    this.aspectRatio =0;
                }
            }else {
                aspectRatio = getAspectRatio(type);
            }
        }else {
            ratioType =RatioType.FREE;
            // With no stored ratio the bitmap's ratio is used, taking rotation into account.
            if (originalBitmapSize!=null){
                this.aspectRatio = getBitmapRatio();
            }
        }
    }

    /**
     * ORIGINAL always yields 0. FREE yields the rotation-aware bitmap ratio once the size is
     * known, otherwise 0. Fixed types divide their table row, so RATIO_9TO16 gives 9/16 = 0.5625.
     */
    private float getAspectRatio(RatioType type) {
        float aspectRatio = 0;
        if (type == RatioType.ORIGINAL) {

        } else if (type == RatioType.FREE) {
            if (originalBitmapSize != null) {
                aspectRatio = getBitmapRatio();
            }
        } else {
            float[] cropRatio = radioArray[type.ordinal()];
            aspectRatio = (float) cropRatio[0] / (float) cropRatio[1];
        }
        return aspectRatio;
    }

    public int getRotate() {
        return rotate;
    }

    /**
     * 根据另一张的裁剪记录更新
     */
    public void updateCropInfo(ImageCropInfo cropInfo, int preViewWidth, int preViewHeight) {
        // Only the ratio choice is copied; this item's own quarter turns, rotate and bitmap size
        // are kept.
        this.ratioType = cropInfo.ratioType;
        this.aspectRatio = cropInfo.aspectRatio;
        this.viewPortSize = new Size(preViewWidth, preViewHeight);

        // Fine rotation and mirror are cleared before the box is rebuilt, so the new box is
        // axis-aligned on the fitted image.
        microRotate =0;
        isMirror =false;
        // getRectByRatio centres a box of the copied ratio and needs originalBitmapSize, and also
        // viewPortSize for photos.
        this.cropRect = getRectByRatio();
        RectF rotateRect;
        // The reference rect is the full bitmap in pixels for video and the fitted rect for
        // photos, matching the coordinates cropRect was built in.
        if (isVideo) {
            rotateRect = getVideoOriginalRect();
        } else {
            rotateRect = getMatchRect();
        }
        isMicro =!isVideo;
        // Since the box is centred on the reference rect, these normally come out as 0.5.
        float centerPointX = (cropRect.centerX() - rotateRect.left)/rotateRect.width();
        float centerPointY = (cropRect.centerY() - rotateRect.top)/rotateRect.height();
        centerPointRate = new PointF(centerPointX,centerPointY);
        float baseWith;
        // With a fitted rect 800 wide and 600 tall, no quarter turns and a 600x600 box, both rates
        // become 0.75.
        if (rotate90Times%2==0){
            baseWith =rotateRect.width();
        }else {
            baseWith =rotateRect.height();
        }
        if (isMicro){
            cropBoxSizeRate = new SizeF(cropRect.width()/baseWith, cropRect.height()/baseWith);
        }
        scaleBaseMargin = 0.1f;
        if (isVideo) {
            translation = new PointF();
        } else {
            // The translation is the fitted-rect corner where the bitmap's origin ends up after
            // getMatrix rotates it about the origin: top-right for 90, bottom-right for 180 and
            // bottom-left for 270. Any other angle leaves translation unchanged.
            if (rotate == 0) {
                translation = new PointF(rotateRect.left, rotateRect.top);//相对于父布局的位置
            } else if (rotate == 90) {
                translation = new PointF(rotateRect.right, rotateRect.top);//相对于父布局的位置
            } else if (rotate == 180) {
                translation = new PointF(rotateRect.right, rotateRect.bottom);//相对于父布局的位置
            } else if (rotate == 270) {
                translation = new PointF(rotateRect.left, rotateRect.bottom);//相对于父布局的位置
            }
        }
        // For 90 or 270 the scale becomes the bitmap's width over height, so a 4000x3000 bitmap
        // gives 1.333.
        if (rotate != 0 && rotate != 180 && originalBitmapSize != null) {
            scale = ((float) originalBitmapSize.getWidth() / originalBitmapSize.getHeight());
        } else {
            scale = 1;
        }
        toString();
        synchronized (SyncLock.class) {
        }

    }

    /**
     * Assigns the cropRect field as well as returning it, and when the ratio is 0 it also fixes
     * aspectRatio to the full rect's ratio.
     */
    private RectF getRectByRatio() {
        RectF matchRect = getMatchRect();
        if (aspectRatio == 0) {
            if (isVideo) {
                cropRect = new RectF(0, 0, originalBitmapSize.getWidth(), originalBitmapSize.getHeight());
            } else {
                cropRect = new RectF(matchRect);
            }
            aspectRatio = cropRect.width() / cropRect.height();
        } else {
            //获取裁剪框的宽高
            float w, h;
            float bitmapRatio = getBitmapRatio();
            if (isVideo) {
                // In this video example, 1920x1080 with ratio 1 has a wider bitmap ratio of 1.78,
                // so h is 1080 and w is 1080. The box is then centred with a left of 420, giving
                // 420, 0, 1500, 1080 in bitmap pixels.
                if (bitmapRatio < aspectRatio) {
                    w = originalBitmapSize.getWidth();
                    h = w / aspectRatio;
                } else {
                    h = originalBitmapSize.getHeight();
                    w = h * aspectRatio;
                }
                float l = (originalBitmapSize.getWidth() - w) / 2;
                float t = (originalBitmapSize.getHeight() - h) / 2;
                cropRect = new RectF(0, 0, w, h);
                cropRect.offset(l, t);
            } else {
                // The box fits inside the fitted image rect and is centred in the viewport;
                // getMatchRect is centred the same way, so the box is centred on the image.
                if (bitmapRatio < aspectRatio) {
                    w = matchRect.width();
                    h = w / aspectRatio;
                } else {
                    h = matchRect.height();
                    w = h * aspectRatio;
                }
                float l = (viewPortSize.getWidth() - w) / 2;
                float t = (viewPortSize.getHeight() - h) / 2;
                cropRect = new RectF(0, 0, w, h);
                cropRect.offset(l, t);
            }
        }
        return cropRect;
    }

    /**
     * Width over height after rotation: 4000x3000 gives 1.333 at 0 or 180 and 0.75 at 90 or 270.
     * This requires originalBitmapSize.
     */
    private float getBitmapRatio() {
        return (rotate == 0 || rotate == 180) ?
                (float) originalBitmapSize.getWidth() / originalBitmapSize.getHeight() :
                (float) originalBitmapSize.getHeight() / originalBitmapSize.getWidth();
    }

    /**
     * Matches by exact float equality on both numbers against the table in enum order. {16,9}
     * gives RATIO_16TO9, {0,0} gives ORIGINAL, and an unmatched pair stays FREE. The index guard
     * keeps a table longer than the enum from overrunning values().
     */
    private RatioType getRatioTypeByProportion(float[] st_proportion) {
        RatioType type = RatioType.FREE;
        for (int i = 0; i < radioArray.length; i++) {
            if (radioArray[i][0] == st_proportion[0] && radioArray[i][1] == st_proportion[1]) {
                if (i < RatioType.values().length) {
                    type = RatioType.values()[i];
                }
                break;
            }
        }
        return type;
    }

    /**
     * Entries 0 and 1 are MSCALE_X = s·cos and MSKEW_X = −s·sin, so at a quarter turn one of them
     * is 0 and the larger magnitude is s.
     */
    private float getScale(float[] values) {
        return Math.max(Math.abs(values[0]), Math.abs(values[1]));
    }

    /**
     * Mapping the origin through an affine matrix yields its translation entries.
     */
    private PointF getTranslation(Matrix matrix) {
        float[] point = {0, 0};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Lighter constructor that reads only the crop rect and, when the offset has at least nine
     * values, the raw matrix; ratioType, sizes, translation and format flags are left unset.
     */
    public ImageCropInfo(EditInfoEntity editInfoEntity){
        float[] editCropFrame = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (editCropFrame!=null){
            cropRect = new RectF(editCropFrame[0], editCropFrame[1], editCropFrame[2], editCropFrame[3]);//left,top,right,bottom
            isOriginal =false;
        }
        float[] editCropOffSet = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        if (editCropOffSet != null&&editCropOffSet.length>=9) {
            currentMatrix =new Matrix();
            currentMatrix.setValues(editCropOffSet);
        }
     }

    /**
     * Resets to an uncropped box for a new viewport; bitmap size should already be set so that
     * getMatchRect is not null.
     */
    public void updateCropInfo(int viewWidth, int viewHeight) {
        viewPortSize = new Size(viewWidth, viewHeight);
        ratioType = RatioType.FREE;
        microRotate =0;
        isMirror =false;
        // A ratio of 0 makes getRectByRatio take the whole fitted rect for photos, or the whole
        // bitmap for video.
        aspectRatio =0;
        cropRect = getRectByRatio();
        RectF rotateRect = getMatchRect();
        if (cropRect == null) {
            cropRect = rotateRect;
        }
        if (isVideo) {
            translation = new PointF();
        } else {
            translation = new PointF(rotateRect.left, rotateRect.top);//相对于父布局的位置
        }
        centerPointRate =new PointF(0.5f, 0.5f);
        if (originalBitmapSize!=null){
            // The ratio is then reset to the unrotated bitmap's width over height, and for
            // fine-tuning items the box size rate becomes 1 by its inverse.
            aspectRatio = (float) originalBitmapSize.getWidth() / originalBitmapSize.getHeight();
            if (isMicro){
                cropBoxSizeRate = new SizeF(1, 1.0f / aspectRatio);
            }
        }
    }
    /**
     * With box size rates, a rect counts as original when the width rate is within 0.01 of 1 and
     * the height rate is within 0.01 of the bitmap's height over width; this path needs
     * originalBitmapSize. Otherwise every edge must lie within 1 pixel of the fitted rect.
     */
    private boolean isOriginalRect(RectF cropRect) {
        if (cropBoxSizeRate!=null){
            float originalRatio = (float) originalBitmapSize.getHeight()/originalBitmapSize.getWidth();
            cropBoxSizeRate.getHeight();
            cropBoxSizeRate.getWidth();
            synchronized (SyncLock.class){
            }
            return Math.abs(cropBoxSizeRate.getWidth()-1)<0.01&&Math.abs(cropBoxSizeRate.getHeight()-originalRatio)<0.01;
        }
        RectF matchRect = getMatchRect();
        Objects.toString(cropRect);
        Objects.toString(matchRect);
        toString();
        synchronized (SyncLock.class){
        }
        if (Math.abs(cropRect.left - matchRect.left) > 1)
            return false;
        else if (Math.abs(cropRect.top - matchRect.top) > 1)
            return false;
        else if (Math.abs(cropRect.right - matchRect.right) > 1)
            return false;
        else if (Math.abs(cropRect.bottom - matchRect.bottom) > 1)
            return false;
        else {
            return true;
        }
    }

    /**
     * Edges are rounded to whole pixels but kept as floats. Fine-tuning items append the four
     * rates, giving the eight-value frame layout that the constructors read back, and these rates
     * must be non-null.
     */
    public float[] getCropBox() {
        float[] cropBox;
        if (isMicro){
            cropBox = new float[8];
        }else {
            cropBox = new float[4];
        }
        cropBox[0] = Math.round(cropRect.left);//left,top,right,bottom
        cropBox[1] = Math.round(cropRect.top);
        cropBox[2] = Math.round(cropRect.right);
        cropBox[3] = Math.round(cropRect.bottom);
        if (isMicro){
            cropBox[4] = centerPointRate.x;
            cropBox[5] = centerPointRate.y;
            cropBox[6] = cropBoxSizeRate.getWidth();
            cropBox[7] = cropBoxSizeRate.getHeight();
        }
        return cropBox;
    }

    /**
     * Same four rate values as slots 4 to 7 of getCropBox, without the edges; both rates must be
     * set.
     */
    public float[] getCropBoxRate() {
        return new float[]{centerPointRate.x,centerPointRate.y,cropBoxSizeRate.getWidth(),cropBoxSizeRate.getHeight()};
    }

    public String getCropInfoTag() {
        return cropInfoTag;
    }

    /**
     * Value at index 0 => MSCALE_X
     * Value at index 1 => MSKEW_X
     * Value at index 2 => MTRANS_X
     * Value at index 3 => MSKEW_Y
     * Value at index 4 => MSCALE_Y
     * Value at index 5 => MTRANS_Y
     * Value at index 6 => MPERSP_0
     * Value at index 7 => MPERSP_1
     * Value at index 8 => MPERSP_2
     * Value at index 9 => 中心点的x
     * Value at index 10 => 中心点的x
     * Value at index 11 => 缩放的边距
     * Value at index 12 => 微调的角度
     * Value at index 13 => 旋转90度的次数
     * Value at index 14 => 是否镜像 -0无镜像 -1镜像
     */
    public float[] getCropMatrix() {
         // Rebuilds currentMatrix from scale, rotate and translation first, so the nine matrix
         // values always reflect the current fields; translation must be non-null.
         getMatrix();
        float[] matetixValues;
        if (isMicro){
            matetixValues = new float[15];
        }else {
            matetixValues = new float[9];
        }
        currentMatrix.getValues(matetixValues);
        if (isMicro){
            // Fine-tuning items fill slots 9 to 14 after the nine matrix values, giving 15 entries
            // so that readers take the 15-value branch.
            matetixValues[9]=matetixValues[10]=centerPointRate.x;
            matetixValues[11]=scaleBaseMargin;
            matetixValues[12]=microRotate;
            matetixValues[13]=rotate90Times;
            matetixValues[14]=isMirror?1:0;
        }
        return matetixValues;
    }

    /**
     * Each edge is rounded separately, so width and height can differ by a pixel from the float
     * rect.
     */
    public Rect getCropRect() {
        Rect rect = new Rect();
        rect.left = Math.round(cropRect.left);
        rect.top = Math.round(cropRect.top);
        rect.right = Math.round(cropRect.right);
        rect.bottom = Math.round(cropRect.bottom);
        return rect;
    }

    /**
     * Shifts the box into the fitted image's own coordinates: a fitted rect starting at x 100 and
     * a box starting at 150 give a left of 50.
     */
    public Rect getCropRectForCropImage(){
        RectF cropRectNew =new RectF(cropRect);
        RectF matchRect = getMatchRect();
        cropRectNew.offset(-matchRect.left,-matchRect.top);
        Rect rect = new Rect();
        rect.left = Math.round(cropRectNew.left);
        rect.top = Math.round(cropRectNew.top);
        rect.right = Math.round(cropRectNew.right);
        rect.bottom = Math.round(cropRectNew.bottom);
        return rect;
    }

    public Rect getCropRectForVideoImage(){
        RectF matchRect = getMatchRect();
        // Scales bitmap-pixel crop edges by the fitted width times scale over the bitmap width: a
        // fitted width of 960 with scale 1 and a 1920 bitmap gives 0.5, so edges 420 to 1500
        // become 210 to 750.
        float matchRate =matchRect.width() * scale / originalBitmapSize.getWidth();
        Rect rect = new Rect();
        rect.left = Math.round(cropRect.left * matchRate);
        rect.top = Math.round(cropRect.top * matchRate);
        rect.right = Math.round(cropRect.right * matchRate);
        rect.bottom = Math.round(cropRect.bottom * matchRate);
        Objects.toString(cropRect);
        rect.toString();
        synchronized (SyncLock.class){
        }
        return rect;
    }

    public Matrix getCurrentMatrix() {
        return currentMatrix;
    }

    /**
     * Packs the video crop for playback. The crop size is truncated to int, and the scale factors
     * are the bitmap size over the crop size, for example 1920/1080 = 1.78 horizontally. The
     * viewport ratio is used when known, otherwise 1.
     */
    public EditCropBean getEditCropBeanForVideo(){
        EditCropBean editCropBean =new EditCropBean();
        editCropBean.setImageWidth(originalBitmapSize.getWidth());
        if (translation!=null){
            editCropBean.setTranslationX(translation.x);
            editCropBean.setTranslationY(translation.y);
        }
        editCropBean.setCropWidth((int) cropRect.width());
        editCropBean.setCropHeight((int) cropRect.height());

        editCropBean.setCropScaleX((float) originalBitmapSize.getWidth() / cropRect.width());
        editCropBean.setCropScaleY((float) originalBitmapSize.getHeight() / cropRect.height());
        if (viewPortSize!=null){
            editCropBean.setCropAspectRatio((float) viewPortSize.getWidth() / viewPortSize.getHeight());
        }else {
            editCropBean.setCropAspectRatio(1);
        }

        editCropBean.toString();
        synchronized (SyncLock.class) {
        }

        return editCropBean;
    }

    /**
     * Fits the rotation-aware bitmap inside the viewport keeping its ratio and centres it. For a
     * 4000x3000 bitmap at 0 in a 1080x1920 view, 1.333 exceeds 0.5625, so the fitted size is
     * 1080x810 with a top of 555, giving 0, 555, 1080, 1365.
     */
    public RectF getMatchRect() {
        //实际显示在屏幕上的图片大小，缩放，旋转
        if (originalBitmapSize==null||viewPortSize==null){
            return null;
        }
        float bW = (rotate == 0 || rotate == 180) ? originalBitmapSize.getWidth() : originalBitmapSize.getHeight();
        float bH = (rotate == 0 || rotate == 180) ? originalBitmapSize.getHeight() : originalBitmapSize.getWidth();
        float fitW;
        float fitH;
        float bitmapRatio = bW / bH;
        // 图片比视图更宽时按宽度适配
        if (bitmapRatio > (float) viewPortSize.getWidth() / viewPortSize.getHeight()) {
            fitW = viewPortSize.getWidth();
            fitH = fitW / bitmapRatio;
        } else {
            fitH = viewPortSize.getHeight();
            fitW = bitmapRatio * fitH;
        }
        float fitL = (viewPortSize.getWidth() - fitW) / 2;
        float fitT = (viewPortSize.getHeight() - fitH) / 2;
        RectF rotateRect = new RectF(fitL, fitT, fitL + fitW, fitT + fitH);
        return rotateRect;
    }

    /**
     * Post-concatenation applies scale, then rotation about the origin, then translation. A 90°
     * turn swings the bitmap into negative x, and a translation to the fitted rect's right edge
     * brings it back into view. Mirror and fine rotation are not part of this matrix.
     */
    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotate);
        matrix.toString();
        synchronized (SyncLock.class) {
        }
        matrix.postTranslate(translation.x, translation.y);
        Objects.toString(translation);
        matrix.toString();
        synchronized (SyncLock.class) {
        }
        currentMatrix =matrix;
        return currentMatrix;
    }

    /**
     * Returns a new array holding the table row, so FREE gives -1, -1 and ORIGINAL gives 0, 0;
     * ratioType must be set.
     */
    public float[] getProportion() {
        float[] cropRatio = radioArray[ratioType.ordinal()];
        return new float[]{cropRatio[0], cropRatio[1]};
    }

    public RatioType getRatioType() {
        return ratioType;
    }

    /**
     * At 0 or 180 the stored Size instance itself is returned; at other angles a new swapped Size
     * is returned.
     */
    public Size getRotateImageSize() {
        if (rotate == 0 || rotate == 180) {
            return originalBitmapSize;
        } else {
            return new Size(originalBitmapSize.getHeight(), originalBitmapSize.getWidth());
        }
    }

    /**
     * 获取总旋转角度
     */
    public float getTotalRotate() {
        // For example, two quarter turns with a fine rotation of 5.5 give 185.5 degrees.
        return microRotate+rotate90Times*90;
    }

    /**
     * Full bitmap in pixels, the coordinate space video crop rects use.
     */
    public RectF getVideoOriginalRect() {
        return new RectF(0, 0, originalBitmapSize.getWidth(), originalBitmapSize.getHeight());
    }

    public boolean isBase() {
        return isBase;
    }

    public boolean isCreateCropImage() {
        return createCropImage;
    }

    /**
     * Only changed through setCreateCropImage; nothing else in this class reads it besides the
     * getter.
     */
    private boolean createCropImage = false;

    /**
     * Any quarter-turn, fixed ratio, nonzero micro rotation, scale other than 1, or aspect
     * differing from the bitmap counts as a crop before the box size is checked.
     */
    public boolean isCrop() {
        if (rotate90Times%2==1){
            //旋转了90度的奇数倍
            return true;
        }
        if (ratioType != RatioType.FREE) {
            return true;
        }
        if (microRotate!=0||scale!=1){
            return true;
        }
        if (originalBitmapSize!=null&&!ImageCropUtils.isFloatEqual((float) originalBitmapSize.getWidth() / originalBitmapSize.getHeight(),aspectRatio)){
            return true;
        }
        // From here only the box width rate decides: a value within 0.001 of 1 means uncropped, so
        // 0.8 means a crop.
        if (cropBoxSizeRate!=null){
            if (Math.abs(cropBoxSizeRate.getWidth()-1)<0.001f){
                return false;
            }
            return true;
        }else if (cropRect!=null){
            // Without rates, the rect is compared with the full bitmap size by exact float
            // equality, which suits rects kept in bitmap pixels.
            boolean needCrop = cropRect.width() != getVideoOriginalRect().width() || cropRect.height() != getVideoOriginalRect().height();
            return needCrop;
        }
        return false;
    }

    public boolean isMicro() {
        return isMicro;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public boolean isOriginal() {
        // The fine-tuning check needs FREE, a centre within 0.01 of the middle, no fine rotation,
        // no quarter turns, no mirror and a full-size box. It requires originalBitmapSize and both
        // rates.
        if (isMicro){
            float originalRatio = (float) originalBitmapSize.getHeight()/originalBitmapSize.getWidth();

            return ratioType == RatioType.FREE&&Math.abs(centerPointRate.x-0.5f)<0.01&&Math.abs(centerPointRate.y-0.5f)<0.01&&microRotate==0&&rotate90Times==0&&!isMirror&&Math.abs(cropBoxSizeRate.getWidth()-1)<0.01&&Math.abs(cropBoxSizeRate.getHeight()-originalRatio)<0.01;

        }else {
            // The plain format needs FREE, zero total rotation, and either no rect or a rect
            // matching the fitted image.
            return ratioType == RatioType.FREE && getTotalRotate()==0 && (cropRect == null ||isOriginalRect(cropRect));
        }

    }

    public boolean isOriginalRatio() {
        // Unlike isOriginal, ORIGINAL is accepted as well as FREE, and rotation is not checked.
        return  (ratioType == RatioType.FREE|| ratioType == RatioType.ORIGINAL) && (cropRect == null ||isOriginalRect(cropRect));
    }

    /**
     * A stored ratio pair that differs exactly from this item's table row gives false at once;
     * when no ratio is stored, this check is skipped.
     */
    public boolean isSameRadio(EditInfoEntity editInfoEntity) {
        float[] editRatio = AppUtilManager.parseFloatArray(editInfoEntity.getEditRatio());
        float[] cropRatio = radioArray[ratioType.ordinal()];
        if (editRatio!= null) {
            if (cropRatio[0] != editRatio[0] || cropRatio[1] != editRatio[1]) {
                synchronized (SyncLock.class) {
                }
                return false;
            }
        }

        editInfoEntity.getEditCropFrame();
        synchronized (SyncLock.class) {
        }
        float[] editCropFrame = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (editCropFrame != null) {
            // When the stored frame exists and this item is uncropped, the result is false;
            // otherwise the stored box's ratio is compared with aspectRatio, from its size rates
            // when present and from its rect edges otherwise.
            if (isOriginal()){
                //当前裁剪框位置是原图
                synchronized (SyncLock.class){
                }
                return false;
            }else if (editCropFrame.length>=8){
                //裁剪百分比
                float ratio = editCropFrame[6]/editCropFrame[7];
                synchronized (SyncLock.class){
                }
                if (ImageCropUtils.isFloatEqual(ratio,aspectRatio)){
                    return  true;
                }
            }else{
                //原裁剪框实际数据
                RectF cropRect = new RectF(editCropFrame[0], editCropFrame[1], editCropFrame[2], editCropFrame[3]);
                if (ImageCropUtils.isFloatEqual(cropRect.width() / cropRect.height(), aspectRatio)){
                    return  true;
                }
            }
        } else {
            // With no stored frame, the stored item is taken as uncropped, so the bitmap's
            // unrotated ratio is compared instead.
            if (originalBitmapSize!=null){
                //相比原图是一样的
                float ratio = (float) originalBitmapSize.getWidth() / originalBitmapSize.getHeight();
                synchronized (SyncLock.class){
                }
                if (ImageCropUtils.isFloatEqual(ratio,aspectRatio)){
                    return  true;
                }
            }

        }
        return false;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Only fine-tuning items are reset; plain items are unchanged. Translation is not touched, and
     * a 4000x3000 bitmap gives a ratio of 1.333 and a box of 1 by 0.75.
     */
    public void reset() {
        if (isMicro){
            scale = 1;
            microRotate =0;
            rotate90Times =0;
            rotate =0;
            isMirror = false;
            centerPointRate=new PointF(0.5f,0.5f);
            if (originalBitmapSize!=null){
                aspectRatio = (float) originalBitmapSize.getWidth() / originalBitmapSize.getHeight();
                cropBoxSizeRate = new SizeF(1, 1.0f / aspectRatio);
            }
        }
    }

    public void setCreateCropImage(boolean createCropImage) {
        this.createCropImage = createCropImage;
    }

    public void setCropInfoTag(int fileId, int cropBoxId) {
        // For example, file 12 and box 3 give "12-3".
        this.cropInfoTag = fileId + "-" + cropBoxId;
    }

    public void setOriginalBitmapSize(int[] dimens) {
        // Null or wrong-length input is ignored; index 0 is the width and index 1 the height.
        if (dimens ==null||dimens.length!=2){
            return;
        }
        this.originalBitmapSize = new Size(dimens[0],dimens[1]);
        // Fills a full-width default box only for fine-tuning items without one, so the format
        // flag set by the constructor should already be in place.
        if (isMicro&&cropBoxSizeRate==null){
            cropBoxSizeRate = new SizeF(1, (float)originalBitmapSize.getHeight()/originalBitmapSize.getWidth());
        }
    }

    public void setRatioType(RatioType ratioType) {
        this.ratioType = ratioType;
    }

    /**
     * View size in pixels; getMatchRect and the photo branch of getRectByRatio depend on it.
     */
    Size viewPortSize;
    /**
     * For photos, originalBitmapSize must be set first, since getMatchRect returns null without it
     * and its left edge is read here.
     */
    public void setView(int width, int height) {
        viewPortSize =new Size(width,height);
        RectF matchRect = getMatchRect();
        if (isVideo){
            this.translation =new PointF();
        }else {
            this.translation =new PointF(matchRect.left,matchRect.top);
        }

    }

    /**
     * Same as isOriginal except that the fine-tuning branch also accepts ORIGINAL; the plain
     * branch is identical.
     */
    public boolean shouldBeOriginal() {
        if (isMicro){
            float originalRatio = (float) originalBitmapSize.getHeight()/originalBitmapSize.getWidth();

            return (ratioType == RatioType.FREE|| ratioType == RatioType.ORIGINAL)&&Math.abs(centerPointRate.x-0.5f)<0.01&&Math.abs(centerPointRate.y-0.5f)<0.01&&microRotate==0&&rotate90Times==0&&!isMirror&&Math.abs(cropBoxSizeRate.getWidth()-1)<0.01&&Math.abs(cropBoxSizeRate.getHeight()-originalRatio)<0.01;

        }else {
            return ratioType == RatioType.FREE && getTotalRotate()==0 && (cropRect == null ||isOriginalRect(cropRect));
        }
    }

    @Override
    public String toString() {
        return "BatchItemCropInfo{" +
                "cropInfoTag=" + cropInfoTag +
                ", cropRect=" + cropRect +
                ", centerPointRate=" + centerPointRate +
                ", cropBoxSizeRate=" + cropBoxSizeRate +
                ", aspectRatio=" + aspectRatio +
                ", ratioType=" + ratioType +
                ", isMirror=" + isMirror +
                ", rotate=" + rotate +
                ", scale=" + scale +
                ", translation=" + translation +
                ", isVideo=" + isVideo +
                ", fileType=" + fileType +
                ", originalBitmapSize=" + originalBitmapSize +
                '}';
    }
}
