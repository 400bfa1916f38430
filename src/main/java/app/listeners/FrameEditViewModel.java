/*
 * Holds the state of the frame editing screen and turns photo data into frame text. The static
 * applyExifData fills a FrameEntity's text fields from a photo's EXIF values, skipping fields the
 * user has edited. initLiveData must run before saveFrame, because it creates the LiveData holders
 * and fetches the FrameDao that saveFrame uses. saveFrame stores a copy of the frame with its
 * photo-specific text blanked. It either updates an existing frame or inserts a new one after all
 * the others.
 */
package app.listeners;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AppUtilManager;
import app.analytics.EditStateHolder;
import app.editinfo.FrameDao;

import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import app.util.StringUtils;

import java.io.ByteArrayOutputStream;

public final class FrameEditViewModel extends AndroidViewModel {
    /**
     * Null until initLiveData runs.
     */
    public FrameDao frameDao;
    public MutableLiveData frameLive;
    public MutableLiveData lutTextLive;
    public MutableLiveData cameraTextLive;
    public MutableLiveData lensTextLive;
    public MutableLiveData savedLive;
    public MutableLiveData errorLive;
    public MutableLiveData progressLive;
    public int selectedIndex;
    public boolean isSaving;
    /**
     * The frame screen's current settings, observed by its views: the open menu, text and frame
     * colour, font, text position, logo status and aspect ratio.
     */
    public final MutableLiveData selectedMenu = new MutableLiveData();
    public final MutableLiveData textColor = new MutableLiveData();
    public final MutableLiveData frameColor = new MutableLiveData();
    public final MutableLiveData textFont = new MutableLiveData();
    public final MutableLiveData textPosition = new MutableLiveData();
    public final MutableLiveData logoShowStatus = new MutableLiveData();
    public final MutableLiveData aspectRatio = new MutableLiveData();
    /**
     * The stored frames, loaded off the main thread before a new one is added (at most 50).
     */
    public java.util.List frames = new java.util.ArrayList();
    public FrameEditViewModel(Application app){
        super(app);
    }

