/*
 * Holds one camera's saved connection details as plain fields: Wi-Fi SSID and password, device
 * name, several int settings, slot, two Bluetooth addresses, model, and a long id. Values enter
 * through the eleven-argument constructor or the setters and come back out through getters
 * unchanged; nothing is validated or derived.
 */
package com.zennolor.jp.lumixlab.database.entity;

public class CameraInfoEntity {
    private String camWifiSsid;
    private String camWifiPwd;
    private String camDeviceName;
    private int camIndex;
    private int camLocation;
    private int camTimeSync;
    private int camAutoSend;
    private String camSlot;
    private String camBluetoothAddress;
    private String camPublicBTAddress;
    private String camModel;

    /**
     * Neither constructor sets this, so it reads 0 until setCamId is called.
     */
    private long camId;

    /**
     * Arguments are positional, and neighbours share types: four ints in a row, and Strings on
     * either side. Swapped arguments therefore compile without complaint.
     */
    public CameraInfoEntity(String camWifiSsid, String camWifiPwd, String camDeviceName, int camIndex, int camLocation, int camTimeSync, int camAutoSend,
                            String camSlot, String camBluetoothAddress, String camPublicBTAddress, String camModel) {
        this.camWifiSsid = camWifiSsid;
        this.camWifiPwd = camWifiPwd;
        this.camDeviceName = camDeviceName;
        this.camIndex = camIndex;
        this.camLocation = camLocation;
        this.camTimeSync = camTimeSync;
        this.camAutoSend = camAutoSend;
        this.camSlot = camSlot;
        this.camBluetoothAddress = camBluetoothAddress;
        this.camPublicBTAddress = camPublicBTAddress;
        this.camModel = camModel;
    }

    /**
     * Leaves every String null and every number 0.
     */
    public CameraInfoEntity() {
    }

    public void setCamId(long camId) {
        this.camId = camId;
    }

    public void setCamDeviceName(String camDeviceName) {
        this.camDeviceName = camDeviceName;
    }

    public void setCamIndex(int camIndex) {
        this.camIndex = camIndex;
    }

    public void setCamModel(String camModel) {
        this.camModel = camModel;
    }

    public void setCamPublicBTAddress(String camPublicBTAddress) {
        this.camPublicBTAddress = camPublicBTAddress;
    }

    public void setCamSlot(String camSlot) {
        this.camSlot = camSlot;
    }

    public void setCamWifiPwd(String camWifiPwd) {
        this.camWifiPwd = camWifiPwd;
    }

    public void setCamWifiSsid(String camWifiSsid) {
        this.camWifiSsid = camWifiSsid;
    }

    public String getCamWifiSsid() {
        return camWifiSsid;
    }

    public String getCamWifiPwd() {
        return camWifiPwd;
    }

    public String getCamDeviceName() {
        return camDeviceName;
    }

    public int getCamIndex() {
        return camIndex;
    }

    /**
     * camLocation, camTimeSync, camAutoSend and camBluetoothAddress have getters but no setters.
     * Only the eleven-argument constructor can give them values other than the defaults.
     */
    public int getCamLocation() {
        return camLocation;
    }

    public int getCamTimeSync() {
        return camTimeSync;
    }

    public int getCamAutoSend() {
        return camAutoSend;
    }

    public String getCamSlot() {
        return camSlot;
    }

    public String getCamBluetoothAddress() {
        return camBluetoothAddress;
    }

    public String getCamPublicBTAddress() {
        return camPublicBTAddress;
    }

    public String getCamModel() {
        return camModel;
    }

    public long getCamId() {
        return camId;
    }
}
