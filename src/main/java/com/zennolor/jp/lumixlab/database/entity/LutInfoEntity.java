/*
 * Carries one LUT information row as plain fields and lets Android move it between components by
 * parcelling it. writeToParcel flattens the fields in a fixed order, CREATOR hands a Parcel to the
 * Parcel constructor, and that constructor reads them back in the same order. The selection flag
 * rides along in the parcel, although neither data constructor sets it.
 */
package com.zennolor.jp.lumixlab.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ＤＢから取得するエンティティクラスＬＵＴ情報
 */
public class LutInfoEntity implements Parcelable {
	/**
	 * Starts false after both data constructors; only setSelected or unparcelling changes it.
	 */
	private boolean isSelected = false;
	private long lutId;
	private String lutName;
	private int lutIndex;
	private int lutDownloadTime;
	private String lutPath;
	private String lutCode;
	private String lutPhotoStyleId;
	private String lutSource;

	/**
	 * コンストラクタ
	 */
	public LutInfoEntity() {
	}

	/**
	 * コンストラクタ
	 * @param id
	 * @param name
	 * @param index
	 * @param downloadTime
	 * @param path
	 * @param code
	 * @param photoStyleId
	 * @param source
	 */
	public LutInfoEntity(long id, String name, int index, int downloadTime, String path, String code, String photoStyleId, String source) {
		// Copies each argument straight into its field with no checks, so null strings are kept as
		// null.
		this.lutId                 = id;
		this.lutName               = name;
		this.lutIndex              = index;
		this.lutDownloadTime       = downloadTime;
		this.lutPath               = path;
		this.lutCode               = code;
		this.lutPhotoStyleId       = photoStyleId;
		this.lutSource             = source;
	}
	
	public LutInfoEntity(Parcel in) {
		// Reads must match writeToParcel in order and type: boolean, then long, string, int, int
		// and four strings. Moving one read shifts every later field.
		this.isSelected      = in.readBoolean();
		this.lutId           = in.readLong();
		this.lutName         = in.readString();
		this.lutIndex        = in.readInt();
		this.lutDownloadTime = in.readInt();
		this.lutPath         = in.readString();
		this.lutCode         = in.readString();
		this.lutPhotoStyleId = in.readString();
		this.lutSource       = in.readString();
	}
	
	/**
	 * No field holds a file descriptor, so there are no special contents to flag.
	 */
	public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    	// Writing the selection flag first keeps it paired with the first read in the Parcel
    	// constructor.
    	dest.writeBoolean(isSelected);
		dest.writeLong(lutId);
		dest.writeString(lutName);
		dest.writeInt(lutIndex);
		dest.writeInt(lutDownloadTime);
		dest.writeString(lutPath);
		dest.writeString(lutCode);
		dest.writeString(lutPhotoStyleId);
		dest.writeString(lutSource);
    }

	/**
	 * Android looks up this static field to unparcel. createFromParcel defers to the Parcel
	 * constructor, and newArray returns an array of null slots.
	 */
	public static final Creator<LutInfoEntity> CREATOR = new Creator<LutInfoEntity>() {
	    public LutInfoEntity createFromParcel(Parcel in) {
    	    return new LutInfoEntity(in);
	    }
	 
	    public LutInfoEntity[] newArray(int size) {
	        return new LutInfoEntity[size];
	    }
	};

	public String getLutCode() {
		return lutCode;
	}

	public int getLutDownloadTime() {
		return lutDownloadTime;
	}

	public long getLutId() {
		return lutId;
	}

	public int getLutIndex() {
		return lutIndex;
	}

	public String getLutName() {
		return lutName;
	}

	public String getLutPath() {
		return lutPath;
	}

	public String getLutPhotoStyleId() {
		return lutPhotoStyleId;
	}

	public String getLutSource() {
		return lutSource;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setLutCode(String lutCode) {
		this.lutCode = lutCode;
	}

	public void setLutDownloadTime(int lutDownloadTime) {
		this.lutDownloadTime = lutDownloadTime;
	}

	public void setLutId(long lutId) {
		this.lutId = lutId;
	}

	public void setLutIndex(int lutIndex) {
		this.lutIndex = lutIndex;
	}

	public void setLutName(String lutName) {
		this.lutName = lutName;
	}

	public void setLutPath(String lutPath) {
		this.lutPath = lutPath;
	}

	public void setLutPhotoStyleId(String lutPhotoStyleId) {
		this.lutPhotoStyleId = lutPhotoStyleId;
	}

	public void setLutSource(String lutSource) {
		this.lutSource = lutSource;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
