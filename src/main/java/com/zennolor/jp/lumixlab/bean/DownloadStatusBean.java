/*
 * Carries the state of one download: the target Uri, the byte count so far, whether a resumed
 * range may continue, an error type code, and whether progress should be updated. Callers fill and
 * read it through plain accessors, and nothing here checks the values.
 */
package com.zennolor.jp.lumixlab.bean;

import android.net.Uri;

public class DownloadStatusBean {

    private Uri uri;
    /**
     * A long, so lengths past the int range of about 2 GB fit.
     */
    private long currentLength;
    /**
     * Starts true, so continuing a range is allowed until a caller sets it false.
     */
    private boolean isContinueRange = true;
    /**
     * Starts at 0. This class assigns no meaning to any code, so callers must agree on the values.
     */
    private int communicationErrorType;

    private boolean updateProgressStatus;

    public Uri getUri() {
        return uri;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public int getCommunicationErrorType() {
        return communicationErrorType;
    }

    public boolean isContinueRange() {
        return isContinueRange;
    }

    public boolean isUpdateProgressStatus() {
        return updateProgressStatus;
    }

    public void setCommunicationErrorType(int communicationErrorType) {
        this.communicationErrorType = communicationErrorType;
    }

    public void setContinueRange(boolean continueRange) {
        isContinueRange = continueRange;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public void setUpdateProgressStatus(boolean updateProgressStatus) {
        this.updateProgressStatus = updateProgressStatus;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
