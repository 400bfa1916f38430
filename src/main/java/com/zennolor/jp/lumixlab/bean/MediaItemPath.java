/*
 * Holds where one media item lives: bucket, Uri, relative path, MIME type and date taken.
 */
package com.zennolor.jp.lumixlab.bean;

import android.net.Uri;

public class MediaItemPath {
    public String bucketId;
    public String bucketName;
    public Uri    uri;
    public String relativePath;
    public String mimeType;
    public long   dateTaken;
}
