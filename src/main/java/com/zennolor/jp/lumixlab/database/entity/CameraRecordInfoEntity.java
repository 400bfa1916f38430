/*
 * Stores one camera connection record as four Strings and a long id, each with a getter and a
 * setter.
 */
package com.zennolor.jp.lumixlab.database.entity;

public class CameraRecordInfoEntity {
    private String camConnectionDeviceName;
    private String camConnectionName;
    private String camConnectionFwversion;
    private String camConnectionInfo;

    /**
     * Declared above its field. The id is not a constructor argument, so it stays 0 until this
     * setter runs.
     */
    public void setCamConnectionId(long camConnectionId) {
        this.camConnectionId = camConnectionId;
    }

    private long camConnectionId;

    /**
     * All four arguments are Strings, so only their order tells them apart: device name, name,
     * firmware version, then info.
     */
    public CameraRecordInfoEntity(String camConnectionDeviceName, String camConnectionName, String camConnectionFwversion, String camConnectionInfo) {
        this.camConnectionDeviceName = camConnectionDeviceName;
        this.camConnectionName = camConnectionName;
        this.camConnectionFwversion = camConnectionFwversion;
        this.camConnectionInfo = camConnectionInfo;
    }

    /**
     * Leaves all four Strings null and the id 0.
     */
    public CameraRecordInfoEntity() {
    }

    public String getCamConnectionDeviceName() {
        return camConnectionDeviceName;
    }

    public String getCamConnectionName() {
        return camConnectionName;
    }

    public String getCamConnectionFwversion() {
        return camConnectionFwversion;
    }

    public String getCamConnectionInfo() {
        return camConnectionInfo;
    }

    public void setCamConnectionDeviceName(String camConnectionDeviceName) {
        this.camConnectionDeviceName = camConnectionDeviceName;
    }

    public void setCamConnectionName(String camConnectionName) {
        this.camConnectionName = camConnectionName;
    }

    public void setCamConnectionFwversion(String camConnectionFwversion) {
        this.camConnectionFwversion = camConnectionFwversion;
    }

    public void setCamConnectionInfo(String camConnectionInfo) {
        this.camConnectionInfo = camConnectionInfo;
    }

    public long getCamConnectionId() {
        return camConnectionId;
    }
}
