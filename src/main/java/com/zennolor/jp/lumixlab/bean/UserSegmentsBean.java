package com.zennolor.jp.lumixlab.bean;

/**
 * One user segment that can be checked in a list.
 */
public class UserSegmentsBean {
    private final String name;
    private boolean checked;

    public UserSegmentsBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
