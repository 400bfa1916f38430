/*
 * Holds one firmware entry's text values: model name, thumbnail path, size, version, update date
 * and three links. It is a mutable object filled through setters and read through getters, with no
 * validation, conversion or relation between fields.
 */
package com.zennolor.jp.lumixlab.bean;

/**
 * There is no declared constructor, so every field is null until its setter runs, and each getter
 * returns null for an unset value.
 */
public class FirmListBean {

    /** モデル名 */
    private String name;

    /** 表示用サムネイルのパス */
    private String thumbnailPath;

    /** ファームのサイズ */
    private String size;

    /** ファームのダウンロードURL */
    private String downloadUrl;

    /** ファームのバージョン */
    private String version;

    /** ファームの更新日 */
    private String updateDate;

    /** ファーム更新履歴サイトへのURL */
    private String updateHistoryUrl;

    /** ファームウェア利用規約へのURL */
    private String useRoleUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Size, version and update date are all Strings, so any comparison on them compares text; for
     * example, "10" sorts before "9".
     */
    public String getSize() {
        return size;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateHistoryUrl() {
        return updateHistoryUrl;
    }

    public String getUseRoleUrl() {
        return useRoleUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateHistoryUrl(String updateHistoryUrl) {
        this.updateHistoryUrl = updateHistoryUrl;
    }

    public void setUseRoleUrl(String useRoleUrl) {
        this.useRoleUrl = useRoleUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
