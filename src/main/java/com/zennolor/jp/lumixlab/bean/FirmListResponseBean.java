/*
 * Holds the firmware catalogue that Gson builds from a JSON object with a "dsc" array, a "lens"
 * array and an integer "versionCode". Each array element becomes a DscBean or a LensBean with its
 * own nested firmware and thumbnail objects. Gson fills the private fields by reflection through
 * the @SerializedName keys, so the setters are needed only when code builds or edits a catalogue
 * by hand. The two device kinds have their own nested FirmwareBean and ThumbnailBean types, so
 * values of one kind cannot be assigned to the other even where the fields match.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirmListResponseBean {

    /**
     * Left null, not empty, when the JSON has no "dsc" key, so callers must check before
     * iterating.
     */
    @SerializedName("dsc")
    private List<DscBean> dscList;
    /**
     * Left null when the "lens" key is absent, just like the "dsc" list.
     */
    @SerializedName("lens")
    private List<LensBean> lensList;
    /**
     * A primitive, so an absent "versionCode" reads as 0 rather than null.
     */
    @SerializedName("versionCode")
    private int versionCode;

    public List<DscBean> getDscList() {
        return dscList;
    }

    public List<LensBean> getLensList() {
        return lensList;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDscList(List<DscBean> dscList) {
        this.dscList = dscList;
    }

    public void setLensList(List<LensBean> lensList) {
        this.lensList = lensList;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * One lens entry in the "lens" array: identifiers, a display name, an integer type and links
     * to its firmware file and thumbnail image.
     */
    public static class LensBean {
        /**
         * Boxed Boolean, so an entry without "isEnabled" gives null, and unboxing the result of
         * isEnabled() into a boolean then throws a NullPointerException.
         */
        @SerializedName("isEnabled")
        private Boolean isEnabled;
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("firmware")
        private FirmwareBean firmware;
        @SerializedName("thumbnail")
        private ThumbnailBean thumbnail;
        /**
         * A primitive int, so an entry without "type" reads as 0.
         */
        @SerializedName("type")
        private int type;

        public Boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(Boolean enabled) {
            isEnabled = enabled;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public FirmwareBean getFirmware() {
            return firmware;
        }

        public void setFirmware(FirmwareBean firmware) {
            this.firmware = firmware;
        }

        public ThumbnailBean getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(ThumbnailBean thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The firmware of a lens gives only a version string and a download URL, with no
         * "required_version" key unlike DscBean.FirmwareBean.
         */
        public static class FirmwareBean {
            @SerializedName("version")
            private String version;
            @SerializedName("url")
            private String url;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Width and height are kept as the strings the JSON gives; callers must parse them before
         * doing any size arithmetic.
         */
        public static class ThumbnailBean {
            @SerializedName("path")
            private String path;
            @SerializedName("width")
            private String width;
            @SerializedName("height")
            private String height;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }
    }

    /**
     * One entry in the "dsc" array, with the same keys and null or zero defaults as LensBean, but
     * with its own nested types.
     */
    public static class DscBean {
        @SerializedName("isEnabled")
        private Boolean isEnabled;
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("firmware")
        private FirmwareBean firmware;
        @SerializedName("thumbnail")
        private ThumbnailBean thumbnail;
        @SerializedName("type")
        private int type;

        public Boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(Boolean enabled) {
            isEnabled = enabled;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public FirmwareBean getFirmware() {
            return firmware;
        }

        public void setFirmware(FirmwareBean firmware) {
            this.firmware = firmware;
        }

        public ThumbnailBean getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(ThumbnailBean thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Firmware of a "dsc" entry: the same version and URL as a lens firmware, plus the
         * "required_version" string.
         */
        public static class FirmwareBean {
            @SerializedName("version")
            private String version;
            @SerializedName("url")
            private String url;
            /**
             * Read from the snake_case JSON key "required_version" and kept as a raw string with
             * no parsing or comparison here; null when the key is absent.
             */
            @SerializedName("required_version")
            private String requiredVersion;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getRequiredVersion() {
                return requiredVersion;
            }

            public void setRequiredVersion(String requiredVersion) {
                this.requiredVersion = requiredVersion;
            }
        }

        /**
         * Matches LensBean.ThumbnailBean field for field but is a separate type, so a value of one
         * cannot be assigned to the other.
         */
        public static class ThumbnailBean {
            @SerializedName("path")
            private String path;
            @SerializedName("width")
            private String width;
            @SerializedName("height")
            private String height;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }
    }
}
