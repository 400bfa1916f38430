/*
 * Holds the crop state of one image or video in a batch edit: a crop rectangle, a ratio choice
 * with its aspect value, a quarter-turn rotation, a scale and a translation. The state is read
 * from an EditInfoEntity's stored crop frame, ratio pair and nine-value offset matrix, either at
 * construction or through the entity overload of updateCropInfo. The bitmap size must be given
 * through setOriginalBitmapSize and a viewport through setView or the size overloads of
 * updateCropInfo before the geometry methods run, because getMatchRect, which fits the rotated
 * image centered inside the viewport, returns null until both are known. The crop is then handed
 * back as rectangles, rounded boxes, a composed Matrix or a video crop bean.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import app.analytics.AppUtilManager;

import java.util.Objects;

public class BatchItemCropInfo {

    private static final String TAG = "BatchItemCropInfo";

    /**
     * Each row is the width and height pair for the RatioType with the same ordinal, so indexing
     * by ordinal() and matching a stored pair both depend on the enum and this table keeping the
     * same order; {-1,-1} stands for FREE and {0,0} for ORIGINAL.
     */
    float[][] radioArray = {
            {-1, -1}, {0, 0}, {1, 1},
            {9,16},{16,9},
            {2, 3}, {3, 2},
            {3, 4}, {4, 3},
            {4, 5}, {5, 4},
            {6, 7}, {7, 6}
    };

    /**
     * Set by setCropInfoTag and read only by toString.
     */
    String cropInfoTag = "";
    // Crop Rect
    RectF cropRect;
    // Aspect ratio
    float aspectRatio;
    // ratio
    RatioType ratioType = RatioType.FREE;
    // rotate 0 90 180 270 degree
    int rotate;
    // scale
    float scale;
    // translation
    PointF translation;
    // is video file
    boolean isVideo;
    // filetype 3:video
    int fileType;
    // Image default display
    boolean isOriginal = true;
    //image Size
    Size originalBitmapSize;
    // BaseImage
    boolean isBase;
    /**
     * Display area size, set by setView and the size overloads of updateCropInfo; getMatchRect
     * needs it.
     */
    Size viewPortSize;

    /**
     * The last matrix built by getMatrix.
     */
    Matrix currentMatrix;

    private boolean createCropImage = false;

    /**
     * Constant order must match the rows of radioArray, since ordinal() indexes it.
     */
    public enum RatioType{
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

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Only a base item takes rotation, scale and translation from the stored offset; other items
     * get rotate 0 and scale 1 and keep a null translation until setView or an updateCropInfo
     * overload sets one. isOriginal stays true only when no crop frame, no non-free ratio and no
     * base offset is stored.
     */
    public BatchItemCropInfo(EditInfoEntity tmpAllAdjustValueData, int fileType, boolean isBase){
        this.fileType = fileType;
        this.isBase = isBase;
        // file type 3 is video
        isVideo = (fileType == 3);

        // crop frame edit_crop_frame
        float[] cropFrame = AppUtilManager.parseFloatArray(tmpAllAdjustValueData.getEditCropFrame());
        if (cropFrame != null){
            cropRect = new RectF(cropFrame[0],cropFrame[1],cropFrame[2],cropFrame[3]);
            isOriginal = false;
        }

        // edit_radio
        float[] ratio = AppUtilManager.parseFloatArray(tmpAllAdjustValueData.getEditRatio());
        if (ratio != null){
            ratioType = getRatioTypeByProportion(ratio);
            // originalBitmapSize is still null at this point, so a FREE ratio gives an aspect of 0
            // here, as ORIGINAL always does.
            aspectRatio = getAspectRatio(ratioType);
            if (ratioType != RatioType.FREE) isOriginal = false;
        }

        // edit_crop_offset
        float[] offset = AppUtilManager.parseFloatArray(tmpAllAdjustValueData.getEditCropOffSet());
        if (offset != null && isBase){
            Matrix matrix = new Matrix();
            // setValues reads the nine values in row-major order, the same layout getCropMatrix
            // writes, so a stored matrix round-trips.
            matrix.setValues(offset);
            translation = getTranslation(matrix);
            rotate = getRotate(matrix);
            scale = getScale(offset);
            isOriginal = false;
        }else{
            rotate = 0;
            scale = 1;
        }
    }

    /**
     * Matches the stored pair exactly against the rows of radioArray, e.g. {16,9} hits row 4 and
     * gives RATIO_16TO9; a pair with no matching row, such as {5,7}, falls back to FREE.
     */
    private RatioType getRatioTypeByProportion(float[] ratio){
        RatioType type = RatioType.FREE;
        for(int i=0; i<radioArray.length; i++){
            float[] radio = radioArray[i];
            if(radio[0] == ratio[0] && radio[1] == ratio[1] && i < RatioType.values().length){
                type = RatioType.values()[i];
                break;
            }
        }
        return type;
    }

    /**
     * Builds a centered crop of the current aspectRatio, as large as the fitted image allows;
     * images use viewport coordinates inside the match rectangle, videos use bitmap pixels.
     * Example: viewport 1080x1920, bitmap 4000x3000, rotate 0, aspect 1: the bitmap ratio 1.333 is
     * not below 1, so height is the match height 810, width is 810, left is (1080-810)/2 = 135 and
     * top is (1920-810)/2 = 555.
     */
    private RectF getRectByRatio(){

        RectF matchRect = getMatchRect();
        // An aspect of 0 means no fixed ratio, so the crop covers the whole fitted image (or the
        // whole video frame) and aspectRatio is then taken from that crop.
        if (aspectRatio == 0){
            if (isVideo){
                cropRect = new RectF(0,0,originalBitmapSize.getWidth(),originalBitmapSize.getHeight());
            }else cropRect = new RectF(matchRect);
            aspectRatio = cropRect.width()/cropRect.height();
            return cropRect;
        }

        float bitmapRatio = getBitmapRatio();
        float width,height;
        // A target wider than the image is limited by width; otherwise it is limited by height.
        if(bitmapRatio < aspectRatio){
            if (isVideo){
                width = originalBitmapSize.getWidth();
            }else width = matchRect.width();
            height = width/aspectRatio;
        }else{
            if (isVideo) {
                height = originalBitmapSize.getHeight();
            }else height = matchRect.height();
            width = height * aspectRatio;
        }
        float left,top;
        if (isVideo) {
            left = (originalBitmapSize.getWidth()-width)/2;
            top = (originalBitmapSize.getHeight()-height)/2;
        }else {
            left = (viewPortSize.getWidth()-width)/2;
            top = (viewPortSize.getHeight()-height)/2;
        }
        cropRect = new RectF(0,0,width,height);
        cropRect.offset(left,top);
        return cropRect;
    }

    /**
     * For a uniform scale s combined with a quarter-turn rotation, one of the first two matrix
     * values is 0 and the other is plus or minus s, so the larger magnitude recovers s; e.g. 90
     * degrees at scale 2 stores 0 and -2, giving 2.
     */
    private float getScale(float[] offset){
        return Math.max(Math.abs(offset[0]),Math.abs(offset[1]));
    }

    /**
     * Mapping the origin through the matrix yields just its translation part.
     */
    private PointF getTranslation(Matrix matrix){
        float[] offset = new float[2];
        // origin
        offset[0] = 0;
        offset[1] = 0;
        matrix.mapPoints(offset);
        return new PointF(offset[0], offset[1]);
    }

    /**
     * A 90 or 270 degree turn swaps the sides, e.g. 4000x3000 turned 90 degrees gives 0.75.
     */
    private float getBitmapRatio(){
        if (rotate == 0 || rotate == 180) {
            return  (float)originalBitmapSize.getWidth()/originalBitmapSize.getHeight();
        }else {
            return  (float)originalBitmapSize.getHeight()/originalBitmapSize.getWidth();
        }
    }

    /**
     * ORIGINAL yields 0; FREE yields the rotated bitmap ratio when the bitmap size is known and 0
     * otherwise; fixed types divide their radioArray pair, e.g. RATIO_3TO4 gives 0.75.
     */
    private float getAspectRatio(RatioType ratioType){
        float aspectRatio = 0;
        if (ratioType != RatioType.ORIGINAL){
            if (ratioType == RatioType.FREE){
                aspectRatio = (originalBitmapSize !=null)? getBitmapRatio() : 0;
            }else {
                float[] radio = radioArray[ratioType.ordinal()];
                aspectRatio = radio[0]/radio[1];
            }
        }
        return aspectRatio;
    }

    /**
     * atan2 of the sine and cosine terms gives the angle in (-pi, pi]; dividing by a quarter turn
     * and truncating maps 0, pi/2, pi and -pi/2 to 0, 90, 180 and 270. Angles between quarter
     * turns truncate toward zero, e.g. 135 degrees gives 1.5 and so 90, and any other quotient
     * gives 0.
     */
    private int getRotate(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);

        double radians = Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]%(Math.PI*2));
        int rotate = (int)(radians/(Math.PI/2));
        int result;
        switch (rotate){
            case 0:
                result = 0;
                break;
            case 1:
                result = 90;
                break;
            case 2:
                result = 180;
                break;
            case -1:
                result = 270;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Edges are rounded to whole pixels but returned as floats.
     */
    public float[] getCropBox(){
        return new float[]{
                Math.round(cropRect.left),Math.round(cropRect.top),
                Math.round(cropRect.right), Math.round(cropRect.bottom)
        };
    }

    /**
     * FREE returns {-1,-1} and ORIGINAL returns {0,0} rather than a real ratio.
     */
    public float[] getProportion() {
        float[] ratio = radioArray[ratioType.ordinal()];
        return new float[]{
                ratio[0],ratio[1]
        };
    }

    /**
     * Post-concatenation applies the scale first, then the rotation about the origin, then the
     * translation, so the translation moves the already rotated image and is itself neither scaled
     * nor rotated. translation must already be set, which setView or an updateCropInfo overload
     * does.
     */
    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        // scale
        matrix.postScale(scale,scale);
        // rotate
        matrix.postRotate(rotate);
        matrix.toString();
        synchronized (ActivityLock.class) {}
        // translate
        matrix.postTranslate(translation.x, translation.y);
        Objects.toString(translation);
        matrix.toString();
        synchronized (ActivityLock.class) {}
        currentMatrix = matrix;
        return matrix;
    }

    /**
     * Returns the nine values in row-major order, the layout that the constructor and
     * updateCropInfo read back from a stored offset.
     */
    public float[] getCropMatrix() {
        Matrix matrix = getMatrix();
        currentMatrix = matrix;
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return matrixValues;
    }

    /**
     * The crop scale on each axis is bitmap size over crop size, e.g. a 1920-wide frame with a
     * 960-wide crop gives 2; without a viewport the aspect ratio defaults to 1.
     */
    public EditCropBean getEditCropBeanForVideo(){
        EditCropBean result = new EditCropBean();
        result.setImageWidth(originalBitmapSize.getWidth());
        if (translation != null) {
            result.setTranslationX(translation.x);
            result.setTranslationY(translation.y);
        }
        result.setCropWidth((int)cropRect.width());
        result.setCropHeight((int)cropRect.height());
        result.setCropScaleX(originalBitmapSize.getWidth() / cropRect.width());
        result.setCropScaleY(originalBitmapSize.getHeight() / cropRect.height());
        if (viewPortSize != null) {
            result.setCropAspectRatio((float)viewPortSize.getWidth()/viewPortSize.getHeight());
        }else result.setCropAspectRatio(1);
        result.toString();
        synchronized (ActivityLock.class) {}
        return result;
    }

    public Rect getCropRect() {
        Rect cropRectVal = new Rect();
        cropRectVal.left = Math.round(cropRect.left);
        cropRectVal.top = Math.round(cropRect.top);
        cropRectVal.right = Math.round(cropRect.right);
        cropRectVal.bottom = Math.round(cropRect.bottom);
        return cropRectVal;
    }

    /**
     * Converts a crop in bitmap pixels to display pixels using the fitted width times scale over
     * the bitmap width; e.g. a match width of 1080, scale 1 and bitmap width 3840 give 0.28125, so
     * a left of 960 becomes 270. Both sizes must be set so that getMatchRect is not null.
     */
    public Rect getCropRectForVideoImage(){
        float matchRatio = (getMatchRect().width() * scale) / originalBitmapSize.getWidth();
        Rect cropRectVal = new Rect();
        cropRectVal.left = Math.round(cropRect.left * matchRatio);
        cropRectVal.top = Math.round(cropRect.top * matchRatio);
        cropRectVal.right = Math.round(cropRect.right * matchRatio);
        cropRectVal.bottom = Math.round(cropRect.bottom *matchRatio);
        Objects.toString(cropRect);
        cropRectVal.toString();
        synchronized (ActivityLock.class) {}
        return cropRectVal;
    }

    /**
     * Fits the rotated image inside the viewport and centers it: an image wider than the viewport
     * fills the width, otherwise it fills the height. Example: viewport 1080x1920 (0.5625) and a
     * 4000x3000 image (1.333) give width 1080, height 810 and top 555, so the rectangle is (0,
     * 555, 1080, 1365).
     */
    public RectF getMatchRect() {
        if (originalBitmapSize != null && viewPortSize != null) {
            float imageRatio = 0;
            if (rotate == 0 || rotate == 180) {
                imageRatio = (float)originalBitmapSize.getWidth()/originalBitmapSize.getHeight();
            }else {
                imageRatio = (float)originalBitmapSize.getHeight()/originalBitmapSize.getWidth();
            }
            float viewScaleX = ((float)viewPortSize.getWidth() / viewPortSize.getHeight());
            if (imageRatio > viewScaleX) {
                float width = viewPortSize.getWidth();
                float height = width / imageRatio;
                float left = (viewPortSize.getWidth() - width) / 2;
                float top = (viewPortSize.getHeight() - height) / 2;
                RectF rectF = new RectF(left, top, width + left, top + height);
                return  rectF;
            }else {
                float height = viewPortSize.getHeight();
                float width = height * imageRatio;
                float left = (viewPortSize.getWidth() - width) / 2;
                float top = (viewPortSize.getHeight() - height) / 2;
                RectF rectF = new RectF(left, top, width + left, top + height);
                return  rectF;
            }
        }
        return null;
    }

    public RatioType getRatioType() {
        return  ratioType;
    }

    /**
     * True for a free ratio whose crop is absent or matches the fitted image; unlike isOriginal,
     * rotation is not checked.
     */
    public boolean isOriginalRatio(){
        if (ratioType == RatioType.FREE
                && ((cropRect == null) || isOriginalRect(cropRect))){
            return true;
        }else {
            return false;
        }
    }

    public boolean isOriginal(){
        if (ratioType == RatioType.FREE && rotate == 0
                && ((cropRect == null) || isOriginalRect(cropRect))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Each edge may differ from the fitted image by up to 1 pixel, which absorbs rounding;
     * getMatchRect must be non-null here.
     */
    private boolean isOriginalRect(RectF cropRect) {
        RectF matchRect = getMatchRect();
        Objects.toString(cropRect);
        Objects.toString(matchRect);
        toString();
        synchronized (ActivityLock.class) {}
        if (Math.abs(cropRect.left - matchRect.left) > 1) {
            return false;
        }
        if (Math.abs(cropRect.top - matchRect.top) > 1) {
            return false;
        }
        if (Math.abs(cropRect.right - matchRect.right) > 1) {
            return false;
        }
        if (Math.abs(cropRect.bottom - matchRect.bottom) > 1) {
            return false;
        }
        return true;
    }

    public int getRotate() {
        return  rotate;
    }

    public boolean isBase() {
        return isBase;
    }

    /**
     * Images start their translation at the fitted image's top-left corner, so the unrotated image
     * lands in its centered spot; videos start at the origin. The image case needs
     * originalBitmapSize set first, since getMatchRect is null otherwise.
     */
    public void setView(int width,int height){
        viewPortSize = new Size(width,height);
        RectF matchRect = getMatchRect();
        if (isVideo){
            translation = new PointF();
        }else {
            translation = new PointF(matchRect.left, matchRect.top);
        }
    }

    /**
     * Reloads all state from stored data; unlike the constructor, it applies the offset whatever
     * isBase is, and a missing crop frame falls back to the fitted image.
     */
    public void updateCropInfo(EditInfoEntity entity){
        float[] cropFrame = AppUtilManager.parseFloatArray(entity.getEditCropFrame());
        RectF cropRectTmp;
        if (cropFrame != null){
            cropRectTmp = new RectF(cropFrame[0],cropFrame[1],cropFrame[2],cropFrame[3]);
        }else {
            cropRectTmp = getMatchRect();
        }
        cropRect = cropRectTmp;

        float[] offset = AppUtilManager.parseFloatArray(entity.getEditCropOffSet());
        if (offset != null){
            Matrix matrix = new Matrix();
            matrix.setValues(offset);
            translation = getTranslation(matrix);
            rotate = getRotate(matrix);
            scale = getScale(offset);
        }else {
            translation = new PointF();
            rotate = 0;
            scale = 1;
        }

        float[] ratio = AppUtilManager.parseFloatArray(entity.getEditRatio());
        if (ratio != null) {
            ratioType = getRatioTypeByProportion(ratio);
            if (ratioType != RatioType.FREE) {
                aspectRatio = getAspectRatio(ratioType);
            }else {
                if (cropRect != null) {
                    // A free ratio keeps the stored crop's own shape, e.g. an 800x600 crop gives
                    // 1.333.
                    aspectRatio = cropRect.width()/cropRect.height();
                }else aspectRatio = 0;
            }
        }else {
            ratioType = RatioType.FREE;
            // With no stored ratio and no bitmap size yet, aspectRatio keeps its previous value.
            if (originalBitmapSize != null){
                aspectRatio = getBitmapRatio();
            }
        }
    }

    /**
     * Resets to a free, full-frame crop for a new viewport: an aspect of 0 makes getRectByRatio
     * cover the whole fitted image and set aspectRatio from it.
     */
    public void updateCropInfo(int imageWidth, int imageHeight){
        viewPortSize = new Size(imageWidth,imageHeight);
        ratioType = RatioType.FREE;
        aspectRatio = 0;
        cropRect = getRectByRatio();
        RectF matchRect = getMatchRect();
        if (cropRect == null){
            cropRect = matchRect;
        }
        if (isVideo){
            translation = new PointF();
        }else {
            translation = new PointF(matchRect.left, matchRect.top);
        }
    }

    /**
     * Copies another item's ratio choice and rebuilds the crop in this item's viewport, keeping
     * this item's own rotation.
     */
    public void updateCropInfo(BatchItemCropInfo batchItemCropInfo,int imageWidth, int imageHeight){
        ratioType = batchItemCropInfo.ratioType;
        aspectRatio = batchItemCropInfo.aspectRatio;
        viewPortSize = new Size(imageWidth,imageHeight);
        cropRect = getRectByRatio();
        RectF matchRect = getMatchRect();
        if (isVideo){
            translation = new PointF();
        }else {
            // The translation is the corner of the fitted image where the rotated bitmap's origin
            // must land. A 90 degree turn about the origin puts the image left of the y axis, so
            // its origin goes to the top-right corner; 180 puts it up and to the left, so
            // bottom-right; 270 puts it above the x axis, so bottom-left.
            if (rotate == 0){
                translation = new PointF(matchRect.left,matchRect.top);
            }else if (rotate == 90){
                translation = new PointF(matchRect.right,matchRect.top);
            }else if (rotate == 180){
                translation = new PointF(matchRect.right,matchRect.bottom);
            }else if (rotate == 270){
                translation = new PointF(matchRect.left,matchRect.bottom);
            }
        }

        // For quarter turns the scale becomes bitmap width over height, e.g. 4000x3000 gives
        // 1.333.
        if ( rotate == 0 || rotate == 180 || originalBitmapSize == null) {
            scale = 1;
        }else {
            scale = (float)originalBitmapSize.getWidth()/originalBitmapSize.getHeight();
        }

        toString();
        synchronized (ActivityLock.class) {}
    }

    /**
     * The array is read as width then height; a null array or one of another length leaves the
     * size unchanged.
     */
    public void setOriginalBitmapSize(int[] bitmapSize) {
        if( bitmapSize != null && bitmapSize.length == 2){
            this.originalBitmapSize = new Size(bitmapSize[0],bitmapSize[1]);
        }
    }

    @Override
    public String toString() {
        return "BatchItemCropInfo{" +
                "cropInfoTag=" + cropInfoTag +
                ", cropRect=" + cropRect +
                ", aspectRatio=" + aspectRatio +
                ", ratioType=" + ratioType +
                ", rotate=" + rotate +
                ", scale=" + scale +
                ", translation=" + translation +
                ", isVideo=" + isVideo +
                ", fileType=" + fileType +
                ", originalBitmapSize=" + originalBitmapSize +
                '}';
    }

    /**
     * E.g. positions 3 and 1 give "3-1".
     */
    public void setCropInfoTag(int adapterPosition, int pagePosition) {
        cropInfoTag = adapterPosition+"-"+pagePosition;
    }

    /**
     * Shifts the crop so that it is relative to the fitted image's top-left corner; e.g. a crop at
     * (135, 555) with the fitted image at (0, 555) becomes (135, 0).
     */
    public Rect getCropRectForCropImage() {
        RectF offsetFrame = new RectF(cropRect);
        RectF matchRect = getMatchRect();
        offsetFrame.offset(-matchRect.left,-matchRect.top);
        Rect cropRectVal = new Rect();
        cropRectVal.left = Math.round(offsetFrame.left);
        cropRectVal.top = Math.round(offsetFrame.top);
        cropRectVal.right = Math.round(offsetFrame.right);
        cropRectVal.bottom = Math.round(offsetFrame.bottom);
        return cropRectVal;
    }

    /**
     * For 0 or 180 degrees the stored Size object itself is returned; quarter turns return a new
     * Size with the sides swapped.
     */
    public Size getRotateImageSize(){
        if (rotate == 0 || rotate == 180){
            return originalBitmapSize;
        }else {
            return new Size(originalBitmapSize.getHeight(),originalBitmapSize.getWidth());
        }
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCreateCropImage(boolean createCropImage) {
        this.createCropImage = createCropImage;
    }

    public boolean isCreateCropImage() {
        return createCropImage;
    }

    /**
     * A stored ratio pair that differs from the current type's pair fails at once, and a missing
     * pair skips that check. The stored crop frame's width over height must then be within 0.01 of
     * aspectRatio, e.g. a 1600x900 frame gives 1.7778 against 16:9; with no stored frame the
     * result is false.
     */
    public boolean isSameRadio(EditInfoEntity editInfoEntity){
        boolean result = false;
        float[] ratio = AppUtilManager.parseFloatArray(editInfoEntity.getEditRatio());

        float[] radio = radioArray[ratioType.ordinal()];
        if (ratio != null){
            if (radio[0] != ratio[0] || radio[1] != ratio[1]){
                synchronized (ActivityLock.class) {}
                return false;
            }
        }
        synchronized (ActivityLock.class) {}

        float[] cropFrame = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (cropFrame != null){
            RectF cropRect = new RectF(cropFrame[0],cropFrame[1],cropFrame[2],cropFrame[3]);
            float dValue = cropRect.width()/cropRect.height() - getAspectRatio();
            if (Math.abs(dValue) < 0.01) result = true;
        }
        return result;
    }
}
