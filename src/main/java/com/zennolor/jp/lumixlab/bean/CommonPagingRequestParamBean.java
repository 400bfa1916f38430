/*
 * Carries the paging state for a list request (auth token, totals, page position, window start and
 * size, a date and a corrupt-file count) between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must move the same fields in the same order. The order is
 * authToken, totalCount, pageCount, currentPage, startIndex, limit, date, corruptFilesCount, which
 * differs from the order in which the fields are declared.
 */
package com.zennolor.jp.lumixlab.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPagingRequestParamBean implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<CommonPagingRequestParamBean> CREATOR = new Parcelable.Creator<CommonPagingRequestParamBean>() {
        @Override
        public CommonPagingRequestParamBean createFromParcel(Parcel parcel) {
            return new CommonPagingRequestParamBean(parcel);
        }

        @Override
        public CommonPagingRequestParamBean[] newArray(int i) {
            return new CommonPagingRequestParamBean[i];
        }
    };
    /**
     * Before any setter runs, the no-arg constructor leaves the strings null and the ints 0.
     */
    private String authToken;
    private int    corruptFilesCount;
    private int    currentPage;
    private String date;
    private int    limit;
    private int    pageCount;
    private int    startIndex;
    private int    totalCount;

    public CommonPagingRequestParamBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes. Swapping any two reads would put
     * values in the wrong fields, and swapping a string read with an int read would misread the
     * data that follows.
     */
    public CommonPagingRequestParamBean(Parcel parcel) {
        this.authToken = parcel.readString();
        this.totalCount = parcel.readInt();
        this.pageCount = parcel.readInt();
        this.currentPage = parcel.readInt();
        this.startIndex = parcel.readInt();
        this.limit = parcel.readInt();
        this.date = parcel.readString();
        this.corruptFilesCount = parcel.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public int getCorruptFilesCount() {
        return this.corruptFilesCount;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public String getDate() {
        return this.date;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setAuthToken(String str) {
        this.authToken = str;
    }

    public void setCorruptFilesCount(int i) {
        this.corruptFilesCount = i;
    }

    public void setCurrentPage(int i) {
        this.currentPage = i;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public void setPageCount(int i) {
        this.pageCount = i;
    }

    public void setStartIndex(int i) {
        this.startIndex = i;
    }

    public void setTotalCount(int i) {
        this.totalCount = i;
    }

    /**
     * A null authToken or date is written as a null string and comes back as null. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.authToken);
        parcel.writeInt(this.totalCount);
        parcel.writeInt(this.pageCount);
        parcel.writeInt(this.currentPage);
        parcel.writeInt(this.startIndex);
        parcel.writeInt(this.limit);
        parcel.writeString(this.date);
        parcel.writeInt(this.corruptFilesCount);
    }
}
