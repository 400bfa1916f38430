/*
 * Maps the JSON list of community creators as Gson reads it: a total count plus one CreatorsBean
 * per creator. Each creator has a code, a name, an introduction, a url, and two image references
 * (icon and lut_thumbnail) whose sizes arrive as strings. Two transient BitmapDrawable fields let
 * the app keep decoded images on the same object. Gson ignores them, so they are null after
 * parsing until a caller sets them.
 */
package com.zennolor.jp.lumixlab.bean;

import com.google.gson.annotations.SerializedName;

import android.graphics.drawable.BitmapDrawable;

import java.util.List;

public class CommunityCreatorListBean {
    @SerializedName("creators")
    private List<CreatorsBean> creators;
    /**
     * The count the reply reports. It is separate from creators.size(), so the two can differ when
     * the reply holds only one page. It is 0 if the key is missing.
     */
    @SerializedName("total")
    private int                total;

    public List<CreatorsBean> getCreators() {
        return creators;
    }

    public int getTotal() {
        return total;
    }

    public void setCreators(List<CreatorsBean> list) {
        this.creators = list;
    }

    public void setTotal(int i) {
        this.total = i;
    }

    /**
     * One creator entry. Everything but the two drawables is filled by Gson from the lower-case
     * JSON keys.
     */
    public static class CreatorsBean {
        /**
         * Transient, so these drawables are never part of the JSON and are not restored when a
         * bean is parsed again. Setting them keeps bitmap memory alive for as long as the bean is
         * referenced.
         */
        private transient BitmapDrawable bitmapDrawableBackground;
        private transient BitmapDrawable bitmapDrawableHead;
        @SerializedName("code")
        private String            code;
        @SerializedName("icon")
        private IconBean          icon;
        @SerializedName("introduction")
        private String            introduction;
        /**
         * Maps "lut_thumbnail". The accessors keep the underscore as getLut_thumbnail and
         * setLut_thumbnail.
         */
        @SerializedName("lut_thumbnail")
        private LutThumbnailBean  lut_thumbnail;
        @SerializedName("name")
        private String            name;
        @SerializedName("url")
        private String            url;

        public BitmapDrawable getBitmapDrawableBackground() {
            return this.bitmapDrawableBackground;
        }

        public BitmapDrawable getBitmapDrawableHead() {
            return this.bitmapDrawableHead;
        }

        public String getCode() {
            return this.code;
        }

        public IconBean getIcon() {
            return this.icon;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public LutThumbnailBean getLut_thumbnail() {
            return this.lut_thumbnail;
        }

        public String getName() {
            return this.name;
        }

        public String getUrl() {
            return this.url;
        }

        public void setBitmapDrawableBackground(BitmapDrawable bitmapDrawable) {
            this.bitmapDrawableBackground = bitmapDrawable;
        }

        public void setBitmapDrawableHead(BitmapDrawable bitmapDrawable) {
            this.bitmapDrawableHead = bitmapDrawable;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setIcon(IconBean iconBean) {
            this.icon = iconBean;
        }

        public void setIntroduction(String str) {
            this.introduction = str;
        }

        public void setLut_thumbnail(LutThumbnailBean lutThumbnailBean) {
            this.lut_thumbnail = lutThumbnailBean;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setUrl(String str) {
            this.url = str;
        }

        /**
         * Width and height are strings, so a caller must parse them before doing arithmetic. A
         * value that is not numeric would fail at that parse, not here.
         */
        public static class IconBean {
            @SerializedName("height")
            private String height;
            @SerializedName("path")
            private String path;
            @SerializedName("width")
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

        /**
         * The same shape as IconBean plus path_original, which is read from the "path_original"
         * key.
         */
        public static class LutThumbnailBean {
            @SerializedName("height")
            private String height;
            @SerializedName("path")
            private String path;
            @SerializedName("path_original")
            private String path_original;
            @SerializedName("width")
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
}
