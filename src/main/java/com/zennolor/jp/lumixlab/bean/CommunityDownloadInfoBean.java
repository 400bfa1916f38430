/*
 * Carries one download's state from the code that writes the file to the code that shows progress,
 * through plain getters and setters that check nothing.
 */
package com.zennolor.jp.lumixlab.bean;

import java.io.File;

/**
 * Progress and result of one download: the file written, its size, the bytes so far, the speed
 * and the error that ended it.
 */
public class CommunityDownloadInfoBean {
    private File file;
    private String fileName;
    private long fileSize;
    /**
     * Bytes written so far; it has a setter but no getter here, so it cannot be read back through
     * this class.
     */
    private long currentSize;
    /**
     * Stored as given; nothing here derives it from currentSize and fileSize or limits its range.
     */
    private int progress;
    private long speed;
    /**
     * Holds the Throwable itself, not a message string.
     */
    private Throwable errorMsg;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public Throwable getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Throwable errorMsg) {
        this.errorMsg = errorMsg;
    }
}
