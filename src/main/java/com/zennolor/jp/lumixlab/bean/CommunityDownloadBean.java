/*
 * Describes one downloadable community item: its code, title, overview, photo style and locale, a
 * download count, a creator with an icon, a thumbnail, and a FileBean with two string entries. The
 * class has no serialization annotations. A reflective JSON mapper such as Gson would match keys
 * to these field names exactly, underscores included, as in "_locale", "photo_style" and
 * "download_number".
 */
package com.zennolor.jp.lumixlab.bean;

public class CommunityDownloadBean {
    /**
     * The accessors keep the leading underscore as get_locale and set_locale.
     */
    private String        _locale;
    private CreatorBean   creator;
    private FileBean      file;
    private String        code;
    private String        overview;
    private String        photo_style;
    private String        title;
    /**
     * Primitive int, so a missing count reads as 0, the same as an explicit 0.
     */
    private int           download_number;
    private ThumbnailBean thumbnail;

    public String getCode() {
        return this.code;
    }

    public CreatorBean getCreator() {
        return this.creator;
    }

    public int getDownload_number() {
        return this.download_number;
    }

    public FileBean getFile() {
        return this.file;
    }

    public String getOverview() {
        return this.overview;
    }

    public String getPhoto_style() {
        return this.photo_style;
    }

    public ThumbnailBean getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }

    public String get_locale() {
        return this._locale;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setCreator(CreatorBean creatorBean) {
        this.creator = creatorBean;
    }

    public void setDownload_number(int i) {
        this.download_number = i;
    }

    public void setFile(FileBean fileBean) {
        this.file = fileBean;
    }

    public void setOverview(String str) {
        this.overview = str;
    }

    public void setPhoto_style(String str) {
        this.photo_style = str;
    }

    public void setThumbnail(ThumbnailBean thumbnailBean) {
        this.thumbnail = thumbnailBean;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void set_locale(String str) {
        this._locale = str;
    }

    /**
     * Holds two strings under the names grid17 and grid33. Nothing in this class relates or checks
     * them.
     */
    public static class FileBean {
        private String grid17;
        private String grid33;

        public String getGrid17() {
            return this.grid17;
        }

        public String getGrid33() {
            return this.grid33;
        }

        public void setGrid17(String str) {
            this.grid17 = str;
        }

        public void setGrid33(String str) {
            this.grid33 = str;
        }
    }

    /**
     * The creator part of the item. Its types are nested here and are separate from
     * CommunityCreatorListBean.CreatorsBean, so the two cannot be passed for one another.
     */
    public static class CreatorBean {
        private String   code;
        private IconBean icon;
        private String   name;

        public String getCode() {
            return this.code;
        }

        public IconBean getIcon() {
            return this.icon;
        }

        public String getName() {
            return this.name;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setIcon(IconBean iconBean) {
            this.icon = iconBean;
        }

        public void setName(String str) {
            this.name = str;
        }

        /**
         * Same fields as CommunityCreatorListBean.CreatorsBean.IconBean, but a distinct type.
         * Sizes are strings that callers must parse.
         */
        public static class IconBean {
            private String height;
            private String path;
            private String width;

            public String getHeight() {
                return this.height;
            }

            public String getPath() {
                return this.path;
            }

            public String getWidth() {
                return this.width;
            }

            public void setHeight(String str) {
                this.height = str;
            }

            public void setPath(String str) {
                this.path = str;
            }

            public void setWidth(String str) {
                this.width = str;
            }
        }
    }

    /**
     * Unlike the ThumbnailBean in CommunityCreatorLutBean, this one also carries path_original
     * next to path. Width and height are strings.
     */
    public static class ThumbnailBean {
        private String height;
        private String path;
        private String path_original;
        private String width;

        public String getHeight() {
            return this.height;
        }

        public String getPath() {
            return this.path;
        }

        public String getPath_original() {
            return this.path_original;
        }

        public String getWidth() {
            return this.width;
        }

        public void setHeight(String str) {
            this.height = str;
        }

        public void setPath(String str) {
            this.path = str;
        }

        public void setPath_original(String str) {
            this.path_original = str;
        }

        public void setWidth(String str) {
            this.width = str;
        }
    }
}
