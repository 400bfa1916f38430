/*
 * Holds one frame template's settings as a mutable Android Parcelable: layout and colour ints,
 * per-item status ints, the strings for camera and shooting data, two ids and a thumbnail. Each
 * new instance stamps its save time from the device clock. copy and copyInfo duplicate every
 * setting except that time and the thumbnail, while copyFrameInfoFromAnother carries over only
 * style, layout and status values. writeToParcel and the Parcel constructor move the fields in one
 * fixed sequence that must stay in step, and CREATOR lets the platform rebuild instances. equals
 * compares nearly all settings, and notChange compares a narrower set that leaves out most
 * shooting-data strings and the edit flags.
 */
package com.zennolor.jp.lumixlab.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * 模板信息实体
 */
public class FrameEntity implements Parcelable {
    /**
     * frameId (int) and editId (long) are copied by copyInfo but not by copyFrameInfoFromAnother,
     * so only the latter keeps the target's own identity while taking another template's look.
     */
    private int frameId;
    private long editId;
    /**
     * The initializer runs on every construction, so each new FrameEntity, including one built by
     * copy(), gets the current time. The Parcel constructor runs it too and then overwrites it
     * with the parcelled value.
     */
    private String frameSavedTime = getCurrentTime();//模板保存时间
    private String frameName = "";//模板名称


    /**
     * frameOrder and templateType start at 0 as plain int fields; both are copied by both copy
     * methods and compared by equals and notChange.
     */
    private int frameOrder;//模板排序
    private int templateType; // 模板类型
    /**
     * The per-item status fields below start at 1 except logoShowStatus, which starts at -1. A
     * change to these defaults alters what every freshly built template holds before any setter
     * runs.
     */
    private int templateEditStatus = 1; // 模板编辑状态

    /**
     * Each of these status ints is copied by both copy methods, written to the Parcel, and
     * compared by both equals and notChange.
     */
    private int cameraShowStatus = 1;
    private int lensShowStatus = 1;
    private int focalLengthStatus = 1;
    private int fShowStatus = 1;
    private int ssShowStatus = 1;
    private int isoShowStatus = 1;
    private int photoStyleShowStatus = 1;
    private int lut1ShowStatus = 1;
    private int lut2ShowStatus = 1;
    private int titleShowStatus = 1;
    private int photographerShowStatus = 1;
    private int locationShowStatus = 1;
    private int shootingDayShowStatus = 1;
    private int timeShowStatus = 1;
    /**
     * logoShowStatus (default -1) and logoShowStatusForShow (default 2) are separate fields. Each
     * is copied, parcelled and compared on its own, so setting one never changes the other.
     */
    private int logoShowStatus = -1;
    private int aspectRatio = 0; // 画面比例
    private int frameColor; // 模板颜色
    private int textColor; // 字体颜色
    private int textPosition; // 文字位置
    /**
     * framePosition, frameThickness and textFont have explicit defaults (0, 1, 0); frameColor,
     * textColor and textPosition rely on the int default of 0.
     */
    private int framePosition = 0; // 模板位置
    private int frameThickness = 1; // 外框粗细
    private int textFont = 0; // 字体ID
    /**
     * Both blur values start at -1, not 0, so code reading them can tell a fresh instance from one
     * where a 0 was set.
     */
    private int blurBrightness = -1; // 模糊亮度值
    private int blurDensity = -1; // 模糊密度值
    /**
     * The thumbnail is the only field that is not written to the Parcel and not copied by either
     * copy method, and equals ignores it. After copy() or unparcelling it is null until set again.
     */
    private byte[] savedFrameThumbnail;//模板缩略图
    /**
     * isMyFrame is copied by both copy methods and parcelled, but neither equals nor notChange
     * compares it. Two entities that differ only here count as equal.
     */
    private int isMyFrame = 1;//是否是我的模板
    /**
     * The text fields start as empty strings, so a fresh instance returns no null from their
     * getters. Values read back from a Parcel can be null if null was written, and the setters
     * accept null.
     */
    private String cameraText = "";//相机信息
    private String lensText = "";//镜头信息
    private String focalLengthText = "";//焦距信息
    private String fText = "";//光圈信息
    private String ssText = "";//快门信息
    private String isoText = "";//ISO信息
    private String photoStyleText = "";//照片风格信息
    private String lut1Text = "";//LUT1信息
    private String lut2Text = "";//LUT2信息
    private String titleText = "";//文字
    private String photographerText = "";//摄影师信息
    private String locationText = "";//拍摄地点信息
    private String shootingDayText = "";//拍摄日期信息
    private String timeText = "";//拍摄时间信息
    /**
     * textBeforeCamera and textBeforeLens are copied by copyFrameInfoFromAnother and compared by
     * notChange, unlike the camera and lens strings themselves.
     */
    private String textBeforeCamera = "";//相机名称前的文字
    private String textBeforeLens = "";//镜头名称前的文字
    /**
     * Starts at -1 and is carried over by both copy methods and compared by both equality checks.
     */
    private int baseFrameId = -1;//关联底框id
    private int logoShowStatusForShow = 2;


