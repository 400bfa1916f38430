/*
 * Holds the parsed form of a JSON document with two top-level arrays: entries under apli_list
 * become AppVersionDataBean objects and entries under license_list become AppLicenseDataBean
 * objects. Gson fills the private fields by reflection using the @SerializedName keys, so the Java
 * field names can differ from the JSON keys. Each license entry in turn holds two
 * AppListLangDataBean objects, with one text string per language key. Nothing here validates or
 * combines the data, and any key absent from the JSON leaves its field at the Java default: null
 * for objects and lists, and 0 for int fields.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppVersionResponseBean {

    /**
     * Stays null, not an empty list, when the JSON has no apli_list key, so callers iterating it
     * need a null check.
     */
    @SerializedName("apli_list")
    private List<AppVersionDataBean> appVersionList;

    @SerializedName("license_list")
    private List<AppLicenseDataBean> appLicenseList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * holder of this bean.
     */
    public List<AppLicenseDataBean> getAppLicenseList() {
        return appLicenseList;
    }

    public List<AppVersionDataBean> getAppVersionList() {
        return appVersionList;
    }

    public void setAppLicenseList(List<AppLicenseDataBean> appLicenseList) {
        this.appLicenseList = appLicenseList;
    }

    public void setAppVersionList(List<AppVersionDataBean> appVersionList) {
        this.appVersionList = appVersionList;
    }

    /**
     * One element of apli_list; version is held as text while versionCode is an int, so a numeric
     * comparison can use getVersionCode directly, whereas version would need parsing first.
     */
    public static class AppVersionDataBean {
        @SerializedName("versionCode")
        private int versionCode;

        @SerializedName("version")
        private String version;

        @SerializedName("url")
        private String url;

        /**
         * Filled from the url_CN key, which is separate from url; the two getters return them
         * independently, with no fallback from one to the other.
         */
        @SerializedName("url_CN")
        private String urlCn;

        @SerializedName("OS")
        private String os;

        /**
         * OS_max and OS_min are plain ints, so an entry lacking either key reports 0 for it, the
         * same as an explicit 0.
         */
        @SerializedName("OS_max")
        private int osMax;

        @SerializedName("OS_min")
        private int osMin;

        public String getOs() {
            return os;
        }

        public int getOsMax() {
            return osMax;
        }

        public int getOsMin() {
            return osMin;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlCn() {
            return urlCn;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsMax(int osMax) {
            this.osMax = osMax;
        }

        public void setOsMin(int osMin) {
            this.osMin = osMin;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlCn(String urlCn) {
            this.urlCn = urlCn;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }

    /**
     * One element of license_list; unlike AppVersionDataBean, its versionCode is mapped to a
     * String, so comparing it with AppVersionDataBean.getVersionCode needs a conversion first.
     */
    public static class AppLicenseDataBean {
        @SerializedName("type")
        private String type;

        /**
         * date is kept as the raw JSON string; no parsing or format check happens here.
         */
        @SerializedName("date")
        private String date;

        @SerializedName("versionCode")
        private String versionCode;

        /**
         * android_list and list are two separate objects of the same language-keyed type, each
         * null when its key is absent.
         */
        @SerializedName("android_list")
        private AppListLangDataBean appLicenseLangAndroidList;

        @SerializedName("list")
        private AppListLangDataBean appLicenseLangList;

        public AppListLangDataBean getAppLicenseLangAndroidList() {
            return appLicenseLangAndroidList;
        }

        public AppListLangDataBean getAppLicenseLangList() {
            return appLicenseLangList;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setAppLicenseLangAndroidList(AppListLangDataBean appLicenseLangAndroidList) {
            this.appLicenseLangAndroidList = appLicenseLangAndroidList;
        }

        public void setAppLicenseLangList(AppListLangDataBean appLicenseLangList) {
            this.appLicenseLangList = appLicenseLangList;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

    public static class AppListLangDataBean {
        @SerializedName("en")
        private String en;

        @SerializedName("ja")
        private String ja;

        @SerializedName("zh-TW")
        private String zhTw;

        @SerializedName("zh-CN")
        private String zhCn;

        @SerializedName("ko")
        private String ko;

        @SerializedName("fr")
        private String fr;

        @SerializedName("es")
        private String es;

        @SerializedName("de")
        private String de;

        @SerializedName("it")
        private String it;

        @SerializedName("ru")
        private String ru;

        @SerializedName("nl")
        private String nl;

        public String getDe() {
            return de;
        }

        /**
         * Each getter returns only its own field; a missing language key yields null, and nothing
         * falls back to en.
         */
        public String getEn() {
            return en;
        }

        public String getEs() {
            return es;
        }

        public String getFr() {
            return fr;
        }

        public String getIt() {
            return it;
        }

        public String getJa() {
            return ja;
        }

        public String getKo() {
            return ko;
        }

        public String getNl() {
            return nl;
        }

        public String getRu() {
            return ru;
        }

        public String getZhCn() {
            return zhCn;
        }

        public String getZhTw() {
            return zhTw;
        }

        public void setDe(String de) {
            this.de = de;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setEs(String es) {
            this.es = es;
        }

        public void setFr(String fr) {
            this.fr = fr;
        }

        public void setIt(String it) {
            this.it = it;
        }

        public void setJa(String ja) {
            this.ja = ja;
        }

        public void setKo(String ko) {
            this.ko = ko;
        }

        public void setNl(String nl) {
            this.nl = nl;
        }

        public void setRu(String ru) {
            this.ru = ru;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public void setZhTw(String zhTw) {
            this.zhTw = zhTw;
        }
    }
}
