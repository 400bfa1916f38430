package com.zennolor.jp.lumixlab.bean;

import R4.JsonField;

/**
 * One firmware release: name, date, version, download URL, size and per-language document links.
 * Date and size stay raw Strings, so any formatting or numeric use needs parsing first.
 */
public class FirmResponseBean {

    /**
     * The JSON key is "list", although it holds one object of per-language entries, not an array.
     */
    @JsonField("list")
    private LanguageBean languageBean;
    @JsonField("name")
    private String name;
    @JsonField("date")
    private String date;
    @JsonField("version")
    private String version;
    /**
     * The key is snake_case "firm_url".
     */
    @JsonField("firm_url")
    private String firmUrl;
    @JsonField("size")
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

    /**
     * One UrlBean per language code. A language missing from the response leaves its field, and
     * its getter, null, so callers choosing a language need a fallback.
     */
    public static class LanguageBean {
        @JsonField("de")
        private UrlBean de;
        @JsonField("nl")
        private UrlBean nl;
        @JsonField("ja")
        private UrlBean ja;
        /**
         * Hyphenated keys such as "zh-TW" and "zh-CN" cannot be Java names, so the fields are zhTw
         * and zhCn.
         */
        @JsonField("zh-TW")
        private UrlBean zhTw;
        @JsonField("fr")
        private UrlBean fr;
        @JsonField("en")
        private UrlBean en;
        @JsonField("ko")
        private UrlBean ko;
        @JsonField("zh-CN")
        private UrlBean zhCn;
        @JsonField("it")
        private UrlBean it;
        @JsonField("es")
        private UrlBean es;
        @JsonField("ru")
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
         * The EULA and release-history links for one language.
         */
        public static class UrlBean {
            @JsonField("eula_url")
            private String eulaUrl;
            @JsonField("history_url")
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