    /**
     * Starts at -1 like the blur values; copied by both copy methods.
     */
    private int textColorShowStatus = -1;


    /**
     * The three edit flags start at 0. copyInfo copies them and equals compares them, but
     * copyFrameInfoFromAnother and notChange leave them out.
     */
    private int isEditLut1Text = 0; // LUT1是否编辑过
    private int isEditLut2Text = 0; // LUT2是否编辑过
    private int isEditPhotographerText = 0; // 摄影师是否编辑过


    /**
     * Builds a fresh local SimpleDateFormat on each call, so callers share no formatter state. The
     * pattern gives year-month-day then 24-hour hour:minute:second. Digits and separators follow
     * the device's default locale, so the string's exact characters can vary between devices.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String str = sdf.format(date);
        return str;
    }

    /**
     * Leaves every field at its initializer value, with the save time set to the moment of
     * construction.
     */
    public FrameEntity() {
    }

    /**
     * The no-arg constructor stamps a new save time, and copyInfo skips both the time and the
     * thumbnail. The result therefore has the current time and a null thumbnail, yet
     * copy(x).equals(x) is true because equals compares neither of those fields.
     */
    public FrameEntity copy() {
        FrameEntity frameEntity = new FrameEntity();
        frameEntity.copyInfo(this);
        return frameEntity;
    }

    /**
     * Copies name, order, type, layout, colours, font, blur, isMyFrame, baseFrameId, all status
     * fields and the two "text before" strings. frameId, editId, the save time, the thumbnail, the
     * camera and shooting-data strings and the three edit flags keep the target's values. A null
     * argument throws NullPointerException on the first field read.
     */
    public void copyFrameInfoFromAnother(FrameEntity frameEntity) {
        frameName = frameEntity.frameName;
        frameOrder = frameEntity.frameOrder;
        templateType = frameEntity.templateType;
        aspectRatio = frameEntity.aspectRatio; // 画面比例
        frameColor = frameEntity.frameColor; // 模板颜色
        textColor = frameEntity.textColor; // 字体颜色
        textPosition = frameEntity.textPosition;
        framePosition = frameEntity.framePosition; // 模板位置
        frameThickness = frameEntity.frameThickness; // 外框粗细
        textFont = frameEntity.textFont; // 字体ID
        blurBrightness = frameEntity.blurBrightness; // 模糊亮度值
        blurDensity = frameEntity.blurDensity; // 模糊密度值
        isMyFrame = frameEntity.isMyFrame;
        baseFrameId = frameEntity.baseFrameId;

        templateEditStatus = frameEntity.templateEditStatus; // 模板编辑状态
        cameraShowStatus = frameEntity.cameraShowStatus;
        lensShowStatus = frameEntity.lensShowStatus;
        focalLengthStatus = frameEntity.focalLengthStatus;
        fShowStatus = frameEntity.fShowStatus;
        ssShowStatus = frameEntity.ssShowStatus;
        isoShowStatus = frameEntity.isoShowStatus;
        photoStyleShowStatus = frameEntity.photoStyleShowStatus;
        lut1ShowStatus = frameEntity.lut1ShowStatus;
        lut2ShowStatus = frameEntity.lut2ShowStatus;
        titleShowStatus = frameEntity.titleShowStatus;
        photographerShowStatus = frameEntity.photographerShowStatus;
        locationShowStatus = frameEntity.locationShowStatus;
        shootingDayShowStatus = frameEntity.shootingDayShowStatus;
        timeShowStatus = frameEntity.timeShowStatus;
        logoShowStatus = frameEntity.logoShowStatus;

        logoShowStatusForShow = frameEntity.logoShowStatusForShow;
        textColorShowStatus = frameEntity.textColorShowStatus;
        textBeforeCamera = frameEntity.textBeforeCamera;
        textBeforeLens = frameEntity.textBeforeLens;
    }

