/*
 * Computes the value one callback consumes, choosing the work by mode. Mode 0 finds or decodes a
 * gallery item's source bitmap, builds its cropped form from the item's crop info, and caches
 * both. Modes 1 and 2 fill any preview bitmaps still missing on an activity or fragment and return
 * true. Every other mode loads a Lottie composition synchronously. The receiver is cast to the
 * type its mode expects.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import app.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolor.jp.lumixlab.bean.ImageCropInfo;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable
{
    public final int mode;
    public final Object receiver;

    public final int index;

    /**
     * The arguments target, offset and selection are stored as receiver, index and mode; what
     * index means differs per mode.
     */
    public ImageLoadTask( Object target, int offset, int selection )
    {
        this.mode = selection;
        this.receiver = target;
        this.index = offset;
    }

    @Override
    public Object call()
    {
        switch( this.mode )
        {
            case 0 ->
            {
                BatchListManager holder = (BatchListManager) this.receiver;
                int position = this.index;

                // The source bitmap comes from one of three places, in order: the cache keyed by
                // the entity, then bitmapByIndex via entityIndexList when that list is long enough
                // and the map exists, and finally a fresh decode at the view's width and height.
                GalleryInfoEntity currentEntity = (GalleryInfoEntity) holder.galleryEntities.get( position );
                Bitmap bitmap = (Bitmap) StringUtils.valueFor( currentEntity, holder.originalBitmapMap );

                if( bitmap == null )
                {
                    ArrayList entityIndexList = holder.entityIndexList;
                    if( entityIndexList != null && position < entityIndexList.size() && holder.bitmapByIndex != null )
                    {
                        bitmap = (Bitmap) holder.bitmapByIndex.get( holder.entityIndexList.get( position ) );
                    }
                }

                if( bitmap == null )
                {
                    bitmap = holder.decodeBitmap( currentEntity, holder.viewWidth, holder.viewHeight );
                }

                Bitmap cropBitmap;
                ImageCropInfo cropInfo = ( ImageCropInfo ) StringUtils.valueFor( currentEntity, holder.cropInfoMap );

                // With no crop info, or crop info that asks for the original, the source bitmap
                // itself becomes the result.
                if( cropInfo != null && !cropInfo.shouldBeOriginal() )
                {
                    boolean needRecreate = cropInfo.isCreateCropImage();

                    // A cached crop is reused only when the crop info is not flagged for
                    // recreation; when it is flagged, or nothing is cached, the branch below
                    // rebuilds the crop.
                    if( !needRecreate )
                    {
                        cropBitmap = (Bitmap) StringUtils.valueFor( currentEntity, holder.cropBitmapMap );

                        if( cropBitmap != null )
                        {
                            cropBitmap.getWidth();
                            cropBitmap.getHeight();
                            cropInfo.getCropInfoTag();
                        }
                    }
                    else
                    {
                        cropBitmap = null;
                    }

                    if( cropBitmap == null )
                    {
                        if( currentEntity.getFileType() == 3 )
                        {
                            holder.listener.onVideoCrop();
                        }

                        // The micro path cuts a rotated crop box directly out of the bitmap; the
                        // other path applies the stored matrix to the whole image and then cuts a
                        // rectangle.
                        if( cropInfo.isMicro() )
                        {
                            try
                            {
                                if( cropInfo.isOriginal() )
                                {
                                    cropBitmap = bitmap;
                                }
                                else
                                {

                                    float[] cropBoxArray = cropInfo.getCropBox();

                                    RectF cropRoi = ImageHelper.computeCropRect( bitmap.getWidth(),
                                            bitmap.getHeight(),
                                            cropBoxArray );
                                    Matrix matrix = new Matrix();
                                    float totalAngle = cropInfo.getTotalRotate();

                                    // Rotating by the negated angle about the box's center gives
                                    // the axis-aligned bounding rect; for example, a 400 by 300
                                    // box centered at (300, 250) at 90 degrees maps to (150, 50,
                                    // 450, 450).
                                    matrix.postRotate( -totalAngle, cropRoi.centerX(), cropRoi.centerY() );
                                   RectF rotatedBounds = new RectF();

                                    matrix.mapRect( rotatedBounds, cropRoi );

                                   RectF imageBounds = new RectF( 0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight() );
                                    // The boolean result is ignored. With no overlap the rect
                                    // stays unchanged, and an out-of-range region makes
                                    // createBitmap throw, which the catch turns into the uncropped
                                    // bitmap.
                                    rotatedBounds.intersect( imageBounds );

                                    Bitmap mirrored = bitmap;

                                    if( cropInfo.isMirror() )
                                    {
                                        mirrored = ImageCropUtils.mirrorBitmap( bitmap );
                                    }


                                    int left = Math.round( rotatedBounds.left );

                                    int top = Math.round( rotatedBounds.top );

                                    int rotatedWidth = Math.round( rotatedBounds.width() );
                                    int rotatedHeight = Math.round( rotatedBounds.height() );


                                    Bitmap rotatedBitmap = Bitmap.createBitmap( mirrored, left, top, rotatedWidth, rotatedHeight );

                                    // The region is straightened by the full angle, and the crop
                                    // box is then centered in the result and clipped to it; if
                                    // they do not overlap, the mirrored full bitmap is used
                                    // instead.
                                    Bitmap straightened = ImageHelper.rotateBitmap( totalAngle, rotatedBitmap );

                                    RectF centeredCrop = ImageHelper.centerRectIn( cropRoi, straightened.getWidth(), straightened.getHeight() );
                                   RectF safeCrop = new RectF( 0.0F, 0.0F, straightened.getWidth(), straightened.getHeight() );

                                    if( centeredCrop.intersect( safeCrop ) )
                                    {
                                        int clippedLeft = Math.round( centeredCrop.left );
                                        int clippedTop = Math.round( centeredCrop.top );
                                        int clippedWidth = Math.round( centeredCrop.width() );
                                        int clippedHeight = Math.round( centeredCrop.height() );


                                        Bitmap cropped = Bitmap.createBitmap( straightened, clippedLeft, clippedTop, clippedWidth, clippedHeight );

                                        cropBitmap = cropped;
                                    }
                                    else
                                    {
                                        cropBitmap = mirrored;
                                    }
                                }
                            }
                            catch( Throwable ignored )
                            {
                                cropBitmap = bitmap;
                            }
                        }
                        else
                        {

                            // The matrix is applied with filtering to the whole bitmap; isVideo
                            // then chooses whether the video or the image crop rect is cut from
                            // the result.
                            Matrix originalMatrix = cropInfo.getMatrix();
                            Bitmap transformed = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                    originalMatrix, true );
                            cropBitmap = AppUtilManager.cropBitmap( transformed, cropInfo.isVideo() ? cropInfo.getCropRectForVideoImage()
                                    : cropInfo.getCropRectForCropImage() );
                        }

                        cropBitmap.getWidth();
                        cropBitmap.getHeight();
                        cropInfo.toString();
                    }

                    // Clearing the flag lets the next load reuse the cached crop instead of
                    // rebuilding it.
                    cropInfo.setCreateCropImage( false );
                }
                else
                {
                    bitmap.getWidth();
                    bitmap.getHeight();
                    cropBitmap = bitmap;
                }

                // Both bitmaps are cached under the entity's file key id; the returned crop is a
                // Bitmap, the type CallbackAdapter's mode 0 expects.
                holder.originalBitmapMap.put( currentEntity.getFileKeyId(), bitmap );
                holder.cropBitmapMap.put( currentEntity.getFileKeyId(), cropBitmap );

                return cropBitmap;
            }

            case 1 ->
            {
                CommunityImageActivity activity = (CommunityImageActivity) this.receiver;
                int delayTime = this.index;
                // Each bitmap loads only while its field is still null, so a repeated call keeps
                // what is already loaded; index is passed as loadBitmap's first argument, and true
                // is returned whatever the loads yield.
                if( activity.thumbnailBitmap == null )
                {
                    activity.thumbnailBitmap = ImageHelper.getInstance().loadBitmap( delayTime, activity.originalUrl );
                }
                if( activity.previewBitmap == null )
                {
                    activity.previewBitmap = ImageHelper.getInstance().loadBitmap( delayTime, activity.imageUrl );
                }
                return Boolean.TRUE;
            }

            case 2 ->
            {
                CommunityDownloadFragment fragment = (CommunityDownloadFragment) this.receiver;
                int delayTime = this.index;
                // Fills the fragment's two bitmaps lazily, in the same way as mode 1.
                if( fragment.mZeroBitmap == null )
                {
                    fragment.mZeroBitmap = ImageHelper.getInstance().loadBitmap( delayTime, fragment.mThumUrl );
                }
                if( fragment.mOneBitmap == null )
                {
                    fragment.mOneBitmap = ImageHelper.getInstance().loadBitmap( delayTime, fragment.mImgUrl );
                }
                return Boolean.TRUE;
            }

            default ->
            {
                // In this mode index is a raw resource id, and the view supplies the Context.
                LottieAnimationView view = (LottieAnimationView) this.receiver;
                int animationResId = this.index;
                LottieResult result;
                // The composition is cached under the raw resource's key (the view's cacheComposition
                // default, which the app never turns off); the else branch passes no key.
                if( true )
                {
                    Context context = view.getContext();
                    result = LottieCompositionFactory.fromRawResSync( context, animationResId );
                }
                else
                {
                    result = LottieCompositionFactory.fromRawResSync( view.getContext(), animationResId, null );
                }

                // The LottieResult holds either the parsed composition or the exception raised
                // while parsing, so the caller must check which one is set.
                return result;
            }
        }
    }
}
