package com.zennolor.jp.lumixlab.bean;

/**
 * A firmware update dialog to show for one camera or lens: its type, name, device name and the
 * version offered, and whether the user chose to be reminded later.
 */
public class FirmwareUpdateDialogShowBean {
    private int type;
    private String name;
    private String deviceName;
    private String version;
    private boolean later;

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isLater() {
        return later;
    }
}