    /**
     * 复制另一个模板的属性（不含保存时间和缩略图）
     *
     * @param frameEntity 被复制的模板
     */
    public void copyInfo(FrameEntity frameEntity) {
        // Overwrites the target's ids as well, so afterwards it refers to the same stored template
        // as the source. String fields end up sharing the source's String objects. A null argument
        // throws NullPointerException.
        frameId = frameEntity.frameId;
        editId = frameEntity.editId;
        frameName = frameEntity.frameName;
        frameOrder = frameEntity.frameOrder;
        templateType = frameEntity.templateType;
        templateEditStatus = frameEntity.templateEditStatus;
        cameraShowStatus = frameEntity.cameraShowStatus;
        lensShowStatus = frameEntity.lensShowStatus;
        focalLengthStatus = frameEntity.focalLengthStatus;
        fShowStatus = frameEntity.fShowStatus;
        ssShowStatus = frameEntity.ssShowStatus;
        isoShowStatus = frameEntity.isoShowStatus;
        photoStyleShowStatus = frameEntity.photoStyleShowStatus;
        lut1ShowStatus = frameEntity.lut1ShowStatus;
        lut2ShowStatus = frameEntity.lut2ShowStatus;
        titleShowStatus = frameEntity.titleShowStatus;
        photographerShowStatus = frameEntity.photographerShowStatus;
        locationShowStatus = frameEntity.locationShowStatus;
        shootingDayShowStatus = frameEntity.shootingDayShowStatus;
        timeShowStatus = frameEntity.timeShowStatus;
        logoShowStatus = frameEntity.logoShowStatus;
        aspectRatio = frameEntity.aspectRatio; // 画面比例
        frameColor = frameEntity.frameColor; // 模板颜色
        textColor = frameEntity.textColor; // 字体颜色
        textPosition = frameEntity.textPosition;
        framePosition = frameEntity.framePosition; // 模板位置
        frameThickness = frameEntity.frameThickness; // 外框粗细
        textFont = frameEntity.textFont; // 字体ID
        blurBrightness = frameEntity.blurBrightness; // 模糊亮度值
        blurDensity = frameEntity.blurDensity; // 模糊密度值
        isMyFrame = frameEntity.isMyFrame;
        cameraText = frameEntity.cameraText;
        lensText = frameEntity.lensText;
        focalLengthText = frameEntity.focalLengthText;
        fText = frameEntity.fText;
        ssText = frameEntity.ssText;
        isoText = frameEntity.isoText;
        photoStyleText = frameEntity.photoStyleText;
        lut1Text = frameEntity.lut1Text;
        lut2Text = frameEntity.lut2Text;
        titleText = frameEntity.titleText;
        photographerText = frameEntity.photographerText;
        locationText = frameEntity.locationText;
        shootingDayText = frameEntity.shootingDayText;
        timeText = frameEntity.timeText;
        textBeforeCamera = frameEntity.textBeforeCamera;
        textBeforeLens = frameEntity.textBeforeLens;
        baseFrameId = frameEntity.baseFrameId;

        logoShowStatusForShow = frameEntity.logoShowStatusForShow;
        textColorShowStatus = frameEntity.textColorShowStatus;
        isEditLut1Text = frameEntity.isEditLut1Text;
        isEditLut2Text = frameEntity.isEditLut2Text;
        isEditPhotographerText = frameEntity.isEditPhotographerText;

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, long, two strings,
     * then the ints, strings and trailing ints. Adding a field means inserting the read and the
     * write at the same position. A mismatch shifts every later value into the wrong field. The
     * thumbnail is never read, so it stays null.
     */
    public FrameEntity(Parcel in) {
        frameId = in.readInt();
        editId = in.readLong();
        frameSavedTime = in.readString();
        frameName = in.readString();
        frameOrder = in.readInt();
        templateType = in.readInt();
        templateEditStatus = in.readInt();
        cameraShowStatus = in.readInt();
        lensShowStatus = in.readInt();
        focalLengthStatus = in.readInt();
        fShowStatus = in.readInt();
        ssShowStatus = in.readInt();
        isoShowStatus = in.readInt();
        photoStyleShowStatus = in.readInt();
        lut1ShowStatus = in.readInt();
        lut2ShowStatus = in.readInt();
        titleShowStatus = in.readInt();
        photographerShowStatus = in.readInt();
        locationShowStatus = in.readInt();
        shootingDayShowStatus = in.readInt();
        timeShowStatus = in.readInt();
        logoShowStatus = in.readInt();
        aspectRatio = in.readInt();
        frameColor = in.readInt();
        textColor = in.readInt();
        textPosition = in.readInt();
        framePosition = in.readInt();
        frameThickness = in.readInt();
        textFont = in.readInt();
        blurBrightness = in.readInt();
        blurDensity = in.readInt();
        isMyFrame = in.readInt();
        cameraText = in.readString();
        lensText = in.readString();
        focalLengthText = in.readString();
        fText = in.readString();
        ssText = in.readString();
        isoText = in.readString();
        photoStyleText = in.readString();
        lut1Text = in.readString();
        lut2Text = in.readString();
        titleText = in.readString();
        photographerText = in.readString();
        locationText = in.readString();
        shootingDayText = in.readString();
        timeText = in.readString();
        textBeforeCamera = in.readString();
        textBeforeLens = in.readString();
        baseFrameId = in.readInt();
        logoShowStatusForShow = in.readInt();
        textColorShowStatus = in.readInt();
        isEditLut1Text = in.readInt();
        isEditLut2Text = in.readInt();
        isEditPhotographerText = in.readInt();
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild instances from
     * a Parcel. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<FrameEntity> CREATOR = new Creator<FrameEntity>() {
        @Override
        public FrameEntity createFromParcel(Parcel in) {
            return new FrameEntity(in);
        }

        @Override
        public FrameEntity[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new FrameEntity[size];
        }
    };

    public int getFrameId() {
        return frameId;
    }

    /**
     * Returns either the time stamped at construction, the parcelled value, or whatever
     * setFrameSavedTime stored last.
     */
    public String getFrameSavedTime() {
        return frameSavedTime;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public long getEditId() {
        return editId;
    }

    public void setEditId(long editId) {
        this.editId = editId;
    }

    /**
     * Replaces the automatically stamped time. Neither copy method carries this value over.
     */
    public void setFrameSavedTime(String frameSavedTime) {
        this.frameSavedTime = frameSavedTime;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public int getFrameOrder() {
        return frameOrder;
    }

    public void setFrameOrder(int frameOrder) {
        this.frameOrder = frameOrder;
    }

    public int getTemplateEditStatus() {
        return templateEditStatus;
    }

    public void setTemplateEditStatus(int templateEditStatus) {
        this.templateEditStatus = templateEditStatus;
    }

    public int getCameraShowStatus() {
        return cameraShowStatus;
    }

    public void setCameraShowStatus(int cameraShowStatus) {
        this.cameraShowStatus = cameraShowStatus;
    }

    public int getLensShowStatus() {
        return lensShowStatus;
    }

    public void setLensShowStatus(int lensShowStatus) {
        this.lensShowStatus = lensShowStatus;
    }

    public int getFocalLengthStatus() {
        return focalLengthStatus;
    }

    public void setFocalLengthStatus(int focalLengthStatus) {
        this.focalLengthStatus = focalLengthStatus;
    }

    /**
     * getfShowStatus and getFShowStatus read the same field, and their setters write it, so either
     * spelling of the pair works interchangeably.
     */
    public int getfShowStatus() {
        return fShowStatus;
    }

    public void setfShowStatus(int fShowStatus) {
        this.fShowStatus = fShowStatus;
    }

    /**
     * Same field as getfShowStatus.
     */
    public int getFShowStatus() {
        return fShowStatus;
    }

    /**
     * Writes the same field as setfShowStatus.
     */
    public void setFShowStatus(int fShowStatus) {
        this.fShowStatus = fShowStatus;
    }

    public int getSsShowStatus() {
        return ssShowStatus;
    }

    public void setSsShowStatus(int ssShowStatus) {
        this.ssShowStatus = ssShowStatus;
    }

    public int getIsoShowStatus() {
        return isoShowStatus;
    }

    public void setIsoShowStatus(int isoShowStatus) {
        this.isoShowStatus = isoShowStatus;
    }

    public int getPhotoStyleShowStatus() {
        return photoStyleShowStatus;
    }

    public void setPhotoStyleShowStatus(int photoStyleShowStatus) {
        this.photoStyleShowStatus = photoStyleShowStatus;
    }

    public int getLut1ShowStatus() {
        return lut1ShowStatus;
    }

    public void setLut1ShowStatus(int lut1ShowStatus) {
        this.lut1ShowStatus = lut1ShowStatus;
    }

    public int getLut2ShowStatus() {
        return lut2ShowStatus;
    }

    public void setLut2ShowStatus(int lut2ShowStatus) {
        this.lut2ShowStatus = lut2ShowStatus;
    }

    public int getTitleShowStatus() {
        return titleShowStatus;
    }

    public void setTitleShowStatus(int titleShowStatus) {
        this.titleShowStatus = titleShowStatus;
    }

    public int getPhotographerShowStatus() {
        return photographerShowStatus;
    }

    public void setPhotographerShowStatus(int photographerShowStatus) {
        this.photographerShowStatus = photographerShowStatus;
    }

    public int getLocationShowStatus() {
        return locationShowStatus;
    }

    public void setLocationShowStatus(int locationShowStatus) {
        this.locationShowStatus = locationShowStatus;
    }

    public int getShootingDayShowStatus() {
        return shootingDayShowStatus;
    }

    public void setShootingDayShowStatus(int shootingDayShowStatus) {
        this.shootingDayShowStatus = shootingDayShowStatus;
    }

    public int getTimeShowStatus() {
        return timeShowStatus;
    }

    public void setTimeShowStatus(int timeShowStatus) {
        this.timeShowStatus = timeShowStatus;
    }

    public int getLogoShowStatus() {
        return logoShowStatus;
    }

    public void setLogoShowStatus(int logoShowStatus) {
        this.logoShowStatus = logoShowStatus;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
    }

    public int getFramePosition() {
        return framePosition;
    }

    public void setFramePosition(int framePosition) {
        this.framePosition = framePosition;
    }

    public int getFrameThickness() {
        return frameThickness;
    }

    public void setFrameThickness(int frameThickness) {
        this.frameThickness = frameThickness;
    }

    public int getTextFont() {
        return textFont;
    }

    public void setTextFont(int textFont) {
        this.textFont = textFont;
    }

    public int getBlurBrightness() {
        return blurBrightness;
    }

    public void setBlurBrightness(int blurBrightness) {
        this.blurBrightness = blurBrightness;
    }

    public int getBlurDensity() {
        return blurDensity;
    }

    public void setBlurDensity(int blurDensity) {
        this.blurDensity = blurDensity;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its bytes changes this
     * entity's thumbnail.
     */
    public byte[] getSavedFrameThumbnail() {
        return savedFrameThumbnail;
    }

    /**
     * Keeps the caller's array reference. Later changes to that array show through
     * getSavedFrameThumbnail.
     */
    public void setSavedFrameThumbnail(byte[] savedFrameThumbnail) {
        this.savedFrameThumbnail = savedFrameThumbnail;
    }

    public int getIsMyFrame() {
        return isMyFrame;
    }

    public void setIsMyFrame(int isMyFrame) {
        this.isMyFrame = isMyFrame;
    }

    public String getCameraText() {
        return cameraText;
    }

    public void setCameraText(String cameraText) {
        this.cameraText = cameraText;
    }

    public String getLensText() {
        return lensText;
    }

    public void setLensText(String lensText) {
        this.lensText = lensText;
    }

    public String getFocalLengthText() {
        return focalLengthText;
    }

    public void setFocalLengthText(String focalLengthText) {
        this.focalLengthText = focalLengthText;
    }

    public String getFText() {
        return fText;
    }

    public void setFText(String fText) {
        this.fText = fText;
    }

    public String getSsText() {
        return ssText;
    }

    public void setSsText(String ssText) {
        this.ssText = ssText;
    }

    public String getIsoText() {
        return isoText;
    }

    public void setIsoText(String isoText) {
        this.isoText = isoText;
    }

    public String getPhotoStyleText() {
        return photoStyleText;
    }

    public void setPhotoStyleText(String photoStyleText) {
        this.photoStyleText = photoStyleText;
    }

    public String getLut1Text() {
        return lut1Text;
    }

    public void setLut1Text(String lut1Text) {
        this.lut1Text = lut1Text;
    }

    public String getLut2Text() {
        return lut2Text;
    }

    public void setLut2Text(String lut2Text) {
        this.lut2Text = lut2Text;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getPhotographerText() {
        return photographerText;
    }

    public void setPhotographerText(String photographerText) {
        this.photographerText = photographerText;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public String getShootingDayText() {
        return shootingDayText;
    }

    public void setShootingDayText(String shootingDayText) {
        this.shootingDayText = shootingDayText;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getTextBeforeCamera() {
        return textBeforeCamera;
    }

    public void setTextBeforeCamera(String textBeforeCamera) {
        this.textBeforeCamera = textBeforeCamera;
    }

    public String getTextBeforeLens() {
        return textBeforeLens;
    }

    public void setTextBeforeLens(String textBeforeLens) {
        this.textBeforeLens = textBeforeLens;
    }

    public int getBaseFrameId() {
        return baseFrameId;
    }

    public void setBaseFrameId(int baseFrameId) {
        this.baseFrameId = baseFrameId;
    }

    public int getLogoShowStatusForShow() {
        return logoShowStatusForShow;
    }

    public void setLogoShowStatusForShow(int logoShowStatusForShow) {
        this.logoShowStatusForShow = logoShowStatusForShow;
    }

    public int getTextColorShowStatus() {
        return textColorShowStatus;
    }

    public void setTextColorShowStatus(int textColorShowStatus) {
        this.textColorShowStatus = textColorShowStatus;
    }

    public int getIsEditLut2Text() {
        return isEditLut2Text;
    }

    public void setIsEditLut2Text(int isEditLut2Text) {
        this.isEditLut2Text = isEditLut2Text;
    }

    public int getIsEditLut1Text() {
        return isEditLut1Text;
    }

    public void setIsEditLut1Text(int isEditLut1Text) {
        this.isEditLut1Text = isEditLut1Text;
    }

    public int getIsEditPhotographerText() {
        return isEditPhotographerText;
    }

    public void setIsEditPhotographerText(int isEditPhotographerText) {
        this.isEditPhotographerText = isEditPhotographerText;
    }

    /**
     * Compares every field except frameSavedTime, savedFrameThumbnail and isMyFrame. Strings go
     * through Objects.equals, so two null values match and null never matches an empty string.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FrameEntity entity = (FrameEntity) o;
        // The int and long checks come first and the && chain stops at the first mismatch, so the
        // string comparisons run only when all numeric fields agree.
        return frameId == entity.frameId
                && editId == entity.editId
                && frameOrder == entity.frameOrder
                && templateType == entity.templateType
                && templateEditStatus == entity.templateEditStatus
                && cameraShowStatus == entity.cameraShowStatus
                && lensShowStatus == entity.lensShowStatus
                && focalLengthStatus == entity.focalLengthStatus
                && fShowStatus == entity.fShowStatus
                && ssShowStatus == entity.ssShowStatus
                && isoShowStatus == entity.isoShowStatus
                && photoStyleShowStatus == entity.photoStyleShowStatus
                && lut1ShowStatus == entity.lut1ShowStatus
                && lut2ShowStatus == entity.lut2ShowStatus
                && titleShowStatus == entity.titleShowStatus
                && photographerShowStatus == entity.photographerShowStatus
                && locationShowStatus == entity.locationShowStatus
                && shootingDayShowStatus == entity.shootingDayShowStatus
                && timeShowStatus == entity.timeShowStatus
                && logoShowStatus == entity.logoShowStatus
                && logoShowStatusForShow == entity.logoShowStatusForShow
                && textColorShowStatus == entity.textColorShowStatus
                && aspectRatio == entity.aspectRatio
                && frameColor == entity.frameColor
                && textColor == entity.textColor
                && textPosition == entity.textPosition
                && framePosition == entity.framePosition
                && frameThickness == entity.frameThickness
                && textFont == entity.textFont
                && blurBrightness == entity.blurBrightness
                && blurDensity == entity.blurDensity
                && baseFrameId == entity.baseFrameId
                && Objects.equals(frameName, entity.frameName)
                && Objects.equals(cameraText, entity.cameraText)
                && Objects.equals(lensText, entity.lensText)
                && Objects.equals(focalLengthText, entity.focalLengthText)
                && Objects.equals(fText, entity.fText)
                && Objects.equals(ssText, entity.ssText)
                && Objects.equals(isoText, entity.isoText)
                && Objects.equals(photoStyleText, entity.photoStyleText)
                && Objects.equals(lut1Text, entity.lut1Text)
                && Objects.equals(lut2Text, entity.lut2Text)
                && Objects.equals(titleText, entity.titleText)
                && Objects.equals(photographerText, entity.photographerText)
                && Objects.equals(locationText, entity.locationText)
                && Objects.equals(shootingDayText, entity.shootingDayText)
                && Objects.equals(timeText, entity.timeText)
                && Objects.equals(textBeforeCamera, entity.textBeforeCamera)
                && Objects.equals(textBeforeLens, entity.textBeforeLens)
                && isEditLut1Text == entity.isEditLut1Text
                && isEditLut2Text == entity.isEditLut2Text
                && isEditPhotographerText == entity.isEditPhotographerText;
    }


    /**
     * Uses the same numeric checks as equals, but of the strings it compares only frameName,
     * titleText, photographerText, locationText and the two "text before" strings, and it skips
     * the edit flags. For example, if a = b.copy() and then a.setIsoText with a new value,
     * a.equals(b) is false but a.notChange(b) is true.
     */
    public boolean notChange(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FrameEntity entity = (FrameEntity) o;
        // A null or non-FrameEntity argument was already rejected above, so the cast cannot fail
        // here.
        return frameId == entity.frameId
                && editId == entity.editId
                && frameOrder == entity.frameOrder
                && templateType == entity.templateType
                && templateEditStatus == entity.templateEditStatus
                && cameraShowStatus == entity.cameraShowStatus
                && lensShowStatus == entity.lensShowStatus
                && focalLengthStatus == entity.focalLengthStatus
                && fShowStatus == entity.fShowStatus
                && ssShowStatus == entity.ssShowStatus
                && isoShowStatus == entity.isoShowStatus
                && photoStyleShowStatus == entity.photoStyleShowStatus
                && lut1ShowStatus == entity.lut1ShowStatus
                && lut2ShowStatus == entity.lut2ShowStatus
                && titleShowStatus == entity.titleShowStatus
                && photographerShowStatus == entity.photographerShowStatus
                && locationShowStatus == entity.locationShowStatus
                && shootingDayShowStatus == entity.shootingDayShowStatus
                && timeShowStatus == entity.timeShowStatus
                && logoShowStatus == entity.logoShowStatus
                && logoShowStatusForShow == entity.logoShowStatusForShow
                && textColorShowStatus == entity.textColorShowStatus
                && aspectRatio == entity.aspectRatio
                && frameColor == entity.frameColor
                && textColor == entity.textColor
                && textPosition == entity.textPosition
                && framePosition == entity.framePosition
                && frameThickness == entity.frameThickness
                && textFont == entity.textFont
                && blurBrightness == entity.blurBrightness
                && blurDensity == entity.blurDensity
                && baseFrameId == entity.baseFrameId
                && Objects.equals(frameName, entity.frameName)
                && Objects.equals(titleText, entity.titleText)
                && Objects.equals(photographerText, entity.photographerText)
                && Objects.equals(locationText, entity.locationText)
                && Objects.equals(textBeforeCamera, entity.textBeforeCamera)
                && Objects.equals(textBeforeLens, entity.textBeforeLens);
    }

    /**
     * 0 declares that the parcelled form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fields in one fixed sequence. The Parcel constructor must read
     * them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // frameId goes first as an int, then editId as a long. The reader must use readInt and
        // readLong in that order to keep the positions aligned.
        dest.writeInt(frameId);
        dest.writeLong(editId);
        dest.writeString(frameSavedTime);
        dest.writeString(frameName);
        dest.writeInt(frameOrder);
        dest.writeInt(templateType);
        dest.writeInt(templateEditStatus);
        dest.writeInt(cameraShowStatus);
        dest.writeInt(lensShowStatus);
        dest.writeInt(focalLengthStatus);
        dest.writeInt(fShowStatus);
        dest.writeInt(ssShowStatus);
        dest.writeInt(isoShowStatus);
        dest.writeInt(photoStyleShowStatus);
        dest.writeInt(lut1ShowStatus);
        dest.writeInt(lut2ShowStatus);
        dest.writeInt(titleShowStatus);
        dest.writeInt(photographerShowStatus);
        dest.writeInt(locationShowStatus);
        dest.writeInt(shootingDayShowStatus);
        dest.writeInt(timeShowStatus);
        dest.writeInt(logoShowStatus);
        dest.writeInt(aspectRatio);
        dest.writeInt(frameColor);
        dest.writeInt(textColor);
        dest.writeInt(textPosition);
        dest.writeInt(framePosition);
        dest.writeInt(frameThickness);
        dest.writeInt(textFont);
        dest.writeInt(blurBrightness);
        dest.writeInt(blurDensity);
        // isMyFrame is the last int before the run of strings from cameraText to textBeforeLens.
        dest.writeInt(isMyFrame);
        dest.writeString(cameraText);
        dest.writeString(lensText);
        dest.writeString(focalLengthText);
        dest.writeString(fText);
        dest.writeString(ssText);
        dest.writeString(isoText);
        dest.writeString(photoStyleText);
        dest.writeString(lut1Text);
        dest.writeString(lut2Text);
        dest.writeString(titleText);
        dest.writeString(photographerText);
        dest.writeString(locationText);
        dest.writeString(shootingDayText);
        dest.writeString(timeText);
        dest.writeString(textBeforeCamera);
        dest.writeString(textBeforeLens);
        // These trailing ints are written after all the strings. Their order matches the reads
        // that end the Parcel constructor.
        dest.writeInt(baseFrameId);
        dest.writeInt(logoShowStatusForShow);
        dest.writeInt(textColorShowStatus);
        dest.writeInt(isEditLut1Text);
        dest.writeInt(isEditLut2Text);
        // This is the last value written, matching the last read in the Parcel constructor. A new
        // field added here must also be read after isEditPhotographerText.
        dest.writeInt(isEditPhotographerText);
    }

}
