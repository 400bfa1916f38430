/*
 * Picks one field extraction or conversion by the ordinal fixed at construction, so one class
 * serves many stream map and grouping calls. Ordinals 0 to 6 read CameraModel fields. Later cases
 * read gallery entities, response beans, map entries or update records, and any ordinal outside 0
 * to 25 returns a GalleryInfoEntity's edit id. The input must have the type its case casts to, or
 * ClassCastException is thrown; primitive results come back boxed.
 */
package app.analytics;

import ai.onnxruntime.TensorInfo;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.time.Instant;
import java.util.LinkedList;
import java.util.Map;
import java.util.function.Function;

public final class GalleryItemMapper implements Function
{
    public final int ordinal;

    public GalleryItemMapper( int value )
    {
        this.ordinal = value;
    }

    @Override
    public final Object apply( Object source )
    {
        return switch ( this.ordinal )
        {
            case 0 -> ( ( app.analytics.CameraModel ) source ).modelName;

            case 1 -> ( ( app.analytics.CameraModel ) source ).modelId;

            // Calling equals on the literal means a null category gives false rather than
            // throwing.
            case 2 -> "G".equals( ( ( app.analytics.CameraModel ) source ).category );

            case 3 -> ( ( app.analytics.CameraModel ) source ).enabledFlag;

            case 4 -> ( ( app.analytics.CameraModel ) source ).secondaryFlag;

            case 5 -> ( ( app.analytics.CameraModel ) source ).iconResId;

            case 6 -> ( ( app.analytics.CameraModel ) source ).primaryFlag;

            case 7 -> ( ( GalleryInfoEntity ) source ).getFileCreateTime();

            case 8 ->
            {
                GalleryInfoResponseBean.DataBean.DataChild dataChild = ( GalleryInfoResponseBean.DataBean.DataChild ) source;
                int defaultCode = CameraGalleryActivity.defaultCode;
                // The date is parsed with the pattern yyyyMMddHHmmss; any non-positive result is
                // replaced by the current time before bucketing.
                long millis = app.analytics.AppUtilManager.parseDateToMillis( "yyyyMMddHHmmss", dataChild.getDate(), false );
                if ( millis <= 0L )
                {
                    millis = Instant.now().toEpochMilli();
                }
                // Truncates to a multiple of 86,400,000 ms, the start of the UTC day; for example,
                // 90,000,000 becomes 86,400,000.
                yield millis - millis % 86400000L;
            }

            case 9 -> ( ( Map.Entry ) source ).getKey();

            case 10 -> ( ( Map.Entry ) source ).getValue();

            case 11 -> ( ( Map.Entry ) source ).getKey();

            case 12 -> ( ( Map.Entry ) source ).getValue();

            case 13 -> ( ( GalleryInfoResponseBean.DataBean.DataChild ) source ).getDate();

            case 14 -> ( ( PopupWindowBean ) source ).getKey();

            case 15 -> ( ( UpdateInfoEntity ) source ).getUpdateDeviceType();

            case 16 -> ( ( UpdateInfoEntity ) source ).getUpdateDeviceCode();

            case 17 -> ( ( UpdateInfoEntity ) source ).getUpdateFileVersion();

            case 18 -> ( ( Map.Entry ) source ).getValue();

            case 19 ->
            {
                GalleryInfoEntity entity = ( GalleryInfoEntity ) source;
                // Copies the listed properties one by one into a fresh entity; any property not
                // listed keeps the new entity's default, so a field added to the entity must also
                // be added here to survive the copy.
                GalleryInfoEntity clone = new GalleryInfoEntity();
                clone.setParentTime( entity.getParentTime() );
                clone.setParent( entity.isParent() );
                clone.setParentId( entity.getParentId() );
                clone.setChecked( entity.isChecked() );
                clone.setPhotoStyle( entity.getPhotoStyle() );
                clone.setEditStatus( entity.getEditStatus() );
                clone.setFileKeyId( entity.getFileKeyId() );
                clone.setFileId( entity.getFileId() );
                clone.setFileName( entity.getFileName() );
                clone.setFileCreateTime( entity.getFileCreateTime() );
                clone.setFileImportTime( entity.getFileImportTime() );
                clone.setFileType( entity.getFileType() );
                clone.setFileEditId( entity.getFileEditId() );
                clone.setFileTime( entity.getFileTime() );
                clone.setFilePath( entity.getFilePath() );
                clone.setFileUri( entity.getFileUri() );
                clone.setFileEditPath( entity.getFileEditPath() );
                clone.setFileSize( entity.getFileSize() );
                clone.setFileRating( entity.getFileRating() );
                clone.setFileLocation( entity.getFileLocation() );
                clone.setFileResolution( entity.getFileResolution() );
                clone.setFileOrientation( entity.getFileOrientation() );
                clone.setFileBurstType( entity.getFileBurstType() );
                clone.setFileBurstCount( entity.getFileBurstCount() );
                yield clone;
            }

            case 20 -> ( ( GalleryInfoEntity ) source ).getFileImportTime();

            case 21 -> ( ( GalleryInfoEntity ) source ).getFileKeyId();

            case 22 ->
            {
                GalleryInfoEntity entity = ( GalleryInfoEntity ) source;
                // Java's % keeps the dividend's sign, so a negative time such as -1,000 becomes 0,
                // rounding toward zero rather than down to the previous day.
                yield entity.getFileCreateTime() - entity.getFileCreateTime() % 86400000L;
            }

            case 23 ->
            {
                String inputName = ( String ) source;
                yield inputName;
            }

            case 24 ->
            {
                GalleryInfoEntity entity = ( GalleryInfoEntity ) source;
                // Uses the same day bucketing as ordinal 22.
                yield entity.getFileCreateTime() - entity.getFileCreateTime() % 86400000L;
            }

            case 25 ->
            {
                String source1 = ( String ) source;
                // Ignores its argument and returns a new empty list on every call, so no two
                // callers share one list.
                yield new LinkedList();
            }

            // Reached by every ordinal not listed above, including negatives.
            default -> ( ( GalleryInfoEntity ) source ).getFileEditId();
        };
    }
}
