/*
 * Describes a media folder as a tree node with public fields: bucket id and name, cover, item
 * count, path data, newest date taken and child folders. buildAllResource makes the virtual entry
 * that stands for all media.
 */
package com.zennolor.jp.lumixlab.bean;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.util.RootFolderType;

import java.util.ArrayList;
import java.util.List;

public class MediaFolderBean {

    /**
     * Resolved once when the class loads, so the application context must already be available by
     * then.
     */
    public static final String ALL_RESOURCE_TITLE = LlcApplication.getContext().getString(2132017699);
    public String bucketId;
    public String bucketName;
    public String coverUri;
    public int itemCount;
    public boolean isVirtual;
    public String path;
    public List<MediaFolderBean> children = new ArrayList<>();

    public boolean hasDirectMediaWithSubfolder;

    public long latestDateTaken;
    public String realPath = "";
    public String parentPath;
    public String mimeType;
    public RootFolderType uiRootFolderType = RootFolderType.UNKNOWN;

    public MediaFolderBean(
            String bucketId,
            String bucketName,
            String coverUri,
            int itemCount
    ) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.coverUri = coverUri;
        this.itemCount = itemCount;
    }

    public MediaFolderBean() {}

    public static MediaFolderBean buildAllResource(){
        MediaFolderBean all = new MediaFolderBean();
        // Uses a fixed id and marks the entry virtual; item count, cover and children keep their
        // defaults of 0, null and an empty list.
        all.bucketId = "ALL_RESOURCE";
        all.bucketName = ALL_RESOURCE_TITLE;
        all.hasDirectMediaWithSubfolder = false;
        all.isVirtual = true;
        all.path = RootFolderType.ALL_RESOURCE.fullPath;
        all.uiRootFolderType = RootFolderType.ALL_RESOURCE;
        return all;
    }
}
