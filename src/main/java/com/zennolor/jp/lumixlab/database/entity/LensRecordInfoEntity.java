/*
 * Stores one lens connection record as four Strings and a long id, with the same shape as
 * CameraRecordInfoEntity.
 */
package com.zennolor.jp.lumixlab.database.entity;

public class LensRecordInfoEntity {
    private String lensConnectionDeviceName;
    private String lensConnectionName;
    private String lensConnectionFwversion;
    private String lensConnectionInfo;

    /**
     * Declared above its field. The id is not a constructor argument, so it reads 0 until this
     * setter is called.
     */
    public void setLensConnectionId(long lensConnectionId) {
        this.lensConnectionId = lensConnectionId;
    }

    private long lensConnectionId;

    /**
     * Four String arguments distinguished only by position: device name, name, firmware version,
     * then info. Swapping two compiles silently.
     */
    public LensRecordInfoEntity(String lensConnectionDeviceName, String lensConnectionName, String lensConnectionFwversion, String lensConnectionInfo) {
        this.lensConnectionDeviceName = lensConnectionDeviceName;
        this.lensConnectionName = lensConnectionName;
        this.lensConnectionFwversion = lensConnectionFwversion;
        this.lensConnectionInfo = lensConnectionInfo;
    }

    /**
     * Leaves the Strings null and the id 0.
     */
    public LensRecordInfoEntity() {
    }

    public String getLensConnectionDeviceName() {
        return lensConnectionDeviceName;
    }

    public String getLensConnectionName() {
        return lensConnectionName;
    }

    public String getLensConnectionFwversion() {
        return lensConnectionFwversion;
    }

    public String getLensConnectionInfo() {
        return lensConnectionInfo;
    }

    public void setLensConnectionDeviceName(String lensConnectionDeviceName) {
        this.lensConnectionDeviceName = lensConnectionDeviceName;
    }

    public void setLensConnectionName(String lensConnectionName) {
        this.lensConnectionName = lensConnectionName;
    }

    public void setLensConnectionFwversion(String lensConnectionFwversion) {
        this.lensConnectionFwversion = lensConnectionFwversion;
    }

    public void setLensConnectionInfo(String lensConnectionInfo) {
        this.lensConnectionInfo = lensConnectionInfo;
    }

    /**
     * Returns whatever setLensConnectionId last stored, or 0 if it was never called.
     */
    public long getLensConnectionId() {
        return lensConnectionId;
    }
}
