/*
 * Carries one gallery item's grouping and selection state together with its file metadata, and can
 * be passed between Android components as a Parcelable. Instances come from a blank constructor, a
 * field-by-field copy of another entity, or a rebuild from a Parcel. writeToParcel and the Parcel
 * constructor must stay in lockstep: both touch the same 28 fields in the same order with the same
 * primitive types. This matters because a Parcel carries values without names. Getters and setters
 * pass values through without checks.
 */
package com.zennolor.jp.lumixlab.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryInfoEntity implements Parcelable {

    /**
     * Android looks up a public static field named exactly CREATOR when unparcelling, so that name
     * cannot change.
     */
    public static final Parcelable.Creator<GalleryInfoEntity> CREATOR
            = new Parcelable.Creator<GalleryInfoEntity>() {
        @Override
        public GalleryInfoEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads values back in the order
            // writeToParcel wrote them.
            return new GalleryInfoEntity(in);
        }

        @Override
        public GalleryInfoEntity[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new GalleryInfoEntity[size];
        }
    };

    private String parentTime;
    private boolean isParent;
    private int parentId;
    private boolean isChecked;
    private String photoStyle;

    private int editStatus;
    private String fileUri;
    private long cutTime;
    private boolean isSendAdobeLogCompleted;

    /**
     * fileKeyId is a long and fileId an int. Each is read and written below at its own width, and
     * mixing them up would misalign the stream.
     */
    private long fileKeyId;
    private int fileId;
    private String fileName;
    private long fileCreateTime;
    private long fileImportTime;
    private int fileType;
    private long fileEditId;
    private String fileTime;
    private String filePath;
    private String fileEditPath;
    private long fileSize;

    private int fileRating;
    private String fileLocation;
    private String fileResolution;
    private int fileOrientation;
    private int fileBurstType;
    private int fileBurstCount;
    private int fileHiresoMode;
    private int fileSynthesis;

    /**
     * Copies all 28 fields one by one; passing null fails on the first field access. Strings are
     * shared with the source, which is harmless because Strings are immutable. Every other field
     * is a primitive, so the copy and the source change independently afterward.
     */
    public GalleryInfoEntity(GalleryInfoEntity entity) {
        parentTime = entity.parentTime;
        isParent = entity.isParent;
        parentId = entity.parentId;
        isChecked = entity.isChecked;
        photoStyle = entity.photoStyle;
        editStatus = entity.editStatus;
        fileUri = entity.fileUri;
        cutTime = entity.cutTime;
        isSendAdobeLogCompleted = entity.isSendAdobeLogCompleted;
        fileKeyId = entity.fileKeyId;
        fileId = entity.fileId;
        fileName = entity.fileName;
        fileCreateTime = entity.fileCreateTime;
        fileImportTime = entity.fileImportTime;
        fileType = entity.fileType;
        fileEditId = entity.fileEditId;
        fileTime = entity.fileTime;
        filePath = entity.filePath;
        fileEditPath = entity.fileEditPath;
        fileSize = entity.fileSize;
        fileRating = entity.fileRating;
        fileLocation = entity.fileLocation;
        fileResolution = entity.fileResolution;
        fileOrientation = entity.fileOrientation;
        fileBurstType = entity.fileBurstType;
        fileBurstCount = entity.fileBurstCount;
        fileHiresoMode = entity.fileHiresoMode;
        fileSynthesis = entity.fileSynthesis;
    }

    /**
     * Reads in exactly the order and with the exact types of writeToParcel. For example,
     * writeToParcel emits fileSize as a long and then fileRating as an int. If a value were
     * written between them but not read at the same point here, fileRating would receive that
     * value and every later field would shift. Strings written as null come back as null.
     */
    public GalleryInfoEntity(Parcel in) {
        parentTime = in.readString();
        isParent = in.readBoolean();
        parentId = in.readInt();
        isChecked = in.readBoolean();
        photoStyle = in.readString();
        editStatus = in.readInt();
        fileUri = in.readString();
        cutTime = in.readLong();
        isSendAdobeLogCompleted = in.readBoolean();
        fileKeyId = in.readLong();
        fileId = in.readInt();
        fileName = in.readString();
        fileCreateTime = in.readLong();
        fileImportTime = in.readLong();
        fileType = in.readInt();
        fileEditId = in.readLong();
        fileTime = in.readString();
        filePath = in.readString();
        fileEditPath = in.readString();
        fileSize = in.readLong();
        fileRating = in.readInt();
        fileLocation = in.readString();
        fileResolution = in.readString();
        fileOrientation = in.readInt();
        fileBurstType = in.readInt();
        fileBurstCount = in.readInt();
        fileHiresoMode = in.readInt();
        fileSynthesis = in.readInt();
    }

    /**
     * Leaves Strings null, numbers 0 and the three flags false.
     */
    public GalleryInfoEntity() {
    }

    public int getParentId() {
        return parentId;
    }

    public void setPhotoStyle(String photoStyle) {
        this.photoStyle = photoStyle;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentTime(String parentTime) {
        this.parentTime = parentTime;
    }

    /**
     * Boolean accessors drop the is prefix: setParent and isParent() both act on the isParent
     * field. The other two boolean flags follow the same pattern.
     */
    public void setParent(boolean parent) {
        isParent = parent;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getParentTime() {
        return parentTime;
    }

    public void setFileOrientation(int fileOrientation) {
        this.fileOrientation = fileOrientation;
    }

    public int getFileOrientation() {
        return fileOrientation;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileResolution() {
        return fileResolution;
    }

    public void setFileResolution(String fileResolution) {
        this.fileResolution = fileResolution;
    }

    public String getFileEditPath() {
        return fileEditPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getFileImportTime() {
        return fileImportTime;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public void setFileImportTime(long fileImportTime) {
        this.fileImportTime = fileImportTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileEditPath(String fileEditPath) {
        this.fileEditPath = fileEditPath;
    }

    public boolean isParent() {
        return isParent;
    }

    public String getPhotoStyle() {
        return photoStyle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setFileRating(int fileRating) {
        this.fileRating = fileRating;
    }

    public int getFileRating() {
        return fileRating;
    }

    public long getFileCreateTime() {
        return fileCreateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileKeyId() {
        return fileKeyId;
    }

    public void setFileCreateTime(long fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileKeyId(long fileKeyId) {
        this.fileKeyId = fileKeyId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileTime() {
        return fileTime;
    }

    public long getFileEditId() {
        return fileEditId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileEditId(long fileEditId) {
        this.fileEditId = fileEditId;
    }

    public int getFileId() {
        return fileId;
    }

    public long getCutTime() {
        return cutTime;
    }

    public boolean isSendAdobeLogCompleted() {
        return isSendAdobeLogCompleted;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setCutTime(long cutTime) {
        this.cutTime = cutTime;
    }

    public void setSendAdobeLogCompleted(boolean sendAdobeLogCompleted) {
        isSendAdobeLogCompleted = sendAdobeLogCompleted;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * The burst, Hireso and synthesis values are plain ints with no range check. Whatever a caller
     * stores is written to the Parcel and read back unchanged.
     */
    public int getFileBurstType() {
        return fileBurstType;
    }

    public int getFileBurstCount() {
        return fileBurstCount;
    }

    public int getFileHiresoMode() {
        return fileHiresoMode;
    }

    public void setFileBurstType(int fileBurstType) {
        this.fileBurstType = fileBurstType;
    }

    public void setFileBurstCount(int fileBurstCount) {
        this.fileBurstCount = fileBurstCount;
    }

    public void setFileHiresoMode(int fileHiresoMode) {
        this.fileHiresoMode = fileHiresoMode;
    }

    public int getFileSynthesis() {
        return fileSynthesis;
    }

    public void setFileSynthesis(int fileSynthesis) {
        this.fileSynthesis = fileSynthesis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentTime);
        dest.writeBoolean(isParent);
        dest.writeInt(parentId);
        dest.writeBoolean(isChecked);
        dest.writeString(photoStyle);

        dest.writeInt(editStatus);
        dest.writeString(fileUri);
        dest.writeLong(cutTime);
        dest.writeBoolean(isSendAdobeLogCompleted);
        // fileKeyId goes out as a long, matching the readLong in the constructor. Writing it as an
        // int would shift every value after it.
        dest.writeLong(fileKeyId);

        dest.writeInt(fileId);
        dest.writeString(fileName);
        dest.writeLong(fileCreateTime);
        dest.writeLong(fileImportTime);
        dest.writeInt(fileType);

        dest.writeLong(fileEditId);
        dest.writeString(fileTime);
        dest.writeString(filePath);
        dest.writeString(fileEditPath);
        // fileSize is likewise a long on both sides.
        dest.writeLong(fileSize);

        dest.writeInt(fileRating);
        dest.writeString(fileLocation);
        dest.writeString(fileResolution);
        dest.writeInt(fileOrientation);
        dest.writeInt(fileBurstType);

        dest.writeInt(fileBurstCount);
        dest.writeInt(fileHiresoMode);
        // Last value in the stream; the matching read is the constructor's final readInt.
        dest.writeInt(fileSynthesis);
    }
}
