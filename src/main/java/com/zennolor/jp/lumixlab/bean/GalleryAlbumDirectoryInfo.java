/*
 * Carries the details of one album directory for the gallery: a numeric type, its name and path,
 * how many media items it holds, the Uri of its latest item, and two flags, one for whether it has
 * media itself and one for whether a child directory has media. The constructor sets all seven
 * values at once, setters let any of them change later, and toString joins them into one line for
 * display or logging.
 */
package com.zennolor.jp.lumixlab.bean;

import android.net.Uri;

public class GalleryAlbumDirectoryInfo {
    private int directoryType;
    private String directoryName;
    private String directoryPath;
    private int mediaCount;
    /**
     * Kept by reference; if it is null, toString prints "null" for it.
     */
    private Uri latestMediaUri;
    private boolean isExistMedia;
    private boolean isExistMediaChildDirectory;

    public GalleryAlbumDirectoryInfo(
            int directoryType,
            String directoryName,
            String directoryPath,
            int mediaCount,
            Uri latestMediaUri,
            boolean isExistMedia,
            boolean isExistMediaChildDirectory) {
        this.directoryType = directoryType;
        this.directoryName = directoryName;
        this.directoryPath = directoryPath;
        this.mediaCount = mediaCount;
        this.latestMediaUri = latestMediaUri;
        this.isExistMedia = isExistMedia;
        this.isExistMediaChildDirectory = isExistMediaChildDirectory;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public int getDirectoryType() {
        return directoryType;
    }

    public Uri getLatestMediaUri() {
        return latestMediaUri;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public boolean isExistMedia() {
        return isExistMedia;
    }

    public boolean isExistMediaChildDirectory() {
        return isExistMediaChildDirectory;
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

    /**
     * Named without the "is" prefix, in the usual bean style for a boolean field called
     * isExistMedia; the same holds for setExistMediaChildDirectory.
     */
    public void setExistMedia(boolean existMedia) {
        isExistMedia = existMedia;
    }

    public void setExistMediaChildDirectory(boolean existMediaChildDirectory) {
        isExistMediaChildDirectory = existMediaChildDirectory;
    }

    public void setLatestMediaUri(Uri latestMediaUri) {
        this.latestMediaUri = latestMediaUri;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    /**
     * Pairs are separated only by spaces, and string values are written as they are, so a null
     * name or path shows as "null".
     */
    @Override
    public String toString() {
        return "directoryType = "+directoryType+
                " directoryName = "+directoryName+
                " directoryPath = "+directoryPath+
                " mediaCount = "+mediaCount+
                " latestMediaUri = "+latestMediaUri+
                " isExistMedia = "+isExistMedia+
                " isExistMediaChildDirectory = "+isExistMediaChildDirectory;
    }
}