    /**
     * When b is true, only the photographer and LUT texts are filled. The method then returns
     * before camera, lens, exposure, date and photo style values are touched.
     */
    public static void applyExifData(ExifInfoBean exifInfo, FrameEntity frameEntity, boolean b) {
        String camera = exifInfo.getModel();
        String lens = exifInfo.getLensInfo();
        String focalLength = exifInfo.getFocalLengthIn35mmFilm();
        String fvalue = exifInfo.getfNumber();
        String shutterSpeed = exifInfo.getExposureTime();
        String iso = exifInfo.getPhotographicSensitivity();
        String time = exifInfo.getDateTimeOriginal();
        String creator = exifInfo.getCreator();
        String artist = exifInfo.getArtist();
        String artistInfo = StringUtils.getString("DATA_STORE_FRAME_PHOTOGRAPHER_KEY");
        String lut1 = exifInfo.getLut1();
        String lut2 = exifInfo.getLut2();
        exifInfo.getPhotoStyle();
        // A flag of 0 means the user has not edited that text, so it may be overwritten. The
        // stored photographer setting wins over the EXIF artist, and with neither present the old
        // text stays.
        if (frameEntity.getIsEditPhotographerText() == 0) {
            if (!TextUtils.isEmpty(artistInfo)) {
                frameEntity.setPhotographerText(artistInfo);
            } else if (artist != null) {
                frameEntity.setPhotographerText(artist);
            }
        }
        String defaultLutName = EditStateHolder.getInstance().name;
        boolean isLogEdit = false;
        // LUT 1 falls back to the current default LUT name, or to an empty string when there is
        // none, and records in isLogEdit that it did so.
        if (frameEntity.getIsEditLut1Text() == 0) {
            if (TextUtils.isEmpty(lut1)) {
                frameEntity.setLut1Text(defaultLutName == null ? "" : defaultLutName);
                isLogEdit = true;
            } else {
                frameEntity.setLut1Text(lut1);
            }
        }
        // LUT 2 takes the default name only if LUT 1 did not already take it. Example: with both
        // EXIF LUTs empty and default X, LUT 1 becomes X and LUT 2 keeps its old text.
        if (frameEntity.getIsEditLut2Text() == 0) {
            if (!TextUtils.isEmpty(lut2)) {
                frameEntity.setLut2Text(lut2);
            } else if (!isLogEdit) {
                frameEntity.setLut2Text(defaultLutName == null ? "" : defaultLutName);
            }
        }
        if (b) {
            return;
        }
        // 设备型号
        if (camera != null) {
            // Converts the model name, e.g. "DC-S5M2" becomes "SOLVIRIX S5Ⅱ". The general rule would
            // turn DC-S1M2ES into "SOLVIRIX S1ⅡES", so it is mapped separately.
            if (!"DC-S1M2ES".equals(camera)) {
                camera = camera.replace("M2", "Ⅱ").replace("DC-", "SOLVIRIX ");
            } else {
                camera = "SOLVIRIX S1ⅡE";
            }
            frameEntity.setCameraText(camera);
        }
        // 镜头
        if (lens != null) frameEntity.setLensText(lens);
        // 焦距
        if (focalLength != null) {
            String focalLengthValue = focalLength;
            if (!focalLength.isEmpty()) {
                // A rational value such as 50/1 becomes 50.0 and is shown as 50.0mm. A value
                // without a slash, or one whose parts are not integers, is kept as given, and any
                // parse error is caught and printed.
                String[] parts = focalLength.split("/");
                if (parts.length >= 2) {
                    try {
                        focalLengthValue = String.valueOf((float) Integer.valueOf(parts[0]) / Integer.valueOf(parts[1]));
                    } catch (Exception e) {
                        e.printStackTrace();                                    //Error Handling
                    }
                }
            }
            frameEntity.setFocalLengthText(focalLengthValue + "mm");
        }
        // F值
        if (fvalue != null) frameEntity.setFText("F" + fvalue);
        // 快门速度
        if (shutterSpeed != null) frameEntity.setSsText(shutterSpeed + "s");
        // ISO
        if (iso != null) frameEntity.setIsoText("ISO" + iso);
        // 时间
        if (!TextUtils.isEmpty(time) && time.length() > 10) {
            // EXIF date-times use colons in the date part. The first ten characters therefore
            // become a slash-separated date, and characters 11 to 15 give hours and minutes.
            frameEntity.setShootingDayText(time.substring(0, 10).replace(":", "/"));
            frameEntity.setTimeText(time.substring(11, 16));
        }
        // Title and location are cleared on every full run, whatever the photo holds.
        frameEntity.setTitleText("");
        frameEntity.setLocationText("");
        // The photo style code is first mapped to a name using the camera model, then to the name
        // shown on screen. The raw EXIF model is used here, not the converted camera text.
        String originalPhotoStyle = AppUtilManager.photoStyleCodeToName(exifInfo.getPhotoStyle(), exifInfo.getModel());
        String value = AppUtilManager.getPhotoStyleDisplayName(originalPhotoStyle);
        frameEntity.setPhotoStyleText(value);
        Log.d("readExifData", "camera=" + camera);
        Log.d("readExifData", "lens=" + lens);
        Log.d("readExifData", "focalLength=" + focalLength);
        Log.d("readExifData", "fValue=" + fvalue);
        Log.d("readExifData", "shutterSpeed=" + shutterSpeed);
        Log.d("readExifData", "ISO=" + iso);
        Log.d("readExifData", "time=" + time);
        Log.d("readExifData", "creator=" + creator);
        Log.d("readExifData", "lut1=" + lut1);
        Log.d("readExifData", "lut2=" + lut2);
        Log.d("readExifData", "photoStyle=" + value);
    }

    // 初始化容器
    public void initLiveData() {
        // Creates fresh holders on each call, so observers attached to earlier holders get nothing
        // posted to the new ones; call it once, before observing.
        frameLive = new MutableLiveData();
        lutTextLive = new MutableLiveData();
        cameraTextLive = new MutableLiveData();
        lensTextLive = new MutableLiveData();
        savedLive = new MutableLiveData();
        errorLive = new MutableLiveData();
        progressLive = new MutableLiveData();
        AppDatabase db = AppDatabase.getInstance(getApplication());
        frameDao = db.frameDao();
    }

