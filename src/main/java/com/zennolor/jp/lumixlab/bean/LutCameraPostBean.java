/*
 * Holds the fields of a LUT post request, with the serialized keys matching the field names as
 * spelled, and a second set of transient fields for local transfer bookkeeping. Gson and Java
 * serialization both skip transient fields, so index, transferPath, deviceLutId, transferIndex and
 * transferType never go out with the request. Several fields are stored as Integer but their
 * getters return int. Those getters unbox, so calling one before its setter throws
 * NullPointerException.
 */
package com.zennolor.jp.lumixlab.bean;

public class LutCameraPostBean {

    private String AuthToken;
    private Integer LutId;
    private Integer PrimeId;
    private Integer DestinationId;
    private Integer FileSize;
    private String LutRename;
    /**
     * Unlike the other Integer fields, its getter returns Integer, so it can return null.
     */
    private Integer bufsize;
    private String filename;

    // Local state, excluded from serialization
    private transient int index;
    private transient String transferPath;
    private transient long deviceLutId;
    private transient int transferIndex;
    /**
     * Starts at -1, unlike the other local fields which start at 0, so -1 means setTransferType
     * has not been called.
     */
    private transient int transferType = -1;

    public String getAuthToken() {
        return AuthToken;
    }

    public Integer getBufsize() {
        return bufsize;
    }

    public int getDestinationId() {
        // Unboxes DestinationId; throws NullPointerException if it was never set.
        return DestinationId;
    }

    public long getDeviceLutId() {
        return deviceLutId;
    }

    public int getFileSize() {
        // Unboxes FileSize; throws NullPointerException if it was never set.
        return FileSize;
    }

    public String getFilename() {
        return filename;
    }

    public int getIndex() {
        return index;
    }

    public int getLutId() {
        // Unboxes LutId; throws NullPointerException if it was never set.
        return LutId;
    }

    public String getLutRename() {
        return LutRename;
    }

    public int getPrimeId() {
        // Unboxes PrimeId; throws NullPointerException if it was never set.
        return PrimeId;
    }

    public int getTransferIndex() {
        return transferIndex;
    }

    public String getTransferPath() {
        return transferPath;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setAuthToken(String AuthToken) {
        this.AuthToken = AuthToken;
    }

    public void setBufsize(Integer bufsize) {
        this.bufsize = bufsize;
    }

    public void setDestinationId(int DestinationId) {
        this.DestinationId = DestinationId;
    }

    public void setDeviceLutId(long deviceLutId) {
        this.deviceLutId = deviceLutId;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLutId(int LutId) {
        this.LutId = LutId;
    }

    public void setLutRename(String LutRename) {
        this.LutRename = LutRename;
    }

    public void setPrimeId(int PrimeId) {
        this.PrimeId = PrimeId;
    }

    public void setTransferIndex(int transferIndex) {
        this.transferIndex = transferIndex;
    }

    public void setTransferPath(String transferPath) {
        this.transferPath = transferPath;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
