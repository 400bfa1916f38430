/*
 * Carries one push message row, with its title and text, link, start, finish and insert longs,
 * firmware-update strings, status and delivery identifiers, and lets Android parcel it.
 * writeToParcel writes the sixteen fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The fifteen-argument constructor
 * fills everything but pushId, which must be set with setPushId or arrive through a parcel. The
 * remaining members are plain accessors with no validation.
 */
package com.zennolor.jp.lumixlab.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushInfoEntity implements Parcelable {
	/**
	 * Stays 0 after either data constructor; the parcel path and setPushId are the only places it
	 * is assigned.
	 */
	private long pushId;
	private String pushTitile;
	private String pushText;
	private int pushType;
	private String pushLink;
	/**
	 * pushStartday, pushFinishday and pushInsertday are stored as raw longs. Nothing here converts
	 * or range-checks them, and no check keeps start at or before finish.
	 */
	private long pushStartday;
	private long pushFinishday;
	private String pushAuthor;
	private String pushImage;
	private String pushFwupCamera;
	private String pushFwupLens;
	private String pushFwupVersion;
	private int pushStatus;
	private long pushInsertday;
	private String pushDeliveryId;
	private String pushMessageId;
	
	/**
	 * コンストラクタ
	 */
	public PushInfoEntity() {
	}
	
	/**
	 * コンストラクタ
	 * @param titile
	 * @param text
	 * @param type
	 * @param link
	 * @param startday
	 * @param finishday
	 * @param author
	 * @param image
	 * @param fwupCamera
	 * @param fwupLens
	 * @param fwupVersion
	 * @param status
	 * @param insertday
	 * @param deliveryId
	 * @param messageId
	 */
	public PushInfoEntity(String titile, String text, int type, String link, long startday, long finishday, String author, String image, String fwupCamera, String fwupLens, String fwupVersion, int status, long insertday, String deliveryId, String messageId) {
		// Assigns each argument unchanged, including nulls. pushId is not a parameter, so objects
		// built here still carry id 0 until setPushId is called.
		this.pushTitile           = titile;
		this.pushText             = text;
		this.pushType             = type;
		this.pushLink             = link;
		this.pushStartday         = startday;
		this.pushFinishday        = finishday;
		this.pushAuthor           = author;
		this.pushImage            = image;
		this.pushFwupCamera       = fwupCamera;
		this.pushFwupLens         = fwupLens;
		this.pushFwupVersion      = fwupVersion;
		this.pushStatus           = status;
		this.pushInsertday        = insertday;
		this.pushDeliveryId       = deliveryId;
		this.pushMessageId        = messageId;
	}

	public PushInfoEntity(Parcel in) {
		// The read order here must match writeToParcel exactly, starting with the long pushId.
		// Adding a field means adding it at the same position on both sides, or every later field
		// is misread.
		this.pushId               = in.readLong();
		this.pushTitile           = in.readString();
		this.pushText             = in.readString();
		this.pushType             = in.readInt();
		this.pushLink             = in.readString();
		this.pushStartday         = in.readLong();
		this.pushFinishday        = in.readLong();
		this.pushAuthor           = in.readString();
		this.pushImage            = in.readString();
		this.pushFwupCamera       = in.readString();
		this.pushFwupLens         = in.readString();
		this.pushFwupVersion      = in.readString();
		this.pushStatus           = in.readInt();
		this.pushInsertday        = in.readLong();
		this.pushDeliveryId       = in.readString();
		this.pushMessageId        = in.readString();
	}
	
	/**
	 * Returns 0 because none of the fields is a file descriptor.
	 */
	public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
		// pushId leads the parcel, so an id assigned with setPushId before parcelling is the one
		// restored on the other side.
		dest.writeLong(pushId);
		dest.writeString(pushTitile);
		dest.writeString(pushText);
		dest.writeInt(pushType);
		dest.writeString(pushLink);
		dest.writeLong(pushStartday);
		dest.writeLong(pushFinishday);
		dest.writeString(pushAuthor);
		dest.writeString(pushImage);
		dest.writeString(pushFwupCamera);
		dest.writeString(pushFwupLens);
		dest.writeString(pushFwupVersion);
		dest.writeInt(pushStatus);
		dest.writeLong(pushInsertday);
		dest.writeString(pushDeliveryId);
		dest.writeString(pushMessageId);
    }


	/**
	 * Required static factory for unparcelling. Each Parcel goes through the Parcel constructor,
	 * and newArray only allocates, leaving every slot null.
	 */
	public static final Creator<PushInfoEntity> CREATOR = new Creator<PushInfoEntity>() {
	    public PushInfoEntity createFromParcel(Parcel in) {
    	    return new PushInfoEntity(in);
	    }
	 
	    public PushInfoEntity[] newArray(int size) {
	        return new PushInfoEntity[size];
	    }
	};

	public String getPushAuthor() {
		return pushAuthor;
	}

	public String getPushDeliveryId() {
		return pushDeliveryId;
	}

	public long getPushFinishday() {
		return pushFinishday;
	}

	public String getPushFwupCamera() {
		return pushFwupCamera;
	}

	public String getPushFwupLens() {
		return pushFwupLens;
	}

	public String getPushFwupVersion() {
		return pushFwupVersion;
	}

	/**
	 * Returns 0 for objects made by either data constructor that never had setPushId called.
	 */
	public long getPushId() {
		return pushId;
	}

	public String getPushImage() {
		return pushImage;
	}

	public long getPushInsertday() {
		return pushInsertday;
	}

	public String getPushLink() {
		return pushLink;
	}

	public String getPushMessageId() {
		return pushMessageId;
	}

	public long getPushStartday() {
		return pushStartday;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public String getPushText() {
		return pushText;
	}

	public String getPushTitile() {
		return pushTitile;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushAuthor(String pushAuthor) {
		this.pushAuthor = pushAuthor;
	}

	public void setPushDeliveryId(String pushDeliveryId) {
		this.pushDeliveryId = pushDeliveryId;
	}

	public void setPushFinishday(long pushFinishday) {
		this.pushFinishday = pushFinishday;
	}

	public void setPushFwupCamera(String pushFwupCamera) {
		this.pushFwupCamera = pushFwupCamera;
	}

	public void setPushFwupLens(String pushFwupLens) {
		this.pushFwupLens = pushFwupLens;
	}

	public void setPushFwupVersion(String pushFwupVersion) {
		this.pushFwupVersion = pushFwupVersion;
	}

	/**
	 * Outside unparcelling, this is the only way to give the entity its id.
	 */
	public void setPushId(long pushId) {
		this.pushId = pushId;
	}

	public void setPushImage(String pushImage) {
		this.pushImage = pushImage;
	}

	public void setPushInsertday(long pushInsertday) {
		this.pushInsertday = pushInsertday;
	}

	public void setPushLink(String pushLink) {
		this.pushLink = pushLink;
	}

	public void setPushMessageId(String pushMessageId) {
		this.pushMessageId = pushMessageId;
	}

	public void setPushStartday(long pushStartday) {
		this.pushStartday = pushStartday;
	}

	public void setPushStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}

	public void setPushText(String pushText) {
		this.pushText = pushText;
	}

	public void setPushTitile(String pushTitile) {
		this.pushTitile = pushTitile;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

}
