/*
 * Holds one popup list entry with a type, key, value and checked flag, and passes it between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, and CREATOR joins the two.
 */
package com.zennolor.jp.lumixlab.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupWindowBean implements Parcelable {

    private int type;
    private String key;
    private String value;
    private boolean isChecked;

    /**
     * Leaves type at 0 and value at null, so entries built here parcel and compare like type 0
     * entries with no value.
     */
    public PopupWindowBean(String key, boolean isChecked) {
        this.key = key;
        this.isChecked = isChecked;
    }

    public PopupWindowBean(int type, String key, String value, boolean isChecked) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.isChecked = isChecked;
    }

    public static final Creator<PopupWindowBean> CREATOR = new Creator<PopupWindowBean>() {
        @Override
        public PopupWindowBean createFromParcel(Parcel source) {
            return new PopupWindowBean(source);
        }

        @Override
        public PopupWindowBean[] newArray(int size) {
            return new PopupWindowBean[size];
        }
    };

    // Reads the fields in the order writeToParcel writes them
    public PopupWindowBean(Parcel source) {
        this.type = source.readInt();
        this.key = source.readString();
        this.value = source.readString();
        this.isChecked = source.readBoolean();
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int writeParcelableFlags) {
        // A null key or value is written as null and read back as null; changing this order
        // requires the same change in the Parcel constructor.
        dest.writeInt(this.type);
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeBoolean(this.isChecked);
    }
}
