/*
 * A Consumer whose action is fixed by the mode given at construction, applied to each item it is
 * passed. Most modes clear a flag on the item (checked or selected) or reset its edit status to 0,
 * and each mode expects one item type. Mode 14 fills in a gallery entity's photo style instead,
 * and any mode not listed deletes a file under an update's download path. If the item is of a
 * different type than the mode expects, the cast throws ClassCastException.
 */
package app.listeners;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.DatePickerBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.function.Consumer;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;

public final class GalleryItemConsumer2 implements Consumer
{
    public final int mode;

    public GalleryItemConsumer2(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void accept(Object entity)
    {
        PopupWindowBean item3;
        // Item types by mode: 0 is a DataChild; 1, 2, 3, 10 and 16 are PopupWindowBean; 4 to 9 and
        // 15 are GalleryInfoEntity; 11 and 12 are LutInfoEntity; 13 is a DatePickerBean.
        switch (mode)
        {
            case 0:
                int defaultCode = CameraGalleryActivity.defaultCode;

                GalleryInfoResponseBean.DataBean.DataChild dataChild = (GalleryInfoResponseBean.DataBean.DataChild)entity;
                dataChild.setChecked(false);
                return;
            case 1:
                item3 = (PopupWindowBean)entity;

                item3.setChecked(false);
                return;
            case 2:
                item3 = (PopupWindowBean)entity;

                item3.setChecked(false);

                return;
            case 3:
                item3 = (PopupWindowBean)entity;

                item3.setChecked(false);
                return;
            case 4:
                ((GalleryInfoEntity)entity).setChecked(false);
                return;
            case 5:
                ((GalleryInfoEntity)entity).setChecked(false);
                return;
            case 6:
                ((GalleryInfoEntity)entity).setChecked(false);
                return;
            case 7:
                ((GalleryInfoEntity)entity).setEditStatus(0);
                return;
            case 8:
                ((GalleryInfoEntity)entity).setEditStatus(0);
                return;

            case 9:
                ((GalleryInfoEntity)entity).setChecked(false);
                return;
            case 10:
                item3 = (PopupWindowBean)entity;

                item3.setChecked(false);
                return;

            case 11:
                ((LutInfoEntity)entity).setSelected(false);
                return;

            case 12:
                ((LutInfoEntity)entity).setSelected(false);
                return;

            case 13:
                DatePickerBean datePicker = (DatePickerBean)entity;

                datePicker.setSelected(false);
                return;

            case 14:
                GalleryInfoEntity entity3 = (GalleryInfoEntity)entity;

                String filePath= entity3.getFilePath();

                // When exportExifInfo returns true for this file type and path, the style name
                // comes from the application context's photoStyle and modelOriginal. Otherwise the
                // style is set to an empty string, so the EXIF fallback below runs.
                if(AppUtilManager.exportExifInfo(entity3.getFileType(), filePath))
                {
                    entity3.setPhotoStyle(AppUtilManager.photoStyleCodeToName(LlcApplication.getContext().photoStyle,
                            LlcApplication.getContext().modelOriginal));
                }
                else
                {
                    entity3.setPhotoStyle("");
                }

                // fall back to the file's own EXIF data when no style is known yet
                if (TextUtils.isEmpty(entity3.getPhotoStyle()))
                {
                    ExifInfoBean exifInfo;

                    // For file type 9, EXIF is first parsed from bytes the application context
                    // supplies for the path, and the file itself is read only if that parse gives
                    // null. Other types read the file at once.
                    if(9 == entity3.getFileType())
                    {
                        byte[] exifData= LlcApplication.getContext().getExifData(entity3.getFilePath());

                        ImageHelper.getInstance();
                        exifInfo= ImageHelper.readExifFromBytes(exifData);

                        if (exifInfo == null)
                        {
                            ImageHelper.getInstance();
                            exifInfo = ImageHelper.readExifFromFile(entity3.getFilePath());
                        }
                    }
                    else
                    {
                        ImageHelper.getInstance();
                        exifInfo = ImageHelper.readExifFromFile(entity3.getFilePath());
                    }

                    // If no EXIF can be read, the photo style stays empty.
                    if(exifInfo != null && TextUtils.isEmpty(entity3.getPhotoStyle()))
                    {
                        entity3.setPhotoStyle(AppUtilManager.photoStyleCodeToName(exifInfo.getPhotoStyle(), exifInfo.getModel()));
                    }
                }

                return;

            case 15:
                ((GalleryInfoEntity)entity).setChecked(false);
                return;
            case 16:
                item3 = (PopupWindowBean)entity;

                item3.setChecked(false);
                return;
            // Any mode other than 0 to 16, negative values included, lands here and casts the item
            // to UpdateInfoEntity.
            default:
                // The result of deleteFirstChildFile is discarded.
                AppUtilManager.deleteFirstChildFile(((UpdateInfoEntity)entity).getUpdateDownloadPath());
                return;
        }
    }
}
