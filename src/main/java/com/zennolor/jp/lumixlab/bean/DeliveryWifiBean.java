/*
 * Describes one Wi-Fi network entry in a selection list, with its name, whether it needs a
 * password, and whether it is chosen.
 */
package com.zennolor.jp.lumixlab.bean;

public class DeliveryWifiBean {

    private String name;

    private boolean hasPassword;

    //是否已選擇
    private boolean isChosen = false;

    /**
     * Each new entry is treated as password-protected until setHasPassword(false) is called. The
     * name stays null until set.
     */
    public DeliveryWifiBean() {
        hasPassword = true;
    }

    public String getName() {
        return name;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setName(String name) {
        this.name = name;
    }
}
