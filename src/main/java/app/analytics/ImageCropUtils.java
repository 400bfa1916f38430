/*
 * Converts between stored crop data and bitmaps or on-screen rectangles for an image editor.
 * Static methods read and write the crop frame, crop offset, ratio and rotation strings of an
 * EditInfoEntity. cropBitmap clips and rotates a bitmap with the stored frame, then rewrites those
 * strings through updateEditInfo, which needs the static screenSize and screenMargin to be set
 * first. Instance methods share state: setCropFrame fills cropMatrix, scale and translation, which
 * toLocalRect and mapCropRect read. layoutCropView, computeOriginalRect, getMatchedRect,
 * getOriginalRect and buildDisplayMatrix each replace displayMatrix, which mapCropRect then uses
 * to map into view space.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;

import com.zennolor.jp.lumixlab.bean.ImageCropBean;
import com.zennolor.jp.lumixlab.bean.ImageCropInfo;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.Objects;

public final class ImageCropUtils {

    // 画面サイズとマージン
    public static float screenMargin;
    /**
     * Static, so one value serves every instance and every static call. updateEditInfo reads both
     * and subtracts the margin from each side of the screen, so both must be set before cropBitmap
     * or updateEditInfo runs.
     */
    public static Size screenSize;

    // 表示時に使う転回行列
    public Matrix displayMatrix;
    // 作成時に使う転回行列
    public Matrix cropMatrix;
    // 移動量
    public PointF translation;
    // 拡大率
    public float scale;

    // クロップデータ作成表示時に行う処理群
    public static Bitmap cropBitmap(EditInfoEntity editInfoEntity, Bitmap originalBitmap) {
        Bitmap cropBitmap = originalBitmap;
        try {
            // The first four values are left, top, right, bottom in the space the current matrix
            // produces. A null parse leaves mappedRect empty, and its zero size later makes
            // createBitmap throw, so the input bitmap is returned.
            float[] cropFrameArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
            RectF mappedRect = new RectF();
            if (cropFrameArray != null) {
                mappedRect = new RectF(cropFrameArray[0], cropFrameArray[1], cropFrameArray[2], cropFrameArray[3]);
            }

            ImageCropInfo imageCropInfo = new ImageCropInfo(editInfoEntity);
            final Matrix convertMatrix = imageCropInfo.getCurrentMatrix();

            Matrix inverseMatrix = new Matrix();
            // Inverting the current matrix takes the frame back into original bitmap pixels. If
            // the matrix cannot be inverted, invert leaves inverseMatrix as identity.
            convertMatrix.invert(inverseMatrix);
            RectF cropFrameRect = new RectF();
            inverseMatrix.mapRect(cropFrameRect, mappedRect);

            RectF originalRect = new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            // 元画像の範囲に収める
            cropFrameRect.intersect(originalRect);

            // Clipping happens before rotation, so the matrix below is applied only to the cropped
            // pixels.
            Bitmap clippedBitmap = Bitmap.createBitmap(originalBitmap, (int) cropFrameRect.left, (int) cropFrameRect.top, (int) cropFrameRect.width(), (int) cropFrameRect.height());

            // The entity is rewritten here, before the remaining createBitmap calls, so a later
            // exception returns the input bitmap with the entity already changed.
            updateEditInfo(originalBitmap, editInfoEntity, cropFrameRect);

            // createBitmap sizes the output to the bounds of the transformed clip and filters
            // while applying the matrix.
            Bitmap rotatedBitmap = Bitmap.createBitmap(clippedBitmap, 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight(), convertMatrix, true);

            int w = (int) mappedRect.width();
            int h = (int) mappedRect.height();
            // Centers a window of the frame's size on the rotated bitmap. For a 1000x800 result
            // and a 600x400 frame, x = 200 and y = 200. A frame 1100 wide gives x = -50.
            int x = (rotatedBitmap.getWidth() - (int) mappedRect.width()) / 2;
            int y = (rotatedBitmap.getHeight() - (int) mappedRect.height()) / 2;

            // Clamping keeps the window inside the bitmap: in the 1100-wide case x becomes 0, and
            // w then shrinks to 1000.
            x = Math.max(x, 0);
            y = Math.max(y, 0);

            w = x + w > rotatedBitmap.getWidth() ? rotatedBitmap.getWidth() - x : w;
            h = y + h > rotatedBitmap.getHeight() ? rotatedBitmap.getHeight() - y : h;

            cropBitmap = Bitmap.createBitmap(rotatedBitmap, x, y, w, h);
        } catch (Exception e) {
            // 失敗時は元画像を返す
        }

        return cropBitmap;
    }

    /**
     * With no parsable data the result is the whole match view. Eight or more values use entries 4
     * to 7 as center and size fractions. Four to seven values are taken directly as left, top,
     * right, bottom. One to three values give an empty rectangle.
     */
    public static RectF parseCropRect(String cropFrame, ImageModifyBean bean) {
        RectF cropRect = new RectF();

        float[] data = AppUtilManager.parseFloatArray(cropFrame);
        Point pMatchViewSize = bean.getMatchViewSize();

        int len = -1;
        if (data != null) {
            len = data.length;
        }

        if (data == null) {
            cropRect.left = 0;
            cropRect.top = 0;
            cropRect.right = pMatchViewSize.x;
            cropRect.bottom = pMatchViewSize.y;
        } else if (len >= 8) {

            Size bitMapSize;
            if (bean.isOriginalSize()) { //  元画像の解像度表示
                bitMapSize = new Size(pMatchViewSize.x, pMatchViewSize.y);
            } else { // 縦横を入れ替え
                bitMapSize = new Size(pMatchViewSize.y, pMatchViewSize.x);
            }

            float centerX = data[4] * bitMapSize.getWidth();
            float centerY = data[5] * bitMapSize.getHeight();
            float width = data[6] * bitMapSize.getWidth();
            // Both size fractions are multiplied by the width, matching updateEditInfo, which
            // divides both by the bitmap width. For a 1000x500 size and fractions 0.5, 0.5, 0.4,
            // 0.2 the center is (500, 250), the size 400x200 and the rect (300, 150, 700, 350).
            float height = data[7] * bitMapSize.getWidth();

            cropRect = new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        } else if (len >= 4) {
            cropRect.left = data[0];
            cropRect.top = data[1];
            cropRect.right = data[2];
            cropRect.bottom = data[3];
        }

        return cropRect;
    }


    /**
     * The match view rectangle placed at the bean's translation: an 800x600 view with translation
     * (10, 20) gives (10, 20, 810, 620).
     */
    public static RectF viewRect(ImageModifyBean modifyData) {
        RectF rect = new RectF();
        Point matchViewSize = modifyData.getMatchViewSize();
        rect.right = matchViewSize.x;
        rect.bottom = matchViewSize.y;

        PointF trans = modifyData.getTransPosition();
        rect.offset(trans.x, trans.y);

        return rect;
    }

    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix m = new Matrix();
        // preScale on an identity matrix flips x. createBitmap shifts the mapped bounds back to
        // start at zero, so the output keeps the input's size.
        m.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * times90 counts quarter turns; positive values turn clockwise on screen and negative values
     * the other way.
     */
    public static Bitmap rotateBitmap(int times90, Bitmap bitmap, boolean revertFlip) {
        final Matrix matrix = new Matrix();
        // 回転処理
        final float degree = 90 * times90;

        matrix.postRotate(degree);

        if (revertFlip) {
            // postScale mirrors after the rotation. For even counts this equals mirroring x first.
            // After a 90-degree turn a y mirror maps (x, y) to (-y, -x), the same as mirroring x
            // and then turning, so the flip always acts on the image's original horizontal axis.
            int type = times90 % 2;
            final float scaleX = type == 0 ? -1 : 1;
            final float scaleY = type != 0 ? -1 : 1;
            matrix.postScale(scaleX, scaleY);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 比率のインデックスを取得
    public static final float[][] ratioTable = new float[][]{
            {-1f, -1f}, //ORIGINAL,
            {0f, 0f}, //FREE,
            {1f, 1f}, //RATIO_1TO1,
            {9f, 16f}, //RATIO_9TO16,
            {16f, 9f}, //RATIO_16TO9,
            {2f, 3f}, //RATIO_2TO3,
            {3f, 2f}, //RATIO_3TO2,
            {3f, 4f}, //RATIO_3TO4,
            {4f, 3f}, //RATIO_4TO3,
            {4f, 5f}, //RATIO_4TO5,
            {5f, 4f}, //RATIO_5TO4,
            {6f, 7f}, //RATIO_6TO7,
            {7f, 6f}, //RATIO_7TO6,
    };

    /**
     * Looks for the ratioTable row equal to the pair by exact float comparison and returns the
     * AspectRatio at the same index, so table order must follow enum order; {3f, 2f} matches row
     * 6. Null input or no match gives FREE. A row counts only while its index is below the count
     * of ImageCropInfo.RatioType values. The input needs at least two entries.
     */
    public static AspectRatio ratioTypeOf(float[] ratio) {
        AspectRatio result = AspectRatio.FREE;
        if (ratio == null) {
            return result;
        }
        for (int i = 0; i < ratioTable.length; i++) {
            float[] tableRatio = ratioTable[i];
            if (tableRatio[0] == ratio[0] && tableRatio[1] == ratio[1]) {
                if (i < ImageCropInfo.RatioType.values().length) {
                    result = AspectRatio.values()[i];
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Swaps each ratio for its turned counterpart, e.g. RATIO_4TO5 becomes RATIO_5TO4. ORIGINAL,
     * FREE, RATIO_1TO1 and any value without a case come back unchanged, so applying it twice
     * returns the input.
     */
    public static AspectRatio normalizeRatio(final AspectRatio ratio) {
        AspectRatio result = ratio;
        switch (result) {
            case RATIO_9TO16:
                result = AspectRatio.RATIO_16TO9;
                break;
            case RATIO_16TO9:
                result = AspectRatio.RATIO_9TO16;
                break;
            case RATIO_2TO3:
                result = AspectRatio.RATIO_3TO2;
                break;
            case RATIO_3TO2:
                result = AspectRatio.RATIO_2TO3;
                break;
            case RATIO_3TO4:
                result = AspectRatio.RATIO_4TO3;
                break;
            case RATIO_4TO3:
                result = AspectRatio.RATIO_3TO4;
                break;
            case RATIO_4TO5:
                result = AspectRatio.RATIO_5TO4;
                break;
            case RATIO_5TO4:
                result = AspectRatio.RATIO_4TO5;
                break;
            case RATIO_6TO7:
                result = AspectRatio.RATIO_7TO6;
                break;
            case RATIO_7TO6:
                result = AspectRatio.RATIO_6TO7;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Subtracting the mapped origin cancels translation, leaving the length of the mapped unit x
     * vector, which is the x scale whatever the rotation; its reciprocal is returned. Scaling by 2
     * with a 90-degree turn gives length 2 and a result of 0.5; a zero length gives 1.
     */
    public static float getMatrixScale(Matrix m) {
        float[] values = new float[]{1, 0};
        m.mapPoints(values);
        float[] oPoint = new float[]{0, 0};
        m.mapPoints(oPoint);
        float dx = values[0] - oPoint[0];
        float dy = values[1] - oPoint[1];
        double dScale = Math.sqrt(dx * dx + dy * dy);

        return dScale > 0 ? (float) (1.0 / dScale) : 1.0f;
    }

    /**
     * Strict test against an absolute tolerance of 0.0001; NaN on either side returns false.
     */
    public static boolean isFloatEqual(float a, float b) {
        float limit = 0.0001f;
        float offset = Math.abs(a - b);
        return offset < limit;
    }

    /**
     * The same test with the looser tolerance 0.01, so 0.995 and 1.0 compare equal.
     */
    public static boolean isApproxEqual(float a, float b) {
        float limit = 0.01f;
        float offset = Math.abs(a - b);
        return offset < limit;
    }

    /**
     * Stores a rectangle given in original bitmap pixels back into the entity, as a normalized
     * frame and as the screen translation and scale that reproduce it. The frame string must parse
     * to at most eight values and the offset string to at most fifteen, because both are copied
     * into fixed arrays. editRotate is read in degrees.
     */
    public static void updateEditInfo(Bitmap originalBitMap, EditInfoEntity editInfoEntity, RectF cropRect) {
        // 縦横按分を更新
        float[] frameValues = new float[8];
        String editCropFrame = editInfoEntity.getEditCropFrame();
        float[] frame = AppUtilManager.parseFloatArray(editCropFrame);
        // Entries 0 to 3 keep their stored values; only entries 4 to 7 are rewritten below.
        System.arraycopy(frame, 0, frameValues, 0, frame.length);

        float centerX = cropRect.centerX() / originalBitMap.getWidth();
        float centerY = cropRect.centerY() / originalBitMap.getHeight();

        float xScale;
        float yScale;
        int times90 = editInfoEntity.getEditRotate();
        // At 90 and 270 the crop's width and height swap because the shown image is turned.
        if (times90 == 0 || times90 == 180) {
            xScale = cropRect.width() / originalBitMap.getWidth();
            yScale = cropRect.height() / originalBitMap.getWidth();
        } else {
            xScale = cropRect.height() / originalBitMap.getWidth();
            yScale = cropRect.width() / originalBitMap.getWidth();
        }

        frameValues[4] = centerX;
        frameValues[5] = centerY;
        frameValues[6] = xScale;
        frameValues[7] = yScale;
        String cropFrame = AppUtilManager.joinFloats(frameValues);
        editInfoEntity.setEditCropFrame(cropFrame);

        float w;
        float h;
        if (times90 == 0 || times90 == 180) {
            w = cropRect.width();
            h = cropRect.height();
        } else {
            w = cropRect.height();
            h = cropRect.width();
        }
        // Fit scale for the turned crop inside the screen less a margin on both sides. A 1080x1920
        // screen with margin 20 leaves 1040x1880. An 800x600 crop has ratio 1.33, above 0.55, so
        // width limits it and the scale is 1040 / 800 = 1.3.
        final float screenHeight = screenSize.getHeight() - screenMargin *  2;
        final float screenWidth = screenSize.getWidth() - screenMargin *  2;
        float cropRatio = w / h;
        float screenRatio = screenWidth / screenHeight;

        float cropSizePlusScale;
        if (cropRatio > screenRatio) {
            cropSizePlusScale = screenWidth / w;
        } else {
            cropSizePlusScale = screenHeight / h;
        }

        // Fits the whole turned bitmap into the full screen without margins. A 4000x3000 bitmap at
        // rotation 0 on a 1080x1920 screen measures 1080x810, so originalPlusScale = 3000 / 810,
        // about 3.70 bitmap pixels per screen pixel.
        Size origin;
        if (times90 == 0 || times90 == 180) {
            origin = new Size(originalBitMap.getWidth(), originalBitMap.getHeight());
        } else {
            origin = new Size(originalBitMap.getHeight(), originalBitMap.getWidth());
        }
        float originRatio = (float) origin.getWidth() / (float) origin.getHeight();
        float screenRatioOld = (float) screenSize.getWidth() / (float) screenSize.getHeight();

        float measuredWidth;
        float measuredHeight;
        if (originRatio > screenRatioOld) {
            measuredWidth = screenSize.getWidth();
            measuredHeight = Math.round(measuredWidth * origin.getHeight() / origin.getWidth());
        } else {
            measuredHeight = screenSize.getHeight();
            measuredWidth = Math.round(measuredHeight * origin.getWidth() / origin.getHeight());
        }
        Size measuredSize = new Size((int) measuredWidth, (int) measuredHeight);

        float originalPlusScale = origin.getHeight() / (float) measuredSize.getHeight();

        float[] offsetValues = new float[15];
        String editCropOffSet = editInfoEntity.getEditCropOffSet();
        float[] offsetValuesOld = AppUtilManager.parseFloatArray(editCropOffSet);
        // Entries 0 to 8 of the old offset are kept; entries 9 to 14 are overwritten below.
        System.arraycopy(offsetValuesOld, 0, offsetValues, 0, offsetValuesOld.length);
        float translateX;
        float translateY;
        // The shift from crop center to bitmap center, expressed in the turned frame; rotations
        // outside the four cases use the 0 case. In the example, a crop centered at (1500, 1000)
        // gives (500, 500) bitmap pixels, which the division below turns into about (135, 135)
        // screen pixels.
        switch (times90) {
            case 0:
            default:
                translateX = originalBitMap.getWidth() / 2f - cropRect.centerX();
                translateY = originalBitMap.getHeight() / 2f - cropRect.centerY();
                break;
            case 90:
                translateX = cropRect.centerY() - originalBitMap.getHeight() / 2f;
                translateY = originalBitMap.getWidth() / 2f - cropRect.centerX();
                break;
            case 180:
                translateX = cropRect.centerX() - originalBitMap.getWidth() / 2f;
                translateY = cropRect.centerY() - originalBitMap.getHeight() / 2f;
                break;
            case 270:
                translateX = originalBitMap.getHeight() / 2f - cropRect.centerY();
                translateY = cropRect.centerX() - originalBitMap.getWidth() / 2f;
                break;
        }
        // 移動量
        translateX /= originalPlusScale;
        translateY /= originalPlusScale;

        offsetValues[9] = translateX;
        offsetValues[10] = translateY;

        // For the example, about 3.70 x 1.3 = 4.81. Entry 13 stores the rotation as a quarter-turn
        // count, so 270 becomes 3.
        float scale = originalPlusScale * cropSizePlusScale;      // 拡大率
        offsetValues[11] = scale;
        offsetValues[12] = 0f;
        offsetValues[13] = editInfoEntity.getEditRotate() / 90f;
        offsetValues[14] = 0f;

        String cropOffSet = AppUtilManager.joinFloats(offsetValues);
        editInfoEntity.setEditCropOffSet(cropOffSet);
    }

    /**
     * original is read with originalSize and stored with targetSize. If the rotations differ, the
     * stored crop is only turned to the original's rotation. If they match, the stored crop is
     * reset when the original is uncropped and otherwise takes the original's frame.
     */
    public static void syncCropEdits(EditInfoEntity original, EditInfoEntity stored, EditInfoEntity target, Size originalSize, Size targetSize) {

        ImageCropBean originBean = new ImageCropBean(original, originalSize);
        ImageCropBean storedBean = new ImageCropBean(stored, targetSize);

        int times90 = storedBean.rotate90times;
        int origTimes90 = originBean.rotate90times;
        if (times90 != origTimes90) { //  向きが違う場合
            //  向きを揃える
            storedBean.rotateTo(origTimes90);
        } else {
            if (originBean.isOriginal()) {
                storedBean.reset();
            } else {
                storedBean.copyFrame(originBean);
            }
        }

        // An uncropped result clears target's crop strings, writes the ratio of the first
        // ratioTable row and sets editRotate to 0. Otherwise the four crop strings come from the
        // bean, and target's editRotate is left as it was.
        if (storedBean.isOriginal()) {
            target.setEditRatio("-1.0,-1.0");
            target.setEditCropFrame("");
            target.setEditCropOffSet("");
            target.setEditRotate(0);
            target.setEditCropBean("");
        } else {
            target.setEditCropOffSet(storedBean.getCropOffset());
            target.setEditCropFrame(storedBean.getCropFrame());
            target.setEditRatio(storedBean.getRatio());
            target.setEditCropBean(storedBean.getCropBean());
        }
    }

    /**
     * Returns the largest rectangle with the normalized frame's aspect ratio that fits cropData's
     * match view, centered and then moved by its translation. It also copies modifyData's rotation
     * into cropData. toLocalRect is called on the way, so setCropFrame must have run unless the
     * frame has zero width.
     */
    public final RectF layoutCropView(String normalizedRect, final ImageModifyBean modifyData, ImageModifyBean cropData) {
        //  視認率vs画面での回転を適用した矩形を取得

        //  正規化データ
        RectF normalizedRectF = parseCropRect(normalizedRect, cropData);
        normalizedRectF.toString();
        synchronized (ThreadLock.class) {

        }
        //  ローカルデータ
        RectF localRect = toLocalRect(normalizedRectF, modifyData);
        localRect.toString();
        synchronized (ThreadLock.class) {

        }
        cropData.setRotate(modifyData.getRotate());

        //  回転も含めて実際に合うframeの矩形
        Point matchViewSize = cropData.getMatchViewSize();
        float fRatio = normalizedRectF.width() / normalizedRectF.height();
        float paperRatio = (float) matchViewSize.x / (float) matchViewSize.y;
        float width = matchViewSize.x;
        float height = matchViewSize.y;

        // For a 1000x800 view and a 400x200 frame the ratios are 2 and 1.25, so the width stays
        // 1000, the height becomes 500 and top is 150 before the translation is added.
        if (fRatio > paperRatio) {
            height = width / fRatio;
        } else {
            width = height * fRatio;
        }

        PointF position = cropData.getTransPosition();
        float left = (matchViewSize.x - width) / 2 + position.x;
        float top = (matchViewSize.y - height) / 2 + position.y;

        RectF matchedRect = new RectF();
        matchedRect.left = left;
        matchedRect.top = top;
        matchedRect.right = left + width;
        matchedRect.bottom = top + height;

        float cx = (float) cropData.getMeasuredSize().x / 2.0f;
        float cy = (float) cropData.getMeasuredSize().y / 2.0f;

        // Built like buildDisplayMatrix from cropData; the new matrix becomes displayMatrix for
        // later mapCropRect calls.
        Matrix m = new Matrix();
        displayMatrix = m;

        // 平行移動
        PointF pos = cropData.getVerticalMatchedOffset();
        m.postTranslate(pos.x, pos.y);

        // 回転
        m.postRotate((float) cropData.getRotate(), cx, cy);

        // 拡大
        Float scale = cropData.getScale();
        m.postScale(scale.floatValue(), scale.floatValue(), cx, cy);

        Point bitmapSize = cropData.getBitmapSize();
        RectF src = new RectF(0, 0, bitmapSize.x, bitmapSize.y);
        RectF dest = new RectF();
        m.mapRect(dest, src);

        return matchedRect;
    }

    /**
     * Fits the frame's aspect ratio inside the original bitmap size with no translation. A
     * 4000x3000 bitmap and a 1:1 frame give (500, 0, 3500, 3000). displayMatrix becomes identity.
     */
    public final RectF computeOriginalRect(String normalizedRect, final ImageModifyBean modifyData, ImageModifyBean cropData) {
        //  視認率vs画面での回転を適用した矩形を取得

        //  正規化データ
        RectF normalizedRectF = parseCropRect(normalizedRect, cropData);
        normalizedRectF.toString();
        synchronized (ThreadLock.class) {

        }
        //  ローカルデータ
        RectF localRect = new RectF();
        toLocalRect(normalizedRectF, modifyData).toString();
        synchronized (ThreadLock.class) {

        }

        Size bitMapSize = cropData.getOriginalBitmapSize();

        //  回転も含めて実際に合うframeの矩形
        float fRatio = normalizedRectF.width() / normalizedRectF.height();
        float paperRatio = (float) bitMapSize.getWidth() / (float) bitMapSize.getHeight();
        float width = bitMapSize.getWidth();
        float height = bitMapSize.getHeight();

        if (fRatio > paperRatio) {
            height = width / fRatio;
        } else {
            width = height * fRatio;
        }

        float left = (bitMapSize.getWidth() - width) / 2;
        float top = (bitMapSize.getHeight() - height) / 2;

        localRect.left = left;
        localRect.top = top;
        localRect.right = left + width;
        localRect.bottom = top + height;

        Matrix m = new Matrix();
        displayMatrix = m;

        localRect.toString();

        synchronized (ThreadLock.class) {

        }
        m.toString();

        synchronized (ThreadLock.class) {

        }

        return localRect;
    }

    /**
     * Converts a clip rectangle in view coordinates into the frame of the scaled image, using the
     * scale and translation that setCropFrame set. A zero-width clip returns the full match view
     * without reading translation.
     */
    public final RectF toLocalRect(RectF clip, final ImageModifyBean modifyData) {
        Objects.toString(clip);
        modifyData.getRotate();

        synchronized (ThreadLock.class) {

        }
        RectF rect = new RectF();

        Point matchViewSize = modifyData.getMatchViewSize();

        if (clip.width() == 0) {
            rect.right = matchViewSize.x;
            rect.bottom = matchViewSize.y;
            return rect;
        }

        int times90 = modifyData.getRotate();

        // The origin moves left by the scaled width for 90 and 180 and up by the scaled height for
        // 180 and 270. For scale 2, bean scale 1, a 500x400 match view and rotation 90 the width
        // is 1000. With translation.x = 1100 the origin x is 100, so a clip left of 200 maps to
        // (200 - 100) / 2 = 50.
        float scale = this.scale / modifyData.getScale();
        float width = scale * matchViewSize.x;
        float height = scale * matchViewSize.y;

        Objects.toString(translation);

        synchronized (ThreadLock.class) {

        }

        float x;
        float y;
        switch (times90) {
            case 0:
            default:
                x = translation.x;
                y = translation.y;
                break;
            case 90:
                x = translation.x - width;
                y = translation.y;
                break;
            case 180:
                x = translation.x - width;
                y = translation.y - height;
                break;
            case 270:
                x = translation.x;
                y = translation.y - height;
                break;
        }
        // 正規化フレームを算出
        rect.left = (clip.left - x) / scale;
        rect.top = (clip.top - y) / scale;
        rect.right = (clip.right - x) / scale;
        rect.bottom = (clip.bottom - y) / scale;

        return rect;
    }

    /**
     * displayMatrix becomes a translation by the vertical matched offset only, with no rotation or
     * scale.
     */
    public final RectF getMatchedRect(final ImageModifyBean modifyData) {
        Matrix m = new Matrix();
        displayMatrix = m;

        // 平行移動
        PointF pos = modifyData.getVerticalMatchedOffset();
        m.postTranslate(pos.x, pos.y);

        Point matchViewSize = modifyData.getMatchViewSize();
        pos = modifyData.getTransPosition();

        RectF dest = new RectF();

        float left = pos.x;
        float top = pos.y;

        dest.left = left;
        dest.right = left + matchViewSize.x;
        dest.top = top;
        dest.bottom = top + matchViewSize.y;

        dest.toString();

        synchronized (ThreadLock.class) {

        }
        m.toString();

        synchronized (ThreadLock.class) {

        }

        return dest;
    }

    /**
     * displayMatrix is reset to identity here.
     */
    public final RectF getOriginalRect(final ImageModifyBean modifyData) {
        displayMatrix = new Matrix();

        Size bitmapSize = modifyData.getOriginalBitmapSize();

        float width = bitmapSize.getWidth();
        float height = bitmapSize.getHeight();

        RectF dest = new RectF();

        dest.left = 0;
        dest.right = width;
        dest.top = 0;
        dest.bottom = height;

        dest.toString();

        synchronized (ThreadLock.class) {

        }
        displayMatrix.toString();

        synchronized (ThreadLock.class) {

        }

        return dest;
    }

    // 正規化フレームをImageViewの表示状態に対応する矩形を取得
    public final RectF mapCropRect(String normalizedRect, final ImageModifyBean modifyData) {
        // setCropFrame and one of the displayMatrix builders must run first. The frame is parsed
        // in view space, taken back through the inverse of cropMatrix and then through
        // displayMatrix. If cropMatrix cannot be inverted, mInv stays identity.
        RectF normalizedRectF = parseCropRect(normalizedRect, modifyData);

        Matrix mInv = new Matrix();

        cropMatrix.invert(mInv);

        RectF cropRect = new RectF();

        mInv.mapRect(cropRect, normalizedRectF);

        normalizedRectF.toString();
        cropRect.toString();

        synchronized (ThreadLock.class) {

        }

        RectF displayRect = new RectF();

        displayMatrix.mapRect(displayRect, cropRect);

        displayRect.toString();
        cropRect.toString();

        synchronized (ThreadLock.class) {

        }

        return displayRect;
    }

    /**
     * Each post call applies after the one before, so a point is moved first, then rotated about
     * the measured center, then scaled about it; another order would move the pivot relative to
     * the image. The returned object is also displayMatrix, so later edits to it affect
     * mapCropRect.
     */
    public final Matrix buildDisplayMatrix(final ImageModifyBean modifyData) {
        Matrix m = new Matrix();
        displayMatrix = m;

        float cx = (float) modifyData.getMeasuredSize().x / 2.0f;
        float cy = (float) modifyData.getMeasuredSize().y / 2.0f;

        // 平行移動
        PointF pos = modifyData.getVerticalMatchedOffset();
        m.postTranslate(pos.x, pos.y);

        // 回転
        m.postRotate((float) modifyData.getRotate(), cx, cy);

        Point matchViewSize = modifyData.getMatchViewSize();

        // 拡大
        Float scale = modifyData.getScale();
        m.postScale(scale.floatValue(), scale.floatValue(), cx, cy);

        return m;
    }

    /**
     * setValues needs at least nine entries. scale is the larger of the absolute x scale and x
     * skew entries, so a 90-degree turn with scale s, which has x scale 0 and x skew -s, still
     * yields s. Entries 2 and 5 are the x and y translation. A null parse gives an identity
     * cropMatrix and scale 1, and translation is left as it was.
     */
    public final void setCropFrame(String cropFrame) {
        float[] data = AppUtilManager.parseFloatArray(cropFrame);

        cropMatrix = new Matrix();

        if (translation == null) {
            translation = new PointF();
        }

        if (data != null) {
            cropMatrix.setValues(data);

            scale = Math.max(Math.abs(data[0]), Math.abs(data[1]));
            translation.x = data[2];
            translation.y = data[5];
        } else {
            scale = 1.0F;

        }
    }
}
