/*
 * Holds the details of a single firmware release that Gson reads from JSON: its name, date,
 * version, download URL and size, all as unparsed strings, plus a "list" object. That object maps
 * language codes to a pair of links, an end-user licence URL and a history URL. A caller chooses a
 * language through the getter named after its code, and a language missing from the JSON comes
 * back as null.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

public class FirmResponseBean {

    /**
     * The JSON key "list" holds an object, not an array, and Gson reads it into the per-language
     * LanguageBean.
     */
    @SerializedName("list")
    private LanguageBean languageBean;
    @SerializedName("name")
    private String name;
    @SerializedName("date")
    private String date;
    @SerializedName("version")
    private String version;
    @SerializedName("firm_url")
    private String firmUrl;
    /**
     * Size is kept as text exactly as sent; nothing here turns it into a number.
     */
    @SerializedName("size")
    private String size;

    public String getDate() {
        return date;
    }

    public String getFirmUrl() {
        return firmUrl;
    }

    public LanguageBean getLanguageBean() {
        return languageBean;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFirmUrl(String firmUrl) {
        this.firmUrl = firmUrl;
    }

    public void setLanguageBean(LanguageBean languageBean) {
        this.languageBean = languageBean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class LanguageBean {
        @SerializedName("de")
        private UrlBean de;
        @SerializedName("nl")
        private UrlBean nl;
        @SerializedName("ja")
        private UrlBean ja;
        @SerializedName("zh-TW")
        private UrlBean zhTw;
        @SerializedName("fr")
        private UrlBean fr;
        @SerializedName("en")
        private UrlBean en;
        @SerializedName("ko")
        private UrlBean ko;
        @SerializedName("zh-CN")
        private UrlBean zhCn;
        @SerializedName("it")
        private UrlBean it;
        @SerializedName("es")
        private UrlBean es;
        @SerializedName("ru")
        private UrlBean ru;

        public UrlBean getDe() {
            return de;
        }

        public UrlBean getEn() {
            return en;
        }

        public UrlBean getEs() {
            return es;
        }

        public UrlBean getFr() {
            return fr;
        }

        public UrlBean getIt() {
            return it;
        }

        public UrlBean getJa() {
            return ja;
        }

        public UrlBean getKo() {
            return ko;
        }

        public UrlBean getNl() {
            return nl;
        }

        public UrlBean getRu() {
            return ru;
        }

        public UrlBean getZhCn() {
            return zhCn;
        }

        public UrlBean getZhTw() {
            return zhTw;
        }

        public void setDe(UrlBean de) {
            this.de = de;
        }

        public void setEn(UrlBean en) {
            this.en = en;
        }

        public void setEs(UrlBean es) {
            this.es = es;
        }

        public void setFr(UrlBean fr) {
            this.fr = fr;
        }

        public void setIt(UrlBean it) {
            this.it = it;
        }

        public void setJa(UrlBean ja) {
            this.ja = ja;
        }

        public void setKo(UrlBean ko) {
            this.ko = ko;
        }

        public void setNl(UrlBean nl) {
            this.nl = nl;
        }

        public void setRu(UrlBean ru) {
            this.ru = ru;
        }

        public void setZhCn(UrlBean zhCn) {
            this.zhCn = zhCn;
        }

        public void setZhTw(UrlBean zhTw) {
            this.zhTw = zhTw;
        }

        /**
         * The pair of links for one language, taken from the "eula_url" and "history_url" keys;
         * either one is null when its key is missing.
         */
        public static class UrlBean {
            @SerializedName("eula_url")
            private String eulaUrl;
            @SerializedName("history_url")
            private String historyUrl;

            public String getEulaUrl() {
                return eulaUrl;
            }

            public String getHistoryUrl() {
                return historyUrl;
            }

            public void setEulaUrl(String eulaUrl) {
                this.eulaUrl = eulaUrl;
            }

            public void setHistoryUrl(String historyUrl) {
                this.historyUrl = historyUrl;
            }
        }
    }
}
