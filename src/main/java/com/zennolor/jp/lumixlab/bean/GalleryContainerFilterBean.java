/*
 * Holds the gallery filter state: which directory is shown (name, type, path) plus order, column
 * and grid display settings kept as strings. Two getters fill in defaults on read and store them,
 * so the first read can change the object.
 */
package com.zennolor.jp.lumixlab.bean;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

public class GalleryContainerFilterBean {
    private String directoryName;
    private int directoryType;
    private String directoryPath;
    private String orderType;
    private String columnDisplay;
    private String gridDisplay;

    public GalleryContainerFilterBean(
            String directoryName,
            int directoryType,
            String directoryPath,
            String orderType,
            String columnDisplay,
            String gridDisplay
    ) {
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        this.directoryPath = directoryPath;
        this.orderType = orderType;
        this.columnDisplay = columnDisplay;
        this.gridDisplay = gridDisplay;
    }

    public String getColumnDisplay() {
        return columnDisplay;
    }

    public String getDirectoryName() {
        // TextUtils.isEmpty covers both null and "", so either falls back to the localized
        // all-devices title, which is then kept; calling setDirectoryName(null) later brings the
        // default back on the next read.
        if(TextUtils.isEmpty(directoryName)) {
            directoryName = LlcApplication.getContext().getString(R.string.gallery_resource_all_devices);
        }
        return directoryName;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public int getDirectoryType() {
        // A type of 0, the int default, is read as 1 and saved, so a bean built with 0 reports 1
        // from here on.
        if(directoryType == 0) {
            this.directoryType = 1;
        }
        return directoryType;
    }

    public String getGridDisplay() {
        return gridDisplay;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setColumnDisplay(String columnDisplay) {
        this.columnDisplay = columnDisplay;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    public void setDirectoryType(int directoryType) {
        this.directoryType = directoryType;
    }

    public void setGridDisplay(String gridDisplay) {
        this.gridDisplay = gridDisplay;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