    /**
     * Database work runs synchronously on the calling thread. The caller's frame is left as it
     * was, since every change below goes to the copy.
     */
    public void saveFrame(FrameEntity frame, Bitmap currentCanvasBitmap, boolean isEdit, int intExtra, String frameName) {
        // Use Gson to create a copy object
        Class<FrameEntity> frame_entity_class = FrameEntity.class;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(frame);
        FrameEntity frameChange = (FrameEntity) gson.fromJson(json, frame_entity_class);
        // The saved time uses the device's default time zone and locale.
        String frame_saved_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        frameChange.setFrameSavedTime(frame_saved_time);
        frameChange.setFrameName(frameName);
        // 压缩
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The current canvas becomes the frame's thumbnail as PNG bytes; PNG is lossless, so the
        // quality argument of 50 does not lower detail.
        currentCanvasBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
        frameChange.setSavedFrameThumbnail(stream.toByteArray());
        // Copy template type
        frameChange.setTemplateType(frameChange.getTemplateType());
        // Append saved time
        frameChange.setFrameSavedTime(frame_saved_time);
        Boolean shareUage = AppUtilManager.shareUsageEnabled;
        String cameraText = frameChange.getCameraText();
        String lensText = frameChange.getLensText();
        String focalLengthText = frameChange.getFocalLengthText();
        String fText = frameChange.getFText();
        String ssText = frameChange.getSsText();
        String isoText = frameChange.getIsoText();
        String photoStyleText = frameChange.getPhotoStyleText();
        String lut1Text = frameChange.getLut1Text();
        String lut2Text = frameChange.getLut2Text();
        String titleText = frameChange.getTitleText();
        String photographerText = frameChange.getPhotographerText();
        String locationText = frameChange.getLocationText();
        String shootingDayText = frameChange.getShootingDayText();
        String timeText = frameChange.getTimeText();
        // Every non-empty photo-specific text is blanked, so the saved frame keeps its style but
        // none of the current photo's values; null texts stay null.
        if (cameraText != null && !cameraText.isEmpty()) {
            frameChange.setCameraText("");
        }
        if (lensText != null && !lensText.isEmpty()) {
            frameChange.setLensText("");
        }
        if (focalLengthText != null && !focalLengthText.isEmpty()) {
            frameChange.setFocalLengthText("");
        }
        if (fText != null && !fText.isEmpty()) {
            frameChange.setFText("");
        }
        if (ssText != null && !ssText.isEmpty()) {
            frameChange.setSsText("");
        }
        if (isoText != null && !isoText.isEmpty()) {
            frameChange.setIsoText("");
        }
        if (photoStyleText != null && !photoStyleText.isEmpty()) {
            frameChange.setPhotoStyleText("");
        }
        if (lut1Text != null && !lut1Text.isEmpty()) {
            frameChange.setLut1Text("");
        }
        if (lut2Text != null && !lut2Text.isEmpty()) {
            frameChange.setLut2Text("");
        }
        if (titleText != null && !titleText.isEmpty()) {
            frameChange.setTitleText("");
        }
        if (photographerText != null && !photographerText.isEmpty()) {
            frameChange.setPhotographerText("");
        }
        if (locationText != null && !locationText.isEmpty()) {
            frameChange.setLocationText("");
        }
        if (shootingDayText != null && !shootingDayText.isEmpty()) {
            frameChange.setShootingDayText("");
        }
        if (timeText != null && !timeText.isEmpty()) {
            frameChange.setTimeText("");
        }
        // With the edit flags back at 0, applyExifData treats these texts as unedited and may
        // overwrite them.
        frameChange.setIsEditLut1Text(0);
        frameChange.setIsEditLut2Text(0);
        frameChange.setIsEditPhotographerText(0);
        // For an edit, intExtra is the id of the frame being replaced. -1 skips the order lookup
        // and keeps the copy's own order.
        if (isEdit) {
            // 更新已有相框
            if (intExtra != -1) {
                // 沿用原有相框的顺序
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT frame_order FROM frame_info WHERE frame_id = ?", 1);
                query.bindLong(1, intExtra);
                androidx.room.RoomDatabase database = frameDao.database;
                database.assertNotSuspendingTransaction();
                // The lookup reads frame_order for that id, and with no matching row the order
                // becomes 0. Cursor and query are released in finally even if reading fails.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
                int frameOrder;
                try {
                    frameOrder = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
                frameChange.setFrameOrder(frameOrder);
            }
            // 设置自用相框
            frameChange.setIsMyFrame(1);
            frameDao.updateFrame(frameChange);
        } else {
            // Id 0 clears the id copied from the source frame before the insert.
            frameChange.setFrameId(0);
            // A new frame goes after all stored frames: with a highest stored order of 4, it gets
            // 5.
            frameChange.setFrameOrder(frameDao.getMaxFrameOrder() + 1);
            frameChange.setIsMyFrame(1);
            // 新建相框，保存到数据库
            frameDao.insertFrame(frameChange);
        }
    }
}
