/*
 * Carries the three values of an authentication request under the JSON keys AppInfo, Uuid and
 * FriendlyName.
 */
package com.zennolor.jp.lumixlab.bean;

import app.util.StringUtils;

import app.analytics.AppUtilManager;

import com.google.gson.annotations.SerializedName;

public class AuthRequestBean {
    @SerializedName("AppInfo")
    private String appInfo;

    @SerializedName("Uuid")
    private String uuid;

    @SerializedName("FriendlyName")
    private String friendlyName;

    public AuthRequestBean(String appName, String uuid, String friendlyName) {
        // appInfo is built by calling StringUtils.joinWith with the app name and a single space,
        // then appending the version name from AppUtilManager, so the string names both the app
        // and its running version.
        this.appInfo = StringUtils.joinWith(appName, " ").append(AppUtilManager.getAppVersionName()).toString();
        this.uuid = uuid;
        this.friendlyName = friendlyName;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
