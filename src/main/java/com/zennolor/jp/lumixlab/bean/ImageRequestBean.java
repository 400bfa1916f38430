/*
 * Carries the metadata of one image, such as ids, file name, type, sizes, date, rating and flags,
 * and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel read and write the same fields in the same order, and CREATOR connects them. clone
 * makes a shallow field copy, which is enough because every field is a primitive, a String or a
 * Long, all immutable. getUnNullSize picks the size that fits the type and never returns null.
 */
package com.zennolor.jp.lumixlab.bean;

import app.analytics.ThreadLock;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageRequestBean implements Parcelable, Cloneable {
    private static final String TAG = "ImageRequestBean";
    private String dataIdentification;
    private String slotInfo;
    private int parentId;
    private String imageId;
    private String fileName;          //file name
    private int type;                 //file type; 1 uses rawSize as its size
    private boolean isBurstType;
    private String burstId;
    private int width;
    private int height;
    /**
     * Boxed, so it can be null when set through the constructor or setter, but after a Parcel
     * round trip it is always a non-null value, with 0 in place of null.
     */
    private Long size;
    private Long rawSize;
    private String duration;
    private String date;
    private String photoStyle;
    private int rating;
    private int orientation;
    private boolean isRawJpegSaveFormatRaw;
    private boolean isDownloadSuccess; //whether download success
    private int hiresoMode;
    private int synthesis;

    /**
     * Takes every field at once; burstId comes before the sizes but isBurstType comes after
     * orientation, so arguments must follow this parameter order and not the field order.
     */
    public ImageRequestBean(
            String dataIdentification,
            String slotInfo,
            int parentId,
            String imageId,
            String fileName,
            int type,
            String burstId,
            int width,
            int height,
            Long size,
            Long rawSize,
            String duration,
            String date,
            String photoStyle,
            int rating,
            int orientation,
            boolean isBurstType,
            boolean isRawJpegSaveFormatRaw,
            boolean isDownloadSuccess,
            int hiresoMode,
            int synthesis) {
        this.dataIdentification = dataIdentification;
        this.slotInfo = slotInfo;
        this.parentId = parentId;
        this.imageId = imageId;
        this.fileName = fileName;
        this.type = type;
        this.burstId = burstId;
        this.width = width;
        this.height = height;
        this.size = size;
        this.rawSize = rawSize;
        this.duration = duration;
        this.date = date;
        this.photoStyle = photoStyle;
        this.rating = rating;
        this.orientation = orientation;
        this.isBurstType = isBurstType;
        this.isRawJpegSaveFormatRaw = isRawJpegSaveFormatRaw;
        this.isDownloadSuccess = isDownloadSuccess;
        this.hiresoMode = hiresoMode;
        this.synthesis = synthesis;
    }

    @Override
    public ImageRequestBean clone() {
        try {
            // Copies every field bit for bit into a new object, so later setters on the copy leave
            // the source unchanged.
            return (ImageRequestBean)super.clone();
        } catch (CloneNotSupportedException e) {
            synchronized (ThreadLock.class) {
                // Only reached if cloning fails, which the Cloneable declaration rules out; in
                // that case the caller gets the same instance rather than a copy.
                return this;
            }
        }
    }

    /**
     * Android finds this field by the name CREATOR; createFromParcel hands each Parcel to the
     * Parcel constructor.
     */
    public static final Creator<ImageRequestBean> CREATOR = new Creator<ImageRequestBean>() {
        @Override
        public ImageRequestBean createFromParcel(Parcel source) {
            return new ImageRequestBean(source);
        }

        @Override
        public ImageRequestBean[] newArray(int size) {
            return new ImageRequestBean[size];
        }
    };

    // Reads the fields in the order writeToParcel writes them
    public ImageRequestBean(Parcel source) {
        this.dataIdentification = source.readString();
        this.slotInfo = source.readString();
        this.parentId = source.readInt();
        this.imageId = source.readString();
        this.fileName = source.readString();
        this.type = source.readInt();
        this.burstId = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
        this.size = source.readLong();
        this.rawSize = source.readLong();
        this.duration = source.readString();
        this.date = source.readString();
        this.photoStyle = source.readString();
        this.rating = source.readInt();
        this.orientation = source.readInt();
        this.isBurstType = source.readBoolean();
        this.isRawJpegSaveFormatRaw = source.readBoolean();
        this.isDownloadSuccess = source.readBoolean();
        this.hiresoMode = source.readInt();
        this.synthesis = source.readInt();

    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int writeParcelableFlags) {
        // A field added here must be written at the same position that the Parcel constructor
        // reads it, or every later field is misread.
        dest.writeString(dataIdentification);
        dest.writeString(slotInfo);
        dest.writeInt(parentId);
        dest.writeString(imageId);
        dest.writeString(fileName);
        dest.writeInt(type);
        dest.writeString(burstId);
        dest.writeInt(width);
        dest.writeInt(height);
        // writeLong takes a primitive, so a null size or rawSize is written as 0, matching
        // getUnNullSize.
        dest.writeLong(size != null ? size : 0L);
        dest.writeLong(rawSize != null ? rawSize : 0L);
        dest.writeString(duration);
        dest.writeString(date);
        dest.writeString(photoStyle);
        dest.writeInt(rating);
        dest.writeInt(orientation);
        // Parcel.writeBoolean and readBoolean need Android API 29 or later.
        dest.writeBoolean(isBurstType);
        dest.writeBoolean(isRawJpegSaveFormatRaw);
        dest.writeBoolean(isDownloadSuccess);
        dest.writeInt(hiresoMode);
        dest.writeInt(synthesis);

    }

    public String getBurstId() {
        return this.burstId;
    }

    public String getDataIdentification() {
        return this.dataIdentification;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }

    public int getHiresoMode() {
        return this.hiresoMode;
    }

    public String getImageId() {
        return imageId;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPhotoStyle() {
        return this.photoStyle;
    }

    public int getRating() {
        return rating;
    }

    public Long getRawSize() {
        return rawSize;
    }

    public Long getSize() {
        // May return null; use getUnNullSize where a number is needed.
        return size;
    }

    public String getSlotInfo() {
        return this.slotInfo;
    }

    public int getSynthesis() {
        return this.synthesis;
    }

    public int getType() {
        return type;
    }

    public Long getUnNullSize() {
        // Type 1 reads only rawSize, with no fallback to size: type 1 with rawSize null and size
        // 500 gives 0, and type 2 with size 500 gives 500.
        Long size = type == 1 ? this.rawSize : this.size;
        if (size == null) {
            size = 0L;
        }
        return size;
    }

    public int getWidth() {
        return width;
    }

    public boolean isBurstType() {
        return isBurstType;
    }

    public boolean isDownloadSuccess() {
        return this.isDownloadSuccess;
    }

    public boolean isRawJpegSaveFormatRaw() {
        return this.isRawJpegSaveFormatRaw;
    }

    public void setBurstId(String burstId) {
        this.burstId = burstId;
    }

    public void setBurstType(boolean burstType) {
        isBurstType = burstType;
    }

    public void setDataIdentification(String dataIdentification) {
        this.dataIdentification = dataIdentification;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDownloadSuccess(boolean downloadSuccess) {
        isDownloadSuccess = downloadSuccess;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHiresoMode(int hiresoMode) {
        this.hiresoMode = hiresoMode;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPhotoStyle(String photoStyle) {
        this.photoStyle = photoStyle;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRawJpegSaveFormatRaw(boolean rawJpegSaveFormatRaw) {
        isRawJpegSaveFormatRaw = rawJpegSaveFormatRaw;
    }

    public void setRawSize(Long rawSize) {
        this.rawSize = rawSize;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setSlotInfo(String slotInfo) {
        this.slotInfo = slotInfo;
    }

    public void setSynthesis(int synthesis) {
        this.synthesis = synthesis;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
